/*
 * Pairs a list of LoginRankInfo entries with two int totals, dengluallsum and denglupaiming, in
 * one list response. The list getter creates an empty list on first access and keeps it. The int
 * fields default to 0 when unset, so a missing total and a real zero look the same.
 */
package com.cyvadex.common.library.webapi.vo.response;

import com.cyvadex.common.library.webapi.base.CommonListAsyncTaskRetInfoVO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetLoginRankRetInfo extends CommonListAsyncTaskRetInfoVO {
    List<LoginRankInfo> dataTable;
    int dengluallsum;
    int denglupaiming;

    public int getDengluallsum() {
        return dengluallsum;
    }

    public void setDengluallsum(int dengluallsum) {
        this.dengluallsum = dengluallsum;
    }

    public int getDenglupaiming() {
        return denglupaiming;
    }

    public void setDenglupaiming(int denglupaiming) {
        this.denglupaiming = denglupaiming;
    }

    public List<LoginRankInfo> getDataTable() {
        if(dataTable==null)
            dataTable=new ArrayList<LoginRankInfo>();
        return dataTable;
    }
    public void setDataTable(List<LoginRankInfo> dataTable) {
        this.dataTable = dataTable;
    }

    /**
     * Mixes String and int fields: the three ints lvzhiallpaixu, lvzhiallsum and intpx default to
     * 0, while the strings default to null, so a check for an unset entry must treat the two kinds
     * differently.
     */
    public static class LoginRankInfo implements Serializable{
        String ucml_contactoid;
        String personname;
        /**
         * lvzhiallpaixu and intpx are separate ints; nothing here keeps them equal or sorts the
         * list by either, so the list keeps whatever order it was filled in.
         */
        int lvzhiallpaixu;
        String orgname_dbt;
        String headportraitpath;
        int lvzhiallsum;
        int intpx;

        public int getIntpx() {
            return intpx;
        }

        public void setIntpx(int intpx) {
            this.intpx = intpx;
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

        public int getLvzhiallsum() {
            return lvzhiallsum;
        }

        public void setLvzhiallsum(int lvzhiallsum) {
            this.lvzhiallsum = lvzhiallsum;
        }

        public String getOrgname_dbt() {
            return orgname_dbt;
        }

        public void setOrgname_dbt(String orgname_dbt) {
            this.orgname_dbt = orgname_dbt;
        }

        public int getLvzhiallpaixu() {
            return lvzhiallpaixu;
        }

        public void setLvzhiallpaixu(int lvzhiallpaixu) {
            this.lvzhiallpaixu = lvzhiallpaixu;
        }
    }
}
