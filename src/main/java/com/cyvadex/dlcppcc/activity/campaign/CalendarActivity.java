/*
 * Shows a month calendar with marked days and a list of entries for the selected day. On start it
 * runs request 235, which returns dates that get marked, and request 236, which returns entries
 * for selectData (today at first). Tapping a day or pulling down reruns 236 with the new date. The
 * 235 results are added to one shared JSONObject, keyed by date, and the calendar redraws. The 236
 * results replace the contents of huodongList and go to one of two adapters, chosen by whether the
 * user type is "1". Tapping an entry opens a detail screen chosen by its dictype.
 */
package com.cyvadex.dlcppcc.activity.campaign;

import android.os.Bundle;
import android.widget.ScrollView;

import cn.rongcloud.im.base.BaseActivity;
import cn.rongcloud.im.server.network.http.HttpException;

import com.cyvadex.common.library.webapi.vo.response.GetHuodongListRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetPersonalResumptionRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetYypxListARetInfo;
import com.cyvadex.common.ui.component.TopBarViewHolder;
import com.cyvadex.common.ui.view.MyListView;
import com.cyvadex.common.ui.view.calendar.CollapseCalendarView;
import com.cyvadex.common.ui.view.calendar.manager.CalendarManager;
import com.cyvadex.common.ui.view.pulltorefresh.PullToRefreshBase;
import com.cyvadex.common.ui.view.pulltorefresh.PullToRefreshScrollView;
import com.cyvadex.dlcppcc.R;
import com.cyvadex.dlcppcc.activity.resumption.ResumptionDetailActivity;
import com.cyvadex.dlcppcc.adapter.campaign.CampaignManagerAdapter;
import com.cyvadex.dlcppcc.adapter.campaign.CampaignNoticeAdapter;
import com.cyvadex.dlcppcc.service.CppccAction;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.joda.time.LocalDate;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CalendarActivity extends BaseActivity {

    private PullToRefreshScrollView pullToRefreshLayout;
    private ScrollView scrollLayout;
    private MyListView my_listview;

    private CampaignManagerAdapter adapter;
    private CampaignNoticeAdapter noticeAdapter;
    private List<GetHuodongListRetInfo.HuodongListItem> huodongList;

    private CollapseCalendarView calendarView;
    private CalendarManager mManager;
    private SimpleDateFormat sdf;
    /**
     * Map from date string to marker object, passed to the calendar. It is only added to and never
     * cleared, so each 235 response adds to the existing marks.
     */
    private JSONObject json;
    /**
     * Date sent with request 236. The yyyy-MM-dd sdf and joda's LocalDate.toString both write that
     * ISO form, so the initial value and later taps have the same shape.
     */
    private String selectData = "";

    private CppccAction action;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calendar_list);
        initView();
    }

    private void initView() {
        topBar = new TopBarViewHolder(this);
        topBar.setTitleContent(R.string.calendar_list_title);
        topBar.setOnTopButtonClickedListener(onTopButtonClickedListener);

        pullToRefreshLayout = (PullToRefreshScrollView) findViewById(R.id.pulltorefresh);
        pullToRefreshLayout.setOnRefreshListener(onRefreshListener);
        pullToRefreshLayout.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        scrollLayout = pullToRefreshLayout.getRefreshableView();
        my_listview = (MyListView) findViewById(R.id.my_listview);

        sdf = new SimpleDateFormat("yyyy-MM-dd");
        calendarView = (CollapseCalendarView) findViewById(R.id.calendar);
        // Opens in month view on today. The allowed range runs from the same day in year 100
        // (withYear sets the year, it does not subtract) to 100 years ahead.
        mManager = new CalendarManager(LocalDate.now(), CalendarManager.State.MONTH, LocalDate.now().withYear(100), LocalDate.now().plusYears(100));
        calendarView.setDateSelectListener(new CollapseCalendarView.OnDateSelect() {
            @Override
            public void onDateSelected(LocalDate date) {
                // Each tap stores the new date and reloads only the entry list through request
                // 236. The marks are left as they are.
                selectData = date.toString();
                showProgressDialog("");
                request(236, true);
            }
        });
        json = new JSONObject();
        calendarView.setArrayData(json);
        calendarView.init(mManager);
        selectData = sdf.format(new Date());
        huodongList = new ArrayList<GetHuodongListRetInfo.HuodongListItem>();
        huodongList = new ArrayList<>();

        // Only one of the two adapters is ever created. onSuccess for 236 repeats this same user
        // type test to reach the one that exists. For example, with usertype "1", noticeAdapter is
        // set and adapter stays null.
        if (eaApp.getCurUser().getUsertype().equals("1")) {
            noticeAdapter = new CampaignNoticeAdapter(CalendarActivity.this, huodongList);
            noticeAdapter.setOnCampaignNoticeListListener(noticeListListener);
            my_listview.setAdapter(noticeAdapter);
        } else {
            adapter = new CampaignManagerAdapter(CalendarActivity.this, huodongList, eaApp.getCurUser());
            adapter.setOnCampaignManagerListListener(managerListListener);
            my_listview.setAdapter(adapter);
        }

        action = new CppccAction(this);
        // One progress dialog covers both requests. Each successful branch dismisses it.
        showProgressDialog("");
        request(235, true);
        request(236, true);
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
        public void onRightTwoTmgClicked() {
        }

        @Override
        public void onRightTextClicked() {
        }

        @Override
        public void onTitleClicked() {

        }
    };


    private CampaignManagerAdapter.OnCampaignManagerListListener managerListListener = new CampaignManagerAdapter.OnCampaignManagerListListener() {

        @Override
        public void onItemClick(GetHuodongListRetInfo.HuodongListItem item) {
            // "HD" opens CampaignDetailActivity for a result with code 4. "LZ" copies the id,
            // condition and creator into a PersonalResumptionListItem and opens
            // ResumptionDetailActivity. Any other dictype does nothing.
            if (item.getDictype().equals("HD")) {
                doStartActivityForResult(CalendarActivity.this, CampaignDetailActivity.class, 4, "huodong", item);
            } else if (item.getDictype().equals("LZ")) {
                GetPersonalResumptionRetInfo.PersonalResumptionListItem itemLZ = new GetPersonalResumptionRetInfo.PersonalResumptionListItem();
                itemLZ.setU_res_mainoid(item.getU_activity_mainoid());
                itemLZ.setCondition(item.getCondition());
                itemLZ.setSys_createdby(item.getSys_createdby());
                doStartActivity(CalendarActivity.this, ResumptionDetailActivity.class, "item", itemLZ);
            }
        }

        @Override
        public void onDeleteClick(GetHuodongListRetInfo.HuodongListItem item) {
        }
    };

    private CampaignNoticeAdapter.OnCampaignNoticeListListener noticeListListener = new CampaignNoticeAdapter.OnCampaignNoticeListListener() {

        @Override
        public void onItemClick(GetHuodongListRetInfo.HuodongListItem item) {
            if (item.getDictype().equals("HD")) {
                // Same routing as the manager listener, except that this one starts the detail
                // screen with request code 0.
                doStartActivityForResult(CalendarActivity.this, CampaignDetailActivity.class, 0, "huodong", item);
            } else if (item.getDictype().equals("LZ")) {
                GetPersonalResumptionRetInfo.PersonalResumptionListItem itemLZ = new GetPersonalResumptionRetInfo.PersonalResumptionListItem();
                itemLZ.setU_res_mainoid(item.getU_activity_mainoid());
                itemLZ.setCondition(item.getCondition());
                itemLZ.setSys_createdby(item.getSys_createdby());
                doStartActivity(CalendarActivity.this, ResumptionDetailActivity.class, "item", itemLZ);

            }
        }

        @Override
        public void onDeleteClick(GetHuodongListRetInfo.HuodongListItem item) {
        }

    };

    private PullToRefreshBase.OnRefreshListener onRefreshListener = new PullToRefreshBase.OnRefreshListener() {

        @Override
        public void onRefresh(PullToRefreshBase refreshView) {
            // A pull only reruns the list request for the current selectData. The date marks from
            // 235 are not reloaded.
            request(236, true);
        }
    };


    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        Object result = null;
        switch (requestCode) {
            case 235: {
                result = action.get_YypxListA(eaApp.getCurUser());
                break;
            }
            case 236: {
                result = action.get_YypxListB(eaApp.getCurUser(), selectData);
                break;
            }
            default:
                break;
        }
        return result;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        super.onSuccess(requestCode, result);
        if (result != null) {
            switch (requestCode) {
                case 235:
                    GetYypxListARetInfo getYypxListARetInfo = (GetYypxListARetInfo) result;
                    if (getYypxListARetInfo.isSucc()) {
                        dismissProgressDialog("");
                        for (GetYypxListARetInfo.YypxListAInfo item : getYypxListARetInfo.getDataList()) {
                            // Each returned date becomes a key holding an object with an empty
                            // "selected" array. The try sits inside the loop, so a JSONException
                            // skips only that one date.
                            try {
                                JSONObject marK = new JSONObject();
                                marK.put("selected", new JSONArray());
                                json.put(item.getThedate(), marK);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        calendarView.setArrayData(json);
                        // Redraws the shown month, so the marked days show without paging away and back.
                        calendarView.populateLayout();
                    } else {
                        dismissProgressDialog(getYypxListARetInfo.getMsg());
                    }
                    break;
                case 236:
                    GetHuodongListRetInfo getHuodongListRetInfo = (GetHuodongListRetInfo) result;
                    if (getHuodongListRetInfo.isSucc()) {
                        dismissProgressDialog("");
                        // Clearing and refilling the same list keeps the instance the adapter was
                        // built with.
                        huodongList.clear();
                        huodongList.addAll(getHuodongListRetInfo.getDataList());
                        if (eaApp.getCurUser().getUsertype().equals("1")) {
                            noticeAdapter.setData(huodongList);
                        } else {
                            adapter.setData(huodongList);
                        }
                    } else {
                        dismissProgressDialog(getHuodongListRetInfo.getMsg());
                    }
                    // Stops the pull spinner whether or not the server reported success.
                    pullToRefreshLayout.onRefreshComplete();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        super.onFailure(requestCode, state, result);
        if (result != null) {
            switch (requestCode) {
                case 236:
                    // The spinner is stopped here only for request 236 with a non-null result.
                    // Anything else on failure is left to the super call.
                    pullToRefreshLayout.onRefreshComplete();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void initMessageHandler() {

    }

}
