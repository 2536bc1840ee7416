/*
 * Holds one answer to one question as four strings with plain getters and setters.
 */
package com.cyvadex.common.library.webapi.vo.request;

import java.io.Serializable;

public class QuestionAnswerInfo implements Serializable {
    /**
     * 题目ID
     */
    String questionid;

    /**
     * 答案类型 1：simple 单选；
     * 2: multiple  多选； 3: text 问答
     */
    String answertype;

    /**
     * 选择题答案 如果答案是选择题， 则为选择题答案的ID，多选用逗号隔开;
     * 如果是问答题，则此字段不用传值
     */
    String optionlist;

    /**
     * 简答题答案  如果答案是填空或者简答，
     * 则传递填空或者简单的答案内容， 否则该字段不需要传值
     */
    String answertext;

    public String getQuestionid() {
        return questionid;
    }

    public void setQuestionid(String questionid) {
        this.questionid = questionid;
    }

    /**
     * Nothing here ties answertype to the other fields. Any mix of optionlist and answertext can
     * be set, and all four stay null until their setters run, so keeping to the rules in the field
     * comments is up to the caller.
     */
    public String getAnswertype() {
        return answertype;
    }

    public void setAnswertype(String answertype) {
        this.answertype = answertype;
    }

    public String getAnswertext() {
        return answertext;
    }

    public void setAnswertext(String answertext) {
        this.answertext = answertext;
    }

    public String getOptionlist() {
        return optionlist;
    }

    public void setOptionlist(String optionlist) {
        this.optionlist = optionlist;
    }
}
