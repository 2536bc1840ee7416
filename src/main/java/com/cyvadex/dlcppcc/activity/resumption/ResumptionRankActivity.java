/*
 * Shows a paged ranking list and, for users whose usertype is "1", a top panel with their own
 * avatar, name, rank and total. Every load is request(409, true): doInBackground sends pageIndex
 * to GetRankList, and onSuccess reads stateRefresh, set by the pull listener, to replace the list
 * on a pull-down or append rows on a pull-up. Tapping a ranked row, or the user's own panel, opens
 * PersonalTreeResumptionActivity with a TongjiDBInfo built locally from a name and an empty
 * codeid, plus a "dbId" extra. The title comes from an optional "title" intent extra and falls
 * back to a string resource.
 */
package com.cyvadex.dlcppcc.activity.resumption;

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
import com.cyvadex.common.library.webapi.vo.response.GetLvzhiTongjiDBRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetRankListRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetUserPowerRetInfo;
import com.cyvadex.common.ui.component.TopBarViewHolder;
import com.cyvadex.common.ui.view.MyListView;
import com.cyvadex.common.ui.view.XCRoundImageView;
import com.cyvadex.common.ui.view.pulltorefresh.PullToRefreshBase;
import com.cyvadex.common.ui.view.pulltorefresh.PullToRefreshScrollView;
import com.cyvadex.dlcppcc.R;
import com.cyvadex.dlcppcc.activity.resumption.count.PersonalTreeResumptionActivity;
import com.cyvadex.dlcppcc.adapter.resumption.ResumptionRankAdapter;
import com.cyvadex.dlcppcc.service.CppccAction;

import java.util.ArrayList;
import java.util.List;

/**
 * 履职排行
 */
public class ResumptionRankActivity extends BaseActivity {
    private ScrollView scrollLayout;
    private PullToRefreshScrollView pullToRefreshLayout;
    private RelativeLayout linear_top;
    private XCRoundImageView img_header;
    private TextView txt_name;
    private TextView txt_rank;
    private TextView txt_rank_title;
    private TextView txt_num;
    private MyListView listview_rank;
    private ResumptionRankAdapter adapter;
    private CppccAction action;
    private List<GetRankListRetInfo.RankInfo> rankList;
    private RequestManager glideMng;
    private RequestOptions myOptions;
    /**
     * Page sent by the next 409 request; set to 0 on pull-down, incremented on pull-up, and rolled
     * back when a pull-up fails.
     */
    private int pageIndex = 0;
    private GetUserPowerRetInfo.UserPowerInfo titleInfo;
    /**
     * Direction of the load in flight, which chooses between the replace and append branches of
     * onSuccess.
     */
    private PullToRefreshBase.Mode stateRefresh = PullToRefreshBase.Mode.PULL_FROM_START;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resumption_rank);
        initView();
    }

    @Override
    protected void initMessageHandler() {
    }

    private void initView() {
        // Optional extra; when absent, the title falls back to the string resource below.
        titleInfo = (GetUserPowerRetInfo.UserPowerInfo) getIntent().getSerializableExtra("title");
        //标题栏处理
        topBar = new TopBarViewHolder(this);
        if (null != titleInfo) {
            topBar.setTitleContent(titleInfo.getTitle());
        } else {
            topBar.setTitleContent(R.string.resumption_rank_title);
        }

        topBar.setOnTopButtonClickedListener(onTopButtonClickedListener);

        pullToRefreshLayout = (PullToRefreshScrollView) findViewById(R.id.pulltorefresh);
        pullToRefreshLayout.setOnRefreshListener(onRefreshListener);
        // BOTH lets the listener tell a pull-down (first page) from a pull-up (next page).
        pullToRefreshLayout.setMode(PullToRefreshBase.Mode.BOTH);
        scrollLayout = pullToRefreshLayout.getRefreshableView();

        linear_top = (RelativeLayout) findViewById(R.id.linear_top);
        img_header = (XCRoundImageView) findViewById(R.id.img_header);
        txt_name = (TextView) findViewById(R.id.txt_name);
        txt_rank = (TextView) findViewById(R.id.txt_rank);
        txt_rank_title = (TextView) findViewById(R.id.txt_rank_title);
        txt_num = (TextView) findViewById(R.id.txt_num);

        listview_rank = (MyListView) findViewById(R.id.listview_rank);

        //头像加载
        glideMng = Glide.with(this);
        // One options object serves every avatar load: center-cropped, with the default round
        // image both while loading and on error.
        myOptions = new RequestOptions().centerCrop()
                .placeholder(R.drawable.header_default_round_img)
                .error(R.drawable.header_default_round_img)
                .priority(Priority.NORMAL);

        rankList = new ArrayList<>();
        adapter = new ResumptionRankAdapter(this, rankList);
        adapter.setOnResumptionRankListListener(listListener);
        listview_rank.setAdapter(adapter);

        action = new CppccAction(this);

        // Fills the top panel from the locally held user before any network request, so name and
        // avatar show while the ranking loads.
        initData();

        showProgressDialog("");
        request(409, true);
    }

    private void initData() {
        // Only usertype "1" gets the panel; for any other value it is hidden and gets no click
        // listener.
        if (eaApp.getCurUser().getUsertype().equals("1")) {
            linear_top.setVisibility(View.VISIBLE);
            String header = eaApp.getCurUser().getHeadportraitpath();
            if (!TextUtils.isEmpty(header)) {
                // The stored avatar value is turned into a loadable path by SealConst before Glide
                // loads it; an empty value shows the default image instead.
                String headerPath = SealConst.getPictureHeaderDir(ResumptionRankActivity.this, header);
                glideMng.load(headerPath).apply(myOptions).into(img_header);
            } else {
                img_header.setImageResource(R.drawable.header_default_round_img);
            }

            txt_name.setText(eaApp.getCurUser().getPersonname());

            linear_top.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Built locally instead of taken from a list row: empty codeid, the user's own
                    // name, and the user's oid passed as "dbId".
                    GetLvzhiTongjiDBRetInfo.TongjiDBInfo item = new GetLvzhiTongjiDBRetInfo.TongjiDBInfo();
                    item.setCodeid("");
                    item.setCodename(eaApp.getCurUser().getPersonname());
                    doStartActivity(ResumptionRankActivity.this, PersonalTreeResumptionActivity.class, "item", item, "dbId", eaApp.getCurUser().getUcml_useroid());
                }
            });
        } else {
            linear_top.setVisibility(View.GONE);
        }
    }


    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        switch (requestCode) {
            case 409:
                //调用履职排行
                return action.GetRankList(eaApp.getCurUser(), pageIndex);
        }
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        super.onSuccess(requestCode, result);
        if (result != null) {
            switch (requestCode) {
                case 409:
                    dismissProgressDialog("");

                    GetRankListRetInfo ret = (GetRankListRetInfo) result;
                    if (stateRefresh == PullToRefreshBase.Mode.PULL_FROM_START) {
                        if (ret.isSucc()) {
                            // The first-page branch does not read the page index from the
                            // response, so pageIndex stays at the 0 set before the request.
                            rankList.clear();
                            rankList.addAll(ret.getDataTable());
                            // Rank and total come from the response-level fields and are written
                            // only when the top panel is shown.
                            if (eaApp.getCurUser().getUsertype().equals("1")) {
                                txt_rank.setText(ret.getLvzhipaiming() + "");
                                txt_num.setText(ret.getLvzhiallsum() + "");
                            }
                            if (scrollLayout != null) {
                                // After a reload the list jumps back to the top, with both an
                                // immediate and a smooth scroll to the origin.
                                scrollLayout.scrollTo(0, 0);
                                scrollLayout.smoothScrollTo(0, 0);
                            }
                        } else {
                            rankList.clear();
                            if (ret != null)
                                CommonUtils.showToast(this, ret.getMsg(), Toast.LENGTH_LONG);
                        }
                    } else {
                        if (ret.isSucc()) {
                            int total = rankList.size();
                            // Rows past the last multiple of 30 count as an incomplete page and
                            // are removed before appending, e.g. 47 rows gives surplus 17, indices
                            // 46 down to 30 go, leaving 30 before the new rows.
                            int surplus = rankList.size() % 30;
                            if (surplus > 0) { // 不是整页remove掉最后一页
                                for (int i = 1; i <= surplus; i++) {
                                    rankList.remove(total - i);
                                }
                            }
                            pageIndex = ret.getDataPageIndex();
                            rankList.addAll(ret.getDataTable());

                        } else if (ret != null) {
                            // On a failed pull-up the page index reported by the response replaces
                            // the local one before the message is shown.
                            pageIndex = ret.getDataPageIndex();
                            CommonUtils.showToast(this, ret.getMsg(), Toast.LENGTH_LONG);
                        }
                    }
                    // The adapter is refreshed and the pull indicator ended after both the replace
                    // and the append branches.
                    adapter.setData(rankList);
                    pullToRefreshLayout.onRefreshComplete();
                    break;
            }
        }
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        super.onFailure(requestCode, state, result);
        // Steps the page back for any failed pull-up, before the null check, so it happens even
        // when result is null.
        if (requestCode == 409 && stateRefresh == PullToRefreshBase.Mode.PULL_FROM_END) {
            pageIndex--;
        }
        // The pull indicator is ended only when a failure result object is present.
        if (result != null) {
            switch (requestCode) {
                case 409:
                    pullToRefreshLayout.onRefreshComplete();
                    break;
            }
        }
    }

    private ResumptionRankAdapter.OnResumptionRankListListener listListener = new ResumptionRankAdapter.OnResumptionRankListListener() {
        @Override
        public void onItemClick(GetRankListRetInfo.RankInfo item) {
            GetLvzhiTongjiDBRetInfo.TongjiDBInfo i = new GetLvzhiTongjiDBRetInfo.TongjiDBInfo();
            i.setCodeid("");
            // Only the person's name is copied into the locally built item; the row's contact oid
            // goes separately as "dbId".
            i.setCodename(item.getPersonname());
            doStartActivity(ResumptionRankActivity.this, PersonalTreeResumptionActivity.class, "item", i, "dbId", item.getUcml_contactoid());
        }
    };

    private PullToRefreshBase.OnRefreshListener onRefreshListener = new PullToRefreshBase.OnRefreshListener() {
        @Override
        public void onRefresh(PullToRefreshBase pullToRefreshBase) {
            if (pullToRefreshBase.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START) {
                stateRefresh = PullToRefreshBase.Mode.PULL_FROM_START;
                // A pull-down always reloads from page 0, and onSuccess then replaces the whole
                // list.
                pageIndex = 0;
            } else {
                stateRefresh = PullToRefreshBase.Mode.PULL_FROM_END;
                // Incremented before the request so doInBackground asks for the next page;
                // onFailure steps it back.
                pageIndex++;
            }
            request(409, true);
        }
    };

    private TopBarViewHolder.OnTopButtonClickedListener onTopButtonClickedListener = new TopBarViewHolder.OnTopButtonClickedListener() {
        @Override
        public void onLeftImgClicked() {
            doFinish();
        }

        @Override
        public void onTitleClicked() {
        }

        @Override
        public void onLeftTxtClicked() {
        }

        @Override
        public void onRightImgClicked() {
        }

        @Override
        public void onRightTextClicked() {
        }

        @Override
        public void onRightTwoTmgClicked() {
        }
    };

}
