package com.cyvadex.dlcppcc.service;
import android.text.TextUtils;
import android.util.Log;

import cn.rongcloud.im.server.BaseAction;
import cn.rongcloud.im.server.network.http.HttpException;
import com.cyvadex.common.library.vo.vo.UserVo;
import com.cyvadex.common.library.webapi.vo.response.CollectionRetInfo;
import com.cyvadex.common.library.webapi.vo.response.CommentListRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetCMHelpDetailRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetCMHelpListRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetDisByNameRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetDistrictDynamicDetailRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetHuiyiFujianRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetNewsDetailRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetNewsFolderListRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetNewsListRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetSpecialPdfRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetTrainVideoListRetInfo;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;

/**
 * Wrappers for the interface_public.asmx endpoints. Each method posts a UTF-8 form, logs the URL,
 * the parameters and the reply, and maps a non-empty reply with jsonToBean. Each method returns
 * null when the reply is empty. Callers must check for null before reading the result.
 */
public class CppccAction extends BaseAction {
    /**
     * 区县动态-选择区县
     * @throws HttpException
     */
    public GetDisByNameRetInfo get_qxdt_choose(UserVo userVo) throws HttpException {
        // The null default is what the caller receives for an empty or missing reply.
        GetDisByNameRetInfo response = null;
        String url = getURL("interface_public.asmx/get_DicByName");
        Log.d("CppccAction", "url:" + url);
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        // A null userVo throws NullPointerException here, before any request is made. The same
        // holds for user in every method below.
        params.add(new BasicNameValuePair("usr_login", userVo.getUsr_login()));//等录账号
        params.add(new BasicNameValuePair("ucml_divisionoid", userVo.getUcml_divisionoid()));
        params.add(new BasicNameValuePair("ucml_organizeoid", userVo.getUcml_organizeoid()));
        params.add(new BasicNameValuePair("logintoken", userVo.getLogintoken()));
        // A fixed dictionary id is sent. This call takes no selection input from the caller beyond
        // the user fields.
        params.add(new BasicNameValuePair("dicid", "CV_city_state"));
        // Logging must go through paramsWithoutToken and not params, or the login token would
        // reach logcat.
        Log.d("CppccAction", "interface_public.asmx/get_DicByName接口：params:" + paramsWithoutToken(params));
        String result = null;
        try {
            // HttpException from post is not caught and propagates to the caller. Only the
            // encoding failure below is handled here.
            result = httpManager.post(mContext, url, new UrlEncodedFormEntity(params, HTTP.UTF_8), "application/x-www-form-urlencoded");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is always supported, so this path is not expected to run. If it did, result
            // would stay null and the method would return null without sending a request.
            e.printStackTrace();
        }
        // The reply body is logged as-is. Whatever the server returns, including null, is written
        // here.
        Log.d("CppccAction", "interface_public.asmx/get_DicByName接口：result:" + result);
        // A null or "" body skips parsing, and response keeps its initial null. A non-empty body
        // is handed to jsonToBean.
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
        String url = getURL("interface_public.asmx/get_QxdtInfo");
        Log.d("CppccAction", "url:" + url);
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("usr_login", userVo.getUsr_login()));//等录账号
        params.add(new BasicNameValuePair("ucml_divisionoid", userVo.getUcml_divisionoid()));
        params.add(new BasicNameValuePair("ucml_organizeoid", userVo.getUcml_organizeoid()));
        params.add(new BasicNameValuePair("logintoken", userVo.getLogintoken()));
        // newsmainoid is passed through unchecked. A null value is handed to BasicNameValuePair as
        // is.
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
        String url = getURL("interface_public.asmx/get_Zxhy_PinglunList");
        Log.d("CppccAction", "url:" + url);
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("usr_login", userVo.getUsr_login()));//等录账号
        params.add(new BasicNameValuePair("ucml_divisionoid", userVo.getUcml_divisionoid()));
        params.add(new BasicNameValuePair("ucml_organizeoid", userVo.getUcml_organizeoid()));
        params.add(new BasicNameValuePair("logintoken", userVo.getLogintoken()));
        // pageIndex is sent as its decimal string. Its base (0 or 1) is whatever the server
        // expects; it is not adjusted here.
        params.add(new BasicNameValuePair("pageindex", pageIndex + ""));
        // This comment list uses 30 items per page. The help and video lists use 20, so page
        // counts are not comparable across endpoints.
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
        String url = getURL("interface_public.asmx/set_Zxhy_Pinglun");
        Log.d("CppccAction", "url:" + url);
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("usr_login", userVo.getUsr_login()));//等录账号
        params.add(new BasicNameValuePair("ucml_divisionoid", userVo.getUcml_divisionoid()));
        params.add(new BasicNameValuePair("ucml_organizeoid", userVo.getUcml_organizeoid()));
        params.add(new BasicNameValuePair("logintoken", userVo.getLogintoken()));
        params.add(new BasicNameValuePair("newsmainoid", newsmainoid));
        // The UTF-8 form encoding keeps non-ASCII comment text intact in the request body.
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
            // The submit result is parsed into CollectionRetInfo, the same type used by
            // set_feed_back.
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
        String url = getURL("interface_public.asmx/get_specialPdf");
        Log.d("CppccAction", "url:" + url);
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("usr_login", userVo.getUsr_login()));//等录账号
        params.add(new BasicNameValuePair("ucml_divisionoid", userVo.getUcml_divisionoid()));
        params.add(new BasicNameValuePair("ucml_organizeoid", userVo.getUcml_organizeoid()));
        params.add(new BasicNameValuePair("logintoken", userVo.getLogintoken()));
        // The form field name is "pdfKey" with a capital K, unlike the Java parameter. The posted
        // name must keep this spelling.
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
        String url = getURL("interface_public.asmx/get_Zxhhy_NewsList");
        Log.d("CppccAction", "url:" + url);
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("usr_login", userVo.getUsr_login()));//等录账号
        params.add(new BasicNameValuePair("ucml_divisionoid", userVo.getUcml_divisionoid()));
        params.add(new BasicNameValuePair("ucml_organizeoid", userVo.getUcml_organizeoid()));
        params.add(new BasicNameValuePair("logintoken", userVo.getLogintoken()));
        params.add(new BasicNameValuePair("newsmainoid", newsmainoid));
        // This method sends newsmainoid before the paging fields, while get_Zxhy_PinglunList sends
        // them after. Fields in a form body are read by name, so the order differs only in the
        // logged list.
        params.add(new BasicNameValuePair("pageindex", pageIndex + ""));
        // Uses the same page size of 30 as the meeting comment list.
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
        // The method name and the endpoint name differ. Search by the endpoint string when tracing
        // server calls.
        String url = getURL("interface_public.asmx/get_NewsListHelpEachOther");
        Log.d("CppccAction", "url:" + url);
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("usr_login", user.getUsr_login()));
        params.add(new BasicNameValuePair("ucml_divisionoid", user.getUcml_divisionoid()));
        params.add(new BasicNameValuePair("ucml_organizeoid", user.getUcml_organizeoid()));
        params.add(new BasicNameValuePair("logintoken", user.getLogintoken()));
        // title and typedesc are forwarded unchanged as filters. The client does not substitute
        // anything for null or empty values.
        params.add(new BasicNameValuePair("title", title));
        params.add(new BasicNameValuePair("typedesc", typedesc));
        params.add(new BasicNameValuePair("pageindex", pageIndex + ""));
        // Page size 20 differs from the meeting lists, which use 30.
        params.add(new BasicNameValuePair("pagesize", "20"));//每页数据条数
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
        // The detail endpoint is get_WeiYuanBangInfo, keyed by the same u_help_mainoid that the
        // feedback and attachment calls send.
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
        String url = getURL("interface_public.asmx/set_WeiyuanbangPinglun");
        Log.d("CppccAction", "url:" + url);
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("usr_login", user.getUsr_login()));
        params.add(new BasicNameValuePair("ucml_divisionoid", user.getUcml_divisionoid()));
        params.add(new BasicNameValuePair("ucml_organizeoid", user.getUcml_organizeoid()));
        params.add(new BasicNameValuePair("logintoken", user.getLogintoken()));
        // u_help_commenteroid, u_help_mainoid and runtype are passed through unchanged. Their
        // allowed values are set by the server, not checked here.
        params.add(new BasicNameValuePair("u_help_commenteroid", u_help_commenteroid));
        params.add(new BasicNameValuePair("commentcontent", commentcontent));
        params.add(new BasicNameValuePair("u_help_mainoid", u_help_mainoid));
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
            // The feedback reply is parsed into CollectionRetInfo, the same type used for meeting
            // comments.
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
        String url = getURL("interface_public.asmx/get_WYBfolderList");
        Log.d("CppccAction", "url:" + url);
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("usr_login", user.getUsr_login()));
        params.add(new BasicNameValuePair("ucml_divisionoid", user.getUcml_divisionoid()));
        params.add(new BasicNameValuePair("ucml_organizeoid", user.getUcml_organizeoid()));
        params.add(new BasicNameValuePair("logintoken", user.getLogintoken()));
        // Only the user fields and u_help_mainoid are sent. This request has no paging, so the
        // whole attachment list comes back in one reply.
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
        String url = getURL("interface_public.asmx/get_WYPX_videoList");
        Log.d("CppccAction", "url:" + url);
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("usr_login", user.getUsr_login()));
        params.add(new BasicNameValuePair("ucml_divisionoid", user.getUcml_divisionoid()));
        params.add(new BasicNameValuePair("ucml_organizeoid", user.getUcml_organizeoid()));
        params.add(new BasicNameValuePair("logintoken", user.getLogintoken()));
        // type is forwarded as given, with no check against a fixed set.
        params.add(new BasicNameValuePair("type",type));
        params.add(new BasicNameValuePair("pageindex", pageIndex + ""));
        // The video list uses 20 items per page, the same as the help list.
        params.add(new BasicNameValuePair("pagesize", "20"));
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
        // Builds a copy so that the list actually posted is left unchanged. Removing the token
        // from params itself would drop logintoken from the request that follows the log call.
        List<NameValuePair> shown = new ArrayList<NameValuePair>();
        for (NameValuePair pair : params) {
            // The match is exact and case-sensitive. A field renamed to "LoginToken" or similar
            // would be logged in full. usr_login, comment text and every other field are still
            // written to the log.
            if (!"logintoken".equals(pair.getName())) {
                shown.add(pair);
            }
        }
        // ArrayList.toString joins the pairs as "[a=1, b=2]" using BasicNameValuePair's name=value
        // form. The values are not URL-encoded here, so the log shows raw text and not the posted
        // body.
        return shown.toString();
    }

}
