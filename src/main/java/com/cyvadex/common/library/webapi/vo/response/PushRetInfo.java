/*
 * Carries one push alert as five strings: title, count, info id, tab name and type. Unlike most
 * response types in this package it extends no base class, and it implements Serializable
 * directly.
 */
package com.cyvadex.common.library.webapi.vo.response;

import java.io.Serializable;

public class PushRetInfo implements Serializable {
    private String alerttitle;
    /**
     * alertcount is a String, so callers must parse it before using it as a number, and a
     * non-numeric value fails at that point.
     */
    private String alertcount;
    private String alertinfoid;
    private String alerttabname;
    private String alerttype;

    public String getAlerttitle() {
        return alerttitle;
    }

    public void setAlerttitle(String alerttitle) {
        this.alerttitle = alerttitle;
    }

    public String getAlerttabname() {
        return alerttabname;
    }

    public void setAlerttabname(String alerttabname) {
        this.alerttabname = alerttabname;
    }

    public String getAlertinfoid() {
        return alertinfoid;
    }

    public void setAlertinfoid(String alertinfoid) {
        this.alertinfoid = alertinfoid;
    }

    public String getAlertcount() {
        return alertcount;
    }

    public void setAlertcount(String alertcount) {
        this.alertcount = alertcount;
    }

    public String getAlerttype() {
        return alerttype;
    }

    public void setAlerttype(String alerttype) {
        this.alerttype = alerttype;
    }
}
