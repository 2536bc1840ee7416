/*
 * Shows a statistics pie chart and a matching list inside a pull-to-refresh scroll view; the
 * fragment never fetches data itself. Message 6 from the host supplies the chart title and
 * organization, and triggers a request when nothing is loaded yet or the organization changed. The
 * request goes out as message 9 through mCallBack. The result comes back as message 7, which
 * refills the shared lists, the list adapter and the chart. statisticalList, statisticalDrawList
 * and colors are created once in initView and shared with the adapter and the chart for the
 * fragment's lifetime.
 */
package com.cyvadex.dlcppcc.activity.cppcc;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.rongcloud.im.base.BaseFragment;

import com.cyvadex.charting.animation.Easing;
import com.cyvadex.charting.charts.PieChart;
import com.cyvadex.charting.components.Legend;
import com.cyvadex.charting.data.Entry;
import com.cyvadex.charting.data.PieData;
import com.cyvadex.charting.data.PieDataSet;
import com.cyvadex.charting.data.PieEntry;
import com.cyvadex.charting.formatter.PercentFormatter;
import com.cyvadex.charting.highlight.Highlight;
import com.cyvadex.charting.listener.OnChartValueSelectedListener;
import com.cyvadex.charting.utils.ColorTemplate;
import com.cyvadex.common.library.webapi.vo.response.GetOrgListRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetStatisticalListRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetStatisticalTypeListRetInfo;
import com.cyvadex.common.ui.view.MyListView;
import com.cyvadex.common.ui.view.pulltorefresh.PullToRefreshBase;
import com.cyvadex.common.ui.view.pulltorefresh.PullToRefreshScrollView;
import com.cyvadex.dlcppcc.R;
import com.cyvadex.dlcppcc.adapter.cppcc.CppccChatListAdapter;

import java.util.ArrayList;
import java.util.List;

public class CppccChatFragment extends BaseFragment
{
    private View rootView = null;

    private PullToRefreshScrollView pullToRefreshLayout;
    private ScrollView scrollLayout;
    private TextView txt_title_one;
    private TextView txt_title_two;
    private TextView txt_title_three;
    private TextView txt_title_four;
    private List<GetStatisticalListRetInfo.StatisticalInfo> statisticalList;
    private List<GetStatisticalListRetInfo.StatisticalInfo> statisticalDrawList;
    private LinearLayout linear_chat;
    private PieChart mPieChart;
    private CppccChatListAdapter adapter;

    private ArrayList<Integer> colors;
    private MyListView my_listview;
    private GetOrgListRetInfo.OrgListItem currOrg;

    private GetStatisticalTypeListRetInfo.StatisticalTypeInfo tabInfo;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState)
    {
        // The layout is inflated before initView runs, because every findViewById in initView goes
        // through rootView.
        rootView = inflater.inflate(R.layout.activity_cppcc_chat,container, false);
        initView();
        return rootView;
    }

    @Override
    protected void initMessageHandler() {

    }

    private void initView() {
        pullToRefreshLayout = (PullToRefreshScrollView) rootView.findViewById(R.id.pulltorefresh);
        pullToRefreshLayout.setOnRefreshListener(onRefreshListener);
        pullToRefreshLayout.setMode(PullToRefreshBase.Mode.PULL_FROM_START);

        scrollLayout = pullToRefreshLayout.getRefreshableView();
        my_listview = (MyListView) rootView.findViewById(R.id.my_listview);
        txt_title_one = (TextView) rootView.findViewById(R.id.txt_title_one);
        txt_title_two = (TextView) rootView.findViewById(R.id.txt_title_two);
        txt_title_three = (TextView) rootView.findViewById(R.id.txt_title_three);
        txt_title_four = (TextView) rootView.findViewById(R.id.txt_title_four);
        if (scrollLayout != null) {
            scrollLayout.scrollTo(0, 0);
            scrollLayout.smoothScrollTo(0, 0);
        }

        linear_chat = (LinearLayout) rootView.findViewById(R.id.linear_chat);

        // The chart container is made a square as wide as the screen, so the pie fills the full
        // width on any device.
        int mImgWidth = ( (WindowManager) mActivity.get().getSystemService
                (Context.WINDOW_SERVICE) ).getDefaultDisplay().getWidth();

        linear_chat.setLayoutParams(new LinearLayout
                .LayoutParams
                (mImgWidth,mImgWidth));

        mPieChart = (PieChart) rootView.findViewById(R.id.mPieChart);
        mPieChart.setUsePercentValues(true);
        mPieChart.getDescription().setEnabled(false);

        // Extra offsets (left, top, right, bottom) leave room around the pie for slice labels and
        // the selection shift set in setData.
        mPieChart.setExtraOffsets(5, 10, 5, 5);

        mPieChart.setDragDecelerationFrictionCoef(0.95f);

        mPieChart.setDrawHoleEnabled(true);
        mPieChart.setHoleColor(Color.WHITE);

        mPieChart.setTransparentCircleColor(Color.WHITE);
        mPieChart.setTransparentCircleAlpha(110);

        // The transparent circle (61) is slightly larger than the hole (58), which leaves a thin
        // see-through ring of 3 percent of the radius around the hole.
        mPieChart.setHoleRadius(58f);
        mPieChart.setTransparentCircleRadius(61f);

        mPieChart.setDrawCenterText(true);

        mPieChart.setRotationAngle(0);
        // disable rotation of the chart by touch
        mPieChart.setRotationEnabled(false);
        mPieChart.setHighlightPerTapEnabled(true);

        // One palette is built from several template arrays plus holo blue. The same list instance
        // is given both to the adapter and to each PieDataSet, so row colors and slice colors come
        // from one source.
        colors = new ArrayList<Integer>();
        int[] vordiplom = ColorTemplate.VORDIPLOM_COLORS;
        for (int c : vordiplom) colors.add(c);

        int[] joyful = ColorTemplate.JOYFUL_COLORS;
        for (int c : joyful) colors.add(c);

        int[] colorful = ColorTemplate.COLORFUL_COLORS;
        for (int c : colorful) colors.add(c);

        int[] liberty = ColorTemplate.LIBERTY_COLORS;
        for (int c : liberty) colors.add(c);

        int[] pastel = ColorTemplate.PASTEL_COLORS;
        for (int c : pastel) colors.add(c);

        colors.add(ColorTemplate.getHoloBlue());

        // Both lists are created once and never reassigned, because the adapter holds this
        // statisticalList instance; later updates use clear and addAll on the same list.
        statisticalList = new ArrayList<GetStatisticalListRetInfo.StatisticalInfo>();
        statisticalDrawList = new ArrayList<GetStatisticalListRetInfo.StatisticalInfo>();
        mPieChart.setOnChartValueSelectedListener(chartValueSelectedListener);
        adapter = new CppccChatListAdapter(mActivity.get(),colors,statisticalList);
        adapter.setOnResumptionChatListListener(chatListListener);
        my_listview.setAdapter(adapter);

        initData();
    }

    /**
     * On first display tabInfo is still null and the draw list is empty, so this draws an empty
     * chart with an empty center text until message 6 and message 7 arrive.
     */
    private void initData() {
        mPieChart.setCenterText(generateCenterSpannableText());
        setChatData();
    }
    private OnChartValueSelectedListener chartValueSelectedListener = new OnChartValueSelectedListener() {

        @Override
        public void onValueSelected(Entry e, Highlight h) {
        }

        @Override
        public void onNothingSelected() {
        }
    };

    /**
     * Starts at -1 so that no row is selected; this value is also passed to the adapter on every
     * data refresh.
     */
    private int selectedIndex = -1;

    private CppccChatListAdapter.OnResumptionChatListListener chatListListener = new CppccChatListAdapter.OnResumptionChatListListener() {

        @Override
        public void onItemClick( int position) {
            // Tapping the row that is already selected does nothing; only a different row updates
            // the adapter.
            if(selectedIndex != position){
                selectedIndex = position;
                adapter.setData(selectedIndex,statisticalList);
            }
        }
    };

    private PullToRefreshBase.OnRefreshListener onRefreshListener = new PullToRefreshBase
            .OnRefreshListener() {
        @Override
        public void onRefresh(PullToRefreshBase refreshView) {
            // A pull refresh asks for data without the progress flag. The spinner is closed at
            // once here, and again when message 7 arrives.
            getChatList(false);
            pullToRefreshLayout.onRefreshComplete();
        }
    };

    /**
     * 通知宿主请求统计图数据
     */
    private void getChatList(boolean isShow){
        // Message 9 carries only the isShow flag in its bundle; pull refresh sends false and an
        // organization change sends true.
        Message msgMessage = new Message();
        msgMessage.what = 9;
        Bundle msgData = new Bundle();
        msgData.putBoolean("isShow", isShow);
        msgMessage.setData(msgData);
        mCallBack.onChanged(msgMessage);
    }

    @Override
    public void onStateChanged(Message msg) {
        if (msg != null) {
            // Message 7 brings the result under "news_result". The progress dialog is dismissed
            // whether or not the result succeeded, but the lists are replaced only on success.
            if(msg.what == 7){
                Bundle msgData = msg.getData();
                mActivity.get().dismissProgressDialog("");
                GetStatisticalListRetInfo tInfo = (GetStatisticalListRetInfo) msgData
                        .getSerializable("news_result");
                if (tInfo.isSucc()) {
                    statisticalList.clear();
                    statisticalDrawList.clear();
                    statisticalList.addAll(tInfo.getDataList());
                    statisticalDrawList.addAll(tInfo.getDataListdraw());
                    txt_title_two.setText(tInfo.getStatisticaltitlev1());
                    txt_title_three.setText(tInfo.getStatisticaltitlev2());
                    setChatData();
                    // The third argument tells the adapter whether the list and chart data have
                    // the same number of rows. For example, 5 list rows and 4 slices gives false.
                    adapter.setData(selectedIndex,statisticalList,statisticalList.size() == statisticalDrawList.size());
                }
                pullToRefreshLayout.onRefreshComplete();
            }

            else if(msg.what == 6){
                Bundle msgData = msg.getData();
                tabInfo = (GetStatisticalTypeListRetInfo.StatisticalTypeInfo)msgData.getSerializable("tableName");
                GetOrgListRetInfo.OrgListItem orgListItem = (GetOrgListRetInfo.OrgListItem)msgData.getSerializable("org");
                boolean flag = false;
                if(currOrg != null && orgListItem != null){
                    flag = !currOrg.getUcml_organizeoid().equals(orgListItem.getUcml_organizeoid());
                }else if(currOrg == null && orgListItem != null){
                    flag = true;
                }
                currOrg = orgListItem;
                // A reload happens only when nothing has been loaded yet or the organization
                // changed. Re-sending the same organization after data has loaded does not repeat
                // the request.
                if(statisticalList.size() == 0 || flag){
                    mPieChart.setCenterText(generateCenterSpannableText());
                    initData();
                    getChatList(true);
                }
            }
        }
    }


    private void setChatData() {

        ArrayList<PieEntry> entries = new ArrayList<PieEntry>();
        if (statisticalDrawList.size() > 0) {
            for(GetStatisticalListRetInfo.StatisticalInfo info : statisticalDrawList){
                // Each slice value is read with Integer.parseInt, so a value that is not an
                // integer string throws NumberFormatException. An empty draw list gives an empty
                // entry list and an empty chart.
                int value = Integer.parseInt(info.getStatisticalvalue());
                entries.add(new PieEntry(value, info.getStatisticalname()));
            }
        }

        setData(entries);

        // Every data change replays a 1400 ms vertical grow-in animation.
        mPieChart.animateY(1400, Easing.EasingOption.EaseInOutQuad);

        Legend l = mPieChart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        l.setOrientation(Legend.LegendOrientation.VERTICAL);
        l.setDrawInside(false);
        l.setXEntrySpace(7f);
        l.setYEntrySpace(0f);
        l.setYOffset(0f);

        // entry label styling
        mPieChart.getLegend().setEnabled(false);
        mPieChart.setEntryLabelColor(Color.BLACK);
        mPieChart.setEntryLabelTextSize(10f);
    }

    private SpannableString generateCenterSpannableText() {

        String str = "";
        if(tabInfo != null){
            str = tabInfo.getStatisticaltitle();
        }
        return new SpannableString(str);
    }

    /**
     * Builds a single data set labelled with the tab title, or an empty label before message 6.
     * Because the chart uses percent values, slices of 30 and 10 show as 75% and 25%.
     */
    private void setData(ArrayList<PieEntry> entries) {
        String str = "";
        if(tabInfo != null){
            str = tabInfo.getStatisticaltitle();
        }
        PieDataSet dataSet = new PieDataSet(entries, str);
        dataSet.setSliceSpace(3f);
        dataSet.setSelectionShift(5f);

        dataSet.setColors(colors);

        PieData data = new PieData(dataSet);
        data.setValueFormatter(new PercentFormatter());
        data.setValueTextSize(9f);
        data.setValueTextColor(Color.BLACK);
        mPieChart.setData(data);
        // Clears any previous highlight so that a stale selection does not point into the new
        // data; invalidate then redraws.
        mPieChart.highlightValues(null);
        mPieChart.invalidate();
    }
}
