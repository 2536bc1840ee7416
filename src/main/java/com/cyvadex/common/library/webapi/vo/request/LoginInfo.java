/*
 * Carries the five strings of a login request on top of the empty CommonAsyncTaskInfoVO base, with
 * public fields as well as getters and setters.
 */
package com.cyvadex.common.library.webapi.vo.request;

import com.cyvadex.common.library.webapi.base.CommonAsyncTaskInfoVO;

public class LoginInfo extends CommonAsyncTaskInfoVO {
    /**
     * Every field starts as the empty string, so a getter returns "" rather than null unless null
     * is passed to its setter or written to the public field directly.
     */
    public String usr_login = "";
    public String password = "";
    public String phonemodel = "";
    public String systemversion = "";
    public String appVersion = "";

    public String getUsr_login() {
        return usr_login;
    }

    public void setUsr_login(String usrlogin) {
        this.usr_login = usrlogin;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String pwd) {
        this.password = pwd;
    }

    public String getPhonemodel() {
        return phonemodel;
    }

    public void setPhonemodel(String phonemodel) {
        this.phonemodel = phonemodel;
    }

    public String getSystemversion() {
        return systemversion;
    }

    public void setSystemversion(String systemversion) {
        this.systemversion = systemversion;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }
}
