package com.cyvadex.dlcppcc.service;

import android.text.TextUtils;
import android.util.Log;

import cn.rongcloud.im.server.BaseAction;
import cn.rongcloud.im.server.network.http.HttpException;
import com.cyvadex.common.library.vo.vo.UserVo;
import com.cyvadex.common.library.webapi.base.CommonAsyncTaskRetInfoVO;
import com.cyvadex.common.library.webapi.vo.response.GetOrgListRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetOrgListZHRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetPersonalResumptionDetailRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetPersonalResumptionRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetRankListRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetRddbCommitteeListDBXXRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetRddbInfoRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetRddbListDBXXRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetRddbListRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetSignNoListRetInfo;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.message.BasicNameValuePair;

/**
 * Wraps the web service calls for this module. Every method posts a UTF-8, URL-encoded form whose
 * first four fields are login, division id, organize id and login token, then maps the JSON reply
 * onto a response class. Callers need a UserVo with these fields set.
 */
public class CppccAction extends BaseAction {

	/**
	 * 获取履职管理列表
	 */
	public GetPersonalResumptionRetInfo getResumptionManagerList(UserVo userVo,
			int pageindex, String typedesc, String childtypedesc,
			String dicFrome, String title) throws HttpException {
		// Fetches one page of the resumption list. typedesc, childtypedesc, dicFrome and title are
		// posted unchanged under dic_from, childtypedesc, typedesc and title.
		String url = getURL("interface_master.asmx/get_LvzhiList_1_2_0");
		Log.d("CppccAction", "url:" + url);
		// UrlEncodedFormEntity encodes the fields in the order they are added to this list.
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
		// condition, starttime and endtime are always posted as empty strings; this method takes
		// no arguments for them.
		params.add(new BasicNameValuePair("condition", ""));
		params.add(new BasicNameValuePair("starttime", ""));
		params.add(new BasicNameValuePair("endtime", ""));
		// pageindex is sent as decimal text, so 3 becomes "3". Page size is fixed at 30 in every
		// paged call in this class.
		params.add(new BasicNameValuePair("pageindex", "" + pageindex));
		params.add(new BasicNameValuePair("pagesize", "30"));
		Log.d("CppccAction", "params:(interface_master.asmx/get_LvzhiList_1_2_0)"
				+ params.toString());
		String result = null;
		// Only UnsupportedEncodingException is caught here. It leaves result null, so the method
		// returns null. UTF-8 is a charset every Java platform must support, so this branch is not
		// expected to run. HttpException from the post is not caught and reaches the caller.
		try {
			result = httpManager.post(mContext, url, new UrlEncodedFormEntity(
					params, "UTF-8"), "application/x-www-form-urlencoded");
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		Log.d("CppccAction", "result:(interface_master.asmx/get_LvzhiList_1_2_0)"
				+ result);
		// A null or empty body yields null instead of a parsed object, so callers must check for
		// null before reading fields. Any non-empty body goes to jsonToBean as it is.
		return !TextUtils.isEmpty(result) ? jsonToBean(result,
				GetPersonalResumptionRetInfo.class) : null;
	}

	/**
	 * 获取人员履职详情
	 */
	public GetPersonalResumptionDetailRetInfo getPersonalResumptionDetail(
			UserVo userVo, String ucml_contactoid) throws HttpException {
		String url = getURL("interface_public.asmx/get_LvzhiInfo");
		Log.d("CppccAction", "url:" + url);
		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();// 创建一个list来装载post的key-value对。
		params.add(new BasicNameValuePair("usr_login", userVo.getUsr_login()));
		params.add(new BasicNameValuePair("ucml_divisionoid", userVo
				.getUcml_divisionoid()));
		params.add(new BasicNameValuePair("ucml_organizeoid", userVo
				.getUcml_organizeoid()));
		params.add(new BasicNameValuePair("logintoken", userVo.getLogintoken()));
		// The ucml_contactoid argument is posted under the key u_res_mainoid, so callers must pass
		// the record id the server expects for that key.
		params.add(new BasicNameValuePair("u_res_mainoid", ucml_contactoid));
		Log.d("CppccAction", "params:(interface_public.asmx/get_LvzhiInfo)"
				+ params.toString());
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
		// Submits an audit result for one record. u_res_mainoid, changetypedwsc and aborreason are
		// posted as given.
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
		// The int condition is posted as decimal text, so 1 becomes "1".
		params.add(new BasicNameValuePair("condition", "" + condition));
		params.add(new BasicNameValuePair("changetypedwsc", changetypedwsc));
		params.add(new BasicNameValuePair("aborreason", aborreason));
		Log.d("CppccAction", "params:(interface_master.asmx/set_LvzhiAudit_1_1_0)"
				+ params.toString());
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
		// Both branches below overwrite this, so the empty string is never used as a URL.
		String url = "";
		// The endpoint depends on the user type. Only the exact string "1" selects interface_user;
		// any other value selects interface_master. getUsertype() must not return null here,
		// because equals is called on it directly.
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
		// This call is paged like the list calls, with the same fixed page size of 30.
		params.add(new BasicNameValuePair("pageindex", "" + pageindex));
		params.add(new BasicNameValuePair("pagesize", "30"));
		Log.d("CppccAction", "interface_user.asmx/get_lvzhipaiming接口：params:"
				+ params.toString());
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
		// Sends the four user fields plus source. getOrgListZH sends the same form and differs
		// only in endpoint and response class.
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
				+ params.toString());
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
		// Same form as getOrgList; only the endpoint and the response class differ.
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
				+ params.toString());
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
		// This call sends no paging or filter fields.
		String url = getURL("interface_master.asmx/get_RddbList");
		Log.d("CppccAction", "url:" + url);
		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();// 创建一个list来装载post的key-value对。
		params.add(new BasicNameValuePair("usr_login", userVo.getUsr_login()));
		// ucml_divisionoid is taken from the selected org item's organize id, not from userVo, so
		// the list is scoped to the unit the caller picked. ucml_organizeoid still comes from the
		// logged-in user.
		params.add(new BasicNameValuePair("ucml_divisionoid", mCurrItem_ddw
				.getUcml_organizeoid()));
		params.add(new BasicNameValuePair("ucml_organizeoid", userVo
				.getUcml_organizeoid()));
		params.add(new BasicNameValuePair("logintoken", userVo.getLogintoken()));
		Log.d("CppccAction", "params:(interface_master.asmx/get_RddbList)"
				+ params.toString());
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
		// Paged search variant of the address-book list. The name argument is posted under the key
		// nameorphone, together with orgtype.
		String url = getURL("interface_master.asmx/get_RddbListDBXXbynameorphone");
		Log.d("CppccAction", "url:" + url);
		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();// 创建一个list来装载post的key-value对。
		params.add(new BasicNameValuePair("usr_login", target.getUsr_login()));
		params.add(new BasicNameValuePair("ucml_divisionoid", target
				.getUcml_divisionoid()));
		params.add(new BasicNameValuePair("ucml_organizeoid", target
				.getUcml_organizeoid()));
		params.add(new BasicNameValuePair("logintoken", target.getLogintoken()));
		params.add(new BasicNameValuePair("nameorphone", name));
		params.add(new BasicNameValuePair("orgtype", orgtype));
		params.add(new BasicNameValuePair("pageindex", "" + pageindex));
		params.add(new BasicNameValuePair("pagesize", "30"));
		Log.d("CppccAction", "params:(interface_master.asmx/get_RddbListDBXXbynameorphone)"
				+ params.toString());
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
		// Paged address-book list filtered by acceptOrgId and runtype, which are posted under the
		// lowercase keys acceptorgid and runtype.
		String url = getURL("interface_master.asmx/get_RddbListDBXX");
		Log.d("CppccAction", "url:" + url);
		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();// 创建一个list来装载post的key-value对。
		params.add(new BasicNameValuePair("usr_login", target.getUsr_login()));
		params.add(new BasicNameValuePair("ucml_divisionoid", target
				.getUcml_divisionoid()));
		params.add(new BasicNameValuePair("ucml_organizeoid", target
				.getUcml_organizeoid()));
		params.add(new BasicNameValuePair("logintoken", target.getLogintoken()));
		params.add(new BasicNameValuePair(
				"acceptorgid", acceptOrgId));
		params.add(new BasicNameValuePair("runtype", runtype));
		params.add(new BasicNameValuePair("pageindex", "" + pageindex));
		params.add(new BasicNameValuePair("pagesize", "30"));
		Log.d("CppccAction", "params:(interface_master.asmx/get_RddbListDBXX)"
				+ params.toString());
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
		// Unlike the other address-book calls, this one sends only the four user fields, with no
		// paging or filter.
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
				+ params.toString());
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
		// The contact id is posted under its own name here, ucml_contactoid, unlike
		// getPersonalResumptionDetail.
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
				+ params.toString());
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
		// Fetches one page of sign-in status for a single activity.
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
		// The type argument is posted under the key qingdaotype as decimal text.
		params.add(new BasicNameValuePair("qingdaotype", "" + type));
		params.add(new BasicNameValuePair("pageindex", "" + pageindex));
		params.add(new BasicNameValuePair("pagesize", "30"));
		Log.d("CppccAction", "params:(interface_master.asmx/get_RddbListQDQK)"
				+ params.toString());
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

}
