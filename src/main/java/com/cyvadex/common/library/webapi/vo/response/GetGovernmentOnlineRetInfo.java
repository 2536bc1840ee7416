/*
 * Holds the detail of one online event as flat string fields filled from the reply, alongside the
 * succ and msg flags it inherits. Every value, including the dates, counts and flags, is kept as
 * text, so checks against the status and isinhere codes are string comparisons and any counting
 * needs parsing first. No getter supplies a default, so a field absent from the reply reads as
 * null.
 */
package com.cyvadex.common.library.webapi.vo.response;

import com.cyvadex.common.library.webapi.base.CommonAsyncTaskRetInfoVO;

/**
 * Reply of get_XxydInfo: one online event. qunrenshu and fujianshu are counts as text, memo is HTML,
 * status "2" offers the group button, isinhere "0" means the user is not in the group yet.
 */
public class GetGovernmentOnlineRetInfo extends CommonAsyncTaskRetInfoVO {
    String title;
    String ucml_divisionC;
    String typec;
    String startdate;
    String enddate;
    /**
     * The counts come in as strings; parse them before arithmetic and expect null when the reply
     * leaves them out.
     */
    String qunrenshu;
    String fujianshu;
    String memo;
    String status;
    String isinhere;
    /**
     * Both group fields are plain strings and read null when the reply carries no group.
     */
    String groupid;
    String groupname;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUcml_divisionC() {
        return ucml_divisionC;
    }

    public void setUcml_divisionC(String ucml_divisionC) {
        this.ucml_divisionC = ucml_divisionC;
    }

    public String getTypec() {
        return typec;
    }

    public void setTypec(String typec) {
        this.typec = typec;
    }

    public String getStartdate() {
        return startdate;
    }

    public void setStartdate(String startdate) {
        this.startdate = startdate;
    }

    public String getEnddate() {
        return enddate;
    }

    public void setEnddate(String enddate) {
        this.enddate = enddate;
    }

    public String getQunrenshu() {
        return qunrenshu;
    }

    public void setQunrenshu(String qunrenshu) {
        this.qunrenshu = qunrenshu;
    }

    public String getFujianshu() {
        return fujianshu;
    }

    public void setFujianshu(String fujianshu) {
        this.fujianshu = fujianshu;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getIsinhere() {
        return isinhere;
    }

    public void setIsinhere(String isinhere) {
        this.isinhere = isinhere;
    }

    public String getGroupid() {
        return groupid;
    }

    public void setGroupid(String groupid) {
        this.groupid = groupid;
    }

    public String getGroupname() {
        return groupname;
    }

    public void setGroupname(String groupname) {
        this.groupname = groupname;
    }

}
