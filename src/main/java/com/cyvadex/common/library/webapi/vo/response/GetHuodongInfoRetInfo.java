/*
 * Holds the details of one record as text fields, running from title, place and time range through
 * to counts and flags, each behind its own getter and setter with no conversion or checks. Every
 * value is a String, including the counts and the start and end times, so callers must parse
 * numbers or dates themselves and handle null for anything not set. The accessors for
 * u_activity_mainoid come before its field declaration; Java allows fields anywhere in the class
 * body, so this order has no effect.
 */
package com.cyvadex.common.library.webapi.vo.response;

import com.cyvadex.common.library.webapi.base.CommonAsyncTaskRetInfoVO;

public class GetHuodongInfoRetInfo  extends CommonAsyncTaskRetInfoVO {
    String title;
    String addr;
    /**
     * Start and end times are kept as raw strings; no format is enforced here, and nothing checks
     * that endtime comes after starttime.
     */
    String starttime;
    String endtime;
    String orgdept;
    /**
     * typedesc and typedesczw are separate fields with separate setters, so setting one never
     * updates the other.
     */
    String typedesc;
    String typedesczw;
    String content;
    String memo;
    String condition;
    String qrcode;
    /**
     * Flag-like values such as isbaoming are strings rather than booleans, so the exact text that
     * marks each state is decided by whoever fills the object.
     */
    String isbaoming;
    String sys_createdby;
    String xianshizt;
    /**
     * The attendance counts from here on are strings; Integer.parseInt throws
     * NumberFormatException on null or non-numeric text, so guard these values before doing
     * arithmetic.
     */
    String attendeesum;
    String allsumattendee;
    String allsumattended;
    String allsumattendout;
    String allsumattendyqr;
    String allsumattendeqj;
    String allsumattendewxy;
    String managerlogo;
    /**
     * isqiandao and qiandaopaiming are also strings, so a rank must be parsed before it is
     * compared as a number; compared as text, "10" sorts before "9".
     */
    String isqiandao;
    String qiandaopaiming;




    public String getU_activity_mainoid() {
        return u_activity_mainoid;
    }

    public void setU_activity_mainoid(String u_activity_mainoid) {
        this.u_activity_mainoid = u_activity_mainoid;
    }

    /**
     * Although it is declared after its accessors, this field starts as null like every other
     * reference field until its setter is called.
     */
    String u_activity_mainoid;


    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public String getStarttime() {
        return starttime;
    }

    public void setStarttime(String starttime) {
        this.starttime = starttime;
    }

    public String getEndtime() {
        return endtime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public String getOrgdept() {
        return orgdept;
    }

    public void setOrgdept(String orgdept) {
        this.orgdept = orgdept;
    }

    public String getTypedesc() {
        return typedesc;
    }

    public void setTypedesc(String typedesc) {
        this.typedesc = typedesc;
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

    public String getQrcode() {
        return qrcode;
    }

    public void setQrcode(String qrcode) {
        this.qrcode = qrcode;
    }

    public String getIsbaoming() {
        return isbaoming;
    }

    public void setIsbaoming(String isbaoming) {
        this.isbaoming = isbaoming;
    }

    public String getTypedesczw() {
        return typedesczw;
    }

    public void setTypedesczw(String typedesczw) {
        this.typedesczw = typedesczw;
    }

    public String getSys_createdby() {
        return sys_createdby;
    }

    public void setSys_createdby(String sys_createdby) {
        this.sys_createdby = sys_createdby;
    }

    public String getXianshizt() {
        return xianshizt;
    }

    public void setXianshizt(String xianshizt) {
        this.xianshizt = xianshizt;
    }

    public String getAttendeesum() {
        return attendeesum;
    }

    public void setAttendeesum(String attendeesum) {
        this.attendeesum = attendeesum;
    }

    public String getAllsumattendee() {
        return allsumattendee;
    }

    public void setAllsumattendee(String allsumattendee) {
        this.allsumattendee = allsumattendee;
    }

    public String getAllsumattended() {
        return allsumattended;
    }

    public void setAllsumattended(String allsumattended) {
        this.allsumattended = allsumattended;
    }

    public String getAllsumattendout() {
        return allsumattendout;
    }

    public void setAllsumattendout(String allsumattendout) {
        this.allsumattendout = allsumattendout;
    }

    public String getManagerlogo() {
        return managerlogo;
    }

    public void setManagerlogo(String managerlogo) {
        this.managerlogo = managerlogo;
    }

    public String getAllsumattendyqr() {
        return allsumattendyqr;
    }

    public void setAllsumattendyqr(String allsumattendyqr) {
        this.allsumattendyqr = allsumattendyqr;
    }

    public String getAllsumattendeqj() {
        return allsumattendeqj;
    }

    public void setAllsumattendeqj(String allsumattendeqj) {
        this.allsumattendeqj = allsumattendeqj;
    }

    public String getAllsumattendewxy() {
        return allsumattendewxy;
    }

    public void setAllsumattendewxy(String allsumattendewxy) {
        this.allsumattendewxy = allsumattendewxy;
    }

    public String getIsqiandao() {
        return isqiandao;
    }

    public void setIsqiandao(String isqiandao) {
        this.isqiandao = isqiandao;
    }

    public String getQiandaopaiming() {
        return qiandaopaiming;
    }

    public void setQiandaopaiming(String qiandaopaiming) {
        this.qiandaopaiming = qiandaopaiming;
    }
}
