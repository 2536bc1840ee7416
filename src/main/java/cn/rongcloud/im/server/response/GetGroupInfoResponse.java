/*
 * Holds one group's details next to the inherited CommonAsyncTaskRetInfoVO fields as plain
 * properties; each setter stores its value unchecked and each getter returns it unchanged, so no
 * conversion or validation happens here.
 */
package cn.rongcloud.im.server.response;

import com.cyvadex.common.library.webapi.base.CommonAsyncTaskRetInfoVO;

/**
*
* class describe 获取群组信息
*
*/
public class GetGroupInfoResponse extends CommonAsyncTaskRetInfoVO {

    private String groupname;
    /**
     * Primitive ints like this one read 0 until set, so an unset id cannot be told apart from 0.
     */
    private int groupid;
    private String groupinfo;
    /**
     * Kept as raw text; nothing here parses or formats the date.
     */
    private String createdate;
    private String grouppic;
    private String groupusername;
    private int maxnumber;
    /**
     * An int here, whereas GetGroupResponse.ResultEntity keeps membercount as a String, so code
     * using both must convert.
     */
    private int membercount;
    private int grouplevel;

    public String getGroupname() {
        return groupname;
    }

    public void setGroupname(String groupname) {
        this.groupname = groupname;
    }

    public int getGroupid() {
        return groupid;
    }

    public void setGroupid(int groupid) {
        this.groupid = groupid;
    }

    public String getGroupinfo() {
        return groupinfo;
    }

    public void setGroupinfo(String groupinfo) {
        this.groupinfo = groupinfo;
    }

    public String getCreatedate() {
        return createdate;
    }

    public void setCreatedate(String createdate) {
        this.createdate = createdate;
    }

    public String getGrouppic() {
        return grouppic;
    }

    public void setGrouppic(String grouppic) {
        this.grouppic = grouppic;
    }

    public String getGroupusername() {
        return groupusername;
    }

    public void setGroupusername(String groupusername) {
        this.groupusername = groupusername;
    }

    public int getMaxnumber() {
        return maxnumber;
    }

    /**
     * Stored as given; nothing checks that membercount stays within this limit.
     */
    public void setMaxnumber(int maxnumber) {
        this.maxnumber = maxnumber;
    }

    public int getMembercount() {
        return membercount;
    }

    public void setMembercount(int membercount) {
        this.membercount = membercount;
    }

    public int getGrouplevel() {
        return grouplevel;
    }

    public void setGrouplevel(int grouplevel) {
        this.grouplevel = grouplevel;
    }
}
