/*
 * Holds two independent lists on a subclass of CommonListAsyncTaskRetInfoVO: dataList of flat
 * NewsListItem records, and dataList_cv of NewsCVListItem groups, each of which owns its own
 * nested list of NewsListItem. Every list getter at both levels creates and stores an empty
 * ArrayList on first read when its field is null, so callers can add items without a null check
 * and the additions stay in the object. Items have only pass-through accessors, so any grouping or
 * position value is set by callers, not computed here.
 */
package com.cyvadex.common.library.webapi.vo.response;

import com.cyvadex.common.library.webapi.base.CommonListAsyncTaskRetInfoVO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetNewsListRetInfo extends CommonListAsyncTaskRetInfoVO {
    /**
     * Example: on a fresh instance, getDataList().add(item) first stores a new ArrayList in
     * dataList and then adds to it; a second getDataList() returns that same one-element list.
     */
    public List<NewsListItem> getDataList() {
        if (dataList == null) {
            dataList = new ArrayList<>();
        }
        return dataList;
    }

    public void setDataList(List<NewsListItem> dataList) {
        this.dataList = dataList;
    }

    /**
     * Package-private, so same-package code that reads the field directly can still see null,
     * which the getter would have replaced.
     */
    List<NewsListItem> dataList;

    /**
     * Uses the same lazy creation as getDataList but for the grouped list; filling one list never
     * touches the other, so a response may carry either, both or neither.
     */
    public List<NewsCVListItem> getDataList_cv() {
        if (dataList_cv == null) {
            dataList_cv = new ArrayList<>();
        }
        return dataList_cv;
    }

    public void setDataList_cv(List<NewsCVListItem> dataList_cv) {
        this.dataList_cv = dataList_cv;
    }

    List<NewsCVListItem> dataList_cv;

    /**
     * Besides its record fields, this type carries tabshowname, tabtype and tabicon with the same
     * names as NewsCVListItem's, plus an isTitleCv flag, so one NewsListItem can hold record and
     * tab fields at once; nothing keeps the two types' copies in sync.
     */
    public static class NewsListItem implements Serializable {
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

        /**
         * 表名
         */
        public String getTableName() {
            return tableName;
        }

        public void setTableName(String tableName) {
            this.tableName = tableName;
        }

        /**
         * @return 是否是视频
         */
        public String getIsvideo() {
            return isvideo;
        }

        public void setIsvideo(String isvideo) {
            this.isvideo = isvideo;
        }

        /**
         * 名称（展示用）
         */
        public String getTabshowname() {
            return tabshowname;
        }

        public void setTabshowname(String tabshowname) {
            this.tabshowname = tabshowname;
        }

        /**
         * Follows the boolean "is" accessor pattern, so under JavaBeans introspection the property
         * is named titleCv, while both accessors read and write the field isTitleCv.
         */
        public boolean isTitleCv() {
            return isTitleCv;
        }

        public void setTitleCv(boolean titleCv) {
            isTitleCv = titleCv;
        }

        /**
         * 类型
         */
        public String getTabtype() {
            return tabtype;
        }

        public void setTabtype(String tabtype) {
            this.tabtype = tabtype;
        }

        /**
         * 图标地址
         */
        public String getTabicon() {
            return tabicon;
        }

        public void setTabicon(String tabicon) {
            this.tabicon = tabicon;
        }

        /**
         * 是否公开
         */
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

        /**
         * position defaults to 0, and nothing in this class assigns it, so it stays 0 until
         * setPosition is called.
         */
        int position;

        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        String newstablename; //课程表名
        String newsmainoid; //课程ID
        String typedesc; //课程类型
        String title; //课程标题
        String issueunit;
        String content;
        String issueer;
        String issuetime;
        String source;
        int visittimes;
        String firstphoto;
        String tableName;
        String isvideo;
        String tabshowname; //名称（展示用）
        /**
         * The explicit false matches the boolean default, so a new item reports isTitleCv() as
         * false until setTitleCv(true) is called.
         */
        boolean isTitleCv = false;
        String tabtype; //类型
        String tabicon; //图标
        String isgongkai; //是否公开
        String condition; //会议状态
        String iscreater; //主持人
        String ismaster; //是否管理人
        String ismastergongkai; //是否允许观看会议
        /**
         * iscollect is an int here, matching GetNewsDetailRetInfo's iscollect, whereas isgongkai,
         * iscreater, ismaster and ismastergongkai in this item are Strings.
         */
        int iscollect;

        public String getIsmastergongkai() {
            return ismastergongkai;
        }

        public void setIsmastergongkai(String ismastergongkai) {
            this.ismastergongkai = ismastergongkai;
        }

        public int getIscollect() {
            return iscollect;
        }

        public void setIscollect(int iscollect) {
            this.iscollect = iscollect;
        }
    }

    /**
     * A group record made of five String fields plus its own list of NewsListItem; NewsListItem
     * has no list fields, so the nesting stops one level down.
     */
    public static class NewsCVListItem implements Serializable {
        public String getTabshowname() {
            return tabshowname;
        }

        public void setTabshowname(String tabshowname) {
            this.tabshowname = tabshowname;
        }

        public String getTabobjname() {
            return tabobjname;
        }

        public void setTabobjname(String tabobjname) {
            this.tabobjname = tabobjname;
        }

        public String getTabtype() {
            return tabtype;
        }

        public void setTabtype(String tabtype) {
            this.tabtype = tabtype;
        }

        public String getTypedesc() {
            return typedesc;
        }

        public void setTypedesc(String typedesc) {
            this.typedesc = typedesc;
        }

        public String getTabicon() {
            return tabicon;
        }

        public void setTabicon(String tabicon) {
            this.tabicon = tabicon;
        }

        /**
         * Never returns null; it creates and stores an empty ArrayList on the first call, so each
         * group gets its own list unless setDataList_news gave two groups the same instance.
         */
        public List<NewsListItem> getDataList_news() {
            if (dataList_news == null) {
                dataList_news = new ArrayList<>();
            }
            return dataList_news;
        }

        public void setDataList_news(List<NewsListItem> dataList_news) {
            this.dataList_news = dataList_news;
        }

        String tabshowname; //名称
        String tabobjname; //名称（数据库）
        String tabtype; //类型
        String typedesc; //显示名称
        String tabicon; //图标
        List<NewsListItem> dataList_news; //列表
    }
}
