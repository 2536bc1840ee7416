package cn.rongcloud.im.server.response;

import com.cyvadex.common.library.webapi.base.CommonAsyncTaskRetInfoVO;

/**
*
* class describe 好友邀请响应
*
*/
public class FriendInvitationResponse extends CommonAsyncTaskRetInfoVO {
}
