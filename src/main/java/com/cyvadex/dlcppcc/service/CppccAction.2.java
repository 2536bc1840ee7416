package com.cyvadex.dlcppcc.service;
import android.text.TextUtils;
import android.util.Log;

import cn.rongcloud.im.server.BaseAction;
import cn.rongcloud.im.server.network.http.HttpException;
import com.cyvadex.common.library.vo.vo.UserVo;
import com.cyvadex.common.library.webapi.base.CommonAsyncTaskRetInfoVO;
import com.cyvadex.common.library.webapi.vo.request.InsertResumptionInfo;
import com.cyvadex.common.library.webapi.vo.response.GetHuodongInfoRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetHuodongListRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetHuodongPersonalListRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetPersonalResumptionRetInfo;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.message.BasicNameValuePair;

/**
 * Client calls for activities, notices and performance records. Each method posts a UTF-8 form
 * with the four login fields first, logs the URL, the non-login params and the raw reply, and
 * parses the JSON reply with jsonToBean into the method's response type.
 */
public class CppccAction extends BaseAction {

    /**
     * 获取活动详情
     * @param userVo
     * @param huodongId
     * @return
     */
    public GetHuodongInfoRetInfo getHuodongDetail(UserVo userVo, String huodongId)throws HttpException {
        String url = getURL("interface_public.asmx/get_HuodongInfo");
        Log.d("CppccAction","url:"+url);
        List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
        // The four login fields must stay the first four entries in every method here. Each params
        // log skips exactly indexes 0 to 3, so a field added ahead of them would push the token
        // into the log.
        nameValuePairs.add(new BasicNameValuePair("usr_login", userVo.getUsr_login()));
        nameValuePairs.add(new BasicNameValuePair("ucml_divisionoid", userVo.getUcml_divisionoid()));
        nameValuePairs.add(new BasicNameValuePair("ucml_organizeoid", userVo.getUcml_organizeoid()));
        nameValuePairs.add(new BasicNameValuePair("logintoken", userVo.getLogintoken()));
        nameValuePairs.add(new BasicNameValuePair("u_activity_mainoid", huodongId));
        // the first four entries hold the login data and token, which stay out of the log
        Log.d("CppccAction","params:(interface_public.asmx/get_HuodongInfo)"+nameValuePairs.subList(4, nameValuePairs.size()).toString());
        String results = null;
        try {
            // UTF-8 is a charset every Java runtime must support, so the catch below is not
            // expected to run. If it ever did, results would stay null and the method would return
            // null instead of throwing. An HttpException from post is not caught here and reaches
            // the caller.
            results = httpManager.post(mContext, url, new UrlEncodedFormEntity(nameValuePairs,"UTF-8"), "application/x-www-form-urlencoded");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Log.d("CppccAction","result:(interface_public.asmx/get_HuodongInfo)"+results);
        GetHuodongInfoRetInfo retInfo = null;
        // TextUtils.isEmpty is true for both null and an empty string, so a missing or blank reply
        // makes this method return null. Callers must check for null before reading the result;
        // every method in this class behaves the same way.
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
        String url = getURL("interface_master.asmx/get_RddbList_huodong");
        Log.d("CppccAction","url:"+url);
        List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
        nameValuePairs.add(new BasicNameValuePair("usr_login", userVo.getUsr_login()));
        nameValuePairs.add(new BasicNameValuePair("ucml_divisionoid", userVo.getUcml_divisionoid()));
        nameValuePairs.add(new BasicNameValuePair("ucml_organizeoid", userVo.getUcml_organizeoid()));
        nameValuePairs.add(new BasicNameValuePair("logintoken", userVo.getLogintoken()));
        nameValuePairs.add(new BasicNameValuePair("u_activity_mainoid", huodongId));
        // type is sent as its decimal text, for example 2 becomes "2". Per the doc, 0 means all, 1
        // joined and 2 not joined; no range check is made here.
        nameValuePairs.add(new BasicNameValuePair("qingdaotype", ""+type));
        // searchKey is sent unchanged. Per the doc, pass an empty string to list everyone.
        nameValuePairs.add(new BasicNameValuePair("personname", searchKey));
        nameValuePairs.add(new BasicNameValuePair("pageindex", ""+pageIndex));
        // Page size is fixed at 30 and pageIndex starts at 0, so the third page is requested with
        // pageindex=2 and pagesize=30.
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
        String url = getURL("interface_master.asmx/get_HuodongList_1_2_0");
        Log.d("CppccAction","url:"+url);
        List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
        nameValuePairs.add(new BasicNameValuePair("usr_login", userVo.getUsr_login()));
        nameValuePairs.add(new BasicNameValuePair("ucml_divisionoid", userVo.getUcml_divisionoid()));
        nameValuePairs.add(new BasicNameValuePair("ucml_organizeoid", userVo.getUcml_organizeoid()));
        nameValuePairs.add(new BasicNameValuePair("logintoken", userVo.getLogintoken()));
        nameValuePairs.add(new BasicNameValuePair("dic_from", status));
        nameValuePairs.add(new BasicNameValuePair("title", content));
        nameValuePairs.add(new BasicNameValuePair("typedesc", type));
        // signStatus is sent under the key condition, unlike the notice list, which uses
        // qiandaoqingkuang.
        nameValuePairs.add(new BasicNameValuePair("condition", signStatus));
        // startTime and endTime are passed through as given; no parsing or format check is done
        // before posting.
        nameValuePairs.add(new BasicNameValuePair("starttime", startTime));
        nameValuePairs.add(new BasicNameValuePair("endtime", endTime));
        nameValuePairs.add(new BasicNameValuePair("pageindex", ""+pageIndex));
        nameValuePairs.add(new BasicNameValuePair("pagesize", "30"));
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
        // Here signStatus is sent as qiandaoqingkuang, while getHuodongList sends it as condition.
        // The field names differ per endpoint, so the two methods can't share one parameter
        // builder without keeping this difference.
        nameValuePairs.add(new BasicNameValuePair("qiandaoqingkuang", signStatus));
        nameValuePairs.add(new BasicNameValuePair("pageindex", ""+pageIndex));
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
        // Uses the same u_activity_mainoid key as the detail and join calls, so one activity id
        // serves all three.
        String url = getURL("interface_master.asmx/delete_HuodongInfo");
        Log.d("CppccAction","url:"+url);
        List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
        nameValuePairs.add(new BasicNameValuePair("usr_login", userVo.getUsr_login()));
        nameValuePairs.add(new BasicNameValuePair("ucml_divisionoid", userVo.getUcml_divisionoid()));
        nameValuePairs.add(new BasicNameValuePair("ucml_organizeoid", userVo.getUcml_organizeoid()));
        nameValuePairs.add(new BasicNameValuePair("logintoken", userVo.getLogintoken()));
        // Only the activity id is sent beyond the login fields, and no permission check is made
        // here before posting.
        nameValuePairs.add(new BasicNameValuePair("u_activity_mainoid", hueodongId));
        Log.d("CppccAction","params:(interface_master.asmx/delete_HuodongInfo)"+nameValuePairs.subList(4, nameValuePairs.size()).toString());
        String results = null;
        try {
            results = httpManager.post(mContext, url, new UrlEncodedFormEntity(nameValuePairs,"UTF-8"), "application/x-www-form-urlencoded");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Log.d("CppccAction","result:(interface_master.asmx/delete_HuodongInfo)"+results);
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
        String url = getURL("interface_user.asmx/Set_Huodongbaoming");
        Log.d("CppccAction","url:"+url);
        List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
        nameValuePairs.add(new BasicNameValuePair("usr_login", userVo.getUsr_login()));
        nameValuePairs.add(new BasicNameValuePair("ucml_divisionoid", userVo.getUcml_divisionoid()));
        nameValuePairs.add(new BasicNameValuePair("ucml_organizeoid", userVo.getUcml_organizeoid()));
        nameValuePairs.add(new BasicNameValuePair("logintoken", userVo.getLogintoken()));
        nameValuePairs.add(new BasicNameValuePair("u_activity_mainoid", hueodongId));
        // isJoin is passed through as text. Per the doc, "0" joins and "1" declines with a leave
        // note, whose reason is sent in qingjiayuanyin.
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
        // Posts every InsertResumptionInfo field under its own key, in the same order as
        // editResumption, so the two requests differ only in u_res_mainoid.
        String url = getURL("interface_user.asmx/set_LvzhiInster");
        Log.d("CppccAction","url:"+url);
        List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
        nameValuePairs.add(new BasicNameValuePair("usr_login", userVo.getUsr_login()));
        nameValuePairs.add(new BasicNameValuePair("ucml_divisionoid", userVo.getUcml_divisionoid()));
        nameValuePairs.add(new BasicNameValuePair("ucml_organizeoid", userVo.getUcml_organizeoid()));
        nameValuePairs.add(new BasicNameValuePair("logintoken", userVo.getLogintoken()));
        // A new record is sent with u_res_mainoid set to an empty string, while editResumption
        // sends the record's own id in the same field. The key is sent empty rather than left out,
        // so insert and edit post the same set of keys.
        nameValuePairs.add(new BasicNameValuePair("u_res_mainoid", ""));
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
        String url = getURL("interface_user.asmx/set_LvzhiEdit");
        Log.d("CppccAction","url:"+url);
        List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
        nameValuePairs.add(new BasicNameValuePair("usr_login", userVo.getUsr_login()));
        nameValuePairs.add(new BasicNameValuePair("ucml_divisionoid", userVo.getUcml_divisionoid()));
        nameValuePairs.add(new BasicNameValuePair("ucml_organizeoid", userVo.getUcml_organizeoid()));
        nameValuePairs.add(new BasicNameValuePair("logintoken", userVo.getLogintoken()));
        // The id is taken from info, so info must already carry the id of the record being
        // changed.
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
        String url = getURL("interface_user.asmx/set_LvzhiDelete");
        Log.d("CppccAction","url:"+url);
        List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
        nameValuePairs.add(new BasicNameValuePair("usr_login", userVo.getUsr_login()));
        nameValuePairs.add(new BasicNameValuePair("ucml_divisionoid", userVo.getUcml_divisionoid()));
        nameValuePairs.add(new BasicNameValuePair("ucml_organizeoid", userVo.getUcml_organizeoid()));
        nameValuePairs.add(new BasicNameValuePair("logintoken", userVo.getLogintoken()));
        // Only the record id is sent beyond the login fields, and no role check is made here
        // before posting.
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
        String url = getURL("interface_user.asmx/get_LvzhiList_1_2_0");
        Log.d("CppccAction","url:"+url);
        List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
        nameValuePairs.add(new BasicNameValuePair("usr_login", userVo.getUsr_login()));
        nameValuePairs.add(new BasicNameValuePair("ucml_divisionoid", userVo.getUcml_divisionoid()));
        nameValuePairs.add(new BasicNameValuePair("ucml_organizeoid", userVo.getUcml_organizeoid()));
        nameValuePairs.add(new BasicNameValuePair("logintoken", userVo.getLogintoken()));
        // Parameters don't go to same-named fields. personCode is sent as dic_from and personName
        // as childtypedesc. All four filter arguments are Strings, so a swapped argument or field
        // would still compile; keep this mapping when changing the signature.
        nameValuePairs.add(new BasicNameValuePair("dic_from", personCode));
        nameValuePairs.add(new BasicNameValuePair("title", content));
        nameValuePairs.add(new BasicNameValuePair("childtypedesc", personName));
        nameValuePairs.add(new BasicNameValuePair("typedesc", queryType));
        // The condition and time filters are always sent as empty strings from this method, so
        // only the four arguments and the page change between calls.
        nameValuePairs.add(new BasicNameValuePair("condition", ""));
        nameValuePairs.add(new BasicNameValuePair("starttime", ""));
        nameValuePairs.add(new BasicNameValuePair("endtime", ""));
        nameValuePairs.add(new BasicNameValuePair("pageindex", ""+pageIndex));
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
        String url = getURL("interface_user.asmx/get_LvzhiList_JT");
        Log.d("CppccAction","url:"+url);
        List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
        nameValuePairs.add(new BasicNameValuePair("usr_login", userVo.getUsr_login()));
        nameValuePairs.add(new BasicNameValuePair("ucml_divisionoid", userVo.getUcml_divisionoid()));
        nameValuePairs.add(new BasicNameValuePair("ucml_organizeoid", userVo.getUcml_organizeoid()));
        nameValuePairs.add(new BasicNameValuePair("logintoken", userVo.getLogintoken()));
        // Every filter is sent empty, so pageIndex is the only value that varies between calls.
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
            // The reply is parsed as GetHuodongListRetInfo, the same type as the activity lists,
            // not the GetPersonalResumptionRetInfo used by getPersonalResumptionList.
            retInfo = jsonToBean(results, GetHuodongListRetInfo.class);
        }
        return retInfo;
    }
}
