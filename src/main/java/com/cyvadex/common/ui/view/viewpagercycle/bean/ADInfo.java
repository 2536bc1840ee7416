/*
 * Holds one banner entry as text fields plus a visit count, each null or 0 until its setter runs.
 * The class has no logic, checks or equality of its own, so two entries with equal values remain
 * distinct objects in any list. CycleViewPager hands the tapped entry back unchanged through
 * onImageClick.
 */
package com.cyvadex.common.ui.view.viewpagercycle.bean;

/**
 * One banner item of CycleViewPager: the news it opens and its picture.
 */
public class ADInfo {

    private String title;
    private String firstphoto;
    private String issueer;
    private String issuetime;
    private String issueunit;
    private String newsmainoid;
    private String newstablename;
    private String content;
    private String stringsource;
    private String typedesc;
    /**
     * Stays 0 until setVisittimes is called; the setter stores any int as given, including
     * negative values.
     */
    private int visittimes;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getFirstphoto() {
        return firstphoto;
    }

    public void setFirstphoto(String firstphoto) {
        this.firstphoto = firstphoto;
    }

    public String getIssueer() {
        return issueer;
    }

    public void setIssueer(String issueer) {
        this.issueer = issueer;
    }

    public String getIssuetime() {
        return issuetime;
    }

    public void setIssuetime(String issuetime) {
        this.issuetime = issuetime;
    }

    public String getIssueunit() {
        return issueunit;
    }

    public void setIssueunit(String issueunit) {
        this.issueunit = issueunit;
    }

    public String getNewsmainoid() {
        return newsmainoid;
    }

    public void setNewsmainoid(String newsmainoid) {
        this.newsmainoid = newsmainoid;
    }

    public String getNewstablename() {
        return newstablename;
    }

    public void setNewstablename(String newstablename) {
        this.newstablename = newstablename;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setStringsource(String stringsource) {
        this.stringsource = stringsource;
    }

    public void setTypedesc(String typedesc) {
        this.typedesc = typedesc;
    }

    public void setVisittimes(int visittimes) {
        this.visittimes = visittimes;
    }
}
