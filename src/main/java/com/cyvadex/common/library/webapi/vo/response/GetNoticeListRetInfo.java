/*
 * Carries one page of notices plus an informationPlusA string that belongs to the page rather than
 * to any row. getDataList never returns null, since a missing list is replaced by an empty one
 * kept in the field. Each NoticeInfo keeps all of its values, read and vote state included, as
 * strings.
 */
package com.cyvadex.common.library.webapi.vo.response;

import com.cyvadex.common.library.webapi.base.CommonListAsyncTaskRetInfoVO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Reply of get_NewsList_tztb: one page of notices. informationPlusA is handed on to the notice listeners.
 */
public class GetNoticeListRetInfo extends CommonListAsyncTaskRetInfoVO {
    /**
     * Null when the reply leaves it out; it is held as text and not interpreted here.
     */
    String informationPlusA;
    List<NoticeInfo> dataList;

    public String getInformationPlusA() {
        return informationPlusA;
    }

    public void setInformationPlusA(String informationPlusA) {
        this.informationPlusA = informationPlusA;
    }

    public List<NoticeInfo> getDataList() {
        // The empty list is stored, not just returned, so items added through the result stay in
        // this object.
        if (dataList == null) {
            dataList = new ArrayList<>();
        }
        return dataList;
    }

    public void setDataList(List<NoticeInfo> dataList) {
        this.dataList = dataList;
    }

    /**
     * isreaded "0" means unread; type "3P" is a questionnaire, isvote "0" means not yet voted.
     */
    public static class NoticeInfo implements Serializable {
        /**
         * Each field reads null until it is set; there are no defaults.
         */
        String newsmainoid;
        String newstablename;
        String title;
        String issuetime;
        /**
         * isreaded and isvote are text flags: "0".equals(isreaded) also copes with null, while
         * isreaded.equals("0") throws when the field was absent.
         */
        String isreaded;
        String isvote;
        String type;

        public String getNewsmainoid() {
            return newsmainoid;
        }

        public void setNewsmainoid(String newsmainoid) {
            this.newsmainoid = newsmainoid;
        }

        public String getNewstablename() {
            return newstablename;
        }

        public void setNewstablename(String newstablename) {
            this.newstablename = newstablename;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getIssuetime() {
            return issuetime;
        }

        public void setIssuetime(String issuetime) {
            this.issuetime = issuetime;
        }

        public String getIsreaded() {
            return isreaded;
        }

        public void setIsreaded(String isreaded) {
            this.isreaded = isreaded;
        }

        public String getIsvote() {
            return isvote;
        }

        public void setIsvote(String isvote) {
            this.isvote = isvote;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
