/*
 * Posts Handler messages whose what is a caller-chosen code and whose data Bundle is copied from a
 * String-keyed map, either at once or after a delay. Both methods convert values the same way. A
 * null map sends an empty message carrying only the code. No state is kept between calls.
 */
package com.cyvadex.common.ui.util;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.io.Serializable;
import java.util.Iterator;
import java.util.Map;

/**
 * Description: 通用事件传递机制
 */
public class EventManager implements ConstantInterface {

    public static void sendMsgToHandle(Handler handler, int messageWht,
                                       Map<String, Object> messageMap) {
        // A null handler makes this a no-op.
        if (handler == null) {
            return;
        }
        if (messageMap == null) {
            handler.sendEmptyMessage(messageWht);
            return;
        }
        Message message = new Message();
        message.what = messageWht;
        Bundle bundle = new Bundle();
        bundle.clear();
        if (messageMap != null) {
            Iterator<String> iterator = messageMap.keySet().iterator();
            while (iterator.hasNext()) {
                Object key = iterator.next();
                Object value = messageMap.get(key);
                // Branch order matters: Integer is also Serializable, so it is tested first and
                // stored as a string. A value of 5 arrives as "5" and must be read with getString.
                // Booleans keep their type, other Serializable values go in unchanged, and
                // anything else goes in as its toString text, so a null value fails there.
                if (String.class.isInstance(value)) {
                    bundle.putString(key.toString(), value.toString());
                } else if (Boolean.class.isInstance(value)) {
                    bundle.putBoolean(key.toString(), ((Boolean) value));
                } else if (Integer.class.isInstance(value)) {
                    bundle.putString(key.toString(), value.toString());
                } else if (Serializable.class.isInstance(value)) {
                    bundle.putSerializable(key.toString(), (Serializable) value);
                } else {
                    bundle.putString(key.toString(), value.toString());
                }
            }
        }
        message.setData(bundle);
        handler.sendMessage(message);
    }

    public static void sendMsgToHandleDelay(Handler handler, int messageWht,
                                            Map<String, Object> messageMap, int delay) {
        // The handler is used on both paths with no null check, so it must be non-null. The delay
        // is in milliseconds.
        if (messageMap == null) {
            handler.sendEmptyMessageDelayed(messageWht, delay);
            return;
        }
        Message message = new Message();
        message.what = messageWht;
        Bundle bundle = new Bundle();
        bundle.clear();
        if (messageMap != null) {
            Iterator<String> iterator = messageMap.keySet().iterator();
            while (iterator.hasNext()) {
                Object key = iterator.next();
                Object value = messageMap.get(key);
                if (String.class.isInstance(value)) {
                    bundle.putString(key.toString(), value.toString());
                } else if (Boolean.class.isInstance(value)) {
                    bundle.putBoolean(key.toString(), ((Boolean) value));
                } else if (Integer.class.isInstance(value)) {
                    bundle.putString(key.toString(), value.toString());
                } else if (Serializable.class.isInstance(value)) {
                    bundle.putSerializable(key.toString(), (Serializable) value);
                } else {
                    bundle.putString(key.toString(), value.toString());
                }
            }
        }
        message.setData(bundle);
        handler.sendMessageDelayed(message, delay);
    }
}
