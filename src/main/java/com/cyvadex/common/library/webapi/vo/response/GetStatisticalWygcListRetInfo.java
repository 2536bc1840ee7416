/*
 * Carries a list of StatisticalWygcInfo rows plus three strings, datalevel, colname and coltitle,
 * held once on the outer object rather than on each row. getDataList replaces a null list with a
 * stored empty ArrayList, so it never returns null. Every row value is a String that this code
 * stores and returns without interpreting it.
 */
package com.cyvadex.common.library.webapi.vo.response;

import com.cyvadex.common.library.webapi.base.CommonListAsyncTaskRetInfoVO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetStatisticalWygcListRetInfo extends CommonListAsyncTaskRetInfoVO {

    private List<StatisticalWygcInfo> dataList;
    private String datalevel;
    private String colname;
    private String coltitle;

    public String getDatalevel() {
        return datalevel;
    }

    public void setDatalevel(String datalevel) {
        this.datalevel = datalevel;
    }

    public String getColname() {
        return colname;
    }

    public void setColname(String colname) {
        this.colname = colname;
    }

    public String getColtitle() {
        return coltitle;
    }

    public void setColtitle(String coltitle) {
        this.coltitle = coltitle;
    }

    public List<StatisticalWygcInfo> getDataList() {
        if(dataList == null)
            dataList = new ArrayList<>();
        return dataList;
    }

    public void setDataList(List<StatisticalWygcInfo> dataList) {
        this.dataList = dataList;
    }

    /**
     * The objrowstring field carries its content as a single String. Any further parsing of it is
     * the caller's job, not done here.
     */
    public static class StatisticalWygcInfo implements Serializable {
        String objid;
        String objname;
        String objrowstring;
        /**
         * The havechild field is a String, not a boolean, so any test on it has to be a string
         * comparison in the caller.
         */
        String havechild;

        public String getObjid() {
            return objid;
        }

        public void setObjid(String objid) {
            this.objid = objid;
        }

        public String getObjname() {
            return objname;
        }

        public void setObjname(String objname) {
            this.objname = objname;
        }

        public String getObjrowstring() {
            return objrowstring;
        }

        public void setObjrowstring(String objrowstring) {
            this.objrowstring = objrowstring;
        }

        public String getHavechild() {
            return havechild;
        }

        public void setHavechild(String havechild) {
            this.havechild = havechild;
        }
    }

}
