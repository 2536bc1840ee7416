/*
 * Holds one int total and a list of TongjiDBInfo entries; getLvzhilist creates and keeps an empty
 * list when none is set. TongjiDBInfo is also the element type of the lvzhilist in
 * GetLvzhiTomgjiDBTRetInfo, so fields added or renamed here appear in both responses.
 */
package com.cyvadex.common.library.webapi.vo.response;

import com.cyvadex.common.library.webapi.base.CommonListAsyncTaskRetInfoVO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 *履职统计
 */
public class GetLvzhiTongjiDBRetInfo  extends CommonListAsyncTaskRetInfoVO {
    /**
     * lvzhiallsum is stored as given and is not computed from the lzsl values in lvzhilist, so the
     * two can disagree.
     */
    int lvzhiallsum;
    List<TongjiDBInfo> lvzhilist;

    public int getLvzhiallsum() {
        return lvzhiallsum;
    }

    public void setLvzhiallsum(int lvzhiallsum) {
        this.lvzhiallsum = lvzhiallsum;
    }

    public List<TongjiDBInfo> getLvzhilist() {
        if(lvzhilist==null) lvzhilist = new ArrayList<TongjiDBInfo>();
        return lvzhilist;
    }

    public void setLvzhilist(List<TongjiDBInfo> lvzhilist) {
        this.lvzhilist = lvzhilist;
    }


    public static class TongjiDBInfo implements Serializable{
        String  codeid;
        String  codename;
        /**
         * lzsl and orderno are ints that default to 0, while ordernoc is a separate string that
         * nothing here keeps in step with orderno; an entry with orderno 3 can carry any ordernoc,
         * including null.
         */
        int lzsl;
        int  orderno;
        String ordernoc;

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

        public int getOrderno() {
            return orderno;
        }

        public void setOrderno(int orderno) {
            this.orderno = orderno;
        }

        public String getOrdernoc() {
            return ordernoc;
        }

        public void setOrdernoc(String ordernoc) {
            this.ordernoc = ordernoc;
        }

        public int getLzsl() {
            return lzsl;
        }

        public void setLzsl(int lzsl) {
            this.lzsl = lzsl;
        }
    }
}
