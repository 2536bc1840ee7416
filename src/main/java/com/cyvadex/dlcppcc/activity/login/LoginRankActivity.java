/*
 * Shows a paged login ranking, plus a header panel with the current user's name, avatar, rank and
 * score when the user type is "1". initView builds the views and starts the first load with
 * request code 410, the same code that doInBackground and the result callbacks switch on. Each
 * later pull sets stateRefresh and pageIndex in onRefresh and then requests again. doInBackground
 * fetches the page at pageIndex, and onSuccess reads stateRefresh to either replace the list or
 * append to it. Because the callbacks read this shared state, it always describes the most recent
 * request started. Tapping a row opens LoginRankDetailActivity, but only for user type "2".
 */
package com.cyvadex.dlcppcc.activity.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import cn.rongcloud.im.SealConst;
import cn.rongcloud.im.base.BaseActivity;
import cn.rongcloud.im.server.network.http.HttpException;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.cyvadex.common.library.util.CommonUtils;
import com.cyvadex.common.library.webapi.vo.response.GetLoginRankRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetUserPowerRetInfo;
import com.cyvadex.common.ui.component.TopBarViewHolder;
import com.cyvadex.common.ui.view.MyListView;
import com.cyvadex.common.ui.view.XCRoundImageView;
import com.cyvadex.common.ui.view.pulltorefresh.PullToRefreshBase;
import com.cyvadex.common.ui.view.pulltorefresh.PullToRefreshScrollView;
import com.cyvadex.dlcppcc.R;
import com.cyvadex.dlcppcc.adapter.common.LoginRankAdapter;
import com.cyvadex.dlcppcc.service.CppccAction;

import java.util.ArrayList;
import java.util.List;

public class LoginRankActivity extends BaseActivity {

    private PullToRefreshScrollView pullToRefreshLayout;
    private ScrollView scrollLayout;
    private RelativeLayout linear_top;
    private XCRoundImageView img_header;
    private TextView txt_name, txt_rank, txt_score;
    private MyListView listview_rank;
    private LoginRankAdapter adapter;
    /**
     * The list handed to the adapter: cleared and refilled on a pull-down, trimmed and extended on
     * a pull-up, then passed to setData.
     */
    private List<GetLoginRankRetInfo.LoginRankInfo> loginRankList;
    /**
     * Zero-based page to request next. It is reset to 0 on pull-down, raised by one on pull-up,
     * replaced by the server's page index after a pull-up answer, and lowered by one after a
     * failed pull-up.
     */
    private int pageIndex = 0;
    private CppccAction action;

    /**
     * Direction of the latest pull, read by onSuccess and onFailure. Its initial PULL_FROM_START
     * value makes the first load replace the list.
     */
    private PullToRefreshBase.Mode stateRefresh = PullToRefreshBase.Mode.PULL_FROM_START;
    /**
     * Optional entry passed under the "title" extra; only its title is used.
     */
    private GetUserPowerRetInfo.UserPowerInfo titleInfo;

    private RequestManager glideMng;
    /**
     * The default round avatar is shown both while an avatar loads and when loading fails.
     */
    private RequestOptions myOptions;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_rank);
        initView();
    }

    /**
     * 初始化view控件
     */
    private void initView() {
        // Without the extra, the title falls back to the login rank string resource.
        titleInfo = (GetUserPowerRetInfo.UserPowerInfo) getIntent().getSerializableExtra("title");
        topBar = new TopBarViewHolder(this);
        if (titleInfo != null) {
            topBar.setTitleContent(titleInfo.getTitle());
        } else {
            topBar.setTitleContent(R.string.login_rank_title);
        }
        topBar.setOnTopButtonClickedListener(onTopButtonClickedListener);

        pullToRefreshLayout = (PullToRefreshScrollView) findViewById(R.id.pulltorefresh);
        pullToRefreshLayout.setOnRefreshListener(onRefreshListener);
        //是否开启拉动,拉动的方向 PULL_FROM_START为向下拉动，PULL_FROM_END为向上拉动,BOTH为两者都可以
        pullToRefreshLayout.setMode(PullToRefreshBase.Mode.BOTH);
        scrollLayout = pullToRefreshLayout.getRefreshableView();

        linear_top = (RelativeLayout) findViewById(R.id.linear_top);
        img_header = (XCRoundImageView) findViewById(R.id.img_header);
        txt_name = (TextView) findViewById(R.id.txt_name);
        txt_rank = (TextView) findViewById(R.id.txt_rank);
        txt_score = (TextView) findViewById(R.id.txt_score);
        listview_rank = (MyListView) findViewById(R.id.listview_rank);

        // Glide is set up before initData because initData loads the avatar through glideMng and
        // myOptions.
        glideMng = Glide.with(this);
        myOptions = new RequestOptions()
                .centerCrop()
                .placeholder(R.drawable.header_default_round_img)
                .error(R.drawable.header_default_round_img)
                .priority(Priority.NORMAL);

        // initData only touches the header views and Glide, so it can run before the list and
        // adapter exist.
        initData();
        loginRankList = new ArrayList<>();
        adapter = new LoginRankAdapter(this, loginRankList);
        adapter.setOnLoginRankListListener(listListener);
        listview_rank.setAdapter(adapter);

        action = new CppccAction(this);
        // The first load runs with pageIndex 0 and stateRefresh at PULL_FROM_START, so its answer
        // replaces the list.
        showProgressDialog("");
        request(410, true);
    }

    /**
     * 初始化 个人信息
     */
    private void initData() {
        // The header panel is shown only for user type "1". For any other type it is hidden, and
        // rank and score are never filled.
        if (eaApp.getCurUser().getUsertype().equals("1")) {
            linear_top.setVisibility(View.VISIBLE);
            String filepath = eaApp.getCurUser().getHeadportraitpath();
            if (!TextUtils.isEmpty(filepath)) {
                // SealConst turns the stored path into a full picture URL before loading; an empty
                // path falls back to the default image.
                String headUrl = SealConst.getPictureHeaderDir(this, filepath);
                glideMng
                        .load(headUrl)
                        .apply(myOptions)
                        .into(img_header);
            } else {
                img_header.setImageResource(R.drawable.header_default_round_img);
            }
            txt_name.setText(eaApp.getCurUser().getPersonname());
        } else {
            linear_top.setVisibility(View.GONE);
        }
    }


    @Override
    protected void initMessageHandler() {

    }

    /**
     * 设置监听事件
     */
    private TopBarViewHolder.OnTopButtonClickedListener onTopButtonClickedListener = new TopBarViewHolder.OnTopButtonClickedListener() {
        @Override
        public void onLeftImgClicked() {
            doFinish();
        }

        @Override
        public void onRightImgClicked() {

        }

        @Override
        public void onRightTwoTmgClicked() {

        }

        @Override
        public void onLeftTxtClicked() {

        }

        @Override
        public void onRightTextClicked() {

        }

        @Override
        public void onTitleClicked() {

        }
    };

    /**
     * 向上拉、向下拉监听事件
     */
    private PullToRefreshBase.OnRefreshListener onRefreshListener = new PullToRefreshBase.OnRefreshListener() {
        @Override
        public void onRefresh(PullToRefreshBase refreshView) {
            // Pull-down restarts at page 0 and pull-up asks for the next page. The direction is
            // stored so the result callbacks know which way the list should change.
            if (refreshView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START) {
                //下拉刷新
                stateRefresh = PullToRefreshBase.Mode.PULL_FROM_START;
                pageIndex = 0;
            } else {
                //上啦刷新
                stateRefresh = PullToRefreshBase.Mode.PULL_FROM_END;
                pageIndex++;
            }
            request(410, true);
        }
    };

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        switch (requestCode) {
            case 410:
                // pageIndex is read when the fetch runs, so it carries the value the last
                // onRefresh set.
                return action.getLoginRank(eaApp.getCurUser(), pageIndex);
            default:
                return null;
        }
    }

    @Override
    public void onSuccess(int requeseCode, Object result) {
        super.onSuccess(requeseCode, result);
        // Nothing below runs for a null result, including dismissing the dialog and completing the
        // refresh.
        if (result == null) return;
        switch (requeseCode) {
            case 410:
                dismissProgressDialog("");
                GetLoginRankRetInfo retInfo = (GetLoginRankRetInfo) result;
                // On a pull-down the page replaces the whole list. Rank and score come from the
                // same response and are shown only for user type "1".
                if (stateRefresh == PullToRefreshBase.Mode.PULL_FROM_START) {
                    if (retInfo.isSucc()) {
                        loginRankList.clear();
                        loginRankList.addAll(retInfo.getDataTable());
                        if (eaApp.getCurUser().getUsertype().equals("1")) {
                            txt_rank.setText(retInfo.getDenglupaiming() + "");
                            txt_score.setText(retInfo.getDengluallsum() + "");
                        }
                        if (scrollLayout != null) {
                            // Both calls move the scroll view back to the top, so a refreshed list
                            // is shown from its first row.
                            scrollLayout.scrollTo(0, 0);
                            scrollLayout.smoothScrollTo(0, 0);
                        }
                    } else {
                        // When a pull-down answer is not successful, the list is emptied and the
                        // server message is shown.
                        loginRankList.clear();
                        if (retInfo != null)
                            CommonUtils.showToast(this, retInfo.getMsg(), Toast.LENGTH_LONG);
                    }
                } else {
                    if (retInfo.isSucc()) {
                        // 去掉末尾不满一页的数据，再追加新返回的数据
                        int size = loginRankList.size();
                        // Treats 30 rows as a full page and removes rows past the last full page
                        // from the end before appending. For example, 65 rows gives yushu 5, so
                        // indices 64 down to 60 are removed and 60 rows remain. Removing from the
                        // highest index down keeps the remaining indices valid.
                        int yushu = loginRankList.size() % 30;
                        if (yushu > 0) {
                            for (int i = 1; i <= yushu; i++) {
                                loginRankList.remove(size - i);
                            }
                        }
                        // The server's page index replaces the local counter, so the next pull-up
                        // continues from the page the server reports.
                        pageIndex = retInfo.getDataPageIndex();
                        loginRankList.addAll(retInfo.getDataTable());
                    } else {
                        if (retInfo != null) {
                            // Even on an unsuccessful pull-up answer, the server's page index is
                            // adopted.
                            pageIndex = retInfo.getDataPageIndex();
                            CommonUtils.showToast(this, retInfo.getMsg(), Toast.LENGTH_LONG);
                        }
                    }
                }
                // Reached for every non-null 410 answer, so the adapter and the pull indicator are
                // updated whichever of the four branches ran.
                adapter.setData(loginRankList);
                pullToRefreshLayout.onRefreshComplete();
                break;
            default:
                break;
        }
    }

    @Override
    public void onFailure(int requeseCode, int state, Object result) {
        super.onFailure(requeseCode, state, result);
        switch (requeseCode) {
            case 410:
                // Only a pull-up advanced pageIndex; a failed pull-down needs no correction
                // because pageIndex was already reset to 0.
                if (stateRefresh == PullToRefreshBase.Mode.PULL_FROM_END) {
                    // The page was not served, so the next pull-up asks for it again.
                    pageIndex--;
                }
                // The refresh indicator is completed only when the failure carries a result.
                if (result != null) {
                    pullToRefreshLayout.onRefreshComplete();
                }
                break;
            default:
                break;
        }
    }

    private LoginRankAdapter.OnLoginRankListListener listListener = new LoginRankAdapter.OnLoginRankListListener() {
        @Override
        public void onItemClick(GetLoginRankRetInfo.LoginRankInfo item, int position) {
            // Only user type "2" opens a row's detail. The row is passed under the key
            // "loginRank", which LoginRankDetailActivity reads.
            if (eaApp.getCurUser().getUsertype().equals("2"))
                doStartActivity(LoginRankActivity.this, LoginRankDetailActivity.class, "loginRank", item);
        }
    };
}
