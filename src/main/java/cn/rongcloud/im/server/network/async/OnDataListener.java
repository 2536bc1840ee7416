package cn.rongcloud.im.server.network.async;

import cn.rongcloud.im.server.network.http.HttpException;

/**
 * AsyncTaskManager 的回调：doInBackground 在后台线程执行，onSuccess / onFailure 在主线程执行。
 */
public interface OnDataListener {

	/** 后台执行请求，返回值交给 onSuccess */
	Object doInBackground(int requestCode, String id) throws HttpException;

	void onSuccess(int requestCode, Object result);

	/**
	 * @param state  -999 接口调用异常，-200 请求超时，-400 网络不可用
	 * @param result 失败原因（异常对象）
	 */
	void onFailure(int requestCode, int state, Object result);
}
