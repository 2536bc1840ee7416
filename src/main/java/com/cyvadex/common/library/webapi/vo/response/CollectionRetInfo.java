package com.cyvadex.common.library.webapi.vo.response;

import com.cyvadex.common.library.webapi.base.CommonAsyncTaskRetInfoVO;

/**
 * Reply of the collect, like, audit, publish, comment and feedback calls. intValue is the new count
 * (collect/like), the new condition (audit) or the new isgongkai flag (publish).
 */
public class CollectionRetInfo extends CommonAsyncTaskRetInfoVO {
    int intValue;

    public int getIntValue() {
        return intValue;
    }

    public void setIntValue(int intValue) {
        this.intValue = intValue;
    }
}
