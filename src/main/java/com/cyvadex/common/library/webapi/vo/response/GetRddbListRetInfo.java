/*
 * Carries a list of RddbListItem rows, each holding a user OID, a person name and a division OID
 * as Strings. getDataTable never returns null, because it creates and keeps an empty ArrayList
 * when no list was set.
 */
package com.cyvadex.common.library.webapi.vo.response;

import com.cyvadex.common.library.webapi.base.CommonListAsyncTaskRetInfoVO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetRddbListRetInfo extends CommonListAsyncTaskRetInfoVO {
    /**
     * The field is package-private, so same-package code that reads it directly bypasses the null
     * guard in getDataTable and can still see null.
     */
    List<RddbListItem> dataTable;

    public List<RddbListItem> getDataTable() {
        if (dataTable == null) {
            dataTable = new ArrayList<>();
        }
        return dataTable;
    }

    public void setDataTable(List<RddbListItem> dataTable) {
        this.dataTable = dataTable;
    }

    /**
     * These rows are serializable, and all three fields are Strings passed through the accessors
     * unchanged.
     */
    public static class RddbListItem implements Serializable {
        String ucml_useroid;        //用户OID
        String personname;          //班子成员名称
        String ucml_divisionoid;    //班子OID

        public String getPersonname() {
            return personname;
        }

        public void setPersonname(String personname) {
            this.personname = personname;
        }

        public String getUcml_useroid() {
            return ucml_useroid;
        }

        public void setUcml_useroid(String ucml_useroid) {
            this.ucml_useroid = ucml_useroid;
        }

        public String getUcml_divisionoid() {
            return ucml_divisionoid;
        }

        public void setUcml_divisionoid(String ucml_divisionoid) {
            this.ucml_divisionoid = ucml_divisionoid;
        }
    }
}
