package cn.rongcloud.im.listener;

import com.cyvadex.common.library.webapi.vo.response.PushRetInfo;

import io.rong.imlib.model.MessageContent;

/**
 * 推送、聊天消息和通知数量的界面刷新回调，由 ListenerManager 分发。
 */
public interface UpdateUIListenner {

	/** 收到聊天消息 */
	void notifyChatActivity(MessageContent message);

	/** 收到推送 */
	void notifyUIActivity(PushRetInfo info);

	/** 通知数量变化 */
	void noticeInfoActivity(String info);
}
