/*
 * Holds a weakly referenced Context for data controllers.
 */
package com.cyvadex.common.library.db.controller;

import android.content.Context;

import java.lang.ref.WeakReference;

public abstract class BaseController {
    protected WeakReference<Context> mContext;
}
