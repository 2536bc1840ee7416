/*
 * Holds the values returned by a login request on top of CommonAsyncTaskRetInfoVO: a login token,
 * three server fields, several ucml oid identifiers, user and organisation names, and further
 * flags, tokens and URLs. Every one of the twenty-six fields is a String with a plain getter and
 * setter. There is no validation, default or derived value, so any field never set reads as null.
 * The fields have package access, so code in this package can read or change them without going
 * through the accessors.
 */
package com.cyvadex.common.library.webapi.vo.response;

import com.cyvadex.common.library.webapi.base.CommonAsyncTaskRetInfoVO;

public class LoginRetInfo extends CommonAsyncTaskRetInfoVO {
    String logintoken;
    String serverurl;
    String serverdb;
    String serverinf;
    /**
     * The ucml_*oid fields are kept as plain strings; nothing in this class parses them or checks
     * that they belong together.
     */
    String ucml_useroid;
    String usr_login;
    String user_flg;
    String usertype;
    String personname;
    String ucml_contactoid;
    String ucml_organizeoid;
    String ucml_divisionoid;
    String ucml_responsibilityoid;
    String orgname;
    String headportraitpath;
    String orgjgname;
    String orgjgdisplayname;
    String weiyuanzhuangtai;
    String rcdtoken;
    String rongyunid;
    String specialcontrol;
    String userlevel;
    String mobilephone;
    /**
     * userField is camel case, unlike the lowercase and underscore names around it. Any name-based
     * binding has to use this exact spelling.
     */
    String userField;
    String tianUrl_web;
    /**
     * The accessor names copy these field names exactly, including the doubled t in ttianUrl_info,
     * so renaming a field alone leaves its bean property name unchanged.
     */
    String ttianUrl_info;

    public String getUserField() {
        return userField;
    }

    public void setUserField(String userField) {
        this.userField = userField;
    }

    /**
     * The getter keeps the underscore, so the bean property name derived from it is ucml_useroid
     * and matches the field.
     */
    public String getUcml_useroid() {
        return ucml_useroid;
    }

    public void setUcml_useroid(String ucml_useroid) {
        this.ucml_useroid = ucml_useroid;
    }

    public String getUsr_login() {
        return usr_login;
    }

    public void setUsr_login(String usr_login) {
        this.usr_login = usr_login;
    }

    public String getPersonname() {
        return personname;
    }

    public void setPersonname(String personname) {
        this.personname = personname;
    }

    public String getUsertype() {
        return usertype;
    }

    public void setUsertype(String usertype) {
        this.usertype = usertype;
    }

    public String getMobilephone() {
        return mobilephone;
    }

    public void setMobilephone(String mobilephone) {
        this.mobilephone = mobilephone;
    }

    public String getHeadportraitpath() {
        return headportraitpath;
    }

    public void setHeadportraitpath(String headportraitpath) {
        this.headportraitpath = headportraitpath;
    }

    public String getUcml_divisionoid() {
        return ucml_divisionoid;
    }

    public void setUcml_divisionoid(String ucml_divisionoid) {
        this.ucml_divisionoid = ucml_divisionoid;
    }

    public String getUcml_organizeoid() {
        return ucml_organizeoid;
    }

    public void setUcml_organizeoid(String ucml_organizeoid) {
        this.ucml_organizeoid = ucml_organizeoid;
    }

    public String getOrgname() {
        return orgname;
    }

    public void setOrgname(String orgname) {
        this.orgname = orgname;
    }

    public String getOrgjgname() {
        return orgjgname;
    }

    public void setOrgjgname(String orgjgname) {
        this.orgjgname = orgjgname;
    }

    public String getOrgjgdisplayname() {
        return orgjgdisplayname;
    }

    public void setOrgjgdisplayname(String orgjgdisplayname) {
        this.orgjgdisplayname = orgjgdisplayname;
    }

    public String getSpecialcontrol() {
        return specialcontrol;
    }

    public void setSpecialcontrol(String specialcontrol) {
        this.specialcontrol = specialcontrol;
    }

    /**
     * Returns the token exactly as stored, or null before setLogintoken is called; nothing here
     * checks its form or expiry.
     */
    public String getLogintoken() {
        return logintoken;
    }

    public void setLogintoken(String logintoken) {
        this.logintoken = logintoken;
    }

    /**
     * serverurl, serverdb and serverinf are independent strings. Setting one does not update or
     * check the others.
     */
    public String getServerurl() {
        return serverurl;
    }

    public void setServerurl(String serverurl) {
        this.serverurl = serverurl;
    }

    public String getServerdb() {
        return serverdb;
    }

    public void setServerdb(String serverdb) {
        this.serverdb = serverdb;
    }

    public String getServerinf() {
        return serverinf;
    }

    public void setServerinf(String serverinf) {
        this.serverinf = serverinf;
    }

    public String getUserlevel() {
        return userlevel;
    }

    public void setUserlevel(String userlevel) {
        this.userlevel = userlevel;
    }

    public String getUcml_contactoid() {
        return ucml_contactoid;
    }

    public void setUcml_contactoid(String ucml_contactoid) {
        this.ucml_contactoid = ucml_contactoid;
    }

    public String getUser_flg() {
        return user_flg;
    }

    public void setUser_flg(String user_flg) {
        this.user_flg = user_flg;
    }

    public String getUcml_responsibilityoid() {
        return ucml_responsibilityoid;
    }

    public void setUcml_responsibilityoid(String ucml_responsibilityoid) {
        this.ucml_responsibilityoid = ucml_responsibilityoid;
    }

    /**
     * Kept as a String like the other status-type fields, so comparisons against it must be string
     * comparisons.
     */
    public String getWeiyuanzhuangtai() {
        return weiyuanzhuangtai;
    }

    public void setWeiyuanzhuangtai(String weiyuanzhuangtai) {
        this.weiyuanzhuangtai = weiyuanzhuangtai;
    }

    public String getRcdtoken() {
        return rcdtoken;
    }

    public void setRcdtoken(String rcdtoken) {
        this.rcdtoken = rcdtoken;
    }

    public String getRongyunid() {
        return rongyunid;
    }

    public void setRongyunid(String rongyunid) {
        this.rongyunid = rongyunid;
    }

    public String getTianUrl_web() {
        return tianUrl_web;
    }

    public void setTianUrl_web(String tianUrl_web) {
        this.tianUrl_web = tianUrl_web;
    }

    public String getTtianUrl_info() {
        return ttianUrl_info;
    }

    public void setTtianUrl_info(String ttianUrl_info) {
        this.ttianUrl_info = ttianUrl_info;
    }
}
