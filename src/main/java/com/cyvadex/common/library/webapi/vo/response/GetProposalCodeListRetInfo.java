/*
 * Carries the proposal state codes as a list of key and label string pairs; getData returns a
 * stored empty list instead of null when the reply had none.
 */
package com.cyvadex.common.library.webapi.vo.response;

import com.cyvadex.common.library.webapi.base.CommonAsyncTaskRetInfoVO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Reply of get_Proposal_tazt: the proposal states as key (k) and label (val).
 */
public class GetProposalCodeListRetInfo extends CommonAsyncTaskRetInfoVO {
    List<PropodslListInfo> data;

    public List<PropodslListInfo> getData() {
        if (data == null) {
            data = new ArrayList<>();
        }
        return data;
    }

    public void setData(List<PropodslListInfo> data) {
        this.data = data;
    }

    /**
     * Its name matches other nested PropodslListInfo types that have different fields, so refer to
     * it through this outer class.
     */
    public static class PropodslListInfo implements Serializable {
        String k;
        String val;

        public String getK() {
            return k;
        }

        public void setK(String k) {
            this.k = k;
        }

        public String getVal() {
            return val;
        }

        public void setVal(String val) {
            this.val = val;
        }
    }
}
