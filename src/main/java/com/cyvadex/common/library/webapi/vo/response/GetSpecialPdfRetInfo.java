package com.cyvadex.common.library.webapi.vo.response;

import com.cyvadex.common.library.webapi.base.CommonAsyncTaskRetInfoVO;

/**
 * data is the address of the PDF for the requested key.
 */
public class GetSpecialPdfRetInfo extends CommonAsyncTaskRetInfoVO {
    String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
