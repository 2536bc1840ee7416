/*
 * Shows a two-column table: the left column holds category names and the right column holds their
 * counts. The user comes from the "user" extra, or the current user when that extra is missing,
 * and the title is chosen to match. Request 216 fetches the list with that user and accepttype. On
 * success, getData puts a total row in front of the server rows. Then findTitleTextViewIds,
 * initTableView and setDatas build the header, create a fresh adapter for each column and feed
 * both adapters the same rows. Clicking any left row except the total opens
 * PersonalTreeResumptionActivity for that row.
 */
package com.cyvadex.dlcppcc.activity.resumption.count;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.rongcloud.im.base.BaseActivity;
import cn.rongcloud.im.server.network.http.HttpException;

import com.cyvadex.common.library.vo.vo.UserVo;
import com.cyvadex.common.library.webapi.vo.response.GetLvzhiTongjiDBRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetLvzhiTongjiDBRetInfo.TongjiDBInfo;
import com.cyvadex.common.library.webapi.vo.response.GetUserPowerRetInfo.UserPowerInfo;
import com.cyvadex.common.ui.component.TopBarViewHolder;
import com.cyvadex.common.ui.view.SyncHorizontalScrollView;
import com.cyvadex.dlcppcc.R;
import com.cyvadex.dlcppcc.adapter.table.AbsCommonAdapter;
import com.cyvadex.dlcppcc.adapter.table.AbsViewHolder;
import com.cyvadex.dlcppcc.service.CppccAction;
import com.cyvadex.dlcppcc.service.TableModel;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class ResumptionMemberTableActivity extends BaseActivity{

    private CppccAction action;
    //左右控件
    private ListView leftListView, rightListView;

    private LinearLayout right_title_container;
    private TextView tv_table_title_left;
    //同步滑动的ScrollView
    private SyncHorizontalScrollView titleHorScv, contentHorScv;

    /**
     * Maps each header view id to its TextView; it is filled in findTitleTextViewIds.
     */
    private SparseArray<TextView> mTitleTvArray;
    /**
     * Index 0 is the total row built in getData; the other indices match both ListViews' row
     * positions, because setDatas keeps this order.
     */
    private List<TongjiDBInfo> lvzhilist;

    /**
     * 适配器
     */
    private AbsCommonAdapter<TableModel> mLeftAdapter;
    private AbsCommonAdapter<TableModel> mRightAdapter;

    private UserPowerInfo titleInfo;
    private UserVo user;
    /**
     * Fixed value sent with request 216.
     */
    private String accepttype = "Z";

    //    表头数据
    private String[] titleArray ={"数量"};

    // 标题栏按钮监听
    private TopBarViewHolder.OnTopButtonClickedListener onTopButtonClickedListener = new TopBarViewHolder.OnTopButtonClickedListener() {
        @Override
        public void onTitleClicked() {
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
        public void onLeftTxtClicked() {
        }

        @Override
        public void onLeftImgClicked() {
            doFinish();
        }
    };


    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resumption_member_table);
        initView();
    }

    private void initView(){
        titleInfo = (UserPowerInfo) getIntent().getSerializableExtra("title");
        user = (UserVo) getIntent().getSerializableExtra("user");
        // 初始化标题栏
        topBar = new TopBarViewHolder(this);
        // With no "user" extra, the current user is queried and the title comes from titleInfo or
        // a string resource; otherwise the title is that user's person name.
        if(user==null){
            user = eaApp.getCurUser();
            if (titleInfo != null) {
                topBar.setTitleContent(titleInfo.getTitle());
            } else {
                topBar.setTitleContent(R.string.resumption_count_title);
            }
        }else{
            topBar.setTitleContent(user.getPersonname());
        }
        topBar.setOnTopButtonClickedListener(onTopButtonClickedListener);


        action = new CppccAction(this);
        lvzhilist = new ArrayList<TongjiDBInfo>();
        // Must run before the click listener is set, because it assigns leftListView.
        findByid();
        leftListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Position 0 is the total row with codeid "0", so only real rows open details; i
                // indexes lvzhilist directly because rows are built in the same order.
                if(i>0){
                    doStartActivity(ResumptionMemberTableActivity.this, PersonalTreeResumptionActivity.class,
                            "item",(Serializable) lvzhilist.get(i),"dbId",user.getUcml_useroid());
                }
            }
        });
        showProgressDialog("");
        request(216,true);
    }

    /**
     *
     * @param requestCode  请求码
     */
    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        switch (requestCode) {
            case 216:
                // Its return value reaches onSuccess as result.
                return action.getLvzhiTongjiDB(user,accepttype);
        }
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        super.onSuccess(requestCode, result);
        // A null result returns with the progress dialog still showing.
        if (result == null)
            return;
        switch (requestCode) {
            case 216:
                GetLvzhiTongjiDBRetInfo lvzhiTongjiDBRetInfo = (GetLvzhiTongjiDBRetInfo) result;
                if(lvzhiTongjiDBRetInfo.isSucc()){
                    dismissProgressDialog("");
                    getData(lvzhiTongjiDBRetInfo);
                    findTitleTextViewIds();
                    initTableView();
                    setDatas();
                }else {
                    // On a failed response the table is not built; the server message goes to
                    // dismissProgressDialog.
                    dismissProgressDialog(lvzhiTongjiDBRetInfo.getMsg());
                }
                break;
        }
    }


    /**
     * Sums getLzsl over the server rows into a leading total row. For example, server counts 3 and
     * 5 give [total 8, row 3, row 5].
     */
    private void getData(GetLvzhiTongjiDBRetInfo lvzhiTongjiDBRetInfo){
        lvzhilist.clear();
        int count = 0;
        for (TongjiDBInfo tongjiDBInfo : lvzhiTongjiDBRetInfo.getLvzhilist()){
            count += tongjiDBInfo.getLzsl();
        }
        TongjiDBInfo info = new TongjiDBInfo();
        info.setLzsl(count);
        info.setCodeid("0");
        info.setCodename("履职总数");
        lvzhilist.add(info);
        lvzhilist.addAll(lvzhiTongjiDBRetInfo.getLvzhilist());
    }

    /**
     * 通过id找到控件
     */
    public void findByid(){
        //左右ListView
        tv_table_title_left = (TextView) findViewById(R.id.tv_table_title_left);
        tv_table_title_left.setText(R.string.resumption_count_type);
        leftListView = (ListView) findViewById(R.id.left_container_listview);
        rightListView = (ListView) findViewById(R.id.right_container_listview);
        //右边标题栏
        right_title_container =(LinearLayout) findViewById(R.id.right_title_container);

        LayoutInflater layoutInflater = getLayoutInflater();
        // Passing a non-null root attaches the inflated title layout to right_title_container.
        layoutInflater.inflate(R.layout.table_right_title2, right_title_container);

        //同步滑动的View
        titleHorScv = (SyncHorizontalScrollView) findViewById(R.id.title_horsv);
        contentHorScv = (SyncHorizontalScrollView) findViewById(R.id.content_horsv);
        // Linked both ways, so horizontal scrolling in the header or the body moves the other and
        // the columns stay aligned.
        titleHorScv.setScrollView(contentHorScv);
        contentHorScv.setScrollView(titleHorScv);
    }

    /**
     * 根据表头数量初始化数据
     */
    private void findTitleTextViewIds() {
        int count = titleArray.length;
        mTitleTvArray = new SparseArray<TextView>();
        try {
            for (int i = 0; i < count; i++) {
                // Looks up R.id fields by name, "tv_table_title_" + i and "line_table_title_" + i,
                // so the layout must define both ids for each index below titleArray.length.
                Field titleField = R.id.class.getField("tv_table_title_" + i);
                Field lineField = R.id.class.getField("line_table_title_" + i);
                // The id fields are static, so Field.getInt ignores the R.id instance passed in.
                int titleViewId = titleField.getInt(new R.id());
                int lineViewId = lineField.getInt(new R.id());
                TextView titleTextView = (TextView) findViewById(titleViewId);
                View line_table_title = findViewById(lineViewId);
                titleTextView.setText(titleArray[i]);
                titleTextView.setVisibility(View.VISIBLE);
                line_table_title.setVisibility(View.VISIBLE);
                mTitleTvArray.put(titleViewId, titleTextView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 初始化表格的ListView
     */
    public void initTableView() {

        // 获取左右title内容，禁止横向移动的对象是第一列
        mLeftAdapter = new AbsCommonAdapter<TableModel>(this, R.layout.table_left_item2) {

            @Override
            public void convert(AbsViewHolder helper, TableModel item, int position) {
                LinearLayout leftLinear = helper.getView(R.id.linear_left);
                TextView itemTitleText = helper.getView(R.id.tv_table_content_item_left);
                itemTitleText.setText(item.getLeftTitle());
                // 单双项背景变色

                int lastPosition = position % 2;
                if (lastPosition != 0)
                    leftLinear.setBackgroundResource(R.color.gray);
                else
                    leftLinear.setBackgroundResource(R.color.white);

            }

        };
        // Uses the same parity rule as the left adapter, so each row's two halves share one
        // background.
        mRightAdapter = new AbsCommonAdapter<TableModel>(this, R.layout.table_right_item2) {
            @Override
            public void convert(AbsViewHolder helper, TableModel item, int position) {
                LinearLayout rightLinear = helper.getView(R.id.linear_right);
                TextView tv = helper.getView(R.id.tv_table_content_right_item0);
                View line_table_title = helper.getView(R.id.line_table_title_0);
                tv.setText(item.getText0());
                item.setTextColor(ResumptionMemberTableActivity.this,tv,item.getText0());
                // 单双项背景变色
                int lastPosition = position % 2;
                if (lastPosition != 0)
                    rightLinear.setBackgroundResource(R.color.gray);
                else
                    rightLinear.setBackgroundResource(R.color.white);

            }
        };

        // New adapters are created and set on every successful load, so setDatas always fills
        // empty adapters.
        leftListView.setAdapter(mLeftAdapter);
        rightListView.setAdapter(mRightAdapter);

    }

    private void setDatas(){
        // The same leftDatas list feeds both adapters, so the name in left row i and the count in
        // right row i come from lvzhilist.get(i).
        if(lvzhilist.size()>0){
            List<TableModel> leftDatas = new ArrayList<TableModel>();
            for (int i = 0; i < lvzhilist.size(); i++) {
                TableModel mLeftInfo = new TableModel();
                mLeftInfo.setOrgCode(lvzhilist.get(i).getCodeid());
                mLeftInfo.setLeftTitle(lvzhilist.get(i).getCodename());

                // -----项目的具体数据---------------
                mLeftInfo.setText0(""+lvzhilist.get(i).getLzsl());

                leftDatas.add(mLeftInfo);
            }


            mLeftAdapter.addData(leftDatas, false);
            mRightAdapter.addData(leftDatas, false);
            leftDatas.clear();
        }else {
            // Because getData always adds the total row, this branch is reached only if setDatas
            // runs before getData.
            mLeftAdapter.clearData(true);
            mRightAdapter.clearData(true);
        }

    }

    @Override
    protected void initMessageHandler() {
    }
}
