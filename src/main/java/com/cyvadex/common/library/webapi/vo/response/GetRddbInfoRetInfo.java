/*
 * Carries one person's profile as flat String fields on a CommonAsyncTaskRetInfoVO subclass,
 * filled and read only through the plain getter and setter pairs below. No method here validates,
 * converts or cross-checks a value. Dates, ID numbers, phone numbers and code ids all stay text,
 * and a null means the field was never set or was set to null. Several facts are held twice, once
 * as a readable value and once as a codeid_ value. Keeping each of those pairs consistent is left
 * to whoever calls the setters.
 */
package com.cyvadex.common.library.webapi.vo.response;

import com.cyvadex.common.library.webapi.base.CommonAsyncTaskRetInfoVO;

/**
 * The fields have package-private access, so any class in
 * com.cyvadex.common.library.webapi.vo.response can read or write them directly and bypass the
 * accessors. Such code would also skip any logic later added to a setter.
 */
public class GetRddbInfoRetInfo extends CommonAsyncTaskRetInfoVO {
    /**
     * The contact OID and the login OID are separate keys, and neither setter derives or updates
     * the other. Code that needs both must set both.
     */
    String ucml_contactoid;                 //用户的联系方式OID
    String usr_login;                       //登录账号的OID
    String personname;                      //人员名称
    String sex;                             //性别
    String lnation;                         //民族
    /**
     * Birthday, party2 and worktime are all dates kept as text, in whatever format the sender
     * used. Comparing or sorting them needs parsing by the caller first, because String ordering
     * only matches date ordering for fixed-width formats.
     */
    String birthday;                        //出生时间
    String party;                           //政治面貌
    String party2;                          //入党时间
    String worktime;                        //参加工作时间
    /**
     * The ID number is held as a String, so leading zeros and any non-digit characters survive
     * unchanged. Converting it to a number would lose them.
     */
    String cardid;                          //身份证号
    String education;                       //文化程度
    String education_xw;                    //学位
    String islr;                            //是否领任
    String secretary;                       //秘书
    String homeaddress;                     //家庭住址
    String work_ph_num;                     //工作电话
    String mobilephone;                     //手机
    String home_ph_num;                     //家庭电话
    String postcode;                        //邮政编码
    String faxno;                           //传真号码
    String headportraitpath;                //个人头像地址
    String qrcode;                          //二维码地址
    String condition;                       //健康状态
    String rongyunid;                       //融云ID
    String wechat;                          //微信号
    String qqno;                            //QQ号
    String rxsf;
    String tmqk;                            //特殊情况
    /**
     * Read scope together with scopename. Nothing here checks that the id and the name refer to
     * the same object, and either may be null on its own.
     */
    String scope;                           //相关人员id或班子id
    String orgname_JB;                      //个人所属行政级别
    String orgname_JG;                      //个人所属机构
    String scopename;                       //相关对象名称或班子名称
    String con_email_addr;                  //邮箱
    String zyjszc;
    String quxian;                          //区县
    /**
     * The codeid_ fields sit alongside the readable sex, lnation, education, education_xw and
     * quxian strings. Setting one side never updates the other, so code that edits such a value
     * must set both the code and the text, or readers see them disagree.
     */
    String codeid_sex;                      //性别
    String codeid_nation;                   //民族
    String codeid_education;                //文化程度
    String codeid_education_xw;             //学位
    String codeid_quxian;                   //所属区县
    String zwhandduty;                      //职务及分管工作
    String unitandduty;                     //单位及职务

    /**
     * Each getter returns the stored reference as is, including null for a field that was never
     * set. Callers that format or concatenate these values must handle null themselves.
     */
    public String getUcml_contactoid() {
        return ucml_contactoid;
    }

    /**
     * Each setter stores its argument unchanged, with no trimming, length check or format check.
     * Passing null clears the field.
     */
    public void setUcml_contactoid(String ucml_contactoid) {
        this.ucml_contactoid = ucml_contactoid;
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

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getLnation() {
        return lnation;
    }

    public void setLnation(String lnation) {
        this.lnation = lnation;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getParty() {
        return party;
    }

    public void setParty(String party) {
        this.party = party;
    }

    public String getParty2() {
        return party2;
    }

    public void setParty2(String party2) {
        this.party2 = party2;
    }

    public String getWorktime() {
        return worktime;
    }

    public void setWorktime(String worktime) {
        this.worktime = worktime;
    }

    public String getCardid() {
        return cardid;
    }

    public void setCardid(String cardid) {
        this.cardid = cardid;
    }

    public String getEducation() {
        return education;
    }

    public void setEducation(String education) {
        this.education = education;
    }

    public String getEducation_xw() {
        return education_xw;
    }

    public void setEducation_xw(String education_xw) {
        this.education_xw = education_xw;
    }

    public String getIslr() {
        return islr;
    }

    public void setIslr(String islr) {
        this.islr = islr;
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

    public String getHome_ph_num() {
        return home_ph_num;
    }

    public void setHome_ph_num(String home_ph_num) {
        this.home_ph_num = home_ph_num;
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

    public String getHeadportraitpath() {
        return headportraitpath;
    }

    public void setHeadportraitpath(String headportraitpath) {
        this.headportraitpath = headportraitpath;
    }

    public String getQrcode() {
        return qrcode;
    }

    public void setQrcode(String qrcode) {
        this.qrcode = qrcode;
    }

    public String getCondition() {
        return condition;
    }

    public void setCondition(String condition) {
        this.condition = condition;
    }

    public String getRongyunid() {
        return rongyunid;
    }

    public void setRongyunid(String rongyunid) {
        this.rongyunid = rongyunid;
    }

    public String getZwhandduty() {
        return zwhandduty;
    }

    public void setZwhandduty(String zwhandduty) {
        this.zwhandduty = zwhandduty;
    }

    public String getUnitandduty() {
        return unitandduty;
    }

    public void setUnitandduty(String unitandduty) {
        this.unitandduty = unitandduty;
    }

    /**
     * The accessors are not declared in the same order as the fields, and that order has no effect
     * on behaviour.
     */
    public String getSecretary() {
        return secretary;
    }

    public void setSecretary(String secretary) {
        this.secretary = secretary;
    }

    public String getWechat() {
        return wechat;
    }

    public void setWechat(String wechat) {
        this.wechat = wechat;
    }

    public String getQqno() {
        return qqno;
    }

    public void setQqno(String qqno) {
        this.qqno = qqno;
    }

    public String getRxsf() {
        return rxsf;
    }

    public void setRxsf(String rxsf) {
        this.rxsf = rxsf;
    }

    public String getTmqk() {
        return tmqk;
    }

    public void setTmqk(String tmqk) {
        this.tmqk = tmqk;
    }

    public String getScope() {
        return scope;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }

    public String getOrgname_JG() {
        return orgname_JG;
    }

    public void setOrgname_JG(String orgname_JG) {
        this.orgname_JG = orgname_JG;
    }

    public String getOrgname_JB() {
        return orgname_JB;
    }

    public void setOrgname_JB(String orgname_JB) {
        this.orgname_JB = orgname_JB;
    }

    public String getScopename() {
        return scopename;
    }

    public void setScopename(String scopename) {
        this.scopename = scopename;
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

    public String getQuxian() {
        return quxian;
    }

    public void setQuxian(String quxian) {
        this.quxian = quxian;
    }

    /**
     * Returns only the code form. The readable form comes from getSex, and the two differ whenever
     * only one of setSex and setCodeid_sex was called.
     */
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

    /**
     * Pairs with getQuxian in the same way: the district code and the district name are stored
     * independently, so one may be null while the other is set.
     */
    public String getCodeid_quxian() {
        return codeid_quxian;
    }

    public void setCodeid_quxian(String codeid_quxian) {
        this.codeid_quxian = codeid_quxian;
    }
}
