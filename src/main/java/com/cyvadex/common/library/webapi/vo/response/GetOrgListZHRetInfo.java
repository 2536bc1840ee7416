/*
 * Holds a two-level tree on a subclass of CommonListAsyncTaskRetInfoVO: a list of OrgListZHItem
 * groups, each with its own list of OrgItem entries. At both levels the list getter creates and
 * stores an empty ArrayList on first read when the field is null. Each group also carries
 * rowsCount, a separately stored int that is not computed from its list.
 */
package com.cyvadex.common.library.webapi.vo.response;

import com.cyvadex.common.library.webapi.base.CommonListAsyncTaskRetInfoVO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetOrgListZHRetInfo extends CommonListAsyncTaskRetInfoVO {
    public List<OrgListZHItem> getDataList() {
        if (dataList == null) {
            dataList = new ArrayList<>();
        }
        return dataList;
    }

    public void setDataList(List<OrgListZHItem> dataList) {
        this.dataList = dataList;
    }

    List<OrgListZHItem> dataList;

    public static class OrgListZHItem implements Serializable {
        public List<OrgItem> getDataTable() {
            if (dataTable == null) {
                dataTable = new ArrayList<>();
            }
            return dataTable;
        }

        public void setDataTable(List<OrgItem> dataTable) {
            this.dataTable = dataTable;
        }

        private List<OrgItem> dataTable;

        /**
         * 小班的总数
         */
        public int getRowsCount() {
            return rowsCount;
        }

        public void setRowsCount(int rowsCount) {
            this.rowsCount = rowsCount;
        }

        /**
         * Changed only through setRowsCount; adding entries to dataTable does not update it, so
         * rowsCount and getDataTable().size() can differ, for example 5 against an empty list.
         */
        private int rowsCount;

        public String getOid_zwh() {
            return oid_zwh;
        }

        public void setOid_zwh(String oid_zwh) {
            this.oid_zwh = oid_zwh;
        }

        public String getName_zwh() {
            return name_zwh;
        }

        public void setName_zwh(String name_zwh) {
            this.name_zwh = name_zwh;
        }

        public String getRenshu_zwh() {
            return renshu_zwh;
        }

        public void setRenshu_zwh(String renshu_zwh) {
            this.renshu_zwh = renshu_zwh;
        }

        private String oid_zwh; //id(组织架构表)
        private String name_zwh; //名称(组织架构表)
        /**
         * These counts are Strings, so numeric use needs parsing first, and a count that was never
         * set is null rather than 0.
         */
        private String renshu_zwh; //团队人数(组织架构表)
    }

    public static class OrgItem implements Serializable {
        public String getOid_jbz() {
            return oid_jbz;
        }

        public void setOid_jbz(String oid_jbz) {
            this.oid_jbz = oid_jbz;
        }

        public String getName_jbz() {
            return name_jbz;
        }

        public void setName_jbz(String name_jbz) {
            this.name_jbz = name_jbz;
        }

        public String getRenshu_jbz() {
            return renshu_jbz;
        }

        public void setRenshu_jbz(String renshu_jbz) {
            this.renshu_jbz = renshu_jbz;
        }

        /**
         * OrgItem has no list of its own, so the tree ends here; its fields are package-private,
         * while OrgListZHItem's fields are private.
         */
        String oid_jbz; //id(工作组COOL表)
        String name_jbz; //名称(工作组COOL表)
        String renshu_jbz; //团队人数(工作组COOL表)
    }
}
