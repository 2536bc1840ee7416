/*
 * Declares its own eaApp, which hides BaseActivity's field and is set again after the base
 * onCreate has run.
 */
package cn.rongcloud.im.base;

import android.os.Bundle;

/**
 * Activity抽象类
 *
 */
public abstract class BaseFregmentActivity extends BaseActivity {

    /**
     * 应用对象
     */
    protected EAApplication eaApp;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //获取当前app对象
        eaApp = ((EAApplication) getApplication());
    }

}
