/*
 * Holds two title strings and two separate lists of StatisticalInfo rows, dataList and
 * dataListdraw, on a CommonListAsyncTaskRetInfoVO subclass. Both list getters create and keep an
 * empty ArrayList when their field is null, so callers can iterate or add without a null check.
 * The two lists are independent: nothing copies rows from one to the other or checks that they
 * match in length or content.
 */
package com.cyvadex.common.library.webapi.vo.response;

import com.cyvadex.common.library.webapi.base.CommonListAsyncTaskRetInfoVO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetStatisticalListRetInfo extends CommonListAsyncTaskRetInfoVO {

    private String statisticaltitlev1;

    private String statisticaltitlev2;

    private List<StatisticalInfo> dataList;
    private List<StatisticalInfo> dataListdraw;

    public String getStatisticaltitlev1() {
        return statisticaltitlev1;
    }

    public void setStatisticaltitlev1(String statisticaltitlev1) {
        this.statisticaltitlev1 = statisticaltitlev1;
    }

    public String getStatisticaltitlev2() {
        return statisticaltitlev2;
    }

    public void setStatisticaltitlev2(String statisticaltitlev2) {
        this.statisticaltitlev2 = statisticaltitlev2;
    }

    /**
     * Because of the lazy creation, the first read on an object that was never given a list stores
     * a fresh list. Reading therefore mutates the object.
     */
    public List<StatisticalInfo> getDataList() {
        if(dataList == null)
            dataList = new ArrayList<>();
        return dataList;
    }

    public void setDataList(List<StatisticalInfo> dataList) {
        this.dataList = dataList;
    }

    /**
     * Uses the same guard as getDataList, applied separately, so one list may be empty while the
     * other holds rows.
     */
    public List<StatisticalInfo> getDataListdraw() {
        if(dataListdraw == null)
            dataListdraw = new ArrayList<>();
        return dataListdraw;
    }

    public void setDataListdraw(List<StatisticalInfo> dataListdraw) {
        this.dataListdraw = dataListdraw;
    }

    /**
     * The value is a String, so numbers arrive as text and must be parsed before any arithmetic. A
     * value such as "12.5" stays exactly as it was stored.
     */
    public static class StatisticalInfo implements Serializable {
        String statisticalname;
        String statisticalvalue;
        String statisticalmemo;

        public String getStatisticalname() {
            return statisticalname;
        }

        public void setStatisticalname(String statisticalname) {
            this.statisticalname = statisticalname;
        }

        public String getStatisticalvalue() {
            return statisticalvalue;
        }

        public void setStatisticalvalue(String statisticalvalue) {
            this.statisticalvalue = statisticalvalue;
        }

        public String getStatisticalmemo() {
            return statisticalmemo;
        }

        public void setStatisticalmemo(String statisticalmemo) {
            this.statisticalmemo = statisticalmemo;
        }
    }
}
