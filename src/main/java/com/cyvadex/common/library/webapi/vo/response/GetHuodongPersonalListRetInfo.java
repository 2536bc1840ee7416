/*
 * Wraps a list of person entries in dataTable on the CommonListAsyncTaskRetInfoVO base.
 * getDataTable lazily creates an empty ArrayList, so a response with no rows still yields a usable
 * list rather than null. Each PersonalInfo entry holds only string fields with plain accessors.
 */
package com.cyvadex.common.library.webapi.vo.response;

import com.cyvadex.common.library.webapi.base.CommonListAsyncTaskRetInfoVO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetHuodongPersonalListRetInfo extends CommonListAsyncTaskRetInfoVO {
    private List<PersonalInfo> dataTable;

    public List<PersonalInfo> getDataTable()
    {
        // The created list is kept in the field, so entries added through the returned reference
        // are seen by later calls; setDataTable(null) undoes this, and the next get builds a new
        // empty list.
        if(dataTable==null)
            dataTable = new ArrayList<PersonalInfo>();
        return dataTable;
    }

    public void setDataTable(List<PersonalInfo> dataTable)
    {
        this.dataTable = dataTable;
    }

    /**
     * Every field is a String, including int1 despite its name, so any numeric use needs parsing
     * and a null check.
     */
    public static class PersonalInfo implements Serializable{
        String personname;
        String mobilephone;
        String orgname_dbt;
        String int1;
        String headportraitpath;
        /**
         * Flag fields such as isbaoming, isjdy and iszjr hold strings whose meaning depends on the
         * values the filler uses; nothing here converts them to booleans.
         */
        String isbaoming;
        String qingjiayuanyin;
        String isjdy;
        String iszjr;

        public String getPersonname() {
            return personname;
        }

        public void setPersonname(String personname) {
            this.personname = personname;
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

        public String getInt1() {
            return int1;
        }

        public void setInt1(String int1) {
            this.int1 = int1;
        }

        public String getHeadportraitpath() {
            return headportraitpath;
        }

        public void setHeadportraitpath(String headportraitpath) {
            this.headportraitpath = headportraitpath;
        }

        public String getIsbaoming() {
            return isbaoming;
        }

        public void setIsbaoming(String isbaoming) {
            this.isbaoming = isbaoming;
        }

        public String getQingjiayuanyin() {
            return qingjiayuanyin;
        }

        public void setQingjiayuanyin(String qingjiayuanyin) {
            this.qingjiayuanyin = qingjiayuanyin;
        }

        public String getIsjdy() {
            return isjdy;
        }

        public void setIsjdy(String isjdy) {
            this.isjdy = isjdy;
        }

        public String getIszjr() {
            return iszjr;
        }

        public void setIszjr(String iszjr) {
            this.iszjr = iszjr;
        }
    }
}
