/*
 * Stand-in for io.rong.eventbus.EventBus, the event bus shipped inside RongCloud IM SDK 2.x (not
 * served by any registry here). Not the SDK: it hands every call to greenrobot's default
 * org.greenrobot.eventbus.EventBus, so subscribers use greenrobot's @Subscribe.
 */
package io.rong.eventbus;

public class EventBus {
	private static final EventBus defaultInstance = new EventBus();

	private final org.greenrobot.eventbus.EventBus bus = org.greenrobot.eventbus.EventBus.getDefault();

	public static EventBus getDefault() {
		return defaultInstance;
	}

	public void register(Object subscriber) {
		bus.register(subscriber);
	}

	public void unregister(Object subscriber) {
		bus.unregister(subscriber);
	}

	public boolean isRegistered(Object subscriber) {
		return bus.isRegistered(subscriber);
	}

	public void post(Object event) {
		bus.post(event);
	}
}
