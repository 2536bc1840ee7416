/*
 * Describes one user row through the project's ahibernate annotations: the class is marked with
 * table name t_user, every field carries a @Column whose name is the field name in lower case, and
 * id is marked as the @Id. Values are strings except the int id, and each getter and setter copies
 * its value in or out unchanged, except getPersonname, which falls back to the login name. Because
 * AbstractVO is Serializable, an instance can also be passed whole wherever a Serializable is
 * required.
 */
package com.cyvadex.common.library.vo.vo;

import android.text.TextUtils;

import com.cyvadex.common.library.ahibernate.annotation.Column;
import com.cyvadex.common.library.ahibernate.annotation.Id;
import com.cyvadex.common.library.ahibernate.annotation.Table;
import com.cyvadex.common.library.vo.vo.base.AbstractVO;

import java.io.Serializable;

@Table(name = "t_user")
public class UserVo extends AbstractVO implements Serializable {

    /**
     * id is a private int, so it reads 0 until setId is called, and it can only be reached through
     * getId and setId.
     */
    @Column(name = "id")
    @Id
    private int id;
    /**
     * Most columns are public, so code may read or write them directly and skip the accessors; a
     * direct read of personname does not get the login-name fallback that getPersonname applies.
     */
    @Column(name = "usr_login")
    public String usr_login;
    @Column(name = "personname")
    public String personname;
    @Column(name = "ucml_useroid")
    public String ucml_useroid;
    @Column(name = "usertype")
    public String usertype;
    @Column(name = "mobilephone")
    public String mobilephone;
    @Column(name = "headportraitpath")
    public String headportraitpath;
    @Column(name = "ucml_divisionoid")
    public String ucml_divisionoid;
    @Column(name = "orgname")
    public String orgname;
    @Column(name = "logintoken")
    public String logintoken;
    @Column(name = "ucml_organizeoid")
    public String ucml_organizeoid;
    @Column(name = "orgjgname")
    public String orgjgname;
    @Column(name = "specialcontrol")
    public String specialcontrol;
    @Column(name = "orgjgdisplayname")
    public String orgjgdisplayname;
    @Column(name = "userlevel")
    public String userlevel;
    /**
     * userField and rcdtoken have package access only, so code outside this package must use their
     * getters and setters.
     */
    @Column(name = "userfield")
    String userField;
    @Column(name = "rongyunid")
    public String rongyunid;
    @Column(name = "rcdtoken")
    String rcdtoken;

    public String getUserField() {
        return userField;
    }

    public void setUserField(String userField) {
        this.userField = userField;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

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

    /**
     * TextUtils.isEmpty is true for both null and an empty string, and in that case the login name
     * is copied into personname and returned, so the fallback is stored: with personname "" and
     * usr_login "u01", the call returns "u01", personname now holds "u01", and later calls keep
     * returning it even if usr_login changes. If usr_login is empty too, personname takes that
     * empty value and the check runs again on the next call.
     */
    public String getPersonname() {
        if(TextUtils.isEmpty(personname)){
            return personname = usr_login;
        }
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

    public String getOrgname() {
        return orgname;
    }

    public void setOrgname(String orgname) {
        this.orgname = orgname;
    }

    public String getLogintoken() {
        return logintoken;
    }

    public void setLogintoken(String logintoken) {
        this.logintoken = logintoken;
    }

    public String getUcml_organizeoid() {
        return ucml_organizeoid;
    }

    public void setUcml_organizeoid(String ucml_organizeoid) {
        this.ucml_organizeoid = ucml_organizeoid;
    }

    public String getOrgjgname() {
        return orgjgname;
    }

    public void setOrgjgname(String orgjgname) {
        this.orgjgname = orgjgname;
    }

    public String getSpecialcontrol() {
        return specialcontrol;
    }

    public void setSpecialcontrol(String specialcontrol) {
        this.specialcontrol = specialcontrol;
    }

    public String getOrgjgdisplayname() {
        return orgjgdisplayname;
    }

    public void setOrgjgdisplayname(String orgjgdisplayname) {
        this.orgjgdisplayname = orgjgdisplayname;
    }

    public String getUserlevel() {
        return userlevel;
    }

    public void setUserlevel(String userlevel) {
        this.userlevel = userlevel;
    }

    public String getRongyunid() {
        return rongyunid;
    }

    public void setRongyunid(String rongyunid) {
        this.rongyunid = rongyunid;
    }

    public String getRcdtoken() {
        return rcdtoken;
    }

    public void setRcdtoken(String rcdtoken) {
        this.rcdtoken = rcdtoken;
    }
}
