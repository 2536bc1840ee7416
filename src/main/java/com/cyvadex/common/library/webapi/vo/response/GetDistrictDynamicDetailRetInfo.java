/*
 * Holds the full record of one item from the detail call: its identity pair (newstablename and
 * newsmainoid), display text and media, counts and several flag strings. It extends
 * CommonAsyncTaskRetInfoVO and adds only plain accessors, with no defaults, parsing or checks, so
 * each field reads as the sender supplied it, or null. All nineteen non-menu fields of a
 * GetDistrictModelRetInfo.DistrictModelInfo row appear here with the same names and String type.
 * This record adds six of its own: sumzan, sumpling, iszan, collectsum, foldersum and iscollect.
 */
package com.cyvadex.common.library.webapi.vo.response;

import com.cyvadex.common.library.webapi.base.CommonAsyncTaskRetInfoVO;

public class GetDistrictDynamicDetailRetInfo extends CommonAsyncTaskRetInfoVO {
    /**
     * Read together with newsmainoid. A DistrictModelInfo row carries the same pair, so a row's
     * two values can be copied here directly.
     */
    private String newstablename; //信息所在的表类型名称
    private String newsmainoid; //信息所在的主键id。
    private String typedesc;
    private String title;
    private String issueunit;
    private String content;
    private String issueer;
    private String issuetime;
    private String source;
    /**
     * visittimes, sumzan, sumpling, collectsum and foldersum are Strings. Display code can use
     * them as is, but arithmetic needs a parse, and parsing fails on null or on text that is not
     * digits.
     */
    private String visittimes;
    private String firstphoto;
    private String firstvideo;
    private String sumzan;
    private String sumpling; //评论总数
    private String iszan; //0表示未赞  1表示已赞
    private String sys_createdby;
    /**
     * isgongkai and condition are separate fields with no link between them here; setting one
     * leaves the other unchanged.
     */
    private String isgongkai; //是否是公开
    private String condition; //是否是公开 1公开 0不公开
    private String iscreater; //是否是作者 1是 0不是
    /**
     * ismaster and ismastergongkai are stored independently. Nothing here clears ismastergongkai
     * when ismaster changes.
     */
    private String ismaster; //是否是主从关系 1是 0不是
    private String ismastergongkai; //主从关系中的主是否公开 1公开 0不公开

    private String collectsum;
    private String foldersum;
    private String iscollect;

    /**
     * isvideo sits apart from firstvideo and firstphoto. This class does not derive it from
     * whether firstvideo is set.
     */
    private String isvideo;

    public String getNewstablename() {
        return newstablename;
    }

    public void setNewstablename(String newstablename) {
        this.newstablename = newstablename;
    }

    public String getNewsmainoid() {
        return newsmainoid;
    }

    public void setNewsmainoid(String newsmainoid) {
        this.newsmainoid = newsmainoid;
    }


    public String getTypedesc() {
        return typedesc;
    }

    public void setTypedesc(String typedesc) {
        this.typedesc = typedesc;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIssueunit() {
        return issueunit;
    }

    public void setIssueunit(String issueunit) {
        this.issueunit = issueunit;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getIssueer() {
        return issueer;
    }

    public void setIssueer(String issueer) {
        this.issueer = issueer;
    }

    public String getIssuetime() {
        return issuetime;
    }

    public void setIssuetime(String issuetime) {
        this.issuetime = issuetime;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getVisittimes() {
        return visittimes;
    }

    public void setVisittimes(String visittimes) {
        this.visittimes = visittimes;
    }

    public String getFirstphoto() {
        return firstphoto;
    }

    public void setFirstphoto(String firstphoto) {
        this.firstphoto = firstphoto;
    }

    public String getFirstvideo() {
        return firstvideo;
    }

    public void setFirstvideo(String firstvideo) {
        this.firstvideo = firstvideo;
    }

    public String getCollectsum() {
        return collectsum;
    }

    public void setCollectsum(String collectsum) {
        this.collectsum = collectsum;
    }

    public String getFoldersum() {
        return foldersum;
    }

    public void setFoldersum(String foldersum) {
        this.foldersum = foldersum;
    }

    public String getIscollect() {
        return iscollect;
    }

    public void setIscollect(String iscollect) {
        this.iscollect = iscollect;
    }


    public String getIsvideo() {
        return isvideo;
    }

    public void setIsvideo(String isvideo) {
        this.isvideo = isvideo;
    }

    public String getSumzan() {
        return sumzan;
    }

    public void setSumzan(String sumzan) {
        this.sumzan = sumzan;
    }

    public String getSumpling() {
        return sumpling;
    }

    public void setSumpling(String sumpling) {
        this.sumpling = sumpling;
    }

    /**
     * Like every flag here, this is a String, so a missing value is null rather than a default.
     * Test it with equals.
     */
    public String getIszan() {
        return iszan;
    }

    public void setIszan(String iszan) {
        this.iszan = iszan;
    }

    public String getSys_createdby() {
        return sys_createdby;
    }

    public void setSys_createdby(String sys_createdby) {
        this.sys_createdby = sys_createdby;
    }

    public String getIsgongkai() {
        return isgongkai;
    }

    public void setIsgongkai(String isgongkai) {
        this.isgongkai = isgongkai;
    }

    public String getCondition() {
        return condition;
    }

    public void setCondition(String condition) {
        this.condition = condition;
    }

    public String getIscreater() {
        return iscreater;
    }

    public void setIscreater(String iscreater) {
        this.iscreater = iscreater;
    }

    public String getIsmaster() {
        return ismaster;
    }

    public void setIsmaster(String ismaster) {
        this.ismaster = ismaster;
    }

    public String getIsmastergongkai() {
        return ismastergongkai;
    }

    public void setIsmastergongkai(String ismastergongkai) {
        this.ismastergongkai = ismastergongkai;
    }
}
