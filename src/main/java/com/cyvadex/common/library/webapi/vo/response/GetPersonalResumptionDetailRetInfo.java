/*
 * Holds the fields of a single record as text identifiers, times and display labels, integer flags
 * and counters, on top of the shared fields inherited from CommonAsyncTaskRetInfoVO. Values are
 * stored and handed back unchanged. The only logic is in the two list getters, which create and
 * keep an empty ArrayList the first time they find their field null. Two nested Serializable
 * classes are the row types of those lists. A third nested class, picturelist, is the row type
 * that GetPersonalResumptionRetInfo uses for its image list. No method depends on another being
 * called first.
 */
package com.cyvadex.common.library.webapi.vo.response;

import com.cyvadex.common.library.webapi.base.CommonAsyncTaskRetInfoVO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Fields have package access, so code in this package can read or assign them directly and bypass
 * the null handling in the list getters. Everywhere else, access goes through the getter and
 * setter pairs.
 */
public class GetPersonalResumptionDetailRetInfo extends CommonAsyncTaskRetInfoVO {

    /**
     * Text identifier of the record; nothing here checks it for null or format.
     */
    String u_res_mainoid;//OID
    String title;//标题
    String typedesc;//类别
    /**
     * As a primitive int, this flag reads 0 when never set, which is the unshared state in its
     * trailing comment rather than an unknown value; praise, isrecycle and iszan behave the same
     * way.
     */
    int isshare;//	是否共享。0：未共享，1：已共享
    String sharetime;//共享时间
    String organizeroid;//组织者OID
    String content;//会议背景
    String memo;//会议结果
    String condition;//完成进度
    int praise;//	是否点赞。0：否，1：是
    int isrecycle;//	是否回收。0：否，1：是
    String recycletime;//回收时间
    String u_sys_periodoid;
    String audittime;//审批时间
    String sys_createdby;//创建人OID
    String createrrealname;//创建人姓名
    String sys_division;//创建人单位OID
    String sys_org;//创建人组织OID
    String typedescz;//类别中文
    String conditionz;//完成进度中文
    String organizername;//组织者或部门
    String zhuanweihuiname;//创建人组织名称
    /**
     * Counters are ints whose setters do no bounds check, so a negative value is stored as given
     * and an unset counter reads 0.
     */
    int sumzan;//点赞总数
    int sumpling;//评论总数
    int iszan;//是否点赞。0：没有点赞，1：已点赞
    String createrphone;	//创建人联系方式
    String managerlogo;//头像地址
    /**
     * May hold null until getFolderlist runs; read it through that getter to receive a list that
     * is never null.
     */
    List<FolderInfo> folderlist;//附件列表
    /**
     * Null until set or until getAttendelist creates an empty list in its place.
     */
    List<attendePersonallist> attendelist;//参与人列表
    String aborreason;//缺席原因
    String typedescchild;//类别
    String teller;//通讯录名
    String telleroid;//通讯录OID
    String typedescchildz;//类别子中文

    /**
     * teller_division and teller_org, like the other text fields declared here, stay null until
     * their setters run; their accessors sit near the end of the class.
     */
    String teller_division;//	通讯录组织OID
    String teller_org;//	通讯录单位OID

    String mobilephone;/**手机号码*/

    public String getU_res_mainoid() {
        return u_res_mainoid;
    }

    public void setU_res_mainoid(String u_res_mainoid) {
        this.u_res_mainoid = u_res_mainoid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTypedesc() {
        return typedesc;
    }

    public void setTypedesc(String typedesc) {
        this.typedesc = typedesc;
    }

    public int getIsshare() {
        return isshare;
    }

    public void setIsshare(int isshare) {
        this.isshare = isshare;
    }

    public String getSharetime() {
        return sharetime;
    }

    public void setSharetime(String sharetime) {
        this.sharetime = sharetime;
    }

    public String getOrganizeroid() {
        return organizeroid;
    }

    public void setOrganizeroid(String organizeroid) {
        this.organizeroid = organizeroid;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getCondition() {
        return condition;
    }

    public void setCondition(String condition) {
        this.condition = condition;
    }

    public int getPraise() {
        return praise;
    }

    public void setPraise(int praise) {
        this.praise = praise;
    }

    public int getIsrecycle() {
        return isrecycle;
    }

    public void setIsrecycle(int isrecycle) {
        this.isrecycle = isrecycle;
    }

    public String getRecycletime() {
        return recycletime;
    }

    public void setRecycletime(String recycletime) {
        this.recycletime = recycletime;
    }

    public String getU_sys_periodoid() {
        return u_sys_periodoid;
    }

    public void setU_sys_periodoid(String u_sys_periodoid) {
        this.u_sys_periodoid = u_sys_periodoid;
    }

    public String getAudittime() {
        return audittime;
    }

    public void setAudittime(String audittime) {
        this.audittime = audittime;
    }

    public String getSys_createdby() {
        return sys_createdby;
    }

    public void setSys_createdby(String sys_createdby) {
        this.sys_createdby = sys_createdby;
    }

    public String getCreaterrealname() {
        return createrrealname;
    }

    public void setCreaterrealname(String createrrealname) {
        this.createrrealname = createrrealname;
    }

    public String getSys_division() {
        return sys_division;
    }

    public void setSys_division(String sys_division) {
        this.sys_division = sys_division;
    }

    public String getSys_org() {
        return sys_org;
    }

    public void setSys_org(String sys_org) {
        this.sys_org = sys_org;
    }

    public String getTypedescz() {
        return typedescz;
    }

    public void setTypedescz(String typedescz) {
        this.typedescz = typedescz;
    }

    public String getConditionz() {
        return conditionz;
    }

    public void setConditionz(String conditionz) {
        this.conditionz = conditionz;
    }

    public String getOrganizername() {
        return organizername;
    }

    public void setOrganizername(String organizername) {
        this.organizername = organizername;
    }

    public String getZhuanweihuiname() {
        return zhuanweihuiname;
    }

    public void setZhuanweihuiname(String zhuanweihuiname) {
        this.zhuanweihuiname = zhuanweihuiname;
    }

    public int getSumzan() {
        return sumzan;
    }

    public void setSumzan(int sumzan) {
        this.sumzan = sumzan;
    }

    public int getSumpling() {
        return sumpling;
    }

    public void setSumpling(int sumpling) {
        this.sumpling = sumpling;
    }

    public int getIszan() {
        return iszan;
    }

    public void setIszan(int iszan) {
        this.iszan = iszan;
    }

    public String getCreaterphone() {
        return createrphone;
    }

    public void setCreaterphone(String createrphone) {
        this.createrphone = createrphone;
    }

    public String getManagerlogo() {
        return managerlogo;
    }

    public void setManagerlogo(String managerlogo) {
        this.managerlogo = managerlogo;
    }

    /**
     * When the field is null, creates an empty ArrayList and stores it before returning, so every
     * later call returns the same object and items the caller adds remain in this record. A list
     * passed to setFolderlist is returned as that same reference.
     */
    public List<FolderInfo> getFolderlist() {
        if(folderlist==null)
            folderlist=new ArrayList<FolderInfo>();
        return folderlist;
    }

    /**
     * Stores the given reference without copying. Null is accepted, and the next getFolderlist
     * call replaces it with a fresh empty list.
     */
    public void setFolderlist(List<FolderInfo> folderlist) {
        this.folderlist = folderlist;
    }

    /**
     * Works like getFolderlist. For example, a fresh object returns a list of size 0 here; after
     * the caller adds one participant, a second call returns that same list with size 1.
     */
    public List<attendePersonallist> getAttendelist() {
        if(attendelist==null)
            attendelist=new ArrayList<attendePersonallist>();
        return attendelist;
    }

    public void setAttendelist(List<attendePersonallist> attendelist) {
        this.attendelist = attendelist;
    }

    public String getAborreason() {
        return aborreason;
    }

    public void setAborreason(String aborreason) {
        this.aborreason = aborreason;
    }

    /**
     * Row type of folderlist, with three text values and plain accessors. Implementing
     * Serializable lets these rows be written by Java serialization along with the list that holds
     * them.
     */
    public static class FolderInfo implements Serializable{
        String folderpath;//	附件ID
        String foldertype;//	文件类型
        String foldername;//	文件名称

        public String getFolderpath() {
            return folderpath;
        }

        public void setFolderpath(String folderpath) {
            this.folderpath = folderpath;
        }

        public String getFoldertype() {
            return foldertype;
        }

        public void setFoldertype(String foldertype) {
            this.foldertype = foldertype;
        }

        public String getFoldername() {
            return foldername;
        }

        public void setFoldername(String foldername) {
            this.foldername = foldername;
        }
    }

    /**
     * Row type of attendelist, with four text values per participant, plain accessors and no
     * validation.
     */
    public static class attendePersonallist implements Serializable{
        String participationeroid	;//参会人OID
        String personname	;//参会人姓名
        String orgid	;//组织ID
        String orgname	;//组织名称

        public String getParticipationeroid() {
            return participationeroid;
        }

        public void setParticipationeroid(String participationeroid) {
            this.participationeroid = participationeroid;
        }

        public String getPersonname() {
            return personname;
        }

        public void setPersonname(String personname) {
            this.personname = personname;
        }

        public String getOrgid() {
            return orgid;
        }

        public void setOrgid(String orgid) {
            this.orgid = orgid;
        }

        public String getOrgname() {
            return orgname;
        }

        public void setOrgname(String orgname) {
            this.orgname = orgname;
        }
    }

    public String getTypedescchild() {
        return typedescchild;
    }

    public void setTypedescchild(String typedescchild) {
        this.typedescchild = typedescchild;
    }

    public String getTeller() {
        return teller;
    }

    public void setTeller(String teller) {
        this.teller = teller;
    }

    public String getTelleroid() {
        return telleroid;
    }

    public void setTelleroid(String telleroid) {
        this.telleroid = telleroid;
    }

    public String getTypedescchildz() {
        return typedescchildz;
    }

    public void setTypedescchildz(String typedescchildz) {
        this.typedescchildz = typedescchildz;
    }

    /**
     * These accessors appear before the field they use; Java resolves instance fields anywhere in
     * the class body, so the order has no effect.
     */
    public String getT04tian_tiantype() {
        return t04tian_tiantype;
    }

    public void setT04tian_tiantype(String t04tian_tiantype) {
        this.t04tian_tiantype = t04tian_tiantype;
    }

    /**
     * Unlike the other text fields, these eight start as empty strings rather than null on an
     * object where no setter has run. A setter can still store null in them.
     */
    String t04tian_tiantype="";//	天电代-事件类型
    String t04tian_isyxtian="";//	天电代-是否有效电
    String t06sqmy_pishi="";//	社情民意-批示中文
    String t06sqmy_caiyong="";//	社情民意-采用中文
    String t07hyfy_isktfy="";//	提案-是否开通复议
    String t08dybg_kycgdj="";//	调研报告-可转成相关材料
    String t08dybg_isrx="";//	调研报告-是否有效
    String t13szbg_isndlz="";//	双周履职-	是否被列入年终述职考核依据（是/否）	单选

    public String getT04tian_isyxtian() {
        return t04tian_isyxtian;
    }

    public void setT04tian_isyxtian(String t04tian_isyxtian) {
        this.t04tian_isyxtian = t04tian_isyxtian;
    }

    public String getT06sqmy_pishi() {
        return t06sqmy_pishi;
    }

    public void setT06sqmy_pishi(String t06sqmy_pishi) {
        this.t06sqmy_pishi = t06sqmy_pishi;
    }

    public String getT06sqmy_caiyong() {
        return t06sqmy_caiyong;
    }

    public void setT06sqmy_caiyong(String t06sqmy_caiyong) {
        this.t06sqmy_caiyong = t06sqmy_caiyong;
    }

    public String getT07hyfy_isktfy() {
        return t07hyfy_isktfy;
    }

    public void setT07hyfy_isktfy(String t07hyfy_isktfy) {
        this.t07hyfy_isktfy = t07hyfy_isktfy;
    }

    public String getT08dybg_kycgdj() {
        return t08dybg_kycgdj;
    }

    public void setT08dybg_kycgdj(String t08dybg_kycgdj) {
        this.t08dybg_kycgdj = t08dybg_kycgdj;
    }

    public String getT08dybg_isrx() {
        return t08dybg_isrx;
    }

    public void setT08dybg_isrx(String t08dybg_isrx) {
        this.t08dybg_isrx = t08dybg_isrx;
    }

    public String getT13szbg_isndlz() {
        return t13szbg_isndlz;
    }

    public void setT13szbg_isndlz(String t13szbg_isndlz) {
        this.t13szbg_isndlz = t13szbg_isndlz;
    }

    public String getTeller_division() {
        return teller_division;
    }

    public void setTeller_division(String teller_division) {
        this.teller_division = teller_division;
    }

    public String getTeller_org() {
        return teller_org;
    }

    public void setTeller_org(String teller_org) {
        this.teller_org = teller_org;
    }

    /**
     * Row type of the imglist field in GetPersonalResumptionRetInfo.PersonalResumptionListItem;
     * this class itself has no field of this type. Being static, it can be created without an
     * outer instance.
     */
    public static class picturelist  implements Serializable{
        String folderpath	;//	图片ID
        String u_res_photooid;//	图片oid

        public String getU_res_photooid() {
            return u_res_photooid;
        }

        public void setU_res_photooid(String u_res_photooid) {
            this.u_res_photooid = u_res_photooid;
        }

        public String getFolderpath() {
            return folderpath;
        }

        public void setFolderpath(String folderpath) {
            this.folderpath = folderpath;
        }
    }

    public String getMobilephone() {
        return mobilephone;
    }

    public void setMobilephone(String mobilephone) {
        this.mobilephone = mobilephone;
    }
}
