/*
 * Shared base for the app's activities. onCreate registers the activity with ActivityContainer,
 * builds the LoadingDialog and AsyncTaskManager, and has the subclass create its MessageHandler.
 * request(...) passes this activity to AsyncTaskManager as the OnDataListener, so results come
 * back through doInBackground, onSuccess and onFailure; onFailure closes the progress dialog and
 * shows a toast that depends on the error state. The navigation helpers build an Intent,
 * optionally with a Bundle of extras, start it, and then call setAnim to choose the transition;
 * doFinish and Back use the reverse slide. The double-press exit, the progress dialog and the
 * popup dimming share the isExit, wkPd and window-alpha state.
 */
package cn.rongcloud.im.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.PopupWindow;
import android.widget.Toast;

import cn.rongcloud.im.server.network.async.AsyncTaskManager;
import cn.rongcloud.im.server.network.async.OnDataListener;
import cn.rongcloud.im.server.network.http.HttpException;
import cn.rongcloud.im.server.utils.NToast;

import com.cyvadex.common.library.util.ActivityCodeUtil;
import com.cyvadex.common.library.util.ActivityContainer;
import com.cyvadex.common.library.util.CommonUtils;
import com.cyvadex.common.library.util.PreferenceUtil;
import com.cyvadex.common.ui.R;
import com.cyvadex.common.ui.component.TopBarViewHolder;
import com.cyvadex.common.ui.util.ConstantInterface;
import com.cyvadex.common.ui.util.PermissionsActivity;
import com.cyvadex.common.ui.view.LoadingDialog;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.Locale;

/**
 * Activity抽象类
 */
public abstract class BaseActivity extends FragmentActivity implements OnDataListener {
    /**
     * Extra key for the result launches. Most of them store the int request code here, but the
     * five-argument String overload of doStartActivityForResult stores its String argument
     * instead, so a receiver has to know which helper started it.
     */
    public static final String INTENT_REQUEST = "REQUEST";
    /**
     * Extra key that holds the request code when doStartActivityForResult is given a Serializable
     * payload.
     */
    public static final String PUSH_MESSAGE = "PUSH_MESSAGE";

    /**
     * Extra key for the String passed to doStartActivityForResultString.
     */
    public static final String STRING_REQUEST = "PARAM";
    /**
     * view
     */
    public View mContentView;
    /**
     * 应用对象
     */
    public EAApplication eaApp;
    public PreferenceUtil util;
    public AsyncTaskManager mAsyncTaskManager;


    public TopBarViewHolder topBar;

    /**
     * Shared listener for popups that dim the screen through setWindowAlpha; it sets the window
     * back to fully opaque (1f) when the popup closes.
     */
    public PopupWindow.OnDismissListener onDismissListener = new PopupWindow.OnDismissListener() {

        @Override
        public void onDismiss() {
            setWindowAlpha(1f);
        }
    };

    /**
     * 键盘管理器
     */
    protected InputMethodManager inputMethodManager;
    /**
     * 是否退出
     */
    protected boolean isExit;

    /**
     * 消息处理
     */
    protected MessageHandler m_handler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        //丢弃保存的状态
        savedInstanceState = null;
        // Because the bundle was set to null above, super.onCreate restores no saved fragment or
        // view state, and initActivity also receives null.
        super.onCreate(savedInstanceState);
        // util is set before initActivity, so the subclass's initMessageHandler can use it.
        util = new PreferenceUtil(this);
        // inputMethodManager and mAsyncTaskManager are assigned after this call, so
        // initMessageHandler, which runs inside it, must not use them.
        initActivity(savedInstanceState);
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Until this line runs, every request and cancelRequest call does nothing because of its
        // null check.
        mAsyncTaskManager = AsyncTaskManager.getInstance(getApplicationContext());
    }

    // 用来填充页面
    public void setContentView(int layoutResID) {
        // Inflating with a null parent discards the layout_ attributes of the XML root. The
        // inflated root is kept in mContentView so subclasses can reach it.
        mContentView = LayoutInflater.from(this).inflate(layoutResID, null);
        super.setContentView(mContentView);
    }

    /**
     * Hook for subclasses. onDestroy calls it before it removes the window's views.
     */
    protected void recyle() {
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Back goes through doFinish so the closing uses the ANIM_LEFT_RIGHT transition.
     */
    @Override
    public void onBackPressed() {
        doFinish();
    }

    @Override
    public void onDestroy() {
        // Cleanup runs after super.onDestroy. Any exception is printed and swallowed, so a failing
        // recyle also skips the view removal and the ActivityContainer removal that follow it.
        super.onDestroy();
        try {
            recyle();
            ViewGroup vg = (ViewGroup) (getWindow().getDecorView());
            // Detaches the whole view tree from the decor view.
            vg.removeAllViews();
            System.gc();
            ActivityContainer.getInstance().remove(this);
        } catch (Exception e) {
            System.out.println(e.getMessage());
        }
    }

    /**
     * acitivity初始化函数
     */
    private void initActivity(Bundle savedInstanceState) {
        // The cast requires the Application to be an EAApplication; otherwise it throws
        // ClassCastException during onCreate.
        eaApp = (EAApplication) getApplication();
        // The matching remove is in onDestroy. clear() and clear(Class) work on the activities
        // registered here.
        ActivityContainer.getInstance().addActivity(this);
        //获得屏幕参数：主要是分辨率，像素等。
        DisplayMetrics dm = getResources().getDisplayMetrics();
        //初始化Handler
        initMessageHandler();
        //初始化LoadingDialog
        loadingDialog = new LoadingDialog(this);
    }

    /**
     * 初始化MessageHandler
     */
    protected abstract void initMessageHandler();

    /**
     * 修改语言
     *
     * @param locale
     */
    public void setLanguage(Locale locale) {
        Resources resources = getResources();//获得res资源对象
        Configuration config = resources.getConfiguration();//获得设置对象
        DisplayMetrics dm = resources.getDisplayMetrics();//获得屏幕参数：主要是分辨率，像素等。
        // Changes the shared Resources configuration in place. Only resources looked up after this
        // call use the new locale; views that already exist keep their text.
        config.locale = locale;
        resources.updateConfiguration(config, dm);
    }

    /**
     * 发起请求
     */
    public void request(int requestCode) {
        if (mAsyncTaskManager != null) {
            // The result comes back to this activity's OnDataListener methods and is told apart by
            // requestCode.
            mAsyncTaskManager.request(requestCode, this);
        }
    }

    /**
     * 发起请求
     */
    public void request(String config, int requestCode) {
        if (mAsyncTaskManager != null) {
            mAsyncTaskManager.request(config, requestCode, this);
        }
    }

    /**
     * 发起请求
     */
    public void request(int requestCode, boolean isNeedIsolate) {
        if (mAsyncTaskManager != null) {
            mAsyncTaskManager.request(requestCode, isNeedIsolate, this);
        }
    }

    /**
     * 取消请求
     */
    public void cancelRequest() {
        if (mAsyncTaskManager != null) {
            mAsyncTaskManager.cancelRequest();
        }
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        // Default returns null. Subclasses override it to do the work for each requestCode on the
        // background side.
        return null;
    }


    public void onAsyncTaskResult(String paramContent, String taskMsg) {
    }

    public void onAsyncTaskFail(String paramContent, String message) {
    }

    @Override
    public void onSuccess(int requestCode, Object result) {

    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        // Request code 101 is handled quietly: the progress dialog stays open and the
        // interface-error and timeout toasts are skipped. The network-unavailable toast below is
        // shown for every request code.
        if (requestCode != 101) {
            // An empty content string closes the dialog without a toast, because
            // dismissProgressDialog shows a toast only for non-empty text.
            dismissProgressDialog("");
        }
        switch (state) {
            case HttpException.INTERFACE_ERROR:
                if (requestCode != 101) {
                    NToast.shortToast(this, "请求失败，接口调用异常");
                }
                break;
            case HttpException.TIMEOUT:
                if (requestCode != 101) {
                    NToast.shortToast(this, "请求超时，服务器无响应");
                }
                break;
            case HttpException.NETWORK_UNAVAILABLE:
                NToast.shortToast(this, "当前网络不可用，请检查你的网络设置");
                break;
        }
    }


    public EAApplication getEaApp() {
        return eaApp;
    }

    public void setEaApp(EAApplication eaApp) {
        this.eaApp = eaApp;
    }

    /**
     * 退出程序
     */
    public void exit() {
        // First press: set isExit, show the exit tip and post SYSTEM_EXIT to the subclass's
        // handler after 2000 ms. A second call while isExit is still true closes everything and
        // kills the process.
        if (!isExit) {
            isExit = true;
            CommonUtils.showToast(getApplicationContext(), getString(R.string.exit_tip), Toast.LENGTH_SHORT);
            // m_handler must have been created by initMessageHandler; if it is null this throws.
            m_handler.sendEmptyMessageDelayed(ConstantInterface.SYSTEM_EXIT, 2000);
        } else {
            clear();
            // Runs after clear(), so the registered activities and the application state are
            // cleared before the process ends.
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }

    /**
     * 清理程序
     */
    public void clear() {
        ActivityContainer.getInstance().exit();
        eaApp.clear();
    }

    /**
     * 清除所有Activity 除过 传入的这个
     *
     * @param cls
     */
    public void clear(Class<?> cls) {
        ActivityContainer.getInstance().exit(cls);
    }

    /**
     * 消息处理器
     */
    public static abstract class MessageHandler extends Handler {
        /**
         * The no-argument Handler constructor binds to the calling thread's Looper, so a handler
         * created in initMessageHandler during onCreate handles messages on the main thread.
         */
        public abstract void handleMessage(Message msg);
    }


    /**
     * 动画
     */
    public void setAnim(int anim) {
        // Must be called right after startActivity or finish, because overridePendingTransition
        // only affects the transition that is pending. Any value other than the four constants
        // gives 0, 0, which turns the animation off.
        if (anim == ActivityCodeUtil.ANIM_LEFT_RIGHT) {
            this.overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
        } else if (anim == ActivityCodeUtil.ANIM_RIGHT_LEFT) {
            this.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
        } else if (anim == ActivityCodeUtil.ANIM_TOP_BOTTOM) {
            this.overridePendingTransition(R.anim.in_from_top, R.anim.out_to_down);
        } else if (anim == ActivityCodeUtil.ANIM_BOTTOM_TOP) {
            this.overridePendingTransition(R.anim.in_from_down, R.anim.out_to_up);
        } else {
            this.overridePendingTransition(0, 0);
        }
    }

    /**
     * 跳转页面
     *
     * @param context 上下文对象
     * @param c       跳转到哪
     */
    public void doStartActivity(Context context, Class<?> c) {
        // Without an animation argument the new screen slides in from the right.
        doStartActivity(context, c, ActivityCodeUtil.ANIM_RIGHT_LEFT);
    }

    /**
     * 跳转页面
     *
     * @param context 上下文对象
     * @param c       跳转到哪
     * @param anim    动画
     */
    public void doStartActivity(Context context, Class<?> c, int anim) {
        // The context is used only to build the Intent's component; the launch itself always goes
        // through this activity.
        Intent intent = new Intent(context, c);
        startActivity(intent);
        setAnim(anim);
    }

    /**
     * 跳转页面
     *
     * @param context 上下文对象
     * @param c       跳转到哪
     * @param anim    动画
     */
    public void doStartActivity(Context context, Class<?> c, int anim, boolean isNewStack) {
        Intent intent = new Intent(context, c);
        if (isNewStack) {
            // With CLEAR_TOP, if an instance of c is already in the task, the activities above it
            // are finished instead of a new copy being stacked on top.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }

        startActivity(intent);
        setAnim(anim);
    }

    /**
     * 跳转页面
     *
     * @param context  上下文对象
     * @param c        跳转到哪
     * @param intentId
     * @param t
     */
    public void doStartActivity(Context context, Class<?> c, String intentId, Serializable t) {
        doStartActivity(context, c, intentId, t, ActivityCodeUtil.ANIM_RIGHT_LEFT);
    }

    /**
     * Overload resolution matters here: a String or Boolean value for t1 picks the putString or
     * putBoolean overload, and only other Serializable values reach this one.
     */
    public void doStartActivity(Context context, Class<?> c, String intentId, Serializable t, String intentId1, Serializable t1) {
        doStartActivity(context, c, intentId, t, intentId1, t1, ActivityCodeUtil.ANIM_RIGHT_LEFT);
    }

    /**
     * 跳转页面
     *
     * @param context  上下文对象
     * @param c        跳转到哪
     * @param intentId
     * @param t
     */
    public void doStartActivity(Context context, Class<?> c, String intentId, Serializable t, String intentId1, String t1) {
        // Unlike the Serializable pair, this overload has no anim parameter; it always uses
        // ANIM_RIGHT_LEFT.
        Intent intent = new Intent(context, c);
        Bundle bundle = new Bundle();
        bundle.putString(intentId1, t1);
        bundle.putSerializable(intentId, t);
        intent.putExtras(bundle);
        startActivity(intent);
        setAnim(ActivityCodeUtil.ANIM_RIGHT_LEFT);
    }

    /**
     * 跳转页面
     *
     * @param context  上下文对象
     * @param c        跳转到哪
     * @param intentId
     * @param t
     */
    public void doStartActivity(Context context, Class<?> c, String intentId, Serializable t, String intentId1, Boolean t1) {
        Intent intent = new Intent(context, c);
        Bundle bundle = new Bundle();
        // putBoolean takes a primitive, so a null t1 throws NullPointerException while it is
        // unboxed.
        bundle.putBoolean(intentId1, t1);
        bundle.putSerializable(intentId, t);
        intent.putExtras(bundle);
        startActivity(intent);
        setAnim(ActivityCodeUtil.ANIM_RIGHT_LEFT);
    }

    /**
     * 跳转页面
     *
     * @param context  上下文对象
     * @param c        跳转到哪
     * @param intentId
     * @param t
     */
    public void doStartActivity(Context context, Class<?> c, String intentId, Serializable t, int anim) {
        Intent intent = new Intent(context, c);
        Bundle bundle = new Bundle();
        bundle.putSerializable(intentId, t);
        intent.putExtras(bundle);
        startActivity(intent);
        setAnim(anim);
    }

    /**
     * 跳转页面
     *
     * @param context
     * @param c
     * @param intentId
     * @param t
     * @param intentId1
     * @param t1
     * @param anim
     */
    public void doStartActivity(Context context, Class<?> c, String intentId, Serializable t, String intentId1, Serializable t1, int anim) {
        Intent intent = new Intent(context, c);
        Bundle bundle = new Bundle();
        bundle.putSerializable(intentId, t);
        bundle.putSerializable(intentId1, t1);
        intent.putExtras(bundle);
        startActivity(intent);
        setAnim(anim);
    }

    /**
     * 跳转页面返回结果
     *
     * @param context     上下文对象
     * @param c           跳转到哪
     * @param requestCode
     */
    public void doStartActivityForResult(Context context, Class<?> c, int requestCode) {
        doStartActivityForResult(context, c, requestCode, ActivityCodeUtil.ANIM_RIGHT_LEFT);
    }

    /**
     * 跳转页面返回结果
     *
     * @param context     上下文对象
     * @param c           跳转到哪
     * @param requestCode
     * @param anim        动画
     */
    public void doStartActivityForResult(Context context, Class<?> c, int requestCode, int anim) {
        Intent intent = new Intent(context, c);
        // The request code goes both into the extras under INTENT_REQUEST and into the
        // startActivityForResult call.
        intent.putExtra(INTENT_REQUEST, requestCode);
        startActivityForResult(intent, requestCode);
        setAnim(anim);
    }

    /**
     * 跳转页面返回结果
     *
     * @param context     上下文对象
     * @param c           跳转到哪
     * @param requestCode
     */
    public void doStartActivityForResultString(Context context, Class<?> c, int requestCode, String t1) {
        doStartActivityForResultString(context, c, requestCode, t1, ActivityCodeUtil.ANIM_RIGHT_LEFT);
    }

    /**
     * 跳转页面返回结果
     *
     * @param context     上下文对象
     * @param c           跳转到哪
     * @param requestCode
     * @param anim        动画
     */
    public void doStartActivityForResultString(Context context, Class<?> c, int requestCode, String t1, int anim) {
        Intent intent = new Intent(context, c);
        intent.putExtra(INTENT_REQUEST, requestCode);
        intent.putExtra(STRING_REQUEST, t1);
        startActivityForResult(intent, requestCode);
        setAnim(anim);
    }

    /**
     * 跳转页面返回结果
     *
     * @param context     上下文对象
     * @param c           跳转到哪
     * @param requestCode
     */
    public void doStartActivityForResult(Context context, Class<?> c, int requestCode, String intentId, Serializable t) {
        doStartActivityForResult(context, c, requestCode, intentId, t, ActivityCodeUtil.ANIM_RIGHT_LEFT);
    }

    public void doStartActivityForResult(Context context, Class<?> c, int requestCode, String intentId, Serializable t, String intentId1, Serializable t1) {
        doStartActivityForResult(context, c, requestCode, intentId, t, intentId1, t1, ActivityCodeUtil.ANIM_RIGHT_LEFT);
    }

    /**
     * 跳转页面返回结果
     *
     * @param context     上下文对象
     * @param c           跳转到哪
     * @param requestCode
     * @param anim        动画
     */
    public void doStartActivityForResult(Context context, Class<?> c, int requestCode, String intentId, Serializable t, int anim) {
        Intent intent = new Intent(context, c);
        Bundle bundle = new Bundle();
        bundle.putSerializable(intentId, t);
        intent.putExtras(bundle);
        // With a Serializable payload the request code is stored under PUSH_MESSAGE, not
        // INTENT_REQUEST.
        intent.putExtra(PUSH_MESSAGE, requestCode);
        startActivityForResult(intent, requestCode);
        setAnim(anim);
    }

    /**
     * 跳转页面返回结果
     *
     * @param context
     * @param c
     * @param requestCode
     * @param intentId
     * @param t
     * @param intentId1
     * @param t1
     * @param anim
     */
    public void doStartActivityForResult(Context context, Class<?> c, int requestCode, String intentId, Serializable t, String intentId1, Serializable t1, int anim) {
        Intent intent = new Intent(context, c);
        Bundle bundle = new Bundle();
        bundle.putSerializable(intentId, t);
        bundle.putSerializable(intentId1, t1);
        intent.putExtras(bundle);
        intent.putExtra(PUSH_MESSAGE, requestCode);
        startActivityForResult(intent, requestCode);
        setAnim(anim);
    }

    /**
     * 跳转页面返回结果
     *
     * @param context     上下文对象
     * @param c           跳转到哪
     * @param requestCode
     */
    public void doStartActivityForResult(Context context, Class<?> c, int requestCode, String t1) {
        // Calls the protected five-argument String overload, which stores t1 itself under
        // INTENT_REQUEST.
        doStartActivityForResult(context, c, requestCode, t1, ActivityCodeUtil.ANIM_RIGHT_LEFT);
    }

    /**
     * 跳转页面返回结果
     *
     * @param context     上下文对象
     * @param c           跳转到哪
     * @param requestCode
     * @param anim        动画
     */
    protected void doStartActivityForResult(Context context, Class<?> c, int requestCode,
                                            String t1, int anim) {
        Intent intent = new Intent(context, c);
        // Here INTENT_REQUEST holds a String rather than the int code, so the receiver must read
        // it with getStringExtra.
        intent.putExtra(INTENT_REQUEST, t1);
        startActivityForResult(intent, requestCode);
        setAnim(anim);
    }


    /**
     * 显示progressdialog
     */
    public ProgressDialog showLoadingDialog(String tip) {
        // Depends on loadingDialog, which is set during onCreate.
        return loadingDialog.show(tip);
    }

    /**
     * A weak reference, so get() may return null after the dialog is collected; every use checks
     * for that.
     */
    public WeakReference<ProgressDialog> wkPd;

    /**
     * 显示进度条
     */
    public void showProgressDialog(String tip) {
        // A new dialog is shown only if there is no live dialog that is showing. For example, two
        // calls in a row show a single dialog, and the second tip is ignored.
        if (wkPd == null || wkPd.get() == null || !wkPd.get().isShowing()) {
            ProgressDialog pd = showLoadingDialog(tip);
            wkPd = new WeakReference<>(pd);
        }

    }

    /**
     * 取消显示进度条
     */
    public void dismissProgressDialog(String content) {
        try {
            // Dismisses only a dialog that is still reachable and showing. The toast below is
            // shown whether or not a dialog was closed, and any exception is swallowed.
            if (wkPd != null && wkPd.get() != null && wkPd.get().isShowing()) {
                wkPd.get().dismiss();
            }
            if (!TextUtils.isEmpty(content)) {
                CommonUtils.showToast(this, content, Toast.LENGTH_SHORT);
            }
        } catch (Exception e) {

        }
    }


    /**
     * Set in initActivity and used only by showLoadingDialog.
     */
    private LoadingDialog loadingDialog;

    public void doFinish() {
        finish();
        // Called after finish so the exit transition uses the left-to-right slide.
        setAnim(ActivityCodeUtil.ANIM_LEFT_RIGHT);
    }

    public void setWindowAlpha(float f) {
        Window localWindow = getWindow();
        WindowManager.LayoutParams localLayoutParams = localWindow.getAttributes();
        // 1f is fully opaque; lower values dim the whole window, for example behind a popup.
        localLayoutParams.alpha = f;
        localWindow.setAttributes(localLayoutParams);
    }

    /**
     * 隐藏软键盘
     */
    protected void hideSoftKeyboard() {
        // Skipped when the window's softInputMode is STATE_HIDDEN. Otherwise a focused view is
        // needed to supply the window token.
        if (getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {

            if (getCurrentFocus() != null)
                inputMethodManager.hideSoftInputFromWindow(getCurrentFocus()
                        .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 打开系统权限设置
     *
     * @param permissions
     */
    public void startPermissionsActivity(String[] permissions) {
        // Always uses request code 0, so onActivityResult has to tell this result apart by that
        // code.
        PermissionsActivity.startActivityForResult(this, 0, permissions);
    }


}
