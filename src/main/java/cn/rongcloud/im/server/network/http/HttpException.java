/*
 * Carries an int code with the message: either an HTTP status from SyncHttpClient or one of the
 * negative states, which stay apart from HTTP statuses because they are negative.
 */
package cn.rongcloud.im.server.network.http;

/**
 * 网络请求异常。code 为 HTTP 状态码，或下列负数状态之一（BaseActivity.onFailure 按这些状态提示）。
 */
public class HttpException extends Exception {
	/** 接口调用异常（HTTP 错误、返回内容无法解析等） */
	public static final int INTERFACE_ERROR = -999;
	/** 请求超时，服务器无响应 */
	public static final int TIMEOUT = -200;
	/** 当前网络不可用 */
	public static final int NETWORK_UNAVAILABLE = -400;

	private final int code;

	public HttpException(int code, String message) {
		super(message);
		this.code = code;
	}

	public HttpException(int code, String message, Throwable cause) {
		super(message, cause);
		this.code = code;
	}

	public int getCode() {
		return code;
	}
}
