/*
 * Shows a pull-to-refresh list of online items inside a scroll view, and tapping a row opens
 * ResultProposalActivity with that item. The fragment keeps the paging state itself (pageIndex,
 * mFilter and the last pull direction) and sends it with each request through mCallBack. The host
 * then knows which page to fetch, and the pull animation runs until the host's 21 reply reaches
 * onStateChanged.
 */
package com.cyvadex.dlcppcc.activity.proposal;

import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;

import cn.rongcloud.im.base.BaseFragment;

import com.cyvadex.common.library.webapi.vo.response.GetGovernmentOnlineListRetInfo;
import com.cyvadex.common.ui.view.MyListView;
import com.cyvadex.common.ui.view.pulltorefresh.PullToRefreshBase;
import com.cyvadex.common.ui.view.pulltorefresh.PullToRefreshScrollView;
import com.cyvadex.dlcppcc.R;
import com.cyvadex.dlcppcc.adapter.online.GovernmentOnlineListAdapter;
import com.cyvadex.dlcppcc.adapter.online.Proposal3OnlineListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The list starts empty and nothing in this fragment adds to it. Message 21 only flashes the
 * progress dialog, closes it with a no-data message and ends a pull. A pull asks the host with
 * message 9, as GovernmentOnlineFragment does; ProposalDetailActivity answers it with 21.
 */
public class Proposal3OnlineFragment extends BaseFragment {

	private View rootView;
	private ScrollView scrollLayout;
	private PullToRefreshScrollView pullToRefreshLayout;
	private MyListView my_listview;
	private EditText mSearchEditText;

	private Proposal3OnlineListAdapter adapter;
	private List<GetGovernmentOnlineListRetInfo.GovernmentOnlineInfo> onlineList;
	private int pageIndex = 0;
	/**
	 * Records the direction of the latest pull, from the start or from the end, and is set in
	 * onRefresh before each request.
	 */
	private PullToRefreshBase.Mode stateRefresh = PullToRefreshBase.Mode.PULL_FROM_START;//刷新
	private String mFilter = "";

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.activity_proposal3_online_fragment, container, false);
		initView();
		return rootView;
	}

	private void initView() {
		pullToRefreshLayout = rootView.findViewById(R.id.pulltorefresh);
		pullToRefreshLayout.setOnRefreshListener(onRefreshListener);
		// BOTH allows both pull-down and pull-up gestures: down asks for page 0, up for the next
		// page.
		pullToRefreshLayout.setMode(PullToRefreshBase.Mode.BOTH);
		scrollLayout = pullToRefreshLayout.getRefreshableView();
		my_listview = rootView.findViewById(R.id.my_listview);

		// The adapter is given this list object, which starts empty.
		onlineList = new ArrayList<>();
		adapter = new Proposal3OnlineListAdapter(mActivity.get(), onlineList);
		adapter.setOnGovernmentOnlineListListener(listListener);
		my_listview.setAdapter(adapter);
	}

	@Override
	protected void initMessageHandler() {

	}

	@Override
	public void onStateChanged(Message msg) {
		// A null message is ignored, and any other code except 21 does nothing.
		if (msg != null) {
			if (msg.what == 21) {
				mActivity.get().showProgressDialog("");
				mActivity.get().dismissProgressDialog("暂无数据");
				// Ends the pull animation started in onRefresh; without this call the spinner
				// would keep showing after a pull.
				pullToRefreshLayout.onRefreshComplete();
			}
		}
	}

	private void getGovernmentOnlineList(boolean isShow) {
		Message msg = new Message();
		// The bundle keys (isShow, mFilter, pageIndex) are what the host reads to run the query; a
		// pull sends isShow false so no progress dialog is asked for.
		msg.what = 9;
		Bundle bundle = new Bundle();
		bundle.putBoolean("isShow", isShow);
		bundle.putString("mFilter", mFilter);
		bundle.putInt("pageIndex", pageIndex);
		msg.setData(bundle);
		mCallBack.onChanged(msg);
	}

	private PullToRefreshBase.OnRefreshListener onRefreshListener = new PullToRefreshBase.OnRefreshListener() {
		@Override
		public void onRefresh(PullToRefreshBase refreshView) {
			// A pull-down resets to page 0, and a pull-up moves one page on; for example, three
			// pull-ups from a fresh start send pages 1, 2 and 3, and a pull-down then sends 0
			// again.
			if (refreshView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START) {
				stateRefresh = PullToRefreshBase.Mode.PULL_FROM_START;
				pageIndex = 0;
			} else {
				stateRefresh = PullToRefreshBase.Mode.PULL_FROM_END;
				pageIndex += 1;
			}
			getGovernmentOnlineList(false);
		}
	};

	private GovernmentOnlineListAdapter.OnGovernmentOnlineListListener listListener = new GovernmentOnlineListAdapter.OnGovernmentOnlineListListener() {
		@Override
		public void onItemClick(int position, GetGovernmentOnlineListRetInfo.GovernmentOnlineInfo item) {
			// The whole tapped item is passed to ResultProposalActivity under the "REQUEST" key.
			mActivity.get().doStartActivity(mActivity.get(), ResultProposalActivity.class, "REQUEST", item);
		}
	};
}
