/*
 * Creates a new duty-performance record, or edits one when an "item" extra is passed; in edit
 * mode, request 207 loads the record and fills the form. The type comes from intent extras, the
 * time from a popup, and speakers and seconders from GroupSelectionActivity; up to six pictures
 * come from AlbumActivity. Saving checks the fields and builds an InsertResumptionInfo. If there
 * are pictures, the local ones are uploaded first and the returned paths are merged with those
 * already on the server before request 403 (insert) or 404 (edit) is sent. Request 405 deletes the
 * record, and each successful write sets RESULT_OK and closes the screen.
 */
package com.cyvadex.dlcppcc.activity.resumption;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.rongcloud.im.SealConst;
import cn.rongcloud.im.base.BaseActivity;
import cn.rongcloud.im.server.PostFileAsyncTask;
import cn.rongcloud.im.server.network.http.HttpException;

import com.cyvadex.common.library.util.ActivityCodeUtil;
import com.cyvadex.common.library.util.CommonUtils;
import com.cyvadex.common.library.util.FileOperation;
import com.cyvadex.common.library.util.JsonUtil;
import com.cyvadex.common.library.util.PictureUtil;
import com.cyvadex.common.library.webapi.base.CommonAsyncTaskRetInfoVO;
import com.cyvadex.common.library.webapi.vo.request.InsertResumptionInfo;
import com.cyvadex.common.library.webapi.vo.response.GetDisByNameRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetPersonalResumptionDetailRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetPersonalResumptionRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetRddbListRetInfo;
import com.cyvadex.common.ui.component.AlertPopup;
import com.cyvadex.common.ui.component.TopBarViewHolder;
import com.cyvadex.common.ui.util.PermissionsChecker;
import com.cyvadex.common.ui.view.MyGridView;
import com.cyvadex.dlcppcc.R;
import com.cyvadex.dlcppcc.activity.common.AlbumActivity;
import com.cyvadex.dlcppcc.activity.common.GroupSelectionActivity;
import com.cyvadex.dlcppcc.activity.common.ScanPictureActivity;
import com.cyvadex.dlcppcc.adapter.resumption.ResumptionPictureAdapter;
import com.cyvadex.dlcppcc.component.CampaignLeavePopup;
import com.cyvadex.dlcppcc.component.HaveCheckTimePopup;
import com.cyvadex.dlcppcc.service.CppccAction;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 创建、编辑履职
 */
public class AddResumptionActivity extends BaseActivity
{
    /**
     * 创建、编辑履职部分控件
     **/
    private EditText edit_name, edit_content, edit_remark;
    private TextView txt_type, txt_meeting_type, txt_personnel, txt_seconder, txt_time, txt_reject;
    private Button btn_save, btn_ok;
    /**
     * Rows whose visibility depends on the record type or loaded state: the meeting-type and
     * seconder rows follow the type code, and the reject row shows only for a rejected record.
     */
    private RelativeLayout linear_meeting_type, linear_personnel, linear_seconder, linear_time, linear_reject;
    /**
     * The limit of 6 passed to the adapter is the same limit used when opening the album, so the
     * grid and the picker agree on the maximum.
     */
    private MyGridView my_gridview;    //图片
    private ResumptionPictureAdapter adapter;

    /**
     * Set from the "currType" extra, built locally for the meeting-speech path, or rebuilt from
     * the loaded detail; its codeid is sent as typedesc on save.
     */
    private GetDisByNameRetInfo.DisListItem currType;    //类型，7：会议发言
    /**
     * Only set on the meeting-speech path (type code "7"); when non-null its codeid is sent as
     * typedescchild.
     */
    private GetDisByNameRetInfo.DisListItem currMeetType;    //会议类型
    private CppccAction action;
    /**
     * Kept in a field because the picture upload finishes asynchronously, and onAsyncTaskResult
     * then fills its imagelist and sends it.
     */
    private InsertResumptionInfo insertInfo;    //添加、编辑的请求
    /**
     * Null for a new record; once loaded, its u_res_mainoid decides whether saving edits (404) or
     * inserts (403).
     */
    private GetPersonalResumptionDetailRetInfo deatilInfo;    //履职详情的返回

    /**
     * 履职部分变量
     **/
    private ArrayList<GetRddbListRetInfo.RddbListItem> rddbList;    //人员列表
    /**
     * Both lists are flattened copies of the values in selectedHashMap and selectedHashMap2;
     * rddbList becomes telleroid and rddbList2 becomes attendelist on save.
     */
    private ArrayList<GetRddbListRetInfo.RddbListItem> rddbList2;//附议人列表
    /**
     * Mixes local file paths with server URLs; an entry containing pictureUrl counts as already
     * uploaded and is never sent again.
     */
    private ArrayList<String> pictureList;//图片列表
    /**
     * -1 means no deletion is pending; it is set when the delete popup opens and reset once the
     * picture is removed.
     */
    private int deleteIndex = -1;    //图片删除index
    private PermissionsChecker mPermissionsChecker;

    /**
     * 人员列表
     **/
    private HashMap<String, ArrayList<GetRddbListRetInfo.RddbListItem>> selectedHashMap;
    /**
     * Keyed by division or organisation id; passed to GroupSelectionActivity so earlier choices
     * show as selected, and replaced by the map it returns.
     */
    private HashMap<String, ArrayList<GetRddbListRetInfo.RddbListItem>> selectedHashMap2;

    /**
     * 弹窗
     **/
    private AlertPopup alertPopup, deletePopup, deleteInfoPopup;    //返回提示、删除图片提示和删除履职提示
    private CampaignLeavePopup rejectPopup;    //详情的驳回
    /**
     * Shared by every popup that dims the window: each one is shown after setWindowAlpha(0.5f) and
     * has the same dismiss listener.
     */
    private HaveCheckTimePopup popup;    //履职时间


    /**
     * 履职部分变量
     **/
    private String pictureUrl;
    /**
     * The "PUSH_MESSAGE" extra, 0 when absent; only the value 7 selects the meeting-speech path in
     * getFirstType.
     */
    private int meetType;
    /**
     * The value form of the chosen time, which is sent as sharetime; the readable label goes to
     * txt_time. Save is refused while this is empty.
     */
    private String time;//发言时间
    /**
     * The "item" extra; non-null means edit mode, and its u_res_mainoid is the id used by the
     * detail (207) and delete (405) requests.
     */
    private GetPersonalResumptionRetInfo.PersonalResumptionListItem personalInfo;
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_resumption);
        // All setup and any loading of data happen in initView, so the layout must be set before
        // it runs.
        initView();
    }

    @Override
    protected void initMessageHandler()
    {

    }

    private void initView()
    {
        // Read before anything else because the title, the delete action and the detail request
        // all depend on whether an item was passed.
        personalInfo = (GetPersonalResumptionRetInfo.PersonalResumptionListItem) getIntent().getSerializableExtra("item");
        topBar = new TopBarViewHolder(this);
        if (personalInfo == null)
        {
            topBar.setTitleContent(R.string.add_resumption_title);
        }else
        {
            topBar.setTitleContent(R.string.edit_resumption_title);
        }
        topBar.setOnTopButtonClickedListener(onTopButtonClickedListener);

        edit_name = (EditText) findViewById(R.id.edit_name);
        txt_type = (TextView) findViewById(R.id.txt_type);
        linear_meeting_type = (RelativeLayout) findViewById(R.id.linear_meeting_type);
        txt_meeting_type = (TextView) findViewById(R.id.txt_meeting_type);
        linear_personnel = (RelativeLayout) findViewById(R.id.linear_personnel);
        txt_personnel = (TextView) findViewById(R.id.txt_personnel);
        linear_seconder = (RelativeLayout) findViewById(R.id.linear_seconder);
        txt_seconder = (TextView) findViewById(R.id.txt_seconder);
        linear_time = (RelativeLayout) findViewById(R.id.linear_time);
        txt_time = (TextView) findViewById(R.id.txt_time);
        edit_content = (EditText) findViewById(R.id.edit_content);
        edit_remark = (EditText) findViewById(R.id.edit_remark);
        my_gridview = (MyGridView) findViewById(R.id.my_gridview);
        linear_reject = (RelativeLayout) findViewById(R.id.linear_reject);
        txt_reject = (TextView) findViewById(R.id.txt_reject);
        btn_save = (Button) findViewById(R.id.btn_save);
        btn_ok = (Button) findViewById(R.id.btn_ok);
        linear_personnel.setOnClickListener(myOnClickListener);
        linear_seconder.setOnClickListener(myOnClickListener);
        linear_time.setOnClickListener(myOnClickListener);
        btn_save.setOnClickListener(myOnClickListener);
        btn_ok.setOnClickListener(myOnClickListener);
        linear_reject.setOnClickListener(myOnClickListener);

        alertPopup = new AlertPopup(this);
        alertPopup.setOnAlertListener(onAlertListener);
        alertPopup.setOnDismissListener(onDismissListener);
        popup = new HaveCheckTimePopup(this, false);
        popup.setOnCheckTimeListener(onCheckTimeListener);
        popup.setOnDismissListener(onDismissListener);
        deletePopup = new AlertPopup(this);
        deletePopup.setOnAlertListener(ondeleteListener);
        deletePopup.setOnDismissListener(onDismissListener);
        deleteInfoPopup = new AlertPopup(this);
        deleteInfoPopup.setOnAlertListener(onDeleteInfoListener);
        deleteInfoPopup.setOnDismissListener(onDismissListener);
        rejectPopup = new CampaignLeavePopup(this);
        rejectPopup.setOnDismissListener(onDismissListener);

        // For user type "1" the speaker row is hidden, and save uses the current user's own id as
        // the teller instead of a chosen list.
        if (eaApp.getCurUser().getUsertype().equals("1"))
        {
            linear_personnel.setVisibility(View.GONE);
        }

        selectedHashMap = new HashMap<String, ArrayList<GetRddbListRetInfo.RddbListItem>>();
        selectedHashMap2 = new HashMap<String, ArrayList<GetRddbListRetInfo.RddbListItem>>();
        rddbList = new ArrayList<GetRddbListRetInfo.RddbListItem>();
        rddbList2 = new ArrayList<GetRddbListRetInfo.RddbListItem>();

        pictureList = new ArrayList<>();
        // The adapter is given this same pictureList instance; every later change calls setData
        // with it to refresh the grid.
        adapter = new ResumptionPictureAdapter(this, pictureList, null, 6, 4);
        adapter.setOnAddPictureListener(pictureListener);
        my_gridview.setAdapter(adapter);
        mPermissionsChecker = new PermissionsChecker(this);
        action = new CppccAction(this);
        pictureUrl = util.getServiceUrl();
        // Underlines the reject text so it reads as a tappable link that reopens the reject
        // reason.
        txt_reject.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        txt_reject.getPaint().setAntiAlias(true);
        // Runs before the detail request, so in edit mode the type fields set here are later
        // overwritten by the loaded record.
        getFirstType();
        if (personalInfo != null)
        {
            topBar.setRightTextContent(R.string.add_campaign_detail_delete);
            // Edit mode only: the progress dialog stays up until onSuccess handles request 207,
            // which then fills the form.
            showProgressDialog("");
            request(207, true);
        }
    }

    /**
     * 类型处理
     */
    private void getFirstType()
    {
        // On the meeting-speech path the "currType" extra is the meeting sub-type, and the main
        // type is built locally with code "7". On every other path the extra is the main type
        // itself. If the extra is missing, currType stays null and no row is changed.
        meetType = getIntent().getIntExtra("PUSH_MESSAGE", 0);

        if (meetType == 7)
        {
            currMeetType = (GetDisByNameRetInfo.DisListItem) getIntent().getSerializableExtra("currType");
            if (currMeetType != null)
            {
                currType = new GetDisByNameRetInfo.DisListItem();
                currType.setCodename("会议发言");
                currType.setCodeid(meetType + "");
                txt_type.setText(currType.getCodename());
                linear_meeting_type.setVisibility(View.VISIBLE);
                txt_meeting_type.setText(currMeetType.getCodename());
                linear_seconder.setVisibility(View.VISIBLE);
            }
        } else
        {
            currType = (GetDisByNameRetInfo.DisListItem) getIntent().getSerializableExtra("currType");
            if (currType != null)
            {
                linear_meeting_type.setVisibility(View.GONE);
                txt_type.setText(currType.getCodename());
                // Type codes "4" and "6" also get a seconder row; the detail handler shows it for
                // the same codes plus "7".
                if (currType.getCodeid().equals("4") || currType.getCodeid().equals("6"))
                {
                    linear_seconder.setVisibility(View.VISIBLE);
                }else
                {
                    linear_seconder.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * The readable label goes on screen, while timeValue is stored in time and is what save sends
     * as sharetime.
     */
    private HaveCheckTimePopup.OnCheckTimeListener onCheckTimeListener =
            new HaveCheckTimePopup.OnCheckTimeListener() {
                @Override
                public void onSelected(String select, String timeValue)
                {
                    popup.dismiss();
                    txt_time.setText(select);
                    time = timeValue;
                }
            };


    /**
     * The request codes 2 (seconders) and 17 (speakers) are also sent as PUSH_MESSAGE and must
     * match the cases in onActivityResult. Save and submit differ only in the condition string
     * passed to save.
     */
    private View.OnClickListener myOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v)
        {
            switch (v.getId())
            {
                case R.id.linear_seconder:
                    Intent intent2 = new Intent(AddResumptionActivity.this, GroupSelectionActivity.class);
                    Bundle bundle2 = new Bundle();
                    // The current map goes out so the picker can show the existing seconders as
                    // selected; the map it returns replaces it.
                    bundle2.putSerializable("hashMap", selectedHashMap2);
                    bundle2.putString("source", "LZXR");
                    bundle2.putInt("PUSH_MESSAGE",2);
                    intent2.putExtras(bundle2);
                    startActivityForResult(intent2, 2);
                    setAnim(ActivityCodeUtil.ANIM_RIGHT_LEFT);
                    break;
                case R.id.linear_personnel:
                    Intent intent = new Intent(AddResumptionActivity.this, GroupSelectionActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("hashMap", selectedHashMap);
                    bundle.putString("source", "LZXR");
                    bundle.putInt("PUSH_MESSAGE",17);
                    intent.putExtras(bundle);
                    startActivityForResult(intent, 17);
                    setAnim(ActivityCodeUtil.ANIM_RIGHT_LEFT);
                    break;
                case R.id.linear_time:
                    // Halves the window alpha before showing the time popup at the bottom, which
                    // gives the same dimmed look as the other popups.
                    setWindowAlpha(0.5f);
                    popup.showAtLocation(mContentView, Gravity.BOTTOM, 0, 0);
                    break;
                case R.id.linear_reject:
                    setWindowAlpha(0.5f);
                    // Shows the abort reason from the loaded detail; the reject row is only made
                    // visible after a detail with a reason has loaded.
                    rejectPopup.setLeave(deatilInfo.getAborreason(), getResources().getString(R.string.dialog_resumption_reject_title));
                    rejectPopup.showAtLocation(mContentView, Gravity.CENTER, 0, 0);
                    break;
                case R.id.btn_save://保存
                    // The condition string is passed straight into
                    // InsertResumptionInfo.setCondition, so "1" and "2" are the values the server
                    // receives.
                    save("1");
                    break;
                case R.id.btn_ok://提交
                    save("2");
                    break;
            }
        }
    };

    /**
     * Confirms leaving the unsaved form: OK closes the screen at once, and nothing entered is
     * saved.
     */
    private AlertPopup.OnAlertListener onAlertListener = new AlertPopup.OnAlertListener() {
        @Override
        public void onOk()
        {
            doFinish();
        }
    };

    private AlertPopup.OnAlertListener ondeleteListener = new AlertPopup.OnAlertListener() {
        @Override
        public void onOk()
        {
            // The -1 guard and the reset after removal mean a repeated OK cannot remove a second
            // picture.
            if (deleteIndex != -1)
            {
                pictureList.remove(deleteIndex);
                adapter.setData(pictureList, null);
                deleteIndex = -1;
            }
        }
    };

    /**
     * Confirms deleting the whole record; request 405 uses personalInfo's id, and its delete text
     * is set on the top bar only in edit mode.
     */
    private AlertPopup.OnAlertListener onDeleteInfoListener = new AlertPopup.OnAlertListener() {
        @Override
        public void onOk()
        {
            showProgressDialog("");
            request(405, true);

        }
    };

    private ResumptionPictureAdapter.OnAddPictureListener pictureListener = new ResumptionPictureAdapter.OnAddPictureListener() {
        @Override
        public void onAdd(int index)
        {
            // The add tile sits after the last picture, so its index equals pictureList.size();
            // any smaller index is an existing picture, which opens the full-screen viewer.
            if (index == pictureList.size())//+
            {
                //判断是否有弹窗授权
                String[] permissions = new String[]{
                        Manifest.permission.CAMERA,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                };

                // When a permission is missing, only the permission screen opens and the album
                // does not, so the user must tap the add tile again after granting.
                if (mPermissionsChecker.lacksPermissions(permissions))
                {
                    //跳转到授权页
                    startPermissionsActivity(permissions);
                }else
                {
                    // Remaining slots are passed to the album as a string, for example 2 pictures
                    // give "4". At 6 pictures num is 0 and nothing opens. Request code 5 matches
                    // the album case in onActivityResult.
                    int num = 6 - pictureList.size();
                    if (num > 0)
                    {
                        doStartActivityForResult(AddResumptionActivity.this, AlbumActivity.class, 5, num + "");
                    }
                }
            } else    //放大图片
            {
                // The tapped index is used as the request code and the whole list is passed, so
                // the viewer can page from the tapped picture.
                doStartActivityForResult(AddResumptionActivity.this, ScanPictureActivity.class, index, "list", pictureList);
            }
        }

        @Override
        public void onDelete(int index)
        {
            // Only real pictures can be deleted, never the add tile whose index equals the list
            // size.
            if (index < pictureList.size())
            {
                deleteIndex = index;
                setWindowAlpha(0.5f);
                deletePopup.setValue(getResources().getString(R.string.album_camera_delete));
                deletePopup.showAtLocation(mContentView, Gravity.CENTER, 0, 0);
            }
        }
    };

    /**
     * Only the left image (back) and the right text (delete record) have actions; the other
     * top-bar callbacks do nothing.
     */
    private TopBarViewHolder.OnTopButtonClickedListener onTopButtonClickedListener = new TopBarViewHolder.OnTopButtonClickedListener() {
        @Override
        public void onLeftTxtClicked()
        {

        }

        @Override
        public void onLeftImgClicked()
        {
            showAlert();
        }

        @Override
        public void onRightImgClicked()
        {

        }

        @Override
        public void onRightTwoTmgClicked()
        {

        }

        @Override
        public void onRightTextClicked()
        {
            setWindowAlpha(0.5f);
            deleteInfoPopup.setValue(getResources().getString(R.string.resumption_list_delete_hint));
            deleteInfoPopup.showAtLocation(mContentView, Gravity.CENTER, 0, 0);
        }

        @Override
        public void onTitleClicked()
        {

        }
    };

    /**
     * 返回按钮监听
     */
    private void showAlert()
    {
        // Asks before leaving if any of name, speakers, time, content or pictures holds data, for
        // example only a time chosen. Remark and seconders are not checked, so a form with only
        // those filled closes at once.
        String name = edit_name.getText().toString();
        String content = edit_content.getText().toString();
        if (!TextUtils.isEmpty(name) || rddbList.size() > 0 || !TextUtils.isEmpty(time) || !TextUtils.isEmpty(content) || pictureList.size() > 0)
        {
            {//给个提示，是否保存
                setWindowAlpha(0.5f);
                alertPopup.setValue(getResources().getString(R.string.dialog_content));
                alertPopup.showAtLocation(mContentView, Gravity.CENTER, 0, 0);
            }
        } else
        {
            doFinish();
        }
    }

    /**
     * 保存和提交
     * @param condition
     */
    private void save(String condition)
    {
        // Checks run in a fixed order, and the first one that fails shows a toast and returns
        // before anything is built or sent.
        String name = edit_name.getText().toString();
        String content = edit_content.getText().toString();
        String remark = edit_remark.getText().toString();
        // The name must be 10 to 100 characters inclusive: 9 characters are rejected by this check
        // and 101 by the next, while 10 and 100 pass.
        if (name.length() < 10)
        {
            CommonUtils.showToast(this, getResources().getString(R.string.add_resumption_name_hint3), Toast.LENGTH_SHORT);
            return;
        }
        if (name.length() > 100)
        {
            CommonUtils.showToast(this, getResources().getString(R.string.add_resumption_name_hint2), Toast.LENGTH_SHORT);
            return;
        }
        // User type "2" must choose at least one speaker; type "1" skips this because its own id
        // is used as the teller.
        if (eaApp.getCurUser().getUsertype().equals("2") && rddbList.size() == 0)
        {
            CommonUtils.showToast(this, getResources().getString(R.string.add_resumption_personal_hint), Toast.LENGTH_SHORT);
            return;
        }
        if (TextUtils.isEmpty(time))
        {
            CommonUtils.showToast(this, getResources().getString(R.string.add_resumption_start_hint), Toast.LENGTH_SHORT);
            return;
        }
        // The remark is optional, but when present it may have at most 250 characters.
        if (!TextUtils.isEmpty(remark))
        {
            if (remark.length()>250)
            {
                CommonUtils.showToast(this, getResources().getString(R.string.add_resumption_remark_hint), Toast.LENGTH_SHORT);
                return;
            }
        }
        // A new request object is built on every save, so nothing from an earlier failed attempt
        // is carried over.
        insertInfo = new InsertResumptionInfo();
        insertInfo.setTitle(name);
        insertInfo.setTypedesc(currType.getCodeid());
        if (currMeetType != null)
        {
            insertInfo.setTypedescchild(currMeetType.getCodeid());
        }

        insertInfo.setSharetime(time);
        insertInfo.setContent(content);
        insertInfo.setMemo(remark);
        insertInfo.setCondition(condition);
        // Speaker ids are joined with commas and no trailing separator: ids a and b give "a,b",
        // and an empty list gives "".
        String tellerIds = "";
        if (eaApp.getCurUser().getUsertype().equals("1"))
        {
            tellerIds = eaApp.getCurUser().getUcml_useroid();
        } else
        {
            for (int i = 0; i < rddbList.size(); i++)
            {
                if (TextUtils.isEmpty(tellerIds))
                {
                    tellerIds = rddbList.get(i).getUcml_useroid();
                } else
                {
                    tellerIds = tellerIds + "," + rddbList.get(i).getUcml_useroid();
                }
            }
        }
        insertInfo.setTelleroid(tellerIds);
        // Seconder ids are joined the same way; no seconders sends an empty attendelist.
        String attendIds = "";
        for (int i = 0; i < rddbList2.size(); i++)
        {
            if (TextUtils.isEmpty(attendIds))
            {
                attendIds = rddbList2.get(i).getUcml_useroid();
            } else
            {
                attendIds = attendIds + "," + rddbList2.get(i).getUcml_useroid();
            }
        }
        insertInfo.setAttendelist(attendIds);
        // Starts empty; when there are pictures, onAsyncTaskResult replaces it with the uploaded
        // and existing paths before the request goes out.
        insertInfo.setImagelist("");
        // An empty u_res_mainoid is what later selects insert (403) over edit (404), both here and
        // after an upload.
        if (deatilInfo == null)
        {
            insertInfo.setU_res_mainoid("");
        } else
        {
            insertInfo.setU_res_mainoid(deatilInfo.getU_res_mainoid());
        }
        showProgressDialog("");
        // With no pictures the write request goes out at once; otherwise it is sent from
        // onAsyncTaskResult after the upload succeeds.
        if (pictureList.size() == 0)
        {
            if (TextUtils.isEmpty(insertInfo.getU_res_mainoid()))
            {
                request(403, true);
            } else
            {
                request(404, true);
            }
        } else
        {
            sendPicture();
        }
    }

    /**
     * 上传图片
     */
    private void sendPicture()
    {
        // Builds the upload list in the background, then starts PostFileAsyncTask with
        // "FolderAll"; its reply arrives through onAsyncTaskResult with PostFileAsyncTask.ADDRESS.
        new AsyncTask<Void, List<File>, List<File>>() {
            @Override
            protected void onPreExecute()
            {
                super.onPreExecute();
            }

            @Override
            protected List<File> doInBackground(Void... params)
            {
                // Makes sure the image directory exists, because converted pictures are written
                // there before upload.
                File dir = new File(eaApp.getImgDir());
                if (dir == null || !dir.exists())
                {
                    FileOperation.createDir(eaApp.getImgDir());
                }
                List<File> fs = new ArrayList<>();
                for (int i = 0; i < pictureList.size(); i++)
                {
                    String path = pictureList.get(i);
                    // 已在服务器上的图片不再上传
                    if (!path.contains(pictureUrl))
                    {
                        // PNG files and paths containing ".downloading" are re-saved as a JPEG
                        // named after the current milliseconds, and that copy is uploaded; any
                        // other local path is uploaded as it is.
                        if (path.contains(".png") || path.contains(".PNG") || path.contains(".downloading"))
                        {
                            String newPath = PictureUtil.saveFile(PictureUtil.getimage(path), eaApp.getImgDir(), System.currentTimeMillis() + ".jpg");
                            fs.add(new File(newPath));
                        } else
                        {
                            fs.add(new File(path));
                        }
                    }
                }
                // When every picture is already on the server this list is empty, and the upload
                // still starts with no files.
                return fs;
            }

            @Override
            protected void onPostExecute(List<File> files)
            {
                // The list computed in the background is passed to the upload task here, after
                // doInBackground has finished.
                PostFileAsyncTask pa = new PostFileAsyncTask(AddResumptionActivity.this, files);
                pa.execute("FolderAll");
                super.onPostExecute(files);
            }
        }.execute();
    }

    @Override
    public void onBackPressed()
    {
        showAlert();
    }//返回

    /**
     * Holds the msg field of a successful upload, which this code uses as the comma list of the
     * new pictures' paths.
     */
    private String uploadPictureSucc = "";

    @Override
    public void onAsyncTaskResult(String address, String result)    //图片上传
    {
        super.onAsyncTaskResult(address, result);
        // Only the picture-upload reply is handled here; other addresses are left to the
        // superclass.
        if (PostFileAsyncTask.ADDRESS.equals(address))
        {
            CommonAsyncTaskRetInfoVO resultInfo = JsonUtil.readObjectFromJson(result, CommonAsyncTaskRetInfoVO.class);
            if (resultInfo != null && resultInfo.isSucc())
            {
                uploadPictureSucc = resultInfo.getMsg();
                String old = "";
                // Existing server pictures are kept by removing the pictureUrl prefix. With prefix
                // P, hosted entries Px and Py and upload msg m, imagelist becomes "x,y,m". With no
                // hosted entries it is just m.
                for (String oldPath : pictureList)
                {
                    if (oldPath.contains(pictureUrl))
                    {
                        if (TextUtils.isEmpty(old))
                        {
                            old = oldPath.replace(pictureUrl, "");
                        } else
                        {
                            old = old + "," + oldPath.replace(pictureUrl, "");
                        }
                    }
                }
                if (!TextUtils.isEmpty(old))
                {
                    uploadPictureSucc = old + "," + uploadPictureSucc;
                }
                insertInfo.setImagelist(uploadPictureSucc);
                // The same choice as in save: an empty main id inserts, otherwise the record is
                // edited.
                if (TextUtils.isEmpty(insertInfo.getU_res_mainoid()))
                {
                    request(403, true);
                } else
                {
                    request(404, true);
                }
            } else
            {
                // On failure the progress dialog closes. A toast shows the server message only if
                // the reply could be parsed.
                dismissProgressDialog("");
                if (resultInfo != null)
                {
                    CommonUtils.showToast(AddResumptionActivity.this, resultInfo.getMsg(), Toast.LENGTH_LONG);
                }
            }
        }
    }

    /**
     * Maps each request code to one CppccAction call for the current user; an unknown code returns
     * null, which onSuccess ignores.
     */
    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException
    {
        switch (requestCode)
        {
            case 207:
                // Codes 207 and 405 read personalInfo, so they are only sent in edit mode, when it
                // is non-null.
                return action.getPersonalResumptionDetail(eaApp.getCurUser(), personalInfo.getU_res_mainoid());
            case 403:
                return action.insertResumption(eaApp.getCurUser(), insertInfo);
            case 404:
                return action.editResumption(eaApp.getCurUser(), insertInfo);
            case 405:
                return action.deleteResumption(eaApp.getCurUser(), personalInfo.getU_res_mainoid());
        }
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result)
    {
        super.onSuccess(requestCode, result);
        // A null result skips all handling, including closing the progress dialog.
        if (result != null)
        {
            switch (requestCode)
            {
                case 207:
                    // On success the whole form, the type, time, people, reject state and
                    // pictures, is filled from the loaded record; on failure only the server
                    // message is shown.
                    deatilInfo = (GetPersonalResumptionDetailRetInfo) result;
                    if (deatilInfo.isSucc())
                    {
                        dismissProgressDialog("");
                        edit_name.setText(deatilInfo.getTitle());
                        edit_content.setText(deatilInfo.getContent());
                        edit_remark.setText(deatilInfo.getMemo());
                        txt_type.setText(deatilInfo.getTypedescz());
                        // Rebuilt from the record so a later save sends the stored type, whatever
                        // getFirstType set from the extras.
                        currType = new GetDisByNameRetInfo.DisListItem();
                        currType.setCodeid(deatilInfo.getTypedesc());
                        currType.setCodename(deatilInfo.getTypedescz());
                        // Type "7" also restores the meeting sub-type, so save sends typedescchild
                        // again.
                        if (deatilInfo.getTypedesc().equals("7"))
                        {
                            linear_meeting_type.setVisibility(View.VISIBLE);
                            currMeetType = new GetDisByNameRetInfo.DisListItem();
                            currMeetType.setCodeid(deatilInfo.getTypedescchild());
                            currMeetType.setCodename(deatilInfo.getTypedescchildz());
                            txt_meeting_type.setText(deatilInfo.getTypedescchildz());
                        } else
                        {
                            linear_meeting_type.setVisibility(View.GONE);
                        }
                        // Both the stored value and the label are set from sharetime, so the time
                        // check in save passes without opening the popup.
                        time = deatilInfo.getSharetime();
                        txt_time.setText(deatilInfo.getSharetime());
                        // For types "7", "4" and "6" the seconder row is shown and filled; for
                        // other types it keeps the visibility getFirstType gave it.
                        if (deatilInfo.getTypedesc().equals("7") || deatilInfo.getTypedesc().equals("4") || deatilInfo.getTypedesc().equals("6"))
                        {
                            linear_seconder.setVisibility(View.VISIBLE);
                            setSeconder();
                        }
                        setPersonal();
                        // The reject row and popup appear only when there is an abort reason and
                        // the condition is "4", "6" or "8"; in that case the popup opens by itself
                        // on load.
                        if(!TextUtils.isEmpty(deatilInfo.getAborreason())){
                            if(deatilInfo.getCondition().equals("4")||deatilInfo.getCondition().equals("6")||deatilInfo.getCondition().equals("8")){
                                linear_reject.setVisibility(View.VISIBLE);
                                setWindowAlpha(0.5f);
                                rejectPopup.setLeave(deatilInfo.getAborreason(), getResources().getString(R.string.dialog_resumption_reject_title));
                                rejectPopup.showAtLocation(mContentView, Gravity.CENTER, 0, 0);
                            }else {
                                linear_reject.setVisibility(View.GONE);
                            }

                        }else {
                            linear_reject.setVisibility(View.GONE);
                        }

                        // Only folder entries of type "1" are added as pictures, through
                        // SealConst.getPictureHeaderDir; the grid is refreshed once after the
                        // loop.
                        List<GetPersonalResumptionDetailRetInfo.FolderInfo> folderList=deatilInfo.getFolderlist();
                        for(GetPersonalResumptionDetailRetInfo.FolderInfo folderInfo:folderList){
                            if(folderInfo.getFoldertype().equals("1")){
                                pictureList.add(SealConst.getPictureHeaderDir(this,folderInfo.getFolderpath()));
                            }
                        }
                        adapter.setData(pictureList, null);
                    }else
                    {
                        dismissProgressDialog(deatilInfo.getMsg());
                    }

                    break;
                case 403:
                {
                    // Insert, edit and delete (403, 404, 405) are handled the same way: on success
                    // the message is shown, RESULT_OK is set and the screen closes.
                    CommonAsyncTaskRetInfoVO resultInfo = (CommonAsyncTaskRetInfoVO) result;
                    if (resultInfo.isSucc())
                    {
                        dismissProgressDialog(resultInfo.getMsg());
                        setResult(Activity.RESULT_OK);
                        doFinish();
                    } else
                    {
                        dismissProgressDialog(resultInfo.getMsg());
                    }


                }
                    break;
                case 404:
                {
                    CommonAsyncTaskRetInfoVO resultInfo = (CommonAsyncTaskRetInfoVO) result;
                    if (resultInfo.isSucc())
                    {
                        dismissProgressDialog(resultInfo.getMsg());
                        setResult(Activity.RESULT_OK);
                        doFinish();
                    } else
                    {
                        dismissProgressDialog(resultInfo.getMsg());
                    }
                }

                    break;
                case 405:
                    CommonAsyncTaskRetInfoVO resultInfo = (CommonAsyncTaskRetInfoVO) result;
                    if (resultInfo.isSucc())
                    {
                        dismissProgressDialog(resultInfo.getMsg());
                        setResult(Activity.RESULT_OK);
                        doFinish();
                    } else
                    {
                        dismissProgressDialog(resultInfo.getMsg());
                    }
                    break;
            }
        }
    }

    /**
     * Converts the record's attendees into selection items, grouped by org id in selectedHashMap2
     * so the picker shows them as selected, and shows their names in the seconder row.
     */
    private void setSeconder()
    {
        List<GetPersonalResumptionDetailRetInfo.attendePersonallist> aList = deatilInfo.getAttendelist();
        for (GetPersonalResumptionDetailRetInfo.attendePersonallist item : aList)
        {
            GetRddbListRetInfo.RddbListItem info = new GetRddbListRetInfo.RddbListItem();
            info.setPersonname(item.getPersonname());
            info.setUcml_useroid(item.getParticipationeroid());
            info.setUcml_divisionoid(item.getOrgid());
            rddbList2.add(info);
            // Creates the list for a new org id; later attendees of the same org are appended to
            // it.
            if (selectedHashMap2.get(item.getOrgid()) == null)
            {
                ArrayList<GetRddbListRetInfo.RddbListItem> seniorMemberItems = new ArrayList<GetRddbListRetInfo.RddbListItem>();
                seniorMemberItems.add(info);
                selectedHashMap2.put(item.getOrgid(), seniorMemberItems);
            } else
            {
                selectedHashMap2.get(item.getOrgid()).add(info);
            }
        }
        // Names are joined with "、" and no leading separator: A and B give "A、B".
        String text = "";
        for (GetRddbListRetInfo.RddbListItem item : rddbList2)
        {
            if (TextUtils.isEmpty(text))
            {
                text = text + item.getPersonname();
            } else
            {
                text = text + "、" + item.getPersonname();
            }
        }
        txt_seconder.setText(text);

    }

    /**
     * Only user type "2" chooses speakers, so only then is the stored teller loaded into rddbList
     * and selectedHashMap, under the teller's division as its single key.
     */
    private void setPersonal()
    {
        if (eaApp.getCurUser().getUsertype().equals("2"))
        {
            GetRddbListRetInfo.RddbListItem info = new GetRddbListRetInfo.RddbListItem();
            info.setPersonname(deatilInfo.getTeller());
            info.setUcml_useroid(deatilInfo.getTelleroid());
            info.setUcml_divisionoid(deatilInfo.getTeller_division());
            rddbList.add(info);
            ArrayList<GetRddbListRetInfo.RddbListItem> seniorMemberItems = new ArrayList<GetRddbListRetInfo.RddbListItem>();
            seniorMemberItems.add(info);
            selectedHashMap.put(deatilInfo.getTeller_division(), seniorMemberItems);
            txt_personnel.setText(deatilInfo.getTeller());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled pickers change nothing; only RESULT_OK results are read.
        if (resultCode == Activity.RESULT_OK)
        {
            switch (requestCode)
            {
                case 5://相册
                    // Album results are appended to the existing pictures; an empty or missing
                    // list is ignored.
                    ArrayList<String> list = data.getStringArrayListExtra("selected");
                    if (list != null && list.size() > 0)
                    {
                        pictureList.addAll(list);
                        adapter.setData(pictureList, null);
                    }
                    break;
                case 2:
                    // The seconder selection is fully replaced by the returned map. List and
                    // display order follow HashMap iteration order, not the order of selection.
                    rddbList2.clear();
                    String text = "";
                    selectedHashMap2 = (HashMap<String, ArrayList<GetRddbListRetInfo.RddbListItem>>) data.getSerializableExtra("hashMap");
                    for (Map.Entry<String, ArrayList<GetRddbListRetInfo.RddbListItem>> item : selectedHashMap2.entrySet())
                    {
                        ArrayList<GetRddbListRetInfo.RddbListItem> itemList = item.getValue();
                        rddbList2.addAll(itemList);
                    }
                    for (GetRddbListRetInfo.RddbListItem item : rddbList2)
                    {
                        if (TextUtils.isEmpty(text))
                        {
                            text = text + item.getPersonname();
                        } else
                        {
                            text = text + "、" + item.getPersonname();
                        }
                    }
                    txt_seconder.setText(text);
                    break;
                case 17:
                    // Speakers are replaced the same way, and txt_personnel shows the names joined
                    // with "、".
                    rddbList.clear();
                    String text2 = "";
                    selectedHashMap = (java.util.HashMap<String, ArrayList<GetRddbListRetInfo.RddbListItem>>) data.getSerializableExtra("hashMap");
                    for (Map.Entry<String, ArrayList<GetRddbListRetInfo.RddbListItem>> item : selectedHashMap.entrySet())
                    {
                        ArrayList<GetRddbListRetInfo.RddbListItem> itemList = item.getValue();
                        rddbList.addAll(itemList);
                    }
                    for (GetRddbListRetInfo.RddbListItem item : rddbList)
                    {
                        if (TextUtils.isEmpty(text2))
                        {
                            text2 = text2 + item.getPersonname();
                        } else
                        {
                            text2 = text2 + "、" + item.getPersonname();
                        }
                    }
                    txt_personnel.setText(text2);
                    break;
            }
        }
    }
}
