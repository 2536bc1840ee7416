/*
 * Wraps one PropodslListInfo under the field data, alongside the fields inherited from
 * CommonAsyncTaskRetInfoVO. Every value in the nested class is a String, including the 0/1 flags,
 * so callers compare text rather than numbers.
 */
package com.cyvadex.common.library.webapi.vo.response;

import com.cyvadex.common.library.webapi.base.CommonAsyncTaskRetInfoVO;

import java.io.Serializable;

public class GetProposalDetailListRetInfo extends CommonAsyncTaskRetInfoVO {


    /**
     * Not created lazily: getData returns null until setData is called, so callers must check for
     * null before reading the title or the flags.
     */
    private PropodslListInfo data;

    public PropodslListInfo getData() {
        return data;
    }

    public void setData(PropodslListInfo data) {
        this.data = data;
    }

    /**
     * A record that holds only text. The accessors appear before the last nine field declarations,
     * which Java allows because the order of fields in a class body does not affect method access.
     */
    public static class PropodslListInfo implements Serializable {

        private String title;     //提案主题
        private String replyType; //	答复类别  取in_replymode fromString
        private String isOpen;  //	是否公开  传中文

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getReplyType() {
            return replyType;
        }

        public void setReplyType(String replyType) {
            this.replyType = replyType;
        }

        public String getIsOpen() {
            return isOpen;
        }

        public void setIsOpen(String isOpen) {
            this.isOpen = isOpen;
        }

        public String getSource() {
            return source;
        }

        public void setSource(String source) {
            this.source = source;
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

        public String getWriter() {
            return writer;
        }

        public void setWriter(String writer) {
            this.writer = writer;
        }

        public String getIsSeconded() {
            return isSeconded;
        }

        public void setIsSeconded(String isSeconded) {
            this.isSeconded = isSeconded;
        }

        public String getSecondedPerson() {
            return secondedPerson;
        }

        public void setSecondedPerson(String secondedPerson) {
            this.secondedPerson = secondedPerson;
        }

        public String getIsImport() {
            return isImport;
        }

        public void setIsImport(String isImport) {
            this.isImport = isImport;
        }

        public String getImportType() {
            return importType;
        }

        public void setImportType(String importType) {
            this.importType = importType;
        }

        public String getIsExcellent() {
            return isExcellent;
        }

        public void setIsExcellent(String isExcellent) {
            this.isExcellent = isExcellent;
        }

        private String source;    //	提案来源  传中文
        private String themeWord; //	主题词  传中文
        private String personCharge;//	主要办理人,ucml_organizeoid,传中文数据
        private String writer;     //	英文诞生人 ucml_contactoid,传中文数据
        /**
         * Kept as text, so a check is written as "1".equals(isSeconded), which also handles null
         * without throwing; isImport and isExcellent work the same way.
         */
        private String isSeconded; //	是否附议  "1 是 0 否"
        private String secondedPerson;//传中文
        private String isImport; //是否重点提案  0 不是，1是，从in_ispoint获取
        private String importType;//	重点提案类型  传中文
        private String isExcellent;//是否推荐优秀提案  0 不是 1 是 ，从in_recommendexcellent获取到的
    }



}
