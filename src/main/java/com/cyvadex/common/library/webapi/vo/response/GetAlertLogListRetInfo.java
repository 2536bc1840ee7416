/*
 * Holds one response that lists AlertLogInfo rows, together with an int, sumnotread, kept beside
 * the list. getDataList swaps a null list for an empty ArrayList and keeps it, so iteration needs
 * no null check. setDataList stores the caller's list as is. AlertLogInfo is a serializable bag of
 * String fields with paired getters and setters and no logic.
 */
package com.cyvadex.common.library.webapi.vo.response;

import com.cyvadex.common.library.webapi.base.CommonListAsyncTaskRetInfoVO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetAlertLogListRetInfo extends CommonListAsyncTaskRetInfoVO {
    /**
     * Set independently of dataList. Nothing here counts it from the isreaded values of the rows,
     * so the two agree only when the sender made them agree. Reads 0 when never set.
     */
    private int sumnotread;
    private List<AlertLogInfo> dataList;

    public int getSumnotread() {
        return sumnotread;
    }

    public void setSumnotread(int sumnotread) {
        this.sumnotread = sumnotread;
    }

    /**
     * Once created, the same list instance is returned on every call. For example, an unset
     * response yields an empty list of size 0, and adding to that list fills this object.
     */
    public List<AlertLogInfo> getDataList() {
        if (dataList == null) {
            dataList = new ArrayList<AlertLogInfo>();
        }
        return dataList;
    }

    public void setDataList(List<AlertLogInfo> dataList) {
        this.dataList = dataList;
    }

    static public class AlertLogInfo implements Serializable {
        String intid; //提醒日志主键
        String alerttitle;
        String alerttabname; //表名
        String alertinfoid; //信息主键ID
        String alertcount; //提醒内容
        String alerttype; //提醒类型
        String cdatec; //创建时间
        /**
         * Kept as text, so checks must use equals on the string, not ==. A missing value is null
         * rather than any default.
         */
        String isreaded; //是否已读            1是，0否
        String alertsource; //0政务通知      1党建活动   2人员任免   3党务公开   4署名文章

        public String getIntid() {
            return intid;
        }

        public void setIntid(String intid) {
            this.intid = intid;
        }

        public String getAlerttitle() {
            return alerttitle;
        }

        public void setAlerttitle(String alerttitle) {
            this.alerttitle = alerttitle;
        }

        public String getAlerttabname() {
            return alerttabname;
        }

        public void setAlerttabname(String alerttabname) {
            this.alerttabname = alerttabname;
        }

        public String getAlertinfoid() {
            return alertinfoid;
        }

        public void setAlertinfoid(String alertinfoid) {
            this.alertinfoid = alertinfoid;
        }

        public String getAlertcount() {
            return alertcount;
        }

        public void setAlertcount(String alertcount) {
            this.alertcount = alertcount;
        }

        public String getAlerttype() {
            return alerttype;
        }

        public void setAlerttype(String alerttype) {
            this.alerttype = alerttype;
        }

        public String getCdatec() {
            return cdatec;
        }

        public void setCdatec(String cdatec) {
            this.cdatec = cdatec;
        }

        public String getIsreaded() {
            return isreaded;
        }

        public void setIsreaded(String isreaded) {
            this.isreaded = isreaded;
        }

        public String getAlertsource() {
            return alertsource;
        }

        public void setAlertsource(String alertsource) {
            this.alertsource = alertsource;
        }
    }


}
