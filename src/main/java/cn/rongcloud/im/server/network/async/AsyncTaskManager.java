/*
 * Each request becomes a Task that is recorded in a shared list and submitted either to a
 * single-thread queue or to a cached pool. The Task runs the listener's background work, then
 * posts a main-thread callback that removes the Task from the list and reports success or failure.
 * cancelRequest marks and interrupts every recorded Task. The list has its own monitor because
 * callers and the main thread both change it.
 */
package cn.rongcloud.im.server.network.async;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import cn.rongcloud.im.server.network.http.HttpException;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 异步请求管理：OnDataListener.doInBackground 在后台线程执行，结果通过主线程 Handler
 * 交给 onSuccess / onFailure。
 * 关闭了的页面不再收到结果。
 * 普通请求在一个队列里依次执行；isNeedIsolate 的请求各自独立执行，互不等待。
 */
public class AsyncTaskManager {
	private static final String TAG = "AsyncTaskManager";

	private static AsyncTaskManager instance;

	private final ExecutorService queueExecutor = Executors.newSingleThreadExecutor(new WorkerFactory());
	private final ExecutorService isolateExecutor = Executors.newCachedThreadPool(new WorkerFactory());
	private final List<Task> tasks = new ArrayList<>();

	private AsyncTaskManager() {
	}

	/**
	 * The context is not kept, and every caller shares one manager, so cancelRequest affects
	 * pending requests from all pages.
	 */
	public static synchronized AsyncTaskManager getInstance(Context context) {
		if (instance == null) {
			instance = new AsyncTaskManager();
		}
		return instance;
	}

	public void request(int requestCode, OnDataListener listener) {
		request(null, requestCode, false, listener);
	}

	public void request(String id, int requestCode, OnDataListener listener) {
		request(id, requestCode, false, listener);
	}

	public void request(int requestCode, boolean isNeedIsolate, OnDataListener listener) {
		request(null, requestCode, isNeedIsolate, listener);
	}

	private void request(String id, int requestCode, boolean isNeedIsolate, OnDataListener listener) {
		Task task = new Task(id, requestCode, listener);
		synchronized (tasks) {
			tasks.add(task);
			// Submitting inside the lock means cancelRequest never sees a Task whose future is
			// still unset.
			task.future = (isNeedIsolate ? isolateExecutor : queueExecutor).submit(task);
		}
	}

	/**
	 * 取消所有未完成的请求：尚未开始的不再执行，已在执行的结果不再回调。
	 */
	public void cancelRequest() {
		synchronized (tasks) {
			for (Task task : tasks) {
				task.cancelled = true;
				// Interrupting a running task may make doInBackground throw, but the cancelled
				// flag still suppresses the callback.
				task.future.cancel(true);
			}
			tasks.clear();
		}
	}

	/** onFailure 的状态：超时(-200)和无网络(-400)照搬 HttpException 的码，其余都是接口调用异常(-999) */
	private static int toState(Exception e) {
		if (e instanceof HttpException) {
			int code = ((HttpException) e).getCode();
			// Example: an HttpException with code 404 reports -999, and a parse or runtime
			// exception also reports -999.
			if (code == HttpException.TIMEOUT || code == HttpException.NETWORK_UNAVAILABLE) {
				return code;
			}
		}
		return HttpException.INTERFACE_ERROR;
	}

	/** 页面已关闭：结果不再交给它 */
	private static boolean isClosed(OnDataListener listener) {
		return listener instanceof Activity && (((Activity) listener).isFinishing() || ((Activity) listener).isDestroyed());
	}

	private class Task implements Runnable {
		final String id;
		final int requestCode;
		final OnDataListener listener;
		volatile boolean cancelled;
		Future<?> future;

		Task(String id, int requestCode, OnDataListener listener) {
			this.id = id;
			this.requestCode = requestCode;
			this.listener = listener;
		}

		@Override
		public void run() {
			Object result = null;
			Exception error = null;
			try {
				// The flag covers a task that started just as cancelRequest ran.
				if (!cancelled) {
					result = listener.doInBackground(requestCode, id);
				}
			} catch (Exception e) {
				Log.e(TAG, "request " + requestCode + " failed", e);
				error = e;
			}
			final Object data = result;
			final Exception failure = error;
			// A new main-looper Handler is made for each result; removal from the list happens
			// there on the main thread, whether or not the callback is delivered.
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				@Override
				public void run() {
					synchronized (tasks) {
						tasks.remove(Task.this);
					}
					if (cancelled || isClosed(listener)) {
						return;
					}
					if (failure == null) {
						listener.onSuccess(requestCode, data);
					} else {
						listener.onFailure(requestCode, toState(failure), failure);
					}
				}
			});
		}
	}

	private static class WorkerFactory implements ThreadFactory {
		private static final AtomicInteger count = new AtomicInteger();

		@Override
		public Thread newThread(Runnable r) {
			Thread t = new Thread(r, TAG + "-" + count.incrementAndGet());
			// Daemon workers never keep the process alive.
			t.setDaemon(true);
			return t;
		}
	}
}
