/*
 * Carries one page of help items, each with an id, a title and an issue time kept as strings.
 * getDataList never returns null, because a missing list is replaced by a stored empty one.
 */
package com.cyvadex.common.library.webapi.vo.response;

import com.cyvadex.common.library.webapi.base.CommonListAsyncTaskRetInfoVO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Reply of getHelpList: one page of help items.
 */
public class GetHelpListRetInfo extends CommonListAsyncTaskRetInfoVO {
    List<HelpInfo> dataList;

    public List<HelpInfo> getDataList() {
        // The new list is kept in the field, so items added to the returned list are not lost.
        if (dataList == null) {
            dataList = new ArrayList<>();
        }
        return dataList;
    }

    public void setDataList(List<HelpInfo> dataList) {
        this.dataList = dataList;
    }

    /**
     * All three fields are unparsed strings, so issuetime carries whatever format the reply used.
     */
    public static class HelpInfo implements Serializable {
        String u_help_ydoid;
        String title;
        String issuetime;

        public String getU_help_ydoid() {
            return u_help_ydoid;
        }

        public void setU_help_ydoid(String u_help_ydoid) {
            this.u_help_ydoid = u_help_ydoid;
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
    }
}
