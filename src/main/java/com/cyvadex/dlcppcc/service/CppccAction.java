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

/**
 * 业务逻辑接口管理类
 */
public class CppccAction extends BaseAction {
	/**
	 * Every request body is a UrlEncodedFormEntity, so this header has to stay form-urlencoded to
	 * match what is actually sent.
	 */
	private final String CONTENT_TYPE = "application/x-www-form-urlencoded";
	private final String ENCODING = "utf-8";
	private final String TAG = "CppccAction";

	/**
	 * The context is handed to BaseAction, and every post below passes mContext on to httpManager.
	 */
	public CppccAction(Context context) {
		super(context);
	}

	/**
	 * 登录
	 * 
	 * @param loginInfo 登录信息
	 */
	public LoginRetInfo getLogin(LoginInfo loginInfo) throws HttpException {
		// Login sends the credentials plus device model, system version and app version. It sends
		// none of the session fields that later calls use.
		String url = getURL("interface_login.asmx/checkLogin");
		Log.d(TAG, "url:" + url);

		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		params.add(new BasicNameValuePair("usr_login",  loginInfo.getUsr_login()));
		params.add(new BasicNameValuePair("password",  loginInfo.getPassword()));
		params.add(new BasicNameValuePair("phonemodel",  loginInfo.getPhonemodel()));
		params.add(new BasicNameValuePair("systemversion",  loginInfo.getSystemversion()));
		params.add(new BasicNameValuePair("appVersion",  loginInfo.getAppVersion()));
		// Only usr_login is logged here, so the password stays out of logcat.
		Log.d(TAG, "params:(interface_login.asmx/checkLogin)usr_login=" + loginInfo.getUsr_login());
		String result = null;
		// If UTF-8 were unsupported, the exception is only printed and result stays null, so the
		// method returns null instead of throwing. An HttpException from the post itself still
		// reaches the caller.
		try {
			result = httpManager.post(mContext, url,
					new UrlEncodedFormEntity(params, "UTF-8"), CONTENT_TYPE);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		Log.d(TAG, "result:(interface_login.asmx/checkLogin)" + result);
		// An empty or null response gives null rather than a parsed object, so callers must
		// null-check what every method of this class returns.
		return (!TextUtils.isEmpty(result)) ? jsonToBean(result,
				LoginRetInfo.class) : null;
	}

	public CommonAsyncTaskRetInfoVO setPushId(UserVo userVo, String pushId)
			throws HttpException {
		// The session is identified by usr_login, ucml_divisionoid, ucml_organizeoid and
		// logintoken, all taken from userVo. The same four fields lead every call below that takes
		// a UserVo.
		String url = getURL("interface_public.asmx/set_PushID");
		Log.d(TAG, "url:" + url);

		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		params.add(new BasicNameValuePair("usr_login",  userVo.getUsr_login()));
		params.add(new BasicNameValuePair("ucml_divisionoid",  userVo.getUcml_divisionoid()));
		params.add(new BasicNameValuePair("ucml_organizeoid",  userVo.getUcml_organizeoid()));
		params.add(new BasicNameValuePair("logintoken",  userVo.getLogintoken()));
		params.add(new BasicNameValuePair("pushid",  pushId));
		Log.d(TAG, "interface_public.asmx/set_PushID接口："+"params:" + params.toString());
		String result = null;
		try {
			result = httpManager.post(mContext, url,
					new UrlEncodedFormEntity(params, "UTF-8"), CONTENT_TYPE);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		Log.d(TAG, "interface_public.asmx/set_PushID接口："+"result:" + result);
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
		// This overload always sends an empty dicname and selects entries by dicid and codeid.
		String url = getURL("interface_public.asmx/get_DicByName");
		Log.d(TAG, "url:" + url);

		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		params.add(new BasicNameValuePair("usr_login",  userVo.getUsr_login()));
		params.add(new BasicNameValuePair("ucml_divisionoid",  userVo.getUcml_divisionoid()));
		params.add(new BasicNameValuePair("ucml_organizeoid",  userVo.getUcml_organizeoid()));
		params.add(new BasicNameValuePair("logintoken",  userVo.getLogintoken()));
		params.add(new BasicNameValuePair("dicname",  ""));
		params.add(new BasicNameValuePair("dicid",  dicid));
		params.add(new BasicNameValuePair("codeid",  codeid));
		Log.d(TAG, "params:(interface_public.asmx/get_DicByName)" + params.toString());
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
		// requestAPI is passed to getURL unchanged, so the caller chooses the endpoint. It is also
		// the label used in this method's log lines.
		String url = getURL(requestAPI);
		Log.d(TAG, "url:" + url);

		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		params.add(new BasicNameValuePair("usr_login",  userVo.getUsr_login()));
		params.add(new BasicNameValuePair("ucml_divisionoid",  userVo.getUcml_divisionoid()));
		params.add(new BasicNameValuePair("ucml_organizeoid",  userVo.getUcml_organizeoid()));
		params.add(new BasicNameValuePair("logintoken",  userVo.getLogintoken()));
		// This overload sends dic_from in place of dicname, dicid and codeid.
		params.add(new BasicNameValuePair("dic_from", dicFrom));
		Log.d(TAG, "params:("+requestAPI+")" + params.toString());
		String result = null;
		try {
			result = httpManager.post(mContext, url,
					new UrlEncodedFormEntity(params, "UTF-8"), CONTENT_TYPE);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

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
		// The phone-code calls send only phone-related fields and no session fields. Any caller
		// can use them before logging in.
		String url = getURL("interface_login.asmx/set_PassowrdSend");
		Log.d(TAG, "url:" + url);

		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		params.add(new BasicNameValuePair("phonecode",  phoneCode));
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
		String url = getURL("interface_login.asmx/set_PassowrdRefer");
		Log.d(TAG, "url:" + url);

		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		params.add(new BasicNameValuePair("phonecode",  phoneCode));
		// The check code is sent together with the phone number and nothing else.
		params.add(new BasicNameValuePair("checkcode",  checkCode));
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
		String url = getURL("interface_login.asmx/set_PassowrdReset");
		Log.d(TAG, "url:" + url);

		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		params.add(new BasicNameValuePair("phonecode",  phoneCode));
		params.add(new BasicNameValuePair("passwordnew",  passwordnew));
		// Only phonecode is logged, so the new password stays out of the log.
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
		String url = getURL("interface_login.asmx/set_PassowrdEdit");
		Log.d(TAG, "url:" + url);

		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		params.add(new BasicNameValuePair("usr_login",  userVo.getUsr_login()));
		params.add(new BasicNameValuePair("ucml_divisionoid",  userVo.getUcml_divisionoid()));
		params.add(new BasicNameValuePair("ucml_organizeoid",  userVo.getUcml_organizeoid()));
		params.add(new BasicNameValuePair("logintoken",  userVo.getLogintoken()));
		params.add(new BasicNameValuePair("passwordold",  passwordold));
		params.add(new BasicNameValuePair("passwordnew",  passwordnew));
		// Only usr_login is logged, so neither the old nor the new password reaches the log.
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
		String url = getURL("interface_public.asmx/get_newsLunbo");
		Log.d(TAG, "url:" + url);

		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		params.add(new BasicNameValuePair("usr_login",  userVo.getUsr_login()));
		params.add(new BasicNameValuePair("ucml_divisionoid",  userVo.getUcml_divisionoid()));
		params.add(new BasicNameValuePair("ucml_organizeoid",  userVo.getUcml_organizeoid()));
		params.add(new BasicNameValuePair("logintoken",  userVo.getLogintoken()));
		Log.d(TAG, "params:(interface_public.asmx/get_newsLunbo)" + params.toString());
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
		String url;
		// Usertype "1" selects the interface_user endpoint and any other value selects
		// interface_master. equals is called on the usertype itself, so a null usertype throws
		// NullPointerException before any request is made.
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
		Log.d(TAG, "params:(interface_user.asmx/get_HomepageM4)" + params.toString());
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
		String url = getURL("interface_public.asmx/get_userPower");
		Log.d(TAG, "url:" + url);

		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		params.add(new BasicNameValuePair("usr_login",  userVo.getUsr_login()));
		params.add(new BasicNameValuePair("ucml_divisionoid",  userVo.getUcml_divisionoid()));
		params.add(new BasicNameValuePair("ucml_organizeoid",  userVo.getUcml_organizeoid()));
		params.add(new BasicNameValuePair("logintoken",  userVo.getLogintoken()));
		params.add(new BasicNameValuePair("timelog",  timelog));
		params.add(new BasicNameValuePair("appedtion",  appedtion));
		Log.d(TAG, "params:(interface_public.asmx/get_userPower)" + params.toString());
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
		String url = getURL("interface_public.asmx/set_huodongQiandao");
		Log.d(TAG, "url:" + url);
		
		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		params.add(new BasicNameValuePair("usr_login", userVo.getUsr_login()));
		params.add(new BasicNameValuePair("ucml_divisionoid", userVo.getUcml_divisionoid()));
		params.add(new BasicNameValuePair("ucml_organizeoid", userVo.getUcml_organizeoid()));
		params.add(new BasicNameValuePair("logintoken", userVo.getLogintoken()));
		// The activity and the user being signed in are separate parameters. ucml_useroid here
		// comes from the caller, not from userVo.
		params.add(new BasicNameValuePair("u_activity_mainoid", u_activity_mainoid));
		params.add(new BasicNameValuePair("ucml_useroid", ucml_useroid));
		Log.d(TAG, "params:(interface_public.asmx/set_huodongQiandao)" + params.toString());
		String result = null;
		try {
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
		String url = getURL("interface_login.asmx/get_AppEdition");
		Log.d(TAG, "url:" + url);

		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		// No parameters are added, so the post carries an empty form body and the log shows an
		// empty list.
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
		String url = getURL("interface_master.asmx/insert_HuodongInfo");
		Log.d(TAG, "url:" + url);

		// Attendee ids are comma-joined in the order of datas. For example, ids 12, 15 and 20 give
		// "12,15,20". An empty list gives "", and a null list throws NullPointerException in the
		// loop.
		String attendeList = "";
		for(GetRddbListRetInfo.RddbListItem curItem : datas){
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
		// u_activity_mainoid, memo and report are always sent empty from this method. Only the
		// other activity fields and the attendee list come from the caller.
		params.add(new BasicNameValuePair("u_activity_mainoid",  ""));
		params.add(new BasicNameValuePair("title", title));
		params.add(new BasicNameValuePair("addr",  addr));
		params.add(new BasicNameValuePair("starttime",  starttime));
		params.add(new BasicNameValuePair("endtime",  endtime));
		params.add(new BasicNameValuePair("orgdept",  orgdept));
		params.add(new BasicNameValuePair("typedesc",  typedesc));
		params.add(new BasicNameValuePair("content",  contentTxt));
		params.add(new BasicNameValuePair("memo",  ""));
		params.add(new BasicNameValuePair("report",  ""));
		params.add(new BasicNameValuePair("attendelist",  attendeList));
		Log.d(TAG, "params:(interface_master.asmx/insert_HuodongInfo)" + params.toString());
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
}
