/*
 * Describes a two-level table: a period, a total, and a list of StatisticalZHInfo groups that each
 * hold their own list of StatisticalItemInfo items. It extends CommonAsyncTaskRetInfoVO rather
 * than the list variant used by the neighbouring list types. Both list getters replace a null list
 * with an empty ArrayList and keep it, so a caller can walk the groups and their items without
 * null checks.
 */
package com.cyvadex.common.library.webapi.vo.response;

import com.cyvadex.common.library.webapi.base.CommonAsyncTaskRetInfoVO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetStatisticalListZHRetInfo extends CommonAsyncTaskRetInfoVO {

    private String period;
    /**
     * The total is text, and nothing here recomputes it from the items. It can therefore disagree
     * with the sum of their values.
     */
    private String sumtotal;

    private List<StatisticalZHInfo> dataList;

    public String getPeriod() {
        return period;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    public String getSumtotal() {
        return sumtotal;
    }

    public void setSumtotal(String sumtotal) {
        this.sumtotal = sumtotal;
    }

    public List<StatisticalZHInfo> getDataList() {
        if(dataList == null)
            dataList = new ArrayList<>();
        return dataList;
    }

    public void setDataList(List<StatisticalZHInfo> dataList) {
        this.dataList = dataList;
    }


    /**
     * Items repeat statisticaltitle and statisticalcode, the same fields their group carries.
     * Nothing keeps an item's pair equal to its group's pair.
     */
    public static class StatisticalItemInfo implements Serializable {
        String statisticalname;
        String statisticalvalue;
        String statisticaltitle;
        String statisticalcode;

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

    /**
     * A group has a title and a code but no value of its own. Its values live only in dataListb.
     */
    public static class StatisticalZHInfo implements Serializable {
        String statisticaltitle;
        String statisticalcode;
        List<StatisticalItemInfo> dataListb;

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

        /**
         * A null dataListb becomes an empty, stored list on first read. For example, a group built
         * with only a title reports zero items instead of throwing when a caller iterates it.
         */
        public List<StatisticalItemInfo> getDataListb() {
            if(dataListb == null)
                dataListb = new ArrayList<>();
            return dataListb;
        }

        /**
         * Stores the caller's list reference, so changes to that list after the call show up here.
         */
        public void setDataListb(List<StatisticalItemInfo> dataListb) {
            this.dataListb = dataListb;
        }
    }

}
