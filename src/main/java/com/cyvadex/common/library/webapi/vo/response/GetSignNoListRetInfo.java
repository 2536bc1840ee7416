/*
 * Returns rows of the same GetRddbListDBXXRetInfo.RedDBXX type used by GetRddbListDBXXRetInfo,
 * under the name dataTable instead of dataList. getDataTable substitutes and stores an empty list
 * when none is set, so it never returns null.
 */
package com.cyvadex.common.library.webapi.vo.response;

import com.cyvadex.common.library.webapi.base.CommonListAsyncTaskRetInfoVO;

import java.util.ArrayList;
import java.util.List;

public class GetSignNoListRetInfo extends CommonListAsyncTaskRetInfoVO {

    private List<GetRddbListDBXXRetInfo.RedDBXX> dataTable;

    public List<GetRddbListDBXXRetInfo.RedDBXX> getDataTable() {
        if(dataTable == null)
            dataTable = new ArrayList<>();
        return dataTable;
    }

    public void setDataTable(List<GetRddbListDBXXRetInfo.RedDBXX> dataTable) {
        this.dataTable = dataTable;
    }
}
