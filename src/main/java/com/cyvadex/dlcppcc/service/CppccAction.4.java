package com.cyvadex.dlcppcc.service;
import android.text.TextUtils;
import android.util.Log;

import cn.rongcloud.im.server.BaseAction;
import cn.rongcloud.im.server.network.http.HttpException;
import com.cyvadex.common.library.vo.vo.UserVo;
import com.cyvadex.common.library.webapi.base.CommonAsyncTaskRetInfoVO;
import com.cyvadex.common.library.webapi.vo.response.CollectionRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetDHZNDetailRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetHelpDetailRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetHelpListRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetNewsDetailRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetNewsListRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetPersonalResumptionRetInfo;
import com.cyvadex.common.library.webapi.vo.response.SetSpaceFavoriteRetInfo;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;

// Request methods that post user-scoped queries and updates for news, help pages and
// shared-space items to the server and parse the JSON replies into response objects.
public class CppccAction extends BaseAction {
	
	/**
	 * Posts an alert for the contacts in contactoidlist. It returns null when the reply is null or
	 * empty, or when the form entity cannot be built. HttpException from the post reaches the
	 * caller. userVo must not be null, because its getters are called without a check.
	 */
	public CommonAsyncTaskRetInfoVO setSendAlert(UserVo userVo, String contactoidlist, String alerttype,
			String alertlogo, String alertid) throws HttpException {
		String url = getURL("interface_master.asmx/set_sendalert");
		Log.d("CppccAction", "url:" + url);

		List<NameValuePair> params = new ArrayList<NameValuePair>();
		// The four user fields must stay the first four entries, with logintoken fourth. The log
		// line below cuts them off with subList(4, ...), so anything inserted before logintoken
		// would push the token into the log. The same order rule holds in every method here that
		// sends logintoken.
		params.add(new BasicNameValuePair("usr_login", userVo.getUsr_login()));
		params.add(new BasicNameValuePair("ucml_divisionoid", userVo.getUcml_divisionoid()));
		params.add(new BasicNameValuePair("ucml_organizeoid", userVo.getUcml_organizeoid()));
		params.add(new BasicNameValuePair("logintoken", userVo.getLogintoken()));
		params.add(new BasicNameValuePair("contactoidlist", contactoidlist));
		params.add(new BasicNameValuePair("alerttype", alerttype));
		params.add(new BasicNameValuePair("alertlogo", alertlogo));
		// alerttext and alerttable are always sent as empty strings, so only alerttype, alertlogo
		// and alertid vary per call.
		params.add(new BasicNameValuePair("alerttext", ""));
		params.add(new BasicNameValuePair("alerttable", ""));
		params.add(new BasicNameValuePair("alertid", alertid));
		// the login token is left out of the log
		Log.d("CppccAction", "params:(interface_master.asmx/set_sendalert)" + params.subList(4, params.size()).toString());

		String result = null;
		// If the UTF-8 form entity cannot be built, the exception is only printed and result stays
		// null. The method then returns null instead of throwing.
		try {
			result = httpManager.post(mContext, url,
					new UrlEncodedFormEntity(params, HTTP.UTF_8), "application/x-www-form-urlencoded");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		Log.d("CppccAction", "result:(interface_master.asmx/set_sendalert)" + result);
		CommonAsyncTaskRetInfoVO customerRetvo = null;
		// A null or empty reply gives null rather than an empty response object, so callers must
		// check for null before reading fields.
		if (!TextUtils.isEmpty(result)) {
			customerRetvo = jsonToBean(result, CommonAsyncTaskRetInfoVO.class);
		}
		return customerRetvo;
	}
	
	/**
	 * 获取信息列表
	 * 
	 * @param userVo
	 * @param pageSize 当前页
	 * @param newstablenametype
	 * @return
	 * @throws HttpException
	 */
	public GetNewsListRetInfo getNewsList(UserVo userVo,int pageSize,String newstablenametype,String typedesc,String title,String startTime, String endTime) throws HttpException {
		String url = getURL("interface_public.asmx/get_NewsList");
		Log.d("CppccAction", "url:" + url);

		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("usr_login", userVo.getUsr_login()));
		params.add(new BasicNameValuePair("ucml_divisionoid", userVo.getUcml_divisionoid()));
		params.add(new BasicNameValuePair("ucml_organizeoid", userVo.getUcml_organizeoid()));
		params.add(new BasicNameValuePair("logintoken", userVo.getLogintoken()));
		
		params.add(new BasicNameValuePair("newstablenametype", newstablenametype));
		params.add(new BasicNameValuePair("title", title));
		params.add(new BasicNameValuePair("typedesc", typedesc));
		params.add(new BasicNameValuePair("starttime", startTime));
		params.add(new BasicNameValuePair("endtime", endTime));
		// Despite its name, pageSize is sent as pageindex. The actual page size is fixed at 30,
		// here and in every other list request in this class.
		params.add(new BasicNameValuePair("pageindex", pageSize + ""));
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
		// jsonToBean runs only on a non-empty reply; an empty body never reaches the parser.
		GetNewsListRetInfo newsListRetInfo = null;
		if (!TextUtils.isEmpty(result)) {
			newsListRetInfo = jsonToBean(result, GetNewsListRetInfo.class);
		}
		return newsListRetInfo;
	}
	
	/**
	 * Fetches one news item by table name and oid. Null input to userVo, the null-on-empty reply
	 * and the HttpException pass-through follow the same rules as setSendAlert.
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
	 * Sends a collect request for one news item. runtype is sent as its decimal string, so 1 goes
	 * out as "1". The reply is parsed as CollectionRetInfo, the same class the like, audit and
	 * public-flag requests use.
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
		CollectionRetInfo collectionRetinfo = null;
		if (!TextUtils.isEmpty(result)) {
			collectionRetinfo = jsonToBean(result, CollectionRetInfo.class);
		}
		return collectionRetinfo;
	}
	
	/**
	 * Same parameters and reply class as collectionNews, but posted to set_newsDianzan and without
	 * logintoken.
	 */
	public CollectionRetInfo zanNews(UserVo userVo,String newstablename,String newsmainoid,int runtype) throws HttpException {
		String url = getURL("interface_public.asmx/set_newsDianzan");
		Log.d("CppccAction", "url:" + url);

		// No logintoken is added in this request, so the whole list is logged below. If the token
		// is ever added here, the log needs the same subList(4, ...) cut the other methods use,
		// with the token kept fourth.
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("usr_login", userVo.getUsr_login()));
		params.add(new BasicNameValuePair("ucml_divisionoid", userVo.getUcml_divisionoid()));
		params.add(new BasicNameValuePair("ucml_organizeoid", userVo.getUcml_organizeoid()));
		params.add(new BasicNameValuePair("newstablename", newstablename));
		params.add(new BasicNameValuePair("newsmainoid", newsmainoid));
		params.add(new BasicNameValuePair("runtype", runtype + ""));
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
        // Sends an audit result for one news item. condition is sent as its decimal string and
        // rejectinfo is passed as given. No logintoken is sent, so the full parameter list is
        // logged.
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
        params.add(new BasicNameValuePair("condition",condition+""));
        params.add(new BasicNameValuePair("rejectinfo",rejectinfo));

        // Logging the whole list is only acceptable while no logintoken entry is present.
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
        // The audit reply shares CollectionRetInfo with the collect and like replies, so a change
        // to that class affects all four requests.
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
        // Sets the public flag of one news item. isgongkai is sent as its decimal string, e.g. 0
        // goes out as "0". Like setNewsAudit, this request carries no logintoken and logs every
        // parameter.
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
	 * @param pageSize 当前页
	 * @return
	 * @throws HttpException
	 */
	public GetNewsListRetInfo getNewsCollectionList(UserVo userVo,int pageSize) throws HttpException {
		// Lists the news items collected by this user. Only the page index varies between calls;
		// the page size stays at 30.
		String url = getURL("interface_public.asmx/get_collectNewsList");
		Log.d("CppccAction", "url:" + url);

		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("usr_login", userVo.getUsr_login()));
		params.add(new BasicNameValuePair("ucml_divisionoid", userVo.getUcml_divisionoid()));
		params.add(new BasicNameValuePair("ucml_organizeoid", userVo.getUcml_organizeoid()));
		params.add(new BasicNameValuePair("logintoken", userVo.getLogintoken()));
		// pageSize is sent as pageindex here as well; see getNewsList.
		params.add(new BasicNameValuePair("pageindex", pageSize + ""));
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
		// The reply is parsed as GetDHZNDetailRetInfo, not GetNewsDetailRetInfo, even though the
		// request is keyed by newsmainoid like getNewsDetail.
		String url = getURL("interface_public.asmx/get_NewsListdbdhxqB");
		Log.d("CppccAction", "url:" + url);

		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("usr_login", userVo.getUsr_login()));
		params.add(new BasicNameValuePair("ucml_divisionoid", userVo.getUcml_divisionoid()));
		params.add(new BasicNameValuePair("ucml_organizeoid", userVo.getUcml_organizeoid()));
		params.add(new BasicNameValuePair("logintoken", userVo.getLogintoken()));
		params.add(new BasicNameValuePair("newsmainoid", newsmainoid));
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
	 * @param pageSize 当前页
	 * @return
	 * @throws HttpException
	 */
	public GetHelpListRetInfo getHelpList(UserVo userVo, int pageSize)
			throws HttpException {
		// Help requests go to interface_login.asmx rather than interface_public.asmx, but still
		// send the same four user fields with logintoken fourth.
		String url = getURL("interface_login.asmx/get_HelpList");
		Log.d("CppccAction", "url:" + url);

		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("usr_login", userVo.getUsr_login()));
		params.add(new BasicNameValuePair("ucml_divisionoid", userVo
				.getUcml_divisionoid()));
		params.add(new BasicNameValuePair("ucml_organizeoid", userVo
				.getUcml_organizeoid()));
		params.add(new BasicNameValuePair("logintoken", userVo.getLogintoken()));
		// pageSize is sent as pageindex with a fixed page size of 30.
		params.add(new BasicNameValuePair("pageindex", pageSize + ""));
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
		// Fetches one help page by u_help_ydoid. A null or empty reply gives null, as in the other
		// methods.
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
	 * @param pageSize 当前页
	 * @return
	 * @throws HttpException
	 */
	public GetPersonalResumptionRetInfo getSharedSpaceList(UserVo userVo, int pageSize)
			throws HttpException {
		// The reply is parsed as GetPersonalResumptionRetInfo, not as a news list.
		String url = getURL("interface_public.asmx/get_LvzhiList_1_1_0");
		Log.d("CppccAction", "url:" + url);

		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("usr_login", userVo.getUsr_login()));
		params.add(new BasicNameValuePair("ucml_divisionoid", userVo.getUcml_divisionoid()));
		params.add(new BasicNameValuePair("ucml_organizeoid", userVo.getUcml_organizeoid()));
		params.add(new BasicNameValuePair("logintoken", userVo.getLogintoken()));
		// Every filter field is sent as an empty string, so calls differ only in pageindex. To add
		// filtering, put the values in these entries; new entries must not go ahead of logintoken.
		params.add(new BasicNameValuePair("title", ""));
		params.add(new BasicNameValuePair("typedesc", ""));
		params.add(new BasicNameValuePair("condition", ""));
		params.add(new BasicNameValuePair("starttime", ""));
		params.add(new BasicNameValuePair("endtime", ""));
		// pageSize is sent as pageindex with a fixed page size of 30.
		params.add(new BasicNameValuePair("pageindex", pageSize + ""));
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
		// Sends a like request for one shared-space item. Unlike zanNews, this one includes
		// logintoken, so its log drops the first four entries.
		String url = getURL("interface_public.asmx/set_Dianzan");
		Log.d("CppccAction", "url:" + url);

		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("usr_login", userVo.getUsr_login()));
		params.add(new BasicNameValuePair("ucml_divisionoid", userVo.getUcml_divisionoid()));
		params.add(new BasicNameValuePair("ucml_organizeoid", userVo.getUcml_organizeoid()));
		params.add(new BasicNameValuePair("logintoken", userVo.getLogintoken()));
		params.add(new BasicNameValuePair("u_res_mainoid", u_res_mainoid));
		// runtype is sent as its decimal string, so 1 goes out as "1".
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
		// The reply class here is SetSpaceFavoriteRetInfo, not the CollectionRetInfo used by the
		// news like request.
		SetSpaceFavoriteRetInfo spaceFavoriteRetInfo = null;
		if (!TextUtils.isEmpty(result)) {
			spaceFavoriteRetInfo = jsonToBean(result, SetSpaceFavoriteRetInfo.class);
		}
		return spaceFavoriteRetInfo;
	}

}
