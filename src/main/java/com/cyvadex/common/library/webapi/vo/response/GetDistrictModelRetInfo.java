/*
 * Carries a list response of DistrictModelInfo rows. Each row is a flat record of String fields
 * that mixes item content with menu data (menutitle, menuicon, markvalue). The outer class adds
 * only dataList to what CommonListAsyncTaskRetInfoVO supplies, and its getter returns the stored
 * list as is. Each row shares nineteen fields by name and type with
 * GetDistrictDynamicDetailRetInfo, including the newstablename and newsmainoid pair, so a row's
 * values carry over to the detail record without conversion.
 */
package com.cyvadex.common.library.webapi.vo.response;

import com.cyvadex.common.library.webapi.base.CommonListAsyncTaskRetInfoVO;

import java.io.Serializable;
import java.util.List;

//首页区划动态（查询）
public class GetDistrictModelRetInfo extends CommonListAsyncTaskRetInfoVO {

    /**
     * Package access, so same-package code can read or replace the list without going through the
     * accessors.
     */
    List<DistrictModelInfo> dataList;

    /**
     * No lazy default here: returns null until setDataList runs. Callers must check before
     * iterating, unlike the sibling list responses that build an empty list.
     */
    public List<DistrictModelInfo> getDataList() {
        return dataList;
    }

    public void setDataList(List<DistrictModelInfo> dataList) {
        this.dataList = dataList;
    }

    /**
     * Serializable, and every field is a String, so the whole row serializes. Fields use package
     * access, like the outer list.
     */
    static public class DistrictModelInfo implements Serializable {
        String newstablename; //信息所在的表类型名称
        String newsmainoid; //信息所在的主键id。
        String title;
        String firstphoto;
        String issueunit;
        String firstvideo;
        String isvideo;
        String content;
        String issueer;
        String issuetime;
        String source;
        String visittimes;
        /**
         * sys_createdby and iscreater are held side by side, and neither is derived from the other
         * here.
         */
        String sys_createdby;
        /**
         * isgongkai and condition are separate strings, and this class keeps no rule tying one to
         * the other. Both must be set from the response.
         */
        String isgongkai; //是否是公开 1公开 0不公开
        String condition; //是否是公开 1公开 0不公开
        String iscreater; //是否是作者 1是 0不是
        String ismaster; //是否是主从关系 1是 0不是
        String ismastergongkai; //主从关系中的主是否公开 1公开 0不公开
        String typedesc;
        String menutitle; //菜单标题
        String menuicon; //菜单图标地址
        /**
         * A count kept as text, so an empty string, null and "0" are three distinct states that
         * display code must handle.
         */
        String markvalue; //菜单角标数

        public String getSys_createdby() {
            return sys_createdby;
        }

        public void setSys_createdby(String sys_createdby) {
            this.sys_createdby = sys_createdby;
        }

        public String getFirstphoto() {
            return firstphoto;
        }

        public void setFirstphoto(String firstphoto) {
            this.firstphoto = firstphoto;
        }

        public String getIssuetime() {
            return issuetime;
        }

        public void setIssuetime(String issuetime) {
            this.issuetime = issuetime;
        }

        public String getNewstablename() {
            return newstablename;
        }

        public void setNewstablename(String newstablename) {
            this.newstablename = newstablename;
        }

        public String getIsgongkai() {
            return isgongkai;
        }

        public void setIsgongkai(String isgongkai) {
            this.isgongkai = isgongkai;
        }

        public String getIssueunit() {
            return issueunit;
        }

        public void setIssueunit(String issueunit) {
            this.issueunit = issueunit;
        }

        public String getTypedesc() {
            return typedesc;
        }

        public void setTypedesc(String typedesc) {
            this.typedesc = typedesc;
        }

        public String getVisittimes() {
            return visittimes;
        }

        public void setVisittimes(String visittimes) {
            this.visittimes = visittimes;
        }

        public String getIsmastergongkai() {
            return ismastergongkai;
        }

        public void setIsmastergongkai(String ismastergongkai) {
            this.ismastergongkai = ismastergongkai;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getCondition() {
            return condition;
        }

        public void setCondition(String condition) {
            this.condition = condition;
        }

        public String getIssueer() {
            return issueer;
        }

        public void setIssueer(String issueer) {
            this.issueer = issueer;
        }

        public String getNewsmainoid() {
            return newsmainoid;
        }

        public void setNewsmainoid(String newsmainoid) {
            this.newsmainoid = newsmainoid;
        }

        public String getIscreater() {
            return iscreater;
        }

        public void setIscreater(String iscreater) {
            this.iscreater = iscreater;
        }

        public String getIsvideo() {
            return isvideo;
        }

        public void setIsvideo(String isvideo) {
            this.isvideo = isvideo;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getFirstvideo() {
            return firstvideo;
        }

        public void setFirstvideo(String firstvideo) {
            this.firstvideo = firstvideo;
        }

        public String getIsmaster() {
            return ismaster;
        }

        public void setIsmaster(String ismaster) {
            this.ismaster = ismaster;
        }

        public String getSource() {
            return source;
        }

        public void setSource(String source) {
            this.source = source;
        }


        /**
         * The three menu accessors are the only ones with no counterpart in
         * GetDistrictDynamicDetailRetInfo.
         */
        public String getMenutitle() {
            return menutitle;
        }

        public void setMenutitle(String menutitle) {
            this.menutitle = menutitle;
        }

        public String getMenuicon() {
            return menuicon;
        }

        public void setMenuicon(String menuicon) {
            this.menuicon = menuicon;
        }

        public String getMarkvalue() {
            return markvalue;
        }

        public void setMarkvalue(String markvalue) {
            this.markvalue = markvalue;
        }

    }
}
