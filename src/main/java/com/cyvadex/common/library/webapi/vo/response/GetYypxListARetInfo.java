/*
 * Wraps a list of YypxListAInfo rows, each a thedate/total pair of strings, on
 * CommonListAsyncTaskRetInfoVO. getDataList creates and keeps an empty list when the field is
 * null.
 */
package com.cyvadex.common.library.webapi.vo.response;

import com.cyvadex.common.library.webapi.base.CommonListAsyncTaskRetInfoVO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetYypxListARetInfo extends CommonListAsyncTaskRetInfoVO {
    private List<YypxListAInfo> dataList;

    public List<YypxListAInfo> getDataList() {
        if (dataList == null) {
            dataList = new ArrayList<>();
        }
        return dataList;
    }

    public void setDataList(List<YypxListAInfo> dataList) {
        this.dataList = dataList;
    }

    public static class YypxListAInfo implements Serializable {
        private String thedate;
        /**
         * total is held as a String, so any arithmetic needs parsing by the caller, and a
         * non-numeric value fails there rather than here.
         */
        private String total;

        public String getThedate() {
            return thedate;
        }

        public void setThedate(String thedate) {
            this.thedate = thedate;
        }

        public String getTotal() {
            return total;
        }

        public void setTotal(String total) {
            this.total = total;
        }
    }
}
