/*
 * Shows a server-provided statistics table: a fixed left column of row names beside a horizontally
 * scrollable block of up to 20 value columns. The activity reads its starting row (acceptguid)
 * from the Intent and requests the table for that row's id, or for an empty id at the top level.
 * On success, the comma-separated column titles and per-row value strings are split and turned
 * into TableModel rows. The same list feeds both list adapters, so row positions line up across
 * the two halves. The response's data level decides the header text and where a row click leads: a
 * deeper copy of this screen, a member table, or a personal tree screen.
 */
package com.cyvadex.dlcppcc.activity.resumption.count;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.rongcloud.im.base.BaseActivity;
import cn.rongcloud.im.server.network.http.HttpException;

import com.cyvadex.common.library.util.CommonUtils;
import com.cyvadex.common.library.vo.vo.UserVo;
import com.cyvadex.common.library.webapi.vo.response.GetLvzhiTongjiDBRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetStatisticalTableORGRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetUserPowerRetInfo;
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

/**
 * Single-screen activity. The onCreate→initView→request path starts loading, and onSuccess
 * rebuilds headers, adapters and rows whenever the table arrives.
 */
public class ResumptionTableORGActivity extends BaseActivity{

    /**
     * Request code passed to request() and checked again in doInBackground and onSuccess, so only
     * this screen's table load is handled there.
     */
    private static final int GET_STATISTICAL_TABLE_ORG = 314;

    private ListView leftListView;
    private ListView rightListView;
    private LinearLayout right_title_container;
    private TextView tv_table_title_left;
    private int flag;
    /**
     * Row chosen on the parent level of this same screen and passed in under "acceptguid". It is
     * null at the top level; when set, its name becomes the title and its id the query key.
     */
    private GetStatisticalTableORGRetInfo.TableORGInfo acceptguid;
    private CppccAction action;
    /**
     * Last successful response. The click listener reads its data level, so clicks depend on a
     * table having been loaded.
     */
    private GetStatisticalTableORGRetInfo tableORGRetInfo;
    /**
     * Backing list for click lookups; it is cleared and refilled on each success. Adapter position
     * i maps to element i here because setDatas builds the models in this list's order.
     */
    private List<GetStatisticalTableORGRetInfo.TableORGInfo> tableORGInfoList ;
    /**
     * Header TextViews of visible columns keyed by their view id; it is filled only for columns
     * that have a title.
     */
    private SparseArray<TextView> mTitleTvArray;
    private SyncHorizontalScrollView titleHorScv;
    private SyncHorizontalScrollView contentHorScv;
    /**
     * Column titles from the response. Its length decides how many of the 20 header and cell
     * columns are shown and how wide each one is.
     */
    private String[] titleArray;
    /**
     * Left adapter shows only each row's name; the right adapter shows the value columns. Both
     * receive the same model list.
     */
    private AbsCommonAdapter<TableModel> mLeftAdapter;
    private AbsCommonAdapter<TableModel> mRightAdapter;
    /**
     * Optional menu entry passed under "title". Its title is used only when no acceptguid row was
     * given.
     */
    private GetUserPowerRetInfo.UserPowerInfo titleInfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resumption_table);
        // Everything is set up in initView, which also starts the network request.
        initView();

    }

    /**
     * Reads the Intent extras, sets the top bar title, finds the views and wires the row click,
     * then starts the table request. findByid must run before the listener is attached, because
     * leftListView is still null until then.
     */
    private void initView(){
        titleInfo = (GetUserPowerRetInfo.UserPowerInfo) getIntent().getSerializableExtra("title");
        // Read with a default of 0x0001 when the "PUSH_MESSAGE" extra is absent.
        flag = getIntent().getIntExtra("PUSH_MESSAGE", 0x0001);
        acceptguid = (GetStatisticalTableORGRetInfo.TableORGInfo) getIntent().getSerializableExtra("acceptguid");
        topBar=new TopBarViewHolder(this);
        // Title priority is the parent row's name, then the passed menu title, then the fixed
        // resumption count string.
        if (acceptguid==null){
            if (titleInfo!=null){
                topBar.setTitleContent(titleInfo.getTitle());
            }else {
                topBar.setTitleContent(R.string.resumption_count_title);
            }
        }else {
            topBar.setTitleContent(acceptguid.getObjname());
        }
        topBar.setOnTopButtonClickedListener(onTopButtonClickedListener);
        tableORGInfoList = new ArrayList<>();
        // CppccAction performs the actual table query in doInBackground.
        action = new CppccAction(this);
        findByid();
        //item点击监听
        leftListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The data level of the current table decides the target. For example, a click at
                // level "2" opens this activity again with request code 2 and the clicked row as
                // "acceptguid", so the next screen queries that row's id.
                if (tableORGRetInfo.getDatalevel().equals("1")||tableORGRetInfo.getDatalevel().equals("2")){
                    // Integer.parseInt is safe here because this branch is reached only for the
                    // strings "1" or "2".
                    doStartActivityForResult(ResumptionTableORGActivity.this,ResumptionTableORGActivity.class,Integer.parseInt(tableORGRetInfo.getDatalevel()),"acceptguid",(Serializable) tableORGInfoList.get(position));
                }else if (tableORGRetInfo.getDatalevel().equals("3")) {
                    // Level "3" rows are handed to the member table as a UserVo built from the
                    // row's id and name.
                    UserVo vo=new UserVo();
                    vo.setUcml_useroid(tableORGInfoList.get(position).getObjid());
                    vo.setPersonname(tableORGInfoList.get(position).getObjname());
                    doStartActivity(ResumptionTableORGActivity.this, ResumptionMemberTableActivity.class,"user",vo);
                }else {
                    // Any other level opens the personal tree screen with a TongjiDBInfo holding
                    // the row name and an empty code id; the row id is passed separately as
                    // "dbId".
                    GetLvzhiTongjiDBRetInfo.TongjiDBInfo info=new GetLvzhiTongjiDBRetInfo.TongjiDBInfo();
                    info.setCodename(tableORGInfoList.get(position).getObjname());
                    info.setCodeid("");
                    doStartActivity(ResumptionTableORGActivity.this, PersonalTreeResumptionActivity.class,"item",info,"dbId",tableORGInfoList.get(position).getObjid());
                }
            }
        });
        // The dialog is dismissed in onSuccess once the table response for this request code
        // arrives.
        showProgressDialog("");
        request(GET_STATISTICAL_TABLE_ORG, true);
    }

    /**
     * Of the top bar callbacks, only the left image does anything; it closes the screen through
     * doFinish. The others are intentionally empty.
     */
    private TopBarViewHolder.OnTopButtonClickedListener onTopButtonClickedListener=new TopBarViewHolder.OnTopButtonClickedListener() {
        @Override
        public void onLeftTxtClicked() {

        }

        @Override
        public void onLeftImgClicked() {
            doFinish();
        }

        @Override
        public void onRightTwoTmgClicked() {

        }


        @Override
        public void onRightImgClicked() {


        }

        @Override
        public void onRightTextClicked() {

        }

        @Override
        public void onTitleClicked() {
        }

    };

    /**
     * Builds the query for the table request. The key is the parent row's id, or an empty string
     * for the top level. Other request codes return null without a network call.
     */
    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        if (requestCode != GET_STATISTICAL_TABLE_ORG) {
            return null;
        }
        String objId;
        if (acceptguid!=null) {
            objId=acceptguid.getObjid();
        }else {
            objId="";
        }
        // The current user comes from eaApp, and the object id selects which level's table the
        // server returns.
        return action.getTableORG(eaApp.getCurUser(),objId);
    }

    /**
     * Applies a table response. The order matters: titleArray must be set before
     * findTitleTextViewIds and initTableView read it, and initTableView must create the adapters
     * before setDatas fills them.
     */
    @Override
    public void onSuccess(int requestCode, Object result) {
        // The base class handles the result first; this screen then ignores null results and other
        // request codes.
        super.onSuccess(requestCode, result);
        if (result==null){
            return;
        }
        if (requestCode == GET_STATISTICAL_TABLE_ORG) {
            dismissProgressDialog("");
            tableORGRetInfo= (GetStatisticalTableORGRetInfo) result;
            if (tableORGRetInfo.isSucc()){
                // String.split drops trailing empty strings, so "A,B," yields two titles and
                // therefore two visible columns.
                titleArray=tableORGRetInfo.getColtitle().split(",");
                // The list is replaced in place rather than reassigned, and click positions keep
                // indexing into this same object.
                tableORGInfoList.clear();
                tableORGInfoList.addAll(tableORGRetInfo.getDataList());
                // 初始化
                findTitleTextViewIds();
                // A fresh pair of adapters is created on every successful load, so old rows are
                // not carried over.
                initTableView();
                setDatas();
                // The left header label follows the data level: "1" and "2" have their own
                // strings, and every other level uses the third one.
                if (tableORGRetInfo.getDatalevel().equals("1")){
                    tv_table_title_left.setText(R.string.resumption_table_org_title);
                }else if (tableORGRetInfo.getDatalevel().equals("2")){
                    tv_table_title_left.setText(R.string.resumption_table_cppcc_title);
                }else {
                    tv_table_title_left.setText(R.string.resumption_table_div_title);
                }
            }else {
                // On a failed response the server message is shown as a toast. The table, header
                // and adapters keep whatever state they had before.
                CommonUtils.showToast(ResumptionTableORGActivity.this, tableORGRetInfo.getMsg(), Toast.LENGTH_SHORT);
            }
        }
    }

    /**
     * Finds the table views once. The title row is inflated into right_title_container here, and
     * the two horizontal scroll views are linked to each other.
     */
    public void findByid() {
        tv_table_title_left = (TextView) findViewById(R.id.tv_table_title_left);
        leftListView = (ListView) findViewById(R.id.left_container_listview);
        rightListView = (ListView) findViewById(R.id.right_container_listview);
        right_title_container = (LinearLayout) findViewById(R.id.right_title_container);
        // Inflation attaches table_right_title directly into the container, since the root
        // argument is given.
        getLayoutInflater().inflate(R.layout.table_right_title, right_title_container);
        titleHorScv = (SyncHorizontalScrollView) findViewById(R.id.title_horsv);
        contentHorScv = (SyncHorizontalScrollView) findViewById(R.id.content_horsv);
        // Each scroll view is given the other in both directions, so the link works whichever one
        // the user scrolls.
        titleHorScv.setScrollView(contentHorScv);
        contentHorScv.setScrollView(titleHorScv);
    }

    /**
     * 查找出标题控件列表
     */
    private void findTitleTextViewIds() {
        // Rebuilt on every load, so the map holds only the columns visible for the current titles.
        mTitleTvArray = new SparseArray<>();
        // The header layout has exactly 20 title/line pairs, numbered 0 to 19, looked up by name
        // through reflection on R.id.
        for (int i = 0; i < 20; i++) {
            try {
                Field title = R.id.class.getField("tv_table_title_" + i);
                Field view = R.id.class.getField("line_table_title_" + i);
                // The R.id fields are static ints, so the instance passed to getInt is ignored and
                // just satisfies the reflection call.
                int id = title.getInt(new R.id());
                int end=  view.getInt(new R.id());
                TextView titleTv = (TextView) findViewById(id);
                View end_title=  findViewById(end);

                // With 5 titles, columns 0 to 4 get their text, their width and a visible
                // separator line. Columns 5 to 19 and their lines are set to GONE.
                if (i < titleArray.length) {
                    setTextViewWidth(titleArray[i], titleTv);
                    titleTv.setText(titleArray[i]);
                    titleTv.setVisibility(View.VISIBLE);
                    end_title.setVisibility(View.VISIBLE);
                    mTitleTvArray.put(id, titleTv);
                } else {
                    titleTv.setVisibility(View.GONE);
                    end_title.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sizes a column from its title length so header and cells can share the same width. The rule
     * is the same in both places because both call this method with the same title.
     */
    private void setTextViewWidth(String text, TextView tv) {
        int defaultWidth = getResources().getDimensionPixelSize(R.dimen.size_200);
        int textLength = text.length();
        int finalWidth = defaultWidth;
        if (textLength > 4) {           // 汉字超出4个的话，每增加1个汉字，控件增宽20dp
            // Worked example: a 6-character title gives size_200 plus 2 × size_20 pixels; a title
            // of 4 characters or fewer keeps size_200.
            int moreWidth = getResources().getDimensionPixelSize(R.dimen.size_20) * (textLength - 4);
            finalWidth = defaultWidth + moreWidth;
        }
        // The view's existing LayoutParams are reused and only the width is replaced, so it must
        // already have params, which it does once it sits in a layout.
        ViewGroup.LayoutParams params = tv.getLayoutParams();
        params.width = finalWidth;
        tv.setLayoutParams(params);
    }

    /**
     * Creates both adapters and attaches them. The right adapter reads titleArray at bind time, so
     * it must be set before rows are shown.
     */
    public void initTableView( ) {
        // Left rows show only the row name. The gray/white striping matches the right adapter so a
        // row looks continuous across both lists.
        mLeftAdapter = new AbsCommonAdapter<TableModel>(this, R.layout.table_left_item) {
            @Override
            public void convert(AbsViewHolder viewHolder, TableModel item, int position) {
                LinearLayout left = (LinearLayout) viewHolder.getView(R.id.linear_left);
                TextView contentItemTv = (TextView) viewHolder.getView(R.id.tv_table_content_item_left);
                contentItemTv.setText(item.getLeftTitle());
                // 设置内容背景
                if (position % 2 != 0) {
                    left.setBackgroundResource(R.color.gray);
                } else {
                    left.setBackgroundResource(R.color.white);
                }
            }
        };

        // Right rows bind all 20 cells on every call. Because list rows are recycled, visibility
        // and width are reapplied on each bind instead of relying on an earlier state.
        mRightAdapter = new AbsCommonAdapter<TableModel>(this, R.layout.table_right_item) {
            @Override
            public void convert(AbsViewHolder viewHolder, TableModel item, int position) {
                LinearLayout right = (LinearLayout) viewHolder.getView(R.id.linear_right);

                // Each cell tN is paired with the separator line_table_title_N inside the row
                // layout, mirroring the header's title/line pairs.
                TextView t0 = (TextView) viewHolder.getView(R.id.tv_table_content_right_item0);
                View line_title_0 = viewHolder.getView(R.id.line_table_title_0);
                TextView t1 = (TextView) viewHolder.getView(R.id.tv_table_content_right_item1);
                View line_title_1 = viewHolder.getView(R.id.line_table_title_1);
                TextView t2 = (TextView) viewHolder.getView(R.id.tv_table_content_right_item2);
                View line_title_2 = viewHolder.getView(R.id.line_table_title_2);
                TextView t3 = (TextView) viewHolder.getView(R.id.tv_table_content_right_item3);
                View line_title_3 = viewHolder.getView(R.id.line_table_title_3);
                TextView t4 = (TextView) viewHolder.getView(R.id.tv_table_content_right_item4);
                View line_title_4 = viewHolder.getView(R.id.line_table_title_4);
                TextView t5 = (TextView) viewHolder.getView(R.id.tv_table_content_right_item5);
                View line_title_5 = viewHolder.getView(R.id.line_table_title_5);
                TextView t6 = (TextView) viewHolder.getView(R.id.tv_table_content_right_item6);
                View line_title_6 = viewHolder.getView(R.id.line_table_title_6);
                TextView t7 = (TextView) viewHolder.getView(R.id.tv_table_content_right_item7);
                View line_title_7 = viewHolder.getView(R.id.line_table_title_7);
                TextView t8 = (TextView) viewHolder.getView(R.id.tv_table_content_right_item8);
                View line_title_8 = viewHolder.getView(R.id.line_table_title_8);
                TextView t9 = (TextView) viewHolder.getView(R.id.tv_table_content_right_item9);
                View line_title_9 = viewHolder.getView(R.id.line_table_title_9);
                TextView t10 = (TextView) viewHolder.getView(R.id.tv_table_content_right_item10);
                View line_title_10 = viewHolder.getView(R.id.line_table_title_10);
                TextView t11 = (TextView) viewHolder.getView(R.id.tv_table_content_right_item11);
                View line_title_11 = viewHolder.getView(R.id.line_table_title_11);
                TextView t12 = (TextView) viewHolder.getView(R.id.tv_table_content_right_item12);
                View line_title_12 = viewHolder.getView(R.id.line_table_title_12);
                TextView t13 = (TextView) viewHolder.getView(R.id.tv_table_content_right_item13);
                View line_title_13 = viewHolder.getView(R.id.line_table_title_13);
                TextView t14 = (TextView) viewHolder.getView(R.id.tv_table_content_right_item14);
                View line_title_14 = viewHolder.getView(R.id.line_table_title_14);
                TextView t15 = (TextView) viewHolder.getView(R.id.tv_table_content_right_item15);
                View line_title_15 = viewHolder.getView(R.id.line_table_title_15);
                TextView t16 = (TextView) viewHolder.getView(R.id.tv_table_content_right_item16);
                View line_title_16 = viewHolder.getView(R.id.line_table_title_16);
                TextView t17 = (TextView) viewHolder.getView(R.id.tv_table_content_right_item17);
                View line_title_17 = viewHolder.getView(R.id.line_table_title_17);
                TextView t18 = (TextView) viewHolder.getView(R.id.tv_table_content_right_item18);
                View line_title_18 = viewHolder.getView(R.id.line_table_title_18);
                TextView t19 = (TextView) viewHolder.getView(R.id.tv_table_content_right_item19);
                View line_title_19 = viewHolder.getView(R.id.line_table_title_19);

                // Cells with no value in the row string keep whatever the model holds for them;
                // only the columns within titleArray's length are shown.
                t0.setText(item.getText0());
                t1.setText(item.getText1());
                t2.setText(item.getText2());
                t3.setText(item.getText3());
                t4.setText(item.getText4());
                t5.setText(item.getText5());
                t6.setText(item.getText6());
                t7.setText(item.getText7());
                t8.setText(item.getText8());
                t9.setText(item.getText9());
                t10.setText(item.getText10());
                t11.setText(item.getText11());
                t12.setText(item.getText12());
                t13.setText(item.getText13());
                t14.setText(item.getText14());
                t15.setText(item.getText15());
                t16.setText(item.getText16());
                t17.setText(item.getText17());
                t18.setText(item.getText18());
                t19.setText(item.getText19());
                // Only the first value column has its text color set by the model, based on that
                // cell's own text.
                item.setTextColor(ResumptionTableORGActivity.this,t0,item.getText0());

                // 设置内容背景
                if (position % 2 != 0) {
                    right.setBackgroundResource(R.color.gray);
                } else {
                    right.setBackgroundResource(R.color.white);
                }
                // For each index below titleArray.length, the cell gets the same width as its
                // header, so header and body columns line up. All higher indices and their lines
                // are hidden.
                for (int j = 0; j < 20; j++) {
                    switch (j) {
                        case 0:
                            // Same check as in findTitleTextViewIds, so a cell is visible exactly
                            // when its header column is.
                            if (j < titleArray.length) {
                                setTextViewWidth(titleArray[j], t0);
                                t0.setVisibility(View.VISIBLE);
                                line_title_0.setVisibility(View.VISIBLE);
                            } else {
                                t0.setVisibility(View.GONE);
                                line_title_0.setVisibility(View.GONE);
                            }
                            break;

                        case 1:
                            if (j < titleArray.length) {
                                setTextViewWidth(titleArray[j], t1);
                                t1.setVisibility(View.VISIBLE);
                                line_title_1.setVisibility(View.VISIBLE);
                            } else {
                                t1.setVisibility(View.GONE);
                                line_title_1.setVisibility(View.GONE);
                            }
                            break;
                        case 2:
                            if (j < titleArray.length) {
                                setTextViewWidth(titleArray[j], t2);
                                t2.setVisibility(View.VISIBLE);
                                line_title_2.setVisibility(View.VISIBLE);
                            } else {
                                t2.setVisibility(View.GONE);
                                line_title_2.setVisibility(View.GONE);
                            }
                            break;
                        case 3:
                            if (j < titleArray.length) {
                                setTextViewWidth(titleArray[j], t3);
                                t3.setVisibility(View.VISIBLE);
                                line_title_3.setVisibility(View.VISIBLE);
                            } else {
                                t3.setVisibility(View.GONE);
                                line_title_3.setVisibility(View.GONE);
                            }
                            break;
                        case 4:
                            if (j < titleArray.length) {
                                setTextViewWidth(titleArray[j], t4);
                                t4.setVisibility(View.VISIBLE);
                                line_title_4.setVisibility(View.VISIBLE);
                            } else {
                                t4.setVisibility(View.GONE);
                                line_title_4.setVisibility(View.GONE);
                            }
                            break;
                        case 5:
                            if (j < titleArray.length) {
                                setTextViewWidth(titleArray[j], t5);
                                t5.setVisibility(View.VISIBLE);
                                line_title_5.setVisibility(View.VISIBLE);
                            } else {
                                t5.setVisibility(View.GONE);
                                line_title_5.setVisibility(View.GONE);
                            }
                            break;
                        case 6:
                            if (j < titleArray.length) {
                                setTextViewWidth(titleArray[j], t6);
                                t6.setVisibility(View.VISIBLE);
                                line_title_6.setVisibility(View.VISIBLE);
                            } else {
                                t6.setVisibility(View.GONE);
                                line_title_6.setVisibility(View.GONE);
                            }
                            break;
                        case 7:
                            if (j < titleArray.length) {
                                setTextViewWidth(titleArray[j], t7);
                                t7.setVisibility(View.VISIBLE);
                                line_title_7.setVisibility(View.VISIBLE);
                            } else {
                                t7.setVisibility(View.GONE);
                                line_title_7.setVisibility(View.GONE);
                            }
                            break;
                        case 8:
                            if (j < titleArray.length) {
                                setTextViewWidth(titleArray[j], t8);
                                t8.setVisibility(View.VISIBLE);
                                line_title_8.setVisibility(View.VISIBLE);
                            } else {
                                t8.setVisibility(View.GONE);
                                line_title_8.setVisibility(View.GONE);
                            }
                            break;
                        case 9:
                            if (j < titleArray.length) {
                                setTextViewWidth(titleArray[j], t9);
                                t9.setVisibility(View.VISIBLE);
                                line_title_9.setVisibility(View.VISIBLE);
                            } else {
                                t9.setVisibility(View.GONE);
                                line_title_9.setVisibility(View.GONE);
                            }
                            break;
                        case 10:
                            if (j < titleArray.length) {
                                setTextViewWidth(titleArray[j], t10);
                                t10.setVisibility(View.VISIBLE);
                                line_title_10.setVisibility(View.VISIBLE);
                            } else {
                                t10.setVisibility(View.GONE);
                                line_title_10.setVisibility(View.GONE);
                            }
                            break;
                        case 11:
                            if (j < titleArray.length) {
                                setTextViewWidth(titleArray[j], t11);
                                t11.setVisibility(View.VISIBLE);
                                line_title_11.setVisibility(View.VISIBLE);
                            } else {
                                t11.setVisibility(View.GONE);
                                line_title_11.setVisibility(View.GONE);
                            }
                            break;
                        case 12:
                            if (j < titleArray.length) {
                                setTextViewWidth(titleArray[j], t12);
                                t12.setVisibility(View.VISIBLE);
                                line_title_12.setVisibility(View.VISIBLE);
                            } else {
                                t12.setVisibility(View.GONE);
                                line_title_12.setVisibility(View.GONE);
                            }
                            break;
                        case 13:
                            if (j < titleArray.length) {
                                setTextViewWidth(titleArray[j], t13);
                                t13.setVisibility(View.VISIBLE);
                                line_title_13.setVisibility(View.VISIBLE);
                            } else {
                                t13.setVisibility(View.GONE);
                                line_title_13.setVisibility(View.GONE);
                            }
                            break;
                        case 14:
                            if (j < titleArray.length) {
                                setTextViewWidth(titleArray[j], t14);
                                t14.setVisibility(View.VISIBLE);
                                line_title_14.setVisibility(View.VISIBLE);
                            } else {
                                t14.setVisibility(View.GONE);
                                line_title_14.setVisibility(View.GONE);
                            }
                            break;
                        case 15:
                            if (j < titleArray.length) {
                                setTextViewWidth(titleArray[j], t15);
                                t15.setVisibility(View.VISIBLE);
                                line_title_15.setVisibility(View.VISIBLE);
                            } else {
                                t15.setVisibility(View.GONE);
                                line_title_15.setVisibility(View.GONE);
                            }
                            break;
                        case 16:
                            if (j < titleArray.length) {
                                setTextViewWidth(titleArray[j], t16);
                                t16.setVisibility(View.VISIBLE);
                                line_title_16.setVisibility(View.VISIBLE);
                            } else {
                                t16.setVisibility(View.GONE);
                                line_title_16.setVisibility(View.GONE);
                            }
                            break;
                        case 17:
                            if (j < titleArray.length) {
                                setTextViewWidth(titleArray[j], t17);
                                t17.setVisibility(View.VISIBLE);
                                line_title_17.setVisibility(View.VISIBLE);
                            } else {
                                t17.setVisibility(View.GONE);
                                line_title_17.setVisibility(View.GONE);
                            }
                            break;
                        case 18:
                            if (j < titleArray.length) {
                                setTextViewWidth(titleArray[j], t18);
                                t18.setVisibility(View.VISIBLE);
                                line_title_18.setVisibility(View.VISIBLE);
                            } else {
                                t18.setVisibility(View.GONE);
                                line_title_18.setVisibility(View.GONE);
                            }
                            break;
                        case 19:
                            if (j < titleArray.length) {
                                setTextViewWidth(titleArray[j], t19);
                                t19.setVisibility(View.VISIBLE);
                                line_title_19.setVisibility(View.VISIBLE);
                            } else {
                                t19.setVisibility(View.GONE);
                                line_title_19.setVisibility(View.GONE);
                            }
                            break;
                    }
                }
            }
        };
        // The left list holds names and the right list holds values. Both are backed by equal
        // lists built in setDatas, keeping positions aligned.
        leftListView.setAdapter(mLeftAdapter);
        rightListView.setAdapter(mRightAdapter);
    }

    /**
     * Turns each response row into a TableModel. The id and name feed the left side, and the
     * comma-split value string fills text0 to text19 in order.
     */
    private void setDatas() {
        // 左右两侧的数据，请保证数据的可比性，传递的list集合必须是一样大小的，左侧大小为60比如
        // 则 右侧的数据也应当是60条，这样才不会出现错位现象
        if (tableORGInfoList.size()>0) {
            // The same list instance is handed to both adapters, which keeps the left and right
            // row counts equal.
            List<TableModel> lists=new ArrayList<>();
            for (int i = 0; i < tableORGInfoList.size(); i++) {
                TableModel model=new TableModel();
                // Example: "3,0,12" fills text0="3", text1="0", text2="12". Values past the
                // twentieth match no case and are dropped.
                String[] ss=tableORGInfoList.get(i).getObjrowstring().split(",");
                model.setOrgCode(tableORGInfoList.get(i).getObjid());
                model.setLeftTitle(tableORGInfoList.get(i).getObjname());
                for (int j = 0; j < ss.length; j++) {
                    switch (j){
                        case 0:
                            model.setText0(ss[0]);
                            break;
                        case 1:
                            model.setText1(ss[1]);
                            break;
                        case 2:
                            model.setText2(ss[2]);
                            break;
                        case 3:
                            model.setText3(ss[3]);
                            break;
                        case 4:
                            model.setText4(ss[4]);
                            break;
                        case 5:
                            model.setText5(ss[5]);
                            break;
                        case 6:
                            model.setText6(ss[6]);
                            break;
                        case 7:
                            model.setText7(ss[7]);
                            break;
                        case 8:
                            model.setText8(ss[8]);
                            break;
                        case 9:
                            model.setText9(ss[9]);
                            break;
                        case 10:
                            model.setText10(ss[10]);
                            break;
                        case 11:
                            model.setText11(ss[11]);
                            break;
                        case 12:
                            model.setText12(ss[12]);
                            break;
                        case 13:
                            model.setText13(ss[13]);
                            break;
                        case 14:
                            model.setText14(ss[14]);
                            break;
                        case 15:
                            model.setText15(ss[15]);
                            break;
                        case 16:
                            model.setText16(ss[16]);
                            break;
                        case 17:
                            model.setText17(ss[17]);
                            break;
                        case 18:
                            model.setText18(ss[18]);
                            break;
                        case 19:
                            model.setText19(ss[19]);
                            break;
                    }
                }
                lists.add(model);
            }

            // The false argument is passed through to the adapter's addData as given. Both sides
            // receive identical data.
            mLeftAdapter.addData(lists,false);
            mRightAdapter.addData(lists,false);
            lists.clear();
        }else {
            // With no rows, both adapters are cleared so no earlier table stays on screen.
            mLeftAdapter.clearData(true);
            mRightAdapter.clearData(true);
        }


    }

    /**
     * Required by the base class; this screen handles no messages, so the body is empty.
     */
    @Override
    protected void initMessageHandler() {
    }

}
