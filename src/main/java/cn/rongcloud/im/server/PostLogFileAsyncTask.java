/*
 * Uploads a single error log file to "accepterrorfiles.ashx" under the server address from
 * preferences, tagged with filetype "errorfile". It shows no UI, and the server's response is only
 * written to the log.
 */
package cn.rongcloud.im.server;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.cyvadex.common.library.util.PreferenceUtil;
import com.ta.util.http.AsyncHttpClient;
import com.ta.util.http.AsyncHttpResponseHandler;
import com.ta.util.http.RequestParams;

import java.io.File;

/**
 * 上传错误日志文件
 */
public class PostLogFileAsyncTask extends AsyncTask<String, Boolean, Boolean> {
	private String TAG = "CppccAction";
	public static String ADDRESS = "";

	private Context activity;
	private File mFile;
	private String resultContent;

	public PostLogFileAsyncTask(Context activity, File file) {
		this.activity = activity;
		PreferenceUtil util = new PreferenceUtil(activity);
		// Like the file upload task, the address is static and is replaced by each new instance.
		ADDRESS = util.getStringValue("serverurl ") + "accepterrorfiles.ashx";
		Log.d(TAG, "url:" + ADDRESS);
		this.mFile = file;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected Boolean doInBackground(String... args) {
		try {
			AsyncHttpClient client = new AsyncHttpClient();

			RequestParams params = new RequestParams();
			File file = mFile;
			// If the file is missing, the request is still sent, carrying only the filetype field.
			if (file.exists())
				params.put("file1", file);
			params.put("filetype", "errorfile");
			Log.d(TAG, "params:" + params.toString());
			client.setTimeout(10000);
			// Both callbacks only record and log the response, so the caller never learns whether
			// the upload succeeded.
			client.post(activity, ADDRESS, params,
					new AsyncHttpResponseHandler() {

						@Override
						public void onSuccess(String content) {
							resultContent = content;
							Log.d(TAG, "result:" + resultContent);
							super.onSuccess(content);
						}

						@Override
						public void onFailure(Throwable error, String content) {
							resultContent = content;
							Log.d(TAG, "result:" + resultContent);
							super.onFailure(error, content);
						}
					});
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return true;
		}
	}

	@Override
	protected void onPostExecute(Boolean aBoolean) {
		super.onPostExecute(aBoolean);
	}
}
