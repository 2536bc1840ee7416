/*
 * Holds seven string values with plain getters and setters. Unlike LoginInfo and
 * InsertResumptionInfo, it implements Serializable directly rather than extending
 * CommonAsyncTaskInfoVO, so it is not accepted where that base type is required.
 */
package com.cyvadex.common.library.webapi.vo.request;

import java.io.Serializable;

public class InsertWriteInfo implements Serializable {
    /**
     * Every field starts as null.
     */
    String u_inv_mainoid;
    String title;
    String typedesc;//  状态描述
    String content;//   主题内容
    String folderlist; // 文件
    String condition; // 步骤
    String telleroid; // 签收人

    public String getU_inv_mainoid() {
        return u_inv_mainoid;
    }

    /**
     * The parameter is named infoid, but the value goes into u_inv_mainoid, which getU_inv_mainoid
     * then returns.
     */
    public void setU_inv_mainoid(String infoid) {
        this.u_inv_mainoid = infoid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTypedesc() {
        return typedesc;
    }

    public void setTypedesc(String typedesc) {
        this.typedesc = typedesc;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getFolderlist() {
        return folderlist;
    }

    public void setFolderlist(String folderlist) {
        this.folderlist = folderlist;
    }

    public String getCondition() {
        return condition;
    }

    public void setCondition(String condition) {
        this.condition = condition;
    }

    public String getTelleroid() {
        return telleroid;
    }

    public void setTelleroid(String telleroid) {
        this.telleroid = telleroid;
    }
}
