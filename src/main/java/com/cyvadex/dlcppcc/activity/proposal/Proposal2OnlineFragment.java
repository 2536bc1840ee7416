/*
 * Shows one proposal's background, reason and proposal text, with a list of its enclosures below.
 * Data arrives only by messages from the host: message 21 asks for a load, and message 22 carries
 * the result. The load request goes back to the host as message 23 through mCallBack. Once
 * proposalDetailData is set, later 21 messages start no new load.
 */
package com.cyvadex.dlcppcc.activity.proposal;

import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.rongcloud.im.base.BaseFragment;

import com.cyvadex.common.library.util.ActivityCodeUtil;
import com.cyvadex.common.library.webapi.vo.response.GetProposalDetailInfoRetInfo;
import com.cyvadex.common.ui.view.MyListView;
import com.cyvadex.dlcppcc.R;
import com.cyvadex.dlcppcc.adapter.online.Proposal2OnlineListAdapter;

public class Proposal2OnlineFragment extends BaseFragment {
	private View rootView;

	private TextView backgroundTv;
	private TextView reasonTv;
	private TextView proposalTV;

	private LinearLayout buttonWeb;

	private MyListView my_listview;
	private Proposal2OnlineListAdapter adapter;
	private GetProposalDetailInfoRetInfo.PropodslListInfo proposalDetailData;

	private String mFilter = "";
	/**
	 * Neither mFilter nor pageIndex changes in this fragment, so every request it sends carries ""
	 * and 0.
	 */
	private int pageIndex = 0;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.activity_proposal2_online_fragment, container, false);
		initView();
		return rootView;
	}

	private void initView() {
		backgroundTv = rootView.findViewById(R.id.backgroundTv);
		reasonTv = rootView.findViewById(R.id.reasonTv);
		proposalTV = rootView.findViewById(R.id.proposalTV);
		buttonWeb = rootView.findViewById(R.id.buttonWeb);
		my_listview = rootView.findViewById(R.id.my_listview);
	}

	@Override
	protected void initMessageHandler() {

	}

	@Override
	public void onStateChanged(Message msg) {
		Bundle result = msg.getData();
		if (msg.what == 21) {
			// The null check stops a repeated 21 message from asking the host again once the
			// detail has loaded.
			if (proposalDetailData == null) {
				getGovernmentOnlineList(true);//加载初始化数据
			}
		} else if (msg.what == 22) {
			// The host must put a GetProposalDetailInfoRetInfo under the "result" key; its isSucc
			// decides whether the views are filled or only the error message is shown.
			GetProposalDetailInfoRetInfo str = (GetProposalDetailInfoRetInfo) result.getSerializable("result");
			if (str.isSucc()) {
				mActivity.get().dismissProgressDialog("");
				proposalDetailData = str.getData();

				backgroundTv.setText(proposalDetailData.getBackground());
				reasonTv.setText(proposalDetailData.getReason());
				proposalTV.setText(proposalDetailData.getProposal());

				// The enclosure list comes from the detail data, and a new adapter is built on
				// each successful result.
				adapter = new Proposal2OnlineListAdapter(mActivity.get(), proposalDetailData.getEnclosure());
				adapter.setOnCampaignManagerListListener(managerListListener);
				my_listview.setAdapter(adapter);

			} else {
				// On failure the server message is shown as the dialog closes, and the views keep
				// whatever they showed before.
				mActivity.get().dismissProgressDialog(str.getMsg());
			}
		}
	}

	private void getGovernmentOnlineList(boolean isShow) {
		Message message = new Message();
		// Message 23 carries the same isShow, mFilter and pageIndex keys that the other online
		// fragments use, so the host can read them the same way.
		message.what = 23;
		Bundle bundle = new Bundle();
		bundle.putBoolean("isShow", isShow);
		bundle.putString("mFilter", mFilter);
		bundle.putInt("pageIndex", pageIndex);
		message.setData(bundle);
		mCallBack.onChanged(message);
	}

	private Proposal2OnlineListAdapter.OnCampaignManagerListListener managerListListener = new Proposal2OnlineListAdapter.OnCampaignManagerListListener() {
		@Override
		public void onItemClick(GetProposalDetailInfoRetInfo.PropodslListInfo.ProposalListInfo item) {
			// Opens the enclosure's path and type in ProposalWebActivity with the ANIM_LEFT_RIGHT transition.
			mActivity.get().doStartActivity(mActivity.get(), ProposalWebActivity.class, "url", item.getPath(),"type",item.getType(), ActivityCodeUtil.ANIM_LEFT_RIGHT);
		}
	};
}
