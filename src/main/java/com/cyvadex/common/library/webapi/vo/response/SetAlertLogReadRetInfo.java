package com.cyvadex.common.library.webapi.vo.response;

/**
 * Reply of setAlertLogRead: intValue is the number of alerts still unread (the badge count).
 */
public class SetAlertLogReadRetInfo extends CollectionRetInfo {
}
