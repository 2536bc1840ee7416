/*
 * Shows a pull-to-refresh, searchable list of activity and resumption rows. The title bar, buttons
 * and request parameters depend on the "from" extra, the current user's usertype, and the optional
 * sign-mode and category extras. requestList sends request 401 with the notice adapter for
 * usertype "1" and request 301 with the manager adapter for everyone else. doInBackground runs the
 * matching network call, and onSuccess either replaces or extends the shared huodongList before
 * passing it to the adapter. Search, category choice, pull gestures and several child-activity
 * results first reset pageIndex and stateRefresh, because doInBackground and onSuccess read those
 * fields.
 */
package com.cyvadex.dlcppcc.activity.campaign;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import cn.rongcloud.im.base.BaseActivity;
import cn.rongcloud.im.server.network.http.HttpException;

import com.cyvadex.common.library.util.ActivityCodeUtil;
import com.cyvadex.common.library.util.CommonUtils;
import com.cyvadex.common.library.webapi.base.CommonAsyncTaskRetInfoVO;
import com.cyvadex.common.library.webapi.vo.response.GetDisByNameRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetHuodongListRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetPersonalResumptionRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetSpecialPdfRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetUserPowerRetInfo;
import com.cyvadex.common.ui.component.AlertPopup;
import com.cyvadex.common.ui.component.TopBarViewHolder;
import com.cyvadex.common.ui.view.MyListView;
import com.cyvadex.common.ui.view.pulltorefresh.PullToRefreshBase;
import com.cyvadex.common.ui.view.pulltorefresh.PullToRefreshScrollView;
import com.cyvadex.dlcppcc.R;
import com.cyvadex.dlcppcc.activity.cppcc.PDFViewActivity;
import com.cyvadex.dlcppcc.activity.resumption.AddResumptionActivity;
import com.cyvadex.dlcppcc.activity.resumption.ResumptionDetailActivity;
import com.cyvadex.dlcppcc.adapter.campaign.CampaignManagerAdapter;
import com.cyvadex.dlcppcc.adapter.campaign.CampaignNoticeAdapter;
import com.cyvadex.dlcppcc.component.CampaignTypeHolderView;
import com.cyvadex.dlcppcc.service.CppccAction;

import java.util.ArrayList;
import java.util.List;

public class CampaignManagerActivity extends BaseActivity {
    /**
     * Supplies the title bar text; the hyzn, hdgl_cx and wypx entries read it without a null
     * check, so callers opening those entries must pass it.
     */
    private GetUserPowerRetInfo.UserPowerInfo titleInfo;
    private ImageView ivPlan;
    private PullToRefreshScrollView pullToRefreshLayout;
    private ScrollView scrollLayout;
    private CampaignTypeHolderView typeHolderView;
    private MyListView listview_campaign;
    private EditText search_input;
    /**
     * The one list behind both adapters and the paging logic: reloads clear and refill it,
     * load-more trims the trailing partial page and appends, and deletions remove currHuodong from
     * it.
     */
    private List<GetHuodongListRetInfo.HuodongListItem> huodongList;
    /**
     * Created only when usertype is not "1" and null otherwise, so the 301 and 305 handlers and
     * result code 4 use it unchecked; those paths are only reached by such users.
     */
    private CampaignManagerAdapter adapter;
    /**
     * Created only for usertype "1", and always paired with request 401.
     */
    private CampaignNoticeAdapter noticeAdapter;
    /**
     * Zero-based page sent with each list request; set to 0 before a full reload and to size / 30
     * before a load-more.
     */
    private int pageIndex = 0;
    /**
     * The row the last click or delete acted on; the 305 and 405 requests, their success handlers
     * and result code 4 all read it, so it must be set before the popup is confirmed.
     */
    private GetHuodongListRetInfo.HuodongListItem currHuodong;
    private CppccAction action;
    /**
     * One popup reused for every delete confirmation; its OK handler reads currHuodong.
     */
    private AlertPopup deletePopup;
    //刷新列表的状态
    private PullToRefreshBase.Mode stateRefresh = PullToRefreshBase.Mode.PULL_FROM_START;
    //用来区分来自哪个模块
    private String from_key = "";
    //是否是签到管理
    private boolean isSign = false;
    //首页传到详情中的类别
    private GetDisByNameRetInfo.DisListItem currType;
    //搜索的内容
    private String searchInputStr = "";

    /**
     * Stays empty until request 244 succeeds; the plan icon checks it to choose between opening
     * the PDF and showing a no-data toast.
     */
    private String pdfUrl = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_campaign_manager);
        // All setup, including the first list request, happens in initView.
        initView();
    }

    @Override
    protected void initMessageHandler() {
    }

    /**
     * Reads the launch extras first, because the title, buttons, plan icon and every later list
     * request depend on them; then builds the header and adapter and sends the first list request,
     * plus request 244 for wypx.
     */
    private void initView() {
        // The caller must supply "from", since it is compared with equals right below; keys other
        // than the four handled ones get no title text from this method.
        from_key = getIntent().getStringExtra("from");
        // Sign mode sends issign "3" or signstate "1" with list requests and, in the manager
        // adapter, blocks deleting HD rows.
        isSign = getIntent().getBooleanExtra("isSign", false);
        // Optional starting category; when present, its code filters the list and its name
        // replaces the default category label.
        currType = (GetDisByNameRetInfo.DisListItem) getIntent().getSerializableExtra("currType");
        titleInfo = (GetUserPowerRetInfo.UserPowerInfo) getIntent().getSerializableExtra("title");

        topBar = new TopBarViewHolder(this);
        // For hdgl_all the passed title wins; without one, the title falls back to the sign list
        // or notice heading depending on isSign.
        if(from_key.equals("hdgl_all")){
            if(titleInfo != null){
                topBar.setTitleContent(titleInfo.getTitle());
            }else{
                if (isSign) {
                    topBar.setTitleContent(R.string.sign_list_title);
                }else{
                    topBar.setTitleContent(R.string.campaign_notice_title);
                }
            }
        }else if(from_key.equals("hyzn")){
            //活动、会议、见面平台
            topBar.setTitleContent(titleInfo.getTitle());
            //usertype为2时在右上角显示添加按钮
            if (eaApp.getCurUser().getUsertype().equals("2")){
                // Only usertype "2" gets the add icon here, whereas hdgl_cx shows it to every
                // user.
                topBar.changeRightImgDrawable(R.drawable.main_activtiy_add_normal);
            }
        }else if(from_key.equals("hdgl_cx")){
            //活动查询
            topBar.setTitleContent(titleInfo.getTitle());
            // Shown to every user; onRightImgClicked sends usertype "1" to the hdgl_wy flow
            // instead.
            topBar.changeRightImgDrawable(R.drawable.main_activtiy_add_normal);
        }else if(from_key.equals("wypx")){
            //履职服务-各类培训-委员培训页面
            topBar.setTitleContent(titleInfo.getTitle());
            if(eaApp.getCurUser().getUsertype().equals("2")){
                topBar.changeRightImgDrawable(R.drawable.main_activtiy_add_normal);
            }
            // This second right icon opens CalendarActivity through onRightTwoTmgClicked.
            topBar.changeRightTwoImgDrawable(R.mipmap.calendar_img);
        }
        topBar.setOnTopButtonClickedListener(onTopButtonClickedListener);
        pullToRefreshLayout = findViewById(R.id.pulltorefresh);
        pullToRefreshLayout.setOnRefreshListener(onRefreshListener);
        // BOTH allows pulling from the top to reload and from the bottom to load more;
        // onRefreshListener tells the two apart by the current mode.
        pullToRefreshLayout.setMode(PullToRefreshBase.Mode.BOTH);
        scrollLayout = pullToRefreshLayout.getRefreshableView();
        typeHolderView = new CampaignTypeHolderView(CampaignManagerActivity.this);
        // The default label is set first and replaced below when a category was passed in.
        typeHolderView.setTypeName(R.string.campaign_manager_type_txt);
        typeHolderView.setOnCampaignTypeListener(typeListener);
        if (currType != null) {
            typeHolderView.setTypeName(currType.getCodename());
        }
        listview_campaign = findViewById(R.id.listview_campaign);
        LayoutInflater flater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View inputView = flater.inflate(R.layout.common_search_input_view, null);
        // The search box and the plan icon are added as a list header, so they sit inside the list
        // above the rows.
        listview_campaign.addHeaderView(inputView);
        ivPlan = inputView.findViewById(R.id.iv_plan);
        // The plan icon appears only for the wypx entry, which also fetches its PDF further down.
        if(from_key.equals("wypx")){
            ivPlan.setVisibility(View.VISIBLE);
        }else{
            ivPlan.setVisibility(View.GONE);
        }
        search_input = inputView.findViewById(R.id.search_input);
        TextView search_btn = inputView.findViewById(R.id.search_btn);
        search_btn.setOnClickListener(searchOnClickListener);
        huodongList = new ArrayList<GetHuodongListRetInfo.HuodongListItem>();
        // The adapter choice must match requestList: usertype "1" gets the notice adapter and
        // request 401, all others the manager adapter and request 301, and both wrap the same
        // huodongList.
        if (eaApp.getCurUser().getUsertype().equals("1")) {
            noticeAdapter = new CampaignNoticeAdapter(this, huodongList);
            noticeAdapter.setOnCampaignNoticeListListener(noticeListListener);
            listview_campaign.setAdapter(noticeAdapter);
        } else {
            adapter = new CampaignManagerAdapter(this, huodongList, eaApp.getCurUser());
            adapter.setOnCampaignManagerListListener(managerListListener);
            listview_campaign.setAdapter(adapter);
        }

        action = new CppccAction(CampaignManagerActivity.this);
        // The popup's OK button fires the delete request for currHuodong.
        deletePopup = new AlertPopup(this);
        deletePopup.setOnAlertListener(onDeleteListener);
        deletePopup.setOnDismissListener(onDismissListener);
        // The dialog shown here is dismissed in the 301 and 401 success handlers.
        showProgressDialog("");
        requestList();

        // Request 244 fetches the yearly plan PDF; its URL is stored only on success, so a tap
        // before the reply or after a failure shows the no-data toast.
        if(from_key.equals("wypx")){
            //如果是委员培训获取计划的PDF
            request(244,true);
            ivPlan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!TextUtils.isEmpty(pdfUrl)) {
                        // Opens the viewer with a fixed title and the stored URL as extras.
                        doStartActivity(CampaignManagerActivity.this, PDFViewActivity.class, "title", "全年培训计划", "url", pdfUrl);
                    } else {
                        CommonUtils.showToast(CampaignManagerActivity.this, "暂无数据", Toast.LENGTH_SHORT);
                    }
                }

            });
        }
    }

    /**
     * 搜索按钮
     */
    private View.OnClickListener searchOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The text is kept in searchInputStr and sent with every later list request, including
            // load-more pages, until another search changes it; an empty box sends an empty
            // string.
            searchInputStr = search_input.getText().toString();
            // A new search replaces the list from page 0 rather than appending to it.
            pageIndex = 0;
            stateRefresh = PullToRefreshBase.Mode.PULL_FROM_START;
            Log.d("CampaignMangerActivity", "onClick: " + v);
            Log.d("CampaignMangerActivity", "onClick: " + searchInputStr);
            showProgressDialog("");
            requestList();
        }
    };


    /**
     * Confirm handler for deletePopup; it acts on currHuodong, which the listener that opened the
     * popup set.
     */
    private AlertPopup.OnAlertListener onDeleteListener = new AlertPopup.OnAlertListener() {

        @Override
        public void onOk() {
            // The popup is closed before the request starts.
            deletePopup.dismiss();
            showProgressDialog("");
            // HD rows use the activity delete (305) and every other type the resumption delete
            // (405); the delete listeners only ever open the popup for HD or LZ rows.
            if (currHuodong.getDictype().equals("HD")) {
                request(305, true);
            } else {
                request(405, true);
            }

        }
    };

    /**
     * Row actions for users other than usertype "1": opens, edits and deletes both HD (activity)
     * and LZ (resumption) rows.
     */
    private CampaignManagerAdapter.OnCampaignManagerListListener managerListListener = new CampaignManagerAdapter.OnCampaignManagerListListener() {

        @Override
        public void onItemClick(GetHuodongListRetInfo.HuodongListItem item) {
            // Stored so that result code 4 can remove this row when the detail screen returns
            // RESULT_OK.
            currHuodong = item;
            if (item.getDictype().equals("HD")) {//活动
                // Request code 4: a RESULT_OK return removes the row locally instead of reloading.
                doStartActivityForResult(CampaignManagerActivity.this, CampaignDetailActivity.class, 4, "huodong", item, "from", from_key);
            } else if (item.getDictype().equals("LZ")) {//履职
                // The row is converted to the item type the resumption screens take, copying only
                // the id, condition and creator.
                GetPersonalResumptionRetInfo.PersonalResumptionListItem resumptionItem = new GetPersonalResumptionRetInfo.PersonalResumptionListItem();
                resumptionItem.setU_res_mainoid(item.getU_activity_mainoid());
                resumptionItem.setCondition(item.getCondition());
                resumptionItem.setSys_createdby(item.getSys_createdby());
                // Conditions 1, 4, 6 and 8 count as editable here, and only the creator opens the
                // editor with request 10; for example, condition "6" created by another user opens
                // the read-only ResumptionDetailActivity.
                if (resumptionItem.getCondition().equals("1") || resumptionItem.getCondition().equals("4") || resumptionItem.getCondition().equals("6") || resumptionItem.getCondition().equals("8")) {
                    if (resumptionItem.getSys_createdby().equals(eaApp.getCurUser().getUcml_useroid())) {
                        doStartActivityForResult(CampaignManagerActivity.this, AddResumptionActivity.class, 10, "item", resumptionItem);
                    } else {
                        doStartActivity(CampaignManagerActivity.this, ResumptionDetailActivity.class, "item", resumptionItem);
                    }
                } else {
                    doStartActivity(CampaignManagerActivity.this, ResumptionDetailActivity.class, "item", resumptionItem);
                }
            }
        }

        @Override
        public void onDeleteClick(GetHuodongListRetInfo.HuodongListItem item) {
            // An HD row can be deleted only outside sign mode, by its creator, and when its
            // condition is neither "3" nor "4"; otherwise the click does nothing and shows no
            // message.
            if (item.getDictype().equals("HD")) {
                if (!isSign && item.getSys_createdby().equals(eaApp.getCurUser().getUcml_useroid()) && !item.getCondition().equals("4") && !item.getCondition().equals("3")) {
                    currHuodong = item;
                    // Dims the window while the popup is showing.
                    setWindowAlpha(0.5f);
                    deletePopup.setValue(getResources().getString(R.string.campaign_manager_delete_hint));
                    deletePopup.showAtLocation(mContentView, Gravity.CENTER, 0, 0);
                }
            } else if (item.getDictype().equals("LZ")) {
                // LZ rows use the same editable conditions as onItemClick (1, 4, 6, 8) and must
                // belong to the current user.
                if ((item.getCondition().equals("1") || item.getCondition().equals("4") || item.getCondition().equals("6") || item.getCondition().equals("8")) && item.getSys_createdby().equals(eaApp.getCurUser().getUcml_useroid())) {
                    currHuodong = item;
                    setWindowAlpha(0.5f);
                    deletePopup.setValue(getResources().getString(R.string.campaign_manager_delete_hint));
                    deletePopup.showAtLocation(mContentView, Gravity.CENTER, 0, 0);
                }
            }
        }
    };

    /**
     * Row actions for usertype "1"; item clicks never set currHuodong here, and only LZ rows can
     * be deleted.
     */
    private CampaignNoticeAdapter.OnCampaignNoticeListListener noticeListListener = new CampaignNoticeAdapter.OnCampaignNoticeListListener() {

        @Override
        public void onItemClick(GetHuodongListRetInfo.HuodongListItem item) {
            if (item.getDictype().equals("HD")) {//活动
                // Request code 0: a RESULT_OK return reloads the list from page 0.
                doStartActivityForResult(CampaignManagerActivity.this, CampaignDetailActivity.class, 0, "huodong", item, "from", from_key);
            } else if (item.getDictype().equals("LZ")) {//履职
                GetPersonalResumptionRetInfo.PersonalResumptionListItem resumptionItem = new GetPersonalResumptionRetInfo.PersonalResumptionListItem();
                resumptionItem.setU_res_mainoid(item.getU_activity_mainoid());
                resumptionItem.setCondition(item.getCondition());
                resumptionItem.setSys_createdby(item.getSys_createdby());
                // For this user type only conditions 1 and 4 open the editor, a narrower set than
                // the 1, 4, 6, 8 used by the manager listener.
                if (resumptionItem.getCondition().equals("1") || resumptionItem.getCondition().equals("4")) {
                    if (resumptionItem.getSys_createdby().equals(eaApp.getCurUser().getUcml_useroid())) {
                        doStartActivityForResult(CampaignManagerActivity.this, AddResumptionActivity.class, 10, "item", resumptionItem);
                    } else {
                        doStartActivity(CampaignManagerActivity.this, ResumptionDetailActivity.class, "item", resumptionItem);
                    }
                } else {
                    doStartActivity(CampaignManagerActivity.this, ResumptionDetailActivity.class, "item", resumptionItem);
                }
            }
        }

        @Override
        public void onDeleteClick(GetHuodongListRetInfo.HuodongListItem item) {
            // HD rows cannot be deleted from this adapter; LZ rows can only in condition 1 or 4
            // and by their creator, matching onItemClick.
            if (item.getDictype().equals("LZ")) {
                if (item.getCondition().equals("1") || item.getCondition().equals("4")) {
                    if (item.getSys_createdby().equals(eaApp.getCurUser().getUcml_useroid())) {
                        currHuodong = item;
                        setWindowAlpha(0.5f);
                        deletePopup.setValue(getResources().getString(R.string.campaign_manager_delete_hint));
                        deletePopup.showAtLocation(mContentView, Gravity.CENTER, 0, 0);
                    }
                }
            }
        }
    };

    /**
     * 活动类别选择
     */
    private CampaignTypeHolderView.OnCampaignTypeListener typeListener = new CampaignTypeHolderView.OnCampaignTypeListener() {
        @Override
        public void onSelectedType() {
            // The current label is sent as REQUEST; the chosen category comes back under request
            // code 1 in the PUSH_MESSAGE extra.
            String typeName = typeHolderView.getTypeName();
            Intent intent = new Intent(CampaignManagerActivity.this, CampaignTypeActivity.class);
            intent.putExtra("REQUEST", typeName);
            // These flags are the reverse of the add flow in onRightImgClicked, which sets isAll
            // false and isAdd true.
            intent.putExtra("isAll", true);
            intent.putExtra("isAdd", false);
            intent.putExtra("typeName", "CV_HdTypeDesc");
            intent.putExtra("from", from_key);
            startActivityForResult(intent, 1);
            setAnim(ActivityCodeUtil.ANIM_RIGHT_LEFT);
        }
    };

    private PullToRefreshBase.OnRefreshListener onRefreshListener = new PullToRefreshBase.OnRefreshListener() {

        @Override
        public void onRefresh(PullToRefreshBase refreshView) {
            // Pulling from the top restarts at page 0. Pulling from the bottom asks for the first
            // page not fully shown (size / 30), so a deleted row or a failed load does not make it
            // skip rows, and the response handler then appends instead of replacing.
            if (refreshView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START) {
                stateRefresh = PullToRefreshBase.Mode.PULL_FROM_START;
                pageIndex = 0;
            } else {
                stateRefresh = PullToRefreshBase.Mode.PULL_FROM_END;
                // For example, 65 rows give page 2 (65 / 30); the success handler then drops the
                // five rows at indices 60 to 64 before appending page 2, so those five are not
                // duplicated.
                pageIndex = huodongList.size() / 30;
            }
            // No progress dialog is shown here; the pull indicator is stopped by onRefreshComplete
            // in onSuccess or onFailure.
            requestList();
        }
    };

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
            // The add target depends on entry and user: hdgl_cx becomes hdgl_wy for usertype "1",
            // hyzn becomes hyzn_add, and any other key, such as wypx, passes through unchanged.
            String fromKey = from_key;
            if (from_key.equals("hdgl_cx")) {
                if (eaApp.getCurUser().getUsertype().equals("1")) {
                    //J用户，调用为我预约----》hdgl_wy
                    fromKey = "hdgl_wy";
                }
            } else if (from_key.equals("hyzn")) {
                //活动添加的fromkey----hyzn_add
                fromKey = "hyzn_add";
            }
            Intent intent = new Intent(CampaignManagerActivity.this, CampaignTypeActivity.class);
            intent.putExtra("isAll", false);
            intent.putExtra("isAdd", true);
            intent.putExtra("typeName", "CV_HdTypeDesc");
            intent.putExtra("from", fromKey);
            // The reply is handled as code 3 in onActivityResult.
            startActivityForResult(intent, 3);
            setAnim(ActivityCodeUtil.ANIM_RIGHT_LEFT);
        }


        @Override
        public void onRightTextClicked() {


        }

        @Override
        public void onRightTwoTmgClicked() {
            doStartActivity(CampaignManagerActivity.this,CalendarActivity.class);
        }



        @Override
        public void onTitleClicked() {


        }
    };


    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        // Each code maps to one backend call; unknown codes return null, which onSuccess ignores.
        switch (requestCode) {
            case 244:
                return action.get_specialPdf(eaApp.getCurUser(), "wypx_pxjh");
            case 301://获取用户的自己预订的活动列表
                // The category filter and the sign flag default to empty strings when no category
                // is chosen or sign mode is off.
                String type = "";
                if (currType != null)
                    type = currType.getCodeid();
                String issign = "";
                if (isSign) {
                    // Sign mode sends "3" here but "1" as signstate in request 401, so the two
                    // endpoints use different codes for the same mode.
                    issign = "3";
                }
                // Sends the current pageIndex and searchInputStr, so callers must set both before
                // requestList; the last two arguments are always empty here.
                return action.getHuodongList(eaApp.getCurUser(), pageIndex, from_key, type, issign, searchInputStr, "", "");
            case 401://J用户的通知列表
                String codeid = "";
                if (currType != null)
                    codeid = currType.getCodeid();
                String signstate = "";
                if (isSign) {
                    signstate = "1";
                }
                return action.getHuodongNoticeList(eaApp.getCurUser(), pageIndex, from_key, codeid, signstate, searchInputStr);
            case 305://委员删除未签到的活动
                // Both deletes send the id of currHuodong, which the listeners set before the
                // popup opened.
                return action.deleteHuodong(eaApp.getCurUser(), currHuodong.getU_activity_mainoid());
            case 405://委员删除履职活动
                return action.deleteResumption(eaApp.getCurUser(), currHuodong.getU_activity_mainoid());
        }
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        super.onSuccess(requestCode, result);
        // A null result skips all handling, including dismissing the progress dialog and
        // completing the pull.
        if (result != null) {
            switch (requestCode) {
                case 244:
                    GetSpecialPdfRetInfo pdfRetInfo = (GetSpecialPdfRetInfo) result;
                    if (pdfRetInfo.isSucc()) {
                        // Only a successful reply sets pdfUrl; otherwise it stays empty.
                        pdfUrl = pdfRetInfo.getData();
                    }
                    break;

                case 301://获取用户的自己预订的活动列表
                    dismissProgressDialog("");
                    GetHuodongListRetInfo hdinfo = (GetHuodongListRetInfo) result;
                    if(from_key.equals("hyzn")){
                        // Only the hyzn entry shows the total count next to the category label.
                        typeHolderView.setNum(hdinfo.getTotalCount());
                    }
                    // stateRefresh, not the gesture itself, decides between replace and append, so
                    // every caller of requestList sets it first.
                    if (stateRefresh == PullToRefreshBase.Mode.PULL_FROM_START) {//下拉刷新
                        if (hdinfo.isSucc()) {
                            huodongList.clear();
                            // pageIndex takes the page the server reports rather than the one that
                            // was requested.
                            pageIndex = hdinfo.getDataPageIndex();
                            huodongList.addAll(hdinfo.getDataList());
                        } else {
                            // A failed reload still clears the list, leaving it empty with the
                            // server message shown.
                            huodongList.clear();
                            if (hdinfo != null)
                                CommonUtils.showToast(CampaignManagerActivity.this, hdinfo.getMsg(), Toast.LENGTH_LONG);
                        }
                    } else {
                        if (hdinfo.isSucc()) {//加载更多
                            int len = huodongList.size();
                            // yu is the size of the trailing partial page that onRefresh asked for
                            // again; it is removed before appending. For example, 65 rows give yu
                            // = 5, so indices 64 down to 60 go, leaving 60; a multiple of 30
                            // removes nothing.
                            int yu = huodongList.size() % 30;
                            if (yu > 0) {
                                // Removing from the end downward keeps each index len - i valid as
                                // the list shrinks.
                                for (int i = 1; i <= yu; i++) {
                                    huodongList.remove(len - i);
                                }
                            }
                            pageIndex = hdinfo.getDataPageIndex();
                            huodongList.addAll(hdinfo.getDataList());
                        } else {
                            // A failed load-more keeps the current rows and only updates pageIndex
                            // and shows the message.
                            if (hdinfo != null) {
                                pageIndex = hdinfo.getDataPageIndex();
                                CommonUtils.showToast(CampaignManagerActivity.this, hdinfo.getMsg(), Toast.LENGTH_LONG);
                            }
                        }
                    }
                    // adapter is non-null here because 301 is only sent for users other than
                    // usertype "1".
                    adapter.setData(huodongList);
                    pullToRefreshLayout.onRefreshComplete();
                    break;
                // Same replace and append logic as 301, but for usertype "1" and its
                // noticeAdapter; any change to the paging rules has to be made in both branches.
                case 401://j用户的通知列表
                    dismissProgressDialog("");
                    GetHuodongListRetInfo noticeinfo = (GetHuodongListRetInfo) result;
                    if(from_key.equals("hyzn")){
                        typeHolderView.setNum(noticeinfo.getTotalCount());
                    }
                    if (stateRefresh == PullToRefreshBase.Mode.PULL_FROM_START) {//下拉刷新
                        if (noticeinfo.isSucc()) {
                            huodongList.clear();
                            pageIndex = noticeinfo.getDataPageIndex();
                            huodongList.addAll(noticeinfo.getDataList());
                        } else {
                            huodongList.clear();
                            if (noticeinfo != null)
                                CommonUtils.showToast(CampaignManagerActivity.this, noticeinfo.getMsg(), Toast.LENGTH_LONG);
                        }
                    } else {
                        if (noticeinfo.isSucc()) {//加载更多
                            int len = huodongList.size();
                            int yu = huodongList.size() % 30;
                            if (yu > 0) {
                                for (int i = 1; i <= yu; i++) {
                                    huodongList.remove(len - i);
                                }
                            }
                            pageIndex = noticeinfo.getDataPageIndex();
                            huodongList.addAll(noticeinfo.getDataList());
                        } else {
                            if (noticeinfo != null) {
                                pageIndex = noticeinfo.getDataPageIndex();
                                CommonUtils.showToast(CampaignManagerActivity.this, noticeinfo.getMsg(), Toast.LENGTH_LONG);
                            }
                        }
                    }
                    // noticeAdapter exists here because 401 is only sent for usertype "1".
                    noticeAdapter.setData(huodongList);
                    pullToRefreshLayout.onRefreshComplete();
                    break;
                // Only the manager adapter can lead here, since the notice listener never opens
                // the popup for HD rows, so adapter is set.
                case 305://删除成功
                    CommonAsyncTaskRetInfoVO retInfo = (CommonAsyncTaskRetInfoVO) result;
                    if (retInfo.isSucc()) {
                        dismissProgressDialog(retInfo.getMsg());
                        // Removes the row locally without reloading; List.remove(Object) drops the
                        // first element equal to currHuodong.
                        huodongList.remove(currHuodong);
                        adapter.setData(huodongList);
                    } else {
                        // On failure the server message is passed to dismissProgressDialog, just
                        // as on success, and the list is left unchanged.
                        dismissProgressDialog(retInfo.getMsg());
                    }
                    break;
                case 405://删除成功
                    CommonAsyncTaskRetInfoVO resumptionRetInfo = (CommonAsyncTaskRetInfoVO) result;
                    if (resumptionRetInfo.isSucc()) {
                        dismissProgressDialog(resumptionRetInfo.getMsg());
                        huodongList.remove(currHuodong);
                        // LZ deletes can come from either adapter, so this branch checks which one
                        // exists.
                        if (adapter != null) {
                            adapter.setData(huodongList);
                        } else {
                            noticeAdapter.setData(huodongList);
                        }
                    } else {
                        dismissProgressDialog(resumptionRetInfo.getMsg());
                    }
                    break;
            }
        }
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        super.onFailure(requestCode, state, result);
        // Failed list loads only stop the pull indicator here; rows, pageIndex and the progress
        // dialog are not touched.
        if (result != null) {
            switch (requestCode) {
                case 301://获取用户的自己预订的活动列表
                    pullToRefreshLayout.onRefreshComplete();
                    break;
                case 401://j用户的通知列表
                    pullToRefreshLayout.onRefreshComplete();
                    break;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, such as RESULT_CANCELED, changes nothing.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Code 0 comes from a notice row opening CampaignDetailActivity.
                case 0://通知详情
                    pageIndex = 0;
                    stateRefresh = PullToRefreshBase.Mode.PULL_FROM_START;
                    showProgressDialog("");
                    requestList();
                    break;
                case 1://活动类别选择
                    // The picker must return a DisListItem under PUSH_MESSAGE; from then on it is
                    // the filter for every request doInBackground builds.
                    currType = (GetDisByNameRetInfo.DisListItem) data.getSerializableExtra("PUSH_MESSAGE");
                    typeHolderView.setTypeName(currType.getCodename());
                    stateRefresh = PullToRefreshBase.Mode.PULL_FROM_START;
                    pageIndex = 0;
                    showProgressDialog("");
                    requestList();
                    break;
                // After adding, the first page of the list is reloaded.
                case 3://添加
                    pageIndex = 0;
                    stateRefresh = PullToRefreshBase.Mode.PULL_FROM_START;
                    showProgressDialog("");
                    requestList();
                    break;
                case 4://预约的删除
                    // Code 4 comes from a manager row opening CampaignDetailActivity; on RESULT_OK
                    // the row that onItemClick stored in currHuodong is removed locally instead of
                    // reloading the list.
                    huodongList.remove(currHuodong);
                    adapter.setData(huodongList);
                    break;
                // After a resumption is edited, the first page of the list is reloaded.
                case 10://履职
                    pageIndex = 0;
                    stateRefresh = PullToRefreshBase.Mode.PULL_FROM_START;
                    showProgressDialog("");
                    requestList();
                    break;
            }
        }
    }

    /**
     * Loads the list with the request that fits the user's adapter: 401 for a member (usertype
     * "1"), 301 for everyone else.
     */
    private void requestList() {
        // Callers set pageIndex and stateRefresh, and show the progress dialog for full reloads,
        // before calling this.
        request(eaApp.getCurUser().getUsertype().equals("1") ? 401 : 301, true);
    }
}
