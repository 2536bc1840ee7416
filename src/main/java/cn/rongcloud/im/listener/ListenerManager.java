/*
 * Process-wide registry of UI listeners: registration and removal are synchronised, and notice
 * counts are handed to every registered listener on the caller's thread.
 */
package cn.rongcloud.im.listener;

import java.util.ArrayList;
import java.util.List;

/**
 * 界面刷新监听的注册与分发。
 */
public class ListenerManager {
	private static ListenerManager instance;

	private final List<UpdateUIListenner> listeners = new ArrayList<>();

	private ListenerManager() {
	}

	public static synchronized ListenerManager getInstance() {
		if (instance == null) {
			instance = new ListenerManager();
		}
		return instance;
	}

	/** 注册监听（同一个监听只注册一次） */
	public synchronized void registerListtener(UpdateUIListenner listener) {
		if (!listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	public synchronized void unRegisterListener(UpdateUIListenner listener) {
		listeners.remove(listener);
	}

	/** 把通知数量交给每个监听的 noticeInfoActivity */
	public void sendNoticeBroadCast(String info) {
		List<UpdateUIListenner> copy;
		synchronized (this) {
			// Dispatches from a snapshot taken under the lock, so a listener can unregister itself
			// inside its callback without disturbing the loop.
			copy = new ArrayList<>(listeners);
		}
		for (UpdateUIListenner listener : copy) {
			listener.noticeInfoActivity(info);
		}
	}
}
