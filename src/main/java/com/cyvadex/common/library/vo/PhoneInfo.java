/*
 * Holds four device details as strings, read and written through plain getter and setter pairs
 * with no checks or conversion; each value stays null until its setter is called.
 */
package com.cyvadex.common.library.vo;

public class PhoneInfo {
    /**
     * The accessors for this field and the next keep the field's m prefix in their names, so
     * callers use getmMacAddress and getmImseCode.
     */
    private String mMacAddress;
    private String mImseCode;
    private String modelname;
    private String systemversion;

    public String getmMacAddress() {
        return mMacAddress;
    }

    public void setmMacAddress(String mMacAddress) {
        this.mMacAddress = mMacAddress;
    }

    public String getmImseCode() {
        return mImseCode;
    }

    public void setmImseCode(String mImseCode) {
        this.mImseCode = mImseCode;
    }

    public String getModelname() {
        return modelname;
    }

    public void setModelname(String modelname) {
        this.modelname = modelname;
    }

    public String getSystemversion() {
        return systemversion;
    }

    public void setSystemversion(String systemversion) {
        this.systemversion = systemversion;
    }
}
