/*
 * Performs one blocking POST per call. It checks connectivity, opens a connection with fixed
 * timeouts, streams the entity as the body and reads the whole response as a UTF-8 string. Every
 * failure leaves as an HttpException whose code AsyncTaskManager maps to an onFailure state, and
 * the connection is disconnected on every path.
 */
package cn.rongcloud.im.server.network.http;

import android.content.Context;

import com.cyvadex.common.ui.util.NetWorkUtil;

import org.apache.http.HttpEntity;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;

/**
 * 同步 HTTP 请求（在 AsyncTaskManager 的后台线程中调用）。
 * 用 HttpURLConnection 发送，因此遵循 JVM / 系统的代理设置（http.proxyHost、http.proxyPort）。
 */
public class SyncHttpClient {
	private static final int CONNECT_TIMEOUT = 15 * 1000;
	private static final int READ_TIMEOUT = 30 * 1000;
	private static final String CHARSET = "UTF-8";

	private static SyncHttpClient instance;

	private SyncHttpClient() {
	}

	public static synchronized SyncHttpClient getInstance(Context context) {
		if (instance == null) {
			instance = new SyncHttpClient();
		}
		return instance;
	}

	/**
	 * POST entity 作为请求体，返回应答内容（UTF-8）。context 用来检查网络。
	 *
	 * @throws HttpException 无网络 -400；连接或读取超时、服务器拒绝连接 -200；
	 *                       HTTP 状态非 2xx 时为该状态码；其它 I/O 错误 -999
	 */
	public String post(Context context, String url, HttpEntity entity, String contentType) throws HttpException {
		if (!NetWorkUtil.isConnectInternet(context)) {
			throw new HttpException(HttpException.NETWORK_UNAVAILABLE, "network unavailable: " + url);
		}
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(CONNECT_TIMEOUT);
			conn.setReadTimeout(READ_TIMEOUT);
			conn.setUseCaches(false);
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			// An explicit contentType wins; otherwise the entity's own Content-Type header is
			// used, and with neither no header is sent.
			if (contentType == null && entity != null && entity.getContentType() != null) {
				contentType = entity.getContentType().getValue();
			}
			if (contentType != null) {
				conn.setRequestProperty("Content-Type", contentType);
			}
			// getOutputStream connects, and closing the stream in finally releases it even when
			// writeTo throws.
			OutputStream out = conn.getOutputStream();
			try {
				if (entity != null) {
					entity.writeTo(out);
				}
			} finally {
				out.close();
			}
			int status = conn.getResponseCode();
			// Example: 404 or 500 becomes an HttpException with that code, which AsyncTaskManager
			// then reports as -999.
			if (status < 200 || status >= 300) {
				throw new HttpException(status, "HTTP " + status + ": " + url);
			}
			return read(conn.getInputStream());
		} catch (SocketTimeoutException | ConnectException e) {
			throw new HttpException(HttpException.TIMEOUT, e.getMessage(), e);
		} catch (UnknownHostException e) {
			throw new HttpException(HttpException.NETWORK_UNAVAILABLE, e.getMessage(), e);
		} catch (IOException e) {
			throw new HttpException(HttpException.INTERFACE_ERROR, e.getMessage(), e);
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	private static String read(InputStream in) throws IOException {
		try {
			ByteArrayOutputStream buffer = new ByteArrayOutputStream();
			byte[] b = new byte[4096];
			int n;
			// Copies in 4 KB chunks until end of stream and then decodes all bytes at once, so a
			// multi-byte character split across two chunks stays intact.
			while ((n = in.read(b)) != -1) {
				buffer.write(b, 0, n);
			}
			return buffer.toString(CHARSET);
		} finally {
			in.close();
		}
	}
}
