/*
 * Carries the attachment list of an online event, where each OnlineFolderInfo keeps a name, a path
 * and a type as strings. getDataList returns a stored empty list rather than null when none was
 * set.
 */
package com.cyvadex.common.library.webapi.vo.response;

import com.cyvadex.common.library.webapi.base.CommonListAsyncTaskRetInfoVO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Reply of get_XxydFujianList: the attachments of an online event.
 */
public class GetOnlineFolderListRetInfo extends CommonListAsyncTaskRetInfoVO {
    List<OnlineFolderInfo> dataList;

    public List<OnlineFolderInfo> getDataList() {
        // An empty list can mean no attachments or a reply without the list; the two cannot be
        // told apart here.
        if (dataList == null) {
            dataList = new ArrayList<>();
        }
        return dataList;
    }

    public void setDataList(List<OnlineFolderInfo> dataList) {
        this.dataList = dataList;
    }

    /**
     * fujianPath is kept exactly as given and neither resolved nor checked, and fujianType is free
     * text.
     */
    public static class OnlineFolderInfo implements Serializable {
        String fujianName;
        String fujianPath;
        String fujianType;

        public String getFujianName() {
            return fujianName;
        }

        public void setFujianName(String fujianName) {
            this.fujianName = fujianName;
        }

        public String getFujianPath() {
            return fujianPath;
        }

        public void setFujianPath(String fujianPath) {
            this.fujianPath = fujianPath;
        }

        public String getFujianType() {
            return fujianType;
        }

        public void setFujianType(String fujianType) {
            this.fujianType = fujianType;
        }
    }
}
