/*
 * Wraps a PropodslNumInfo holding four proposal counts, alongside the fields inherited from
 * CommonAsyncTaskRetInfoVO.
 */
package com.cyvadex.common.library.webapi.vo.response;

import com.cyvadex.common.library.webapi.base.CommonAsyncTaskRetInfoVO;

import java.io.Serializable;

public class GetProposalListRetInfo extends CommonAsyncTaskRetInfoVO {

    /**
     * Returned as stored, so it stays null until setData runs.
     */
    private PropodslNumInfo data;

    public PropodslNumInfo getData() {
        return data;
    }

    public void setData(PropodslNumInfo data) {
        this.data = data;
    }

    /**
     * The counts are Strings, so any arithmetic needs a parse such as Integer.parseInt, which
     * throws NumberFormatException on null or non-numeric text.
     */
    public static class PropodslNumInfo implements Serializable {

        /**
         * 总的提案数
         */
        String  allNum;
        /**
         * 待办提案数
         */
        String  waitHandleNum;
        /**
         * 立案 提案数
         */
        String filingNum;
        /**
         * 办理完成提案数
         */
        String  completedNum;


        public String getAllNum() {
            return allNum;
        }

        public void setAllNum(String allNum) {
            this.allNum = allNum;
        }

        public String getWaitHandleNum() {
            return waitHandleNum;
        }

        public void setWaitHandleNum(String waitHandleNum) {
            this.waitHandleNum = waitHandleNum;
        }

        public String getFilingNum() {
            return filingNum;
        }

        public void setFilingNum(String filingNum) {
            this.filingNum = filingNum;
        }

        public String getCompletedNum() {
            return completedNum;
        }

        public void setCompletedNum(String completedNum) {
            this.completedNum = completedNum;
        }

    }



}
