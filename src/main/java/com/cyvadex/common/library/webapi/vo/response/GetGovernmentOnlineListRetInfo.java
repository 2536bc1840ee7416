/*
 * Carries one page of online events as a list of GovernmentOnlineInfo beans, whose fields are all
 * kept as strings from the reply. getDataList creates an empty list on first access when none was
 * set, so callers can iterate without a null check. setDataList replaces the list outright, and if
 * it is given null the next getDataList call starts a fresh empty one.
 */
package com.cyvadex.common.library.webapi.vo.response;

import com.cyvadex.common.library.webapi.base.CommonListAsyncTaskRetInfoVO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Reply of get_XxydList: one page of online (Xxyd) events.
 */
public class GetGovernmentOnlineListRetInfo extends CommonListAsyncTaskRetInfoVO {
    List<GovernmentOnlineInfo> dataList;

    public List<GovernmentOnlineInfo> getDataList() {
        // The new empty list is stored in the field, not just returned, so items added through the
        // result persist in this object.
        if (dataList == null) {
            dataList = new ArrayList<>();
        }
        return dataList;
    }

    public void setDataList(List<GovernmentOnlineInfo> dataList) {
        this.dataList = dataList;
    }

    /**
     * One event row; every field is a string, dates included, so no parsing or format check
     * happens here and an absent value reads as null.
     */
    public static class GovernmentOnlineInfo implements Serializable {
        String mainoid;
        String title;
        String typec;
        String ucml_divisionC;
        String startdate;
        String enddate;
        String qunrenshu;

        public String getMainoid() {
            return mainoid;
        }

        public void setMainoid(String mainoid) {
            this.mainoid = mainoid;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTypec() {
            return typec;
        }

        public void setTypec(String typec) {
            this.typec = typec;
        }

        public String getUcml_divisionC() {
            return ucml_divisionC;
        }

        public void setUcml_divisionC(String ucml_divisionC) {
            this.ucml_divisionC = ucml_divisionC;
        }

        public String getStartdate() {
            return startdate;
        }

        public void setStartdate(String startdate) {
            this.startdate = startdate;
        }

        public String getEnddate() {
            return enddate;
        }

        public void setEnddate(String enddate) {
            this.enddate = enddate;
        }

        public String getQunrenshu() {
            return qunrenshu;
        }

        public void setQunrenshu(String qunrenshu) {
            this.qunrenshu = qunrenshu;
        }
    }
}
