/*
 * Wraps a list of LetterInfo entries, each holding an id, text and edit time as strings;
 * getDataTable never returns null, because it creates and stores an empty list when none has been
 * set.
 */
package com.cyvadex.common.library.webapi.vo.response;

import com.cyvadex.common.library.webapi.base.CommonListAsyncTaskRetInfoVO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetLetterListRetInfo extends CommonListAsyncTaskRetInfoVO {
    private List<LetterInfo> dataTable;

    public List<LetterInfo> getDataTable()
    {
        if(dataTable==null)
            dataTable = new ArrayList<LetterInfo>();
        return dataTable;
    }

    public void setDataTable(List<LetterInfo> dataTable)
    {
        this.dataTable = dataTable;
    }

    public static class LetterInfo implements Serializable{
        String Letteroid;
        String Lettercontext;
        String edittimec;

        public String getLetteroid() {
            return Letteroid;
        }

        /**
         * The fields start with capitals while the setter parameters are lower case, so these
         * setters assign the field without this; Java treats names that differ only in case as
         * distinct.
         */
        public void setLetteroid(String letteroid) {
            Letteroid = letteroid;
        }

        public String getLettercontext() {
            return Lettercontext;
        }

        public void setLettercontext(String lettercontext) {
            Lettercontext = lettercontext;
        }

        public String getEdittimec() {
            return edittimec;
        }

        public void setEdittimec(String edittimec) {
            this.edittimec = edittimec;
        }
    }
}
