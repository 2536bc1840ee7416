/*
 * Base fragment that must be attached to a BaseActivity which also implements CallBacks. onAttach
 * keeps a weak reference to the host, takes the host as mCallBack, reads the application into
 * eaApp and then asks the subclass to create its MessageHandler.
 */
package cn.rongcloud.im.base;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Message;
import android.support.v4.app.Fragment;

import com.cyvadex.common.ui.component.TopBarViewHolder;

import java.lang.ref.WeakReference;

public abstract class BaseFragment extends Fragment {

    public static final String TAG = "fragment";
    protected EAApplication eaApp;
    public WeakReference<BaseActivity> mActivity;

    public TopBarViewHolder topBar;

    protected BaseActivity.MessageHandler m_handler;

    public interface CallBacks {
        void onChanged(Message message);
    }

    /**
     * No-op default, so mCallBack is never null before the fragment is attached.
     */
    private static CallBacks sDummyCallbacks = new CallBacks() {
        @Override
        public void onChanged(Message message) {

        }
    };

    protected CallBacks mCallBack = sDummyCallbacks;

    abstract public void onStateChanged(Message msg);


    public BaseFragment() {
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onAttach(Activity acitivity) {
        super.onAttach(acitivity);
        // The cast throws ClassCastException if the host is not a BaseActivity.
        mActivity = new WeakReference<>((BaseActivity) acitivity);

        try {
            mCallBack = (CallBacks) acitivity;
        } catch (ClassCastException e) {
            // Rethrown with the host's name so the missing CallBacks implementation is easy to
            // find.
            throw new ClassCastException(acitivity.toString()
                    + " must implement CallBacks");
        }
        initActivity();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * 初始化Activity
     */
    private void initActivity() {
        // mActivity was set in onAttach just before this call, so get() returns the host here.
        eaApp = (EAApplication) mActivity.get().getApplication();
        initMessageHandler();
    }

    /**
     * 初始化MessageHandler
     */
    protected abstract void initMessageHandler();


}
