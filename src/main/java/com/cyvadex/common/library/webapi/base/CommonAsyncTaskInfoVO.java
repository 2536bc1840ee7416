/*
 * Empty Serializable base type, extended here by LoginInfo and InsertResumptionInfo.
 */
package com.cyvadex.common.library.webapi.base;

import java.io.Serializable;

public class CommonAsyncTaskInfoVO implements Serializable {
}
