/*
 * Holds one list of item records, each a flat set of String properties plus one int, and hands
 * that list out through a getter that creates it on first use. The outer class adds only this list
 * to CommonListAsyncTaskRetInfoVO. Items are filled and read through their bean-style getters and
 * setters, or directly through their package-private fields by code in the same package.
 */
package com.cyvadex.common.library.webapi.vo.response;

import com.cyvadex.common.library.webapi.base.CommonListAsyncTaskRetInfoVO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetMeetingVideoListRetInfo extends CommonListAsyncTaskRetInfoVO {
    /**
     * Never returns null: a missing list is replaced by a new empty ArrayList that is stored in
     * the field, so the second call returns the same instance and items added through it stay in
     * this object. The stored list itself is handed out, not a copy.
     */
    public List<MeetingVideoListItem> getDataList() {
        if (dataList == null) {
            dataList = new ArrayList<>();
        }
        return dataList;
    }

    /**
     * Keeps the reference exactly as given, including null; after storing null, the next
     * getDataList call creates and stores a fresh empty list.
     */
    public void setDataList(List<MeetingVideoListItem> dataList) {
        this.dataList = dataList;
    }

    /**
     * Private and read only in getDataList, so callers outside this class never observe it as
     * null.
     */
    private List<MeetingVideoListItem> dataList;

    /**
     * No field has an initializer, so unset strings stay null and ismaster stays 0; no getter
     * substitutes any other default.
     */
    public static class MeetingVideoListItem implements Serializable {

        public String getU_broadcast_mainoid() {
            return u_broadcast_mainoid;
        }

        public void setU_broadcast_mainoid(String u_broadcast_mainoid) {
            this.u_broadcast_mainoid = u_broadcast_mainoid;
        }

        public String getUniquename() {
            return uniquename;
        }

        public void setUniquename(String uniquename) {
            this.uniquename = uniquename;
        }

        public String getAppname() {
            return appname;
        }

        public void setAppname(String appname) {
            this.appname = appname;
        }

        public String getSignincondition() {
            return signincondition;
        }

        public void setSignincondition(String signincondition) {
            this.signincondition = signincondition;
        }

        public String getStreamname() {
            return streamname;
        }

        public void setStreamname(String streamname) {
            this.streamname = streamname;
        }

        public String getVodid() {
            return vodid;
        }

        public void setVodid(String vodid) {
            this.vodid = vodid;
        }

        public String getTargetId() {
            return targetId;
        }

        public void setTargetId(String targetId) {
            this.targetId = targetId;
        }

        public String getUserid() {
            return userid;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }

        public String getRealname() {
            return realname;
        }

        public void setRealname(String realname) {
            this.realname = realname;
        }

        public String getUserface() {
            return userface;
        }

        public void setUserface(String userface) {
            this.userface = userface;
        }

        public String getUsr_login() {
            return usr_login;
        }

        public void setUsr_login(String usr_login) {
            this.usr_login = usr_login;
        }

        /**
         * Returns the raw int with no range check, so 0 is returned both when it was set to 0 and
         * when setIsmaster was never called.
         */
        public int getIsmaster() {
            return ismaster;
        }

        public void setIsmaster(int ismaster) {
            this.ismaster = ismaster;
        }

        public String getVodidstringset() {
            return vodidstringset;
        }

        public void setVodidstringset(String vodidstringset) {
            this.vodidstringset = vodidstringset;
        }

        public String getVodidstringget() {
            return vodidstringget;
        }

        public void setVodidstringget(String vodidstringget) {
            this.vodidstringget = vodidstringget;
        }

        public String getVodviewstring() {
            return vodviewstring;
        }

        public void setVodviewstring(String vodviewstring) {
            this.vodviewstring = vodviewstring;
        }

        public String getIntid() {
            return intid;
        }

        public void setIntid(String intid) {
            this.intid = intid;
        }

        public String getMobilephone() {
            return mobilephone;
        }

        public void setMobilephone(String mobilephone) {
            this.mobilephone = mobilephone;
        }

        public String getRongyunid() {
            return rongyunid;
        }

        public void setRongyunid(String rongyunid) {
            this.rongyunid = rongyunid;
        }

        /**
         * These fields carry no access modifier, so classes in this package can read and write
         * them without going through the accessors, each of which is a plain pass-through.
         */
        String u_broadcast_mainoid; //主键
        String streamname; //直播标题
        String vodid; //录播地址
        String signincondition; //终端类型
        String targetId; // ID
        String userid; //创建人ID
        String usr_login; //创建人账号
        String realname; //主持人
        String userface; //创建人头像路径
        int ismaster; //是否为管理员
        String vodidstringset; //已邀请人
        String vodidstringget; //已允许人
        String vodviewstring;
        String appname; //APPNAME
        String uniquename; // 视频唯一标识码
        String intid; //admin所属ID
        String mobilephone; // 手机号码
        /**
         * Every setter in this item stores its argument unchanged, including null or empty
         * strings; nothing here trims, validates or converts them.
         */
        String rongyunid; // 融云id
    }
}
