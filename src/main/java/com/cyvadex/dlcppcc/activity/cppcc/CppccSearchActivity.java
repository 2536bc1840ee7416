/*
 * Runs a keyword search through CppccAction.getReddListDBXXSearch and passes the results to a
 * fragment hosted in a ViewPager. A query enters through the keyboard search key and filterInfo,
 * which starts request 310. onSuccess and onFailure forward the outcome to the current fragment
 * through sendMsg as Message codes 7 and 8. The fragment calls back through onChanged with code 9
 * and a page index, which reissues request 310 for the stored query. setSearchType keeps isCity,
 * curIndex, the two buttons, the pager and the visible fragment in agreement, and announces each
 * switch with code 6.
 */
package com.cyvadex.dlcppcc.activity.cppcc;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.rongcloud.im.base.BaseActivity;
import cn.rongcloud.im.base.BaseFragment;
import cn.rongcloud.im.server.network.http.HttpException;

import com.cyvadex.common.library.webapi.vo.response.GetRddbListDBXXRetInfo;
import com.cyvadex.common.ui.util.StatusBarUtil;
import com.cyvadex.dlcppcc.R;
import com.cyvadex.dlcppcc.adapter.common.FragmentAdapter;
import com.cyvadex.dlcppcc.service.CppccAction;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索页
 */
public class CppccSearchActivity extends BaseActivity implements BaseFragment.CallBacks {
    private ImageView mPressBackImageView;
    private EditText mSearchEditText;
    /**
     * Holds the last submitted query and starts empty, so the first non-empty query always counts
     * as new. The fragment receives it with code 6, and paging requests reuse it.
     */
    private String mFilterString = "";
    /**
     * Set when the last search request failed, so the same query may be sent again.
     */
    private boolean mSearchFailed = false;
    private Button btn_city, btn_county;
    private LinearLayout linear_type;
    /**
     * true selects index 0 and false selects index 1; setSearchType derives curIndex from it.
     */
    private boolean isCity = true;
    private CppccAction action;
    /**
     * Index into fragmentList of the fragment that receives every sendMsg call.
     */
    private int curIndex = 0;
    private ViewPager viewpager;
    private FragmentAdapter mFragmentAdapter;
    /**
     * 页数据集
     **/
    private List<BaseFragment> fragmentList = null;
    private FragmentManager fragmentManager;
    /**
     * Page for the next 310 request; a new query resets it to 0, and the fragment sets it through
     * onChanged.
     */
    private int pageIndex = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cppcc_search);
        initView();
    }

    private void initView() {
        View bar = findViewById(R.id.toolbar);
        StatusBarUtil.immersive(this);
        StatusBarUtil.setPaddingSmart(this, bar);

        mPressBackImageView = (ImageView) findViewById(R.id.ac_iv_press_back);
        mSearchEditText = (EditText) findViewById(R.id.ac_et_search);
        linear_type = (LinearLayout) findViewById(R.id.linear_type);
        btn_city = (Button) findViewById(R.id.btn_city);
        btn_county = (Button) findViewById(R.id.btn_county);

        mSearchEditText.setHint(R.string.commissioner_search_hint);
        btn_city.setOnClickListener(myOnClickListener);
        btn_county.setOnClickListener(myOnClickListener);
        // 搜索框的文本改变监听器
        mSearchEditText.addTextChangedListener(new TextWatcher() {//搜索文本监听
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // 搜索框的键盘搜索键点击回调
        mSearchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed; returning false for other actions leaves the
                // editor's default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {// 修改回车键功能
                    // 隐藏软键盘
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(mSearchEditText.getWindowToken(), 0);
                    filterInfo(String.valueOf(mSearchEditText.getText()));
                    return true;
                }
                return false;
            }
        });

        // 搜索框的清空按钮点击监听器
        mSearchEditText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // A release counts as a tap on the clear icon when its raw X lies within twice
                    // the right-hand compound drawable's width of the field's right edge. For
                    // example, with getRight() at 1000 and a 40-pixel drawable, any release at raw
                    // X 920 or more clears the text.
                    if (event.getRawX() >= (mSearchEditText.getRight() - mSearchEditText
                            .getCompoundDrawables()[2].getBounds().width() * 2)) {
                        mSearchEditText.setText("");
                        mSearchEditText.clearFocus();
                        return true;
                    }
                }
                return false;
            }
        });

        // 返回按钮的点击监听器
        mPressBackImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doFinish();
            }
        });
        // The pager holds a single CppccSearchFragment, and the selector row with the two buttons
        // is hidden.
        fragmentList = new ArrayList<BaseFragment>();
        linear_type.setVisibility(View.GONE);
        CppccSearchFragment cppccSearchFragment = new CppccSearchFragment();
        fragmentList.add(cppccSearchFragment);
        // 获取fragmentManager
        fragmentManager = getSupportFragmentManager();
        viewpager = (ViewPager) findViewById(R.id.viewpager);
        mFragmentAdapter = new FragmentAdapter(fragmentManager, fragmentList);
        // 设置适配器
        viewpager.setAdapter(mFragmentAdapter);
        // 设置监听
        viewpager.setOnPageChangeListener(onPageChangeListener);
        // 设置当前选中的tab
        viewpager.setCurrentItem(curIndex);
        // 设置缓存页面，当前页面的相邻N各页面都会被缓存
        viewpager.setOffscreenPageLimit(fragmentList.size());

        action = new CppccAction(this);
        // Must run after viewpager, fragmentList and fragmentManager are set up, because it
        // switches pages and messages the current fragment.
        setSearchType();
    }

    private ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            // Reselecting the current page does nothing. A change sets isCity from whether the
            // position is 0, and setSearchType syncs everything else.
            if (curIndex != position) {
                curIndex = position;
                if (curIndex == 0) {
                    isCity = true;
                } else {
                    isCity = false;
                }
                setSearchType();
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    private View.OnClickListener myOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btn_city:
                    // Each button acts only when it changes the selection, so repeated taps do not
                    // resend code 6.
                    if (!isCity) {
                        isCity = true;
                        setSearchType();
                    }
                    break;
                case R.id.btn_county:
                    if (isCity) {
                        isCity = false;
                        setSearchType();
                    }
                    break;
            }
        }
    };

    // 进行过滤，并且刷新界面，只在点击搜索后触发
    private void filterInfo(String string) {
        // An empty query, or one equal to the last submitted query, sends no request unless the
        // last request failed. Repeating a successful search therefore does not reload. A new
        // query restarts from page 0.
        if (!TextUtils.isEmpty(string)) {
            if (!mFilterString.equals(string) || mSearchFailed) {
                mSearchFailed = false;
                mFilterString = string;
                pageIndex = 0;// 重新加载
                showProgressDialog("");
                // Request 310 reads the pageIndex and mFilterString set just above.
                request(310, true);
            }
        }
    }

    /**
     * Shows the fragment at the given position, hides all others and commits them in one
     * transaction.
     */
    private void switchFragment(int position) {
        FragmentTransaction ft = fragmentManager.beginTransaction();
        for (int i = 0; i < fragmentList.size(); i++) {
            Fragment fragment = fragmentList.get(i);
            if (i == position) {
                ft.show(fragment);
            } else {
                ft.hide(fragment);
            }
        }
        ft.commit();
    }


    /**
     * 数据请求
     **/
    @Override
    public Object doInBackground(int requestCode, String tag)
            throws HttpException {
        switch (requestCode) {
            case 310:
                // Sends the current user, pageIndex, mFilterString and the fixed value "self"; any
                // other code returns null.
                return action.getReddListDBXXSearch(eaApp.getCurUser(), pageIndex, mFilterString, "self");
        }
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        super.onSuccess(requestCode, result);

        if (result != null) {
            switch (requestCode) {
                case 310:
                    // Closes the dialog and forwards the whole reply under "news_result" with code
                    // 7, without checking its success flag here.
                    dismissProgressDialog("");
                    GetRddbListDBXXRetInfo info = (GetRddbListDBXXRetInfo) result;
                    sendMsg(info, 7);
                    break;
            }
        }
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        super.onFailure(requestCode, state, result);
        // The flag is set before the null check, so filterInfo accepts the same query again even
        // when the failure carries no result object.
        if (requestCode == 310) {
            mSearchFailed = true;
        }
        if (result != null) {
            switch (requestCode) {
                case 310:
                    // Code 8 tells the current fragment that the load failed; its bundle carries
                    // only the filter string.
                    sendMsg(8);
                    break;
            }
        }
    }

    /**
     * 搜索类型切换
     **/
    private void setSearchType() {
        // curIndex is always rewritten from isCity here, even when onPageSelected has already set
        // it.
        if (isCity) {
            curIndex = 0;
            btn_city.setSelected(true);
            btn_county.setSelected(false);
        } else {
            curIndex = 1;
            btn_city.setSelected(false);
            btn_county.setSelected(true);
        }
        viewpager.setCurrentItem(curIndex);
        switchFragment(curIndex);
        // Code 6 carries the current filter string to the fragment that was just shown.
        sendMsg(6);
    }

    /**
     * 通知碎片刷新
     *
     * @param what
     */
    private void sendMsg(int what) {
        // Both overloads deliver synchronously by calling onStateChanged on the fragment at
        // curIndex; this one bundles mFilterString under "mFilterString".
        Message msg = new Message();
        msg.what = what;
        Bundle bundleRegion = new Bundle();
        bundleRegion.putString("mFilterString", mFilterString);
        msg.setData(bundleRegion);
        fragmentList.get(curIndex).onStateChanged(msg);
    }

    /**
     * 通知碎片刷新
     *
     * @param info
     * @param what
     */
    private void sendMsg(GetRddbListDBXXRetInfo info, int what) {
        // Bundles the search reply under "news_result"; putSerializable requires the reply type to
        // be Serializable.
        Message msg = new Message();
        msg.what = what;
        Bundle bundleRegion = new Bundle();
        bundleRegion.putSerializable("news_result", info);
        msg.setData(bundleRegion);
        fragmentList.get(curIndex).onStateChanged(msg);
    }

    @Override
    protected void initMessageHandler() {
    }

    @Override
    public void onChanged(Message stateMsg) {
        if (stateMsg != null) {
            // Code 9 is the fragment's paging request. "pageIndex" replaces the stored page, and
            // "isShow" decides whether a progress dialog appears. The request reuses
            // mFilterString, so paging always continues the last submitted query.
            if (stateMsg.what == 9) {
                Bundle bundle = stateMsg.getData();
                boolean isShow = bundle.getBoolean("isShow");
                pageIndex = bundle.getInt("pageIndex");
                if (isShow) {
                    showProgressDialog("");
                }
                request(310, true);
            }
        }
    }
}
