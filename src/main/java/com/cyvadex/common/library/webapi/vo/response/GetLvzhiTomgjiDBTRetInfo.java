/*
 * Returns one int total and two lists. lvzhilist reuses the TongjiDBInfo entry type from
 * GetLvzhiTongjiDBRetInfo, and daibiaolist holds LvzhiTongjiDbtInfo entries defined here. Both
 * list getters create and store an empty list when the field is null, so callers can iterate or
 * add without null checks. A change to TongjiDBInfo also changes the entries of this response's
 * first list.
 */
package com.cyvadex.common.library.webapi.vo.response;

import com.cyvadex.common.library.webapi.base.CommonListAsyncTaskRetInfoVO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 履职统计
 */
public class GetLvzhiTomgjiDBTRetInfo extends CommonListAsyncTaskRetInfoVO {
    int lvzhiallsum;
    /**
     * Typed with the nested class of GetLvzhiTongjiDBRetInfo, so this class depends on that one,
     * and both responses share one entry shape.
     */
    List<GetLvzhiTongjiDBRetInfo.TongjiDBInfo> lvzhilist;
    List<LvzhiTongjiDbtInfo> daibiaolist;

    public int getLvzhiallsum() {
        return lvzhiallsum;
    }

    public void setLvzhiallsum(int lvzhiallsum) {
        this.lvzhiallsum = lvzhiallsum;
    }

    public List<GetLvzhiTongjiDBRetInfo.TongjiDBInfo> getLvzhilist() {
        // Each getter checks only its own field, so calling getLvzhilist leaves daibiaolist null
        // until getDaibiaolist is called.
        if(lvzhilist==null) lvzhilist = new ArrayList<GetLvzhiTongjiDBRetInfo.TongjiDBInfo>();
        return lvzhilist;
    }

    public void setLvzhilist(List<GetLvzhiTongjiDBRetInfo.TongjiDBInfo> lvzhilist) {
        this.lvzhilist = lvzhilist;
    }

    public List<LvzhiTongjiDbtInfo> getDaibiaolist() {
        if(daibiaolist==null) daibiaolist = new ArrayList<LvzhiTongjiDbtInfo>();
        return daibiaolist;
    }

    public void setDaibiaolist(List<LvzhiTongjiDbtInfo> daibiaolist) {
        this.daibiaolist = daibiaolist;
    }

    /**
     * Holds eight string fields, three with names ending in oid and two starting with orgname, all
     * null until set; nothing here links an entry to any TongjiDBInfo row.
     */
    public static class LvzhiTongjiDbtInfo implements Serializable{
        String ucml_contactoid;
        String personname;
        String ucml_organizeoid;
        String ucml_divisionoid;
        String orgname_dbt;
        String headportraitpath;
        String mobilephone;
        String orgname_rdjg;



        /**
         * The accessors are in a different order from the fields; each pair is independent, so
         * reordering either changes nothing.
         */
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
    }
}
