/*
 * Carries a list of group rows in data next to the inherited CommonAsyncTaskRetInfoVO fields; each
 * ResultEntity row joins a group's details with a username, level and add date. The accessors hand
 * the list reference in and out unchanged, so data is null until setData is called.
 */
package cn.rongcloud.im.server.response;

import com.cyvadex.common.library.webapi.base.CommonAsyncTaskRetInfoVO;

import java.util.List;

/**
 * @class describe 返回数据
 */
public class GetGroupResponse extends CommonAsyncTaskRetInfoVO {


    /**
     * Null until set, so callers must tell a missing list apart from an empty one before
     * iterating.
     */
    private List<ResultEntity> data;

    public List<ResultEntity> getData() {
        return data;
    }

    public void setData(List<ResultEntity> data) {
        this.data = data;
    }

    /**
     * Static, so rows can be built without an enclosing GetGroupResponse.
     */
    public static class ResultEntity {
        /**
         * Row id, separate from groupid; both are ints that read 0 when unset.
         */
        private int id;
        private int groupid;
        private String username;
        private int grouplevel;
        /**
         * Stored as text with no date parsing.
         */
        private String adddate;
        private String grouppic;
        private String groupusername;
        private String groupname;
        private int maxnumber;
        private String groupinfo;
        /**
         * A String, unlike the int membercount in GetGroupInfoResponse, so a numeric value needs
         * parsing and may be null or non-numeric.
         */
        private String membercount;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getGroupid() {
            return groupid;
        }

        public void setGroupid(int groupid) {
            this.groupid = groupid;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public int getGrouplevel() {
            return grouplevel;
        }

        public void setGrouplevel(int grouplevel) {
            this.grouplevel = grouplevel;
        }

        public String getAdddate() {
            return adddate;
        }

        public void setAdddate(String adddate) {
            this.adddate = adddate;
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

        public String getGroupname() {
            return groupname;
        }

        public void setGroupname(String groupname) {
            this.groupname = groupname;
        }

        public int getMaxnumber() {
            return maxnumber;
        }

        public void setMaxnumber(int maxnumber) {
            this.maxnumber = maxnumber;
        }

        public String getGroupinfo() {
            return groupinfo;
        }

        public void setGroupinfo(String groupinfo) {
            this.groupinfo = groupinfo;
        }

        public String getMembercount() {
            return membercount;
        }

        /**
         * Stores the text as given; nothing checks that it holds a number.
         */
        public void setMembercount(String membercount) {
            this.membercount = membercount;
        }
    }
}
