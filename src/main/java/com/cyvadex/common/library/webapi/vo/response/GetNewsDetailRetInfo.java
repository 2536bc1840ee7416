/*
 * Carries a single detail record as flat fields on a subclass of CommonAsyncTaskRetInfoVO, with no
 * list and no nested types. Each field has a pass-through getter and setter. None of them
 * validates, converts or defaults a value, so a field that was never set reads as null for Strings
 * and 0 for ints. Fields whose names start with "is" are split across types: iscollect and iszan
 * are ints, while isvideo, isgongkai, iscreater, ismaster and ismastergongkai are Strings, so
 * callers must compare them differently.
 */
package com.cyvadex.common.library.webapi.vo.response;

import com.cyvadex.common.library.webapi.base.CommonAsyncTaskRetInfoVO;

public class GetNewsDetailRetInfo extends CommonAsyncTaskRetInfoVO {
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

    /**
     * The int fields such as visittimes default to 0 when unset, so a 0 reads the same whether it
     * was set to 0 or never set.
     */
    public int getVisittimes() {
        return visittimes;
    }

    public void setVisittimes(int visittimes) {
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

    public int getCollectsum() {
        return collectsum;
    }

    public void setCollectsum(int collectsum) {
        this.collectsum = collectsum;
    }

    public int getIscollect() {
        return iscollect;
    }

    public void setIscollect(int iscollect) {
        this.iscollect = iscollect;
    }

    public String getIsvideo() {
        return isvideo;
    }

    public void setIsvideo(String isvideo) {
        this.isvideo = isvideo;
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

    public String getIsgongkai() {
        return isgongkai;
    }

    public void setIsgongkai(String isgongkai) {
        this.isgongkai = isgongkai;
    }

    /**
     * condition is a plain String with no fixed set of values enforced here; any text passed to
     * setCondition is stored as is.
     */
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

    /**
     * ismaster is a String here, while the ismaster of GetMeetingVideoListRetInfo's item is an
     * int, so the same name needs a different comparison depending on which response it came from.
     */
    public String getIsmaster() {
        return ismaster;
    }

    public void setIsmaster(String ismaster) {
        this.ismaster = ismaster;
    }

    public int getFoldersum() {
        return foldersum;
    }

    public void setFoldersum(int foldersum) {
        this.foldersum = foldersum;
    }

    public String getIsmastergongkai() {
        return ismastergongkai;
    }

    public void setIsmastergongkai(String ismastergongkai) {
        this.ismastergongkai = ismastergongkai;
    }

    /**
     * Fields are package-private, so code in this package may bypass the accessors; each setter
     * stores its argument directly, including null.
     */
    String newstablename; //课程表名
    String newsmainoid; //课程id
    String typedesc; //课程类型
    String title; //课程标题
    String issueunit; //讲课人
    String content; //内容
    String issueer; //发布人
    String issuetime; //发布时间
    String source;
    int visittimes; //浏览数量
    String firstphoto; //图片地址
    String firstvideo; //视频地址
    int collectsum; //参会次数/收藏量/参会点赞
    int iscollect;
    String isvideo; //是否直播点播
    int sumzan; //点赞次数
    int sumpling; //评论量
    int iszan; //是否点赞
    String isgongkai; //是否公开
    String condition; //会议状态
    String iscreater; //主持人
    String ismaster; //是否管理人
    /**
     * foldersum is a standalone int; nothing in this class ties it to the size of any folder list,
     * such as the dataTable of GetNewsFolderListRetInfo.
     */
    int foldersum;
    String ismastergongkai; //是否允许观看会议
}
