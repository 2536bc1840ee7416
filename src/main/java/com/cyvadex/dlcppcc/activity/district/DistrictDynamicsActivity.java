/*
 * Shows a pageable list of items for one district, loaded through CppccAction under request code
 * 240. Each request reads typedesc and pageIndex as they stand when it runs, and onSuccess merges
 * the answer according to stateRefresh, the mode of the gesture that sent it. Tapping the district
 * bar opens DistrictListActivity, and the chosen district comes back as a DistrictEvent on the
 * event bus, which renames the bar and reloads from page 0. The bus registration made in onCreate
 * is removed in onDestroy, and tapping an item opens the detail screen with it under the key info.
 */
package com.cyvadex.dlcppcc.activity.district;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.rongcloud.im.base.BaseActivity;
import cn.rongcloud.im.server.network.http.HttpException;

import com.cyvadex.common.library.util.CommonUtils;
import com.cyvadex.common.library.webapi.vo.response.GetDistrictModelRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetUserPowerRetInfo;
import com.cyvadex.common.ui.component.TopBarViewHolder;
import com.cyvadex.common.ui.view.MyListView;
import com.cyvadex.common.ui.view.pulltorefresh.PullToRefreshBase;
import com.cyvadex.common.ui.view.pulltorefresh.PullToRefreshScrollView;
import com.cyvadex.dlcppcc.R;
import com.cyvadex.dlcppcc.adapter.district.DistrictDynamicsAdapter;
import com.cyvadex.dlcppcc.event.DistrictEvent;
import com.cyvadex.dlcppcc.service.CppccAction;

import io.rong.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DistrictDynamicsActivity extends BaseActivity {
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.my_listview)
    MyListView myListview;
    @BindView(R.id.pulltorefresh)
    PullToRefreshScrollView pulltorefresh;

    /**
     * 堆在一起的属性
     */
    private String typedesc="0";
    private List<GetDistrictModelRetInfo.DistrictModelInfo> modelList;
    private DistrictDynamicsAdapter adapter;
    private int pageIndex = 0;
    /**
     * Pull-down and a new district set the start mode, pull-up sets the end mode; onSuccess and
     * onFailure read it for the answer.
     */
    private PullToRefreshBase.Mode stateRefresh = PullToRefreshBase.Mode.PULL_FROM_START;
    private CppccAction action;
    private GetUserPowerRetInfo.UserPowerInfo titleInfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_distric);
        ButterKnife.bind(this);
        // Checking isRegistered first keeps this activity from being registered with the bus
        // twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initView();
    }

    private void initView() {
        // The title extra must hold a UserPowerInfo, whose title fills the top bar.
        titleInfo=(GetUserPowerRetInfo.UserPowerInfo)getIntent().getSerializableExtra("title");
        topBar = new TopBarViewHolder(this);
        topBar.setTitleContent(titleInfo.getTitle());
        topBar.setOnTopButtonClickedListener(onTopButtonClickedListener);
        txtTitle.setText("区县选择");
        action = new CppccAction(this);
        pulltorefresh.setOnRefreshListener(onRefreshListener);
        pulltorefresh.setMode(PullToRefreshBase.Mode.BOTH);
        modelList = new ArrayList<>();
        adapter = new DistrictDynamicsAdapter(this, modelList);
        myListview.setAdapter(adapter);
        adapter.setOnDistrictModelListListener(listListener);
        showProgressDialog("");
        // The first load uses the default start mode and page 0, so its answer fills the empty
        // list.
        request(240, true);
    }

    /********************************************************************************************************************************************************/
    /*****
     * 请求网络
     *****/
    /********************************************************************************************************************************************************/
    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        // Only code 240 builds a request; any other code yields null, which onSuccess returns on
        // without merging.
        Object mResult = null;
        switch (requestCode) {
            case 240: {
                // typedesc starts as 0 and is replaced by the id of each district chosen later.
                mResult = action.get_qxdt_list(eaApp.getCurUser(), typedesc, pageIndex);
                break;
            }
        }
        return mResult;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        super.onSuccess(requestCode, result);
        if (result == null) {
            return;
        }
        switch (requestCode) {
            case 240: {
                dismissProgressDialog("");
                GetDistrictModelRetInfo retInfo = (GetDistrictModelRetInfo) result;
                // A start-mode answer replaces the list; a failed one empties it and shows the
                // server's message.
                if (stateRefresh == PullToRefreshBase.Mode.PULL_FROM_START) {
                    if (retInfo.isSucc()) {
                        modelList.clear();
                        pageIndex = retInfo.getDataPageIndex();
                        modelList.addAll(retInfo.getDataList());
                    } else {
                        modelList.clear();
                        if (retInfo != null)
                            CommonUtils.showToast(DistrictDynamicsActivity.this, retInfo.getMsg(), Toast.LENGTH_LONG);
                    }
                } else {
                    if (retInfo.isSucc()) {
                        // A trailing partial page of fewer than 30 rows is removed before the new
                        // page is appended; e.g. 47 rows give h 17, so rows 46 down to 30 go,
                        // leaving 30. A multiple of 30 is kept whole.
                        int c = modelList.size();
                        int h = modelList.size() % 30;
                        if (h > 0) {
                            for (int i = 1; i <= h; i++) {
                                modelList.remove(c - i);
                            }
                        }
                        pageIndex = retInfo.getDataPageIndex();
                        modelList.addAll(retInfo.getDataList());
                    } else {
                        if (retInfo != null) {
                            // A failed pull-up takes its page number from the answer rather than
                            // stepping back by one.
                            pageIndex = retInfo.getDataPageIndex();
                            CommonUtils.showToast(this, retInfo.getMsg(), Toast.LENGTH_LONG);
                        }
                    }
                }
                // Reached for every non-null answer to 240, so the spinner stops whatever the
                // outcome.
                adapter.setData(modelList);
                pulltorefresh.onRefreshComplete();
                break;
            }
        }
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        super.onFailure(requestCode, state, result);
        if (requestCode == 240) {
            // A failed pull-up gives back its page, so the next pull-up asks for it again.
            if (stateRefresh == PullToRefreshBase.Mode.PULL_FROM_END) {
                pageIndex--;
            }
            pulltorefresh.onRefreshComplete();
        }
    }

    /********************************************************************************************************************************************************/
    /*****
     * 添加查询 上拉加载  下拉刷新
     *****/
    /********************************************************************************************************************************************************/
    private PullToRefreshBase.OnRefreshListener onRefreshListener = refreshView -> {
        // Pull-down restarts at page 0; pull-up asks for the next page, e.g. 1 after 0.
        if (refreshView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START) {
            stateRefresh = PullToRefreshBase.Mode.PULL_FROM_START;
            pageIndex = 0;
        } else {
            stateRefresh = PullToRefreshBase.Mode.PULL_FROM_END;
            pageIndex++;
        }
        request(240, true);
    };

    @OnClick(R.id.linear_campaign_type)
    public void onViewClicked() {
        // The chosen district does not come back through this intent; it arrives later in onEvent.
        Intent intent=new Intent(this,DistrictListActivity.class);
        startActivity(intent);
    }

    private DistrictDynamicsAdapter.OnDistrictModelListListener listListener = info -> {
        doStartActivity(DistrictDynamicsActivity.this, DistrictDynamicsDetailActivity.class, "info", info);
    };

    @Override
    protected void initMessageHandler() {

    }

    private TopBarViewHolder.OnTopButtonClickedListener onTopButtonClickedListener = new TopBarViewHolder.OnTopButtonClickedListener() {
        @Override
        public void onLeftImgClicked() {
            doFinish();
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

        @Override
        public void onTitleClicked() {

        }
    };

    /**
     * The MAIN thread mode asks for delivery on the main thread, where txtTitle may be changed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DistrictEvent districtEvent){
        txtTitle.setText(districtEvent.getName());
        // The district id becomes the filter for every later request until another district is
        // chosen.
        typedesc = districtEvent.getId();
        // A new district starts its list from the first page
        stateRefresh = PullToRefreshBase.Mode.PULL_FROM_START;
        pageIndex = 0;
        request(240, true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the registration made in onCreate so the bus no longer holds this finished
        // activity.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
