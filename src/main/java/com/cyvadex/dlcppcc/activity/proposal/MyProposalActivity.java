/*
 * Lists the current user's proposals and lets the user narrow them by status and title. onCreate
 * reads the "from" extra into fromType, which picks the top-bar title and is sent with every list
 * query. Request 513 fetches the list and request 514 fetches the status codes for the spinner;
 * doInBackground runs each one through CppccAction, and onSuccess or onFailure handles the reply.
 * The status and title fields are shared state: the spinner and the search button set them, and
 * each later 513 request reads them. Tapping a row opens ProposalDetailActivity for that proposal.
 */
package com.cyvadex.dlcppcc.activity.proposal;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import cn.rongcloud.im.base.BaseActivity;
import cn.rongcloud.im.server.network.http.HttpException;

import com.cyvadex.common.library.webapi.vo.response.GetProposalAllListRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetProposalCodeListRetInfo;
import com.cyvadex.common.ui.component.TopBarViewHolder;
import com.cyvadex.common.ui.view.MyListView;
import com.cyvadex.common.ui.view.pulltorefresh.PullToRefreshBase;
import com.cyvadex.common.ui.view.pulltorefresh.PullToRefreshScrollView;
import com.cyvadex.dlcppcc.R;
import com.cyvadex.dlcppcc.adapter.proposal.MyProposalManagerAdapter;
import com.cyvadex.dlcppcc.service.CppccAction;

import java.util.ArrayList;
import java.util.List;

public class MyProposalActivity extends BaseActivity {
    /**
     * Filled in parallel with spinValueList by the 514 reply, so index i of one list pairs with
     * index i of the other: keys are sent to the server, values are shown in the spinner.
     */
    private   List<String> spinKeyList=new ArrayList<>();
    private   List<String> spinValueList=new ArrayList<>();


    private CppccAction action;
    //搜索区域
    private LinearLayout search_ares;
    private MyListView listview_campaign;
    private PullToRefreshScrollView pullToRefreshLayout;
    private ScrollView scrollLayout;


    private Button searchBtn;
    private CheckBox radio;
    private EditText titleEd;
    private Spinner select_list;
    private TextView select_list_ET;
    /**
     * Copied once from the launching intent's "from" extra; it selects the title and is passed
     * unchanged to every 513 query.
     */
    private String fromType;

    /**
     * Both start empty, so the first 513 request sends no status or title filter; they change only
     * through the spinner and the search button.
     */
    private String status = "";
    private String title = "";

    private MyProposalManagerAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_proposal);
        action = new CppccAction(this);
        fromType = getIntent().getStringExtra("from");
        initView();
        initData();
    }

    private void initView() {
        topBar = new TopBarViewHolder(this);
        // Only "1" to "4" set a title; any other value leaves the top bar's default title in
        // place.
        if(fromType.equals("1")) {
            topBar.setTitleContent(getResources().getString(R.string.my_proposal_title));
        }else if(fromType.equals("2")){
            topBar.setTitleContent(getResources().getString(R.string.proposal_menu_main));
        }else  if(fromType.equals("3")){
            topBar.setTitleContent(getResources().getString(R.string.proposal_menu_secondment));
        }else  if(fromType.equals("4")) {
            topBar.setTitleContent(getResources().getString(R.string.proposal_menu_key));
        }
        // The right-hand icon becomes a search glyph; tapping it shows or hides search_ares (see
        // onRightImgClicked).
        topBar.changeRightImgDrawable(R.drawable.ic_search_black_24dp);
        topBar.setOnTopButtonClickedListener(onTopButtonClickedListener);

        search_ares = findViewById(R.id.search_ares);
        listview_campaign = findViewById(R.id.listview_campaign);
        pullToRefreshLayout = findViewById(R.id.pulltorefresh);
        searchBtn = findViewById(R.id.searchBtn);
        titleEd = findViewById(R.id.titleEd);

        select_list_ET =findViewById(R.id.select_list_ET);

        radio = findViewById(R.id.radio);
        select_list = findViewById(R.id.select_list);
        select_list.setOnItemSelectedListener(selectListOnClick);
        // The spinner stays hidden behind the select_list_ET text until the user taps that text.
        select_list.setVisibility(View.GONE);
        searchBtn.setOnClickListener(onclick);
        select_list_ET.setOnClickListener(etOnclick);
    }

    private void initData() {
        showProgressDialog("");
        // Both requests share the one progress dialog shown above, and the handler for each reply
        // dismisses it.
        request(513, true);
        request(514,true);
    }

    private View.OnClickListener onclick= new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            showProgressDialog("");
            // The title is read only when the button is pressed, so text typed without pressing
            // search is not sent; the status chosen in the spinner is sent along with it.
            title = titleEd.getText().toString();
            request(513, true);
        }
    };

    private View.OnClickListener etOnclick= new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Swaps the placeholder text for the real spinner, and performClick opens its
            // drop-down at once so one tap is enough.
            select_list_ET.setVisibility(View.GONE);
            select_list.setVisibility(View.VISIBLE);
            select_list.performClick();

        }
    };

    private   AdapterView.OnItemSelectedListener selectListOnClick = new AdapterView.OnItemSelectedListener(){

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // The position indexes spinKeyList because the spinner's adapter is built from
            // spinValueList in the same order; for example, if the reply held entries (k "a", val
            // "A") and (k "b", val "B"), choosing the second row sets status to "b".
            status=spinKeyList.get(position);

        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    };

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        switch (requestCode) {
            case 513:
                // The query combines the current user, fromType, and the status and title fields
                // as they stand when the request runs.
                return action.get_Proposal_qbta(eaApp.getCurUser(),fromType,status,title);
            case 514:
                return action.get_Proposal_tazt();
            default:
                return null;
        }
    }

    @Override
    protected void initMessageHandler() {

    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        super.onSuccess(requestCode, result);
        if (result == null) return;
        switch (requestCode) {
            case 513:
                GetProposalAllListRetInfo proposalAllListRetInfo= (GetProposalAllListRetInfo) result;
                List<GetProposalAllListRetInfo.PropodslListInfo> list=proposalAllListRetInfo.getDataList();
                // A new adapter replaces the old one on every reply, so each search shows only the
                // latest results instead of adding them to earlier ones.
                adapter = new MyProposalManagerAdapter(MyProposalActivity.this, list);
                adapter.setOnCampaignManagerListListener(managerListListener);
                listview_campaign.setAdapter(adapter);

                // An empty list closes the dialog with the server's message, which the user sees
                // in place of a blank screen.
                if(list.size()>0) {
                    dismissProgressDialog("");
                }else{
                    dismissProgressDialog(proposalAllListRetInfo.getMsg());
                }

                break;
            case 514:
                List<GetProposalCodeListRetInfo.PropodslListInfo> arrayList= ((GetProposalCodeListRetInfo) result).getData();
                // Each code adds its display value and its key at the same index, which keeps the
                // two lists aligned for the lookup in onItemSelected.
                for (int i=0;arrayList.size()>i;i++){
                    spinValueList.add(arrayList.get(i).getVal());
                    spinKeyList.add(arrayList.get(i).getK());
                }
                final List<String> testlist=new ArrayList<>();
                testlist.add("");
                final ArrayAdapter<String> adapter = new ArrayAdapter<>(this,
                        android.R.layout.simple_spinner_item, spinValueList);

                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

                // The spinner gets its entries only here, so until the 514 reply arrives it has
                // nothing to choose from.
                select_list.setAdapter(adapter);
                dismissProgressDialog("");
                break;
        }
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        super.onFailure(requestCode, state, result);
        if (result == null) return;
        switch (requestCode) {
            // For a failed list query the result is still read as GetProposalAllListRetInfo, so
            // its message can be shown when the dialog closes.
            case 513:
                GetProposalAllListRetInfo retInfo = (GetProposalAllListRetInfo) result;
                dismissProgressDialog(retInfo.getMsg());
                break;
            case 514:
                dismissProgressDialog("");
                break;
        }
    }

    private MyProposalManagerAdapter.OnCampaignManagerListListener managerListListener=new MyProposalManagerAdapter.OnCampaignManagerListListener()
    {
        @Override
        public void onItemClick(GetProposalAllListRetInfo.PropodslListInfo item) {
            // Passes the row's proposal id, plus isSign set to true, to the detail screen.
            doStartActivity(MyProposalActivity.this, ProposalDetailActivity.class, "proposalId",item.getProposalId(),"isSign",true);
            Log.d("MyProposalActivty", "onItemClick: ");
        }
    };



    private TopBarViewHolder.OnTopButtonClickedListener onTopButtonClickedListener = new TopBarViewHolder.OnTopButtonClickedListener() {

        @Override
        public void onLeftTxtClicked() {

        }

        @Override
        public void onLeftImgClicked() {
            doFinish();
        }

        @Override
        public void onTitleClicked() {

        }

        @SuppressLint("WrongConstant")
        @Override
        public void onRightImgClicked() {
            // Each tap toggles the search area between visible and gone.
            if (search_ares.getVisibility() == View.GONE) {
                search_ares.setVisibility(View.VISIBLE);
            } else {
                search_ares.setVisibility(View.GONE);
            }
        }

        @Override
        public void onRightTextClicked() {

        }

        @Override
        public void onRightTwoTmgClicked() {

        }

    };

    private PullToRefreshBase.OnRefreshListener onRefreshListener = new PullToRefreshBase.OnRefreshListener() {
        @Override
        public void onRefresh(PullToRefreshBase refreshView) {
            PullToRefreshBase.Mode stateRefresh = refreshView.getCurrentMode();
            if (stateRefresh == PullToRefreshBase.Mode.PULL_FROM_START) {
            }
        }


    };

}
