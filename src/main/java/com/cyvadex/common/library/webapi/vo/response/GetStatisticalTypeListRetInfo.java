/*
 * Returns a list of StatisticalTypeInfo entries, each a title string and a code string.
 * getDataList creates and stores an empty ArrayList when the list is null, so it never hands back
 * null.
 */
package com.cyvadex.common.library.webapi.vo.response;

import com.cyvadex.common.library.webapi.base.CommonListAsyncTaskRetInfoVO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetStatisticalTypeListRetInfo extends CommonListAsyncTaskRetInfoVO {

    private List<StatisticalTypeInfo> dataList;

    public List<StatisticalTypeInfo> getDataList() {
        if(dataList == null)
            dataList = new ArrayList<>();
        return dataList;
    }

    public void setDataList(List<StatisticalTypeInfo> dataList) {
        this.dataList = dataList;
    }

    /**
     * The fields of this row type are private, so every access goes through the accessors. The
     * accessors pass values through unchanged, and null means a value was never set.
     */
    public static class StatisticalTypeInfo implements Serializable {
        private String statisticaltitle;
        private String statisticalcode;

        public String getStatisticaltitle() {
            return statisticaltitle;
        }

        public void setStatisticaltitle(String statisticaltitle) {
            this.statisticaltitle = statisticaltitle;
        }

        public String getStatisticalcode() {
            return statisticalcode;
        }

        public void setStatisticalcode(String statisticalcode) {
            this.statisticalcode = statisticalcode;
        }
    }
}
