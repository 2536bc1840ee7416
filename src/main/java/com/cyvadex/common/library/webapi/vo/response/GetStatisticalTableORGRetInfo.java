/*
 * Holds a statistics table reply: a column title string, a row level string and a list of rows,
 * each with an id, a name and one string of values. The comma lists stay unsplit here; a reader
 * has to split coltitle and each objrowstring on commas to get single cells.
 */
package com.cyvadex.common.library.webapi.vo.response;

import com.cyvadex.common.library.webapi.base.CommonAsyncTaskRetInfoVO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Reply of getTableORG / getTableDIV: coltitle is the comma list of column titles, datalevel ("1"-"3") the
 * level of the rows, each row's objrowstring the comma list of its values.
 */
public class GetStatisticalTableORGRetInfo extends CommonAsyncTaskRetInfoVO {
    /**
     * One string; splitting "A,B,C" on commas gives three titles.
     */
    String coltitle;
    String datalevel;
    List<TableORGInfo> dataList;

    public String getColtitle() {
        return coltitle;
    }

    public void setColtitle(String coltitle) {
        this.coltitle = coltitle;
    }

    public String getDatalevel() {
        return datalevel;
    }

    public void setDatalevel(String datalevel) {
        this.datalevel = datalevel;
    }

    public List<TableORGInfo> getDataList() {
        // Made on first call and kept, so getDataList never returns null.
        if (dataList == null) {
            dataList = new ArrayList<>();
        }
        return dataList;
    }

    public void setDataList(List<TableORGInfo> dataList) {
        this.dataList = dataList;
    }

    public static class TableORGInfo implements Serializable {
        String objid;
        String objname;
        /**
         * All values of the row in one comma list, not split into cells by this class.
         */
        String objrowstring;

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
    }
}
