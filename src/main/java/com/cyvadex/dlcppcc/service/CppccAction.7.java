package com.cyvadex.dlcppcc.service;
import android.text.TextUtils;
import android.util.Log;

import cn.rongcloud.im.server.BaseAction;
import cn.rongcloud.im.server.network.http.HttpException;

import com.cyvadex.common.library.util.JsonUtil;
import com.cyvadex.common.library.vo.vo.UserVo;
import com.cyvadex.common.library.webapi.base.CommonAsyncTaskRetInfoVO;
import com.cyvadex.common.library.webapi.vo.request.QuestionAnswerInfo;
import com.cyvadex.common.library.webapi.vo.response.GetDistrictModelRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetHuodongListRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetNoticeListRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetOnlineFolderListRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetProposalAllListRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetProposalCodeListRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetProposalDetailInfoRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetProposalDetailListRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetProposalListRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetQuestionDetailRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetYypxListARetInfo;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.message.BasicNameValuePair;

/**
 * HTTP service methods that build form parameters, post them and parse the
 * JSON reply into response beans.
 */
public class CppccAction extends BaseAction {

	/**
	 * 附件列表
	 */
	public GetOnlineFolderListRetInfo get_XxydFujianList(UserVo user,String mainoid,int pageindex) throws HttpException{
		// The user must not be null, because every getter call on it would throw a
		// NullPointerException. The method returns null whenever the reply is empty, so callers
		// must check for null before reading the bean.
		String url = getURL("interface_public.asmx/get_XxydFujianList");
		Log.d("CppccAction" , "url:" + url);
		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		params.add(new BasicNameValuePair("usr_login", user.getUsr_login()));
		params.add(new BasicNameValuePair("ucml_divisionoid", user.getUcml_divisionoid()));
		params.add(new BasicNameValuePair("ucml_organizeoid", user.getUcml_organizeoid()));
		params.add(new BasicNameValuePair("logintoken", user.getLogintoken()));
		params.add(new BasicNameValuePair("mainoid", mainoid));
		// The int is sent as decimal text. For example, pageindex 3 becomes "3". No range check is
		// made here, so zero or negative values go out unchanged.
		params.add(new BasicNameValuePair("pageindex", "" + pageindex));
		// The page size is fixed at 30 whatever the caller wants. The other paged methods in this
		// class hard-code their own "30", so changing it here leaves them unchanged.
		params.add(new BasicNameValuePair("pagesize", "30"));//每页记录的条数
		UrlEncodedFormEntity urlEncodedFormEntity = null;
		String result = null;
		try {
			// Every Java platform must support UTF-8, so this catch should not fire in practice.
			// If it ever did, result would stay null and the method would return null instead of
			// throwing.
			urlEncodedFormEntity = new UrlEncodedFormEntity(params, "UTF-8");
			// Only the encoding exception is caught. An HttpException from the post propagates to
			// the caller unchanged.
			result = httpManager.post(mContext , url, urlEncodedFormEntity, "application/x-www-form-urlencoded");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		Log.d("CppccAction" , "interface_public.asmx/get_XxydFujianList接口：result:" + result);
		GetOnlineFolderListRetInfo info = null;
		// isEmpty is true for both null and "", so a missing or blank reply skips parsing and
		// leaves info null.
		if(!TextUtils.isEmpty(result)){
			info = jsonToBean(result, GetOnlineFolderListRetInfo.class);
		}
		return info;
	}

	/**
	 * 拉用户进群组
	 */
	public CommonAsyncTaskRetInfoVO rcd_group_pullingroup(UserVo user,String groupid) throws HttpException{
		// This call sends no login token fields. It identifies the user only by the rongyun id.
		String url = getURL("interface_rcd.asmx/rcd_group_pullingroup");
		Log.d("CppccAction" , "url:" + url);
		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		// Only the given user's id is sent, so this list field carries a single entry.
		params.add(new BasicNameValuePair("usernamelist", user.getRongyunid()));
		params.add(new BasicNameValuePair("groupid", groupid));
		// This is the same charset name that the form entity below is encoded with.
		params.add(new BasicNameValuePair("thecharset", "UTF-8"));
		params.add(new BasicNameValuePair("tokenstring", ""));
		UrlEncodedFormEntity urlEncodedFormEntity = null;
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
		// This list takes no paging or filter fields, only the four login fields.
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
		String url = getURL("interface_public.asmx/get_YypxListB");
		Log.d("CppccAction" , "url:" + url);
		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		params.add(new BasicNameValuePair("usr_login", user.getUsr_login()));
		params.add(new BasicNameValuePair("ucml_divisionoid", user.getUcml_divisionoid()));
		params.add(new BasicNameValuePair("ucml_organizeoid", user.getUcml_organizeoid()));
		params.add(new BasicNameValuePair("logintoken", user.getLogintoken()));
		// thedate is forwarded as given, with no format check made here.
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
		String url = getURL("interface_public.asmx/get_NewsList_tztb");
		Log.d("CppccAction" , "url:" + url);
		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		params.add(new BasicNameValuePair("usr_login", user.getUsr_login()));
		params.add(new BasicNameValuePair("ucml_divisionoid", user.getUcml_divisionoid()));
		params.add(new BasicNameValuePair("ucml_organizeoid", user.getUcml_organizeoid()));
		params.add(new BasicNameValuePair("logintoken", user.getLogintoken()));
		params.add(new BasicNameValuePair("pageindex", "" + pageindex));
		params.add(new BasicNameValuePair("pagesize", "30"));//每页记录的条数
		// The caller's category travels in the form field named "type".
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
		// The method name differs from the endpoint name, get_firstPageInfo. The user is
		// identified by ucml_useroid, sent under the name user_guid.
		String url = getURL("interface_TiAn.asmx/get_firstPageInfo");
		Log.d("CppccAction" , "url:" + url);
		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		params.add(new BasicNameValuePair("logintoken", user.getLogintoken()));
		params.add(new BasicNameValuePair("user_guid", user.getUcml_useroid()));
		params.add(new BasicNameValuePair("thecharsetTT", "UTF"));
		UrlEncodedFormEntity urlEncodedFormEntity = null;
		String result = null;
		try {
			urlEncodedFormEntity = new UrlEncodedFormEntity(params, "UTF-8");
			result = httpManager.post(mContext , url, urlEncodedFormEntity, "application/x-www-form-urlencoded");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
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
		// No logintoken is sent here. The user is identified only by user_guid.
		String url = getURL("interface_TiAn.asmx/get_TiAnList");
		Log.d("CppccAction" , "url:" + url);
		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		params.add(new BasicNameValuePair("user_guid", user.getUcml_useroid()));
		params.add(new BasicNameValuePair("status", status));
		// The keyword argument goes into the "title" field. The form order also differs from the
		// argument order (type, status, keyword), so match fields by name when editing.
		params.add(new BasicNameValuePair("title", keyword));
		params.add(new BasicNameValuePair("type", type));
		UrlEncodedFormEntity urlEncodedFormEntity = null;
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
		String url = getURL("interface_TiAn.asmx/get_codelist");
		Log.d("CppccAction" , "url:" + url);
		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		// The code list type is fixed, so this method needs neither a user nor other arguments.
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
		// Unlike get_TiAnDetails, this call sends no thecharsetTT field.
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
		String url = getURL("interface_public.asmx/set_WenjuanAnswer");
		Log.d("CppccAction" , "url:" + url);
		// The answer list is turned into one JSON string before the form is built. The whole list
		// then travels as the single field acceptanswerstring, which the form entity
		// percent-encodes as UTF-8.
		String acceptanswerstring = JsonUtil.writeObjectToJson(answerList);

		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		params.add(new BasicNameValuePair("usr_login", user.getUsr_login()));
		params.add(new BasicNameValuePair("ucml_divisionoid", user.getUcml_divisionoid()));
		params.add(new BasicNameValuePair("ucml_organizeoid", user.getUcml_organizeoid()));
		params.add(new BasicNameValuePair("logintoken", user.getLogintoken()));
		params.add(new BasicNameValuePair("wenjuanoid", wenjuanoid));
		params.add(new BasicNameValuePair("acceptanswerstring", acceptanswerstring));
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
}
