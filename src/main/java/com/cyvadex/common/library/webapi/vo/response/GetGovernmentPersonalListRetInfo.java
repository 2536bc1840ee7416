/*
 * Carries a list response of GoverPersonalInfo rows, each holding six String fields such as
 * personname, mobilephone and headportraitpath. getDataList creates and keeps an empty ArrayList
 * when the list is null, so callers can iterate or add without a null check. setDataList stores
 * the caller's list unchanged.
 */
package com.cyvadex.common.library.webapi.vo.response;

import com.cyvadex.common.library.webapi.base.CommonListAsyncTaskRetInfoVO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetGovernmentPersonalListRetInfo extends CommonListAsyncTaskRetInfoVO {
    private List<GoverPersonalInfo> dataList;
    /**
     * Returns the stored list itself. For example, a fresh response gives size 0, and after two
     * adds the next call also shows size 2.
     */
    public List<GoverPersonalInfo> getDataList() {
        if (dataList == null) {
            dataList = new ArrayList<GoverPersonalInfo>();
        }
        return dataList;
    }

    public void setDataList(List<GoverPersonalInfo> dataList) {
        this.dataList = dataList;
    }
    static public class GoverPersonalInfo implements Serializable {
        String ucml_contactoid;
        String personname;//政务人员名称	30
        /**
         * Kept as a String, so leading zeros and a plus sign survive as sent. No format check is
         * made here.
         */
        String mobilephone;//政务人员联系方式	30
        String ucml_divisionC;//政务人员所属听关单位	256
        String headportraitpath; //人员头像路径
        /**
         * Carried as an opaque String; this class neither checks it nor builds it.
         */
        String rongyunid; //融云ID

        public String getRongyunid() {
            return rongyunid;
        }

        public void setRongyunid(String rongyunid) {
            this.rongyunid = rongyunid;
        }

        public String getUcml_contactoid() {
            return ucml_contactoid;
        }

        public void setUcml_contactoid(String ucml_contactoid) {
            this.ucml_contactoid = ucml_contactoid;
        }

        public String getPersonname() {
            return personname;
        }

        public void setPersonname(String personname) {
            this.personname = personname;
        }

        public String getHeadportraitpath() {
            return headportraitpath;
        }

        public void setHeadportraitpath(String headportraitpath) {
            this.headportraitpath = headportraitpath;
        }

        public String getMobilephone() {
            return mobilephone;
        }

        public void setMobilephone(String mobilephone) {
            this.mobilephone = mobilephone;
        }

        public String getUcml_divisionC() {
            return ucml_divisionC;
        }

        public void setUcml_divisionC(String ucml_divisionC) {
            this.ucml_divisionC = ucml_divisionC;
        }
    }
}
