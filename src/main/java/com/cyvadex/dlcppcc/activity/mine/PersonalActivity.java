/*
 * Shows the signed-in user's profile, fetched from the server, and lets some of its fields be
 * edited and saved. onCreate builds the screen and sends request 208. Its onSuccess branch fills
 * every view, copies a few values into the cached current user, and records the editable values in
 * updateUserInfo before leaving the form read-only. Taps on the right top-bar text flip isEdit
 * between enabling the fields and saving. Selector rows load their choice lists lazily through
 * request 203, keyed by checkIndex, which both doInBackground and onSuccess read. Saving builds a
 * new UpdateUserInfo, compares it with the snapshot, validates it and sends request 411.
 */
package com.cyvadex.dlcppcc.activity.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.rongcloud.im.SealConst;
import cn.rongcloud.im.base.BaseActivity;
import cn.rongcloud.im.server.network.http.HttpException;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.cyvadex.common.library.db.controller.UserController;
import com.cyvadex.common.library.util.CommonUtils;
import com.cyvadex.common.library.util.RegularValidUtil;
import com.cyvadex.common.library.webapi.base.CommonAsyncTaskRetInfoVO;
import com.cyvadex.common.library.webapi.vo.request.UpdateUserInfo;
import com.cyvadex.common.library.webapi.vo.response.GetDisByNameRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetRddbInfoRetInfo;
import com.cyvadex.common.ui.component.TopBarViewHolder;
import com.cyvadex.common.ui.view.XCRoundRectImageView;
import com.cyvadex.dlcppcc.R;
import com.cyvadex.dlcppcc.component.BirthdayPopup;
import com.cyvadex.dlcppcc.component.NativeListPopup;
import com.cyvadex.dlcppcc.component.PictureScanPopup;
import com.cyvadex.dlcppcc.service.CppccAction;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人信息
 */
public class PersonalActivity extends BaseActivity {

    /**
     * Flipped by each tap on the right top-bar text: after the flip, true puts the form into edit
     * mode and false submits through updateInfo. updateInfo sets it back to true when validation
     * fails, and setEditState reads it to choose its branch.
     */
    private boolean isEdit = false;

    private XCRoundRectImageView img_header;
    private ImageView img_sex, img_nation, img_birthday, img_education, img_degree, img_tele, img_address, img_incumbent;
    private ImageView img_country, img_technical, img_oph,img_fax, img_email,img_qrcode, img_wechat, img_zip;
    private TextView txt_name, txt_login, txt_num, txt_party, txt_ifcw, txt_unit,txt_unit2;
    private TextView txt_sex, txt_nation, txt_birthday,  txt_education, txt_degree,txt_partisan, txt_country;
    private EditText txt_tele,  txt_address, txt_incumbent, txt_technical, txt_oph, txt_fax, txt_email, txt_wechat, txt_zip;
    private RelativeLayout linear_sex, linear_nation, linear_birthday, linear_education, linear_degree,  linear_country;

    private RequestManager glideMng;
    /**
     * The header picture loads at normal priority, with the default header drawable as placeholder
     * and error image. The QR code loads at high priority, with the news-list default drawable
     * instead.
     */
    private RequestOptions myOptions, qrcodeOptions;

    /**
     * Choice lists for the five selector rows, empty until the matching 203 response fills them.
     * An empty list is what makes a row tap fetch the list instead of opening the popup.
     */
    private List<GetDisByNameRetInfo.DisListItem> sexList;
    private List<GetDisByNameRetInfo.DisListItem> nativeList;
    private List<GetDisByNameRetInfo.DisListItem> educationList;
    private List<GetDisByNameRetInfo.DisListItem> educationXList;
    private List<GetDisByNameRetInfo.DisListItem> countryList;

    private CppccAction action;
    /**
     * The entry currently chosen for each selector. Each starts as a blank item, is given the
     * server's code id and name in the 208 handler, and is replaced by whatever the list popup
     * reports. updateInfo reads only their code ids.
     */
    private GetDisByNameRetInfo.DisListItem sexInfo, nativeInfo, educationInfo, educationXInfo, countryInfo;
    /**
     * The last profile response. The QR code click, setEditState's condition check and updateInfo
     * (for the contact id) all read it directly.
     */
    private GetRddbInfoRetInfo dbxxRetInfo;

    private PictureScanPopup picturePopup;
    private NativeListPopup nativeListPopup;
    private BirthdayPopup birthdayPopup;
    /**
     * Snapshot of the editable values as last loaded or submitted. updateInfo compares a freshly
     * built request against it, and doInBackground sends it for request 411.
     */
    private UpdateUserInfo updateUserInfo;
    /**
     * The snapshot held before the last submit (411), put back if that save fails.
     */
    private UpdateUserInfo previousUserInfo;

    /**
     * Writes the cached current user back after each successful profile load.
     */
    private UserController controller;

    /**
     * 0-性别、1-民族、2-文化程度、3-学位、4-区县
     */
    private int checkIndex = 0;

    /**
     * Only inflates the layout and hands over to initView, which also starts the first load.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal);
        initView();
    }

    /**
     * 初始化页面
     */
    private void initView() {
        // Wires the top bar, looks up every view, and creates the three popups and the Glide
        // options. It then prepares empty lists and blank selection items, shows a progress dialog
        // and sends request 208.
        topBar = new TopBarViewHolder(this);
        topBar.setTitleContent(R.string.mine_personal_title);
        topBar.setOnTopButtonClickedListener(onTopButtonClickedListener);

        img_header = (XCRoundRectImageView) findViewById(R.id.img_header);
        txt_name = (TextView) findViewById(R.id.txt_name);
        txt_login = (TextView) findViewById(R.id.txt_login);
        txt_party = (TextView) findViewById(R.id.txt_party);//zwhandduty
        txt_unit = (TextView) findViewById(R.id.txt_unit);
        txt_unit2 = (TextView) findViewById(R.id.txt_unit2);

        txt_tele = (EditText) findViewById(R.id.txt_tele);
        txt_nation = (TextView) findViewById(R.id.txt_nation);
        txt_birthday = (TextView) findViewById(R.id.txt_birthday);
        txt_sex = (TextView) findViewById(R.id.txt_sex);
        txt_num = (TextView) findViewById(R.id.txt_num);
        txt_ifcw = (TextView) findViewById(R.id.txt_ifcw);

        linear_sex = (RelativeLayout) findViewById(R.id.linear_sex);
        img_sex = (ImageView) findViewById(R.id.img_sex);
        linear_nation = (RelativeLayout) findViewById(R.id.linear_nation);
        img_nation = (ImageView) findViewById(R.id.img_nation);
        linear_birthday = (RelativeLayout) findViewById(R.id.linear_birthday);
        img_birthday = (ImageView) findViewById(R.id.img_birthday);
        linear_education = (RelativeLayout) findViewById(R.id.linear_education);
        img_education = (ImageView) findViewById(R.id.img_education);
        txt_education = (TextView) findViewById(R.id.txt_education);
        linear_degree = (RelativeLayout) findViewById(R.id.linear_degree);
        img_degree = (ImageView) findViewById(R.id.img_degree);
        txt_degree = (TextView) findViewById(R.id.txt_degree);

        txt_partisan = (TextView) findViewById(R.id.txt_partisan);

        img_tele = (ImageView) findViewById(R.id.img_tele);
        img_address = (ImageView) findViewById(R.id.img_address);
        txt_address = (EditText) findViewById(R.id.txt_address);
        img_incumbent = (ImageView) findViewById(R.id.img_incumbent);
        txt_incumbent = (EditText) findViewById(R.id.txt_incumbent);
        linear_country = (RelativeLayout) findViewById(R.id.linear_country);
        img_country = (ImageView) findViewById(R.id.img_country);
        txt_country = (TextView) findViewById(R.id.txt_country);

        img_technical = (ImageView) findViewById(R.id.img_technical);
        txt_technical = (EditText) findViewById(R.id.txt_technical);

        img_oph = (ImageView) findViewById(R.id.img_oph);
        txt_oph = (EditText) findViewById(R.id.txt_oph);

        img_fax = (ImageView) findViewById(R.id.img_fax);
        txt_fax = (EditText) findViewById(R.id.txt_fax);

        img_email = (ImageView) findViewById(R.id.img_email);
        txt_email = (EditText) findViewById(R.id.txt_email);

        img_qrcode = (ImageView) findViewById(R.id.img_qrcode);

        img_wechat = (ImageView) findViewById(R.id.img_wechat);
        txt_wechat = (EditText) findViewById(R.id.txt_wechat);

        img_zip = (ImageView) findViewById(R.id.img_zip);
        txt_zip = (EditText) findViewById(R.id.txt_zip);

        // All three popups share one dismiss listener; the list and birthday popups also report
        // their picks to the listeners below.
        picturePopup = new PictureScanPopup(this);
        picturePopup.setOnDismissListener(onDismissListener);
        nativeListPopup = new NativeListPopup(this);
        nativeListPopup.setOnMativeListener(nativeListener);
        nativeListPopup.setOnDismissListener(onDismissListener);
        birthdayPopup = new BirthdayPopup(this);
        birthdayPopup.setOnBirthdayListener(birthdayListener);
        birthdayPopup.setOnDismissListener(onDismissListener);

        // Glide.with(this) ties the image loads to this activity's lifecycle.
        glideMng = Glide.with(this);
        myOptions = new RequestOptions()
                .centerCrop()
                .placeholder(R.drawable.header_default_img)
                .error(R.drawable.header_default_img)
                .priority(Priority.NORMAL);
        qrcodeOptions=new RequestOptions()
                .centerCrop()
                .placeholder(R.drawable.news_list_default_img)
                .error(R.drawable.news_list_default_img)
                .priority(Priority.HIGH);

        action = new CppccAction(this);
        sexList = new ArrayList<>();
        nativeList = new ArrayList<>();
        educationList = new ArrayList<>();
        educationXList = new ArrayList<>();
        countryList = new ArrayList<>();

        // Blank items give the setCodeid calls in the 208 handler an object to fill. If the load
        // fails, they keep their unset code ids, and those are what updateInfo would read.
        sexInfo = new GetDisByNameRetInfo.DisListItem();
        nativeInfo = new GetDisByNameRetInfo.DisListItem();
        educationInfo = new GetDisByNameRetInfo.DisListItem();
        educationXInfo = new GetDisByNameRetInfo.DisListItem();
        countryInfo = new GetDisByNameRetInfo.DisListItem();

        updateUserInfo = new UpdateUserInfo();

        controller = new UserController(this);

        showProgressDialog("");
        // Request code 208 selects the profile fetch in doInBackground and, in onSuccess, the
        // branch that fills the screen.
        request(208, true);

        img_qrcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The stored path is resolved through SealConst.getPictureHeaderDir, the same
                // resolver used for the header picture, before the popup shows it. An empty path
                // makes the tap do nothing.
                String qrcode=dbxxRetInfo.getQrcode();
                if(!TextUtils.isEmpty(qrcode)){
                    qrcode= SealConst.getPictureHeaderDir(PersonalActivity.this,qrcode);
                    setWindowAlpha(0.5f);
                    picturePopup.setPicture(qrcode);
                    picturePopup.showAtLocation(mContentView, Gravity.CENTER, 0, 0);
                }
            }
        });
        linear_sex.setOnClickListener(onClickListener);
        linear_nation.setOnClickListener(onClickListener);
        linear_birthday.setOnClickListener(onClickListener);
        linear_education.setOnClickListener(onClickListener);
        linear_degree.setOnClickListener(onClickListener);
        linear_country.setOnClickListener(onClickListener);
    }

    /**
     * Each selector row first records its index in checkIndex, because the 203 request and its
     * response read that field to pick the table name and the target list. A row whose list is
     * still empty fetches it; otherwise the cached list opens at once. For example, the first tap
     * on the nation row sets checkIndex to 1 and requests the National table; the response fills
     * nativeList and opens the popup, and a later tap opens it straight away.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.linear_sex: {
                    checkIndex = 0;
                    if (sexList.size() == 0) {
                        showProgressDialog("");
                        request(203, true);
                    } else {
                        setWindowAlpha(0.5f);
                        nativeListPopup.setArrayDate(getResources().getString(R.string.mine_personal_sex), sexList);
                        nativeListPopup.showAtLocation(mContentView, Gravity.CENTER, 0, 0);
                    }
                    break;
                }
                case R.id.linear_nation: {
                    checkIndex = 1;
                    if (nativeList.size() == 0) {
                        showProgressDialog("");
                        request(203, true);
                    } else {
                        setWindowAlpha(0.5f);
                        nativeListPopup.setArrayDate(getResources().getString(R.string.mine_personal_nation), nativeList);
                        nativeListPopup.showAtLocation(mContentView, Gravity.CENTER, 0, 0);
                    }
                    break;
                }
                case R.id.linear_birthday: {
                    // The birthday row uses its own popup and leaves checkIndex untouched. An
                    // empty birthday text keeps whatever date the popup held before.
                    setWindowAlpha(0.5f);

                    String curTime = txt_birthday.getText().toString();
                    if (!TextUtils.isEmpty(curTime)) {
                        birthdayPopup.setData(curTime);
                    }
                    birthdayPopup.showAtLocation(mContentView, Gravity.BOTTOM, 0, 0);
                    break;
                }
                case R.id.linear_education: {
                    checkIndex = 2;
                    if (educationList.size() == 0) {
                        showProgressDialog("");
                        request(203, true);
                    } else {
                        setWindowAlpha(0.5f);
                        nativeListPopup.setArrayDate(getResources().getString(R.string.mine_personal_education), educationList);
                        nativeListPopup.showAtLocation(mContentView, Gravity.CENTER, 0, 0);
                    }
                    break;
                }
                case R.id.linear_degree: {
                    checkIndex = 3;
                    if (educationXList.size() == 0) {
                        showProgressDialog("");
                        request(203, true);
                    } else {
                        setWindowAlpha(0.5f);
                        nativeListPopup.setArrayDate(getResources().getString(R.string.representative_info_job), educationXList);
                        nativeListPopup.showAtLocation(mContentView, Gravity.CENTER, 0, 0);
                    }
                    break;
                }
                case R.id.linear_country: {
                    checkIndex = 4;
                    if (countryList.size() == 0) {
                        showProgressDialog("");
                        request(203, true);
                    } else {
                        setWindowAlpha(0.5f);
                        nativeListPopup.setArrayDate(getResources().getString(R.string.mine_personal_country), countryList);
                        nativeListPopup.showAtLocation(mContentView, Gravity.CENTER, 0, 0);
                    }
                    break;
                }
                default: {
                    break;
                }
            }
        }
    };

    // ==========================  生日选择器监听事件  ==========================

    private BirthdayPopup.OnBirthdayListener birthdayListener = new BirthdayPopup.OnBirthdayListener() {
        // Joins the three parts with hyphens exactly as received, so "1980", "05" and "03" give
        // "1980-05-03". updateInfo later reads this text back as the birthday to submit.
        @Override
        public void onSelected(String year, String month, String day) {
            birthdayPopup.dismiss();
            txt_birthday.setText(year + "-" + month + "-" + day);
        }
    };

    // ==========================  列表选择器监听事件  ==========================

    private NativeListPopup.OnMativeListener nativeListener = new NativeListPopup.OnMativeListener() {
        // Routes the picked entry by checkIndex, storing it as that row's chosen item and showing
        // its name. The index argument is not used.
        @Override
        public void onCheck(GetDisByNameRetInfo.DisListItem item, int index) {
            switch (checkIndex) {
                case 0: {
                    sexInfo = item;
                    txt_sex.setText(item.getCodename());
                    break;
                }
                case 1: {
                    nativeInfo = item;
                    txt_nation.setText(item.getCodename());
                    break;
                }
                case 2: {
                    educationInfo = item;
                    txt_education.setText(item.getCodename());
                    break;
                }
                case 3: {
                    educationXInfo = item;
                    txt_degree.setText(item.getCodename());
                    break;
                }
                case 4: {
                    countryInfo = item;
                    txt_country.setText(item.getCodename());
                    break;
                }
                default: {
                    break;
                }
            }
        }
    };

    @Override
    protected void initMessageHandler() {

    }

    /**
     * Calls CppccAction for each request code and returns the raw response, which onSuccess casts
     * according to the same code. An unknown code returns null, which onSuccess ignores.
     */
    @Override
    public Object doInBackground(int requestCode, String parameterJson) throws HttpException {
        switch (requestCode) {
            case 208: {
                return action.getReddDBXX(eaApp.getCurUser(), eaApp.getCurUser().getUcml_useroid());
            }
            case 203: {
                // The table name follows checkIndex: 0 SexType, 1 National, 2 CV_Education, 3
                // CV_Education_Xw, 4 u_organize. Any other index leaves the name empty and still
                // calls getDisByName with it.
                String tableName = "";
                switch (checkIndex) {
                    case 0: {
                        tableName="SexType";
                        break;
                    }
                    case 1: {
                        tableName="National";
                        break;
                    }
                    case 2: {
                        tableName="CV_Education";
                        break;
                    }
                    case 3: {
                        tableName="CV_Education_Xw";
                        break;
                    }
                    case 4: {
                        tableName="u_organize";
                        break;
                    }
                    default:{
                        break;
                    }
                }
                return action.getDisByName(eaApp.getCurUser(),tableName,"");
            }
            case 411: {
                return action.setUserInfo(eaApp.getCurUser(),updateUserInfo);
            }
            default: {
                break;
            }
        }
        return null;
    }

    /**
     * Ignores a null result. Each branch casts data to the response type of its request code, so
     * doInBackground must keep returning that type for that code.
     */
    @Override
    public void onSuccess(int requestCode, Object data) {
        super.onSuccess(requestCode, data);
        if (data != null) {
            switch (requestCode) {
                case 208: {
                    dbxxRetInfo = (GetRddbInfoRetInfo) data;
                    // When the server reports failure, the progress dialog is dismissed with the
                    // server message and nothing else on screen changes.
                    if (dbxxRetInfo.isSucc()) {
                        dismissProgressDialog("");
                        // Any condition other than "1" shows the edit label here. setEditState,
                        // called further down, sets the label again only for "0", so with "1"
                        // neither call sets it.
                        if(!dbxxRetInfo.getCondition().equals("1")){
                            topBar.setRightTextContent(R.string.edit_resumption_title);
                        }

                        // An empty header path shows the default drawable directly. Otherwise the
                        // resolved URL loads through Glide with myOptions, which use that same
                        // drawable as placeholder and error image.
                        String imgUrl = dbxxRetInfo.getHeadportraitpath();
                        if (!TextUtils.isEmpty(imgUrl)) {
                            imgUrl = SealConst.getPictureHeaderDir(PersonalActivity.this, imgUrl);
                            glideMng.load(imgUrl)
                                    .apply(myOptions)
                                    .into(img_header);
                        } else {
                            img_header.setImageResource(R.drawable.header_default_img);
                        }

                        txt_name.setText(dbxxRetInfo.getPersonname());
                        txt_login.setText(dbxxRetInfo.getUsr_login());
                        txt_num.setText(dbxxRetInfo.getCardid());
                        txt_party.setText(dbxxRetInfo.getZwhandduty());
                        txt_ifcw.setText(dbxxRetInfo.getIslr());
                        txt_unit.setText(dbxxRetInfo.getOrgname_JB());
                        txt_unit2.setText(dbxxRetInfo.getScopename());
                        txt_sex.setText(dbxxRetInfo.getSex());
                        // Each selector's chosen item is seeded with the server's code id and
                        // name, so a selector the user never opens still submits its current code
                        // from updateInfo.
                        sexInfo.setCodeid(dbxxRetInfo.getCodeid_sex());
                        sexInfo.setCodename(dbxxRetInfo.getSex());
                        txt_nation.setText(dbxxRetInfo.getLnation());
                        nativeInfo.setCodeid(dbxxRetInfo.getCodeid_nation());
                        nativeInfo.setCodename(dbxxRetInfo.getLnation());
                        txt_birthday.setText(dbxxRetInfo.getBirthday());
                        txt_education.setText(dbxxRetInfo.getEducation());
                        educationInfo.setCodeid(dbxxRetInfo.getCodeid_education());
                        educationInfo.setCodename(dbxxRetInfo.getEducation());
                        txt_degree.setText(dbxxRetInfo.getEducation_xw());
                        educationXInfo.setCodeid(dbxxRetInfo.getCodeid_education_xw());
                        educationXInfo.setCodename(dbxxRetInfo.getEducation_xw());

                        txt_partisan.setText(dbxxRetInfo.getParty());

                        txt_tele.setText(dbxxRetInfo.getMobilephone());
                        txt_address.setText(dbxxRetInfo.getHomeaddress());
                        txt_incumbent.setText(dbxxRetInfo.getUnitandduty());
                        txt_country.setText(dbxxRetInfo.getQuxian());
                        countryInfo.setCodeid(dbxxRetInfo.getCodeid_quxian());
                        countryInfo.setCodename(dbxxRetInfo.getQuxian());
                        txt_technical.setText(dbxxRetInfo.getZyjszc());
                        txt_oph.setText(dbxxRetInfo.getWork_ph_num());
                        txt_fax.setText(dbxxRetInfo.getFaxno());
                        txt_email.setText(dbxxRetInfo.getCon_email_addr());
                        txt_wechat.setText(dbxxRetInfo.getWechat());
                        txt_zip.setText(dbxxRetInfo.getPostcode());

                        // When there is no QR code, the image is hidden entirely, which also
                        // removes the tap target that opens the picture popup.
                        String qrcode=dbxxRetInfo.getQrcode();
                        if(!TextUtils.isEmpty(qrcode)){
                            img_qrcode.setVisibility(View.VISIBLE);
                            qrcode= SealConst.getPictureHeaderDir(PersonalActivity.this,qrcode);
                            glideMng.load(qrcode)
                                    .apply(qrcodeOptions)
                                    .into(img_qrcode);
                        }else{
                            img_qrcode.setVisibility(View.GONE);
                        }

                        //设置缓存数据
                        eaApp.getCurUser().setUsr_login(dbxxRetInfo.getUsr_login());
                        // Six profile values are copied into the app's current user, and the whole
                        // user is then written through UserController. Other readers of the cached
                        // user therefore see the fresh name, phone, picture and organisation
                        // names.
                        eaApp.getCurUser().setPersonname(dbxxRetInfo.getPersonname());
                        eaApp.getCurUser().setMobilephone(dbxxRetInfo.getMobilephone());
                        eaApp.getCurUser().setHeadportraitpath(dbxxRetInfo.getHeadportraitpath());
                        eaApp.getCurUser().setOrgname(dbxxRetInfo.getOrgname_JB());
                        eaApp.getCurUser().setOrgjgname(dbxxRetInfo.getOrgname_JG());
                        controller.insertOrUpdateInfo(eaApp.getCurUser());

                        //设置修改信息
                        updateUserInfo.setUcml_contactoid(dbxxRetInfo.getUcml_contactoid());
                        // Seeds the comparison snapshot from the same response values, so a save
                        // with no changes matches it in updateInfo and nothing is sent.
                        updateUserInfo.setBirthday(dbxxRetInfo.getBirthday());
                        updateUserInfo.setHomeaddress(dbxxRetInfo.getHomeaddress());
                        updateUserInfo.setWork_ph_num(dbxxRetInfo.getWork_ph_num());
                        updateUserInfo.setMobilephone(dbxxRetInfo.getMobilephone());
                        updateUserInfo.setPostcode(dbxxRetInfo.getPostcode());
                        updateUserInfo.setFaxno(dbxxRetInfo.getFaxno());
                        updateUserInfo.setUnitandduty(dbxxRetInfo.getUnitandduty());
                        updateUserInfo.setWechat(dbxxRetInfo.getWechat());
                        updateUserInfo.setCon_email_addr(dbxxRetInfo.getCon_email_addr());
                        updateUserInfo.setZyjszc(dbxxRetInfo.getZyjszc());
                        updateUserInfo.setCodeid_sex(dbxxRetInfo.getCodeid_sex());
                        updateUserInfo.setCodeid_nation(dbxxRetInfo.getCodeid_nation());
                        updateUserInfo.setCodeid_education(dbxxRetInfo.getCodeid_education());
                        updateUserInfo.setCodeid_education_xw(dbxxRetInfo.getCodeid_education_xw());
                        updateUserInfo.setCodeid_quxian(dbxxRetInfo.getCodeid_quxian());

                        // isEdit is still false after the first load, so this call takes the
                        // read-only branch and lets setEditState show the edit label when
                        // condition is "0".
                        setEditState(true);

                    } else {
                        dismissProgressDialog(dbxxRetInfo.getMsg());
                    }
                    break;
                }
                case 203:{
                    GetDisByNameRetInfo rspInfo=(GetDisByNameRetInfo)data;
                    if (rspInfo.isSucc()) {
                        dismissProgressDialog("");
                        // A missing or empty list leaves the stored list empty, so no popup is
                        // shown and the next tap on that row requests the list again.
                        if(rspInfo.getDataList()!=null&&rspInfo.getDataList().size()>0){
                            setWindowAlpha(0.5f);
                            // Stores the list under whatever checkIndex holds when the response
                            // arrives and gives the popup the matching title.
                            switch (checkIndex) {
                                case 0: {
                                    sexList=rspInfo.getDataList();
                                    nativeListPopup.setArrayDate(getResources().getString(R.string.mine_personal_sex), sexList);
                                    break;
                                }
                                case 1: {
                                    nativeList=rspInfo.getDataList();
                                    nativeListPopup.setArrayDate(getResources().getString(R.string.mine_personal_nation), nativeList);
                                    break;
                                }
                                case 2: {
                                    educationList=rspInfo.getDataList();
                                    nativeListPopup.setArrayDate(getResources().getString(R.string.mine_personal_education), educationList);
                                    break;
                                }
                                case 3: {
                                    educationXList=rspInfo.getDataList();
                                    nativeListPopup.setArrayDate(getResources().getString(R.string.representative_info_job), educationXList);
                                    break;
                                }
                                case 4: {
                                    countryList=rspInfo.getDataList();
                                    nativeListPopup.setArrayDate(getResources().getString(R.string.mine_personal_country), countryList);
                                    break;
                                }
                                default: {
                                    break;
                                }
                            }
                            // Shown once, after the switch has loaded the popup with the right
                            // title and list and the window alpha has been lowered.
                            nativeListPopup.showAtLocation(mContentView, Gravity.CENTER, 0, 0);
                        }
                    } else {
                        dismissProgressDialog(rspInfo.getMsg());
                    }
                    break;
                }
                case 411: {
                    CommonAsyncTaskRetInfoVO rspInfo = (CommonAsyncTaskRetInfoVO) data;
                    // isEdit is already false after the save tap. Passing false clears and hides
                    // the right text, so editing cannot be started again on this screen. On
                    // failure the message is shown, the earlier snapshot is put back so the edit
                    // can be sent again, and the fields stay enabled.
                    if (rspInfo.isSucc()) {
                        dismissProgressDialog(rspInfo.getMsg());
                        setEditState(false);
                    }else {
                        updateUserInfo = previousUserInfo;
                        dismissProgressDialog(rspInfo.getMsg());
                    }
                    break;
                }
                default: {
                    break;
                }
            }
        }
    }

    /**
     * A failed save puts back the snapshot from before the submit, as the failure branch in
     * onSuccess does, so the edited values again differ from updateUserInfo. Other request codes
     * get only the base handling.
     */
    @Override
    public void onFailure(int requestCode, int state, Object result) {
        super.onFailure(requestCode, state, result);
        if (requestCode == 411) {
            updateUserInfo = previousUserInfo;
        }
    }

    /**
     * Only the back image and the right text do anything; the other top-bar callbacks are left
     * empty.
     */
    private TopBarViewHolder.OnTopButtonClickedListener onTopButtonClickedListener = new TopBarViewHolder.OnTopButtonClickedListener() {
        @Override
        public void onLeftImgClicked() {
            doFinish();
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
            // The flag is flipped first, then acted on. Going false to true calls setEditState,
            // where isEdit now selects the edit branch and the argument is ignored; going true to
            // false saves through updateInfo. For example, the first tap enables the fields and
            // shows the save label, and the second tap submits.
            isEdit = !isEdit;
            if (isEdit) {
                setEditState(false);
            } else {
                updateInfo();
            }
        }

        @Override
        public void onTitleClicked() {
        }
    };

    /**
     * 设置是否可编辑数据
     */
    private void setEditState(boolean isRequsetInfo) {
        // The argument matters only in read-only mode. False clears and hides the right text, as
        // after a successful save; true restores the edit label when condition is "0", as after a
        // load or an unchanged save. Edit mode shows the icon beside each editable field and
        // enables its row or text box. The name, login, card, party and unit views are never
        // enabled.
        if (isEdit) {
            topBar.setRightTextContent(R.string.add_resumption_btn_save);

            img_sex.setVisibility(View.VISIBLE);
            linear_sex.setEnabled(true);

            img_nation.setVisibility(View.VISIBLE);
            linear_nation.setEnabled(true);
            img_birthday.setVisibility(View.VISIBLE);
            linear_birthday.setEnabled(true);
            img_education.setVisibility(View.VISIBLE);
            linear_education.setEnabled(true);
            img_degree.setVisibility(View.VISIBLE);
            linear_degree.setEnabled(true);
            img_tele.setVisibility(View.VISIBLE);
            txt_tele.setEnabled(true);
            img_address.setVisibility(View.VISIBLE);
            txt_address.setEnabled(true);
            img_incumbent.setVisibility(View.VISIBLE);
            txt_incumbent.setEnabled(true);
            img_country.setVisibility(View.VISIBLE);
            linear_country.setEnabled(true);
            img_technical.setVisibility(View.VISIBLE);
            txt_technical.setEnabled(true);
            img_oph.setVisibility(View.VISIBLE);
            txt_oph.setEnabled(true);
            img_fax.setVisibility(View.VISIBLE);
            txt_fax.setEnabled(true);
            img_email.setVisibility(View.VISIBLE);
            txt_email.setEnabled(true);
            img_wechat.setVisibility(View.VISIBLE);
            txt_wechat.setEnabled(true);
            img_zip.setVisibility(View.VISIBLE);
            txt_zip.setEnabled(true);
        } else {
            if(!isRequsetInfo){
                topBar.setRightTextContent("");
                topBar.setRightTxtVisibility(View.GONE);
            }else{
                if(dbxxRetInfo.getCondition().equals("0")){
                    topBar.setRightTextContent(R.string.edit_resumption_title);
                }
            }

            img_sex.setVisibility(View.GONE);
            linear_sex.setEnabled(false);
            img_nation.setVisibility(View.GONE);
            linear_nation.setEnabled(false);
            img_birthday.setVisibility(View.GONE);
            linear_birthday.setEnabled(false);
            img_education.setVisibility(View.GONE);
            linear_education.setEnabled(false);
            img_degree.setVisibility(View.GONE);
            linear_degree.setEnabled(false);
            img_tele.setVisibility(View.GONE);
            txt_tele.setEnabled(false);
            img_address.setVisibility(View.GONE);
            txt_address.setEnabled(false);
            img_incumbent.setVisibility(View.GONE);
            txt_incumbent.setEnabled(false);
            img_country.setVisibility(View.GONE);
            linear_country.setEnabled(false);
            img_technical.setVisibility(View.GONE);
            txt_technical.setEnabled(false);
            img_oph.setVisibility(View.GONE);
            txt_oph.setEnabled(false);
            img_fax.setVisibility(View.GONE);
            txt_fax.setEnabled(false);
            img_email.setVisibility(View.GONE);
            txt_email.setEnabled(false);
            img_wechat.setVisibility(View.GONE);
            txt_wechat.setEnabled(false);
            img_zip.setVisibility(View.GONE);
            txt_zip.setEnabled(false);
        }
    }

    /**
     * 更新信息
     */
    private void updateInfo(){
        // Builds a fresh request from every field, taking code ids from the chosen entries and
        // text from the views. An unchanged form sends nothing and returns to read-only. Otherwise
        // the phone and email are checked only when non-empty. A failing check shows a hint and
        // returns still editing, so the next tap on Save saves.
        String txtTel=txt_tele.getText().toString();
        String txtEmail=txt_email.getText().toString();

        // Reads the same fields the 208 snapshot holds, taking code ids from the chosen items
        // rather than from the displayed names.
        UpdateUserInfo userInfo=new UpdateUserInfo();
        userInfo.setUcml_contactoid(dbxxRetInfo.getUcml_contactoid());
        userInfo.setBirthday(txt_birthday.getText().toString());
        userInfo.setHomeaddress(txt_address.getText().toString());
        userInfo.setWork_ph_num(txt_oph.getText().toString());
        userInfo.setMobilephone(txtTel);
        userInfo.setPostcode(txt_zip.getText().toString());
        userInfo.setFaxno(txt_fax.getText().toString());
        userInfo.setUnitandduty(txt_incumbent.getText().toString());
        userInfo.setWechat(txt_wechat.getText().toString());
        userInfo.setCon_email_addr(txtEmail);
        userInfo.setZyjszc(txt_technical.getText().toString());
        userInfo.setCodeid_sex(sexInfo.getCodeid());
        userInfo.setCodeid_nation(nativeInfo.getCodeid());
        userInfo.setCodeid_education(educationInfo.getCodeid());
        userInfo.setCodeid_education_xw(educationXInfo.getCodeid());
        userInfo.setCodeid_quxian(countryInfo.getCodeid());
        // Whether anything changed is decided by UpdateUserInfo.equals between the snapshot and
        // the new request.
        if(!updateUserInfo.equals(userInfo)){
            if(!TextUtils.isEmpty(txtTel)) {
                if (!RegularValidUtil.isMobileNO(txtTel)) {
                    CommonUtils.showToast(this, getResources().getString(R.string.mine_personal_tele_hint), Toast.LENGTH_SHORT);
                    isEdit = true;
                    return;
                }
            }

            // The email is checked only after the phone passes, so one tap reports at most one
            // hint.
            if(!TextUtils.isEmpty(txtEmail)) {
                if (!RegularValidUtil.isEmail(txtEmail)) {
                    CommonUtils.showToast(this, getResources().getString(R.string.mine_personal_email_hint), Toast.LENGTH_SHORT);
                    isEdit = true;
                    return;
                }
            }

            // The snapshot is replaced before the request goes out, so the next comparison is
            // against what was submitted. A failed save puts the earlier snapshot back.
            previousUserInfo=updateUserInfo;
            updateUserInfo=userInfo;
            showProgressDialog("");
            request(411, true);
        }else{
            // isEdit is already false here, so passing true takes the read-only branch and
            // restores the edit label only when condition is "0". The right text is not hidden.
            setEditState(true);
        }
    }

}
