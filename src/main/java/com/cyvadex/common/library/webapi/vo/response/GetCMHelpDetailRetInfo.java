/*
 * Holds the single-record response for one post: its own String fields, the contact person and
 * phone, and a list of CommentList rows under pinglunList. Unlike the list responses beside it,
 * this class extends CommonAsyncTaskRetInfoVO and creates nothing lazily. Every getter,
 * getPinglunList included, returns exactly what was last set, or null if nothing was. The first
 * seven fields share names and types with GetCMHelpListRetInfo.GetCMHelpModel, so values from a
 * list row map one to one onto these fields. CommentList is a flat holder of String values, one
 * per row of that list.
 */
package com.cyvadex.common.library.webapi.vo.response;

import com.cyvadex.common.library.webapi.base.CommonAsyncTaskRetInfoVO;

import java.util.List;

public class GetCMHelpDetailRetInfo extends CommonAsyncTaskRetInfoVO {
    private String u_help_mainoid;//帖子ID

    private String helptype;
    private String title;//帖子名称
    private String personname;//帖子作者名称
    private String ucml_contactoid;//帖子作者ID
    private String fbrq;//帖子发布日期
    private String ismine;//是否是供求信息的发布人
    /**
     * A count held as text. Callers that need a number must parse it, and Integer.parseInt fails
     * on null or on text that is not digits.
     */
    private String collectsum;
    private String content;//帖子具体内容
    private List<CommentList> pinglunList;
    private String contactPerson;//联系人
    /**
     * Kept as a String, so leading zeros, spaces or a plus sign survive exactly as sent. No format
     * check is made here.
     */
    private String phone;//联系电话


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

    public String getCollectsum() {
        return collectsum;
    }

    public void setCollectsum(String collectsum) {
        this.collectsum = collectsum;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * May return null, since there is no empty-list default here. Check before iterating.
     */
    public List<CommentList> getPinglunList() {
        return pinglunList;
    }

    /**
     * Stores the caller's list reference unchanged, so later edits to that list are visible
     * through the getter.
     */
    public void setPinglunList(List<CommentList> pinglunList) {
        this.pinglunList = pinglunList;
    }

    public String getContactPerson() {
        return contactPerson;
    }

    public void setContactPerson(String contactPerson) {
        this.contactPerson = contactPerson;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * One comment of the reply. It does not implement Serializable.
     */
    public static class CommentList {
        private String u_help_commenteroid; //评论主键ID
        private String ucml_contactoid;//发布人
        private String fbsj; //发布时间
        private String commentcontent; //评论内容
        private String personname; //发表评论用户名称
        private String headportraitpath; //发表评论用户头像路径
        /**
         * A String flag, so test it with equals. A null value matches neither of the codes listed
         * beside it.
         */
        private String ismine; //是否是自己的评论 1是自己  0不是自己

        public String getU_help_commenteroid() {
            return u_help_commenteroid;
        }

        public void setU_help_commenteroid(String u_help_commenteroid) {
            this.u_help_commenteroid = u_help_commenteroid;
        }

        public String getUcml_contactoid() {
            return ucml_contactoid;
        }

        public void setUcml_contactoid(String ucml_contactoid) {
            this.ucml_contactoid = ucml_contactoid;
        }

        public String getFbsj() {
            return fbsj;
        }

        public void setFbsj(String fbsj) {
            this.fbsj = fbsj;
        }

        public String getCommentcontent() {
            return commentcontent;
        }

        public void setCommentcontent(String commentcontent) {
            this.commentcontent = commentcontent;
        }

        public String getPersonname() {
            return personname;
        }

        public void setPersonname(String personname) {
            this.personname = personname;
        }

        public String getHeadportraitpath() {
            return headportraitpath;
        }

        public void setHeadportraitpath(String headportraitpath) {
            this.headportraitpath = headportraitpath;
        }

        public String getIsmine() {
            return ismine;
        }

        public void setIsmine(String ismine) {
            this.ismine = ismine;
        }
    }
}
