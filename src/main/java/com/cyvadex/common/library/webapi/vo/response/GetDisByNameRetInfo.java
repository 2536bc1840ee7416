/*
 * Carries a two-level list. Each DisListItem holds a code, a name, a type string and its own list
 * of DisChildListItem rows. Both getDataList and getChilddataList replace a null list with a
 * stored empty ArrayList, so code can walk outer and inner rows with no null checks. The setters
 * keep the caller's list as is.
 */
package com.cyvadex.common.library.webapi.vo.response;

import com.cyvadex.common.library.webapi.base.CommonListAsyncTaskRetInfoVO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetDisByNameRetInfo extends CommonListAsyncTaskRetInfoVO {
    private List<DisListItem> dataList;

    public List<DisListItem> getDataList() {
        if (dataList == null) {
            dataList = new ArrayList<DisListItem>();
        }
        return dataList;
    }

    public void setDataList(List<DisListItem> dataList) {
        this.dataList = dataList;
    }

    static public class DisListItem implements Serializable {
        String codeid; //区划代码	10
        String codename; //区划名称	10
        /**
         * Set on its own and never derived from childdataList, so the two can differ. For example,
         * after setChilddataList with three children, this still reads 0 unless setChildrowscount
         * is also called.
         */
        int childrowscount = 0;
        List<DisChildListItem> childdataList;
        String dictype;

        public String getCodeid() {
            return codeid;
        }

        public void setCodeid(String codeid) {
            this.codeid = codeid;
        }

        public String getCodename() {
            return codename;
        }

        public void setCodename(String codename) {
            this.codename = codename;
        }

        public int getChildrowscount() {
            return childrowscount;
        }

        public void setChildrowscount(int childrowscount) {
            this.childrowscount = childrowscount;
        }

        /**
         * A parent with no children yields an empty list of size 0 rather than null. The new list
         * is kept, so children added to it belong to this parent.
         */
        public List<DisChildListItem> getChilddataList() {
            if (childdataList == null) {
                childdataList = new ArrayList<DisChildListItem>();
            }
            return childdataList;
        }

        public void setChilddataList(List<DisChildListItem> childdataList) {
            this.childdataList = childdataList;
        }

        public String getDictype() {
            return dictype;
        }

        public void setDictype(String dictype) {
            this.dictype = dictype;
        }
    }

    static public class DisChildListItem implements Serializable {
        String childcodeid; //子区划代码	10
        String childcodename; //子区划名称	10
        /**
         * Named dictypem, not dictype as in DisListItem, so copying between the two levels must
         * map the names by hand.
         */
        String dictypem;

        public String getChildcodeid() {
            return childcodeid;
        }

        public void setChildcodeid(String childcodeid) {
            this.childcodeid = childcodeid;
        }

        public String getChildcodename() {
            return childcodename;
        }

        public void setChildcodename(String childcodename) {
            this.childcodename = childcodename;
        }

        public String getDictypem() {
            return dictypem;
        }

        public void setDictypem(String dictypem) {
            this.dictypem = dictypem;
        }
    }
}
