/*
 * Gathers eleven string values of one record to be inserted, each with a plain getter and setter,
 * on top of the empty CommonAsyncTaskInfoVO base. Only u_res_mainoid has an initial value; every
 * other field starts as null.
 */
package com.cyvadex.common.library.webapi.vo.request;

import com.cyvadex.common.library.webapi.base.CommonAsyncTaskInfoVO;

public class InsertResumptionInfo extends CommonAsyncTaskInfoVO {
    /**
     * Starts as the empty string, so getU_res_mainoid returns "" rather than null until the setter
     * is called; passing null to the setter replaces it with null.
     */
    String u_res_mainoid = "";
    String title;
    String typedesc; // 状态描述
    String sharetime; //清单时间
    String content; // 主题内容
    String memo; // 备注
    String condition;
    /**
     * attendelist and imagelist each hold a single string, not a collection; how several entries
     * are joined inside that string is left to the code that fills it.
     */
    String attendelist; // 签收人
    String imagelist; // 附件list
    /**
     * typedescchild has no default and no link to typedesc in this class; the two are set and read
     * independently.
     */
    String typedescchild;
    String telleroid; // 签收人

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

    public String getSharetime() {
        return sharetime;
    }

    public void setSharetime(String sharetime) {
        this.sharetime = sharetime;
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

    public String getAttendelist() {
        return attendelist;
    }

    public void setAttendelist(String attendelist) {
        this.attendelist = attendelist;
    }

    public String getImagelist() {
        return imagelist;
    }

    public void setImagelist(String imagelist) {
        this.imagelist = imagelist;
    }

    public String getTypedescchild() {
        return typedescchild;
    }

    public void setTypedescchild(String typedescchild) {
        this.typedescchild = typedescchild;
    }

    public String getTelleroid() {
        return telleroid;
    }

    public void setTelleroid(String telleroid) {
        this.telleroid = telleroid;
    }
}
