/*
 * Wraps a list of LoginRankItem entries, each holding a login time, phone model and system version
 * as strings; getDataTable creates and stores an empty list when the field is null.
 */
package com.cyvadex.common.library.webapi.vo.response;

import com.cyvadex.common.library.webapi.base.CommonListAsyncTaskRetInfoVO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetLoginRankListRetInfo extends CommonListAsyncTaskRetInfoVO {
    /**
     * The field is package-private, so code in this package that reads it directly, rather than
     * through getDataTable, can still see null.
     */
    List<LoginRankItem> dataTable;

    public List<LoginRankItem> getDataTable() {
        if(dataTable==null) dataTable=new ArrayList<LoginRankItem>();
        return dataTable;
    }

    public void setDataTable(List<LoginRankItem> dataTable) {
        this.dataTable = dataTable;
    }
    /**
     * Static and Serializable, so entries can be built and serialized without an outer instance.
     */
    public static class LoginRankItem implements Serializable{
        String logintime;
        String phonemodel;
        String systemversion;

        public String getLogintime() {
            return logintime;
        }

        public void setLogintime(String logintime) {
            this.logintime = logintime;
        }

        public String getPhonemodel() {
            return phonemodel;
        }

        public void setPhonemodel(String phonemodel) {
            this.phonemodel = phonemodel;
        }

        public String getSystemversion() {
            return systemversion;
        }

        public void setSystemversion(String systemversion) {
            this.systemversion = systemversion;
        }
    }
}
