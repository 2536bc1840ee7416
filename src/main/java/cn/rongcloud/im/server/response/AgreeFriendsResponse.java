package cn.rongcloud.im.server.response;

import com.cyvadex.common.library.webapi.base.CommonAsyncTaskRetInfoVO;

/**
 * 同意为好友接口
 */
public class AgreeFriendsResponse extends CommonAsyncTaskRetInfoVO {
}
