/*
 * Holds a questionnaire reply as plain mutable objects: the questionnaire's header values, a list
 * of QuestionTitleInfo and, under each question, a list of QuestionOptionInfo. Both list getters
 * create and keep an empty list when none is set, so callers can loop over or add to them without
 * null checks. Answer state sits on the same objects as the received data: answerContent and
 * currSelectNum on each question, isSelected on each option, each changed only through its setter.
 */
package com.cyvadex.common.library.webapi.vo.response;

import com.cyvadex.common.library.webapi.base.CommonAsyncTaskRetInfoVO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Reply of getWenjuanInfo: a questionnaire. isAnswer 1 = already answered, isInTime 0 = outside the answer window.
 */
public class GetQuestionDetailRetInfo extends CommonAsyncTaskRetInfoVO {
    String title;
    String department;
    String endTime;
    /**
     * 0 until set, which is not the answered value 1.
     */
    int isAnswer;
    /**
     * 0 until set, so an object never given this value reads as outside the answer window.
     */
    int isInTime;
    List<QuestionTitleInfo> question;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDepartment() {
        return department;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public int getIsAnswer() {
        return isAnswer;
    }

    public void setIsAnswer(int isAnswer) {
        this.isAnswer = isAnswer;
    }

    public int getIsInTime() {
        return isInTime;
    }

    public void setIsInTime(int isInTime) {
        this.isInTime = isInTime;
    }

    public List<QuestionTitleInfo> getQuestion() {
        // Creates and stores the list on first call, so items added to the returned list stay in
        // this object; after setQuestion(null) the next call starts a new empty list.
        if (question == null) {
            question = new ArrayList<>();
        }
        return question;
    }

    public void setQuestion(List<QuestionTitleInfo> question) {
        // Keeps the caller's list itself, so later changes to that list show through here.
        this.question = question;
    }

    /**
     * type "1" single choice, "2" multiple choice (at most maxSelect, empty = no limit), else free text.
     */
    public static class QuestionTitleInfo implements Serializable {
        String id;
        String type;
        String content;
        /**
         * A string, so a limit must be parsed before it is compared with currSelectNum; an empty
         * value means no limit.
         */
        String maxSelect;
        String answerContent;
        /**
         * Starts at 0 and is not derived from the options' isSelected flags here; only
         * setCurrSelectNum changes it.
         */
        int currSelectNum;
        List<QuestionOptionInfo> optionList;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getMaxSelect() {
            return maxSelect;
        }

        public void setMaxSelect(String maxSelect) {
            this.maxSelect = maxSelect;
        }

        public String getAnswerContent() {
            return answerContent;
        }

        public void setAnswerContent(String answerContent) {
            this.answerContent = answerContent;
        }

        public int getCurrSelectNum() {
            return currSelectNum;
        }

        public void setCurrSelectNum(int currSelectNum) {
            this.currSelectNum = currSelectNum;
        }

        public List<QuestionOptionInfo> getOptionList() {
            // Same lazy empty list as getQuestion, kept once made.
            if (optionList == null) {
                optionList = new ArrayList<>();
            }
            return optionList;
        }

        public void setOptionList(List<QuestionOptionInfo> optionList) {
            this.optionList = optionList;
        }
    }

    /**
     * isSelected is "1" for a chosen option, else "0"; sumTP is the vote count.
     */
    public static class QuestionOptionInfo implements Serializable {
        String id;
        String content;
        String notes;
        String sumTP;
        /**
         * Starts as "0", so a new option reads as not chosen until setIsSelected changes it.
         */
        String isSelected = "0";

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getNotes() {
            return notes;
        }

        public void setNotes(String notes) {
            this.notes = notes;
        }

        public String getSumTP() {
            return sumTP;
        }

        public void setSumTP(String sumTP) {
            this.sumTP = sumTP;
        }

        public String getIsSelected() {
            return isSelected;
        }

        public void setIsSelected(String isSelected) {
            this.isSelected = isSelected;
        }
    }
}
