package cn.rongcloud.im.server.response;

import com.cyvadex.common.library.webapi.base.CommonAsyncTaskRetInfoVO;

/**
设置用户显示的昵称
 **/
public class SetFriendDisplayNameResponse extends CommonAsyncTaskRetInfoVO {
}
