/*
 * Carries the proposals of one list as PropodslListInfo rows on top of the plain reply base, so
 * besides the list it holds only succ and msg. getDataList never returns null, because a missing
 * list is replaced by an empty one stored in the field. Every row value, state and the import flag
 * included, is a string.
 */
package com.cyvadex.common.library.webapi.vo.response;

import com.cyvadex.common.library.webapi.base.CommonAsyncTaskRetInfoVO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Reply of get_Proposal_qbta: the proposals of one list.
 */
public class GetProposalAllListRetInfo extends CommonAsyncTaskRetInfoVO {
    List<PropodslListInfo> dataList;

    public List<PropodslListInfo> getDataList() {
        if (dataList == null) {
            dataList = new ArrayList<>();
        }
        return dataList;
    }

    public void setDataList(List<PropodslListInfo> dataList) {
        this.dataList = dataList;
    }

    /**
     * The same simple name is reused by nested types in GetProposalCodeListRetInfo and
     * GetProposalDetailInfoRetInfo with other fields, so imports must name the outer class.
     */
    public static class PropodslListInfo implements Serializable {
        String proposalId;
        String title;
        String numId;
        /**
         * state is a string, so any lookup of its label must compare strings.
         */
        String state;
        String themeWord;
        String personCharge;
        /**
         * isImport and isImportId are separate strings, and nothing here keeps them consistent.
         */
        String isImport;
        String isImportId;

        public String getProposalId() {
            return proposalId;
        }

        public void setProposalId(String proposalId) {
            this.proposalId = proposalId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getNumId() {
            return numId;
        }

        public void setNumId(String numId) {
            this.numId = numId;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getThemeWord() {
            return themeWord;
        }

        public void setThemeWord(String themeWord) {
            this.themeWord = themeWord;
        }

        public String getPersonCharge() {
            return personCharge;
        }

        public void setPersonCharge(String personCharge) {
            this.personCharge = personCharge;
        }

        public String getIsImport() {
            return isImport;
        }

        public void setIsImport(String isImport) {
            this.isImport = isImport;
        }

        public String getIsImportId() {
            return isImportId;
        }

        public void setIsImportId(String isImportId) {
            this.isImportId = isImportId;
        }
    }
}
