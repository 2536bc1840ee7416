/*
 * Carries one list response: a list of CommentInfo rows plus an int and a String that sit beside
 * the rows, on top of what CommonListAsyncTaskRetInfoVO supplies. Each field is read and written
 * through plain accessors. Only getDataTable does more: when the list is unset, it creates an
 * empty one, so readers never get null from it. CommentInfo is a flat holder of String values, one
 * instance per row.
 */
package com.cyvadex.common.library.webapi.vo.response;

import com.cyvadex.common.library.webapi.base.CommonListAsyncTaskRetInfoVO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CommentListRetInfo extends CommonListAsyncTaskRetInfoVO {


    /**
     * These fields have package access, so code in the same package can bypass the accessors.
     * Because intValue is an int, an unset value reads 0, and that cannot be told apart from a 0
     * that was actually sent.
     */
    int intValue; //typetabname(信息表名),typesource(0动态(电子政务)   1素材(电子政务)    2投诉建议(便民)    3求助(便民)   5乡情(便民))
    String stringValue;//typenewid(信息主键ID)
    List<CommentInfo> dataTable;

    public int getIntValue() {
        return intValue;
    }

    public void setIntValue(int intValue) {
        this.intValue = intValue;
    }

    public String getStringValue() {
        return stringValue;
    }

    public void setStringValue(String stringValue) {
        this.stringValue = stringValue;
    }

    /**
     * Lazy default: a null list (never set, or set to null) is replaced by a new ArrayList that is
     * stored back. Items added to the returned list therefore stay in this object. Direct field
     * access from the package still sees null before the first call.
     */
    public List<CommentInfo> getDataTable() {
        if (dataTable == null) {
            dataTable = new ArrayList<CommentInfo>();
        }
        return dataTable;
    }

    /**
     * Keeps the caller's list reference without copying it, so the caller's later changes to that
     * list show through getDataTable.
     */
    public void setDataTable(List<CommentInfo> dataTable) {
        this.dataTable = dataTable;
    }


    /**
     * Every field is a String, so instances serialize in full. Times and flags stay as the text
     * that was sent; nothing here parses them.
     */
    static public class CommentInfo implements Serializable {
        String commentcontent; //评论内容
        String commenteroid; //评论人
        String commenttime; //评论时间
        String personname; //评论人姓名
        String inmine;
        String headportraitpath; //人员头像路径
        String u_news_commenteroid; //评论id
        String isread; //是否读取（我的消息）

        public String getIsread() {
            return isread;
        }

        public void setIsread(String isread) {
            this.isread = isread;
        }

        public String getU_news_commenteroid() {
            return u_news_commenteroid;
        }

        public void setU_news_commenteroid(String u_news_commenteroid) {
            this.u_news_commenteroid = u_news_commenteroid;
        }

        public String getCommenteroid() {
            return commenteroid;
        }

        public void setCommenteroid(String commenteroid) {
            this.commenteroid = commenteroid;
        }

        public String getCommenttime() {
            return commenttime;
        }

        public void setCommenttime(String commenttime) {
            this.commenttime = commenttime;
        }

        public String getPersonname() {
            return personname;
        }

        public void setPersonname(String personname) {
            this.personname = personname;
        }

        public String getCommentcontent() {
            return commentcontent;
        }

        public void setCommentcontent(String commentcontent) {
            this.commentcontent = commentcontent;
        }

        public String getInmine() {
            return inmine;
        }

        public void setInmine(String inmine) {
            this.inmine = inmine;
        }

        public String getHeadportraitpath() {
            return headportraitpath;
        }

        public void setHeadportraitpath(String headportraitpath) {
            this.headportraitpath = headportraitpath;
        }
    }

}
