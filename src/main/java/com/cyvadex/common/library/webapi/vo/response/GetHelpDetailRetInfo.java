package com.cyvadex.common.library.webapi.vo.response;

import com.cyvadex.common.library.webapi.base.CommonAsyncTaskRetInfoVO;

/**
 * content is the HTML body of one help item.
 */
public class GetHelpDetailRetInfo extends CommonAsyncTaskRetInfoVO {
    String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
