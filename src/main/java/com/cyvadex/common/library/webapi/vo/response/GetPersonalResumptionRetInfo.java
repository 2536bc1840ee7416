/*
 * Carries a page of summary records as a list of PersonalResumptionListItem, beneath the shared
 * list-response fields of CommonListAsyncTaskRetInfoVO. Each item repeats many of the detail
 * record's text, flag and counter fields, adds a creator portrait path, and reuses
 * GetPersonalResumptionDetailRetInfo.picturelist for its images. Both list getters create and
 * store an empty ArrayList when their field is null, so callers can iterate or add without a null
 * check. Each item also has a boolean, false by default, that no other field depends on.
 */
package com.cyvadex.common.library.webapi.vo.response;

import com.cyvadex.common.library.webapi.base.CommonListAsyncTaskRetInfoVO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Fields keep package access, so code in this package can reach dataList directly without going
 * through getDataList.
 */
public class GetPersonalResumptionRetInfo extends CommonListAsyncTaskRetInfoVO  {

    /**
     * Null until getDataList or setDataList assigns it.
     */
    List<PersonalResumptionListItem> dataList;


    /**
     * Lazily creates the list: on a fresh object, the first call stores and returns an empty
     * ArrayList. Later calls return that same object, so items the caller adds persist.
     */
    public List<PersonalResumptionListItem> getDataList() {
        if(dataList==null)
            dataList=new ArrayList<PersonalResumptionListItem>();
        return dataList;
    }

    /**
     * Stores the caller's list reference directly; passing null makes the next getDataList call
     * create a new empty list.
     */
    public void setDataList(List<PersonalResumptionListItem> dataList) {
        this.dataList = dataList;
    }

    /**
     * Static and Serializable, so rows can be built without an outer instance and written by Java
     * serialization; the picturelist rows in imglist are Serializable too.
     */
    public static class PersonalResumptionListItem implements Serializable {

        String u_res_mainoid;//OID
        /**
         * Set to false, which is also the default for a boolean field. isConetntShow() and
         * setConetntShow() below follow the JavaBeans pattern for a boolean property named
         * conetntShow.
         */
        boolean isConetntShow=false;//动态内容展开、收起


        String title;//标题
        String typedesc;//类别
        /**
         * Ints read 0 when unset, which is the no state of each 0/1 flag and a count of zero.
         */
        int isshare;//	是否共享。0：未共享，1：已共享
        String sharetime;//共享时间
        String organizeroid;//组织者OID
        String content;//会议背景
        String memo;//会议结果
        String condition;//完成进度
        int praise;//	是否点赞。0：否，1：是
        int isrecycle;//	是否回收。0：否，1：是
        String recycletime;//回收时间
        String u_sys_periodoid;
        String audittime;//审批时间
        String sys_createdby;//创建人OID
        String createrrealname;//创建人姓名
        String sys_division;//创建人单位OID
        String sys_org;//创建人组织OID
        String typedescz;//类别中文
        String conditionz;//完成进度中文
        String organizername;//组织者或部门
        String zhuanweihuiname;//创建人组织名称
        String headportraitpath;//创建人头像地址
        int sumzan;//点赞总数
        int sumpling;//评论总数
        int iszan;//是否点赞。0：没有点赞，1：已点赞
        /**
         * The element type is the nested picturelist class of the detail response, so both
         * responses share one image row shape.
         */
        List<GetPersonalResumptionDetailRetInfo.picturelist> imglist;//图片列表
        String managerlogo;//头像路径
        String teller;//通信录
        String telleroid;//通信录oid

        public String getU_res_mainoid() {
            return u_res_mainoid;
        }

        public void setU_res_mainoid(String u_res_mainoid) {
            this.u_res_mainoid = u_res_mainoid;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTypedesc() {
            return typedesc;
        }

        public void setTypedesc(String typedesc) {
            this.typedesc = typedesc;
        }

        public int getIsshare() {
            return isshare;
        }

        public void setIsshare(int isshare) {
            this.isshare = isshare;
        }

        public String getSharetime() {
            return sharetime;
        }

        public void setSharetime(String sharetime) {
            this.sharetime = sharetime;
        }

        public String getOrganizeroid() {
            return organizeroid;
        }

        public void setOrganizeroid(String organizeroid) {
            this.organizeroid = organizeroid;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getMemo() {
            return memo;
        }

        public void setMemo(String memo) {
            this.memo = memo;
        }

        public String getCondition() {
            return condition;
        }

        public void setCondition(String condition) {
            this.condition = condition;
        }

        public int getPraise() {
            return praise;
        }

        public void setPraise(int praise) {
            this.praise = praise;
        }

        public int getIsrecycle() {
            return isrecycle;
        }

        public void setIsrecycle(int isrecycle) {
            this.isrecycle = isrecycle;
        }

        public String getRecycletime() {
            return recycletime;
        }

        public void setRecycletime(String recycletime) {
            this.recycletime = recycletime;
        }

        public String getU_sys_periodoid() {
            return u_sys_periodoid;
        }

        public void setU_sys_periodoid(String u_sys_periodoid) {
            this.u_sys_periodoid = u_sys_periodoid;
        }

        public String getAudittime() {
            return audittime;
        }

        public void setAudittime(String audittime) {
            this.audittime = audittime;
        }

        public String getSys_createdby() {
            return sys_createdby;
        }

        public void setSys_createdby(String sys_createdby) {
            this.sys_createdby = sys_createdby;
        }

        public String getSys_division() {
            return sys_division;
        }

        public void setSys_division(String sys_division) {
            this.sys_division = sys_division;
        }

        public String getSys_org() {
            return sys_org;
        }

        public void setSys_org(String sys_org) {
            this.sys_org = sys_org;
        }

        public String getTypedescz() {
            return typedescz;
        }

        public void setTypedescz(String typedescz) {
            this.typedescz = typedescz;
        }

        public String getConditionz() {
            return conditionz;
        }

        public void setConditionz(String conditionz) {
            this.conditionz = conditionz;
        }

        public String getOrganizername() {
            return organizername;
        }

        public void setOrganizername(String organizername) {
            this.organizername = organizername;
        }

        public int getSumzan() {
            return sumzan;
        }

        public void setSumzan(int sumzan) {
            this.sumzan = sumzan;
        }

        public int getSumpling() {
            return sumpling;
        }

        public void setSumpling(int sumpling) {
            this.sumpling = sumpling;
        }

        public int getIszan() {
            return iszan;
        }

        public void setIszan(int iszan) {
            this.iszan = iszan;
        }

        public String getCreaterrealname() {
            return createrrealname;
        }

        public void setCreaterrealname(String createrrealname) {
            this.createrrealname = createrrealname;
        }

        public String getHeadportraitpath() {
            return headportraitpath;
        }

        public void setHeadportraitpath(String headportraitpath) {
            this.headportraitpath = headportraitpath;
        }

        /**
         * Uses the same lazy creation as getDataList: a null imglist is replaced by a stored empty
         * ArrayList before it is returned.
         */
        public List<GetPersonalResumptionDetailRetInfo.picturelist> getImglist() {
            if(imglist==null)
                imglist=new ArrayList<GetPersonalResumptionDetailRetInfo.picturelist>();
            return imglist;
        }

        public void setImglist(List<GetPersonalResumptionDetailRetInfo.picturelist> imglist) {
            this.imglist = imglist;
        }

        /**
         * Returns the expand flag; JavaBeans tools treat this method and setConetntShow as the
         * property conetntShow.
         */
        public boolean isConetntShow() {
            return isConetntShow;
        }

        /**
         * Assigns through the bare field name, which works because the parameter is named
         * conetntShow rather than isConetntShow.
         */
        public void setConetntShow(boolean conetntShow) {
            isConetntShow = conetntShow;
        }

        public String getManagerlogo() {
            return managerlogo;
        }

        public void setManagerlogo(String managerlogo) {
            this.managerlogo = managerlogo;
        }

        public String getZhuanweihuiname() {
            return zhuanweihuiname;
        }

        public void setZhuanweihuiname(String zhuanweihuiname) {
            this.zhuanweihuiname = zhuanweihuiname;
        }

        public String getTeller() {
            return teller;
        }

        public void setTeller(String teller) {
            this.teller = teller;
        }

        public String getTelleroid() {
            return telleroid;
        }

        public void setTelleroid(String telleroid) {
            this.telleroid = telleroid;
        }
    }
}
