/*
 * Maps a server code to its tip text from the cached resource table, returning the raw code when
 * the table has no entry.
 */
package com.cyvadex.common.ui.util;

import android.content.Context;

import java.util.Map;

/**
 * Description: 根据服务器返回的错误码显示对应 错误提示
 */
public class JsonOutMsg {

    public static String getCompleteTipInfo(Context mainActivity, String code) {
        Map<String, String> messages = ResourcesUtil.getCodeToDescriptionMap(mainActivity);
        if (messages.containsKey(code)) {
            return messages.get(code);
        }
        return code;
    }
}
