/*
 * Wraps backend endpoints in blocking methods. Each method builds a URL-encoded form, posts it and
 * returns a typed result object built from the reply. Most methods start the form with the same
 * four identity entries from a UserVo: login name, division oid, organize oid and login token. The
 * endpoint's own fields follow; the password, group and proposal calls use smaller key sets. The
 * URL comes from the inherited getURL, the post goes through the inherited httpManager with
 * mContext, and the inherited jsonToBean builds the result; an encoding failure or an empty reply
 * ends as a null return, while HttpException from the post reaches the caller.
 */
package com.cyvadex.dlcppcc.service;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import cn.rongcloud.im.server.BaseAction;
import cn.rongcloud.im.server.network.http.HttpException;
import com.cyvadex.common.library.vo.vo.UserVo;
import com.cyvadex.common.library.webapi.base.CommonAsyncTaskRetInfoVO;
import com.cyvadex.common.library.webapi.vo.request.LoginInfo;
import com.cyvadex.common.library.webapi.vo.response.GetDisByNameRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetHomeNumRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetNewsListRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetRddbListRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetUserPowerRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetVersionInfoRetInfo;
import com.cyvadex.common.library.webapi.vo.response.LoginRetInfo;
import com.cyvadex.common.library.webapi.vo.response.SignRetInfo;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.message.BasicNameValuePair;
import com.cyvadex.common.library.webapi.vo.request.InsertResumptionInfo;
import com.cyvadex.common.library.webapi.vo.response.GetHuodongInfoRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetHuodongListRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetHuodongPersonalListRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetPersonalResumptionRetInfo;
import org.apache.http.NameValuePair;
import com.cyvadex.common.library.webapi.vo.response.GetOrgListRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetOrgListZHRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetPersonalResumptionDetailRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetRankListRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetRddbCommitteeListDBXXRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetRddbInfoRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetRddbListDBXXRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetSignNoListRetInfo;
import com.cyvadex.common.library.webapi.vo.response.CollectionRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetDHZNDetailRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetHelpDetailRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetHelpListRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetNewsDetailRetInfo;
import com.cyvadex.common.library.webapi.vo.response.SetSpaceFavoriteRetInfo;
import org.apache.http.protocol.HTTP;
import com.cyvadex.common.library.webapi.vo.response.GetLoginRankListRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetLoginRankRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetLvzhiTongjiDBRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetStatisticalListRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetStatisticalListZHRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetStatisticalTableORGRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetStatisticalTablePersonalRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetStatisticalTypeListRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetStatisticalWygcListRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetTodoReminderListRetInfo;
import com.cyvadex.common.library.util.JsonUtil;
import com.cyvadex.common.library.webapi.vo.request.InsertWriteInfo;
import com.cyvadex.common.library.webapi.vo.response.GetAlertLogListRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetGovernmentOnlineListRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetGovernmentOnlineRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetGovernmentPersonalListRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetLetterListRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetLetterRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetNewsFolderListRetInfo;
import com.cyvadex.common.library.webapi.vo.response.SetAlertLogReadRetInfo;
import java.io.Serializable;
import com.cyvadex.common.library.webapi.vo.request.QuestionAnswerInfo;
import com.cyvadex.common.library.webapi.vo.response.GetDistrictModelRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetNoticeListRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetOnlineFolderListRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetProposalAllListRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetProposalCodeListRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetProposalDetailInfoRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetProposalDetailListRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetProposalListRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetQuestionDetailRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetYypxListARetInfo;
import com.cyvadex.common.library.webapi.vo.response.CommentListRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetCMHelpDetailRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetCMHelpListRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetDistrictDynamicDetailRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetHuiyiFujianRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetSpecialPdfRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetTrainVideoListRetInfo;

/**
 * 业务逻辑接口管理类
 */
public class CppccAction extends BaseAction {
	/**
	 * Content type passed to httpManager.post by the methods near the top of the class. Most later
	 * methods pass the same text as a string literal instead, so editing this field does not
	 * change their requests.
	 */
	private final String CONTENT_TYPE = "application/x-www-form-urlencoded";
	private final String ENCODING = "utf-8";
	/**
	 * Log tag for the early methods. Later methods pass the literal "CppccAction", which equals
	 * this value, so every log line in the class is filed under one tag and can be filtered
	 * together.
	 */
	private final String TAG = "CppccAction";

	public CppccAction(Context context) {
		// The Context is handed to BaseAction's constructor. Every request below posts with the
		// inherited mContext and builds its address with the inherited getURL, so the constructor
		// must run before any method here can be used.
		super(context);
	}

	/**
	 * 登录
	 * 
	 * @param loginInfo 登录信息
	 */
	public LoginRetInfo getLogin(LoginInfo loginInfo) throws HttpException {
		// Login takes no UserVo. All five form fields come from the LoginInfo argument, so this
		// call can be made before any identity block exists.
		String url = getURL("interface_login.asmx/checkLogin");
		Log.d(TAG, "url:" + url);

		// Raw BasicNameValuePair list. UrlEncodedFormEntity accepts any list of NameValuePair
		// subtypes, so this and the List<NameValuePair> style used further down encode the same
		// way.
		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		params.add(new BasicNameValuePair("usr_login",  loginInfo.getUsr_login()));
		// The password enters the form here but is kept out of the log. The log line below prints
		// only the login name instead of the list.
		params.add(new BasicNameValuePair("password",  loginInfo.getPassword()));
		params.add(new BasicNameValuePair("phonemodel",  loginInfo.getPhonemodel()));
		params.add(new BasicNameValuePair("systemversion",  loginInfo.getSystemversion()));
		params.add(new BasicNameValuePair("appVersion",  loginInfo.getAppVersion()));
		// Only usr_login is written to the log. Printing params or a sublist of it here would put
		// the password into the device log.
		Log.d(TAG, "params:(interface_login.asmx/checkLogin)usr_login=" + loginInfo.getUsr_login());
		String result = null;
		// The UrlEncodedFormEntity constructor declares UnsupportedEncodingException, so it sits
		// inside the try with the post. If it throws, the post never runs and result stays null.
		try {
			result = httpManager.post(mContext, url,
					new UrlEncodedFormEntity(params, "UTF-8"), CONTENT_TYPE);
		} catch (UnsupportedEncodingException e) {
			// Printing the stack trace is the only handling. An encoding failure therefore reaches
			// the caller as a null return, not as an exception, while HttpException from the post
			// still propagates.
			e.printStackTrace();
		}

		Log.d(TAG, "result:(interface_login.asmx/checkLogin)" + result);
		// TextUtils.isEmpty is true for both null and "", so a failed encode and a blank reply
		// both return null. Callers must null-check before reading any field of the result.
		return (!TextUtils.isEmpty(result)) ? jsonToBean(result,
				LoginRetInfo.class) : null;
	}

	/**
	 * Registers a push id for the signed-in user. The identity block takes indexes 0 to 3, and the
	 * log line depends on that layout to skip them.
	 */
	public CommonAsyncTaskRetInfoVO setPushId(UserVo userVo, String pushId)
			throws HttpException {
		String url = getURL("interface_public.asmx/set_PushID");
		Log.d(TAG, "url:" + url);

		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		params.add(new BasicNameValuePair("usr_login",  userVo.getUsr_login()));
		params.add(new BasicNameValuePair("ucml_divisionoid",  userVo.getUcml_divisionoid()));
		params.add(new BasicNameValuePair("ucml_organizeoid",  userVo.getUcml_organizeoid()));
		params.add(new BasicNameValuePair("logintoken",  userVo.getLogintoken()));
		params.add(new BasicNameValuePair("pushid",  pushId));
		// subList(4, size) starts right after logintoken at index 3, so only the pushid pair is
		// printed, for example "[pushid=abc]". Moving the token to another position would change
		// what this line exposes.
		Log.d(TAG, "interface_public.asmx/set_PushID接口："+"params:" + params.subList(4, params.size()).toString());
		String result = null;
		try {
			result = httpManager.post(mContext, url,
					new UrlEncodedFormEntity(params, "UTF-8"), CONTENT_TYPE);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		Log.d(TAG, "interface_public.asmx/set_PushID接口："+"result:" + result);
		// Null or empty reply gives null; any other text is handed to jsonToBean, which builds a
		// CommonAsyncTaskRetInfoVO from it.
		return (!TextUtils.isEmpty(result)) ? jsonToBean(result,
				CommonAsyncTaskRetInfoVO.class) : null;
	}

	/**
	 * 获取字典数据
	 * @param userVo
	 * @param dicid 字典编号
	 * @param codeid 字典项编号
	 */
	public GetDisByNameRetInfo getDisByName(UserVo userVo, String dicid, String codeid)
			throws HttpException {
		// Dictionary lookup keyed by dicid and codeid, posted to a fixed endpoint. Compare the
		// overload below, whose endpoint path comes from the caller.
		String url = getURL("interface_public.asmx/get_DicByName");
		Log.d(TAG, "url:" + url);

		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		params.add(new BasicNameValuePair("usr_login",  userVo.getUsr_login()));
		params.add(new BasicNameValuePair("ucml_divisionoid",  userVo.getUcml_divisionoid()));
		params.add(new BasicNameValuePair("ucml_organizeoid",  userVo.getUcml_organizeoid()));
		params.add(new BasicNameValuePair("logintoken",  userVo.getLogintoken()));
		// dicname is always sent as an empty string by this overload. The key is present in the
		// form, but only dicid and codeid change from call to call.
		params.add(new BasicNameValuePair("dicname",  ""));
		params.add(new BasicNameValuePair("dicid",  dicid));
		params.add(new BasicNameValuePair("codeid",  codeid));
		// Logs dicname, dicid and codeid, the three entries after the token. For dicid "X" and
		// codeid "1" it shows "[dicname=, dicid=X, codeid=1]".
		Log.d(TAG, "params:(interface_public.asmx/get_DicByName)" + params.subList(4, params.size()).toString());
		String result = null;
		try {
			result = httpManager.post(mContext, url,
					new UrlEncodedFormEntity(params, "UTF-8"), CONTENT_TYPE);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		Log.d(TAG, "result:(interface_public.asmx/get_DicByName)" + result);
		return (!TextUtils.isEmpty(result)) ? jsonToBean(result,
				GetDisByNameRetInfo.class) : null;
	}

	/**
	 * 获取字典数据
	 * 
	 * @param requestAPI
	 *            接口地址
	 * @param userVo
	 * @param dicFrom
	 *            字典来源分类
	 */
	public GetDisByNameRetInfo getDisByName(String requestAPI, UserVo userVo,
			String dicFrom) throws HttpException {
		// The endpoint path comes from the caller, so this overload can post the identity block
		// plus dic_from to any path. The same string labels both log lines, so logs show which
		// endpoint was used.
		String url = getURL(requestAPI);
		Log.d(TAG, "url:" + url);

		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		params.add(new BasicNameValuePair("usr_login",  userVo.getUsr_login()));
		params.add(new BasicNameValuePair("ucml_divisionoid",  userVo.getUcml_divisionoid()));
		params.add(new BasicNameValuePair("ucml_organizeoid",  userVo.getUcml_organizeoid()));
		params.add(new BasicNameValuePair("logintoken",  userVo.getLogintoken()));
		// dic_from is the only field after the identity block. It is passed through exactly as
		// given, with no check on its content.
		params.add(new BasicNameValuePair("dic_from", dicFrom));
		Log.d(TAG, "params:("+requestAPI+")" + params.subList(4, params.size()).toString());
		String result = null;
		try {
			result = httpManager.post(mContext, url,
					new UrlEncodedFormEntity(params, "UTF-8"), CONTENT_TYPE);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		// The result type is GetDisByNameRetInfo whatever path was given. A caller pointing
		// requestAPI at an endpoint with a different reply shape still gets that type from
		// jsonToBean.
		Log.d(TAG, "result:("+requestAPI+")" + result);
		return (!TextUtils.isEmpty(result)) ? jsonToBean(result,
				GetDisByNameRetInfo.class) : null;
	}

	/**
	 * 发送验证码
	 * 
	 * @param phoneCode
	 */
	public CommonAsyncTaskRetInfoVO setPassowrdSend(String phoneCode)
			throws HttpException {
		// Sends only a phone number, with no UserVo and no token. This call and the next two need
		// no signed-in user.
		String url = getURL("interface_login.asmx/set_PassowrdSend");
		Log.d(TAG, "url:" + url);

		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		params.add(new BasicNameValuePair("phonecode",  phoneCode));
		// With no token in the form, the whole list is logged, phone number included.
		Log.d(TAG, "params:(interface_login.asmx/set_PassowrdSend)" + params.toString());
		String result = null;
		try {
			result = httpManager.post(mContext, url,
					new UrlEncodedFormEntity(params, "UTF-8"), CONTENT_TYPE);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		Log.d(TAG, "result:(interface_login.asmx/set_PassowrdSend)" + result);
		return (!TextUtils.isEmpty(result)) ? jsonToBean(result,
				CommonAsyncTaskRetInfoVO.class) : null;
	}

	/**
	 * 验证验证码
	 * 
	 * @param phoneCode
	 * @param checkCode
	 */
	public CommonAsyncTaskRetInfoVO setPassowrdRefer(String phoneCode,
			String checkCode) throws HttpException {
		// Pairs the phone number with the check code the user typed. As with setPassowrdSend, no
		// identity fields are present.
		String url = getURL("interface_login.asmx/set_PassowrdRefer");
		Log.d(TAG, "url:" + url);

		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		params.add(new BasicNameValuePair("phonecode",  phoneCode));
		params.add(new BasicNameValuePair("checkcode",  checkCode));
		// Both the phone number and the check code appear in the log, since this form has no token
		// and the full list is printed.
		Log.d(TAG, "params:(interface_login.asmx/set_PassowrdRefer)" + params.toString());
		String result = null;
		try {
			result = httpManager.post(mContext, url,
					new UrlEncodedFormEntity(params, "UTF-8"), CONTENT_TYPE);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		Log.d(TAG, "result:(interface_login.asmx/set_PassowrdRefer)" + result);
		return (!TextUtils.isEmpty(result)) ? jsonToBean(result,
				CommonAsyncTaskRetInfoVO.class) : null;
	}

	/**
	 * 重置密码
	 * 
	 * @param phoneCode
	 * @param passwordnew
	 */
	public CommonAsyncTaskRetInfoVO setPassowrdReset(String phoneCode,
			String passwordnew) throws HttpException {
		// Sends a new password keyed by phone number alone. There is no check code or token in
		// this form.
		String url = getURL("interface_login.asmx/set_PassowrdReset");
		Log.d(TAG, "url:" + url);

		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		params.add(new BasicNameValuePair("phonecode",  phoneCode));
		params.add(new BasicNameValuePair("passwordnew",  passwordnew));
		// Only phonecode is printed, so the new password stays out of the log.
		Log.d(TAG, "params:(interface_login.asmx/set_PassowrdReset)phonecode=" + phoneCode);
		String result = null;
		try {
			result = httpManager.post(mContext, url,
					new UrlEncodedFormEntity(params, "UTF-8"), CONTENT_TYPE);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		Log.d(TAG, "result:(interface_login.asmx/set_PassowrdReset)" + result);
		return (!TextUtils.isEmpty(result)) ? jsonToBean(result,
				CommonAsyncTaskRetInfoVO.class) : null;
	}

	/**
	 * 修改密码
	 * 
	 * @param userVo
	 * @param passwordold
	 * @param passwordnew
	 */
	public CommonAsyncTaskRetInfoVO setPassowrdEdit(UserVo userVo,
			String passwordold, String passwordnew) throws HttpException {
		// Password change for a signed-in user: the identity block comes first, then the old and
		// new passwords as entries 4 and 5.
		String url = getURL("interface_login.asmx/set_PassowrdEdit");
		Log.d(TAG, "url:" + url);

		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		params.add(new BasicNameValuePair("usr_login",  userVo.getUsr_login()));
		params.add(new BasicNameValuePair("ucml_divisionoid",  userVo.getUcml_divisionoid()));
		params.add(new BasicNameValuePair("ucml_organizeoid",  userVo.getUcml_organizeoid()));
		params.add(new BasicNameValuePair("logintoken",  userVo.getLogintoken()));
		params.add(new BasicNameValuePair("passwordold",  passwordold));
		params.add(new BasicNameValuePair("passwordnew",  passwordnew));
		// Logs usr_login alone. The subList(4, ...) style used elsewhere would print both
		// passwords here, since they sit right after the token.
		Log.d(TAG, "params:(interface_login.asmx/set_PassowrdEdit)usr_login=" + userVo.getUsr_login());
		String result = null;
		try {
			result = httpManager.post(mContext, url,
					new UrlEncodedFormEntity(params, "UTF-8"), CONTENT_TYPE);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		Log.d(TAG, "result:(interface_login.asmx/set_PassowrdEdit)" + result);
		return (!TextUtils.isEmpty(result)) ? jsonToBean(result,
				CommonAsyncTaskRetInfoVO.class) : null;
	}

	/**
	 * 获取轮播新闻
	 * 
	 * @param userVo
	 */
	public GetNewsListRetInfo getNewsLunbo(UserVo userVo) throws HttpException {
		// Only the identity block is posted, so the list has exactly four entries.
		String url = getURL("interface_public.asmx/get_newsLunbo");
		Log.d(TAG, "url:" + url);

		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		params.add(new BasicNameValuePair("usr_login",  userVo.getUsr_login()));
		params.add(new BasicNameValuePair("ucml_divisionoid",  userVo.getUcml_divisionoid()));
		params.add(new BasicNameValuePair("ucml_organizeoid",  userVo.getUcml_organizeoid()));
		params.add(new BasicNameValuePair("logintoken",  userVo.getLogintoken()));
		// With four entries, subList(4, 4) is an empty view and the line prints "[]". The view is
		// valid, so no exception is thrown at this size.
		Log.d(TAG, "params:(interface_public.asmx/get_newsLunbo)" + params.subList(4, params.size()).toString());
		String result = null;
		try {
			result = httpManager.post(mContext, url,
					new UrlEncodedFormEntity(params, "UTF-8"), CONTENT_TYPE);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		Log.d(TAG, "result:(interface_public.asmx/get_newsLunbo)" + result);
		return (!TextUtils.isEmpty(result)) ? jsonToBean(result,
				GetNewsListRetInfo.class) : null;
	}

	/**
	 * 获取首页数量信息（用户类型为"1"时走用户接口，否则走管理端接口）
	 * 
	 * @param userVo
	 */
	public GetHomeNumRetInfo getHomeNum(UserVo userVo) throws HttpException {
		// Declared without a value; both branches below assign it before use, so the compiler
		// accepts the later reads.
		String url;
		// User type "1" selects the interface_user endpoint; any other value selects
		// interface_master, and the form is identical either way. equals is called on
		// getUsertype(), so a null user type throws NullPointerException before any request is
		// sent.
		if(userVo.getUsertype().equals("1")){
			url = getURL("interface_user.asmx/get_HomepageM4");
		}
		else{
			url = getURL("interface_master.asmx/get_HomepageM4");
		}
		
		Log.d(TAG, "url:" + url);

		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		params.add(new BasicNameValuePair("usr_login",  userVo.getUsr_login()));
		params.add(new BasicNameValuePair("ucml_divisionoid",  userVo.getUcml_divisionoid()));
		params.add(new BasicNameValuePair("ucml_organizeoid",  userVo.getUcml_organizeoid()));
		params.add(new BasicNameValuePair("logintoken",  userVo.getLogintoken()));
		// Four entries again, so this prints "[]". The url line above is the one that records
		// which endpoint was chosen.
		Log.d(TAG, "params:(interface_user.asmx/get_HomepageM4)" + params.subList(4, params.size()).toString());
		String result = null;
		try {
			result = httpManager.post(mContext, url,
					new UrlEncodedFormEntity(params, "UTF-8"), CONTENT_TYPE);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		Log.d(TAG, "result:(interface_user.asmx/get_HomepageM4)" + result);
		return (!TextUtils.isEmpty(result)) ? jsonToBean(result,
				GetHomeNumRetInfo.class) : null;
	}

	/**
	 * 获取用户权限
	 * 
	 * @param userVo
	 * @param timelog
	 * @param appedtion
	 */
	public GetUserPowerRetInfo getUserPower(UserVo userVo,String timelog,String appedtion) throws HttpException {
		// Permission query. timelog and appedtion are appended unchanged after the identity block
		// and are the only entries the log shows.
		String url = getURL("interface_public.asmx/get_userPower");
		Log.d(TAG, "url:" + url);

		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		params.add(new BasicNameValuePair("usr_login",  userVo.getUsr_login()));
		params.add(new BasicNameValuePair("ucml_divisionoid",  userVo.getUcml_divisionoid()));
		params.add(new BasicNameValuePair("ucml_organizeoid",  userVo.getUcml_organizeoid()));
		params.add(new BasicNameValuePair("logintoken",  userVo.getLogintoken()));
		params.add(new BasicNameValuePair("timelog",  timelog));
		params.add(new BasicNameValuePair("appedtion",  appedtion));
		Log.d(TAG, "params:(interface_public.asmx/get_userPower)" + params.subList(4, params.size()).toString());
		String result = null;
		try {
			result = httpManager.post(mContext, url,
					new UrlEncodedFormEntity(params, "UTF-8"), CONTENT_TYPE);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		Log.d(TAG, "result:(interface_public.asmx/get_userPower)" + result);
		return (!TextUtils.isEmpty(result)) ? jsonToBean(result,
				GetUserPowerRetInfo.class) : null;
	}

	/**
	 * 签到
	 * @param userVo
	 * @param u_activity_mainoid
	 * @param ucml_useroid
	 */
	public SignRetInfo sign(UserVo userVo,String u_activity_mainoid,String ucml_useroid) throws HttpException {
		// Activity sign-in. The activity oid and ucml_useroid both come from arguments, not from
		// userVo, so the signed oid is whatever the caller passes.
		String url = getURL("interface_public.asmx/set_huodongQiandao");
		Log.d(TAG, "url:" + url);
		
		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		params.add(new BasicNameValuePair("usr_login", userVo.getUsr_login()));
		params.add(new BasicNameValuePair("ucml_divisionoid", userVo.getUcml_divisionoid()));
		params.add(new BasicNameValuePair("ucml_organizeoid", userVo.getUcml_organizeoid()));
		params.add(new BasicNameValuePair("logintoken", userVo.getLogintoken()));
		params.add(new BasicNameValuePair("u_activity_mainoid", u_activity_mainoid));
		params.add(new BasicNameValuePair("ucml_useroid", ucml_useroid));
		Log.d(TAG, "params:(interface_public.asmx/set_huodongQiandao)" + params.subList(4, params.size()).toString());
		String result = null;
		try {
			// Same encode-and-post step as the other methods, written on one line. An encoding
			// failure leaves result null and the method returns null.
			result = httpManager.post(mContext, url, new UrlEncodedFormEntity(params, "UTF-8"), CONTENT_TYPE);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		
		Log.d(TAG, "result:(interface_public.asmx/set_huodongQiandao)" + result);
		return (!TextUtils.isEmpty(result)) ? jsonToBean(result, SignRetInfo.class) : null;
	}

	/**
	 * 检查新版本
	 */
	public GetVersionInfoRetInfo getCheckVersion() throws HttpException {
		// Version check with no user data; the form is an empty list.
		String url = getURL("interface_login.asmx/get_AppEdition");
		Log.d(TAG, "url:" + url);

		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		// params is empty, so the log prints "[]" and the encoded body is an empty string. The
		// post still goes out with the form content type.
		Log.d(TAG, "params:(interface_login.asmx/get_AppEdition)" + params.toString());
		String result = null;
		try {
			result = httpManager.post(mContext, url,
					new UrlEncodedFormEntity(params, "UTF-8"), CONTENT_TYPE);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		Log.d(TAG, "result:(interface_login.asmx/get_AppEdition)" + result);
		return (!TextUtils.isEmpty(result)) ? jsonToBean(result,
				GetVersionInfoRetInfo.class) : null;
	}
	
	/**
	 * 创建活动
	 * @param userVo
	 * @param title
	 * @param addr
	 * @param starttime
	 * @param endtime
	 * @param orgdept
	 * @param typedesc
	 * @param contentTxt
	 * @param datas 参加人员，其编号以逗号拼接后提交
	 */
	public CommonAsyncTaskRetInfoVO insertHuodong(UserVo userVo, String title, String addr,
			String starttime, String endtime, String orgdept, String typedesc, String contentTxt,
			ArrayList<GetRddbListRetInfo.RddbListItem> datas) throws HttpException {
		// Creates an activity. The selected members are folded into one comma-joined string before
		// the form is built.
		String url = getURL("interface_master.asmx/insert_HuodongInfo");
		Log.d(TAG, "url:" + url);

		// Starts empty, so the first appended id gets no leading separator.
		String attendeList = "";
		// datas must be non-null, because the enhanced for throws NullPointerException on null. An
		// empty list leaves attendeList as "" and sends an empty attendelist.
		for(GetRddbListRetInfo.RddbListItem curItem : datas){
			// The check looks at the text built so far, not at the loop index. Trace for oids a,
			// b, c: "" becomes "a", then "a,b", then "a,b,c".
			if(TextUtils.isEmpty(attendeList)){
				attendeList += curItem.getUcml_useroid();
			}
			else{
				attendeList += "," + curItem.getUcml_useroid();
			}
		}
		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		params.add(new BasicNameValuePair("usr_login",  userVo.getUsr_login()));
		params.add(new BasicNameValuePair("ucml_divisionoid",  userVo.getUcml_divisionoid()));
		params.add(new BasicNameValuePair("ucml_organizeoid",  userVo.getUcml_organizeoid()));
		params.add(new BasicNameValuePair("logintoken",  userVo.getLogintoken()));
		// The activity oid is sent blank by this create method. Only the fields that follow carry
		// caller data.
		params.add(new BasicNameValuePair("u_activity_mainoid",  ""));
		params.add(new BasicNameValuePair("title", title));
		params.add(new BasicNameValuePair("addr",  addr));
		params.add(new BasicNameValuePair("starttime",  starttime));
		params.add(new BasicNameValuePair("endtime",  endtime));
		params.add(new BasicNameValuePair("orgdept",  orgdept));
		params.add(new BasicNameValuePair("typedesc",  typedesc));
		params.add(new BasicNameValuePair("content",  contentTxt));
		// memo and report are always sent empty. Callers of this method have no way to fill them.
		params.add(new BasicNameValuePair("memo",  ""));
		params.add(new BasicNameValuePair("report",  ""));
		params.add(new BasicNameValuePair("attendelist",  attendeList));
		// Logs every entry after the token, including the joined attendelist, so a long member
		// list makes a long log line.
		Log.d(TAG, "params:(interface_master.asmx/insert_HuodongInfo)" + params.subList(4, params.size()).toString());
		String result = null;
		try {
			result = httpManager.post(mContext, url,
					new UrlEncodedFormEntity(params, "UTF-8"), CONTENT_TYPE);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		Log.d(TAG, "result:(interface_master.asmx/insert_HuodongInfo)" + result);
		return (!TextUtils.isEmpty(result)) ? jsonToBean(result,
				CommonAsyncTaskRetInfoVO.class) : null;
	}

    /**
     * 获取活动详情
     * @param userVo
     * @param huodongId
     * @return
     */
    public GetHuodongInfoRetInfo getHuodongDetail(UserVo userVo, String huodongId)throws HttpException {
        // Fetches one activity by oid. This method writes its own tag and content-type literals in
        // place of TAG and CONTENT_TYPE, with the same values.
        String url = getURL("interface_public.asmx/get_HuodongInfo");
        Log.d("CppccAction","url:"+url);
        // Declared as List<NameValuePair> holding BasicNameValuePair objects. UrlEncodedFormEntity
        // takes either list type.
        List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
        nameValuePairs.add(new BasicNameValuePair("usr_login", userVo.getUsr_login()));
        nameValuePairs.add(new BasicNameValuePair("ucml_divisionoid", userVo.getUcml_divisionoid()));
        nameValuePairs.add(new BasicNameValuePair("ucml_organizeoid", userVo.getUcml_organizeoid()));
        nameValuePairs.add(new BasicNameValuePair("logintoken", userVo.getLogintoken()));
        nameValuePairs.add(new BasicNameValuePair("u_activity_mainoid", huodongId));
        // the first four entries hold the login data and token, which stay out of the log
        Log.d("CppccAction","params:(interface_public.asmx/get_HuodongInfo)"+nameValuePairs.subList(4, nameValuePairs.size()).toString());
        String results = null;
        try {
            // Encoding and posting share one try. On an encoding failure results stays null and
            // the method returns null.
            results = httpManager.post(mContext, url, new UrlEncodedFormEntity(nameValuePairs,"UTF-8"), "application/x-www-form-urlencoded");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Log.d("CppccAction","result:(interface_public.asmx/get_HuodongInfo)"+results);
        // Starts null and is set only when the reply has text. The result is the same as the
        // one-line ternary used in the earlier methods.
        GetHuodongInfoRetInfo retInfo = null;
        if (!TextUtils.isEmpty(results)) {
            retInfo = jsonToBean(results, GetHuodongInfoRetInfo.class);
        }
        return retInfo;
    }

    /**
     *获得活动成员
     * @param userVo
     * @param huodongId
     * @param type
     *      0 全部，1 参与，2  未参与
     * @param searchKey
     *      查询的序号，字符串精确查询；全部，则为空“”
     * @param pageIndex
     *      分页，第一次0开始，第二次则1以此类推
     * @return
     */
    public GetHuodongPersonalListRetInfo getHuodongPersonal(UserVo userVo, String huodongId, int type,String searchKey,int pageIndex)throws HttpException {
        // Paged member list for one activity, filtered by sign-in type and a name key.
        String url = getURL("interface_master.asmx/get_RddbList_huodong");
        Log.d("CppccAction","url:"+url);
        List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
        nameValuePairs.add(new BasicNameValuePair("usr_login", userVo.getUsr_login()));
        nameValuePairs.add(new BasicNameValuePair("ucml_divisionoid", userVo.getUcml_divisionoid()));
        nameValuePairs.add(new BasicNameValuePair("ucml_organizeoid", userVo.getUcml_organizeoid()));
        nameValuePairs.add(new BasicNameValuePair("logintoken", userVo.getLogintoken()));
        nameValuePairs.add(new BasicNameValuePair("u_activity_mainoid", huodongId));
        // type becomes text by concatenation, so 2 is sent as "2". Values outside the documented
        // set are sent as they are.
        nameValuePairs.add(new BasicNameValuePair("qingdaotype", ""+type));
        nameValuePairs.add(new BasicNameValuePair("personname", searchKey));
        // pageIndex is sent as text with a fixed page size of 30. Counting rows from zero,
        // pageIndex 2 asks for rows 60 to 89.
        nameValuePairs.add(new BasicNameValuePair("pageindex", ""+pageIndex));
        nameValuePairs.add(new BasicNameValuePair("pagesize", "30"));
        Log.d("CppccAction","params:(interface_master.asmx/get_RddbList_huodong)"+nameValuePairs.subList(4, nameValuePairs.size()).toString());
        String results = null;
        try {
            results = httpManager.post(mContext, url, new UrlEncodedFormEntity(nameValuePairs,"UTF-8"), "application/x-www-form-urlencoded");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Log.d("CppccAction","result:(interface_master.asmx/get_RddbList_huodong)"+results);
        GetHuodongPersonalListRetInfo retInfo = null;
        // An empty or failed reply leaves retInfo null. A caller paging through results should
        // treat null as a failure, not as an empty page.
        if (!TextUtils.isEmpty(results)) {
            retInfo = jsonToBean(results, GetHuodongPersonalListRetInfo.class);
        }
        return retInfo;
    }

    /**
     * 获取活动列表
     * @param userVo
     * @param pageIndex
     * @param status 状态，0、进行中；1、历史活动
     * @param type 活动类型,如青岛服务活动、每月之星、微党课
     * @param signStatus 签到状态
     * @param content 查询内容
     * @param startTime 开始时间，格式如2015-02-01
     * @param endTime 结束时间，格式如2015-03-01
     * @return
     */
    public GetHuodongListRetInfo getHuodongList(UserVo userVo,int pageIndex,String status,String type,String signStatus,String content,String startTime,String endTime) throws HttpException {
        // Activity list with several filters. The Java parameter names differ from the form keys,
        // so check the mapping below before renaming anything.
        String url = getURL("interface_master.asmx/get_HuodongList_1_2_0");
        Log.d("CppccAction","url:"+url);
        List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
        nameValuePairs.add(new BasicNameValuePair("usr_login", userVo.getUsr_login()));
        nameValuePairs.add(new BasicNameValuePair("ucml_divisionoid", userVo.getUcml_divisionoid()));
        nameValuePairs.add(new BasicNameValuePair("ucml_organizeoid", userVo.getUcml_organizeoid()));
        nameValuePairs.add(new BasicNameValuePair("logintoken", userVo.getLogintoken()));
        // Mapping: status goes under dic_from, content under title, type under typedesc and
        // signStatus under condition. The form keys, not the Java names, are what goes on the
        // wire.
        nameValuePairs.add(new BasicNameValuePair("dic_from", status));
        nameValuePairs.add(new BasicNameValuePair("title", content));
        nameValuePairs.add(new BasicNameValuePair("typedesc", type));
        nameValuePairs.add(new BasicNameValuePair("condition", signStatus));
        // Dates are passed through as given. The yyyy-MM-dd form in the javadoc is not checked or
        // reformatted here.
        nameValuePairs.add(new BasicNameValuePair("starttime", startTime));
        nameValuePairs.add(new BasicNameValuePair("endtime", endTime));
        nameValuePairs.add(new BasicNameValuePair("pageindex", ""+pageIndex));
        nameValuePairs.add(new BasicNameValuePair("pagesize", "30"));
        // Logs the eight filter and paging entries after the token, in the order they were added.
        Log.d("CppccAction","params:(interface_master.asmx/get_HuodongList_1_2_0)"+nameValuePairs.subList(4, nameValuePairs.size()).toString());
        String results = null;
        try {
            results = httpManager.post(mContext, url, new UrlEncodedFormEntity(nameValuePairs,"UTF-8"), "application/x-www-form-urlencoded");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Log.d("CppccAction","result:(interface_master.asmx/get_HuodongList_1_2_0)"+results);
        GetHuodongListRetInfo retInfo = null;
        if (!TextUtils.isEmpty(results)) {
            retInfo = jsonToBean(results, GetHuodongListRetInfo.class);
        }
        return retInfo;
    }

    /**
     * 获取通知列表
     * @param userVo
     * @param pageIndex
     * @param status 状态，0、进行中；1、历史通知
     * @param type 活动类型,如青岛服务活动、每月之星、微党课
     * @param signStatus 签到状态
     * @param content 查询内容
     * @return
     */
    public GetHuodongListRetInfo getHuodongNoticeList(UserVo userVo,int pageIndex,String status,String type,String signStatus,String content) throws HttpException {
        // Notice list on the interface_user path. It parses into the same GetHuodongListRetInfo as
        // the activity list.
        String url = getURL("interface_user.asmx/get_HuodongTongzhiList_1_2_0");
        Log.d("CppccAction","url:"+url);
        List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
        nameValuePairs.add(new BasicNameValuePair("usr_login", userVo.getUsr_login()));
        nameValuePairs.add(new BasicNameValuePair("ucml_divisionoid", userVo.getUcml_divisionoid()));
        nameValuePairs.add(new BasicNameValuePair("ucml_organizeoid", userVo.getUcml_organizeoid()));
        nameValuePairs.add(new BasicNameValuePair("logintoken", userVo.getLogintoken()));
        nameValuePairs.add(new BasicNameValuePair("dic_from", status));
        nameValuePairs.add(new BasicNameValuePair("typedesc", type));
        nameValuePairs.add(new BasicNameValuePair("title", content));
        // Here the sign-in filter goes under qiandaoqingkuang, while getHuodongList sends it as
        // condition. The key must follow the endpoint being called.
        nameValuePairs.add(new BasicNameValuePair("qiandaoqingkuang", signStatus));
        nameValuePairs.add(new BasicNameValuePair("pageindex", ""+pageIndex));
        // This form has no date range, unlike getHuodongList. Only type, title, sign-in filter and
        // paging narrow the request.
        nameValuePairs.add(new BasicNameValuePair("pagesize", "30"));
        Log.d("CppccAction","params:(interface_user.asmx/get_HuodongTongzhiList_1_2_0)"+nameValuePairs.subList(4, nameValuePairs.size()).toString());
        String results = null;
        try {
            results = httpManager.post(mContext, url, new UrlEncodedFormEntity(nameValuePairs,"UTF-8"), "application/x-www-form-urlencoded");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Log.d("CppccAction","result:(interface_user.asmx/get_HuodongTongzhiList_1_2_0)"+results);
        GetHuodongListRetInfo retInfo = null;
        if (!TextUtils.isEmpty(results)) {
            retInfo = jsonToBean(results, GetHuodongListRetInfo.class);
        }
        return retInfo;
    }

    /**
     * 删除报名信息（即只有创建者才可以删除）
     * @param userVo
     * @param hueodongId
     * @return
     * @throws HttpException
     */
    public CommonAsyncTaskRetInfoVO deleteHuodong(UserVo userVo, String hueodongId)throws HttpException {
        // Deletes an activity. The form holds the identity block plus u_activity_mainoid only.
        String url = getURL("interface_master.asmx/delete_HuodongInfo");
        Log.d("CppccAction","url:"+url);
        List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
        nameValuePairs.add(new BasicNameValuePair("usr_login", userVo.getUsr_login()));
        nameValuePairs.add(new BasicNameValuePair("ucml_divisionoid", userVo.getUcml_divisionoid()));
        nameValuePairs.add(new BasicNameValuePair("ucml_organizeoid", userVo.getUcml_organizeoid()));
        nameValuePairs.add(new BasicNameValuePair("logintoken", userVo.getLogintoken()));
        nameValuePairs.add(new BasicNameValuePair("u_activity_mainoid", hueodongId));
        Log.d("CppccAction","params:(interface_master.asmx/delete_HuodongInfo)"+nameValuePairs.subList(4, nameValuePairs.size()).toString());
        String results = null;
        try {
            results = httpManager.post(mContext, url, new UrlEncodedFormEntity(nameValuePairs,"UTF-8"), "application/x-www-form-urlencoded");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Log.d("CppccAction","result:(interface_master.asmx/delete_HuodongInfo)"+results);
        // A reply with no text gives null. Otherwise the CommonAsyncTaskRetInfoVO carries whatever
        // status the server wrote.
        CommonAsyncTaskRetInfoVO retInfo = null;
        if (!TextUtils.isEmpty(results)) {
            retInfo = jsonToBean(results, CommonAsyncTaskRetInfoVO.class);
        }
        return retInfo;
    }

    /**
     * 参加活动
     * @param userVo
     * @param hueodongId
     * @param isJoin 是否参加，0 参加，1不参加却会写假条
     * @param qjyy 请假原因
     * @return
     * @throws HttpException
     */
    public CommonAsyncTaskRetInfoVO joinHuodong(UserVo userVo, String hueodongId,String isJoin,String qjyy)throws HttpException {
        // Sign-up or leave request for one activity.
        String url = getURL("interface_user.asmx/Set_Huodongbaoming");
        Log.d("CppccAction","url:"+url);
        List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
        nameValuePairs.add(new BasicNameValuePair("usr_login", userVo.getUsr_login()));
        nameValuePairs.add(new BasicNameValuePair("ucml_divisionoid", userVo.getUcml_divisionoid()));
        nameValuePairs.add(new BasicNameValuePair("ucml_organizeoid", userVo.getUcml_organizeoid()));
        nameValuePairs.add(new BasicNameValuePair("logintoken", userVo.getLogintoken()));
        nameValuePairs.add(new BasicNameValuePair("u_activity_mainoid", hueodongId));
        // isJoin goes in as isbaoming and qjyy as qingjiayuanyin. Both are plain strings, so the
        // codes travel exactly as the caller formats them.
        nameValuePairs.add(new BasicNameValuePair("isbaoming", isJoin));
        nameValuePairs.add(new BasicNameValuePair("qingjiayuanyin", qjyy));
        Log.d("CppccAction","params:(interface_user.asmx/Set_Huodongbaoming)"+nameValuePairs.subList(4, nameValuePairs.size()).toString());
        String results = null;
        try {
            results = httpManager.post(mContext, url, new UrlEncodedFormEntity(nameValuePairs,"UTF-8"), "application/x-www-form-urlencoded");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Log.d("CppccAction","result:(interface_user.asmx/Set_Huodongbaoming)"+results);
        CommonAsyncTaskRetInfoVO retInfo = null;
        if (!TextUtils.isEmpty(results)) {
            retInfo = jsonToBean(results, CommonAsyncTaskRetInfoVO.class);
        }
        return retInfo;
    }

    /**
     * 活动履职
     * @param userVo
     * @param info
     * @return
     * @throws HttpException
     */
    public CommonAsyncTaskRetInfoVO insertResumption(UserVo userVo, InsertResumptionInfo info)throws HttpException {
        // Creates a duty record from an InsertResumptionInfo. Apart from the oid slot, the form
        // matches editResumption key for key and in the same order.
        String url = getURL("interface_user.asmx/set_LvzhiInster");
        Log.d("CppccAction","url:"+url);
        List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
        nameValuePairs.add(new BasicNameValuePair("usr_login", userVo.getUsr_login()));
        nameValuePairs.add(new BasicNameValuePair("ucml_divisionoid", userVo.getUcml_divisionoid()));
        nameValuePairs.add(new BasicNameValuePair("ucml_organizeoid", userVo.getUcml_organizeoid()));
        nameValuePairs.add(new BasicNameValuePair("logintoken", userVo.getLogintoken()));
        // The record oid is sent blank here; editResumption sends info.getU_res_mainoid() in the
        // same slot. Which endpoint is called and what goes in this slot are the only differences
        // between the two methods.
        nameValuePairs.add(new BasicNameValuePair("u_res_mainoid", ""));
        nameValuePairs.add(new BasicNameValuePair("title", info.getTitle()));
        nameValuePairs.add(new BasicNameValuePair("typedesc", info.getTypedesc()));
        nameValuePairs.add(new BasicNameValuePair("typedescchild", info.getTypedescchild()));
        nameValuePairs.add(new BasicNameValuePair("telleroid", info.getTelleroid()));
        nameValuePairs.add(new BasicNameValuePair("sharetime", info.getSharetime()));
        nameValuePairs.add(new BasicNameValuePair("content", info.getContent()));
        nameValuePairs.add(new BasicNameValuePair("memo", info.getMemo()));
        nameValuePairs.add(new BasicNameValuePair("condition", info.getCondition()));
        // attendelist and imagelist are taken from info as ready-made strings. Nothing is joined
        // here, unlike the member list built in insertHuodong.
        nameValuePairs.add(new BasicNameValuePair("attendelist", info.getAttendelist()));
        nameValuePairs.add(new BasicNameValuePair("imagelist", info.getImagelist()));
        Log.d("CppccAction","params:(interface_user.asmx/set_LvzhiInster)"+nameValuePairs.subList(4, nameValuePairs.size()).toString());
        String results = null;
        try {
            results = httpManager.post(mContext, url, new UrlEncodedFormEntity(nameValuePairs,"UTF-8"), "application/x-www-form-urlencoded");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Log.d("CppccAction","result:(interface_user.asmx/set_LvzhiInster)"+results);
        CommonAsyncTaskRetInfoVO retInfo = null;
        if (!TextUtils.isEmpty(results)) {
            retInfo = jsonToBean(results, CommonAsyncTaskRetInfoVO.class);
        }
        return retInfo;
    }

    /**
     * 修改履职数据
     * @param userVo
     * @param info
     * @return
     * @throws HttpException
     */
    public CommonAsyncTaskRetInfoVO editResumption(UserVo userVo, InsertResumptionInfo info)throws HttpException {
        // Update counterpart of insertResumption, posting to set_LvzhiEdit. The record to change
        // is named by info's own oid.
        String url = getURL("interface_user.asmx/set_LvzhiEdit");
        Log.d("CppccAction","url:"+url);
        List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
        nameValuePairs.add(new BasicNameValuePair("usr_login", userVo.getUsr_login()));
        nameValuePairs.add(new BasicNameValuePair("ucml_divisionoid", userVo.getUcml_divisionoid()));
        nameValuePairs.add(new BasicNameValuePair("ucml_organizeoid", userVo.getUcml_organizeoid()));
        nameValuePairs.add(new BasicNameValuePair("logintoken", userVo.getLogintoken()));
        // Taken from info, so an InsertResumptionInfo without an oid sends a blank one, the same
        // as an insert.
        nameValuePairs.add(new BasicNameValuePair("u_res_mainoid", info.getU_res_mainoid()));
        nameValuePairs.add(new BasicNameValuePair("title", info.getTitle()));
        nameValuePairs.add(new BasicNameValuePair("typedesc", info.getTypedesc()));
        nameValuePairs.add(new BasicNameValuePair("typedescchild", info.getTypedescchild()));
        nameValuePairs.add(new BasicNameValuePair("telleroid", info.getTelleroid()));
        nameValuePairs.add(new BasicNameValuePair("sharetime", info.getSharetime()));
        nameValuePairs.add(new BasicNameValuePair("content", info.getContent()));
        nameValuePairs.add(new BasicNameValuePair("memo", info.getMemo()));
        nameValuePairs.add(new BasicNameValuePair("condition", info.getCondition()));
        nameValuePairs.add(new BasicNameValuePair("attendelist", info.getAttendelist()));
        nameValuePairs.add(new BasicNameValuePair("imagelist", info.getImagelist()));
        Log.d("CppccAction","params:(interface_user.asmx/set_LvzhiEdit)"+nameValuePairs.subList(4, nameValuePairs.size()).toString());
        String results = null;
        try {
            results = httpManager.post(mContext, url, new UrlEncodedFormEntity(nameValuePairs,"UTF-8"), "application/x-www-form-urlencoded");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Log.d("CppccAction","result:(interface_user.asmx/set_LvzhiEdit)"+results);
        CommonAsyncTaskRetInfoVO retInfo = null;
        if (!TextUtils.isEmpty(results)) {
            retInfo = jsonToBean(results, CommonAsyncTaskRetInfoVO.class);
        }
        return retInfo;
    }

    /**
     * 删除履职数据（管理员才有权限删除）
     * @param userVo
     * @param resumptionOid
     * @return
     * @throws HttpException
     */
    public CommonAsyncTaskRetInfoVO deleteResumption(UserVo userVo, String resumptionOid)throws HttpException {
        // Deletes one duty record. resumptionOid is sent under the u_res_mainoid key.
        String url = getURL("interface_user.asmx/set_LvzhiDelete");
        Log.d("CppccAction","url:"+url);
        List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
        nameValuePairs.add(new BasicNameValuePair("usr_login", userVo.getUsr_login()));
        nameValuePairs.add(new BasicNameValuePair("ucml_divisionoid", userVo.getUcml_divisionoid()));
        nameValuePairs.add(new BasicNameValuePair("ucml_organizeoid", userVo.getUcml_organizeoid()));
        nameValuePairs.add(new BasicNameValuePair("logintoken", userVo.getLogintoken()));
        nameValuePairs.add(new BasicNameValuePair("u_res_mainoid", resumptionOid));
        Log.d("CppccAction","params:(interface_user.asmx/set_LvzhiDelete)"+nameValuePairs.subList(4, nameValuePairs.size()).toString());
        String results = null;
        try {
            results = httpManager.post(mContext, url, new UrlEncodedFormEntity(nameValuePairs,"UTF-8"), "application/x-www-form-urlencoded");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Log.d("CppccAction","result:(interface_user.asmx/set_LvzhiDelete)"+results);
        CommonAsyncTaskRetInfoVO retInfo = null;
        if (!TextUtils.isEmpty(results)) {
            retInfo = jsonToBean(results, CommonAsyncTaskRetInfoVO.class);
        }
        return retInfo;
    }

    /**
     * 获取个人履职记录
     * @param userVo
     * @param queryType
     * @param personName 姓名
     * @param personCode 住建码
     * @param content 查询内容
     * @return
     */
    public GetPersonalResumptionRetInfo getPersonalResumptionList(UserVo userVo, int pageIndex,String queryType,String personName,String personCode,String content) throws HttpException {
        // Paged personal duty list on the interface_user path. getResumptionManagerList posts the
        // same key set, in the same order, to the interface_master path.
        String url = getURL("interface_user.asmx/get_LvzhiList_1_2_0");
        Log.d("CppccAction","url:"+url);
        List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
        nameValuePairs.add(new BasicNameValuePair("usr_login", userVo.getUsr_login()));
        nameValuePairs.add(new BasicNameValuePair("ucml_divisionoid", userVo.getUcml_divisionoid()));
        nameValuePairs.add(new BasicNameValuePair("ucml_organizeoid", userVo.getUcml_organizeoid()));
        nameValuePairs.add(new BasicNameValuePair("logintoken", userVo.getLogintoken()));
        // Mapping: personCode goes to dic_from, content to title, personName to childtypedesc and
        // queryType to typedesc.
        nameValuePairs.add(new BasicNameValuePair("dic_from", personCode));
        nameValuePairs.add(new BasicNameValuePair("title", content));
        nameValuePairs.add(new BasicNameValuePair("childtypedesc", personName));
        nameValuePairs.add(new BasicNameValuePair("typedesc", queryType));
        // condition and both date fields are always blank from this method, so the list cannot be
        // narrowed by state or date here.
        nameValuePairs.add(new BasicNameValuePair("condition", ""));
        nameValuePairs.add(new BasicNameValuePair("starttime", ""));
        nameValuePairs.add(new BasicNameValuePair("endtime", ""));
        nameValuePairs.add(new BasicNameValuePair("pageindex", ""+pageIndex));
        // Fixed page of 30; pageIndex 0 covers rows 0 to 29 and pageIndex 1 covers rows 30 to 59.
        nameValuePairs.add(new BasicNameValuePair("pagesize", "30"));
        Log.d("CppccAction","params:(interface_user.asmx/get_LvzhiList_1_2_0)"+nameValuePairs.subList(4, nameValuePairs.size()).toString());
        String results = null;
        try {
            results = httpManager.post(mContext, url, new UrlEncodedFormEntity(nameValuePairs,"UTF-8"), "application/x-www-form-urlencoded");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Log.d("CppccAction","result:(interface_user.asmx/get_LvzhiList_1_2_0)"+results);
        GetPersonalResumptionRetInfo retInfo = null;
        if (!TextUtils.isEmpty(results)) {
            retInfo = jsonToBean(results, GetPersonalResumptionRetInfo.class);
        }
        return retInfo;
    }

    /**
     * 获取群体履职记录
     * @param userVo
     * @return
     * @throws HttpException
     */
    public GetHuodongListRetInfo getGroupResumptionList(UserVo userVo, int pageIndex)throws HttpException {
        // Group duty list. Every filter is blank and only pageIndex varies; the reply is parsed as
        // GetHuodongListRetInfo, not as a resumption type.
        String url = getURL("interface_user.asmx/get_LvzhiList_JT");
        Log.d("CppccAction","url:"+url);
        List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
        nameValuePairs.add(new BasicNameValuePair("usr_login", userVo.getUsr_login()));
        nameValuePairs.add(new BasicNameValuePair("ucml_divisionoid", userVo.getUcml_divisionoid()));
        nameValuePairs.add(new BasicNameValuePair("ucml_organizeoid", userVo.getUcml_organizeoid()));
        nameValuePairs.add(new BasicNameValuePair("logintoken", userVo.getLogintoken()));
        nameValuePairs.add(new BasicNameValuePair("title", ""));
        nameValuePairs.add(new BasicNameValuePair("typedesc", ""));
        nameValuePairs.add(new BasicNameValuePair("condition", ""));
        nameValuePairs.add(new BasicNameValuePair("starttime", ""));
        nameValuePairs.add(new BasicNameValuePair("endtime", ""));
        nameValuePairs.add(new BasicNameValuePair("pageindex", ""+pageIndex));
        nameValuePairs.add(new BasicNameValuePair("pagesize", "30"));
        Log.d("CppccAction","params:(interface_user.asmx/get_LvzhiList_JT)"+nameValuePairs.subList(4, nameValuePairs.size()).toString());
        String results = null;
        try {
            results = httpManager.post(mContext, url, new UrlEncodedFormEntity(nameValuePairs,"UTF-8"), "application/x-www-form-urlencoded");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Log.d("CppccAction","result:(interface_user.asmx/get_LvzhiList_JT)"+results);
        GetHuodongListRetInfo retInfo = null;
        if (!TextUtils.isEmpty(results)) {
            retInfo = jsonToBean(results, GetHuodongListRetInfo.class);
        }
        return retInfo;
    }


	/**
	 * 获取履职管理列表
	 */
	public GetPersonalResumptionRetInfo getResumptionManagerList(UserVo userVo,
			int pageindex, String typedesc, String childtypedesc,
			String dicFrome, String title) throws HttpException {
		// Master-path twin of getPersonalResumptionList. dicFrome, title, childtypedesc and
		// typedesc go straight into the slots of the same names.
		String url = getURL("interface_master.asmx/get_LvzhiList_1_2_0");
		Log.d("CppccAction", "url:" + url);
		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();// 创建一个list来装载post的key-value对。
		params.add(new BasicNameValuePair("usr_login", userVo.getUsr_login()));
		params.add(new BasicNameValuePair("ucml_divisionoid", userVo
				.getUcml_divisionoid()));
		params.add(new BasicNameValuePair("ucml_organizeoid", userVo
				.getUcml_organizeoid()));
		params.add(new BasicNameValuePair("logintoken", userVo.getLogintoken()));
		params.add(new BasicNameValuePair("dic_from", dicFrome));
		params.add(new BasicNameValuePair("title", title));
		params.add(new BasicNameValuePair("childtypedesc", childtypedesc));
		params.add(new BasicNameValuePair("typedesc", typedesc));
		// condition and the date range are blank, matching the user-path method.
		params.add(new BasicNameValuePair("condition", ""));
		params.add(new BasicNameValuePair("starttime", ""));
		params.add(new BasicNameValuePair("endtime", ""));
		params.add(new BasicNameValuePair("pageindex", "" + pageindex));
		params.add(new BasicNameValuePair("pagesize", "30"));
		Log.d("CppccAction", "params:(interface_master.asmx/get_LvzhiList_1_2_0)"
				+ params.subList(4, params.size()).toString());
		String result = null;
		try {
			result = httpManager.post(mContext, url, new UrlEncodedFormEntity(
					params, "UTF-8"), "application/x-www-form-urlencoded");
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		Log.d("CppccAction", "result:(interface_master.asmx/get_LvzhiList_1_2_0)"
				+ result);
		// Both list methods parse into GetPersonalResumptionRetInfo, so one result handler can
		// serve either endpoint.
		return !TextUtils.isEmpty(result) ? jsonToBean(result,
				GetPersonalResumptionRetInfo.class) : null;
	}

	/**
	 * 获取人员履职详情
	 */
	public GetPersonalResumptionDetailRetInfo getPersonalResumptionDetail(
			UserVo userVo, String ucml_contactoid) throws HttpException {
		// Detail of one duty record.
		String url = getURL("interface_public.asmx/get_LvzhiInfo");
		Log.d("CppccAction", "url:" + url);
		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();// 创建一个list来装载post的key-value对。
		params.add(new BasicNameValuePair("usr_login", userVo.getUsr_login()));
		params.add(new BasicNameValuePair("ucml_divisionoid", userVo
				.getUcml_divisionoid()));
		params.add(new BasicNameValuePair("ucml_organizeoid", userVo
				.getUcml_organizeoid()));
		params.add(new BasicNameValuePair("logintoken", userVo.getLogintoken()));
		// The argument named ucml_contactoid is posted under the u_res_mainoid key. The key
		// decides what the server receives, not the Java name.
		params.add(new BasicNameValuePair("u_res_mainoid", ucml_contactoid));
		Log.d("CppccAction", "params:(interface_public.asmx/get_LvzhiInfo)"
				+ params.subList(4, params.size()).toString());
		String result = null;
		try {
			result = httpManager.post(mContext, url, new UrlEncodedFormEntity(
					params, "UTF-8"), "application/x-www-form-urlencoded");
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		Log.d("CppccAction", "result:(interface_public.asmx/get_LvzhiInfo)" + result);
		return !TextUtils.isEmpty(result) ? jsonToBean(result,
				GetPersonalResumptionDetailRetInfo.class) : null;
	}

	/**
	 * 提交履职审核
	 */
	public CommonAsyncTaskRetInfoVO setResumptionAudit(UserVo userVo,
			String u_res_mainoid, int condition, String changetypedwsc,
			String aborreason) throws HttpException {
		// Submits an audit decision for one duty record.
		String url = getURL("interface_master.asmx/set_LvzhiAudit_1_1_0");
		Log.d("CppccAction", "url:" + url);
		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();// 创建一个list来装载post的key-value对。
		params.add(new BasicNameValuePair("usr_login", userVo.getUsr_login()));
		params.add(new BasicNameValuePair("ucml_divisionoid", userVo
				.getUcml_divisionoid()));
		params.add(new BasicNameValuePair("ucml_organizeoid", userVo
				.getUcml_organizeoid()));
		params.add(new BasicNameValuePair("logintoken", userVo.getLogintoken()));
		params.add(new BasicNameValuePair("u_res_mainoid", u_res_mainoid));
		// condition is an int converted by concatenation, so 2 becomes "2". changetypedwsc and
		// aborreason pass through unchanged, empty strings included.
		params.add(new BasicNameValuePair("condition", "" + condition));
		params.add(new BasicNameValuePair("changetypedwsc", changetypedwsc));
		params.add(new BasicNameValuePair("aborreason", aborreason));
		Log.d("CppccAction", "params:(interface_master.asmx/set_LvzhiAudit_1_1_0)"
				+ params.subList(4, params.size()).toString());
		String result = null;
		try {
			result = httpManager.post(mContext, url, new UrlEncodedFormEntity(
					params, "UTF-8"), "application/x-www-form-urlencoded");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		Log.d("CppccAction", "result:(interface_master.asmx/set_LvzhiAudit_1_1_0)"
				+ result);
		return !TextUtils.isEmpty(result) ? jsonToBean(result,
				CommonAsyncTaskRetInfoVO.class) : null;
	}

	/**
	 * 获取履职排名
	 */
	public GetRankListRetInfo GetRankList(UserVo target, int pageindex)
			throws HttpException {
		// Starts as "" and is always replaced by one of the two branches below.
		String url = "";
		// User type "1" takes the interface_user path and any other value the interface_master
		// path. A null user type throws NullPointerException here, as in getHomeNum.
		if (target.getUsertype().equals("1"))
			url = getURL("interface_user.asmx/get_lvzhipaiming");
		else
			url = getURL("interface_master.asmx/get_lvzhipaiming");
		Log.d("CppccAction", "url:" + url);
		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();// 创建一个list来装载post的key-value对。
		params.add(new BasicNameValuePair("usr_login", target.getUsr_login()));
		params.add(new BasicNameValuePair("ucml_divisionoid", target
				.getUcml_divisionoid()));
		params.add(new BasicNameValuePair("ucml_organizeoid", target
				.getUcml_organizeoid()));
		params.add(new BasicNameValuePair("logintoken", target.getLogintoken()));
		// pageindex and pagesize are the only entries after the token, so the log prints just
		// these two, for example "[pageindex=0, pagesize=30]".
		params.add(new BasicNameValuePair("pageindex", "" + pageindex));
		params.add(new BasicNameValuePair("pagesize", "30"));
		Log.d("CppccAction", "interface_user.asmx/get_lvzhipaiming接口：params:"
				+ params.subList(4, params.size()).toString());
		String result = null;
		try {
			result = httpManager.post(mContext, url, new UrlEncodedFormEntity(
					params, "UTF-8"), "application/x-www-form-urlencoded");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		Log.d("CppccAction", "interface_user.asmx/get_lvzhipaiming接口：result:" + result);
		return !TextUtils.isEmpty(result) ? jsonToBean(result,
				GetRankListRetInfo.class) : null;
	}

	/**
	 * 得到人大业务相关单位列表
	 */
	public GetOrgListRetInfo getOrgList(UserVo userVo, String source)
			throws HttpException {
		// Unit list for one source value. source is the only field after the identity block.
		String url = getURL("interface_master.asmx/get_OrgList");
		Log.d("CppccAction", "url:" + url);
		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();// 创建一个list来装载post的key-value对。
		params.add(new BasicNameValuePair("usr_login", userVo.getUsr_login()));
		params.add(new BasicNameValuePair("ucml_divisionoid", userVo
				.getUcml_divisionoid()));
		params.add(new BasicNameValuePair("ucml_organizeoid", userVo
				.getUcml_organizeoid()));
		params.add(new BasicNameValuePair("logintoken", userVo.getLogintoken()));
		params.add(new BasicNameValuePair("source", source));
		Log.d("CppccAction", "params:(interface_master.asmx/get_OrgList)"
				+ params.subList(4, params.size()).toString());
		String result = null;
		try {
			result = httpManager.post(mContext, url, new UrlEncodedFormEntity(
					params, "UTF-8"), "application/x-www-form-urlencoded");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		Log.d("CppccAction", "result:(interface_master.asmx/get_OrgList)" + result);
		return !TextUtils.isEmpty(result) ? jsonToBean(result,
				GetOrgListRetInfo.class) : null;
	}

	/**
	 * 得到政协业务相关单位列表
	 */
	public GetOrgListZHRetInfo getOrgListZH(UserVo userVo, String source)
			throws HttpException {
		// Same form as getOrgList, posted to get_OrgListZH and parsed into its own result type.
		String url = getURL("interface_master.asmx/get_OrgListZH");
		Log.d("CppccAction", "url:" + url);
		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();// 创建一个list来装载post的key-value对。
		params.add(new BasicNameValuePair("usr_login", userVo.getUsr_login()));
		params.add(new BasicNameValuePair("ucml_divisionoid", userVo
				.getUcml_divisionoid()));
		params.add(new BasicNameValuePair("ucml_organizeoid", userVo
				.getUcml_organizeoid()));
		params.add(new BasicNameValuePair("logintoken", userVo.getLogintoken()));
		params.add(new BasicNameValuePair("source", source));
		Log.d("CppccAction", "params:(interface_master.asmx/get_OrgListZH)"
				+ params.subList(4, params.size()).toString());
		String result = null;
		try {
			result = httpManager.post(mContext, url, new UrlEncodedFormEntity(
					params, "UTF-8"), "application/x-www-form-urlencoded");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		Log.d("CppccAction", "result:(interface_master.asmx/get_OrgListZH)" + result);
		return !TextUtils.isEmpty(result) ? jsonToBean(result,
				GetOrgListZHRetInfo.class) : null;
	}

	/**
	 * 得到人大代表列表
	 */
	public GetRddbListRetInfo getRddbList(UserVo userVo,
			GetOrgListRetInfo.OrgListItem mCurrItem_ddw) throws HttpException {
		// Member list for the unit the caller has selected.
		String url = getURL("interface_master.asmx/get_RddbList");
		Log.d("CppccAction", "url:" + url);
		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();// 创建一个list来装载post的key-value对。
		params.add(new BasicNameValuePair("usr_login", userVo.getUsr_login()));
		// The division slot takes the chosen unit's ucml_organizeoid, not the user's division.
		// Login, organize oid and token still come from userVo.
		params.add(new BasicNameValuePair("ucml_divisionoid", mCurrItem_ddw
				.getUcml_organizeoid()));
		params.add(new BasicNameValuePair("ucml_organizeoid", userVo
				.getUcml_organizeoid()));
		params.add(new BasicNameValuePair("logintoken", userVo.getLogintoken()));
		// Only four entries, so the log prints "[]" and the chosen unit's oid never shows in it.
		Log.d("CppccAction", "params:(interface_master.asmx/get_RddbList)"
				+ params.subList(4, params.size()).toString());
		String result = null;
		try {
			result = httpManager.post(mContext, url, new UrlEncodedFormEntity(
					params, "UTF-8"), "application/x-www-form-urlencoded");
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		Log.d("CppccAction", "result:(interface_master.asmx/get_RddbList)" + result);
		return !TextUtils.isEmpty(result) ? jsonToBean(result,
				GetRddbListRetInfo.class) : null;
	}

	/**
	 * 得到政协代办信息 - 代表通讯录（搜索模糊查询）
	 */
	public GetRddbListDBXXRetInfo getReddListDBXXSearch(UserVo target,
			int pageindex, String name, String orgtype) throws HttpException {
		// Contact search by name or phone, filtered by orgtype, 30 rows a page.
		String url = getURL("interface_master.asmx/get_RddbListDBXXbynameorphone");
		Log.d("CppccAction", "url:" + url);
		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();// 创建一个list来装载post的key-value对。
		params.add(new BasicNameValuePair("usr_login", target.getUsr_login()));
		params.add(new BasicNameValuePair("ucml_divisionoid", target
				.getUcml_divisionoid()));
		params.add(new BasicNameValuePair("ucml_organizeoid", target
				.getUcml_organizeoid()));
		params.add(new BasicNameValuePair("logintoken", target.getLogintoken()));
		// name is posted under nameorphone, so one string argument serves both kinds of search.
		params.add(new BasicNameValuePair("nameorphone", name));
		params.add(new BasicNameValuePair("orgtype", orgtype));
		params.add(new BasicNameValuePair("pageindex", "" + pageindex));
		params.add(new BasicNameValuePair("pagesize", "30"));
		Log.d("CppccAction", "params:(interface_master.asmx/get_RddbListDBXXbynameorphone)"
				+ params.subList(4, params.size()).toString());
		String result = null;
		try {
			result = httpManager.post(mContext, url, new UrlEncodedFormEntity(
					params, "UTF-8"), "application/x-www-form-urlencoded");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		Log.d("CppccAction", "result:(interface_master.asmx/get_RddbListDBXXbynameorphone)"
				+ result);
		return !TextUtils.isEmpty(result) ? jsonToBean(result,
				GetRddbListDBXXRetInfo.class) : null;
	}

	/**
	 * 得到政协代办信息 - 代表通讯录
	 */
	public GetRddbListDBXXRetInfo getReddListDBXX(UserVo target, int pageindex,
			String acceptOrgId, String runtype) throws HttpException {
		// Contact list for one accepting org. runtype passes through and the page size is fixed at
		// 30.
		String url = getURL("interface_master.asmx/get_RddbListDBXX");
		Log.d("CppccAction", "url:" + url);
		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();// 创建一个list来装载post的key-value对。
		params.add(new BasicNameValuePair("usr_login", target.getUsr_login()));
		params.add(new BasicNameValuePair("ucml_divisionoid", target
				.getUcml_divisionoid()));
		params.add(new BasicNameValuePair("ucml_organizeoid", target
				.getUcml_organizeoid()));
		params.add(new BasicNameValuePair("logintoken", target.getLogintoken()));
		// acceptOrgId goes under the all-lower-case key acceptorgid.
		params.add(new BasicNameValuePair(
				"acceptorgid", acceptOrgId));
		params.add(new BasicNameValuePair("runtype", runtype));
		params.add(new BasicNameValuePair("pageindex", "" + pageindex));
		params.add(new BasicNameValuePair("pagesize", "30"));
		Log.d("CppccAction", "params:(interface_master.asmx/get_RddbListDBXX)"
				+ params.subList(4, params.size()).toString());
		String result = null;
		try {
			result = httpManager.post(mContext, url, new UrlEncodedFormEntity(
					params, "UTF-8"), "application/x-www-form-urlencoded");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		Log.d("CppccAction", "result:(interface_master.asmx/get_RddbListDBXX)" + result);
		return !TextUtils.isEmpty(result) ? jsonToBean(result,
				GetRddbListDBXXRetInfo.class) : null;
	}

	/**
	 * 得到政协代办信息 - 代表通讯录(人大常委会)
	 */
	public GetRddbCommitteeListDBXXRetInfo getReddCommitteeListDBXX(
			UserVo target) throws HttpException {
		// Committee contact list. Only the identity block is sent, so the log line prints "[]".
		String url = getURL("interface_master.asmx/get_StandingCommitteeListDBXX");
		Log.d("CppccAction", "url:" + url);
		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();// 创建一个list来装载post的key-value对。
		params.add(new BasicNameValuePair("usr_login", target.getUsr_login()));
		params.add(new BasicNameValuePair("ucml_divisionoid", target
				.getUcml_divisionoid()));
		params.add(new BasicNameValuePair("ucml_organizeoid", target
				.getUcml_organizeoid()));
		params.add(new BasicNameValuePair("logintoken", target.getLogintoken()));
		Log.d("CppccAction", "params:(interface_master.asmx/get_StandingCommitteeListDBXX)"
				+ params.subList(4, params.size()).toString());
		String result = null;
		try {
			result = httpManager.post(mContext, url, new UrlEncodedFormEntity(
					params, "UTF-8"), "application/x-www-form-urlencoded");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		Log.d("CppccAction", "result:(interface_master.asmx/get_StandingCommitteeListDBXX)"
				+ result);
		return !TextUtils.isEmpty(result) ? jsonToBean(result,
				GetRddbCommitteeListDBXXRetInfo.class) : null;
	}

	/**
	 * 政协代办信息-代表详细信息
	 */
	public GetRddbInfoRetInfo getReddDBXX(UserVo target, String ucml_contactoid)
			throws HttpException {
		// Detail of one contact, keyed by ucml_contactoid.
		String url = getURL("interface_public.asmx/get_RddbInfo");
		Log.d("CppccAction", "url:" + url);
		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();// 创建一个list来装载post的key-value对。
		params.add(new BasicNameValuePair("usr_login", target.getUsr_login()));
		params.add(new BasicNameValuePair("ucml_divisionoid", target
				.getUcml_divisionoid()));
		params.add(new BasicNameValuePair("ucml_organizeoid", target
				.getUcml_organizeoid()));
		params.add(new BasicNameValuePair("logintoken", target.getLogintoken()));
		params.add(new BasicNameValuePair("ucml_contactoid", ucml_contactoid));
		Log.d("CppccAction", "params:(interface_public.asmx/get_RddbInfo)"
				+ params.subList(4, params.size()).toString());
		String result = null;
		try {
			result = httpManager.post(mContext, url, new UrlEncodedFormEntity(
					params, "UTF-8"), "application/x-www-form-urlencoded");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		Log.d("CppccAction", "result:(interface_public.asmx/get_RddbInfo)" + result);
		return !TextUtils.isEmpty(result) ? jsonToBean(result,
				GetRddbInfoRetInfo.class) : null;
	}

	/**
	 * 得到参会人员签到情况
	 *
	 * @param u_activity_mainoid
	 *            活动ID
	 * @param type
	 *            签到类型
	 */
	public GetSignNoListRetInfo getReddSignListWQD(UserVo userVo, int pageindex,
			String u_activity_mainoid, int type) throws HttpException {
		// Paged sign-in status list for one activity.
		String url = getURL("interface_master.asmx/get_RddbListQDQK");
		Log.d("CppccAction", "url:" + url);
		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();// 创建一个list来装载post的key-value对。
		params.add(new BasicNameValuePair("usr_login", userVo.getUsr_login()));
		params.add(new BasicNameValuePair("ucml_divisionoid", userVo
				.getUcml_divisionoid()));
		params.add(new BasicNameValuePair("ucml_organizeoid", userVo
				.getUcml_organizeoid()));
		params.add(new BasicNameValuePair("logintoken", userVo.getLogintoken()));
		params.add(new BasicNameValuePair("u_activity_mainoid",
				u_activity_mainoid));
		// type becomes text by concatenation, so 0 is sent as "0". With pageindex and a fixed
		// pagesize of 30 it forms the paging and filter tail.
		params.add(new BasicNameValuePair("qingdaotype", "" + type));
		params.add(new BasicNameValuePair("pageindex", "" + pageindex));
		params.add(new BasicNameValuePair("pagesize", "30"));
		Log.d("CppccAction", "params:(interface_master.asmx/get_RddbListQDQK)"
				+ params.subList(4, params.size()).toString());
		String result = null;
		try {
			result = httpManager.post(mContext, url, new UrlEncodedFormEntity(
					params, "UTF-8"), "application/x-www-form-urlencoded");
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		Log.d("CppccAction", "result:(interface_master.asmx/get_RddbListQDQK)" + result);
		return !TextUtils.isEmpty(result) ? jsonToBean(result,
				GetSignNoListRetInfo.class) : null;
	}

	
	/**
	 * Sends an alert to contacts. contactoidlist arrives as one prepared string and is not split
	 * or joined here.
	 */
	public CommonAsyncTaskRetInfoVO setSendAlert(UserVo userVo, String contactoidlist, String alerttype,
			String alertlogo, String alertid) throws HttpException {
		String url = getURL("interface_master.asmx/set_sendalert");
		Log.d("CppccAction", "url:" + url);

		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("usr_login", userVo.getUsr_login()));
		params.add(new BasicNameValuePair("ucml_divisionoid", userVo.getUcml_divisionoid()));
		params.add(new BasicNameValuePair("ucml_organizeoid", userVo.getUcml_organizeoid()));
		params.add(new BasicNameValuePair("logintoken", userVo.getLogintoken()));
		params.add(new BasicNameValuePair("contactoidlist", contactoidlist));
		params.add(new BasicNameValuePair("alerttype", alerttype));
		params.add(new BasicNameValuePair("alertlogo", alertlogo));
		// alerttext and alerttable are always empty from this method. Only alerttype, alertlogo
		// and alertid vary.
		params.add(new BasicNameValuePair("alerttext", ""));
		params.add(new BasicNameValuePair("alerttable", ""));
		params.add(new BasicNameValuePair("alertid", alertid));
		// the login token is left out of the log
		Log.d("CppccAction", "params:(interface_master.asmx/set_sendalert)" + params.subList(4, params.size()).toString());

		String result = null;
		try {
			// HTTP.UTF_8 is the Apache constant for "UTF-8", the same charset the earlier methods
			// spell out as a literal.
			result = httpManager.post(mContext, url,
					new UrlEncodedFormEntity(params, HTTP.UTF_8), "application/x-www-form-urlencoded");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		Log.d("CppccAction", "result:(interface_master.asmx/set_sendalert)" + result);
		// Null unless the reply has text; the result type is CommonAsyncTaskRetInfoVO, as with the
		// other write calls.
		CommonAsyncTaskRetInfoVO customerRetvo = null;
		if (!TextUtils.isEmpty(result)) {
			customerRetvo = jsonToBean(result, CommonAsyncTaskRetInfoVO.class);
		}
		return customerRetvo;
	}
	
	/**
	 * 获取信息列表
	 * 
	 * @param userVo
	 * @param pageIndex 当前页
	 * @param newstablenametype
	 * @return
	 * @throws HttpException
	 */
	public GetNewsListRetInfo getNewsList(UserVo userVo,int pageIndex,String newstablenametype,String typedesc,String title,String startTime, String endTime) throws HttpException {
		// News list with type, title, category and date filters, 30 items a page.
		String url = getURL("interface_public.asmx/get_NewsList");
		Log.d("CppccAction", "url:" + url);

		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("usr_login", userVo.getUsr_login()));
		params.add(new BasicNameValuePair("ucml_divisionoid", userVo.getUcml_divisionoid()));
		params.add(new BasicNameValuePair("ucml_organizeoid", userVo.getUcml_organizeoid()));
		params.add(new BasicNameValuePair("logintoken", userVo.getLogintoken()));
		
		// The form order is newstablenametype, title, typedesc, then the dates. This differs from
		// the Java parameter order, where typedesc comes before title.
		params.add(new BasicNameValuePair("newstablenametype", newstablenametype));
		params.add(new BasicNameValuePair("title", title));
		params.add(new BasicNameValuePair("typedesc", typedesc));
		params.add(new BasicNameValuePair("starttime", startTime));
		params.add(new BasicNameValuePair("endtime", endTime));
		// The page size is fixed at 30, here and in every other list request in this class.
		params.add(new BasicNameValuePair("pageindex", pageIndex + ""));
		params.add(new BasicNameValuePair("pagesize", "30"));
		
		// the login token is left out of the log
		Log.d("CppccAction", "params:(interface_public.asmx/get_NewsList)" + params.subList(4, params.size()).toString());

		String result = null;
		try {
			result = httpManager.post(mContext, url,
					new UrlEncodedFormEntity(params, HTTP.UTF_8), "application/x-www-form-urlencoded");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		Log.d("CppccAction", "result:(interface_public.asmx/get_NewsList)" + result);
		// Null on an empty or failed reply, otherwise the parsed list.
		GetNewsListRetInfo newsListRetInfo = null;
		if (!TextUtils.isEmpty(result)) {
			newsListRetInfo = jsonToBean(result, GetNewsListRetInfo.class);
		}
		return newsListRetInfo;
	}
	
	/**
	 * News detail. The table name and the record oid together identify the item.
	 */
	public GetNewsDetailRetInfo getNewsDetail(UserVo userVo,String newstablename,String newsmainoid) throws HttpException {
		String url = getURL("interface_public.asmx/get_newsInfo");
		Log.d("CppccAction", "url:" + url);

		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("usr_login", userVo.getUsr_login()));
		params.add(new BasicNameValuePair("ucml_divisionoid", userVo.getUcml_divisionoid()));
		params.add(new BasicNameValuePair("ucml_organizeoid", userVo.getUcml_organizeoid()));
		params.add(new BasicNameValuePair("logintoken", userVo.getLogintoken()));
		params.add(new BasicNameValuePair("newstablename", newstablename));
		params.add(new BasicNameValuePair("newsmainoid", newsmainoid));
		// the login token is left out of the log
		Log.d("CppccAction", "params:(interface_public.asmx/get_newsInfo)" + params.subList(4, params.size()).toString());

		String result = null;
		try {
			result = httpManager.post(mContext, url,
					new UrlEncodedFormEntity(params, HTTP.UTF_8), "application/x-www-form-urlencoded");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		Log.d("CppccAction", "result:(interface_public.asmx/get_newsInfo)" + result);
		GetNewsDetailRetInfo newsDetailRetInfo = null;
		if (!TextUtils.isEmpty(result)) {
			newsDetailRetInfo = jsonToBean(result, GetNewsDetailRetInfo.class);
		}
		return newsDetailRetInfo;
	}

	/**
	 * Toggles collection for a news item. runtype is an int sent as text, such as "1".
	 */
	public CollectionRetInfo collectionNews(UserVo userVo,String newstablename,String newsmainoid,int runtype) throws HttpException {
		String url = getURL("interface_public.asmx/set_NewsCollect");
		Log.d("CppccAction", "url:" + url);

		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("usr_login", userVo.getUsr_login()));
		params.add(new BasicNameValuePair("ucml_divisionoid", userVo.getUcml_divisionoid()));
		params.add(new BasicNameValuePair("ucml_organizeoid", userVo.getUcml_organizeoid()));
		params.add(new BasicNameValuePair("logintoken", userVo.getLogintoken()));
		params.add(new BasicNameValuePair("newstablename", newstablename));
		params.add(new BasicNameValuePair("newsmainoid", newsmainoid));
		// Logs table name, oid and runtype, the entries after the token.
		params.add(new BasicNameValuePair("runtype", runtype + ""));
		// the login token is left out of the log
		Log.d("CppccAction", "params:(interface_public.asmx/set_NewsCollect)" + params.subList(4, params.size()).toString());

		String result = null;
		try {
			result = httpManager.post(mContext, url,
					new UrlEncodedFormEntity(params, HTTP.UTF_8), "application/x-www-form-urlencoded");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		Log.d("CppccAction", "result:(interface_public.asmx/set_NewsCollect)" + result);
		// Parsed as CollectionRetInfo, the type the like and audit calls also return.
		CollectionRetInfo collectionRetinfo = null;
		if (!TextUtils.isEmpty(result)) {
			collectionRetinfo = jsonToBean(result, CollectionRetInfo.class);
		}
		return collectionRetinfo;
	}
	
	/**
	 * Like toggle for a news item. The form carries three identity fields and no logintoken entry.
	 */
	public CollectionRetInfo zanNews(UserVo userVo,String newstablename,String newsmainoid,int runtype) throws HttpException {
		String url = getURL("interface_public.asmx/set_newsDianzan");
		Log.d("CppccAction", "url:" + url);

		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("usr_login", userVo.getUsr_login()));
		params.add(new BasicNameValuePair("ucml_divisionoid", userVo.getUcml_divisionoid()));
		params.add(new BasicNameValuePair("ucml_organizeoid", userVo.getUcml_organizeoid()));
		params.add(new BasicNameValuePair("newstablename", newstablename));
		params.add(new BasicNameValuePair("newsmainoid", newsmainoid));
		params.add(new BasicNameValuePair("runtype", runtype + ""));
		// With no token entry, the full list is logged, identity fields included.
		Log.d("CppccAction", "params:(interface_public.asmx/set_newsDianzan)" + params.toString());

		String result = null;
		try {
			result = httpManager.post(mContext, url,
					new UrlEncodedFormEntity(params, HTTP.UTF_8), "application/x-www-form-urlencoded");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		Log.d("CppccAction", "result:(interface_public.asmx/set_newsDianzan)" + result);
		CollectionRetInfo collectionRetinfo = null;
		if (!TextUtils.isEmpty(result)) {
			collectionRetinfo = jsonToBean(result, CollectionRetInfo.class);
		}
		return collectionRetinfo;
	}

	/**
	 * @param newstablename 信息类型
	 * @param newsmainoid 信息oid
	 * @param condition 审核状态
	 * @param rejectinfo 退回理由
	 * @throws HttpException
	 */
	public CollectionRetInfo setNewsAudit(UserVo userVo,String newstablename,String newsmainoid,int condition,String rejectinfo) throws HttpException {
        // Audit decision for a news item. As in the like toggle, no logintoken is in the form and
        // the full list is logged.
        String url = getURL("interface_master.asmx/set_NewAudit");
        Log.d("CppccAction", "url:" + url);

        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("usr_login", userVo.getUsr_login()));
        params.add(new BasicNameValuePair(
                "ucml_divisionoid", userVo.getUcml_divisionoid()));
        params.add(new BasicNameValuePair(
                "ucml_organizeoid", userVo.getUcml_organizeoid()));
        params.add(new BasicNameValuePair("newstablename", newstablename));
        params.add(new BasicNameValuePair("newsmainoid", newsmainoid));
        // condition becomes text, so 1 is sent as "1". rejectinfo passes through as given, even
        // when empty.
        params.add(new BasicNameValuePair("condition",condition+""));
        params.add(new BasicNameValuePair("rejectinfo",rejectinfo));

        Log.d("CppccAction","params:(interface_master.asmx/set_NewAudit)"+ params.toString());

        String result = null;
        try {
        	result = httpManager.post(mContext, url,
        			new UrlEncodedFormEntity(params, HTTP.UTF_8),
        			"application/x-www-form-urlencoded");
        } catch (UnsupportedEncodingException e) {
        	e.printStackTrace();
        }
        Log.d("CppccAction","result:(interface_master.asmx/set_NewAudit)" + result);
        // Parsed as CollectionRetInfo, the same type the collect and like calls use.
        CollectionRetInfo collectionRetinfo = null;
        if (!TextUtils.isEmpty(result)) {
        	collectionRetinfo = jsonToBean(result, CollectionRetInfo.class);
        }
        return collectionRetinfo;
    }

	/**
	 * 设置信息是否公开
	 * @param userVo
	 * @param newstablename
	 * @param newsmainoid
	 * @param isgongkai
	 * @return
	 * @throws HttpException
	 */
	public CollectionRetInfo setNewsPublic(UserVo userVo,String newstablename,String newsmainoid,int isgongkai)
            throws HttpException {
        // Sets whether a news item is public. The form has three identity fields and no token, as
        // in setNewsAudit.
        String url = getURL("interface_master.asmx/set_NewGongkai");
        Log.d("CppccAction", "url:" + url);

        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("usr_login", userVo.getUsr_login()));
        params.add(new BasicNameValuePair(
                "ucml_divisionoid", userVo.getUcml_divisionoid()));
        params.add(new BasicNameValuePair(
                "ucml_organizeoid", userVo.getUcml_organizeoid()));
        params.add(new BasicNameValuePair("newstablename", newstablename));
        params.add(new BasicNameValuePair("newsmainoid", newsmainoid));
        // isgongkai is sent as text, so 0 becomes "0".
        params.add(new BasicNameValuePair("isgongkai", isgongkai+""));
        Log.d("CppccAction","params:(interface_master.asmx/set_NewGongkai)"+ params.toString());

        String result = null;
        try {
        	result = httpManager.post(mContext, url,
        			new UrlEncodedFormEntity(params, HTTP.UTF_8),
        			"application/x-www-form-urlencoded");
        } catch (UnsupportedEncodingException e) {
        	e.printStackTrace();
        }
        Log.d("CppccAction","result:(interface_master.asmx/set_NewGongkai)" + result);
        CollectionRetInfo collectionRetinfo = null;
        if (!TextUtils.isEmpty(result)) {
        	collectionRetinfo = jsonToBean(result, CollectionRetInfo.class);
        }
        return collectionRetinfo;
    }

	/**
	 * 获取收藏信息列表
	 * @param userVo
	 * @param pageIndex 当前页
	 * @return
	 * @throws HttpException
	 */
	public GetNewsListRetInfo getNewsCollectionList(UserVo userVo,int pageIndex) throws HttpException {
		// Paged list of collected news. Only the identity block and the paging pair are sent.
		String url = getURL("interface_public.asmx/get_collectNewsList");
		Log.d("CppccAction", "url:" + url);

		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("usr_login", userVo.getUsr_login()));
		params.add(new BasicNameValuePair("ucml_divisionoid", userVo.getUcml_divisionoid()));
		params.add(new BasicNameValuePair("ucml_organizeoid", userVo.getUcml_organizeoid()));
		params.add(new BasicNameValuePair("logintoken", userVo.getLogintoken()));
		// With a fixed page of 30, pageIndex 3 asks for items 90 to 119 counting from zero.
		params.add(new BasicNameValuePair("pageindex", pageIndex + ""));
		params.add(new BasicNameValuePair("pagesize", "30"));
		// the login token is left out of the log
		Log.d("CppccAction", "params:(interface_public.asmx/get_collectNewsList)" + params.subList(4, params.size()).toString());

		String result = null;
		try {
			result = httpManager.post(mContext, url,
					new UrlEncodedFormEntity(params, HTTP.UTF_8), "application/x-www-form-urlencoded");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		Log.d("CppccAction", "result:(interface_public.asmx/get_collectNewsList)" + result);
		GetNewsListRetInfo newsListRetInfo = null;
		if (!TextUtils.isEmpty(result)) {
			newsListRetInfo = jsonToBean(result, GetNewsListRetInfo.class);
		}
		return newsListRetInfo;
	}

	/**
	 * 
	 * @param userVo
	 * @param newsmainoid
	 * @param newstablenametype 作为typedesc提交
	 * @return
	 * @throws HttpException
	 */
	public GetDHZNDetailRetInfo GetDhznDetailList(UserVo userVo,String newsmainoid,String newstablenametype) throws HttpException {
		// Detail list for a news record. The newstablenametype argument is posted under typedesc,
		// as its javadoc notes.
		String url = getURL("interface_public.asmx/get_NewsListdbdhxqB");
		Log.d("CppccAction", "url:" + url);

		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("usr_login", userVo.getUsr_login()));
		params.add(new BasicNameValuePair("ucml_divisionoid", userVo.getUcml_divisionoid()));
		params.add(new BasicNameValuePair("ucml_organizeoid", userVo.getUcml_organizeoid()));
		params.add(new BasicNameValuePair("logintoken", userVo.getLogintoken()));
		params.add(new BasicNameValuePair("newsmainoid", newsmainoid));
		// This is the last entry, so the log shows newsmainoid and typedesc only.
		params.add(new BasicNameValuePair("typedesc", newstablenametype));
		// the login token is left out of the log
		Log.d("CppccAction", "interface_public.asmx/get_NewsListdbdhxqB接口：params:" + params.subList(4, params.size()).toString());

		String result = null;
		try {
			result = httpManager.post(mContext, url,
					new UrlEncodedFormEntity(params, HTTP.UTF_8), "application/x-www-form-urlencoded");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		Log.d("CppccAction", "interface_public.asmx/get_NewsListdbdhxqB接口：result:" + result);
		GetDHZNDetailRetInfo DhznRetInfo = null;
		if (!TextUtils.isEmpty(result)) {
			DhznRetInfo = jsonToBean(result, GetDHZNDetailRetInfo.class);
		}
		return DhznRetInfo;
	}
	
	/**
	 * 获取帮助文档列表
	 * 
	 * @param userVo
	 * @param pageIndex 当前页
	 * @return
	 * @throws HttpException
	 */
	public GetHelpListRetInfo getHelpList(UserVo userVo, int pageIndex)
			throws HttpException {
		// Help document list on the interface_login path, 30 items a page.
		String url = getURL("interface_login.asmx/get_HelpList");
		Log.d("CppccAction", "url:" + url);

		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("usr_login", userVo.getUsr_login()));
		params.add(new BasicNameValuePair("ucml_divisionoid", userVo
				.getUcml_divisionoid()));
		params.add(new BasicNameValuePair("ucml_organizeoid", userVo
				.getUcml_organizeoid()));
		params.add(new BasicNameValuePair("logintoken", userVo.getLogintoken()));
		// The page size is fixed at 30.
		params.add(new BasicNameValuePair("pageindex", pageIndex + ""));
		params.add(new BasicNameValuePair("pagesize", "30"));
		// the login token is left out of the log
		Log.d("CppccAction",
				"params:(interface_login.asmx/get_HelpList)" + params.subList(4, params.size()).toString());

		String result = null;
		try {
			result = httpManager.post(mContext, url,
					new UrlEncodedFormEntity(params, HTTP.UTF_8),
					"application/x-www-form-urlencoded");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		Log.d("CppccAction", "result:(interface_login.asmx/get_HelpList)" + result);
		GetHelpListRetInfo newsListRetInfo = null;
		if (!TextUtils.isEmpty(result)) {
			newsListRetInfo = jsonToBean(result, GetHelpListRetInfo.class);
		}
		return newsListRetInfo;
	}

	/**
	 * 获取帮助文档详情
	 * 
	 * @param userVo
	 * @param u_help_ydoid
	 * @return
	 * @throws HttpException
	 */
	public GetHelpDetailRetInfo getHelpDetail(UserVo userVo, String u_help_ydoid)
			throws HttpException {
		// Help document detail, keyed by u_help_ydoid.
		String url = getURL("interface_login.asmx/get_HelpInfo");
		Log.d("CppccAction", "url:" + url);

		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("usr_login", userVo.getUsr_login()));
		params.add(new BasicNameValuePair("ucml_divisionoid", userVo
				.getUcml_divisionoid()));
		params.add(new BasicNameValuePair("ucml_organizeoid", userVo
				.getUcml_organizeoid()));
		params.add(new BasicNameValuePair("logintoken", userVo.getLogintoken()));
		params.add(new BasicNameValuePair("u_help_ydoid", u_help_ydoid));
		// the login token is left out of the log
		Log.d("CppccAction",
				"params:(interface_login.asmx/get_HelpInfo)"
						+ params.subList(4, params.size()).toString());

		String result = null;
		try {
			result = httpManager.post(mContext, url,
					new UrlEncodedFormEntity(params, HTTP.UTF_8),
					"application/x-www-form-urlencoded");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		Log.d("CppccAction", "result:(interface_login.asmx/get_HelpInfo)" + result);
		GetHelpDetailRetInfo helpDetailRetInfo = null;
		if (!TextUtils.isEmpty(result)) {
			helpDetailRetInfo = jsonToBean(result, GetHelpDetailRetInfo.class);
		}
		return helpDetailRetInfo;
	}

	
	/**
	 * 获取共享信息列表
	 * 
	 * @param userVo
	 * @param pageIndex 当前页
	 * @return
	 * @throws HttpException
	 */
	public GetPersonalResumptionRetInfo getSharedSpaceList(UserVo userVo, int pageIndex)
			throws HttpException {
		// Posts to get_LvzhiList_1_1_0 on the interface_public path with title, typedesc,
		// condition and both dates blank, so only pageIndex changes between calls.
		String url = getURL("interface_public.asmx/get_LvzhiList_1_1_0");
		Log.d("CppccAction", "url:" + url);

		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("usr_login", userVo.getUsr_login()));
		params.add(new BasicNameValuePair("ucml_divisionoid", userVo.getUcml_divisionoid()));
		params.add(new BasicNameValuePair("ucml_organizeoid", userVo.getUcml_organizeoid()));
		params.add(new BasicNameValuePair("logintoken", userVo.getLogintoken()));
		params.add(new BasicNameValuePair("title", ""));
		params.add(new BasicNameValuePair("typedesc", ""));
		params.add(new BasicNameValuePair("condition", ""));
		params.add(new BasicNameValuePair("starttime", ""));
		params.add(new BasicNameValuePair("endtime", ""));
		// The page size is fixed at 30.
		params.add(new BasicNameValuePair("pageindex", pageIndex + ""));
		params.add(new BasicNameValuePair("pagesize", "30"));
		// the login token is left out of the log
		Log.d("CppccAction", "interface_public.asmx/get_LvzhiList_1_1_0接口：params:" + params.subList(4, params.size()).toString());

		String result = null;
		try {
			result = httpManager.post(mContext, url,
					new UrlEncodedFormEntity(params, HTTP.UTF_8), "application/x-www-form-urlencoded");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		Log.d("CppccAction", "interface_public.asmx/get_LvzhiList_1_1_0接口：result:" + result);
		// Parsed as GetPersonalResumptionRetInfo, the same type the duty-list methods return.
		GetPersonalResumptionRetInfo newsListRetInfo = null;
		if (!TextUtils.isEmpty(result)) {
			newsListRetInfo = jsonToBean(result, GetPersonalResumptionRetInfo.class);
		}
		return newsListRetInfo;
	}

	/**
	 * 设置是否点赞
	 * @param userVo
	 * @param u_res_mainoid 信息oid
	 * @param runtype
	 * @return
	 * @throws HttpException
	 */
	public SetSpaceFavoriteRetInfo setSpaceFavorite(UserVo userVo, String u_res_mainoid,int runtype)
			throws HttpException {
		// Like toggle for a shared record. It is keyed by u_res_mainoid, with runtype sent as
		// text.
		String url = getURL("interface_public.asmx/set_Dianzan");
		Log.d("CppccAction", "url:" + url);

		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("usr_login", userVo.getUsr_login()));
		params.add(new BasicNameValuePair("ucml_divisionoid", userVo.getUcml_divisionoid()));
		params.add(new BasicNameValuePair("ucml_organizeoid", userVo.getUcml_organizeoid()));
		params.add(new BasicNameValuePair("logintoken", userVo.getLogintoken()));
		params.add(new BasicNameValuePair("u_res_mainoid", u_res_mainoid));
		params.add(new BasicNameValuePair("runtype", runtype+""));
		// the login token is left out of the log
		Log.d("CppccAction", "interface_public.asmx/set_Dianzan接口：params:" + params.subList(4, params.size()).toString());

		String result = null;
		try {
			result = httpManager.post(mContext, url, new UrlEncodedFormEntity(params, HTTP.UTF_8), "application/x-www-form-urlencoded");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		Log.d("CppccAction", "interface_public.asmx/set_Dianzan接口：result:" + result);
		SetSpaceFavoriteRetInfo spaceFavoriteRetInfo = null;
		if (!TextUtils.isEmpty(result)) {
			spaceFavoriteRetInfo = jsonToBean(result, SetSpaceFavoriteRetInfo.class);
		}
		return spaceFavoriteRetInfo;
	}


    /**
     * 设置共享文件的回收站（恢复、删除到回收站）
     */
    public CommonAsyncTaskRetInfoVO setSpaceDelete(UserVo userVo, String u_res_mainoid, int isrecycle) throws HttpException {
        // Declared first and left null unless the reply has text. This is the same null contract
        // the ternary methods give.
        CommonAsyncTaskRetInfoVO retInfo = null;

        // Posts to set_LvzhiGongxiang with the record oid, and with isrecycle turned into text, so
        // 1 becomes "1".
        String url = getURL("interface_master.asmx/set_LvzhiGongxiang");
        Log.d("CppccAction", "url:" + url);

        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("usr_login", userVo.getUsr_login()));
        params.add(new BasicNameValuePair("ucml_divisionoid", userVo.getUcml_divisionoid()));
        params.add(new BasicNameValuePair("ucml_organizeoid", userVo.getUcml_organizeoid()));
        params.add(new BasicNameValuePair("logintoken", userVo.getLogintoken()));
        params.add(new BasicNameValuePair("u_res_mainoid", u_res_mainoid));
        // The log line below prints subList(0, 3) and subList(4, ...) back to back. Its output
        // reads like "[usr_login=u, ucml_divisionoid=d, ucml_organizeoid=o][u_res_mainoid=r,
        // isrecycle=1]".
        params.add(new BasicNameValuePair("isrecycle", isrecycle + ""));

        // the login token (index 3) is left out of the log
        Log.d("CppccAction", "interface_master.asmx/set_LvzhiGongxiang" + "接口：params:" + params.subList(0, 3) + params.subList(4, params.size()));
        String result = null;
        try {
            result = httpManager.post(mContext, url, new UrlEncodedFormEntity(params, "UTF-8"), "application/x-www-form-urlencoded");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        Log.d("CppccAction", "interface_master.asmx/set_LvzhiGongxiang" + "接口：result:" + result);
        if (!TextUtils.isEmpty(result)) {
            retInfo = jsonToBean(result, CommonAsyncTaskRetInfoVO.class);
        }

        return retInfo;
    }

    /**
     * 待办提醒
     */
    public GetTodoReminderListRetInfo getTodoReminderList(UserVo userVo) throws HttpException {
        // Reminder list. Only the identity block is sent.
        GetTodoReminderListRetInfo retInfo = null;

        String url = getURL("interface_master.asmx/get_Daibantixing");
        Log.d("CppccAction", "url:" + url);

        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("usr_login", userVo.getUsr_login()));
        params.add(new BasicNameValuePair("ucml_divisionoid", userVo.getUcml_divisionoid()));
        params.add(new BasicNameValuePair("ucml_organizeoid", userVo.getUcml_organizeoid()));
        // The next log joins the first three entries with an empty tail, giving "[usr_login=u,
        // ucml_divisionoid=d, ucml_organizeoid=o][]".
        params.add(new BasicNameValuePair("logintoken", userVo.getLogintoken()));

        // the login token (index 3) is left out of the log
        Log.d("CppccAction", "interface_master.asmx/get_Daibantixing" + "接口：params:" + params.subList(0, 3) + params.subList(4, params.size()));
        String result = null;
        try {
            result = httpManager.post(mContext, url, new UrlEncodedFormEntity(params, "UTF-8"), "application/x-www-form-urlencoded");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        Log.d("CppccAction", "interface_master.asmx/get_Daibantixing" + "接口：result:" + result);
        if (!TextUtils.isEmpty(result)) {
            retInfo = jsonToBean(result, GetTodoReminderListRetInfo.class);
        }

        return retInfo;
    }

    /**
     *获取履职统计待办已办数量
     */
    public GetLvzhiTongjiDBRetInfo getLvzhiTongjiDB(UserVo userVo,String accepttype) throws HttpException {
        GetLvzhiTongjiDBRetInfo retInfo = null;

        // Counts for one accept type. accepttype is passed through unchanged.
        String url = getURL("interface_public.asmx/get_LvzhitongjiDB");
        Log.d("CppccAction", "url:" + url);

        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("usr_login", userVo.getUsr_login()));
        params.add(new BasicNameValuePair("ucml_divisionoid", userVo.getUcml_divisionoid()));
        params.add(new BasicNameValuePair("ucml_organizeoid", userVo.getUcml_organizeoid()));
        params.add(new BasicNameValuePair("logintoken", userVo.getLogintoken()));
        // acceptdaibiaoid comes from the user's own ucml_useroid. This method can therefore only
        // request counts for the oid held in userVo.
        params.add(new BasicNameValuePair("acceptdaibiaoid", userVo.getUcml_useroid()));
        params.add(new BasicNameValuePair("accepttype", accepttype));

        // the login token (index 3) is left out of the log
        Log.d("CppccAction", "interface_public.asmx/get_LvzhitongjiDB" + "接口：params:" + params.subList(0, 3) + params.subList(4, params.size()));
        String result = null;
        try {
            result = httpManager.post(mContext, url, new UrlEncodedFormEntity(params, "UTF-8"), "application/x-www-form-urlencoded");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        Log.d("CppccAction", "interface_public.asmx/get_LvzhitongjiDB" + "接口：result:" + result);
        if (!TextUtils.isEmpty(result)) {
            retInfo = jsonToBean(result, GetLvzhiTongjiDBRetInfo.class);
        }
        return retInfo;
    }
    /**
     *获取个人履职统计获取履职统计视图
     */
    public GetStatisticalTablePersonalRetInfo getTablePersonal2(UserVo userVo, String acceptguid, String codeid) throws HttpException {
        GetStatisticalTablePersonalRetInfo retInfo = null;

        // Personal statistics view keyed by acceptguid and codeid, both passed through unchanged.
        String url = getURL("interface_public.asmx/get_StatisticalTablePersonC");
        Log.d("CppccAction", "url:" + url);

        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("usr_login", userVo.getUsr_login()));
        params.add(new BasicNameValuePair("ucml_divisionoid", userVo.getUcml_divisionoid()));
        params.add(new BasicNameValuePair("ucml_organizeoid", userVo.getUcml_organizeoid()));
        params.add(new BasicNameValuePair("logintoken", userVo.getLogintoken()));
        params.add(new BasicNameValuePair("acceptguid", acceptguid));
        params.add(new BasicNameValuePair("codeid", codeid));

        // the login token (index 3) is left out of the log
        Log.d("CppccAction", "interface_public.asmx/get_StatisticalTablePersonC" + "接口：params:" + params.subList(0, 3) + params.subList(4, params.size()));
        String result = null;
        try {
            result = httpManager.post(mContext, url, new UrlEncodedFormEntity(params, "UTF-8"), "application/x-www-form-urlencoded");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        Log.d("CppccAction", "interface_public.asmx/get_StatisticalTablePersonC" + "接口：result:" + result);
        if (!TextUtils.isEmpty(result)) {
            retInfo = jsonToBean(result, GetStatisticalTablePersonalRetInfo.class);
        }

        return retInfo;
    }
    /**
     *获取工作领域履职统计视图
     */
    public GetStatisticalTableORGRetInfo getTableORG(UserVo userVo, String acceptguid) throws HttpException {
        GetStatisticalTableORGRetInfo retInfo = null;

        // Org statistics view keyed by acceptguid.
        String url = getURL("interface_master.asmx/get_StatisticalTableORGcase");
        Log.d("CppccAction", "url:" + url);

        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("usr_login", userVo.getUsr_login()));
        params.add(new BasicNameValuePair("ucml_divisionoid", userVo.getUcml_divisionoid()));
        params.add(new BasicNameValuePair("ucml_organizeoid", userVo.getUcml_organizeoid()));
        params.add(new BasicNameValuePair("logintoken", userVo.getLogintoken()));
        params.add(new BasicNameValuePair("acceptguid", acceptguid));

        // the login token (index 3) is left out of the log
        Log.d("CppccAction", "interface_master.asmx/get_StatisticalTableORGcase" + "接口：params:" + params.subList(0, 3) + params.subList(4, params.size()));
        String result = null;
        try {
            result = httpManager.post(mContext, url, new UrlEncodedFormEntity(params, "UTF-8"), "application/x-www-form-urlencoded");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        Log.d("CppccAction", "interface_master.asmx/get_StatisticalTableORGcase" + "接口：result:" + result);
        if (!TextUtils.isEmpty(result)) {
            retInfo = jsonToBean(result, GetStatisticalTableORGRetInfo.class);
        }

        return retInfo;
    }
    /**
     *获取工作领域履职统计视图
     */
    public GetStatisticalTableORGRetInfo getTableDIV(UserVo userVo, String acceptguid) throws HttpException {
        GetStatisticalTableORGRetInfo retInfo = null;

        // Same form as getTableORG but posted to get_StatisticalTableDIV. Both parse into
        // GetStatisticalTableORGRetInfo.
        String url = getURL("interface_master.asmx/get_StatisticalTableDIV");
        Log.d("CppccAction", "url:" + url);

        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("usr_login", userVo.getUsr_login()));
        params.add(new BasicNameValuePair("ucml_divisionoid", userVo.getUcml_divisionoid()));
        params.add(new BasicNameValuePair("ucml_organizeoid", userVo.getUcml_organizeoid()));
        params.add(new BasicNameValuePair("logintoken", userVo.getLogintoken()));
        params.add(new BasicNameValuePair("acceptguid", acceptguid));

        // the login token (index 3) is left out of the log
        Log.d("CppccAction", "interface_master.asmx/get_StatisticalTableDIV" + "接口：params:" + params.subList(0, 3) + params.subList(4, params.size()));
        String result = null;
        try {
            result = httpManager.post(mContext, url, new UrlEncodedFormEntity(params, "UTF-8"), "application/x-www-form-urlencoded");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        Log.d("CppccAction", "interface_master.asmx/get_StatisticalTableDIV" + "接口：result:" + result);
        if (!TextUtils.isEmpty(result)) {
            retInfo = jsonToBean(result, GetStatisticalTableORGRetInfo.class);
        }

        return retInfo;
    }

    /**
     * 获取登录排名排行榜
     */
    public GetLoginRankRetInfo getLoginRank(UserVo userVo, int pageIndex) throws HttpException {
        GetLoginRankRetInfo retInfo = null;

        // Ternary endpoint choice: user type "1" goes to interface_user, any other value to
        // interface_master. A null user type throws NullPointerException here.
        String url = userVo.getUsertype().equals("1") ? getURL("interface_user.asmx/get_denglupaiming") : getURL("interface_master.asmx/get_denglupaiming");
        Log.d("CppccAction", "url:" + url);

        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("usr_login", userVo.getUsr_login()));
        params.add(new BasicNameValuePair("ucml_divisionoid", userVo.getUcml_divisionoid()));
        params.add(new BasicNameValuePair("ucml_organizeoid", userVo.getUcml_organizeoid()));
        params.add(new BasicNameValuePair("logintoken", userVo.getLogintoken()));
        // The paging pair is the only content after the token. Page 0 with size 30 covers ranks 1
        // to 30 when counting from one.
        params.add(new BasicNameValuePair("pageindex", pageIndex + ""));
        params.add(new BasicNameValuePair("pagesize", "30"));

        // the login token (index 3) is left out of the log
        Log.d("CppccAction", "interface_user.asmx/get_denglupaiming" + "接口：params:" + params.subList(0, 3) + params.subList(4, params.size()));
        String result = null;
        try {
            result = httpManager.post(mContext, url, new UrlEncodedFormEntity(params, "UTF-8"), "application/x-www-form-urlencoded");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        Log.d("CppccAction", "interface_user.asmx/get_denglupaiming" + "接口：result:" + result);
        if (!TextUtils.isEmpty(result)) {
            retInfo = jsonToBean(result, GetLoginRankRetInfo.class);
        }

        return retInfo;
    }

    /**
     * 获取登录排名详细列表
     */
    public GetLoginRankListRetInfo getLoginRankList(UserVo userVo, int pageIndex,String contactoid) throws HttpException {
        GetLoginRankListRetInfo retInfo = null;

        // Login detail list for one contact. ucml_contactoid is added after the paging fields.
        String url = getURL("interface_public.asmx/get_LoginList");
        Log.d("CppccAction", "url:" + url);

        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("usr_login", userVo.getUsr_login()));
        params.add(new BasicNameValuePair("ucml_divisionoid", userVo.getUcml_divisionoid()));
        params.add(new BasicNameValuePair("ucml_organizeoid", userVo.getUcml_organizeoid()));
        params.add(new BasicNameValuePair("logintoken", userVo.getLogintoken()));
        params.add(new BasicNameValuePair("pageindex", pageIndex + ""));
        params.add(new BasicNameValuePair("pagesize", "30"));
        // Appended last, so in the log it follows pageindex and pagesize.
        params.add(new BasicNameValuePair("ucml_contactoid", contactoid));

        // the login token (index 3) is left out of the log
        Log.d("CppccAction", "interface_public.asmx/get_LoginList" + "接口：params:" + params.subList(0, 3) + params.subList(4, params.size()));
        String result = null;
        try {
            result = httpManager.post(mContext, url, new UrlEncodedFormEntity(params, "UTF-8"), "application/x-www-form-urlencoded");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        Log.d("CppccAction", "interface_public.asmx/get_LoginList" + "接口：result:" + result);
        if (!TextUtils.isEmpty(result)) {
            retInfo = jsonToBean(result, GetLoginRankListRetInfo.class);
        }

        return retInfo;
    }

    /**
     * 获取履职类型
     */
    public GetStatisticalTypeListRetInfo getStatisticalTypeList(UserVo userVo, String dic_from) throws HttpException {
        GetStatisticalTypeListRetInfo retInfo = null;

        // Statistics type list for one dic_from value.
        String url = getURL("interface_master.asmx/get_StatisticalType");
        Log.d("CppccAction", "url:" + url);

        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("usr_login", userVo.getUsr_login()));
        params.add(new BasicNameValuePair("ucml_divisionoid", userVo.getUcml_divisionoid()));
        params.add(new BasicNameValuePair("ucml_organizeoid", userVo.getUcml_organizeoid()));
        params.add(new BasicNameValuePair("logintoken", userVo.getLogintoken()));
        params.add(new BasicNameValuePair("dic_from", dic_from));
        // the login token (index 3) is left out of the log
        Log.d("CppccAction", "interface_master.asmx/get_StatisticalType" + "接口：params:" + params.subList(0, 3) + params.subList(4, params.size()));
        String result = null;
        try {
            result = httpManager.post(mContext, url, new UrlEncodedFormEntity(params, "UTF-8"), "application/x-www-form-urlencoded");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        Log.d("CppccAction", "interface_master.asmx/get_StatisticalType" + "接口：result:" + result);
        if (!TextUtils.isEmpty(result)) {
            retInfo = jsonToBean(result, GetStatisticalTypeListRetInfo.class);
        }

        return retInfo;
    }

    /**
     * 获取委员工作履职统计
     */
    public GetStatisticalWygcListRetInfo getStatisticalList(UserVo userVo, String acceptguid, String statisticalcode) throws HttpException {
        GetStatisticalWygcListRetInfo retInfo = null;

        // Three-argument overload: with acceptguid it calls get_Statistical_WYGC and returns
        // GetStatisticalWygcListRetInfo. The two-argument overload below calls a different
        // endpoint with a different result type.
        String url = getURL("interface_master.asmx/get_Statistical_WYGC");
        Log.d("CppccAction", "url:" + url);

        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("usr_login", userVo.getUsr_login()));
        params.add(new BasicNameValuePair("ucml_divisionoid", userVo.getUcml_divisionoid()));
        params.add(new BasicNameValuePair("ucml_organizeoid", userVo.getUcml_organizeoid()));
        params.add(new BasicNameValuePair("logintoken", userVo.getLogintoken()));
        params.add(new BasicNameValuePair("acceptguid", acceptguid));
        params.add(new BasicNameValuePair("statisticalcode", statisticalcode));

        // the login token (index 3) is left out of the log
        Log.d("CppccAction", "interface_master.asmx/get_Statistical_WYGC" + "接口：params:" + params.subList(0, 3) + params.subList(4, params.size()));
        String result = null;
        try {
            result = httpManager.post(mContext, url, new UrlEncodedFormEntity(params, "UTF-8"), "application/x-www-form-urlencoded");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        Log.d("CppccAction", "interface_master.asmx/get_Statistical_WYGC" + "接口：result:" + result);
        if (!TextUtils.isEmpty(result)) {
            retInfo = jsonToBean(result, GetStatisticalWygcListRetInfo.class);
        }

        return retInfo;
    }

    /**
     * 获取委员登录排名履职统计
     */
    public GetStatisticalListRetInfo getStatisticalList(UserVo userVo, String statisticalcode) throws HttpException {
        GetStatisticalListRetInfo retInfo = null;

        // Two-argument overload without acceptguid. It posts only statisticalcode to
        // get_StatisticalList.
        String url = getURL("interface_master.asmx/get_StatisticalList");
        Log.d("CppccAction", "url:" + url);

        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("usr_login", userVo.getUsr_login()));
        params.add(new BasicNameValuePair("ucml_divisionoid", userVo.getUcml_divisionoid()));
        params.add(new BasicNameValuePair("ucml_organizeoid", userVo.getUcml_organizeoid()));
        params.add(new BasicNameValuePair("logintoken", userVo.getLogintoken()));
        params.add(new BasicNameValuePair("statisticalcode", statisticalcode));

        // the login token (index 3) is left out of the log
        Log.d("CppccAction", "interface_master.asmx/get_StatisticalList" + "接口：params:" + params.subList(0, 3) + params.subList(4, params.size()));
        String result = null;
        try {
            result = httpManager.post(mContext, url, new UrlEncodedFormEntity(params, "UTF-8"), "application/x-www-form-urlencoded");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        Log.d("CppccAction", "interface_master.asmx/get_StatisticalList" + "接口：result:" + result);
        if (!TextUtils.isEmpty(result)) {
            retInfo = jsonToBean(result, GetStatisticalListRetInfo.class);
        }

        return retInfo;
    }

    /**
     * 获取委员登录排名履职统计
     */
    public GetStatisticalListZHRetInfo getStatisticalListZH(UserVo userVo, String acceptorg) throws HttpException {
        GetStatisticalListZHRetInfo retInfo = null;

        // Statistics by accepting org. acceptorg comes from the caller.
        String url = getURL("interface_master.asmx/get_StatisticalListZH");
        Log.d("CppccAction", "url:" + url);

        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("usr_login", userVo.getUsr_login()));
        params.add(new BasicNameValuePair("ucml_divisionoid", userVo.getUcml_divisionoid()));
        params.add(new BasicNameValuePair("ucml_organizeoid", userVo.getUcml_organizeoid()));
        params.add(new BasicNameValuePair("logintoken", userVo.getLogintoken()));
        params.add(new BasicNameValuePair("acceptorg", acceptorg));
        // acceptorgtype is fixed at "2" in this method. Callers cannot choose another value.
        params.add(new BasicNameValuePair("acceptorgtype", "2"));

        // the login token (index 3) is left out of the log
        Log.d("CppccAction", "interface_master.asmx/get_StatisticalListZH" + "接口：params:" + params.subList(0, 3) + params.subList(4, params.size()));
        String result = null;
        try {
            result = httpManager.post(mContext, url, new UrlEncodedFormEntity(params, "UTF-8"), "application/x-www-form-urlencoded");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        Log.d("CppccAction", "interface_master.asmx/get_StatisticalListZH" + "接口：result:" + result);
        if (!TextUtils.isEmpty(result)) {
            retInfo = jsonToBean(result, GetStatisticalListZHRetInfo.class);
        }

        return retInfo;
    }


    /**
     * 获取提示信息列表
     * @param userVo
     * @param pageIndex
     * @return
     * @throws HttpException
     */
    public GetAlertLogListRetInfo getAlertLog(UserVo userVo, int pageIndex) throws HttpException {
        // Paged alert log for the user.
        String url = getURL("interface_public.asmx/get_AlertLog");
        Log.d("CppccAction","url:"+url);

        // The diamond infers NameValuePair from the declared List<NameValuePair>, which is the
        // element type maskTokenForLog accepts. A List<BasicNameValuePair> would not compile as
        // its argument.
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("usr_login", userVo.getUsr_login()));
        params.add(new BasicNameValuePair("ucml_divisionoid",userVo.getUcml_divisionoid()));
        params.add(new BasicNameValuePair("ucml_organizeoid",userVo.getUcml_organizeoid()));
        params.add(new BasicNameValuePair("logintoken", userVo.getLogintoken()));
        params.add(new BasicNameValuePair("pageindex", pageIndex +""));
        params.add(new BasicNameValuePair("pagesize", "30"));
        // maskTokenForLog finds the token by name. The log stays masked even if the entry order
        // changes, unlike the subList(4, ...) form, which relies on the token being fourth.
        Log.d("CppccAction","interface_public.asmx/get_AlertLog接口：params:"+maskTokenForLog(params));

        String result = null;
        try {
            result = httpManager.post(mContext, url, new UrlEncodedFormEntity(
                    params, HTTP.UTF_8), "application/x-www-form-urlencoded");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Log.d("CppccAction","interface_public.asmx/get_AlertLog接口：result:"+result);
        GetAlertLogListRetInfo item = null;
        if(!TextUtils.isEmpty(result)) {
            item = jsonToBean(result, GetAlertLogListRetInfo.class);
        }
        return item;
    }

    /**
     * 设置未读提示信息为已读
     * @param userVo
     * @return
     * @throws HttpException
     */
    public SetAlertLogReadRetInfo setAlertLogRead(UserVo userVo, String intId) throws HttpException {
        // Marks one alert as read. intId is sent as text under intid.
        String url = getURL("interface_public.asmx/set_AlertLogIsRead");
        Log.d("CppccAction","url:"+url);

        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("usr_login", userVo.getUsr_login()));
        params.add(new BasicNameValuePair("ucml_divisionoid",userVo.getUcml_divisionoid()));
        params.add(new BasicNameValuePair("ucml_organizeoid",userVo.getUcml_organizeoid()));
        params.add(new BasicNameValuePair("logintoken", userVo.getLogintoken()));
        // The single record key. The masked log prints it after "logintoken=***".
        params.add(new BasicNameValuePair("intid", intId));
        Log.d("CppccAction","interface_public.asmx/set_AlertLogIsRead接口：params:"+maskTokenForLog(params));

        String result = null;
        try {
            result = httpManager.post(mContext, url, new UrlEncodedFormEntity(
                    params, HTTP.UTF_8), "application/x-www-form-urlencoded");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Log.d("CppccAction","interface_public.asmx/set_AlertLogIsRead接口：result:"+result);
        SetAlertLogReadRetInfo item = null;
        if(!TextUtils.isEmpty(result)) {
            item = jsonToBean(result, SetAlertLogReadRetInfo.class);
        }
        return item;
    }

    /**
     * 获取委员上下行信息列表
     * @param userVo
     * @param pageIndex
     * @return
     * @throws HttpException
     */
    public GetLetterListRetInfo getLetterList(UserVo userVo, int pageIndex)throws HttpException{
        // Paged list of letters, 30 a page.
        String url = getURL("interface_public.asmx/get_LetterList");
        Log.d("CppccAction","url:"+url);

        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("usr_login", userVo.getUsr_login()));
        params.add(new BasicNameValuePair("ucml_divisionoid",userVo.getUcml_divisionoid()));
        params.add(new BasicNameValuePair("ucml_organizeoid",userVo.getUcml_organizeoid()));
        params.add(new BasicNameValuePair("logintoken", userVo.getLogintoken()));
        params.add(new BasicNameValuePair("pageindex", pageIndex +""));
        params.add(new BasicNameValuePair("pagesize", "30"));
        Log.d("CppccAction","interface_public.asmx/get_LetterList接口：params:"+maskTokenForLog(params));

        String result = null;
        try {
            result = httpManager.post(mContext, url, new UrlEncodedFormEntity(
                    params, HTTP.UTF_8), "application/x-www-form-urlencoded");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Log.d("CppccAction","interface_public.asmx/get_LetterList接口：result:"+result);
        GetLetterListRetInfo item = null;
        if(!TextUtils.isEmpty(result)) {
            item = jsonToBean(result, GetLetterListRetInfo.class);
        }
        return item;
    }

    /**
     * 删除上下行信息
     * @param userVo
     * @return
     * @throws HttpException
     */
    public CommonAsyncTaskRetInfoVO deleteLetterInfo(UserVo userVo, String letterOID)throws
            HttpException{
        // Deletes one letter. The oid goes under Letteroid, spelled the same way in setLetter and
        // getLetterInfo.
        String url = getURL("interface_public.asmx/set_LetterDelete");
        Log.d("CppccAction","url:"+url);

        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("usr_login", userVo.getUsr_login()));
        params.add(new BasicNameValuePair("ucml_divisionoid",userVo.getUcml_divisionoid()));
        params.add(new BasicNameValuePair("ucml_organizeoid",userVo.getUcml_organizeoid()));
        params.add(new BasicNameValuePair("logintoken", userVo.getLogintoken()));
        params.add(new BasicNameValuePair("Letteroid", letterOID));
        Log.d("CppccAction","interface_public.asmx/set_LetterDelete接口：params:"+maskTokenForLog(params));

        String result = null;
        try {
            result = httpManager.post(mContext, url, new UrlEncodedFormEntity(
                    params, HTTP.UTF_8), "application/x-www-form-urlencoded");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Log.d("CppccAction","interface_public.asmx/set_LetterDelete接口：result:"+result);
        CommonAsyncTaskRetInfoVO item = null;
        if(!TextUtils.isEmpty(result)) {
            item = jsonToBean(result, CommonAsyncTaskRetInfoVO.class);
        }
        return item;
    }

    /**
     * 新增委员上下行信息
     * @param userVo
     * @param letterOID
     * @param letterContext
     * @return
     * @throws HttpException
     */
    public CommonAsyncTaskRetInfoVO setLetter(UserVo userVo, String letterOID, String letterContext)throws
            HttpException{
        // Adds a letter. letterOID goes under Letteroid and the text under Lettercontext, both
        // passed through unchanged.
        String url = getURL("interface_public.asmx/set_Letter");
        Log.d("CppccAction","url:"+url);

        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("usr_login", userVo.getUsr_login()));
        params.add(new BasicNameValuePair("ucml_divisionoid",userVo.getUcml_divisionoid()));
        params.add(new BasicNameValuePair("ucml_organizeoid",userVo.getUcml_organizeoid()));
        params.add(new BasicNameValuePair("logintoken", userVo.getLogintoken()));
        params.add(new BasicNameValuePair("Letteroid", letterOID));
        params.add(new BasicNameValuePair("Lettercontext", letterContext));
        Log.d("CppccAction","interface_public.asmx/set_Letter接口：params:"+maskTokenForLog(params));

        String result = null;
        try {
            result = httpManager.post(mContext, url, new UrlEncodedFormEntity(
                    params, HTTP.UTF_8), "application/x-www-form-urlencoded");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Log.d("CppccAction","interface_public.asmx/set_Letter接口：result:"+result);
        CommonAsyncTaskRetInfoVO item = null;
        if(!TextUtils.isEmpty(result)) {
            item = jsonToBean(result, CommonAsyncTaskRetInfoVO.class);
        }
        return item;
    }

    /**
     * 获取委员上下行信息详情
     * @param userVo
     * @return
     * @throws HttpException
     */
    public GetLetterRetInfo getLetterInfo(UserVo userVo, String letterOID)throws HttpException{
        // Letter detail for one oid.
        String url = getURL("interface_public.asmx/get_LetterInfo");
        Log.d("CppccAction","url:"+url);

        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("usr_login", userVo.getUsr_login()));
        params.add(new BasicNameValuePair("ucml_divisionoid",userVo.getUcml_divisionoid()));
        params.add(new BasicNameValuePair("ucml_organizeoid",userVo.getUcml_organizeoid()));
        params.add(new BasicNameValuePair("logintoken", userVo.getLogintoken()));
        params.add(new BasicNameValuePair("Letteroid", letterOID));
        Log.d("CppccAction","interface_public.asmx/get_LetterInfo接口：params:"+maskTokenForLog(params));

        String result = null;
        try {
            result = httpManager.post(mContext, url, new UrlEncodedFormEntity(
                    params, HTTP.UTF_8), "application/x-www-form-urlencoded");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Log.d("CppccAction","interface_public.asmx/get_LetterInfo接口：result:"+result);
        GetLetterRetInfo item = null;
        if(!TextUtils.isEmpty(result)) {
            item = jsonToBean(result, GetLetterRetInfo.class);
        }
        return item;
    }

    /**
     * 新增报告信息
     * @param userVo
     * @param insertWriteInfo
     * @return
     * @throws HttpException
     */
    public CommonAsyncTaskRetInfoVO addReportInfo(UserVo userVo, InsertWriteInfo
            insertWriteInfo)throws HttpException{
        // Report insert from an InsertWriteInfo. The oid comes from the object, so the caller
        // decides what goes in u_inv_mainoid.
        String url = getURL("interface_public.asmx/set_DbbgInster");
        Log.d("CppccAction","url:"+url);

        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("usr_login", userVo.getUsr_login()));
        params.add(new BasicNameValuePair("ucml_divisionoid",userVo.getUcml_divisionoid()));
        params.add(new BasicNameValuePair("ucml_organizeoid",userVo.getUcml_organizeoid()));
        params.add(new BasicNameValuePair("logintoken", userVo.getLogintoken()));

        params.add(new BasicNameValuePair("u_inv_mainoid", insertWriteInfo.getU_inv_mainoid()));
        params.add(new BasicNameValuePair("title", insertWriteInfo.getTitle()));
        params.add(new BasicNameValuePair("typedesc", insertWriteInfo.getTypedesc()));
        params.add(new BasicNameValuePair("content", insertWriteInfo.getContent()));
        params.add(new BasicNameValuePair("condition", insertWriteInfo.getCondition()));
        // version is fixed at "app" for every report sent from here.
        params.add(new BasicNameValuePair("version", "app"));
        params.add(new BasicNameValuePair("telleroid", insertWriteInfo.getTelleroid()));
        // folderlist is a prepared string from insertWriteInfo. Nothing is joined or checked here.
        params.add(new BasicNameValuePair("folderlist", insertWriteInfo.getFolderlist()));
        // The masked log includes title and content, so a long report makes a long log line.
        Log.d("CppccAction","interface_public.asmx/set_DbbgInster接口：params:"+maskTokenForLog(params));

        String result = null;
        try {
            result = httpManager.post(mContext, url, new UrlEncodedFormEntity(
                    params, HTTP.UTF_8), "application/x-www-form-urlencoded");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Log.d("CppccAction","interface_public.asmx/set_DbbgInster接口：result:"+result);
        CommonAsyncTaskRetInfoVO item = null;
        if(!TextUtils.isEmpty(result)) {
            item = jsonToBean(result, CommonAsyncTaskRetInfoVO.class);
        }
        return item;
    }

    /**
     * 获取附件列表
     * @param userVo
     * @return
     * @throws HttpException
     */
    public GetNewsFolderListRetInfo getNewsFolderList(UserVo userVo, String NewsOID,
                                                      String newsMainTableName)throws HttpException{
        // Attachment list for one news record. NewsOID goes under newsmainoid and
        // newsMainTableName under newstablename.
        String url = getURL("interface_public.asmx/get_NewsFolderList");
        Log.d("CppccAction","url:"+url);

        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("usr_login", userVo.getUsr_login()));
        params.add(new BasicNameValuePair("ucml_divisionoid",userVo.getUcml_divisionoid()));
        params.add(new BasicNameValuePair("ucml_organizeoid",userVo.getUcml_organizeoid()));
        params.add(new BasicNameValuePair("logintoken", userVo.getLogintoken()));
        params.add(new BasicNameValuePair("newsmainoid", NewsOID));
        params.add(new BasicNameValuePair("newstablename", newsMainTableName));
        Log.d("CppccAction","interface_public.asmx/get_NewsFolderList接口：params:"+maskTokenForLog(params));

        String result = null;
        try {
            result = httpManager.post(mContext, url, new UrlEncodedFormEntity(
                    params, HTTP.UTF_8), "application/x-www-form-urlencoded");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Log.d("CppccAction","interface_public.asmx/get_NewsFolderList接口：result:"+result);
        GetNewsFolderListRetInfo item = null;
        if(!TextUtils.isEmpty(result)) {
            item = jsonToBean(result, GetNewsFolderListRetInfo.class);
        }
        return item;
    }

    /**
     * 更新委员信息
     * @param userVo
     * @return
     * @throws HttpException
     */
    public CommonAsyncTaskRetInfoVO setUserInfo(UserVo userVo, Serializable
            updateUserInfo) throws HttpException{
        // Member info update. The whole object is turned into JSON by JsonUtil and sent as the
        // single acceptUserInfo field.
        String url = getURL("interface_user.asmx/set_weiyuanInfo");
        Log.d("CppccAction","url:"+url);

        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("usr_login", userVo.getUsr_login()));
        params.add(new BasicNameValuePair("ucml_divisionoid",userVo.getUcml_divisionoid()));
        params.add(new BasicNameValuePair("ucml_organizeoid",userVo.getUcml_organizeoid()));
        params.add(new BasicNameValuePair("logintoken", userVo.getLogintoken()));
        // Serialization happens while the form is built, so the JSON text is exactly what the
        // masked log line below prints.
        params.add(new BasicNameValuePair("acceptUserInfo", JsonUtil.writeObjectToJson(updateUserInfo)));

        Log.d("CppccAction","interface_user.asmx/set_weiyuanInfo接口：params:"+maskTokenForLog(params));

        String result = null;
        try {
            result = httpManager.post(mContext, url, new UrlEncodedFormEntity(
                    params, HTTP.UTF_8), "application/x-www-form-urlencoded");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Log.d("CppccAction","interface_user.asmx/set_weiyuanInfo接口：result:"+result);
        CommonAsyncTaskRetInfoVO item = null;
        if(!TextUtils.isEmpty(result)) {
            item = jsonToBean(result, CommonAsyncTaskRetInfoVO.class);
        }
        return item;
    }

    /**
     * 获取政府在线列表
     * @param userVo
     * @return
     * @throws HttpException
     */
    public GetGovernmentOnlineListRetInfo get_XxydList(UserVo userVo, String status, String title,
                                                       int pageIndex)throws HttpException{
        // Paged list with status and title filters.
        String url = getURL("interface_public.asmx/get_XxydList");
        Log.d("CppccAction","url:"+url);

        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("usr_login", userVo.getUsr_login()));
        params.add(new BasicNameValuePair("ucml_divisionoid",userVo.getUcml_divisionoid()));
        params.add(new BasicNameValuePair("ucml_organizeoid",userVo.getUcml_organizeoid()));
        params.add(new BasicNameValuePair("logintoken", userVo.getLogintoken()));
        params.add(new BasicNameValuePair("status", status));
        // type is always sent blank, so only status and title narrow the list.
        params.add(new BasicNameValuePair("type", ""));
        params.add(new BasicNameValuePair("title", title));
        params.add(new BasicNameValuePair("pageindex", pageIndex +""));
        params.add(new BasicNameValuePair("pagesize", "30"));
        Log.d("CppccAction","interface_public.asmx/get_XxydList接口：params:"+maskTokenForLog(params));

        String result = null;
        try {
            result = httpManager.post(mContext, url, new UrlEncodedFormEntity(
                    params, HTTP.UTF_8), "application/x-www-form-urlencoded");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Log.d("CppccAction","interface_public.asmx/get_XxydList接口：result:"+result);
        GetGovernmentOnlineListRetInfo item = null;
        if(!TextUtils.isEmpty(result)) {
            item = jsonToBean(result, GetGovernmentOnlineListRetInfo.class);
        }
        return item;
    }

    /**
     * 获取政府在线Info
     * @param userVo
     * @param mainOid
     * @return
     * @throws HttpException
     */
    public GetGovernmentOnlineRetInfo get_XxydInfo(UserVo userVo, String mainOid) throws
            HttpException{
        // Detail for one mainoid.
        String url = getURL("interface_public.asmx/get_XxydInfo");
        Log.d("CppccAction","url:"+url);

        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("usr_login", userVo.getUsr_login()));
        params.add(new BasicNameValuePair("ucml_divisionoid",userVo.getUcml_divisionoid()));
        params.add(new BasicNameValuePair("ucml_organizeoid",userVo.getUcml_organizeoid()));
        params.add(new BasicNameValuePair("logintoken", userVo.getLogintoken()));
        params.add(new BasicNameValuePair("mainoid", mainOid));
        Log.d("CppccAction","interface_public.asmx/get_XxydInfo接口：params:"+maskTokenForLog(params));

        String result = null;
        try {
            result = httpManager.post(mContext, url, new UrlEncodedFormEntity(
                    params, HTTP.UTF_8), "application/x-www-form-urlencoded");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Log.d("CppccAction","interface_public.asmx/get_XxydInfo接口：result:"+result);
        GetGovernmentOnlineRetInfo item = null;
        if(!TextUtils.isEmpty(result)) {
            item = jsonToBean(result, GetGovernmentOnlineRetInfo.class);
        }
        return item;
    }

    /**
     * 获取政府在线人员列表
     * @param userVo
     * @param mainOid
     * @param pageIndex
     * @return
     * @throws HttpException
     */
    public GetGovernmentPersonalListRetInfo get_XxydPersonList(UserVo userVo, String mainOid, int
            pageIndex) throws HttpException{
        // Paged person list for one mainoid, 30 a page.
        String url = getURL("interface_public.asmx/get_XxydPersonList");
        Log.d("CppccAction","url:"+url);

        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("usr_login", userVo.getUsr_login()));
        params.add(new BasicNameValuePair("ucml_divisionoid",userVo.getUcml_divisionoid()));
        params.add(new BasicNameValuePair("ucml_organizeoid",userVo.getUcml_organizeoid()));
        params.add(new BasicNameValuePair("logintoken", userVo.getLogintoken()));
        params.add(new BasicNameValuePair("mainoid", mainOid));
        params.add(new BasicNameValuePair("pageindex", pageIndex +""));
        params.add(new BasicNameValuePair("pagesize", "30"));
        Log.d("CppccAction","interface_public.asmx/get_XxydPersonList接口：params:"+
                maskTokenForLog(params));

        String result = null;
        try {
            result = httpManager.post(mContext, url, new UrlEncodedFormEntity(
                    params, HTTP.UTF_8), "application/x-www-form-urlencoded");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Log.d("CppccAction","interface_public.asmx/get_XxydPersonList接口：result:"+result);
        GetGovernmentPersonalListRetInfo item = null;
        if(!TextUtils.isEmpty(result)) {
            item = jsonToBean(result, GetGovernmentPersonalListRetInfo.class);
        }
        return item;
    }

    /**
     * 生成用于日志的参数文本，隐藏登录令牌
     */
    private static String maskTokenForLog(List<NameValuePair> params) {
        // Collects strings in input order. The token value is replaced, not dropped, so the log
        // still shows that the key was sent.
        List<String> parts = new ArrayList<>();
        for (NameValuePair pair : params) {
            // Exact, case-sensitive name match. Every pair named logintoken is masked, while a
            // pair named with different capitals would be printed as it is.
            if ("logintoken".equals(pair.getName())) {
                parts.add(pair.getName() + "=***");
            } else {
                // String.valueOf writes "null" for a null element instead of throwing.
                parts.add(String.valueOf(pair));
            }
        }
        // List.toString wraps the parts in brackets, for example "[usr_login=u,
        // ucml_divisionoid=d, ucml_organizeoid=o, logintoken=***, pageindex=0, pagesize=30]". An
        // empty input gives "[]".
        return parts.toString();
    }


	/**
	 * 附件列表
	 */
	public GetOnlineFolderListRetInfo get_XxydFujianList(UserVo user,String mainoid,int pageindex) throws HttpException{
		// Paged attachment list. This method writes no params log line, only the url and the
		// reply.
		String url = getURL("interface_public.asmx/get_XxydFujianList");
		Log.d("CppccAction" , "url:" + url);
		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		params.add(new BasicNameValuePair("usr_login", user.getUsr_login()));
		params.add(new BasicNameValuePair("ucml_divisionoid", user.getUcml_divisionoid()));
		params.add(new BasicNameValuePair("ucml_organizeoid", user.getUcml_organizeoid()));
		params.add(new BasicNameValuePair("logintoken", user.getLogintoken()));
		params.add(new BasicNameValuePair("mainoid", mainoid));
		params.add(new BasicNameValuePair("pageindex", "" + pageindex));
		params.add(new BasicNameValuePair("pagesize", "30"));//每页记录的条数
		// Declared before the try so that the entity is built inside it, where the encoding
		// exception is caught.
		UrlEncodedFormEntity urlEncodedFormEntity = null;
		String result = null;
		try {
			urlEncodedFormEntity = new UrlEncodedFormEntity(params, "UTF-8");
			result = httpManager.post(mContext , url, urlEncodedFormEntity, "application/x-www-form-urlencoded");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		Log.d("CppccAction" , "interface_public.asmx/get_XxydFujianList接口：result:" + result);
		GetOnlineFolderListRetInfo info = null;
		if(!TextUtils.isEmpty(result)){
			info = jsonToBean(result, GetOnlineFolderListRetInfo.class);
		}
		return info;
	}

	/**
	 * 拉用户进群组
	 */
	public CommonAsyncTaskRetInfoVO rcd_group_pullingroup(UserVo user,String groupid) throws HttpException{
		// Group join call on the interface_rcd path. The form does not use the usual identity
		// block.
		String url = getURL("interface_rcd.asmx/rcd_group_pullingroup");
		Log.d("CppccAction" , "url:" + url);
		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		// usernamelist holds one id, the user's getRongyunid value, so each call names a single
		// user.
		params.add(new BasicNameValuePair("usernamelist", user.getRongyunid()));
		params.add(new BasicNameValuePair("groupid", groupid));
		// thecharset is fixed at "UTF-8" and tokenstring at empty. Neither can be set by the
		// caller.
		params.add(new BasicNameValuePair("thecharset", "UTF-8"));
		params.add(new BasicNameValuePair("tokenstring", ""));
		UrlEncodedFormEntity urlEncodedFormEntity = null;
		// No logintoken is in this form, so the whole list, including the user's id, is logged.
		Log.d("CppccAction" , "interface_rcd.asmx/rcd_group_pullingroup接口：params:" + params.toString());
		String result = null;
		try {
			urlEncodedFormEntity = new UrlEncodedFormEntity(params, "UTF-8");
			result = httpManager.post(mContext , url, urlEncodedFormEntity, "application/x-www-form-urlencoded");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		Log.d("CppccAction" , "interface_rcd.asmx/rcd_group_pullingroup接口：result:" + result);
		CommonAsyncTaskRetInfoVO info = null;
		if(!TextUtils.isEmpty(result)){
			info = jsonToBean(result, CommonAsyncTaskRetInfoVO.class);
		}
		return info;
	}

	/**
	 * 预约培训 - 分类
	 */
	public GetYypxListARetInfo get_YypxListA(UserVo user) throws HttpException{
		// Category list with the identity block only. No params log line is written.
		String url = getURL("interface_public.asmx/get_YypxListA");
		Log.d("CppccAction" , "url:" + url);
		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		params.add(new BasicNameValuePair("usr_login", user.getUsr_login()));
		params.add(new BasicNameValuePair("ucml_divisionoid", user.getUcml_divisionoid()));
		params.add(new BasicNameValuePair("ucml_organizeoid", user.getUcml_organizeoid()));
		params.add(new BasicNameValuePair("logintoken", user.getLogintoken()));
		UrlEncodedFormEntity urlEncodedFormEntity = null;
		String result = null;
		try {
			urlEncodedFormEntity = new UrlEncodedFormEntity(params, "UTF-8");
			result = httpManager.post(mContext , url, urlEncodedFormEntity, "application/x-www-form-urlencoded");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		Log.d("CppccAction" , "interface_public.asmx/get_YypxListA接口：result:" + result);
		GetYypxListARetInfo info = null;
		if(!TextUtils.isEmpty(result)){
			info = jsonToBean(result, GetYypxListARetInfo.class);
		}
		return info;
	}

	/**
	 * 预约培训 - 列表
	 */
	public GetHuodongListRetInfo get_YypxListB(UserVo user,String thedate) throws HttpException{
		// List for one date. thedate passes through unformatted and the reply is parsed as
		// GetHuodongListRetInfo.
		String url = getURL("interface_public.asmx/get_YypxListB");
		Log.d("CppccAction" , "url:" + url);
		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		params.add(new BasicNameValuePair("usr_login", user.getUsr_login()));
		params.add(new BasicNameValuePair("ucml_divisionoid", user.getUcml_divisionoid()));
		params.add(new BasicNameValuePair("ucml_organizeoid", user.getUcml_organizeoid()));
		params.add(new BasicNameValuePair("logintoken", user.getLogintoken()));
		params.add(new BasicNameValuePair("thedate", thedate));
		UrlEncodedFormEntity urlEncodedFormEntity = null;
		String result = null;
		try {
			urlEncodedFormEntity = new UrlEncodedFormEntity(params, "UTF-8");
			result = httpManager.post(mContext , url, urlEncodedFormEntity, "application/x-www-form-urlencoded");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		Log.d("CppccAction" , "interface_public.asmx/get_YypxListB接口：result:" + result);
		GetHuodongListRetInfo info = null;
		if(!TextUtils.isEmpty(result)){
			info = jsonToBean(result, GetHuodongListRetInfo.class);
		}
		return info;
	}

	/**
	 * 通知通报 - 新闻列表
	 */
	public GetNoticeListRetInfo get_NewsList_tztb(UserVo user,int pageindex,String category) throws HttpException{
		// Paged list with category sent as type.
		String url = getURL("interface_public.asmx/get_NewsList_tztb");
		Log.d("CppccAction" , "url:" + url);
		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		params.add(new BasicNameValuePair("usr_login", user.getUsr_login()));
		params.add(new BasicNameValuePair("ucml_divisionoid", user.getUcml_divisionoid()));
		params.add(new BasicNameValuePair("ucml_organizeoid", user.getUcml_organizeoid()));
		params.add(new BasicNameValuePair("logintoken", user.getLogintoken()));
		params.add(new BasicNameValuePair("pageindex", "" + pageindex));
		params.add(new BasicNameValuePair("pagesize", "30"));//每页记录的条数
		params.add(new BasicNameValuePair("type", category));
		UrlEncodedFormEntity urlEncodedFormEntity = null;
		String result = null;
		try {
			urlEncodedFormEntity = new UrlEncodedFormEntity(params, "UTF-8");
			result = httpManager.post(mContext , url, urlEncodedFormEntity, "application/x-www-form-urlencoded");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		Log.d("CppccAction" , "interface_public.asmx/get_NewsList_tztb接口：result:" + result);
		GetNoticeListRetInfo info = null;
		if(!TextUtils.isEmpty(result)){
			info = jsonToBean(result, GetNoticeListRetInfo.class);
		}
		return info;
	}

	/**
	 * 提案系统 - 首页列表
	 */
	public GetProposalListRetInfo get_Proposal_tatj(UserVo user) throws HttpException{
		// Proposal home data. This form uses logintoken, user_guid and thecharsetTT in place of
		// the usual four identity fields.
		String url = getURL("interface_TiAn.asmx/get_firstPageInfo");
		Log.d("CppccAction" , "url:" + url);
		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		params.add(new BasicNameValuePair("logintoken", user.getLogintoken()));
		// user_guid is the user's ucml_useroid, the same source the other proposal calls use.
		params.add(new BasicNameValuePair("user_guid", user.getUcml_useroid()));
		// thecharsetTT is fixed at "UTF". The form itself is still encoded with the "UTF-8"
		// charset given to UrlEncodedFormEntity.
		params.add(new BasicNameValuePair("thecharsetTT", "UTF"));
		UrlEncodedFormEntity urlEncodedFormEntity = null;
		String result = null;
		try {
			urlEncodedFormEntity = new UrlEncodedFormEntity(params, "UTF-8");
			result = httpManager.post(mContext , url, urlEncodedFormEntity, "application/x-www-form-urlencoded");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// Only the reply is logged. The form, which holds the token, is not printed.
		Log.d("CppccAction" , "interface_TiAn.asmx/get_firstPageInfo接口：result:" + result);
		GetProposalListRetInfo info = null;
		if(!TextUtils.isEmpty(result)){
			info = jsonToBean(result, GetProposalListRetInfo.class);
		}
		return info;
	}

	/**
	 * 提案系统 - 全部提案列表
	 */
	public GetProposalAllListRetInfo get_Proposal_qbta(UserVo user,String type,String status,String keyword) throws HttpException{
		// Full proposal list filtered by type, status and a title keyword.
		String url = getURL("interface_TiAn.asmx/get_TiAnList");
		Log.d("CppccAction" , "url:" + url);
		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		params.add(new BasicNameValuePair("user_guid", user.getUcml_useroid()));
		params.add(new BasicNameValuePair("status", status));
		params.add(new BasicNameValuePair("title", keyword));
		params.add(new BasicNameValuePair("type", type));
		UrlEncodedFormEntity urlEncodedFormEntity = null;
		// No token is in this form, so every entry is printed, user_guid included.
		Log.d("CppccAction" , "interface_TiAn.asmx/get_TiAnList接口：params:" + params.toString());
		String result = null;
		try {
			urlEncodedFormEntity = new UrlEncodedFormEntity(params, "UTF-8");
			result = httpManager.post(mContext , url, urlEncodedFormEntity, "application/x-www-form-urlencoded");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		Log.d("CppccAction" , "interface_TiAn.asmx/get_TiAnList接口：result:" + result);
		GetProposalAllListRetInfo info = null;
		if(!TextUtils.isEmpty(result)){
			info = jsonToBean(result, GetProposalAllListRetInfo.class);
		}
		return info;
	}

	/**
	 * 提案系统 - 提案状态
	 */
	public GetProposalCodeListRetInfo get_Proposal_tazt() throws HttpException{
		// Status code list. No user data is needed: the only fields are the fixed type
		// "Bill_status" and thecharsetTT.
		String url = getURL("interface_TiAn.asmx/get_codelist");
		Log.d("CppccAction" , "url:" + url);
		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		params.add(new BasicNameValuePair("type", "Bill_status"));
		params.add(new BasicNameValuePair("thecharsetTT", "UTF"));
		UrlEncodedFormEntity urlEncodedFormEntity = null;
		Log.d("CppccAction" , "interface_TiAn.asmx/get_codelist接口：params:" + params.toString());
		String result = null;
		try {
			urlEncodedFormEntity = new UrlEncodedFormEntity(params, "UTF-8");
			result = httpManager.post(mContext , url, urlEncodedFormEntity, "application/x-www-form-urlencoded");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		Log.d("CppccAction" , "interface_TiAn.asmx/get_codelist接口：result:" + result);
		GetProposalCodeListRetInfo info = null;
		if(!TextUtils.isEmpty(result)){
			info = jsonToBean(result, GetProposalCodeListRetInfo.class);
		}
		return info;
	}

	/**
	 * 提案系统 - 提案详情列表
	 */
	public GetProposalDetailListRetInfo get_Proposal_taxx(UserVo user,String proposalid) throws HttpException{
		// Proposal detail list for one billid, posted with user_guid and thecharsetTT.
		String url = getURL("interface_TiAn.asmx/get_TiAnDetails");
		Log.d("CppccAction" , "url:" + url);
		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		params.add(new BasicNameValuePair("user_guid", user.getUcml_useroid()));
		params.add(new BasicNameValuePair("billid", proposalid));
		params.add(new BasicNameValuePair("thecharsetTT", "UTF"));
		UrlEncodedFormEntity urlEncodedFormEntity = null;
		Log.d("CppccAction" , "interface_TiAn.asmx/get_TiAnDetails接口：params:" + params.toString());
		String result = null;
		try {
			urlEncodedFormEntity = new UrlEncodedFormEntity(params, "UTF-8");
			result = httpManager.post(mContext , url, urlEncodedFormEntity, "application/x-www-form-urlencoded");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		Log.d("CppccAction" , "interface_TiAn.asmx/get_TiAnDetails接口：result:" + result);
		GetProposalDetailListRetInfo info = null;
		if(!TextUtils.isEmpty(result)){
			info = jsonToBean(result, GetProposalDetailListRetInfo.class);
		}
		return info;
	}

	/**
	 * 提案系统 - 提案详情信息
	 */
	public GetProposalDetailInfoRetInfo get_Proposal_taxq(UserVo user,String proposalid) throws HttpException{
		// Proposal detail info. The form holds only user_guid and billid.
		String url = getURL("interface_TiAn.asmx/get_TiAnInfo_info");
		Log.d("CppccAction" , "url:" + url);
		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		params.add(new BasicNameValuePair("user_guid", user.getUcml_useroid()));
		params.add(new BasicNameValuePair("billid", proposalid));
		UrlEncodedFormEntity urlEncodedFormEntity = null;
		Log.d("CppccAction" , "interface_TiAn.asmx/get_TiAnInfo_info接口：params:" + params.toString());
		String result = null;
		try {
			urlEncodedFormEntity = new UrlEncodedFormEntity(params, "UTF-8");
			result = httpManager.post(mContext , url, urlEncodedFormEntity, "application/x-www-form-urlencoded");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		Log.d("CppccAction" , "interface_TiAn.asmx/get_TiAnInfo_info接口：result:" + result);
		GetProposalDetailInfoRetInfo info = null;
		if(!TextUtils.isEmpty(result)){
			info = jsonToBean(result, GetProposalDetailInfoRetInfo.class);
		}
		return info;
	}

	/**
	 * 获取问卷调查详情
	 */
	public GetQuestionDetailRetInfo getWenjuanInfo(UserVo user,String newsmainoid) throws HttpException{
		// Survey detail by newsmainoid. Only the url and the reply are logged.
		String url = getURL("interface_public.asmx/get_WenjuanInfo");
		Log.d("CppccAction" , "url:" + url);
		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		params.add(new BasicNameValuePair("usr_login", user.getUsr_login()));
		params.add(new BasicNameValuePair("ucml_divisionoid", user.getUcml_divisionoid()));
		params.add(new BasicNameValuePair("ucml_organizeoid", user.getUcml_organizeoid()));
		params.add(new BasicNameValuePair("logintoken", user.getLogintoken()));
		params.add(new BasicNameValuePair("newsmainoid", newsmainoid));
		UrlEncodedFormEntity urlEncodedFormEntity = null;
		String result = null;
		try {
			urlEncodedFormEntity = new UrlEncodedFormEntity(params, "UTF-8");
			result = httpManager.post(mContext , url, urlEncodedFormEntity, "application/x-www-form-urlencoded");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		Log.d("CppccAction" , "interface_public.asmx/get_WenjuanInfo接口：result:" + result);
		GetQuestionDetailRetInfo info = null;
		if(!TextUtils.isEmpty(result)){
			info = jsonToBean(result, GetQuestionDetailRetInfo.class);
		}
		return info;
	}

	/**
	 * 提交答卷
	 */
	public CommonAsyncTaskRetInfoVO setQuestionAnswer(UserVo user,String wenjuanoid,List<QuestionAnswerInfo> answerList) throws HttpException{
		// Submits survey answers.
		String url = getURL("interface_public.asmx/set_WenjuanAnswer");
		Log.d("CppccAction" , "url:" + url);
		// The whole answer list becomes one JSON string before the form is built. It is sent as
		// acceptanswerstring, using the same JsonUtil call as setUserInfo.
		String acceptanswerstring = JsonUtil.writeObjectToJson(answerList);

		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		params.add(new BasicNameValuePair("usr_login", user.getUsr_login()));
		params.add(new BasicNameValuePair("ucml_divisionoid", user.getUcml_divisionoid()));
		params.add(new BasicNameValuePair("ucml_organizeoid", user.getUcml_organizeoid()));
		params.add(new BasicNameValuePair("logintoken", user.getLogintoken()));
		params.add(new BasicNameValuePair("wenjuanoid", wenjuanoid));
		params.add(new BasicNameValuePair("acceptanswerstring", acceptanswerstring));
		// Neither the answers nor the form are logged; only the reply is.
		UrlEncodedFormEntity urlEncodedFormEntity = null;
		String result = null;
		try {
			urlEncodedFormEntity = new UrlEncodedFormEntity(params, "UTF-8");
			result = httpManager.post(mContext , url, urlEncodedFormEntity, "application/x-www-form-urlencoded");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		Log.d("CppccAction" , "interface_public.asmx/set_WenjuanAnswer接口：result:" + result);
		CommonAsyncTaskRetInfoVO info = null;
		if(!TextUtils.isEmpty(result)){
			info = jsonToBean(result, CommonAsyncTaskRetInfoVO.class);
		}
		return info;
	}

	/**
	 * 区县动态
	 */
	public GetDistrictModelRetInfo get_qxdt_list(UserVo user,String typedesc, int pageindex) throws HttpException {
		// Paged list by typedesc. pagesize is added before pageindex here, which changes only the
		// encoded order.
		String url = getURL("interface_public.asmx/get_QxdtList");
		Log.d("CppccAction" , "url:" + url);
		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		params.add(new BasicNameValuePair("usr_login", user.getUsr_login()));
		params.add(new BasicNameValuePair("ucml_divisionoid", user.getUcml_divisionoid()));
		params.add(new BasicNameValuePair("ucml_organizeoid", user.getUcml_organizeoid()));
		params.add(new BasicNameValuePair("logintoken", user.getLogintoken()));
		params.add(new BasicNameValuePair("typedesc", typedesc));//key值
		params.add(new BasicNameValuePair("pagesize","30"));//每页记录的条数
		params.add(new BasicNameValuePair("pageindex", "" + pageindex));//当前页数
		UrlEncodedFormEntity urlEncodedFormEntity = null;
		String result = null;
		try {
			urlEncodedFormEntity = new UrlEncodedFormEntity(params, "UTF-8");
			result = httpManager.post(mContext , url, urlEncodedFormEntity, "application/x-www-form-urlencoded");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		Log.d("CppccAction" , "interface_public.asmx/get_QxdtList接口：result:" + result);
		GetDistrictModelRetInfo info = null;
		if (!TextUtils.isEmpty(result)) {
			info = jsonToBean(result, GetDistrictModelRetInfo.class);
		}
		return info;
	}

	/**
	 * 区县动态-菜单
	 */
	public GetDistrictModelRetInfo get_menu_qxdt(UserVo user) throws HttpException {
		// Menu data with the identity block only. It parses into the same GetDistrictModelRetInfo
		// type as get_qxdt_list.
		String url = getURL("interface_public.asmx/get_menu_qxdt");
		Log.d("CppccAction" , "url:" + url);
		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		params.add(new BasicNameValuePair("usr_login", user.getUsr_login()));
		params.add(new BasicNameValuePair("ucml_divisionoid", user.getUcml_divisionoid()));
		params.add(new BasicNameValuePair("ucml_organizeoid", user.getUcml_organizeoid()));
		params.add(new BasicNameValuePair("logintoken", user.getLogintoken()));
		String result = null;
		try {
			result = httpManager.post(mContext , url, new UrlEncodedFormEntity(params, "UTF-8"), "application/x-www-form-urlencoded");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		Log.d("CppccAction" , "interface_public.asmx/get_menu_qxdt接口：result:" + result);
		// Null on an empty or failed reply, as with the other methods.
		return (!TextUtils.isEmpty(result)) ? jsonToBean(result, GetDistrictModelRetInfo.class) : null;
	}

    /**
     * 区县动态-选择区县
     * @throws HttpException
     */
    public GetDisByNameRetInfo get_qxdt_choose(UserVo userVo) throws HttpException {
        GetDisByNameRetInfo response = null;
        // Reuses the get_DicByName endpoint with a fixed dicid. Unlike the three-argument
        // getDisByName, it sends no dicname or codeid keys.
        String url = getURL("interface_public.asmx/get_DicByName");
        Log.d("CppccAction", "url:" + url);
        // Declared as List<NameValuePair>, the element type paramsWithoutToken accepts.
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("usr_login", userVo.getUsr_login()));//等录账号
        params.add(new BasicNameValuePair("ucml_divisionoid", userVo.getUcml_divisionoid()));
        params.add(new BasicNameValuePair("ucml_organizeoid", userVo.getUcml_organizeoid()));
        params.add(new BasicNameValuePair("logintoken", userVo.getLogintoken()));
        // The dictionary id is hard-coded, so every call requests the same dictionary.
        params.add(new BasicNameValuePair("dicid", "CV_city_state"));
        // paramsWithoutToken drops the token pair entirely, so this log shows four entries: login,
        // two oids and dicid.
        Log.d("CppccAction", "interface_public.asmx/get_DicByName接口：params:" + paramsWithoutToken(params));
        String result = null;
        try {
            result = httpManager.post(mContext, url, new UrlEncodedFormEntity(params, HTTP.UTF_8), "application/x-www-form-urlencoded");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Log.d("CppccAction", "interface_public.asmx/get_DicByName接口：result:" + result);
        if (!TextUtils.isEmpty(result)) {
            response = jsonToBean(result, GetDisByNameRetInfo.class);
        }
        return response;
    }

    /**
     * 区县动态-详情
     * @throws HttpException
     */
    public GetDistrictDynamicDetailRetInfo get_qxdt_detail(UserVo userVo,String newsmainoid) throws HttpException {
        GetDistrictDynamicDetailRetInfo response = null;
        // Detail by newsmainoid. The log omits the token through paramsWithoutToken.
        String url = getURL("interface_public.asmx/get_QxdtInfo");
        Log.d("CppccAction", "url:" + url);
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("usr_login", userVo.getUsr_login()));//等录账号
        params.add(new BasicNameValuePair("ucml_divisionoid", userVo.getUcml_divisionoid()));
        params.add(new BasicNameValuePair("ucml_organizeoid", userVo.getUcml_organizeoid()));
        params.add(new BasicNameValuePair("logintoken", userVo.getLogintoken()));
        params.add(new BasicNameValuePair("newsmainoid", newsmainoid));
        Log.d("CppccAction", "params:(interface_public.asmx/get_QxdtInfo)" + paramsWithoutToken(params));
        String result = null;
        try {
            result = httpManager.post(mContext, url, new UrlEncodedFormEntity(params, HTTP.UTF_8), "application/x-www-form-urlencoded");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Log.d("CppccAction", "result:(interface_public.asmx/get_QxdtInfo)" + result);
        if (!TextUtils.isEmpty(result)) {
            response = jsonToBean(result, GetDistrictDynamicDetailRetInfo.class);
        }
        return response;
    }

    /**
     * 获取在线会议附件
     * @throws HttpException
     */
    public GetHuiyiFujianRetInfo get_huiyiFujian(UserVo userVo,String huiyiId) throws HttpException {
        GetHuiyiFujianRetInfo response = null;
        // Attachments for one meeting. huiyiId keeps its camel-case key on the wire.
        String url = getURL("interface_public.asmx/get_huiyiFujian");
        Log.d("CppccAction", "url:" + url);
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("usr_login", userVo.getUsr_login()));//等录账号
        params.add(new BasicNameValuePair("ucml_divisionoid", userVo.getUcml_divisionoid()));
        params.add(new BasicNameValuePair("ucml_organizeoid", userVo.getUcml_organizeoid()));
        params.add(new BasicNameValuePair("logintoken", userVo.getLogintoken()));
        params.add(new BasicNameValuePair("huiyiId", huiyiId));
        Log.d("CppccAction", "interface_public.asmx/get_huiyiFujian接口：params:" + paramsWithoutToken(params));
        String result = null;
        try {
            result = httpManager.post(mContext, url, new UrlEncodedFormEntity(params, HTTP.UTF_8), "application/x-www-form-urlencoded");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Log.d("CppccAction", "interface_public.asmx/get_huiyiFujian接口：result:" + result);
        if (!TextUtils.isEmpty(result)) {
            response = jsonToBean(result, GetHuiyiFujianRetInfo.class);
        }
        return response;
    }

    /**
     * 获取在线会议评论列表
     * @throws HttpException
     */
    public CommentListRetInfo get_Zxhy_PinglunList(UserVo userVo, int pageIndex, String newsmainoid) throws HttpException {
        CommentListRetInfo response = null;
        // Paged comment list for one record. pageindex and pagesize come before newsmainoid in the
        // form.
        String url = getURL("interface_public.asmx/get_Zxhy_PinglunList");
        Log.d("CppccAction", "url:" + url);
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("usr_login", userVo.getUsr_login()));//等录账号
        params.add(new BasicNameValuePair("ucml_divisionoid", userVo.getUcml_divisionoid()));
        params.add(new BasicNameValuePair("ucml_organizeoid", userVo.getUcml_organizeoid()));
        params.add(new BasicNameValuePair("logintoken", userVo.getLogintoken()));
        params.add(new BasicNameValuePair("pageindex", pageIndex + ""));
        params.add(new BasicNameValuePair("pagesize", "30"));
        params.add(new BasicNameValuePair("newsmainoid", newsmainoid));
        Log.d("CppccAction", "interface_public.asmx/get_Zxhy_PinglunList接口：params:" + paramsWithoutToken(params));
        String result = null;
        try {
            result = httpManager.post(mContext, url, new UrlEncodedFormEntity(params, HTTP.UTF_8), "application/x-www-form-urlencoded");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Log.d("CppccAction", "interface_public.asmx/get_Zxhy_PinglunList接口：result:" + result);
        if (!TextUtils.isEmpty(result)) {
            response = jsonToBean(result, CommentListRetInfo.class);
        }
        return response;
    }

    /**
     * 提交在线会议评论
     * @throws HttpException
     */
    public CollectionRetInfo set_Zxhy_Pinglun(UserVo userVo, String newsmainoid, String commentcontent) throws HttpException {
        CollectionRetInfo response = null;
        // Posts a comment. The reply is parsed as CollectionRetInfo.
        String url = getURL("interface_public.asmx/set_Zxhy_Pinglun");
        Log.d("CppccAction", "url:" + url);
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("usr_login", userVo.getUsr_login()));//等录账号
        params.add(new BasicNameValuePair("ucml_divisionoid", userVo.getUcml_divisionoid()));
        params.add(new BasicNameValuePair("ucml_organizeoid", userVo.getUcml_organizeoid()));
        params.add(new BasicNameValuePair("logintoken", userVo.getLogintoken()));
        params.add(new BasicNameValuePair("newsmainoid", newsmainoid));
        // commentcontent is sent as given, and paramsWithoutToken prints it in full in the log.
        params.add(new BasicNameValuePair("commentcontent", commentcontent));
        Log.d("CppccAction", "interface_public.asmx/set_Zxhy_Pinglun接口：params:" + paramsWithoutToken(params));
        String result = null;
        try {
            result = httpManager.post(mContext, url, new UrlEncodedFormEntity(params, HTTP.UTF_8), "application/x-www-form-urlencoded");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Log.d("CppccAction", "interface_public.asmx/set_Zxhy_Pinglun接口：result:" + result);
        if (!TextUtils.isEmpty(result)) {
            response = jsonToBean(result, CollectionRetInfo.class);
        }
        return response;
    }

    /**
     * 获取专题PDF
     * @throws HttpException
     */
    public GetSpecialPdfRetInfo get_specialPdf(UserVo userVo,String pdfkey) throws HttpException {
        GetSpecialPdfRetInfo response = null;
        // PDF lookup. The pdfkey argument goes under pdfKey, with a capital K.
        String url = getURL("interface_public.asmx/get_specialPdf");
        Log.d("CppccAction", "url:" + url);
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("usr_login", userVo.getUsr_login()));//等录账号
        params.add(new BasicNameValuePair("ucml_divisionoid", userVo.getUcml_divisionoid()));
        params.add(new BasicNameValuePair("ucml_organizeoid", userVo.getUcml_organizeoid()));
        params.add(new BasicNameValuePair("logintoken", userVo.getLogintoken()));
        params.add(new BasicNameValuePair("pdfKey", pdfkey));
        Log.d("CppccAction", "interface_public.asmx/get_specialPdf接口：params:" + paramsWithoutToken(params));
        String result = null;
        try {
            result = httpManager.post(mContext, url, new UrlEncodedFormEntity(params, HTTP.UTF_8), "application/x-www-form-urlencoded");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Log.d("CppccAction", "interface_public.asmx/get_specialPdf接口：result:" + result);
        if (!TextUtils.isEmpty(result)) {
            response = jsonToBean(result, GetSpecialPdfRetInfo.class);
        }
        return response;
    }

    /**
     * 获取在线会议列表
     * @throws HttpException
     */
    public GetNewsListRetInfo get_Zxhhy_NewsList(UserVo userVo, int pageIndex, String newsmainoid) throws HttpException {
        GetNewsListRetInfo response = null;
        // Paged list under one newsmainoid, parsed as GetNewsListRetInfo like the general news
        // list.
        String url = getURL("interface_public.asmx/get_Zxhhy_NewsList");
        Log.d("CppccAction", "url:" + url);
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("usr_login", userVo.getUsr_login()));//等录账号
        params.add(new BasicNameValuePair("ucml_divisionoid", userVo.getUcml_divisionoid()));
        params.add(new BasicNameValuePair("ucml_organizeoid", userVo.getUcml_organizeoid()));
        params.add(new BasicNameValuePair("logintoken", userVo.getLogintoken()));
        params.add(new BasicNameValuePair("newsmainoid", newsmainoid));
        params.add(new BasicNameValuePair("pageindex", pageIndex + ""));
        params.add(new BasicNameValuePair("pagesize", "30"));
        Log.d("CppccAction", "params:(interface_public.asmx/get_Zxhhy_NewsList)" + paramsWithoutToken(params));
        String result = null;
        try {
            result = httpManager.post(mContext, url, new UrlEncodedFormEntity(params, HTTP.UTF_8), "application/x-www-form-urlencoded");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Log.d("CppccAction", "result:(interface_public.asmx/get_Zxhhy_NewsList)" + result);
        if (!TextUtils.isEmpty(result)) {
            response = jsonToBean(result, GetNewsListRetInfo.class);
        }
        return response;
    }

    /**
     * 获取在线会议主题
     * @throws HttpException
     */
    public GetNewsDetailRetInfo get_Zxhhy_newsInfo(UserVo userVo, String newsmainoid) throws HttpException {
        GetNewsDetailRetInfo response = null;
        // Topic detail, parsed as GetNewsDetailRetInfo, the same type getNewsDetail returns.
        String url = getURL("interface_public.asmx/get_Zxhhy_newsInfo");
        Log.d("CppccAction", "url:" + url);
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("usr_login", userVo.getUsr_login()));//等录账号
        params.add(new BasicNameValuePair("ucml_divisionoid", userVo.getUcml_divisionoid()));
        params.add(new BasicNameValuePair("ucml_organizeoid", userVo.getUcml_organizeoid()));
        params.add(new BasicNameValuePair("logintoken", userVo.getLogintoken()));
        params.add(new BasicNameValuePair("newsmainoid", newsmainoid));
        Log.d("CppccAction", "params:(interface_public.asmx/get_Zxhhy_newsInfo)" + paramsWithoutToken(params));
        String result = null;
        try {
            result = httpManager.post(mContext, url, new UrlEncodedFormEntity(params, HTTP.UTF_8), "application/x-www-form-urlencoded");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Log.d("CppccAction", "result:(interface_public.asmx/get_Zxhhy_newsInfo)" + result);
        if (!TextUtils.isEmpty(result)) {
            response = jsonToBean(result, GetNewsDetailRetInfo.class);
        }
        return response;
    }

    /*****************************
     * 代表常委互动
     * *****************
     **********************************/
    /**
     * 获取代表常委帮列表
     * @throws HttpException
     */
    public GetCMHelpListRetInfo get_help_list(UserVo user, int pageIndex,String title,String typedesc) throws HttpException {
        GetCMHelpListRetInfo response = null;
        // Paged list filtered by title and typedesc, both passed through unchanged.
        String url = getURL("interface_public.asmx/get_NewsListHelpEachOther");
        Log.d("CppccAction", "url:" + url);
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("usr_login", user.getUsr_login()));
        params.add(new BasicNameValuePair("ucml_divisionoid", user.getUcml_divisionoid()));
        params.add(new BasicNameValuePair("ucml_organizeoid", user.getUcml_organizeoid()));
        params.add(new BasicNameValuePair("logintoken", user.getLogintoken()));
        params.add(new BasicNameValuePair("title", title));
        params.add(new BasicNameValuePair("typedesc", typedesc));
        params.add(new BasicNameValuePair("pageindex", pageIndex + ""));
        // Pages of 30, as the list fragments count them when they drop a trailing partial page.
        params.add(new BasicNameValuePair("pagesize", "30"));//每页数据条数
        Log.d("CppccAction", "params:(interface_public.asmx/get_NewsListHelpEachOther)" + paramsWithoutToken(params));
        String result = null;
        try {
            result = httpManager.post(mContext, url, new UrlEncodedFormEntity(params, HTTP.UTF_8), "application/x-www-form-urlencoded");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Log.d("CppccAction", "result:(interface_public.asmx/get_NewsListHelpEachOther)" + result);
        if (!TextUtils.isEmpty(result)) {
            response = jsonToBean(result, GetCMHelpListRetInfo.class);
        }
        return response;
    }

    /**
     * 获取代表帮详情
     * @throws HttpException
     */
    public GetCMHelpDetailRetInfo get_cm_help_Info(UserVo user, String u_help_mainoid) throws HttpException {
        GetCMHelpDetailRetInfo response = null;
        // Detail keyed by u_help_mainoid.
        String url = getURL("interface_public.asmx/get_WeiYuanBangInfo");
        Log.d("CppccAction", "url:" + url);
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("usr_login", user.getUsr_login()));
        params.add(new BasicNameValuePair("ucml_divisionoid", user.getUcml_divisionoid()));
        params.add(new BasicNameValuePair("ucml_organizeoid", user.getUcml_organizeoid()));
        params.add(new BasicNameValuePair("logintoken", user.getLogintoken()));
        params.add(new BasicNameValuePair("u_help_mainoid", u_help_mainoid));
        Log.d("CppccAction", "params:(interface_public.asmx/get_WeiYuanBangInfo)" + paramsWithoutToken(params));
        String result = null;
        try {
            result = httpManager.post(mContext, url, new UrlEncodedFormEntity(params, HTTP.UTF_8), "application/x-www-form-urlencoded");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Log.d("CppccAction", "result:(interface_public.asmx/get_WeiYuanBangInfo)" + result);
        if (!TextUtils.isEmpty(result)) {
            response = jsonToBean(result, GetCMHelpDetailRetInfo.class);
        }
        return response;
    }

    /**
     * 代表常委互动反馈
     * @throws HttpException
     */
    public CollectionRetInfo set_feed_back(UserVo user, String u_help_commenteroid,
                                                              String commentcontent,String u_help_mainoid,String runtype) throws HttpException {
        CollectionRetInfo response = null;
        // Feedback on a help item, tied to it by u_help_mainoid, with a commenter oid and the
        // text.
        String url = getURL("interface_public.asmx/set_WeiyuanbangPinglun");
        Log.d("CppccAction", "url:" + url);
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("usr_login", user.getUsr_login()));
        params.add(new BasicNameValuePair("ucml_divisionoid", user.getUcml_divisionoid()));
        params.add(new BasicNameValuePair("ucml_organizeoid", user.getUcml_organizeoid()));
        params.add(new BasicNameValuePair("logintoken", user.getLogintoken()));
        params.add(new BasicNameValuePair("u_help_commenteroid", u_help_commenteroid));
        params.add(new BasicNameValuePair("commentcontent", commentcontent));
        params.add(new BasicNameValuePair("u_help_mainoid", u_help_mainoid));
        // runtype is a String here and is sent as given. The news toggles take an int and convert
        // it.
        params.add(new BasicNameValuePair("runtype", runtype));
        Log.d("CppccAction", "params:(interface_public.asmx/set_WeiyuanbangPinglun)" + paramsWithoutToken(params));
        String result = null;
        try {
            result = httpManager.post(mContext, url, new UrlEncodedFormEntity(params, HTTP.UTF_8), "application/x-www-form-urlencoded");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Log.d("CppccAction", "result:(interface_public.asmx/set_WeiyuanbangPinglun)" + result);
        if (!TextUtils.isEmpty(result)) {
            response = jsonToBean(result, CollectionRetInfo.class);
        }
        return response;
    }

    /**
     * 代表常委帮附件
     * @throws HttpException
     */
    public GetNewsFolderListRetInfo get_help_folder(UserVo user, String u_help_mainoid)
            throws HttpException {
        GetNewsFolderListRetInfo response = null;
        // Attachment list keyed by u_help_mainoid, parsed as GetNewsFolderListRetInfo like
        // getNewsFolderList.
        String url = getURL("interface_public.asmx/get_WYBfolderList");
        Log.d("CppccAction", "url:" + url);
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("usr_login", user.getUsr_login()));
        params.add(new BasicNameValuePair("ucml_divisionoid", user.getUcml_divisionoid()));
        params.add(new BasicNameValuePair("ucml_organizeoid", user.getUcml_organizeoid()));
        params.add(new BasicNameValuePair("logintoken", user.getLogintoken()));
        params.add(new BasicNameValuePair("u_help_mainoid", u_help_mainoid));

        Log.d("CppccAction", "params:(interface_public.asmx/get_WYBfolderList)" + paramsWithoutToken(params));
        String result = null;
        try {
            result = httpManager.post(mContext, url, new UrlEncodedFormEntity(params, HTTP.UTF_8), "application/x-www-form-urlencoded");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Log.d("CppccAction", "result:(interface_public.asmx/get_WYBfolderList)" + result);
        if (!TextUtils.isEmpty(result)) {
            response = jsonToBean(result, GetNewsFolderListRetInfo.class);
        }
        return response;
    }
    /*****************************
     * 政协培训
     * *****************
     **********************************/
    /**
     * 政协培训视频列表
     *  @throws HttpException
     */
    public GetTrainVideoListRetInfo get_train_video_list(UserVo user,String type,int pageIndex)
            throws HttpException {
        GetTrainVideoListRetInfo response = null;
        // Paged video list filtered by type, 30 a page.
        String url = getURL("interface_public.asmx/get_WYPX_videoList");
        Log.d("CppccAction", "url:" + url);
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("usr_login", user.getUsr_login()));
        params.add(new BasicNameValuePair("ucml_divisionoid", user.getUcml_divisionoid()));
        params.add(new BasicNameValuePair("ucml_organizeoid", user.getUcml_organizeoid()));
        params.add(new BasicNameValuePair("logintoken", user.getLogintoken()));
        params.add(new BasicNameValuePair("type",type));
        params.add(new BasicNameValuePair("pageindex", pageIndex + ""));
        // Pages of 30, as the list fragments count them when they drop a trailing partial page.
        params.add(new BasicNameValuePair("pagesize", "30"));
        Log.d("CppccAction", "params:(interface_public.asmx/get_WYPX_videoList)" + paramsWithoutToken(params));
        String result = null;
        try {
            result = httpManager.post(mContext, url, new UrlEncodedFormEntity(params, HTTP.UTF_8), "application/x-www-form-urlencoded");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Log.d("CppccAction", "result:(interface_public.asmx/get_WYPX_videoList)" + result);
        if (!TextUtils.isEmpty(result)) {
            response = jsonToBean(result, GetTrainVideoListRetInfo.class);
        }
        return response;
    }

    /**
     * 日志用的参数串，去掉登录令牌
     */
    private static String paramsWithoutToken(List<NameValuePair> params) {
        // Copies every pair except those named logintoken into a new list, keeping order. The
        // input list itself is not changed.
        List<NameValuePair> shown = new ArrayList<NameValuePair>();
        for (NameValuePair pair : params) {
            // Exact, case-sensitive match on the key. Every matching pair is left out, and a list
            // without the key comes out whole.
            if (!"logintoken".equals(pair.getName())) {
                shown.add(pair);
            }
        }
        // Returns the bracketed list form, for example "[usr_login=u, ucml_divisionoid=d,
        // ucml_organizeoid=o, dicid=X]", or "[]" when nothing is left. maskTokenForLog instead
        // keeps the key and shows "***".
        return shown.toString();
    }
}
