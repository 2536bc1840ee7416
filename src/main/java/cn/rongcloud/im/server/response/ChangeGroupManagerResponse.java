/*
 * Declares no members; every field comes from the inherited CommonAsyncTaskRetInfoVO.
 */
package cn.rongcloud.im.server.response;

import com.cyvadex.common.library.webapi.base.CommonAsyncTaskRetInfoVO;

public class ChangeGroupManagerResponse extends CommonAsyncTaskRetInfoVO {
}
