package com.cyvadex.common.library.webapi.vo.response;

import com.cyvadex.common.library.webapi.base.CommonListAsyncTaskRetInfoVO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetTodoReminderListRetInfo extends CommonListAsyncTaskRetInfoVO {

    private List<TodoReminderInfo> dataTable;

    public List<TodoReminderInfo> getDataTable() {
        if(dataTable == null)
            dataTable = new ArrayList<>();
        return dataTable;
    }

    public void setDataTable(List<TodoReminderInfo> dataTable) {
        this.dataTable = dataTable;
    }

    /**
     * Nothing here sorts the rows. The list keeps whatever order it was set or filled in.
     */
    public static class TodoReminderInfo implements Serializable {
        /**
         * Both paixun and watingsum are ints, so an unset value reads as 0. A row whose watingsum
         * is 0 cannot be told apart from one where it was never set.
         */
        int paixun;
        String watingtitle;
        int watingsum;
        String pagefoward;          //待办类型

        public int getPaixun() {
            return paixun;
        }

        public void setPaixun(int paixun) {
            this.paixun = paixun;
        }

        public String getWatingtitle() {
            return watingtitle;
        }

        public void setWatingtitle(String watingtitle) {
            this.watingtitle = watingtitle;
        }

        public int getWatingsum() {
            return watingsum;
        }

        public void setWatingsum(int watingsum) {
            this.watingsum = watingsum;
        }

        public String getPagefoward() {
            return pagefoward;
        }

        public void setPagefoward(String pagefoward) {
            this.pagefoward = pagefoward;
        }
    }

}
