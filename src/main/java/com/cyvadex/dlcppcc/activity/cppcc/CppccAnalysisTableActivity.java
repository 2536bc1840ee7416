/*
 * Shows a statistics table for one statistic type, with a fixed left column of row names and
 * horizontally scrolling value columns on the right. initView reads the required typeInfo extra
 * and the optional itemInfo extra, then sends request 324. doInBackground fetches rows for the
 * type's code, plus the itemInfo row's objid when there is one. onSuccess turns the
 * comma-separated column titles into paired header cells, finds the header and cell views by id
 * name through reflection, builds both adapters and fills them via setDatas. Tapping a left row
 * whose havechild is "1" starts another instance of this screen with that row as itemInfo, one
 * level deeper.
 */
package com.cyvadex.dlcppcc.activity.cppcc;

import android.content.Intent;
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

import com.cyvadex.common.library.util.ActivityCodeUtil;
import com.cyvadex.common.library.util.CommonUtils;
import com.cyvadex.common.library.util.StringUtils;
import com.cyvadex.common.library.webapi.vo.response.GetStatisticalTypeListRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetStatisticalWygcListRetInfo;
import com.cyvadex.common.ui.component.TopBarViewHolder;
import com.cyvadex.common.ui.view.SyncHorizontalScrollView;
import com.cyvadex.dlcppcc.R;
import com.cyvadex.dlcppcc.adapter.table.AbsCommonAdapter;
import com.cyvadex.dlcppcc.adapter.table.AbsViewHolder;
import com.cyvadex.dlcppcc.service.CppccAction;
import com.cyvadex.dlcppcc.service.TableModel;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * 表格布局
 */
public class CppccAnalysisTableActivity extends BaseActivity {

	//网路服务
	private CppccAction action;

	/**
	 * Holds the right-hand header layout, which findByid inflates into it.
	 */
	private LinearLayout right_title_container;

	/**
	 * Header scroller; findByid links it with contentHorScv.
	 */
	private SyncHorizontalScrollView titleHorScv;

	/**
	 * Body scroller for the value cells; findByid links it with titleHorScv.
	 */
	private SyncHorizontalScrollView contentHorScv;

	/**
	 * leftListView shows row names and rightListView shows value cells; both get the same
	 * TableModel list in the same order, so a position means the same row in each.
	 */
	private ListView leftListView, rightListView;

	private AbsCommonAdapter<TableModel> mLeftAdapter, mRightAdapter;

	private TextView tv_table_title_left;

	/**
	 * Visible header sub-title views keyed by resource id. A SparseArray keeps its keys in
	 * ascending order, so keyAt(i) is the i-th smallest id. The right adapter treats it as header
	 * column i.
	 */
	private SparseArray<TextView> mTitleTvArray;

	/**
	 * Two sub-column titles per group: count at index 2i and share at index 2i+1. Its length
	 * decides how many cells each row shows.
	 */
	private String[] titleArray;

	/**
	 * One group title per comma-separated entry of the response's coltitle.
	 */
	private String[] titleSumArray;

	/**
	 * Rows from the latest successful response; the left-list click indexes it by position, and
	 * setDatas builds the rows in this order.
	 */
	private List<GetStatisticalWygcListRetInfo.StatisticalWygcInfo> statisticalList;

	/**
	 * Required extra: findByid and doInBackground call methods on it without a null check.
	 */
	private GetStatisticalTypeListRetInfo.StatisticalTypeInfo typeInfo;

	/**
	 * Null on the top level; set when this screen was opened by tapping a row that has children.
	 */
	private GetStatisticalWygcListRetInfo.StatisticalWygcInfo itemInfo;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cppcc_analysis_table);

		initView();
	}
	
	/**
	 * 初始化布局模块
	 */
	private void initView(){
		// Both extras are read as Serializable under the same keys the list screen and the row
		// click below use.
		typeInfo = (GetStatisticalTypeListRetInfo.StatisticalTypeInfo) getIntent().getSerializableExtra("typeInfo");
		itemInfo = (GetStatisticalWygcListRetInfo.StatisticalWygcInfo) getIntent().getSerializableExtra("itemInfo");

		topBar = new TopBarViewHolder(this);
		// A drill-down screen is titled with the tapped row's name, the top level with the
		// statistic type's title.
		if (itemInfo != null) {
			topBar.setTitleContent(itemInfo.getObjname());
		} else {
			topBar.setTitleContent(typeInfo.getStatisticaltitle());
		}
		topBar.setOnTopButtonClickedListener(onTopButtonClickedListener);

		action = new CppccAction(this);

		statisticalList = new ArrayList<GetStatisticalWygcListRetInfo.StatisticalWygcInfo>();

		findByid();

		leftListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Only rows flagged "1" open a child level. Indexing statisticalList by the
				// clicked position works because setDatas adds rows in list order.
				if (statisticalList.get(position).getHavechild().equals("1")) {
					Intent intent = new Intent(CppccAnalysisTableActivity.this, CppccAnalysisTableActivity.class);
					Bundle bundle = new Bundle();
					// The child screen gets the same type plus this row, so its request uses the
					// same statistical code with this row's objid.
					bundle.putSerializable("itemInfo",statisticalList.get(position));
					bundle.putSerializable("typeInfo",typeInfo);
					intent.putExtras(bundle);
					startActivity(intent);
					setAnim(ActivityCodeUtil.ANIM_RIGHT_LEFT);
				}
			}
		});

		//此处拉取数据
		showProgressDialog("");
		// 324 is the id that doInBackground and onSuccess match on.
		request(324, true);
	}

	public void findByid() {
		tv_table_title_left = (TextView) findViewById(R.id.tv_table_title_left);
		// The left header first shows the type title; onSuccess replaces it with the response's
		// colname.
		tv_table_title_left.setText(typeInfo.getStatisticaltitle());

		leftListView = (ListView) findViewById(R.id.left_container_listview);
		rightListView = (ListView) findViewById(R.id.right_container_listview);

        /*
         * 右边滚动条视图
         */
		// 右边容器
		right_title_container = (LinearLayout) findViewById(R.id.right_title_container);
		// Inflated before the lookups below and before findTitleTextViewIds, so views it contains
		// can be found by id on this activity.
		getLayoutInflater().inflate(R.layout.table_right_title_analysis, right_title_container);
		titleHorScv = (SyncHorizontalScrollView) findViewById(R.id.title_horsv);
		contentHorScv = (SyncHorizontalScrollView) findViewById(R.id.content_horsv);

		// Each scroller is given the other, linking header and body horizontal scrolling in both
		// directions.
		titleHorScv.setScrollView(contentHorScv);
		contentHorScv.setScrollView(titleHorScv);
	}

	//===========================================================================
	//继承接口方法
	/**
	 * request请求后台服务,网络请求的方法，request方法已在父类当中实现
	 * @param what
	 * @throws HttpException
	 */
	@Override
	public Object doInBackground(int what, String url) throws HttpException {
		Object retInfo = null;
		switch (what) {
		case 324:
			// An empty objid is sent on the top level; drill-down screens send the tapped row's
			// objid.
			String objid = "";
			if (itemInfo != null) {
				objid = itemInfo.getObjid();
			}
			// The type's statistical code selects which statistic is fetched.
			retInfo = action.getStatisticalList(eaApp.getCurUser(), objid,typeInfo.getStatisticalcode());
			break;
		}
		return retInfo;
	}

	/**
	 * 成功后遍历方法
	 * @param what
	 * @param result
	 */
	@Override
	public void onSuccess(int what, Object result) {
		super.onSuccess(what, result);
		if( result != null ){
			switch (what) {
				case 324:
					// The dialog is closed before the response is checked, so it closes on success
					// and on server error alike.
					dismissProgressDialog("");

					GetStatisticalWygcListRetInfo info = (GetStatisticalWygcListRetInfo) result;
					if (info.isSucc()) {
						statisticalList = info.getDataList();
						tv_table_title_left.setText(info.getColname());
						// For example, coltitle "A,B,C" gives three groups, and titleArray becomes
						// 数量,占比,数量,占比,数量,占比 with length 6.
						titleSumArray = info.getColtitle().split(",");
						titleArray = new String[titleSumArray.length * 2];
						for (int i = 0; i < titleSumArray.length; i++) {
							titleArray[2 * i] = "数量";
							titleArray[2 * i + 1] = "占比";
						}
						// Headers must be filled first: the right adapter reads titleArray and
						// mTitleTvArray when binding rows, and setDatas then supplies the rows.
						findTitleTextViewIds();

						initTableView();
						setDatas();

					} else if (info != null) {
						CommonUtils.showToast(CppccAnalysisTableActivity.this, info.getMsg(), Toast.LENGTH_LONG);
					}
					break;
			}
		}
	}

	/**
	 * 通过反射查找表头控件并设置标题
	 */
	private void findTitleTextViewIds() {
		// A fresh map per response, so header entries from an earlier load are not kept.
		mTitleTvArray = new SparseArray<TextView>();
		TextView titlelTextView_1;
		TextView titlelTextView_2;
		TextView tv_table_title_sum;
		View line_table_title;
		LinearLayout linear;
		// Probes 40 header groups. A group past 40 gets no header, and the right cells stop at 80,
		// which is two per group.
		for (int i = 0; i < 40; i++) {
			try {
				// Resolves the generated view ids by name. If any of the five names is missing,
				// getField throws, the catch below logs it and that group is skipped.
				Field linearField = R.id.class.getField("linear_" + i);
				Field sumField = R.id.class.getField("tv_table_title_sum_" + i);
				Field titleTxtIdField1 = R.id.class.getField("tv_table_title_" + 2 * i);
				Field titleTxtIdField2 = R.id.class.getField("tv_table_title_" + (2 * i + 1));
				Field lineIdField = R.id.class.getField("line_table_title_" + i);

				// The R.id constants are static, so the instance passed to getInt is not used to
				// read them.
				int textId1 = titleTxtIdField1.getInt(new R.id());
				int textId2 = titleTxtIdField2.getInt(new R.id());
				int lineId = lineIdField.getInt(new R.id());
				int linearId = linearField.getInt(new R.id());
				int sumId = sumField.getInt(new R.id());

				titlelTextView_1 = (TextView) findViewById(textId1);
				titlelTextView_2 = (TextView) findViewById(textId2);
				tv_table_title_sum = (TextView) findViewById(sumId);
				line_table_title = (View) findViewById(lineId);
				linear = (LinearLayout) findViewById(linearId);

				// Groups below the group count are shown with their group title and two
				// sub-titles; the rest are hidden. Only shown sub-titles enter mTitleTvArray, so
				// with up to 40 groups its size equals titleArray.length.
				if (i < titleSumArray.length) {
					linear.setVisibility(View.VISIBLE);
					line_table_title.setVisibility(View.VISIBLE);
					tv_table_title_sum.setText(titleSumArray[i]);
					setTextViewWidth(titleArray[2 * i], titlelTextView_1);
					titlelTextView_1.setText(titleArray[2 * i]);
					setTextViewWidth(titleArray[2 * i + 1], titlelTextView_2);
					titlelTextView_2.setText(titleArray[2 * i + 1]);
					mTitleTvArray.put(textId1, titlelTextView_1);
					mTitleTvArray.put(textId2, titlelTextView_2);
				} else {
					linear.setVisibility(View.GONE);
					line_table_title.setVisibility(View.GONE);
				}
			} catch (Exception e) {
				// A failure in one group is logged and the loop continues with the next group.
				e.printStackTrace();
			}
		}
	}

	/**
	 * 布局校准
	 * @param title
	 * @param titleTextView
	 */
	private void setTextViewWidth(String title, TextView titleTextView) {
		// Width is size_200 for text of up to 4 characters, plus one size_20 step per extra
		// character. A 6-character title gets size_200 + 2 × size_20. The 2-character sub-titles
		// get the base width.
		int defaultTextViewWidth = getResources().getDimensionPixelSize(R.dimen.size_200);
		int width = 0;
		int titleLength = title.length();
		if (titleLength > 4) {
			int defaultTextViewWidthStep = getResources().getDimensionPixelSize(R.dimen.size_20);
			width = defaultTextViewWidth + (titleLength - 4) * defaultTextViewWidthStep;
		} else {
			width = defaultTextViewWidth;
		}
		// The view's existing params are changed and set again so the new width is applied on the
		// next layout.
		ViewGroup.LayoutParams layoutParams = titleTextView.getLayoutParams();
		layoutParams.width = width;
		titleTextView.setLayoutParams(layoutParams);
	}

	/**
	 * 接口实现，用来在不同的单元格填写文字
	 */
	public void initTableView() {
		/*
         * 左边标题的适配器，列表数据存储放在TableModel中
         */
		mLeftAdapter = new AbsCommonAdapter<TableModel>(this, R.layout.table_left_item) {
			@Override
			public void convert(AbsViewHolder absViewHodler, TableModel item, int position) {
				// Odd positions are gray and even positions white; the right adapter uses the same
				// rule, so both halves of a row share a background.
				LinearLayout contentLiner = (LinearLayout) absViewHodler.getView(R.id.linear_left);
				TextView textViewLeft = (TextView) absViewHodler.getView(R.id.tv_table_content_item_left);
				textViewLeft.setText(item.getLeftTitle());
				if(position % 2 != 0){
					contentLiner.setBackgroundResource(R.color.gray);
				}else{
					contentLiner.setBackgroundResource(R.color.white);
				}
			}
		};

		// Binds up to 80 cells per row, finding each view by the id name tv_table_content_item_i
		// and its value through TableModel.getTexti.
		mRightAdapter = new AbsCommonAdapter<TableModel>(this,R.layout.table_right_item_analysisl) {
			@Override
			public void convert(AbsViewHolder absViewHodler, TableModel item, int position) {
				LinearLayout contentLiner = (LinearLayout) absViewHodler.getView(R.id.linear_content);
				if(position % 2 != 0){
					contentLiner.setBackgroundResource(R.color.gray);
				}else{
					contentLiner.setBackgroundResource(R.color.white);
				}

				// Each row layout provides cells tv_table_content_item_0 to
				// tv_table_content_item_79. Only indices below titleArray.length are shown, so
				// with 3 groups (6 titles) cells 0 to 5 are visible.
				for (int i = 0; i < 80; i++) {
					try {
						Field textIdField = R.id.class.getField("tv_table_content_item_" + i);
						int id = textIdField.getInt(new R.id());
						TextView textView = (TextView) absViewHodler.getView(id);
						if (i < titleArray.length) {
							textView.setVisibility(View.VISIBLE);
							// The cell width is computed from the header text at the same index,
							// so cells line up with their header column.
							setTextViewWidth(mTitleTvArray.get(mTitleTvArray.keyAt(i)).getText().toString(), textView);
							// If no getTexti method exists for this index, the exception is caught
							// below and the cell keeps whatever it showed before.
							Method contentTxtField = TableModel.class.getDeclaredMethod("getText" + i);
							String text = (String) contentTxtField.invoke(item);

							// Odd indices are share columns; the second check is already true
							// inside this branch.
							if (i % 2 == 1 && i < titleArray.length) {
								// The exact strings "0.0%", "100%" and "100.0%" are shown
								// unchanged in gray when StringUtils.isNumeric accepts them.
								if (("0.0%".equals(text) || "100%".equals(text) || "100.0%".equals(text)) && StringUtils.isNumeric(absViewHodler.getContext(), text)) {
									textView.setText(text);
									textView.setTextColor(getResources().getColor(R.color.gray));
								} else if (text.length() > 0 && StringUtils.isNumeric(absViewHodler.getContext(), text)) {
									// Other numeric shares are divided by 100. For example, "2550"
									// becomes 25.5 and is shown as "25.5" in theme blue.
									text = (Float.parseFloat(text) / 100) + "";
									textView.setText(text);
									textView.setTextColor(getResources().getColor(R.color.theme_blue));
								} else {
									// Empty or non-numeric share values are shown as they are, in
									// gray.
									textView.setText(text);
									textView.setTextColor(getResources().getColor(R.color.gray));
								}
							} else {
								// Even indices are count columns, shown in black.
								textView.setText(text);
								textView.setTextColor(getResources().getColor(R.color.black));
							}
						} else {
							// Cells past the shown columns are hidden, so they take no width in
							// the row.
							textView.setVisibility(View.GONE);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		};

		leftListView.setAdapter(mLeftAdapter);
		rightListView.setAdapter(mRightAdapter);
	}

	/**
	 * 获取数据的解析，将其保存到相对应的地方
	 */
	private void setDatas() {
		// With no rows, both adapters are cleared instead, so rows from an earlier load are
		// removed.
		if (statisticalList.size() > 0) {
			List<TableModel> list = new ArrayList<TableModel>();

			for (int i = 0; i < statisticalList.size(); i++) {
				TableModel data = new TableModel();
				String strRowData = statisticalList.get(i).getObjrowstring();
				// Each row's values come as one comma-separated string. For example, "12,2550"
				// sets text0 to "12" and text1 to "2550". String.split drops trailing empty
				// values, so "5,," yields one value only.
				String[] arrayRowData = strRowData.split(",");

				// The row's objid is kept as a string.
				data.setOrgCode("" + statisticalList.get(i).getObjid());
				data.setLeftTitle(statisticalList.get(i).getObjname());
				// Value j goes to setTextj. Values beyond index 81 reach the default case and are
				// dropped; a shorter row leaves the later setters uncalled.
				for (int j = 0; j < arrayRowData.length; j++) {
					switch (j) {
						case 0:
							data.setText0(arrayRowData[0]);
							break;
						case 1:
							data.setText1(arrayRowData[1]);
							break;
						case 2:
							data.setText2(arrayRowData[2]);
							break;
						case 3:
							data.setText3(arrayRowData[3]);
							break;
						case 4:
							data.setText4(arrayRowData[4]);
							break;
						case 5:
							data.setText5(arrayRowData[5]);
							break;
						case 6:
							data.setText6(arrayRowData[6]);
							break;
						case 7:
							data.setText7(arrayRowData[7]);
							break;
						case 8:
							data.setText8(arrayRowData[8]);
							break;
						case 9:
							data.setText9(arrayRowData[9]);
							break;
						case 10:
							data.setText10(arrayRowData[10]);
							break;
						case 11:
							data.setText11(arrayRowData[11]);
							break;
						case 12:
							data.setText12(arrayRowData[12]);
							break;
						case 13:
							data.setText13(arrayRowData[13]);
							break;
						case 14:
							data.setText14(arrayRowData[14]);
							break;
						case 15:
							data.setText15(arrayRowData[15]);
							break;
						case 16:
							data.setText16(arrayRowData[16]);
							break;
						case 17:
							data.setText17(arrayRowData[17]);
							break;
						case 18:
							data.setText18(arrayRowData[18]);
							break;
						case 19:
							data.setText19(arrayRowData[19]);
							break;
						case 20:
							data.setText20(arrayRowData[20]);
							break;
						case 21:
							data.setText21(arrayRowData[21]);
							break;
						case 22:
							data.setText22(arrayRowData[22]);
							break;
						case 23:
							data.setText23(arrayRowData[23]);
							break;
						case 24:
							data.setText24(arrayRowData[24]);
							break;
						case 25:
							data.setText25(arrayRowData[25]);
							break;
						case 26:
							data.setText26(arrayRowData[26]);
							break;
						case 27:
							data.setText27(arrayRowData[27]);
							break;
						case 28:
							data.setText28(arrayRowData[28]);
							break;
						case 29:
							data.setText29(arrayRowData[29]);
							break;
						case 30:
							data.setText30(arrayRowData[30]);
							break;
						case 31:
							data.setText31(arrayRowData[31]);
							break;
						case 32:
							data.setText32(arrayRowData[32]);
							break;
						case 33:
							data.setText33(arrayRowData[33]);
							break;
						case 34:
							data.setText34(arrayRowData[34]);
							break;
						case 35:
							data.setText35(arrayRowData[35]);
							break;
						case 36:
							data.setText36(arrayRowData[36]);
							break;
						case 37:
							data.setText37(arrayRowData[37]);
							break;
						case 38:
							data.setText38(arrayRowData[38]);
							break;
						case 39:
							data.setText39(arrayRowData[39]);
							break;
						case 40:
							data.setText40(arrayRowData[40]);
							break;
						case 41:
							data.setText41(arrayRowData[41]);
							break;
						case 42:
							data.setText42(arrayRowData[42]);
							break;
						case 43:
							data.setText43(arrayRowData[43]);
							break;
						case 44:
							data.setText44(arrayRowData[44]);
							break;
						case 45:
							data.setText45(arrayRowData[45]);
							break;
						case 46:
							data.setText46(arrayRowData[46]);
							break;
						case 47:
							data.setText47(arrayRowData[47]);
							break;
						case 48:
							data.setText48(arrayRowData[48]);
							break;
						case 49:
							data.setText49(arrayRowData[49]);
							break;
						case 50:
							data.setText50(arrayRowData[50]);
							break;
						case 51:
							data.setText51(arrayRowData[51]);
							break;
						case 52:
							data.setText52(arrayRowData[52]);
							break;
						case 53:
							data.setText53(arrayRowData[53]);
							break;
						case 54:
							data.setText54(arrayRowData[54]);
							break;
						case 55:
							data.setText55(arrayRowData[55]);
							break;
						case 56:
							data.setText56(arrayRowData[56]);
							break;
						case 57:
							data.setText57(arrayRowData[57]);
							break;
						case 58:
							data.setText58(arrayRowData[58]);
							break;
						case 59:
							data.setText59(arrayRowData[59]);
							break;
						case 60:
							data.setText60(arrayRowData[60]);
							break;
						case 61:
							data.setText61(arrayRowData[61]);
							break;
						case 62:
							data.setText62(arrayRowData[62]);
							break;
						case 63:
							data.setText63(arrayRowData[63]);
							break;
						case 64:
							data.setText64(arrayRowData[64]);
							break;
						case 65:
							data.setText65(arrayRowData[65]);
							break;
						case 66:
							data.setText66(arrayRowData[66]);
							break;
						case 67:
							data.setText67(arrayRowData[67]);
							break;
						case 68:
							data.setText68(arrayRowData[68]);
							break;
						case 69:
							data.setText69(arrayRowData[69]);
							break;
						case 70:
							data.setText70(arrayRowData[70]);
							break;
						case 71:
							data.setText71(arrayRowData[71]);
							break;
						case 72:
							data.setText72(arrayRowData[72]);
							break;
						case 73:
							data.setText73(arrayRowData[73]);
							break;
						case 74:
							data.setText74(arrayRowData[74]);
							break;
						case 75:
							data.setText75(arrayRowData[75]);
							break;
						case 76:
							data.setText76(arrayRowData[76]);
							break;
						case 77:
							data.setText77(arrayRowData[77]);
							break;
						case 78:
							data.setText78(arrayRowData[78]);
							break;
						case 79:
							data.setText79(arrayRowData[79]);
							break;
						case 80:
							data.setText80(arrayRowData[80]);
							break;
                        case 81:
                            data.setText81(arrayRowData[81]);
                            break;
						// Reached for index 82 and above.
						default:
							break;
					}
				}
				list.add(data);
			}
			// Both adapters receive the same list, so left and right rows stay paired by position.
			mLeftAdapter.addData(list, false);
			mRightAdapter.addData(list, false);
			list.clear();
		} else {
			mLeftAdapter.clearData(true);
			mRightAdapter.clearData(true);
		}

	}
	
	/**
	 * 初始化线程
	 */
	@Override
	protected void initMessageHandler() {
	}
	
	//===========================================================================
	//点击事件
	/**
	 * 顶部导航栏点击事件回调接口
	 */
	private TopBarViewHolder.OnTopButtonClickedListener onTopButtonClickedListener = new TopBarViewHolder.OnTopButtonClickedListener() {
		@Override
		public void onLeftTxtClicked() {
		}

		@Override
		public void onLeftImgClicked() {
			// The left image button closes this screen, returning to the previous level or the
			// type list.
			doFinish();
		}

		@Override
		public void onRightTwoTmgClicked() {

		}

		@Override
		public void onRightTextClicked() {
		}

		@Override
		public void onRightImgClicked() {
		}

		@Override
		public void onTitleClicked() {
		}
	};
}
