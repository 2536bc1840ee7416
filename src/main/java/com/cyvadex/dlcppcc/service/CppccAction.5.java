package com.cyvadex.dlcppcc.service;
import android.text.TextUtils;
import android.util.Log;

import cn.rongcloud.im.server.BaseAction;
import cn.rongcloud.im.server.network.http.HttpException;
import com.cyvadex.common.library.vo.vo.UserVo;
import com.cyvadex.common.library.webapi.base.CommonAsyncTaskRetInfoVO;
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
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.message.BasicNameValuePair;

// Web API calls that post user and query parameters to the server and parse the JSON reply into beans.
public class CppccAction extends BaseAction {

    /**
     * 设置共享文件的回收站（恢复、删除到回收站）
     */
    public CommonAsyncTaskRetInfoVO setSpaceDelete(UserVo userVo, String u_res_mainoid, int isrecycle) throws HttpException {
        // Returns null when the server sends back an empty or null body, so callers must check for
        // null before reading any field. Every method in this class follows the same rule.
        CommonAsyncTaskRetInfoVO retInfo = null;

        String url = getURL("interface_master.asmx/set_LvzhiGongxiang");
        Log.d("CppccAction", "url:" + url);

        List<NameValuePair> params = new ArrayList<NameValuePair>();
        // Every request starts with these four user fields in this order. logintoken must stay at
        // index 3, because the log line removes it only by position and would print the token if
        // it moved.
        params.add(new BasicNameValuePair("usr_login", userVo.getUsr_login()));
        params.add(new BasicNameValuePair("ucml_divisionoid", userVo.getUcml_divisionoid()));
        params.add(new BasicNameValuePair("ucml_organizeoid", userVo.getUcml_organizeoid()));
        params.add(new BasicNameValuePair("logintoken", userVo.getLogintoken()));
        params.add(new BasicNameValuePair("u_res_mainoid", u_res_mainoid));
        // isrecycle is sent as its decimal text, so 1 goes out as "1".
        params.add(new BasicNameValuePair("isrecycle", isrecycle + ""));

        // the login token (index 3) is left out of the log
        Log.d("CppccAction", "interface_master.asmx/set_LvzhiGongxiang" + "接口：params:" + params.subList(0, 3) + params.subList(4, params.size()));
        String result = null;
        try {
            // Java always supports UTF-8, so this catch is not expected to run. If it did, result
            // would stay null and the method would return null. An HttpException from the post is
            // not caught here and goes to the caller.
            result = httpManager.post(mContext, url, new UrlEncodedFormEntity(params, "UTF-8"), "application/x-www-form-urlencoded");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        Log.d("CppccAction", "interface_master.asmx/set_LvzhiGongxiang" + "接口：result:" + result);
        // An empty or null reply skips parsing and leaves retInfo null rather than throwing.
        if (!TextUtils.isEmpty(result)) {
            retInfo = jsonToBean(result, CommonAsyncTaskRetInfoVO.class);
        }

        return retInfo;
    }

    /**
     * 待办提醒
     */
    public GetTodoReminderListRetInfo getTodoReminderList(UserVo userVo) throws HttpException {
        // Only the four shared user fields are sent, so the reply depends on the logged-in user
        // alone.
        GetTodoReminderListRetInfo retInfo = null;

        String url = getURL("interface_master.asmx/get_Daibantixing");
        Log.d("CppccAction", "url:" + url);

        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("usr_login", userVo.getUsr_login()));
        params.add(new BasicNameValuePair("ucml_divisionoid", userVo.getUcml_divisionoid()));
        params.add(new BasicNameValuePair("ucml_organizeoid", userVo.getUcml_organizeoid()));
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

        String url = getURL("interface_public.asmx/get_LvzhitongjiDB");
        Log.d("CppccAction", "url:" + url);

        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("usr_login", userVo.getUsr_login()));
        params.add(new BasicNameValuePair("ucml_divisionoid", userVo.getUcml_divisionoid()));
        params.add(new BasicNameValuePair("ucml_organizeoid", userVo.getUcml_organizeoid()));
        params.add(new BasicNameValuePair("logintoken", userVo.getLogintoken()));
        // acceptdaibiaoid always comes from the current user's own ucml_useroid, not from a caller
        // argument, so the counts are for that user only.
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

        String url = getURL("interface_public.asmx/get_StatisticalTablePersonC");
        Log.d("CppccAction", "url:" + url);

        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("usr_login", userVo.getUsr_login()));
        params.add(new BasicNameValuePair("ucml_divisionoid", userVo.getUcml_divisionoid()));
        params.add(new BasicNameValuePair("ucml_organizeoid", userVo.getUcml_organizeoid()));
        params.add(new BasicNameValuePair("logintoken", userVo.getLogintoken()));
        params.add(new BasicNameValuePair("acceptguid", acceptguid));
        // Six parameters go out, so the logged slice covers indexes 0 to 2 and 4 to 5.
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

        String url = getURL("interface_master.asmx/get_StatisticalTableORGcase");
        Log.d("CppccAction", "url:" + url);

        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("usr_login", userVo.getUsr_login()));
        params.add(new BasicNameValuePair("ucml_divisionoid", userVo.getUcml_divisionoid()));
        params.add(new BasicNameValuePair("ucml_organizeoid", userVo.getUcml_organizeoid()));
        params.add(new BasicNameValuePair("logintoken", userVo.getLogintoken()));
        // The params here match getTableDIV exactly; only the endpoint differs between the two.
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
            // The DIV reply is parsed into the ORG bean, so both endpoints must return the same
            // JSON shape for the fields to fill.
            retInfo = jsonToBean(result, GetStatisticalTableORGRetInfo.class);
        }

        return retInfo;
    }

    /**
     * 获取登录排名排行榜
     */
    public GetLoginRankRetInfo getLoginRank(UserVo userVo, int pageIndex) throws HttpException {
        GetLoginRankRetInfo retInfo = null;

        // Only usertype "1" uses interface_user; any other value, including an empty one, goes to
        // interface_master. getUsertype() must not return null, or equals throws
        // NullPointerException before any request is sent.
        String url = userVo.getUsertype().equals("1") ? getURL("interface_user.asmx/get_denglupaiming") : getURL("interface_master.asmx/get_denglupaiming");
        Log.d("CppccAction", "url:" + url);

        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("usr_login", userVo.getUsr_login()));
        params.add(new BasicNameValuePair("ucml_divisionoid", userVo.getUcml_divisionoid()));
        params.add(new BasicNameValuePair("ucml_organizeoid", userVo.getUcml_organizeoid()));
        params.add(new BasicNameValuePair("logintoken", userVo.getLogintoken()));
        params.add(new BasicNameValuePair("pageindex", pageIndex + ""));
        // The page size is fixed at 30, so each call returns at most 30 rows. Callers page through
        // results by changing pageIndex alone.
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

        String url = getURL("interface_public.asmx/get_LoginList");
        Log.d("CppccAction", "url:" + url);

        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("usr_login", userVo.getUsr_login()));
        params.add(new BasicNameValuePair("ucml_divisionoid", userVo.getUcml_divisionoid()));
        params.add(new BasicNameValuePair("ucml_organizeoid", userVo.getUcml_organizeoid()));
        params.add(new BasicNameValuePair("logintoken", userVo.getLogintoken()));
        params.add(new BasicNameValuePair("pageindex", pageIndex + ""));
        // This uses the same page size of 30 as getLoginRank, so both lists page through results
        // in steps of 30 rows.
        params.add(new BasicNameValuePair("pagesize", "30"));
        // ucml_contactoid is added after the paging fields. It is still outside the token slice,
        // so it appears in the log.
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

        String url = getURL("interface_master.asmx/get_StatisticalType");
        Log.d("CppccAction", "url:" + url);

        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("usr_login", userVo.getUsr_login()));
        params.add(new BasicNameValuePair("ucml_divisionoid", userVo.getUcml_divisionoid()));
        params.add(new BasicNameValuePair("ucml_organizeoid", userVo.getUcml_organizeoid()));
        params.add(new BasicNameValuePair("logintoken", userVo.getLogintoken()));
        // dic_from is passed through unchanged. An empty string is still sent as a field rather
        // than left out.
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
        // This three-argument overload calls get_Statistical_WYGC and returns
        // GetStatisticalWygcListRetInfo. The two-argument overload calls a different endpoint and
        // returns a different bean, so the overload chosen decides both.
        GetStatisticalWygcListRetInfo retInfo = null;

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
        // This two-argument overload has no acceptguid and calls get_StatisticalList. Its reply
        // bean is not interchangeable with the three-argument overload's.
        GetStatisticalListRetInfo retInfo = null;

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

        String url = getURL("interface_master.asmx/get_StatisticalListZH");
        Log.d("CppccAction", "url:" + url);

        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("usr_login", userVo.getUsr_login()));
        params.add(new BasicNameValuePair("ucml_divisionoid", userVo.getUcml_divisionoid()));
        params.add(new BasicNameValuePair("ucml_organizeoid", userVo.getUcml_organizeoid()));
        params.add(new BasicNameValuePair("logintoken", userVo.getLogintoken()));
        params.add(new BasicNameValuePair("acceptorg", acceptorg));
        // acceptorgtype is always "2" and callers cannot change it, so every call asks for the
        // same type with only acceptorg varying.
        params.add(new BasicNameValuePair("acceptorgtype", "2"));

        // the login token (index 3) is left out of the log
        Log.d("CppccAction", "interface_master.asmx/get_StatisticalListZH" + "接口：params:" + params.subList(0, 3) + params.subList(4, params.size()));
        String result = null;
        try {
            result = httpManager.post(mContext, url, new UrlEncodedFormEntity(params, "UTF-8"), "application/x-www-form-urlencoded");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // The full reply is logged before parsing, so a body that does not match the bean can
        // still be seen in the log.
        Log.d("CppccAction", "interface_master.asmx/get_StatisticalListZH" + "接口：result:" + result);
        if (!TextUtils.isEmpty(result)) {
            retInfo = jsonToBean(result, GetStatisticalListZHRetInfo.class);
        }

        return retInfo;
    }
}
