/*
 * One page of grouped statistics that lists items and shows their total above them. It never calls
 * the server: getList sends what 15 to the host through mCallBack, and the host answers through
 * onStateChanged with what 7 and the response. Loading starts when the host sends what 6 while the
 * list is still empty, or when the user pulls down to refresh. The list object is created once in
 * initView and refilled in place, so the adapter and the emptiness check share it.
 */
package com.cyvadex.dlcppcc.activity.cppcc;

import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.rongcloud.im.base.BaseFragment;

import com.cyvadex.common.library.webapi.vo.response.GetStatisticalListZHRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetStatisticalTypeListRetInfo;
import com.cyvadex.common.ui.view.MyListView;
import com.cyvadex.common.ui.view.pulltorefresh.PullToRefreshBase;
import com.cyvadex.common.ui.view.pulltorefresh.PullToRefreshScrollView;
import com.cyvadex.dlcppcc.R;
import com.cyvadex.dlcppcc.adapter.cppcc.CppccChatDetailListAdapter;

import java.util.ArrayList;
import java.util.List;

public class CppccChatDetailFragment extends BaseFragment {

    private View rootView;
    private PullToRefreshScrollView pullToRefreshLayout;
    private ScrollView scrollLayout;
    private TextView txt_all;
    private MyListView my_listview;
    private List<GetStatisticalListZHRetInfo.StatisticalItemInfo> statisticalList;
    private GetStatisticalTypeListRetInfo.StatisticalTypeInfo tabInfo;
    private CppccChatDetailListAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle
            savedInstanceState) {
        rootView = inflater.inflate(R.layout.activity_cppcc_chat_detail, container, false);
        initView();
        return rootView;
    }

    private void initView() {
        pullToRefreshLayout = (PullToRefreshScrollView) rootView.findViewById(R.id.pulltorefresh);
        pullToRefreshLayout.setOnRefreshListener(onRefreshListener);
        // Refresh is only possible by pulling from the top.
        pullToRefreshLayout.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        scrollLayout = pullToRefreshLayout.getRefreshableView();
        txt_all = (TextView) rootView.findViewById(R.id.txt_all);
        my_listview = (MyListView) rootView.findViewById(R.id.my_listview);

        statisticalList = new ArrayList<GetStatisticalListZHRetInfo.StatisticalItemInfo>();
        // The adapter gets the same list object that onStateChanged clears and refills.
        adapter = new CppccChatDetailListAdapter(mActivity.get(), statisticalList);
        my_listview.setAdapter(adapter);
    }

    private PullToRefreshBase.OnRefreshListener onRefreshListener = new PullToRefreshBase.OnRefreshListener() {
        @Override
        public void onRefresh(PullToRefreshBase refreshView) {
            getList(false);
            // The pull indicator is closed at once, and again when the what 7 result arrives.
            pullToRefreshLayout.onRefreshComplete();
        }
    };

    private void getList(boolean isDialog) {
        Message msg = new Message();
        msg.what = 15;
        Bundle data = new Bundle();
        // The pull refresh passes false and the first load passes true, so only the first load
        // shows a dialog.
        data.putBoolean("isShow", isDialog);
        msg.setData(data);
        mCallBack.onChanged(msg);
    }


    @Override
    protected void initMessageHandler() {

    }

    @Override
    public void onStateChanged(Message message) {
        if (message == null) {
            return;
        }
        if (message.what == 7) {
            Bundle data = message.getData();
            // The dialog is dismissed before the success check, so an unsuccessful response also
            // closes it.
            mActivity.get().dismissProgressDialog("");
            GetStatisticalListZHRetInfo res = (GetStatisticalListZHRetInfo) data.getSerializable("news_result");
            if (res.isSucc()) {
                txt_all.setText(res.getSumtotal());
                statisticalList.clear();
                // Groups are flattened into one list in order: each item gets its group's code,
                // and only the first item of a group gets the title, e.g. group A with 2 items and
                // group B with 1 give 3 rows, with titles on rows 0 and 2.
                for (GetStatisticalListZHRetInfo.StatisticalZHInfo stInfo : res.getDataList()) {
                    for (int t = 0; t < stInfo.getDataListb().size(); t++) {
                        GetStatisticalListZHRetInfo.StatisticalItemInfo itemInfo =
                                stInfo.getDataListb().get(t);
                        if (t == 0) {
                            itemInfo.setStatisticaltitle(stInfo.getStatisticaltitle());//标题
                            itemInfo.setStatisticalcode(stInfo.getStatisticalcode());
                            statisticalList.add(itemInfo);
                        } else {
                            itemInfo.setStatisticalcode(stInfo.getStatisticalcode());
                            statisticalList.add(itemInfo);
                        }
                    }
                }
                adapter.setData(statisticalList);
            }
            pullToRefreshLayout.onRefreshComplete();
        } else if (message.what == 6) {
            Bundle data = message.getData();
            tabInfo = (GetStatisticalTypeListRetInfo.StatisticalTypeInfo) data.getSerializable("tableName");
            // Data is fetched only while the list is empty, so returning to a loaded tab sends no
            // request and only a pull refresh reloads it.
            if (statisticalList.size() == 0) {
                getList(true);
            }
        }
    }
}
