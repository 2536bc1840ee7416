/*
 * Carries sixteen string fields of a user's contact and profile data, each with a plain getter and
 * setter. equals and hashCode are both defined over the same sixteen fields, so equality, and
 * lookup as a HashMap key or HashSet element, depend on all sixteen values rather than on object
 * identity.
 */
package com.cyvadex.common.library.webapi.vo.request;

import java.io.Serializable;
import java.util.Objects;

public class UpdateUserInfo implements Serializable {
    /**
     * Every field starts as null, and the codeid_ fields are held as plain strings with no
     * checking in this class.
     */
    String ucml_contactoid; /*联系人OID*/
    String birthday; /*生日*/
    String homeaddress; /*家庭地址*/
    String work_ph_num; /*办公电话*/
    String mobilephone; /*手机号码*/
    String postcode; /*邮政编码*/
    String faxno; /*传真*/
    String unitandduty; /*职务*/
    String wechat; /*微信*/
    String con_email_addr; /*邮箱*/
    String zyjszc; /*职业技术职称*/
    String codeid_sex; /*性别*/
    String codeid_nation; /*民族*/
    String codeid_education; /*专业学历*/
    String codeid_education_xw; /*专业学位*/
    String codeid_quxian; /*注册*县*/

    public String getUcml_contactoid() {
        return ucml_contactoid;
    }

    public void setUcml_contactoid(String ucml_contactoid) {
        this.ucml_contactoid = ucml_contactoid;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getHomeaddress() {
        return homeaddress;
    }

    public void setHomeaddress(String homeaddress) {
        this.homeaddress = homeaddress;
    }

    public String getWork_ph_num() {
        return work_ph_num;
    }

    public void setWork_ph_num(String work_ph_num) {
        this.work_ph_num = work_ph_num;
    }

    public String getMobilephone() {
        return mobilephone;
    }

    public void setMobilephone(String mobilephone) {
        this.mobilephone = mobilephone;
    }

    public String getPostcode() {
        return postcode;
    }

    public void setPostcode(String postcode) {
        this.postcode = postcode;
    }

    public String getFaxno() {
        return faxno;
    }

    public void setFaxno(String faxno) {
        this.faxno = faxno;
    }

    public String getUnitandduty() {
        return unitandduty;
    }

    public void setUnitandduty(String unitandduty) {
        this.unitandduty = unitandduty;
    }

    public String getWechat() {
        return wechat;
    }

    public void setWechat(String wechat) {
        this.wechat = wechat;
    }

    public String getCon_email_addr() {
        return con_email_addr;
    }

    public void setCon_email_addr(String con_email_addr) {
        this.con_email_addr = con_email_addr;
    }

    public String getZyjszc() {
        return zyjszc;
    }

    public void setZyjszc(String zyjszc) {
        this.zyjszc = zyjszc;
    }

    public String getCodeid_sex() {
        return codeid_sex;
    }

    public void setCodeid_sex(String codeid_sex) {
        this.codeid_sex = codeid_sex;
    }

    public String getCodeid_nation() {
        return codeid_nation;
    }

    public void setCodeid_nation(String codeid_nation) {
        this.codeid_nation = codeid_nation;
    }

    public String getCodeid_education() {
        return codeid_education;
    }

    public void setCodeid_education(String codeid_education) {
        this.codeid_education = codeid_education;
    }

    public String getCodeid_education_xw() {
        return codeid_education_xw;
    }

    public void setCodeid_education_xw(String codeid_education_xw) {
        this.codeid_education_xw = codeid_education_xw;
    }

    public String getCodeid_quxian() {
        return codeid_quxian;
    }

    public void setCodeid_quxian(String codeid_quxian) {
        this.codeid_quxian = codeid_quxian;
    }

    /**
     * Compares field by field with Objects.equals, which treats two nulls as equal and null
     * against a value as unequal, so two fresh instances with every field null are equal. A
     * non-UpdateUserInfo argument, including null, fails the instanceof test.
     */
    @Override
    public boolean equals(Object object) {
        if (object instanceof UpdateUserInfo) {
            UpdateUserInfo info = (UpdateUserInfo) object;
            // The && chain stops at the first mismatch. For example, two instances that differ
            // only in postcode, one null and one "100000", stop at the postcode test and go on to
            // the fallback below.
            if (Objects.equals(info.getUcml_contactoid(), this.ucml_contactoid)
                    && Objects.equals(info.getBirthday(), this.birthday)
                    && Objects.equals(info.getHomeaddress(), this.homeaddress)
                    && Objects.equals(info.getWork_ph_num(), this.work_ph_num)
                    && Objects.equals(info.getMobilephone(), this.mobilephone)
                    && Objects.equals(info.getPostcode(), this.postcode)
                    && Objects.equals(info.getFaxno(), this.faxno)
                    && Objects.equals(info.getUnitandduty(), this.unitandduty)
                    && Objects.equals(info.getWechat(), this.wechat)
                    && Objects.equals(info.getCon_email_addr(), this.con_email_addr)
                    && Objects.equals(info.getZyjszc(), this.zyjszc)
                    && Objects.equals(info.getCodeid_sex(), this.codeid_sex)
                    && Objects.equals(info.getCodeid_nation(), this.codeid_nation)
                    && Objects.equals(info.getCodeid_education(), this.codeid_education)
                    && Objects.equals(info.getCodeid_education_xw(), this.codeid_education_xw)
                    && Objects.equals(info.getCodeid_quxian(), this.codeid_quxian)) {
                return true;
            }
        }
        // Object.equals is true only for this same instance, and an instance always matches its
        // own fields above, so this line returns false for every argument that reaches it.
        return super.equals(object);
    }

    @Override
    public int hashCode() {
        // Objects.hash passes the same sixteen fields as equals to Arrays.hashCode, where a null
        // field adds 0, so any two instances that equals reports as equal get the same hash. A
        // field added to one method must be added to the other. Changing a field after the
        // instance is stored in a HashSet or used as a HashMap key changes its hash, so it can no
        // longer be found there.
        return Objects.hash(ucml_contactoid, birthday, homeaddress, work_ph_num, mobilephone,
                postcode, faxno, unitandduty, wechat, con_email_addr, zyjszc, codeid_sex,
                codeid_nation, codeid_education, codeid_education_xw, codeid_quxian);
    }
}
