package com.cyvadex.dlcppcc.service;
import android.text.TextUtils;
import android.util.Log;

import cn.rongcloud.im.server.BaseAction;
import cn.rongcloud.im.server.network.http.HttpException;

import com.cyvadex.common.library.util.JsonUtil;
import com.cyvadex.common.library.vo.vo.UserVo;
import com.cyvadex.common.library.webapi.base.CommonAsyncTaskRetInfoVO;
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
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;

/**
 * 应用方用户交互
 */
public class CppccAction extends BaseAction {

    /**
     * 获取提示信息列表
     * @param userVo
     * @param pageIndex
     * @return
     * @throws HttpException
     */
    public GetAlertLogListRetInfo getAlertLog(UserVo userVo, int pageIndex) throws HttpException {
        // Every method in this class follows the same steps. It builds the URL, adds the four
        // session fields from userVo, adds its own fields, posts them UTF-8 form-encoded, and maps
        // a non-empty reply to the response type. userVo must be non-null, because its getters are
        // called before any request is sent.
        String url = getURL("interface_public.asmx/get_AlertLog");
        Log.d("CppccAction","url:"+url);

        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("usr_login", userVo.getUsr_login()));
        params.add(new BasicNameValuePair("ucml_divisionoid",userVo.getUcml_divisionoid()));
        params.add(new BasicNameValuePair("ucml_organizeoid",userVo.getUcml_organizeoid()));
        params.add(new BasicNameValuePair("logintoken", userVo.getLogintoken()));
        // pageIndex is sent as decimal text, so 3 becomes "3". There is no range check here, so 0
        // or negative values reach the server unchanged.
        params.add(new BasicNameValuePair("pageindex", pageIndex +""));
        // The page size is fixed at 30 items and callers cannot change it.
        params.add(new BasicNameValuePair("pagesize", "30"));
        Log.d("CppccAction","interface_public.asmx/get_AlertLog接口：params:"+maskTokenForLog(params));

        String result = null;
        // UTF-8 is always supported on Android, so this catch does not fire in practice. If it
        // did, result would stay null and the method would return null rather than throw.
        try {
            // An HttpException from the post is not caught here and goes straight to the caller.
            result = httpManager.post(mContext, url, new UrlEncodedFormEntity(
                    params, HTTP.UTF_8), "application/x-www-form-urlencoded");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // The response body is logged in full, with nothing hidden.
        Log.d("CppccAction","interface_public.asmx/get_AlertLog接口：result:"+result);
        GetAlertLogListRetInfo item = null;
        // A null or empty reply gives null instead of an empty object, so callers must check for
        // null before reading any field.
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
        // intId is sent under the lowercase field "intid" and identifies the single alert to mark
        // as read.
        String url = getURL("interface_public.asmx/set_AlertLogIsRead");
        Log.d("CppccAction","url:"+url);

        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("usr_login", userVo.getUsr_login()));
        params.add(new BasicNameValuePair("ucml_divisionoid",userVo.getUcml_divisionoid()));
        params.add(new BasicNameValuePair("ucml_organizeoid",userVo.getUcml_organizeoid()));
        params.add(new BasicNameValuePair("logintoken", userVo.getLogintoken()));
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
        // The letter list uses the same fixed page size of 30 as the alert list.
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
        String url = getURL("interface_public.asmx/set_LetterDelete");
        Log.d("CppccAction","url:"+url);

        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("usr_login", userVo.getUsr_login()));
        params.add(new BasicNameValuePair("ucml_divisionoid",userVo.getUcml_divisionoid()));
        params.add(new BasicNameValuePair("ucml_organizeoid",userVo.getUcml_organizeoid()));
        params.add(new BasicNameValuePair("logintoken", userVo.getLogintoken()));
        // "Letteroid" is sent exactly as written, with a capital L. set_Letter and get_LetterInfo
        // use the same spelling. Field names reach the server unaltered, so changing their case
        // changes the request.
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
        // The delete, set letter, report insert and user update calls all map their reply to the
        // shared CommonAsyncTaskRetInfoVO type.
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
        String url = getURL("interface_public.asmx/set_Letter");
        Log.d("CppccAction","url:"+url);

        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("usr_login", userVo.getUsr_login()));
        params.add(new BasicNameValuePair("ucml_divisionoid",userVo.getUcml_divisionoid()));
        params.add(new BasicNameValuePair("ucml_organizeoid",userVo.getUcml_organizeoid()));
        params.add(new BasicNameValuePair("logintoken", userVo.getLogintoken()));
        // letterOID and letterContext travel as separate form fields, and the letter text shows up
        // in the debug log in clear.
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
        // The endpoint name set_DbbgInster is spelled exactly as the URL path requires and must
        // not be corrected here alone.
        String url = getURL("interface_public.asmx/set_DbbgInster");
        Log.d("CppccAction","url:"+url);

        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("usr_login", userVo.getUsr_login()));
        params.add(new BasicNameValuePair("ucml_divisionoid",userVo.getUcml_divisionoid()));
        params.add(new BasicNameValuePair("ucml_organizeoid",userVo.getUcml_organizeoid()));
        params.add(new BasicNameValuePair("logintoken", userVo.getLogintoken()));

        // Each InsertWriteInfo getter supplies one form field. folderlist is sent as one string
        // value, not as repeated fields.
        params.add(new BasicNameValuePair("u_inv_mainoid", insertWriteInfo.getU_inv_mainoid()));
        params.add(new BasicNameValuePair("title", insertWriteInfo.getTitle()));
        params.add(new BasicNameValuePair("typedesc", insertWriteInfo.getTypedesc()));
        params.add(new BasicNameValuePair("content", insertWriteInfo.getContent()));
        params.add(new BasicNameValuePair("condition", insertWriteInfo.getCondition()));
        // "version" is always the literal "app" for requests from this client, whatever
        // insertWriteInfo holds.
        params.add(new BasicNameValuePair("version", "app"));
        params.add(new BasicNameValuePair("telleroid", insertWriteInfo.getTelleroid()));
        params.add(new BasicNameValuePair("folderlist", insertWriteInfo.getFolderlist()));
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
        String url = getURL("interface_public.asmx/get_NewsFolderList");
        Log.d("CppccAction","url:"+url);

        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("usr_login", userVo.getUsr_login()));
        params.add(new BasicNameValuePair("ucml_divisionoid",userVo.getUcml_divisionoid()));
        params.add(new BasicNameValuePair("ucml_organizeoid",userVo.getUcml_organizeoid()));
        params.add(new BasicNameValuePair("logintoken", userVo.getLogintoken()));
        // The parameters NewsOID and newsMainTableName are sent as the lowercase fields
        // "newsmainoid" and "newstablename". Both are needed to pick the attachment list of one
        // item.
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
        // This call goes to interface_user.asmx, while every other method in this class uses
        // interface_public.asmx.
        String url = getURL("interface_user.asmx/set_weiyuanInfo");
        Log.d("CppccAction","url:"+url);

        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("usr_login", userVo.getUsr_login()));
        params.add(new BasicNameValuePair("ucml_divisionoid",userVo.getUcml_divisionoid()));
        params.add(new BasicNameValuePair("ucml_organizeoid",userVo.getUcml_organizeoid()));
        params.add(new BasicNameValuePair("logintoken", userVo.getLogintoken()));
        // JsonUtil serializes the whole updateUserInfo object to JSON and sends it as the single
        // field acceptUserInfo. The object's field names therefore become part of the request
        // body.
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
        String url = getURL("interface_public.asmx/get_XxydList");
        Log.d("CppccAction","url:"+url);

        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("usr_login", userVo.getUsr_login()));
        params.add(new BasicNameValuePair("ucml_divisionoid",userVo.getUcml_divisionoid()));
        params.add(new BasicNameValuePair("ucml_organizeoid",userVo.getUcml_organizeoid()));
        params.add(new BasicNameValuePair("logintoken", userVo.getLogintoken()));
        params.add(new BasicNameValuePair("status", status));
        // "type" is always sent as an empty string, so this method cannot filter the list by type.
        // status and title are passed through as given.
        params.add(new BasicNameValuePair("type", ""));
        params.add(new BasicNameValuePair("title", title));
        params.add(new BasicNameValuePair("pageindex", pageIndex +""));
        // The page size is fixed at 30, the same as the other list calls, so paging logic in
        // callers can share one size.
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
        String url = getURL("interface_public.asmx/get_XxydInfo");
        Log.d("CppccAction","url:"+url);

        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("usr_login", userVo.getUsr_login()));
        params.add(new BasicNameValuePair("ucml_divisionoid",userVo.getUcml_divisionoid()));
        params.add(new BasicNameValuePair("ucml_organizeoid",userVo.getUcml_organizeoid()));
        params.add(new BasicNameValuePair("logintoken", userVo.getLogintoken()));
        // mainOid is sent under "mainoid", the same field name get_XxydPersonList uses for its
        // list.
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
        String url = getURL("interface_public.asmx/get_XxydPersonList");
        Log.d("CppccAction","url:"+url);

        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("usr_login", userVo.getUsr_login()));
        params.add(new BasicNameValuePair("ucml_divisionoid",userVo.getUcml_divisionoid()));
        params.add(new BasicNameValuePair("ucml_organizeoid",userVo.getUcml_organizeoid()));
        params.add(new BasicNameValuePair("logintoken", userVo.getLogintoken()));
        params.add(new BasicNameValuePair("mainoid", mainOid));
        params.add(new BasicNameValuePair("pageindex", pageIndex +""));
        // Persons are paged 30 at a time. pageIndex is converted the same way as in the other list
        // calls.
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
        // Only the pair named exactly "logintoken" has its value hidden. Every other pair is
        // logged as given, including usr_login, the organisation ids and free text such as letter
        // content. The name check is case-sensitive, so a field renamed to "LoginToken" would be
        // logged in full.
        List<String> parts = new ArrayList<>();
        for (NameValuePair pair : params) {
            if ("logintoken".equals(pair.getName())) {
                parts.add(pair.getName() + "=***");
            } else {
                // String.valueOf on a BasicNameValuePair gives "name=value". The getAlertLog
                // params for page 2 therefore log as "[usr_login=..., ucml_divisionoid=...,
                // ucml_organizeoid=..., logintoken=***, pageindex=2, pagesize=30]".
                parts.add(String.valueOf(pair));
            }
        }
        // List.toString wraps the parts in brackets joined by ", ". This text only goes to Logcat
        // and is never posted.
        return parts.toString();
    }
}
