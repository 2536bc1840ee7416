/*
 * Adds no behaviour to the library adapter; the constructor only passes the context through.
 */
package cn.rongcloud.im.ui.adapter;

import android.content.Context;

import io.rong.imkit.widget.adapter.ConversationListAdapter;

/**
 * 会话列表适配器（GovernmentInfoActivity 的会话列表使用）
 */
public class ConversationListAdapterEx extends ConversationListAdapter {

	public ConversationListAdapterEx(Context context) {
		super(context);
	}
}
