/*
 * Holds a list response of GetCMHelpModel rows on top of what CommonListAsyncTaskRetInfoVO
 * provides. Each row is a flat set of seven String fields that share name and type with the
 * leading fields of GetCMHelpDetailRetInfo.
 */
package com.cyvadex.common.library.webapi.vo.response;

import com.cyvadex.common.library.webapi.base.CommonListAsyncTaskRetInfoVO;

import java.util.List;

public class GetCMHelpListRetInfo extends CommonListAsyncTaskRetInfoVO {

    private List<GetCMHelpModel> dataList;

    /**
     * Returns null until setDataList is called, unlike the sibling getters that create an empty
     * list on first read. Iterate only after a null check.
     */
    public List<GetCMHelpModel> getDataList() {
        return dataList;
    }

    public void setDataList(List<GetCMHelpModel> dataList) {
        this.dataList = dataList;
    }

    /**
     * One post of the list. It is not Serializable.
     */
    public static class GetCMHelpModel {
        /**
         * Same name and type as the first field of GetCMHelpDetailRetInfo, so a row's value
         * carries over to the detail record without conversion.
         */
        private String u_help_mainoid;

        private String helptype;
        private String title;
        private String personname;
        private String ucml_contactoid;
        private String fbrq;
        private String ismine;


        public String getU_help_mainoid() {
            return u_help_mainoid;
        }

        public void setU_help_mainoid(String u_help_mainoid) {
            this.u_help_mainoid = u_help_mainoid;
        }

        public String getHelptype() {
            return helptype;
        }

        public void setHelptype(String helptype) {
            this.helptype = helptype;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getPersonname() {
            return personname;
        }

        public void setPersonname(String personname) {
            this.personname = personname;
        }

        public String getUcml_contactoid() {
            return ucml_contactoid;
        }

        public void setUcml_contactoid(String ucml_contactoid) {
            this.ucml_contactoid = ucml_contactoid;
        }

        public String getFbrq() {
            return fbrq;
        }

        public void setFbrq(String fbrq) {
            this.fbrq = fbrq;
        }

        public String getIsmine() {
            return ismine;
        }

        public void setIsmine(String ismine) {
            this.ismine = ismine;
        }
    }
}
