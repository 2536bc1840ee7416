/*
 * Holds committee entries in a public list. Each entry exposes a title, a count kept as text and a
 * list of GetRddbListDBXXRetInfo.RedDBXX records, with no accessors.
 */
package com.cyvadex.common.library.webapi.vo.response;

import com.cyvadex.common.library.webapi.base.CommonAsyncTaskRetInfoVO;

import java.util.List;

public class GetRddbCommitteeListDBXXRetInfo extends CommonAsyncTaskRetInfoVO {

    public List<CommitteeList> dataList;
    /**
     * 专委信息结构体。
     */
    public static class CommitteeList {
        public String title;//专委名称。
        public String numeber;//市人大代表数量。
        public List<GetRddbListDBXXRetInfo.RedDBXX> userlist;
    }
}
