package com.cyvadex.common.library.webapi.vo.response;

/**
 * Reply of setSpaceFavorite: intValue is the new like total of the shared item.
 */
public class SetSpaceFavoriteRetInfo extends CollectionRetInfo {
}
