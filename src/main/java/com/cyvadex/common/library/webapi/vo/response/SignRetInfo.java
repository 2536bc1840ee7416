/*
 * Holds the result of a sign request on CommonAsyncTaskRetInfoVO as seven package-access strings
 * with plain accessors and no logic.
 */
package com.cyvadex.common.library.webapi.vo.response;

import com.cyvadex.common.library.webapi.base.CommonAsyncTaskRetInfoVO;

public class SignRetInfo extends CommonAsyncTaskRetInfoVO {
    /**
     * missionresult and missionresultstring are separate fields with no link in code. Setting one
     * leaves the other unchanged, so a sender must fill both if both are read.
     */
    String missionresult;
    String missionresultstring;
    String title;
    /**
     * starttime is a plain String; nothing here parses it, so its format is whatever was stored.
     */
    String starttime;
    String qiandaoweiyuan;
    /**
     * allsumattended and qiandaopaiming are Strings, so this class applies no number or range
     * check to them.
     */
    String allsumattended;
    String qiandaopaiming;

    public String getMissionresult() {
        return missionresult;
    }

    public void setMissionresult(String missionresult) {
        this.missionresult = missionresult;
    }

    public String getMissionresultstring() {
        return missionresultstring;
    }

    public void setMissionresultstring(String missionresultstring) {
        this.missionresultstring = missionresultstring;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getStarttime() {
        return starttime;
    }

    public void setStarttime(String starttime) {
        this.starttime = starttime;
    }

    public String getQiandaoweiyuan() {
        return qiandaoweiyuan;
    }

    public void setQiandaoweiyuan(String qiandaoweiyuan) {
        this.qiandaoweiyuan = qiandaoweiyuan;
    }

    public String getAllsumattended() {
        return allsumattended;
    }

    public void setAllsumattended(String allsumattended) {
        this.allsumattended = allsumattended;
    }

    public String getQiandaopaiming() {
        return qiandaopaiming;
    }

    public void setQiandaopaiming(String qiandaopaiming) {
        this.qiandaopaiming = qiandaopaiming;
    }
}
