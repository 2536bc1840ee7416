/*
 * Loads a user's proposal statistics and shows them, with three fixed menus, as four grids of
 * tiles. onCreate binds the views and then starts request 512, which doInBackground maps to the
 * statistics call for the current user. onSuccess turns the four counts into proposalNumList, and
 * once that list holds four entries initModel builds the bean lists from resource arrays, attaches
 * the grid adapters and sizes each container to its rows. Taps in the "my" grid open
 * MyProposalActivity with a "from" code chosen by the tile's key, and the top bar's left image
 * closes the screen.
 */
package com.cyvadex.dlcppcc.activity.proposal;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.util.Log;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.rongcloud.im.base.BaseActivity;
import cn.rongcloud.im.server.network.http.HttpException;

import com.cyvadex.common.library.webapi.vo.response.GetProposalListRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetProposalRetInfo;
import com.cyvadex.common.ui.component.TopBarViewHolder;
import com.cyvadex.common.ui.view.MyGridView;
import com.cyvadex.dlcppcc.R;
import com.cyvadex.dlcppcc.adapter.proposal.ProposalAllModelAdapter;
import com.cyvadex.dlcppcc.adapter.proposal.ProposalModelAdapter;
import com.cyvadex.dlcppcc.adapter.proposal.ProposalNumModelAdapter;
import com.cyvadex.dlcppcc.adapter.proposal.ProposalWorkModelAdapter;
import com.cyvadex.dlcppcc.service.CppccAction;

import java.util.ArrayList;
import java.util.List;

public class ProposalActivity extends BaseActivity {

    private LinearLayout linear_model0,linear_model,linear_model2,linear_model3;
    private MyGridView gridview_model0,gridview_model,gridview_model2,gridview_model3;
    private ProposalAllModelAdapter allAdapter;
    private ProposalModelAdapter adapter;
    private ProposalWorkModelAdapter workAdapter;
    private ProposalNumModelAdapter numAdapter;
    /**
     * Scratch holders shared by the four sections of initModel; each section overwrites them, so
     * their values only make sense inside that method.
     */
    private TypedArray modelTypeArray = null;
    private String[] modelKeyArray = null;
    private String[] modelValueArray = null;
    /**
     * Backing lists for the four grids, all created in initModel and read by the matching
     * setModelHeight method.
     */
    private List<GetProposalRetInfo.ProposalNumPowerInfo> proposalNumPowerInfo;
    private List<GetProposalRetInfo.ProposalPowerInfo> proposalPowerInfo;
    private List<GetProposalRetInfo.ProposalAllPowerInfo> proposalAllPowerInfo;
    private List<GetProposalRetInfo.ProposalWorkPowerInfo> proposalWorkPowerInfo;
    private TextView textTv;
    private CppccAction action;
    /**
     * Filled by onSuccess in a fixed order (all, waiting, filing, completed) and matched by index
     * to the proposal_num key and title arrays, so the order of the adds matters.
     */
    private List<String> proposalNumList = new ArrayList<>();

    @Override
    protected void initMessageHandler() {
        
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_proposal);
        // Must exist before initData starts request 512, because doInBackground calls it.
        action = new CppccAction(this);
        // initView has to run first, since initData writes the greeting into textTv.
        initView();
        initData();
    }

    private void initView() {
        linear_model0 = (LinearLayout) findViewById(R.id.linear_model0);
        linear_model = (LinearLayout) findViewById(R.id.linear_model);
        linear_model2 = (LinearLayout) findViewById(R.id.linear_model2);
        linear_model3 = (LinearLayout) findViewById(R.id.linear_model3);
        textTv = (TextView) findViewById(R.id.textTv);
        gridview_model0 = (MyGridView) findViewById(R.id.gridview_model0);
        gridview_model = (MyGridView) findViewById(R.id.gridview_model);
        gridview_model2 = (MyGridView) findViewById(R.id.gridview_model2);
        gridview_model3 = (MyGridView) findViewById(R.id.gridview_model3);
        // topBar is not declared here; it is assigned on the inherited field and wired to the
        // listener defined at the end of the class.
        topBar = new TopBarViewHolder(this);
        topBar.setTitleContent(getResources().getString(R.string.proposal_title));
        topBar.setOnTopButtonClickedListener(onTopButtonClickedListener);
    }

    private void initData(){
        // The dialog is dismissed by onSuccess or onFailure for request 512.
        showProgressDialog("");
        request(512, true);
        // The greeting is the current user's person name followed directly by the
        // proposal_reetings string.
        textTv.setText(eaApp.getCurUser().getPersonname()+getString(R.string.proposal_reetings));
    }

    /**
     * Builds the four bean lists and must run after proposalNumList holds its four counts, because
     * the first section loops over that list.
     */
    private void initModel() {

        proposalNumPowerInfo = new ArrayList<GetProposalRetInfo.ProposalNumPowerInfo>();
        modelKeyArray = getResources().getStringArray(R.array.proposal_num_key);
        modelValueArray = getResources().getStringArray(R.array.proposal_num_title);
        // Loops over the count list, not the resource arrays, so proposal_num_key and
        // proposal_num_title need at least four entries. The count string goes into
        // setIconResource, so in this section the icon field holds the count text, not a drawable
        // id.
        for (int i = 0; i < proposalNumList.size(); i++) {
            GetProposalRetInfo.ProposalNumPowerInfo bean = new GetProposalRetInfo.ProposalNumPowerInfo();
            bean.setKey(modelKeyArray[i]);
            bean.setTitle(modelValueArray[i]);
            bean.setIconResource(proposalNumList.get(i));
            proposalNumPowerInfo.add(bean);
        }

        proposalPowerInfo = new ArrayList<GetProposalRetInfo.ProposalPowerInfo>();
        modelKeyArray = getResources().getStringArray(R.array.proposal_my_key);
        modelValueArray = getResources().getStringArray(R.array.proposal_my_title);
        modelTypeArray = getResources().obtainTypedArray(R.array.proposal_my_icon);
        // The title array sets the loop bound, so the key and icon arrays must be at least as
        // long. getResourceId returns -1 for an entry that is not a resource.
        for (int i = 0; i < modelValueArray.length; i++) {
            GetProposalRetInfo.ProposalPowerInfo bean = new GetProposalRetInfo.ProposalPowerInfo();
            bean.setKey(modelKeyArray[i]);
            bean.setTitle(modelValueArray[i]);
            bean.setIconResource(modelTypeArray.getResourceId(i, -1));
            proposalPowerInfo.add(bean);
        }
        // The TypedArray is released before modelTypeArray is reassigned for the next section; it
        // must not be read after recycle.
        modelTypeArray.recycle();

        proposalAllPowerInfo = new ArrayList<GetProposalRetInfo.ProposalAllPowerInfo>();
        modelKeyArray = getResources().getStringArray(R.array.proposal_all_key);
        modelValueArray = getResources().getStringArray(R.array.proposal_all_title);
        modelTypeArray = getResources().obtainTypedArray(R.array.proposal_all_icon);
        for (int i = 0; i < modelValueArray.length; i++) {
            GetProposalRetInfo.ProposalAllPowerInfo bean = new GetProposalRetInfo.ProposalAllPowerInfo();
            bean.setKey(modelKeyArray[i]);
            bean.setTitle(modelValueArray[i]);
            bean.setIconResource(modelTypeArray.getResourceId(i, -1));
            proposalAllPowerInfo.add(bean);
        }
        modelTypeArray.recycle();

        proposalWorkPowerInfo = new ArrayList<GetProposalRetInfo.ProposalWorkPowerInfo>();
        modelKeyArray = getResources().getStringArray(R.array.proposal_work_key);
        modelValueArray = getResources().getStringArray(R.array.proposal_work_title);
        modelTypeArray = getResources().obtainTypedArray(R.array.proposal_work_icon);
        for (int i = 0; i < modelValueArray.length; i++) {
            GetProposalRetInfo.ProposalWorkPowerInfo bean = new GetProposalRetInfo.ProposalWorkPowerInfo();
            bean.setKey(modelKeyArray[i]);
            bean.setTitle(modelValueArray[i]);
            bean.setIconResource(modelTypeArray.getResourceId(i, -1));
            proposalWorkPowerInfo.add(bean);
        }
        modelTypeArray.recycle();


        numAdapter = new ProposalNumModelAdapter(this,proposalNumPowerInfo);
        adapter = new ProposalModelAdapter(this,proposalPowerInfo);
        workAdapter = new ProposalWorkModelAdapter(this,proposalWorkPowerInfo);
        allAdapter = new ProposalAllModelAdapter(this,proposalAllPowerInfo);
        // Only the "my" grid gets a click listener; taps on the other three grids are not handled
        // here.
        adapter.setOnProposalPowerListListener(powerListListener);
        gridview_model0.setAdapter(numAdapter);
        gridview_model.setAdapter(adapter);
        gridview_model2.setAdapter(allAdapter);
        gridview_model3.setAdapter(workAdapter);

        // Heights are set last because each height is computed from the size of a list built
        // above.
        setModelHeight0();
        setModelHeight();
        setModelHeight2();
        setModelHeight3();
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        // Only request 512 is served; any other code yields null.
        switch (requestCode){
            case 512:
                return action.get_Proposal_tatj(eaApp.getCurUser());
        }
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        super.onSuccess(requestCode, result);
        // A null result is ignored without further handling.
        if (result == null) {
            return;
        }
        switch (requestCode){
            case 512:
                // The four null-or-empty checks each substitute "0", so exactly four entries are
                // added per response; for example a blank filing count becomes "0" at index 2.
                GetProposalListRetInfo retInfo = (GetProposalListRetInfo) result;
                if (retInfo.getData().getAllNum() != null && !retInfo.getData().getAllNum().equals("")){
                    proposalNumList.add(retInfo.getData().getAllNum());
                }else {
                    proposalNumList.add("0");
                }
                if (retInfo.getData().getWaitHandleNum() != null && !retInfo.getData().getWaitHandleNum().equals("")){
                    proposalNumList.add(retInfo.getData().getWaitHandleNum());
                }else {
                    proposalNumList.add("0");
                }
                if (retInfo.getData().getFilingNum() != null && !retInfo.getData().getFilingNum().equals("")){
                    proposalNumList.add(retInfo.getData().getFilingNum());
                }else {
                    proposalNumList.add("0");
                }
                if (retInfo.getData().getCompletedNum() != null && !retInfo.getData().getCompletedNum().equals("")){
                    proposalNumList.add(retInfo.getData().getCompletedNum());
                }else {
                    proposalNumList.add("0");
                }
                // The list reaches exactly four only after the first successful response, so
                // initModel runs once; a later response would push it past four and skip the
                // rebuild.
                if (proposalNumList.size() == 4){
                    initModel();
                }
                dismissProgressDialog("");
                break;
        }
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        super.onFailure(requestCode, state, result);
        if (result == null) {
            return;
        }
        switch (requestCode){
            case 512:
                // The failure result is read as the same response type, and its message is passed
                // to dismissProgressDialog.
                GetProposalListRetInfo retInfo = (GetProposalListRetInfo) result;
                dismissProgressDialog(retInfo.getMsg());
                break;
        }
    }

    /**
     * Maps the keys from proposal_my_key to a "from" code of 1 to 4 for MyProposalActivity, always
     * with isSign true. "proposal_menu_new" only logs, and any other key does nothing.
     */
    private ProposalModelAdapter.OnProposalPowerListListener powerListListener = new ProposalModelAdapter.OnProposalPowerListListener() {
        @Override
        public void onItemClick(GetProposalRetInfo.ProposalPowerInfo proposalPowerInfo) {
            switch (proposalPowerInfo.getKey()){
                case "proposal_menu_my":
                    ProposalActivity.this.doStartActivity(ProposalActivity.this, MyProposalActivity.class, "from", "1", "isSign", true);
                    break;
                case "proposal_menu_main":
                    ProposalActivity.this.doStartActivity(ProposalActivity.this, MyProposalActivity.class, "from", "2", "isSign", true);
                    break;
                case "proposal_menu_secondment":
                    ProposalActivity.this.doStartActivity(ProposalActivity.this, MyProposalActivity.class, "from", "3", "isSign", true);
                    break;
                case "proposal_menu_key":
                    ProposalActivity.this.doStartActivity(ProposalActivity.this, MyProposalActivity.class, "from", "4", "isSign", true);
                    break;
                case "proposal_menu_new":
                    Log.d("", "onItemClick: 点击事件触发" + proposalPowerInfo.getKey());
                    break;
            }
        }
    };

    /**
     * Rows are the item count divided by four, rounded up: 4 items give 1 row and 6 give 2. Height
     * is rows times size_280 plus one size_40 gap per row plus one, so 2 rows take 2×size_280 +
     * 3×size_40. An empty list still gets one size_40 gap.
     */
    private void setModelHeight0() {
        int rowNum = proposalNumPowerInfo.size() / 4;
        if (proposalNumPowerInfo.size() % 4 > 0) {
            rowNum++;
        }
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);

        // The container is given the full default display width.
        int width = wm.getDefaultDisplay().getWidth();
        int height = getResources().getDimensionPixelSize(R.dimen.size_280) * rowNum + getResources()
                .getDimensionPixelSize(R.dimen.size_40) * (rowNum + 1);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
        linear_model0.setLayoutParams(params);
    }

    /**
     * Same four-per-row sizing as setModelHeight0, applied to the "my" menu list and its
     * container.
     */
    private void setModelHeight() {
        int rowNum = proposalPowerInfo.size() / 4;
        if (proposalPowerInfo.size() % 4 > 0) {
            rowNum++;
        }
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);

        int width = wm.getDefaultDisplay().getWidth();
        int height = getResources().getDimensionPixelSize(R.dimen.size_280) * rowNum + getResources()
                .getDimensionPixelSize(R.dimen.size_40) * (rowNum + 1);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
        linear_model.setLayoutParams(params);
    }

    /**
     * Same sizing, applied to the "all" menu list and linear_model2.
     */
    private void setModelHeight2() {
        int rowNum = proposalAllPowerInfo.size() / 4;
        if (proposalAllPowerInfo.size() % 4 > 0) {
            rowNum++;
        }
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);

        int width = wm.getDefaultDisplay().getWidth();
        int height = getResources().getDimensionPixelSize(R.dimen.size_280) * rowNum + getResources()
                .getDimensionPixelSize(R.dimen.size_40) * (rowNum + 1);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
        linear_model2.setLayoutParams(params);
    }

    /**
     * Same sizing, applied to the work menu list and linear_model3.
     */
    private void setModelHeight3() {
        int rowNum = proposalWorkPowerInfo.size() / 4;
        if (proposalWorkPowerInfo.size() % 4 > 0) {
            rowNum++;
        }
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);

        int width = wm.getDefaultDisplay().getWidth();
        int height = getResources().getDimensionPixelSize(R.dimen.size_280) * rowNum + getResources()
                .getDimensionPixelSize(R.dimen.size_40) * (rowNum + 1);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
        linear_model3.setLayoutParams(params);
    }
    /**
     * Of the top bar's six callbacks, only the left image does anything; the other five are left
     * empty.
     */
    private TopBarViewHolder.OnTopButtonClickedListener onTopButtonClickedListener = new TopBarViewHolder.OnTopButtonClickedListener() {
        @Override
        public void onLeftImgClicked() {
            // Closes this screen through the base class's finish helper.
            doFinish();
        }

        @Override
        public void onRightImgClicked() {

        }

        @Override
        public void onRightTextClicked() {

        }

        @Override
        public void onLeftTxtClicked() {

        }

        @Override
        public void onTitleClicked() {

        }

        @Override
        public void onRightTwoTmgClicked() {

        }

    };
}
