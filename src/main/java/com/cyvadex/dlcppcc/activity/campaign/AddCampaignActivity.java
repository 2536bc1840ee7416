/*
 * Builds a new record from a form, with a name, organization, address, content, start and end
 * times and a list of chosen people, and sends it to the server. The start and end times come from
 * two bottom popups. Each popup's listener stores a value that is kept apart from the label text.
 * People are picked in GroupSelectionActivity. Its grouped result is kept in selectedHashMap and
 * flattened into rddbList, which feeds the grid. Saving checks the fields in a fixed order and
 * then runs request 304: doInBackground calls insertHuodong, and onSuccess sets RESULT_OK and
 * closes. Leaving through back or the top-left button goes through showAlert, which asks for
 * confirmation when anything has been filled in.
 */
package com.cyvadex.dlcppcc.activity.campaign;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.rongcloud.im.base.BaseActivity;
import cn.rongcloud.im.server.network.http.HttpException;

import com.cyvadex.common.library.util.ActivityCodeUtil;
import com.cyvadex.common.library.util.CommonUtils;
import com.cyvadex.common.library.util.DateUtil;
import com.cyvadex.common.library.webapi.base.CommonAsyncTaskRetInfoVO;
import com.cyvadex.common.library.webapi.vo.response.GetDisByNameRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetRddbListRetInfo;
import com.cyvadex.common.ui.component.AlertPopup;
import com.cyvadex.common.ui.component.TopBarViewHolder;
import com.cyvadex.common.ui.view.MyGridView;
import com.cyvadex.dlcppcc.R;
import com.cyvadex.dlcppcc.activity.common.GroupSelectionActivity;
import com.cyvadex.dlcppcc.adapter.campaign.AddCampaignPersonnelAdapter;
import com.cyvadex.dlcppcc.component.HaveCheckTimePopup;
import com.cyvadex.dlcppcc.service.CppccAction;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class AddCampaignActivity extends BaseActivity {
    private EditText edit_name;//活动名称
    private TextView txt_type;//活动类型
    private EditText edit_organization;//活动组织
    private RelativeLayout linear_start;//开始时间
    private TextView txt_start;//开始时间
    private RelativeLayout linear_end;//结束时间
    private TextView txt_end;//结束时间
    private EditText edit_address;//活动地点
    private EditText edit_content;//活动内容
    private RelativeLayout linear_personnel;//参与人员
    private LinearLayout linear_personnel_content;//参与人员
    private MyGridView gridview_personnel;//选择已经选中的人员
    private AddCampaignPersonnelAdapter personnelAdapter;//选择已经选中的人员Adapter
    /**
     * Flat list of every chosen person, in the order it was rebuilt. The grid shows it, save needs
     * it to be non-empty, and request 304 sends it. It must stay in step with selectedHashMap:
     * clear, delete and the chooser result each update both.
     */
    private ArrayList<GetRddbListRetInfo.RddbListItem> rddbList;//选择已经选中的人员
    /**
     * The same people grouped by key, exactly as returned by GroupSelectionActivity. It is sent
     * back to that screen under "hashMap" so the chooser opens with the current choice.
     */
    private HashMap<String, ArrayList<GetRddbListRetInfo.RddbListItem>> selectedHashMap;//群组
    private HaveCheckTimePopup popup;//开始时间选择
    private HaveCheckTimePopup endPopup;//结束时间选择
    private AlertPopup alertPopup;//退出时弹窗
    /**
     * The second value handed to the start-time listener, kept apart from the text shown in
     * txt_start. It stays null until a time is picked, and both save and showAlert test it with
     * TextUtils.isEmpty.
     */
    private String startTime;//开始时间
    private String endTime;//结束时间
    /**
     * Read from the "currType" intent extra. initView calls getCodename on it at once, so the
     * screen cannot open without that extra. Its code id is what request 304 sends as the type.
     */
    private GetDisByNameRetInfo.DisListItem currType;//当前类型
    private CppccAction action;
    private Button btn_clear;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_campaign_add);
        initView();
    }

    private void initView() {
        currType = (GetDisByNameRetInfo.DisListItem) getIntent().getSerializableExtra("currType");
        topBar = new TopBarViewHolder(this);
        topBar.setTitleContent(R.string.add_resumption_title);
        topBar.setRightTextContent(R.string.add_campaign_save);
        topBar.setOnTopButtonClickedListener(onTopButtonClickedListener);
        edit_name = (EditText) findViewById(R.id.edit_name);
        txt_type = (TextView) findViewById(R.id.txt_type);
        edit_organization = (EditText) findViewById(R.id.edit_organization);
        linear_start = (RelativeLayout) findViewById(R.id.linear_start);
        txt_start = (TextView) findViewById(R.id.txt_start);
        linear_end = (RelativeLayout) findViewById(R.id.linear_end);
        txt_end = (TextView) findViewById(R.id.txt_end);
        edit_address = (EditText) findViewById(R.id.edit_address);
        edit_content = (EditText) findViewById(R.id.edit_content);
        linear_personnel = (RelativeLayout) findViewById(R.id.linear_personnel);
        linear_personnel_content = (LinearLayout) findViewById(R.id.linear_personnel_content);
        gridview_personnel = (MyGridView) findViewById(R.id.gridview_personnel);
        btn_clear = (Button) findViewById(R.id.btn_clear);

        linear_start.setOnClickListener(myOnClickListener);
        linear_end.setOnClickListener(myOnClickListener);
        linear_personnel.setOnClickListener(myOnClickListener);
        btn_clear.setOnClickListener(myOnClickListener);


        // Two separate popup instances are used so that each can carry its own listener. A pick in
        // either one only ever writes its own label and field.
        popup = new HaveCheckTimePopup(this, true);
        popup.setOnCheckTimeListener(onCheckTimeListener);
        popup.setOnDismissListener(onDismissListener);

        endPopup = new HaveCheckTimePopup(this, true);
        endPopup.setOnCheckTimeListener(onEndCheckTimeListener);
        endPopup.setOnDismissListener(onDismissListener);

        alertPopup = new AlertPopup(this);
        alertPopup.setOnAlertListener(onAlertListener);
        alertPopup.setOnDismissListener(onDismissListener);

        // rddbList is the same instance given to the adapter. Later steps change it in place and
        // then call setData with it, instead of replacing it.
        selectedHashMap = new HashMap<>();
        rddbList = new ArrayList<>();
        personnelAdapter = new AddCampaignPersonnelAdapter(this, rddbList);
        personnelAdapter.setOnAddCampaignPersonnelListListener(personnelListListener);
        gridview_personnel.setAdapter(personnelAdapter);
        action = new CppccAction(this);
        txt_type.setText(currType.getCodename());
    }

    private View.OnClickListener myOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.linear_start:
                    // Dims the window and then shows the start-time popup anchored to the bottom
                    // of the content view. The end case below does the same with endPopup.
                    setWindowAlpha(0.5f);
                    popup.showAtLocation(mContentView, Gravity.BOTTOM, 0, 0);
                    break;
                case R.id.linear_end:
                    setWindowAlpha(0.5f);
                    endPopup.showAtLocation(mContentView, Gravity.BOTTOM, 0, 0);
                    break;
                case R.id.linear_personnel:
                    Intent intent = new Intent(AddCampaignActivity.this, GroupSelectionActivity.class);
                    Bundle bundle = new Bundle();
                    // Request code 2 must match the case in onActivityResult. Otherwise the
                    // chooser's result would be ignored.
                    bundle.putSerializable("hashMap", selectedHashMap);
                    bundle.putString("source", "HDXR");
                    bundle.putInt("PUSH_MESSAGE", 2);
                    intent.putExtras(bundle);
                    startActivityForResult(intent, 2);
                    setAnim(ActivityCodeUtil.ANIM_RIGHT_LEFT);
                    break;
                case R.id.btn_clear:
                    // Clearing empties the flat list and each group's list in place but keeps
                    // every key. The next chooser launch therefore gets a map whose keys all hold
                    // empty lists.
                    rddbList.clear();
                    Iterator iter = selectedHashMap.entrySet().iterator();
                    while (iter.hasNext()) {
                        Map.Entry entry = (Map.Entry) iter.next();
                        String key = (String) entry.getKey();
                        ArrayList<GetRddbListRetInfo.RddbListItem> value = (ArrayList<GetRddbListRetInfo.RddbListItem>) entry.getValue();
                        value.clear();
                        selectedHashMap.put(key, value);
                    }
                    personnelAdapter.setData(rddbList);
                    linear_personnel_content.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
        }


    };

    private AddCampaignPersonnelAdapter.OnAddCampaignPersonnelListListener personnelListListener = new AddCampaignPersonnelAdapter.OnAddCampaignPersonnelListListener() {
        @Override
        public void onDelete(GetRddbListRetInfo.RddbListItem item) {

            // The flat list is matched with the item's own equals, while the grouped lists are
            // matched by user oid through getDeleteIndex. The loop breaks after the first hit. For
            // example, if one oid sits in two groups, only the group reached first in HashMap
            // iteration loses it.
            rddbList.remove(item);
            Iterator it = selectedHashMap.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry entry = (Map.Entry) it.next();
                String key = (String) entry.getKey();
                ArrayList<GetRddbListRetInfo.RddbListItem> rddbStringItemArrayList = (ArrayList<GetRddbListRetInfo.RddbListItem>) entry.getValue();
                int deleteIndex = getDeleteIndex(rddbStringItemArrayList, item);
                if (deleteIndex != -1) {//存在 ，删除
                    rddbStringItemArrayList.remove(deleteIndex);
                    selectedHashMap.put(key, rddbStringItemArrayList);
                    break;
                }
            }
            personnelAdapter.setData(rddbList);

        }
    };

    /**
     * 获取要删除人员在列表中的下标，不存在时返回-1
     */
    public int getDeleteIndex(ArrayList<GetRddbListRetInfo.RddbListItem> rddbStringItemArrayList, GetRddbListRetInfo.RddbListItem item) {
        // Linear scan that returns the first index whose getUcml_useroid equals the item's, or -1.
        // For example, with oids [a, b, c] and item b it returns 1. An empty list skips the loop
        // and gives -1.
        if (rddbStringItemArrayList.size() > 0) {
            for (int i = 0; i < rddbStringItemArrayList.size(); i++) {//遍历选中
                if (rddbStringItemArrayList.get(i).getUcml_useroid().equals(item.getUcml_useroid())) {
                    return i;
                }
            }
        }
        return -1;
    }

    private HaveCheckTimePopup.OnCheckTimeListener onCheckTimeListener = new HaveCheckTimePopup.OnCheckTimeListener() {
        @Override
        public void onSelected(String time, String startTime) {
            popup.dismiss();
            txt_start.setText(time);
            AddCampaignActivity.this.startTime = startTime;
        }
    };


    private HaveCheckTimePopup.OnCheckTimeListener onEndCheckTimeListener = new HaveCheckTimePopup.OnCheckTimeListener() {
        @Override
        public void onSelected(String time, String endTime) {
            endPopup.dismiss();
            txt_end.setText(time);
            AddCampaignActivity.this.endTime = endTime;
        }
    };

    /**
     * Shared by onBackPressed and the top-left button. The chosen people are not part of the test
     * below, so a form with only people picked closes without asking.
     */
    private void showAlert() {
        String name = edit_name.getText().toString();
        String address = edit_address.getText().toString();
        String content = edit_content.getText().toString();
        String organization = edit_organization.getText().toString();
        String type = txt_type.getText().toString();

        // The screen closes without the confirm dialog only when every text field and both picked
        // times are empty and the type label is empty or still shows the passed-in type. In every
        // other case the alert asks first.
        if (TextUtils.isEmpty(name)
                && TextUtils.isEmpty(address)
                && TextUtils.isEmpty(content)
                && TextUtils.isEmpty(organization)
                && TextUtils.isEmpty(startTime)
                && TextUtils.isEmpty(endTime)
                && (TextUtils.isEmpty(type) || TextUtils.equals(type, currType.getCodename()))
                ) {//都为空
            doFinish();
        } else {
            setWindowAlpha(0.5f);
            alertPopup.setValue(getResources().getString(R.string.dialog_content));
            alertPopup.showAtLocation(mContentView, Gravity.CENTER, 0, 0);
        }
    }

    private AlertPopup.OnAlertListener onAlertListener = new AlertPopup.OnAlertListener() {

        @Override
        public void onOk() {
            // Confirming closes the screen without saving and without setting a result.
            doFinish();
        }
    };

    /**
     * Only two buttons act: left image goes through the confirm check in showAlert, and right text
     * starts save. The other callbacks do nothing.
     */
    private TopBarViewHolder.OnTopButtonClickedListener onTopButtonClickedListener = new TopBarViewHolder.OnTopButtonClickedListener() {
        @Override
        public void onLeftImgClicked() {
            showAlert();
        }

        @Override
        public void onLeftTxtClicked() {

        }

        @Override
        public void onRightImgClicked() {

        }

        @Override
        public void onRightTwoTmgClicked() {
        }

        @Override
        public void onRightTextClicked() {
            save();
        }

        @Override
        public void onTitleClicked() {

        }
    };

    @Override
    public void onBackPressed() {
        // Routes the back key through the same confirm check instead of closing at once.
        showAlert();
    }


    /**
     * 当检查数据填写合法后执行保存活动
     */
    private void save() {
        // The checks run in a fixed order: name, organization, start, end, start versus end,
        // address, content and people. The first failure shows its toast and returns, so each tap
        // shows at most one message. Length limits count String.length chars. For example, a
        // 101-char name stops at add_campaign_name_hint2, and content has no upper limit.
        String name = edit_name.getText().toString();
        String organization = edit_organization.getText().toString();
        String address = edit_address.getText().toString();
        String content = edit_content.getText().toString();

        if (TextUtils.isEmpty(name)) {
            CommonUtils.showToast(this, getResources().getString(R.string.add_campaign_name_hint), Toast.LENGTH_SHORT);
            return;
        }
        if (name.length() > 100) {
            CommonUtils.showToast(this, getResources().getString(R.string.add_campaign_name_hint2), Toast.LENGTH_SHORT);
            return;
        }

        if (TextUtils.isEmpty(organization)) {
            CommonUtils.showToast(this, getResources().getString(R.string.add_campaign_organization_hint), Toast.LENGTH_SHORT);
            return;
        }

        if (organization.length() > 50) {
            CommonUtils.showToast(this, getResources().getString(R.string.add_campaign_organization_hint2), Toast.LENGTH_SHORT);
            return;
        }

        if (TextUtils.isEmpty(startTime)) {
            CommonUtils.showToast(this, getResources().getString(R.string.add_campaign_start_hint), Toast.LENGTH_SHORT);
            return;
        }

        if (TextUtils.isEmpty(endTime)) {
            CommonUtils.showToast(this, getResources().getString(R.string.add_campaign_end_hint), Toast.LENGTH_SHORT);
            return;
        }

        // Only a positive compare_date result is rejected. Any other result lets the checks go on
        // to the address.
        if (DateUtil.compare_date(startTime, endTime) > 0) {
            CommonUtils.showToast(this, getResources().getString(R.string.add_campaign_end_hint2), Toast.LENGTH_SHORT);
            return;
        }


        if (TextUtils.isEmpty(address)) {
            CommonUtils.showToast(this, getResources().getString(R.string.add_campaign_address_hint), Toast.LENGTH_SHORT);
            return;
        }

        if (address.length() > 50) {
            CommonUtils.showToast(this, getResources().getString(R.string.add_campaign_address_hint2), Toast.LENGTH_SHORT);
            return;
        }

        if (TextUtils.isEmpty(content)) {
            CommonUtils.showToast(this, getResources().getString(R.string.add_campaign_content_hint), Toast.LENGTH_SHORT);
            return;
        }

        if (rddbList.size() == 0) {
            CommonUtils.showToast(this, getResources().getString(R.string.add_campaign_personnel_hint), Toast.LENGTH_SHORT);
            return;
        }

        // Request code 304 ties this call to the matching branches in doInBackground and
        // onSuccess.
        showProgressDialog("");
        request(304, true);

    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        Object result = null;
        switch (requestCode) {
            case 304:
                // The text fields are read again here rather than handed over from save, so the
                // values sent are those present when this branch runs.
                String name = edit_name.getText().toString();
                String organization = edit_organization.getText().toString();
                String address = edit_address.getText().toString();
                String content = edit_content.getText().toString();
                result = action.insertHuodong(eaApp.getCurUser(), name, address, startTime, endTime, organization, currType.getCodeid(), content, rddbList);
                break;
            default:
                break;
        }
        return result;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        super.onSuccess(requestCode, result);
        if (result != null) {
            switch (requestCode) {
                case 304:
                    CommonAsyncTaskRetInfoVO commonAsyncTaskRetInfoVO = (CommonAsyncTaskRetInfoVO) result;
                    // Either way the progress dialog closes with the server message. Only success
                    // sets RESULT_OK and closes. On failure the form stays open with its input
                    // intact.
                    if (commonAsyncTaskRetInfoVO.isSucc()) {
                        dismissProgressDialog(commonAsyncTaskRetInfoVO.getMsg());
                        setResult(RESULT_OK);
                        doFinish();
                    } else {
                        dismissProgressDialog(commonAsyncTaskRetInfoVO.getMsg());
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK leaves both the map and the flat list untouched.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 2://自己选择
                    rddbList.clear();
                    // The map reference is replaced, and the flat list is rebuilt from every group
                    // in HashMap iteration order. A person returned in two groups is added twice.
                    selectedHashMap = (HashMap<String, ArrayList<GetRddbListRetInfo.RddbListItem>>) data.getSerializableExtra("hashMap");
                    Iterator iter = selectedHashMap.entrySet().iterator();
                    while (iter.hasNext()) {
                        Map.Entry entry = (Map.Entry) iter.next();
                        ArrayList<GetRddbListRetInfo.RddbListItem> rddbStringItemArrayList = (ArrayList<GetRddbListRetInfo.RddbListItem>) entry.getValue();
                        rddbList.addAll(rddbStringItemArrayList);
                    }


                    // The people panel is shown only when at least one person was returned.
                    if (rddbList.size() > 0) {
                        linear_personnel_content.setVisibility(View.VISIBLE);
                    } else {
                        linear_personnel_content.setVisibility(View.GONE);
                    }

                    personnelAdapter.setData(rddbList);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void initMessageHandler() {

    }
}
