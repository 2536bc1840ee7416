/*
 * Wraps a lazily created list of OrgListItem records on a subclass of
 * CommonListAsyncTaskRetInfoVO; each record holds three Strings and one int with pass-through
 * accessors.
 */
package com.cyvadex.common.library.webapi.vo.response;

import com.cyvadex.common.library.webapi.base.CommonListAsyncTaskRetInfoVO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetOrgListRetInfo extends CommonListAsyncTaskRetInfoVO {

    /**
     * Returns the stored list, first storing a new empty ArrayList if the field is null, so
     * callers never get null and their additions stay in this object.
     */
    public List<OrgListItem> getDataTable() {
        if (dataTable == null) {
            dataTable = new ArrayList<>();
        }
        return dataTable;
    }

    public void setDataTable(List<OrgListItem> dataTable) {
        this.dataTable = dataTable;
    }

    List<OrgListItem> dataTable;

    public static class OrgListItem implements Serializable {
        public String getUcml_organizeoid() {
            return ucml_organizeoid;
        }

        public void setUcml_organizeoid(String ucml_organizeoid) {
            this.ucml_organizeoid = ucml_organizeoid;
        }

        public String getOrgname() {
            return orgname;
        }

        public void setOrgname(String orgname) {
            this.orgname = orgname;
        }

        public int getRenshu() {
            return renshu;
        }

        public void setRenshu(int renshu) {
            this.renshu = renshu;
        }

        public String getRuntype() {
            return runtype;
        }

        public void setRuntype(String runtype) {
            this.runtype = runtype;
        }

        String ucml_organizeoid; //小班ID
        String orgname; //小班名称
        /**
         * renshu is an int and reads 0 when never set, unlike the String counts in
         * GetOrgListZHRetInfo.
         */
        int renshu; //人数
        String runtype;
    }
}
