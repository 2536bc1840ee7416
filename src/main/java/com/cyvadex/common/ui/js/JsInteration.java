/*
 * Methods that page JavaScript may call on the bridge object, each returning a string.
 */
package com.cyvadex.common.ui.js;

import android.webkit.JavascriptInterface;

/**
 * Description: JS接口
 */
public interface JsInteration {

    @JavascriptInterface
    public String checkNetwork();
    @JavascriptInterface
    public String back();
    @JavascriptInterface
    public String share(String str);
}
