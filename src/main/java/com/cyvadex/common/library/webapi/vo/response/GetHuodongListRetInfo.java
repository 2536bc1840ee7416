/*
 * Carries one page of activity or duty-record rows together with a totalCount, and each row keeps
 * its fields as strings. getDataList swaps a missing list for a stored empty one, so it never
 * returns null and items added through it are kept, while setDataList can still replace or clear
 * it. totalCount is a plain int, so when it is never set it reads as 0, the same as an empty
 * result.
 */
package com.cyvadex.common.library.webapi.vo.response;

import com.cyvadex.common.library.webapi.base.CommonListAsyncTaskRetInfoVO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Reply of the activity and record lists (getHuodongList, getHuodongNoticeList, getGroupResumptionList,
 * get_YypxListB). dictype tells an activity ("HD") from a duty record ("LZ").
 */
public class GetHuodongListRetInfo extends CommonListAsyncTaskRetInfoVO {
    /**
     * Unset, this stays 0, so a zero can mean either no rows or a reply that left the count out.
     */
    int totalCount;
    List<HuodongListItem> dataList;

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public List<HuodongListItem> getDataList() {
        if (dataList == null) {
            dataList = new ArrayList<>();
        }
        return dataList;
    }

    public void setDataList(List<HuodongListItem> dataList) {
        this.dataList = dataList;
    }

    /**
     * One row; activities and duty records share this type, so a field the reply leaves out for a
     * given dictype reads as null.
     */
    public static class HuodongListItem implements Serializable {
        String u_activity_mainoid;
        String title;
        String starttime;
        String orgdept;
        String typedesc;
        /**
         * condition is text here, while the audit reply in CollectionRetInfo returns the new
         * condition as an int, so comparing the two needs a conversion.
         */
        String condition;
        String dictype;
        String sys_createdby;
        /**
         * managerlogo is kept as the string given; this class neither resolves nor loads it.
         */
        String managerlogo;
        String xianshizt;
        String zhuanweihuiname;
        /**
         * isbaoming and isqiandao are strings, not booleans, so a test must compare their text and
         * treat null as its own case.
         */
        String isbaoming;
        String isqiandao;

        public String getU_activity_mainoid() {
            return u_activity_mainoid;
        }

        public void setU_activity_mainoid(String u_activity_mainoid) {
            this.u_activity_mainoid = u_activity_mainoid;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getStarttime() {
            return starttime;
        }

        public void setStarttime(String starttime) {
            this.starttime = starttime;
        }

        public String getOrgdept() {
            return orgdept;
        }

        public void setOrgdept(String orgdept) {
            this.orgdept = orgdept;
        }

        public String getTypedesc() {
            return typedesc;
        }

        public void setTypedesc(String typedesc) {
            this.typedesc = typedesc;
        }

        public String getCondition() {
            return condition;
        }

        public void setCondition(String condition) {
            this.condition = condition;
        }

        public String getDictype() {
            return dictype;
        }

        public void setDictype(String dictype) {
            this.dictype = dictype;
        }

        public String getSys_createdby() {
            return sys_createdby;
        }

        public void setSys_createdby(String sys_createdby) {
            this.sys_createdby = sys_createdby;
        }

        public String getManagerlogo() {
            return managerlogo;
        }

        public void setManagerlogo(String managerlogo) {
            this.managerlogo = managerlogo;
        }

        public String getXianshizt() {
            return xianshizt;
        }

        public void setXianshizt(String xianshizt) {
            this.xianshizt = xianshizt;
        }

        public String getZhuanweihuiname() {
            return zhuanweihuiname;
        }

        public void setZhuanweihuiname(String zhuanweihuiname) {
            this.zhuanweihuiname = zhuanweihuiname;
        }

        public String getIsbaoming() {
            return isbaoming;
        }

        public void setIsbaoming(String isbaoming) {
            this.isbaoming = isbaoming;
        }

        public String getIsqiandao() {
            return isqiandao;
        }

        public void setIsqiandao(String isqiandao) {
            this.isqiandao = isqiandao;
        }
    }
}
