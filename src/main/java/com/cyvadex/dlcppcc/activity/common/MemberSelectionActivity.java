/*
 * Lets the user pick members of the current organisation, in single- or multi-select mode, and
 * returns the choices as a map keyed by organisation id. The caller's map arrives in the "hashMap"
 * extra. This organisation's list is taken from that map and changed in place by clicks and by
 * select-all. Request 303 loads the member list. The "PUSH_MESSAGE" extra sets the mode: 2 means
 * multi-select with a select-all button, and any other value means single-select. ok() writes the
 * selection back and returns the map with RESULT_OK.
 */
package com.cyvadex.dlcppcc.activity.common;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ScrollView;

import cn.rongcloud.im.base.BaseActivity;
import cn.rongcloud.im.server.network.http.HttpException;

import com.cyvadex.common.library.webapi.vo.response.GetOrgListRetInfo.OrgListItem;
import com.cyvadex.common.library.webapi.vo.response.GetRddbListRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetRddbListRetInfo.RddbListItem;
import com.cyvadex.common.ui.component.TopBarViewHolder;
import com.cyvadex.common.ui.view.MyListView;
import com.cyvadex.common.ui.view.pulltorefresh.PullToRefreshBase;
import com.cyvadex.common.ui.view.pulltorefresh.PullToRefreshScrollView;
import com.cyvadex.dlcppcc.R;
import com.cyvadex.dlcppcc.adapter.common.MemberSelectionAdapter;
import com.cyvadex.dlcppcc.service.CppccAction;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

public class MemberSelectionActivity extends BaseActivity {
	private CppccAction action;
	private MyListView listview_represent;
	private MemberSelectionAdapter adapter;
	private PullToRefreshScrollView pullToRefreshLayout;
	private ScrollView scrollLayout;
	private List<GetRddbListRetInfo.RddbListItem> reddList;//委员数据源
	private ArrayList<GetRddbListRetInfo.RddbListItem> selectedReddList;//已选委员
	private OrgListItem orgInfo;
	/**
	 * Whether every loaded member is selected; it drives the select-all icon state.
	 */
	private boolean isAll = false;
	/**
	 * Mode taken from the "PUSH_MESSAGE" extra, where 2 means multi-select. The parameters of
	 * doInBackground and onSuccess shadow this field.
	 */
	private int requestCode;
	/**
	 * Organisation id to selected members; received from the caller and sent back by ok().
	 */
	private HashMap<String, ArrayList<GetRddbListRetInfo.RddbListItem>> selectedHashMap;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_member_selection);
		initView();
	}

	private void initView(){

		orgInfo = eaApp.getCurrOrg();//获取当前委员部门的信息
		requestCode = getIntent().getIntExtra("PUSH_MESSAGE",0);
		selectedHashMap = (HashMap<String, ArrayList<RddbListItem>>) getIntent().getSerializableExtra("hashMap");
		// This is the list object stored in the map, so edits to selectedReddList also show
		// through the map.
		selectedReddList = selectedHashMap.get(orgInfo.getUcml_organizeoid());
		topBar = new TopBarViewHolder(this);
		topBar.setTitleContent(R.string.member_selection_title);
		// The select-all icon is set up only in multi-select mode.
		if(requestCode == 2){
			topBar.changeRightImgDrawable(R.drawable.check_all_bg);
			topBar.setRightSelectedState(isAll);
		}
		topBar.setLeftTextContent(R.string.album_btn_txt);
		topBar.setOnTopButtonClickedListener(onTopButtonClickedListener);

		pullToRefreshLayout = (PullToRefreshScrollView)findViewById(R.id.pulltorefresh);
		pullToRefreshLayout.setOnRefreshListener(onRefreshListener);
		// Only pull down is enabled; each refresh reloads the whole member list.
		pullToRefreshLayout.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		scrollLayout = pullToRefreshLayout.getRefreshableView();
		listview_represent = (MyListView) findViewById(R.id.listview_represent);
		reddList = new ArrayList<>();
		adapter=new MemberSelectionAdapter(this,reddList,orgInfo,selectedReddList);
		adapter.setOnMemberSelectionListListener(representativeListener);
		listview_represent.setAdapter(adapter);
		action=new CppccAction(this);

		//加载动画
		showProgressDialog("");
		request(303,true);
	}

	/**
	 * 返回该委员在已选列表中的索引，未选中返回-1
	 */
	public int getSelectedState(RddbListItem rddbListItem){
		// Matches members by getUcml_useroid rather than by object identity, so entries from a
		// fresh load still match earlier selections.
		if(selectedReddList.size()>0){
			for(int i=0;i<selectedReddList.size();i++){
				if(selectedReddList.get(i).getUcml_useroid().equals(rddbListItem.getUcml_useroid())){
					return i;
				}
			}
		}
		return -1;
	}

	@Override
	public Object doInBackground(int requestCode, String id)
			throws HttpException {
		switch (requestCode) {
			case 303:
				return action.getRddbList(eaApp.getCurUser(),orgInfo);
		}
		return null;
	}

	@Override
	public void onSuccess(int requestCode, Object result) {
		super.onSuccess(requestCode, result);
		if (result == null) {
			return;
		}
		switch (requestCode) {
			case 303:
				GetRddbListRetInfo info = (GetRddbListRetInfo) result;
				if(info.isSucc()){
					dismissProgressDialog("");
					reddList.clear();
					// Selections survive a reload because they are matched by user id.
					reddList.addAll(info.getDataTable());
				}else{
					// On failure the server message goes to dismissProgressDialog and the old list
					// stays.
					dismissProgressDialog(info.getMsg());
				}

				adapter.setData(reddList,selectedReddList);
				pullToRefreshLayout.onRefreshComplete();
				break;
		}
	}

	@Override
	public void onFailure(int requestCode, int state, Object result) {

		super.onFailure(requestCode, state, result);
		if (result == null) {
			return;
		}
		switch (requestCode) {
			case 303:
				pullToRefreshLayout.onRefreshComplete();
				break;
		}
	}

	private TopBarViewHolder.OnTopButtonClickedListener onTopButtonClickedListener=new TopBarViewHolder.OnTopButtonClickedListener() {
		@Override
		public void onLeftTxtClicked() {
			ok();
		}

		public void onTitleClicked() {
		}

		@Override
		public void onRightTextClicked() {

		}

		@Override
		public void onLeftImgClicked() {
			ok();
		}

		@Override
		public void onRightImgClicked() {
			// Select-all either copies every loaded member into the selection or clears it.
			isAll=!isAll;
			topBar.setRightSelectedState(isAll);
			if(isAll){
				selectedReddList.clear();
				selectedReddList.addAll(reddList);
			}else {
				selectedReddList.clear();
			}

			adapter.setData(reddList,selectedReddList);
		}

		@Override
		public void onRightTwoTmgClicked() {

		}
	};

	@Override
	protected void initMessageHandler() {

	}

	private PullToRefreshBase.OnRefreshListener  onRefreshListener=new PullToRefreshBase.OnRefreshListener() {

		@Override
		public void onRefresh(PullToRefreshBase refreshView) {
			request(303,true);
		}
	};

	private MemberSelectionAdapter.OnMemberSelectionListListener representativeListener = new MemberSelectionAdapter.OnMemberSelectionListListener() {
		@Override
		public void onItemClick(RddbListItem item) {
			if(requestCode == 2){//多选
				// Clicking toggles the member: it is removed if already selected, otherwise
				// appended.
				int index = getSelectedState(item);
				if(index!=-1){
					selectedReddList.remove(index);
				}else{
					selectedReddList.add(item);
				}
				//判断是否是选中全部
				if(selectedReddList.size() == reddList.size()){
					isAll = true;
				}else{
					isAll = false;
				}
				topBar.setRightSelectedState(isAll);
				adapter.setData(reddList,selectedReddList);
			}else{//单选
				// Single-select replaces the whole selection with the clicked member.
				selectedReddList.clear();
				selectedReddList.add(item);
				adapter.setData(reddList,selectedReddList);
			}
		}
	};

	private void ok(){
		if(requestCode != 2){//单选时清空其他部门的已选数据，只保留当前部门
			// Every non-empty organisation list, including the current one, is swapped for a new
			// empty list. This must run before the put below, which then restores the current
			// organisation's selection; in the other order, the selection would be wiped.
			if(selectedReddList.size()>0){
				Set mapAllKey = selectedHashMap.keySet();
				for(Object object:mapAllKey){
					if(selectedHashMap.get(object).size()>0){
						selectedHashMap.put(object+"",new ArrayList<RddbListItem>());
					}
				}
			}
		}
		// When nothing is selected, the map keeps whatever list it already holds for this
		// organisation.
		if(selectedReddList.size()>0) {
			selectedHashMap.put(orgInfo.getUcml_organizeoid(), selectedReddList);
		}
		Intent intent=new Intent();
		// The whole map goes back, so selections for other organisations are returned as well.
		intent.putExtra("hashMap", selectedHashMap);
		setResult(RESULT_OK,intent);
		doFinish();
	}

}
