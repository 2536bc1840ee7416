/*
 * Shows one tab for each category fetched with request 227, and lets the fragment in each tab
 * load, search and delete entries through this activity. A fragment asks through onChanged: code 9
 * starts a list request and code 12 starts a delete. The activity adds 1000 times the current tab
 * index to the request code, so when the reply arrives it can strip the tab back out and pass the
 * result to that tab's fragment with sendMsg. Users of type "1" get the personal list (406), and
 * other users get the manager list (306). The add button opens CampaignTypeActivity for the
 * current tab, and any RESULT_OK sends code 9 to that tab.
 */
package com.cyvadex.dlcppcc.activity.resumption;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import cn.rongcloud.im.base.BaseActivity;
import cn.rongcloud.im.base.BaseFragment;
import cn.rongcloud.im.server.network.http.HttpException;

import com.cyvadex.common.library.util.ActivityCodeUtil;
import com.cyvadex.common.library.webapi.base.CommonAsyncTaskRetInfoVO;
import com.cyvadex.common.library.webapi.vo.response.GetDisByNameRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetDisByNameRetInfo.DisListItem;
import com.cyvadex.common.library.webapi.vo.response.GetPersonalResumptionRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetUserPowerRetInfo.UserPowerInfo;
import com.cyvadex.common.ui.component.TabLayoutHelper;
import com.cyvadex.common.ui.component.TopBarViewHolder;
import com.cyvadex.dlcppcc.R;
import com.cyvadex.dlcppcc.activity.campaign.CampaignTypeActivity;
import com.cyvadex.dlcppcc.adapter.resumption.WriteTabListAdapter;
import com.cyvadex.dlcppcc.service.CppccAction;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragments reach this activity through onChanged, and replies go back to them through each
 * fragment's onStateChanged.
 */
public class WriteFragmentListActivity extends BaseActivity implements BaseFragment.CallBacks{
    private ViewPager viewpager;
    private WriteTabListAdapter mTabListAdapter;
    private TabLayout mTabLayout;
    private TabLayoutHelper mTabLayoutHelper;
    private CppccAction action;
    /**
     * Categories in tab order. Index i is both the ViewPager page and the thousands part of that
     * tab's request codes.
     */
    private List<DisListItem> tabList;
    private RelativeLayout linear_tab;
    private UserPowerInfo titleInfo;
    /**
     * Page number and search text for the next 306 or 406 request. Each code 9 message from a
     * fragment overwrites both.
     */
    private int pageIndex = 0;
    /**
     * Entry named by the last code 12 message, which request 405 deletes.
     */
    private GetPersonalResumptionRetInfo.PersonalResumptionListItem deleteResumption;
    private String tableName = "CV_LzTypeDesc";
    private String from_key = "";
    private String searchInputStr="";
    /**
     * Read from the "PUSH_MESSAGE" extra, 0 if absent. The value 7 changes which argument of a
     * list request carries the tab's category code.
     */
    private int meetType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_tab2);
        initView();
    }

    private void initView(){
        from_key = getIntent().getStringExtra("from");
        meetType = getIntent().getIntExtra("PUSH_MESSAGE",0);
        titleInfo = (UserPowerInfo)getIntent().getSerializableExtra("title");
        //绑定头部按钮点击事件
        topBar = new TopBarViewHolder(this);
        topBar.changeRightImgDrawable(R.drawable.main_activtiy_add_normal);
        // With a title extra, its text is used. Without one, the title comes from the "from" key,
        // so from_key must be non-null, and a key other than the five listed leaves the title
        // unset by this code.
        if (titleInfo != null) {
            topBar.setTitleContent(titleInfo.getTitle());
        } else {
            if (from_key.equals("wyta")){
                topBar.setTitleContent(getResources().getString(R.string.resumption_type_one));
            }else if (from_key.equals("sqmy")){
                topBar.setTitleContent(getResources().getString(R.string.resumption_type_two));
            }else if (from_key.equals("yzjy")){
                topBar.setTitleContent(getResources().getString(R.string.member_writing_title));
            }else if (from_key.equals("wysz")){
                topBar.setTitleContent(getResources().getString(R.string.resumption_type_three));
            }else if (from_key.equals("xzlz")) {
                topBar.setTitleContent(getResources().getString(R.string.resumption_record_title));
            }
        }
        topBar.setOnTopButtonClickedListener(onTopButtonClickedListener);

        linear_tab = (RelativeLayout) findViewById(R.id.linear_tab);
        mTabLayout = (TabLayout) findViewById(R.id.tableLayout);
        viewpager = (ViewPager) findViewById(R.id.viewpager);
        action = new CppccAction(this);
        tabList = new ArrayList<DisListItem>();
        //初始化数据
        showProgressDialog("");
        // Fetches the categories for from_key. The tabs are built only once they arrive.
        request(227,true);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Only the fragment of the given tab receives the message. The other tabs get nothing.
     */
    private void sendMsg(int i,int item) {
        Message msg = new Message();
        msg.what = i;
        Bundle b = new Bundle();
        b.putString("tableName", tableName);
        b.putSerializable("typedesc", item);
        msg.setData(b);
        // Needs addTab to have run, since mTabListAdapter is created there. The adapter's
        // fragments list is indexed by the same tab position.
        mTabListAdapter.fragments.get(item).onStateChanged(msg);
    }

    private void sendMsg(GetPersonalResumptionRetInfo result,int i,int item) {
        Message msg = new Message();
        msg.what = i;
        Bundle b = new Bundle();
        // The whole reply goes under "news_result" for the fragment to unpack.
        b.putSerializable("news_result", result);
        msg.setData(b);
        mTabListAdapter.fragments.get(item).onStateChanged(msg);
    }

    @Override
    protected void initMessageHandler() {

    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        // The thousands of a 306, 405 or 406 request code are the tab that asked.
        switch (requestCode % 1000) {
            case 227:
                return action.getDisByName("interface_public.asmx/get_Dic_LZ", eaApp.getCurUser(),from_key);
            case 306:
                String type1="";
                String type2="";
                // Example: for request 1306 with meetType 7, type1 is "7" and type2 is tab 1's
                // code. With any other meetType, type1 is tab 1's code and type2 stays empty.
                if (meetType == 7){
                    type1=meetType+"";
                    type2 = tabList.get(requestCode / 1000).getCodeid();
                }else {
                    type1 = tabList.get(requestCode / 1000).getCodeid();
                }
                return action.getResumptionManagerList(eaApp.getCurUser(),pageIndex,type1,type2,from_key,searchInputStr);
            case 405:
               // No tab index is read here, because the entry comes from deleteResumption.
               return action.deleteResumption(eaApp.getCurUser(), deleteResumption.getU_res_mainoid());
            case 406:
                String param3="";
                String param4="";
                if (meetType == 7){
                    param3=meetType+"";
                    param4 = tabList.get(requestCode / 1000).getCodeid();
                }else {
                    param3 = tabList.get(requestCode / 1000).getCodeid();
                }
                // Takes the same arguments as 306, but fetches the personal list that users of
                // type "1" ask for.
                return action.getPersonalResumptionList(eaApp.getCurUser(), pageIndex,param3,param4,from_key,searchInputStr);
        }
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        super.onSuccess(requestCode, result);
        if(result != null){
            switch (requestCode % 1000) {

                case 227:
                    GetDisByNameRetInfo getDisByNameRetInfo = (GetDisByNameRetInfo) result;
                    if (getDisByNameRetInfo.isSucc()) {
                        dismissProgressDialog("");
                        // Replaces the categories, then builds the tabs. A failed reply shows the
                        // server's message instead, and no tabs are built.
                        tabList.clear();
                        for (DisListItem item : getDisByNameRetInfo.getDataList()) {
                            tabList.add(item);
                        }
                        addTab();
                    } else {
                        dismissProgressDialog(getDisByNameRetInfo.getMsg());
                    }
                    break;
                case 306:
                    // Both list requests hand their result to the asking tab with code 7, whether
                    // or not it reports success.
                    sendMsg((GetPersonalResumptionRetInfo) result,7,requestCode / 1000);
                    break;
                case 405:
                    CommonAsyncTaskRetInfoVO resultDelete= (CommonAsyncTaskRetInfoVO)result;
                    if(resultDelete.isSucc()){
                        // The server's message is shown on success as well as on failure.
                        dismissProgressDialog(resultDelete.getMsg());
                        // After a successful delete, code 12 is sent back to the asking tab with
                        // no payload.
                        sendMsg(12,requestCode / 1000);
                    }else{
                        dismissProgressDialog(resultDelete.getMsg());
                    }
                    break;
                case 406:
                    sendMsg((GetPersonalResumptionRetInfo) result,7,requestCode / 1000);
                    break;
            }
        }
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        super.onFailure(requestCode, state, result);
        if(result != null){
            switch (requestCode % 1000) {
                case 306:
                case 406:
                    // A failed list request is reported to the asking tab, using code 8.
                    sendMsg(8,requestCode / 1000);
                    break;
            }
        }
    }

    private void addTab() {
        // With no categories no adapter is created. With exactly one, the tab strip keeps the
        // visibility the layout gives it.
        if (tabList.size() > 0) {
            if (tabList.size() > 1) {
                linear_tab.setVisibility(View.VISIBLE);
            }
            mTabListAdapter = new WriteTabListAdapter(this, tabList);
            viewpager.setAdapter(mTabListAdapter);
            mTabLayoutHelper = new TabLayoutHelper(mTabLayout, viewpager);
            mTabLayoutHelper.setAutoAdjustTabModeEnabled(true);
            // A limit equal to the tab count keeps every page retained once it is created, so a
            // fragment is not destroyed when the user moves to another tab.
            viewpager.setOffscreenPageLimit(tabList.size());
            mTabLayout.setupWithViewPager(viewpager);
        }
    }

    @Override
    public void onDestroy() {
        // The helper is released before super.onDestroy tears down the activity.
        if (mTabLayoutHelper != null) {
            mTabLayoutHelper.release();
            mTabLayoutHelper = null;
        }
        super.onDestroy();
    }

    private TopBarViewHolder.OnTopButtonClickedListener onTopButtonClickedListener = new TopBarViewHolder.OnTopButtonClickedListener() {
        @Override
        public void onLeftImgClicked() {
            doFinish();
        }

        @Override
        public void onRightImgClicked() {
            // Reads the current tab: before the categories come, or without any, there is none.
            if (tabList.isEmpty()) {
                return;
            }
            // The current tab's category code goes to CampaignTypeActivity under "REQUEST".
            String type = tabList.get(viewpager.getCurrentItem()).getCodeid();
            Intent intent = new Intent(WriteFragmentListActivity.this, CampaignTypeActivity.class);
            intent.putExtra("REQUEST", type);
            intent.putExtra("isAll", false);
            intent.putExtra("isAdd", true);
            intent.putExtra("typeName", "CV_LzTypeDesc");
            intent.putExtra("from", from_key);
            intent.putExtra("meetType", meetType);
            // onActivityResult does not check request code 10; it reacts to any RESULT_OK.
            startActivityForResult(intent, 10);
            setAnim(ActivityCodeUtil.ANIM_RIGHT_LEFT);
        }

        @Override
        public void onRightTextClicked() {
        }

        @Override
        public void onTitleClicked() {
        }

        @Override
        public void onLeftTxtClicked() {

        }

        @Override
        public void onRightTwoTmgClicked() {

        }
    };
    @Override
    public void onChanged(Message msg) {
        if (msg!=null){
            if (msg.what == 9){
                Bundle b = msg.getData();
                // Code 9 carries the fragment's paging and search state, and the next list request
                // reads them from these fields.
                boolean isShow = b.getBoolean("isShow");
                pageIndex  = b.getInt("pageIndex");
                searchInputStr  = b.getString("searchInputStr");
                if (isShow){
                    showProgressDialog("");
                }

                // The request is tagged with the tab shown now. Example: on tab 2, a user of type
                // "1" sends 2406 and any other user sends 2306.
                if (eaApp.getCurUser().getUsertype().equals("1")){
                    request(406 + 1000 * viewpager.getCurrentItem(),true);
                }else{
                    request(306 + 1000 * viewpager.getCurrentItem(),true);
                }
            }else if (msg.what == 12){
                Bundle b = msg.getData();
                // Code 12 names the entry to delete under "item". The tab shown now is encoded in
                // the request code so that tab gets the reply.
                deleteResumption  = (GetPersonalResumptionRetInfo.PersonalResumptionListItem) b.getSerializable("item");
                showProgressDialog("");
                request(405 + 1000 * viewpager.getCurrentItem(),true);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case Activity.RESULT_OK:
                // Any RESULT_OK sends code 9 to the tab shown now, carrying tableName and the tab
                // index.
                sendMsg(9,viewpager.getCurrentItem());
                break;
            default:
                break;
        }
    }
}
