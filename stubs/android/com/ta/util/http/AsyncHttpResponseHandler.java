// Stand-in for ThinkAndroid's HTTP client (com.ta.util.http, an outside Android library that no
// registry here serves). Written from this app's calls only; it is not the library's code.
package com.ta.util.http;

import android.os.Handler;
import android.os.Looper;

/** Receives a request's outcome on the main thread; subclasses override what they need. */
public class AsyncHttpResponseHandler {
    private final Handler mMain = new Handler(Looper.getMainLooper());

    /** {@code content}: the reply's body. */
    public void onSuccess(String content) {
    }

    /** {@code content}: the reply's body for an HTTP error, else a description of the error. */
    public void onFailure(Throwable error, String content) {
    }

    void sendSuccess(final String content) {
        mMain.post(() -> onSuccess(content));
    }

    void sendFailure(final Throwable error, final String content) {
        mMain.post(() -> onFailure(error, content));
    }
}
