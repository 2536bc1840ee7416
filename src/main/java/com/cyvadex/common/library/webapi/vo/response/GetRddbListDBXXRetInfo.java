/*
 * Wraps a list of per-person rows in a CommonListAsyncTaskRetInfoVO subclass, read through
 * getDataList, with each row held in the nested RedDBXX type. getDataList creates and keeps an
 * empty ArrayList the first time it finds no list, so readers never receive null and can add rows
 * directly. RedDBXX is also used by GetSignNoListRetInfo, so changing its fields changes both
 * response types.
 */
package com.cyvadex.common.library.webapi.vo.response;

import com.cyvadex.common.library.webapi.base.CommonListAsyncTaskRetInfoVO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetRddbListDBXXRetInfo extends CommonListAsyncTaskRetInfoVO {

    private List<RedDBXX> dataList;

    /**
     * Replaces a missing list with an empty one and stores it, so reading can change this object.
     * A caller that adds to the returned list is adding to this object's list. After
     * setDataList(null), the next call hands back a new empty list.
     */
    public List<RedDBXX> getDataList() {
        if(dataList == null)
            dataList = new ArrayList<>();
        return dataList;
    }

    /**
     * Stores the given list itself, not a copy, so later changes the caller makes to that list
     * show through getDataList.
     */
    public void setDataList(List<RedDBXX> dataList) {
        this.dataList = dataList;
    }

    /**
     * Implements Serializable, so every field must stay serializable. Today each field is a String
     * or an int.
     */
    public static class RedDBXX implements Serializable {
        String ucml_contactoid;                                                     //联系人OID
        String ucml_divisionoid;
        String ucml_organizeoid;
        String personname;
        String mobilephone;
        String orgname_dbt;                                                        //团别
        String orgname_rdjg;                                                       //组织结构
        String headportraitpath;                                                   //头像
        /**
         * This is the only int field, so an unset value reads as 0 rather than null. A caller
         * cannot tell a row that never had it set from one that stored 0.
         */
        int issignin;     //是否签到
        String rongyunid;     //融云ID
        String isjdy;
        String iszjr;

        public String getPersonname() {
            return personname;
        }

        public void setPersonname(String personname) {
            this.personname = personname;
        }

        public String getUcml_contactoid() {
            return ucml_contactoid;
        }

        public void setUcml_contactoid(String ucml_contactoid) {
            this.ucml_contactoid = ucml_contactoid;
        }

        public String getUcml_divisionoid() {
            return ucml_divisionoid;
        }

        public void setUcml_divisionoid(String ucml_divisionoid) {
            this.ucml_divisionoid = ucml_divisionoid;
        }

        public String getUcml_organizeoid() {
            return ucml_organizeoid;
        }

        public void setUcml_organizeoid(String ucml_organizeoid) {
            this.ucml_organizeoid = ucml_organizeoid;
        }

        public String getMobilephone() {
            return mobilephone;
        }

        public void setMobilephone(String mobilephone) {
            this.mobilephone = mobilephone;
        }

        public String getOrgname_dbt() {
            return orgname_dbt;
        }

        public void setOrgname_dbt(String orgname_dbt) {
            this.orgname_dbt = orgname_dbt;
        }

        public String getOrgname_rdjg() {
            return orgname_rdjg;
        }

        public void setOrgname_rdjg(String orgname_rdjg) {
            this.orgname_rdjg = orgname_rdjg;
        }

        public String getHeadportraitpath() {
            return headportraitpath;
        }

        public void setHeadportraitpath(String headportraitpath) {
            this.headportraitpath = headportraitpath;
        }

        public int getIssignin() {
            return issignin;
        }

        public void setIssignin(int issignin) {
            this.issignin = issignin;
        }

        public String getRongyunid() {
            return rongyunid;
        }

        public void setRongyunid(String rongyunid) {
            this.rongyunid = rongyunid;
        }

        public String getIsjdy() {
            return isjdy;
        }

        public void setIsjdy(String isjdy) {
            this.isjdy = isjdy;
        }

        /**
         * Returns the stored text unchanged, or null if it was never set. No conversion to a
         * boolean happens here.
         */
        public String getIszjr() {
            return iszjr;
        }

        public void setIszjr(String iszjr) {
            this.iszjr = iszjr;
        }
    }
}
