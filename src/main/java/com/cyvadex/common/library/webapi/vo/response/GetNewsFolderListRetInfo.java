/*
 * Wraps a lazily created list of NewsFolderInfo records on a subclass of
 * CommonListAsyncTaskRetInfoVO; each record is four String properties with pass-through accessors.
 */
package com.cyvadex.common.library.webapi.vo.response;

import com.cyvadex.common.library.webapi.base.CommonListAsyncTaskRetInfoVO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetNewsFolderListRetInfo extends CommonListAsyncTaskRetInfoVO {
    /**
     * Returns the stored list, first creating and storing an empty ArrayList when the field is
     * null, so the result is never null and additions persist in this object.
     */
    public List<NewsFolderInfo> getDataTable() {
        if (dataTable == null) {
            dataTable = new ArrayList<>();
        }
        return dataTable;
    }

    public void setDataTable(List<NewsFolderInfo> dataTable) {
        this.dataTable = dataTable;
    }

    private List<NewsFolderInfo> dataTable;

    public static class NewsFolderInfo implements Serializable {
        public String getFujianid() {
            return fujianid;
        }

        public void setFujianid(String fujianid) {
            this.fujianid = fujianid;
        }

        public String getFolderpath() {
            return folderpath;
        }

        public void setFolderpath(String folderpath) {
            this.folderpath = folderpath;
        }

        public String getFoldertype() {
            return foldertype;
        }

        public void setFoldertype(String foldertype) {
            this.foldertype = foldertype;
        }

        public String getFoldername() {
            return foldername;
        }

        public void setFoldername(String foldername) {
            this.foldername = foldername;
        }

        /**
         * All four fields are package-private Strings that stay null until set; no accessor checks
         * or trims them.
         */
        String foldername;
        String foldertype;
        String folderpath;
        String fujianid;
    }
}
