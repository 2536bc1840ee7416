/*
 * Holds the saved login name, password, session id and token as plain bean fields, and each getter
 * returns the stored value unchanged.
 */
package com.cyvadex.common.library.vo.vo.base;

/**
 * 登录信息 The login kept in the preferences by PreferenceUtil (getLoginInfo / save).
 */
public class UserLoginPreferencesInfo extends AbstractVO {
    /**
     * No field has a default, so any value that was never set or stored reads back as null.
     */
    private String username;
    private String password;
    private String sessionId;
    private String loginToken;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getLoginToken() {
        return loginToken;
    }

    public void setLoginToken(String loginToken) {
        this.loginToken = loginToken;
    }
}
