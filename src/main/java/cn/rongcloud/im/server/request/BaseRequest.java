/*
 * Request base holding a charset name, default gb2312, and a token string, default empty, each
 * read and replaced through a plain getter and setter.
 */
package cn.rongcloud.im.server.request;

/**
* @class describe 接口请求基类
*/
public class BaseRequest {
    private String thecharset  = "gb2312";
    private String tokenstring = "";

    public String getThecharset() {
        return thecharset;
    }

    public void setThecharset(String thecharset) {
        this.thecharset = thecharset;
    }

    public String getTokenstring() {
        return tokenstring;
    }

    public void setTokenstring(String tokenstring) {
        this.tokenstring = tokenstring;
    }
}
