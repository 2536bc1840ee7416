/*
 * Holds a reply that lists one member's records as TablePersonalInfo rows. Each row carries the
 * fields received with it, plus year, month, day and yearStart. Those four stay null or false here
 * until something sets them from tjtime, since this class does no date parsing itself.
 * getDataTable never returns null.
 */
package com.cyvadex.common.library.webapi.vo.response;

import com.cyvadex.common.library.webapi.base.CommonAsyncTaskRetInfoVO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Reply of getTablePersonal2: one member's records. year, month, day and yearStart are filled in by the
 * screen from tjtime ("yyyy-MM-dd").
 */
public class GetStatisticalTablePersonalRetInfo extends CommonAsyncTaskRetInfoVO {
    List<TablePersonalInfo> dataTable;

    public List<TablePersonalInfo> getDataTable() {
        // Made on first call and kept, so items added through the returned list stay in this
        // object.
        if (dataTable == null) {
            dataTable = new ArrayList<>();
        }
        return dataTable;
    }

    public void setDataTable(List<TablePersonalInfo> dataTable) {
        // Stores the given list as is; a null here is replaced by an empty list on the next get.
        this.dataTable = dataTable;
    }

    public static class TablePersonalInfo implements Serializable {
        String title;
        String typename;
        String orgdept;
        /**
         * A "yyyy-MM-dd" text; split on "-" it gives three parts for year, month and day.
         */
        String tjtime;
        String year;
        String month;
        String day;
        /**
         * false until set; nothing in this class computes it.
         */
        boolean yearStart;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTypename() {
            return typename;
        }

        public void setTypename(String typename) {
            this.typename = typename;
        }

        public String getOrgdept() {
            return orgdept;
        }

        public void setOrgdept(String orgdept) {
            this.orgdept = orgdept;
        }

        public String getTjtime() {
            return tjtime;
        }

        public void setTjtime(String tjtime) {
            this.tjtime = tjtime;
        }

        public String getYear() {
            return year;
        }

        public void setYear(String year) {
            this.year = year;
        }

        public String getMonth() {
            return month;
        }

        public void setMonth(String month) {
            this.month = month;
        }

        public String getDay() {
            return day;
        }

        public void setDay(String day) {
            this.day = day;
        }

        public boolean isYearStart() {
            return yearStart;
        }

        public void setYearStart(boolean yearStart) {
            this.yearStart = yearStart;
        }
    }
}
