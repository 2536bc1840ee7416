/*
 * Uploads a list of files as a multipart form to "acceptfiles.ashx" under the server address kept
 * in preferences. A progress dialog opens before the work starts. doInBackground issues the post
 * through AsyncHttpClient, and the callbacks deliver the response body later. On success the body
 * goes to the activity's onAsyncTaskResult on the UI thread, and on failure it is shown as a
 * toast.
 */
package cn.rongcloud.im.server;

import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import cn.rongcloud.im.base.BaseActivity;

import com.cyvadex.common.library.util.CommonUtils;
import com.cyvadex.common.library.util.PreferenceUtil;
import com.ta.util.http.AsyncHttpClient;
import com.ta.util.http.AsyncHttpResponseHandler;
import com.ta.util.http.RequestParams;

import java.io.File;
import java.util.List;

/**
 * 文件上传
 */
public class PostFileAsyncTask extends AsyncTask<String, Boolean, Boolean> {
	private String TAG = "CppccAction";
	/**
	 * Static, and rewritten by every constructor, so a callback reads whatever address the most
	 * recent construction stored.
	 */
	public static String ADDRESS = "";
	private final String HTTP_FAIL = "接口调用异常";
	private List<File> addPhotoList;
	private BaseActivity activity;

	private String resultContent;

	public PostFileAsyncTask(BaseActivity activity, List<File> addPhotoList) {
		super();
		this.activity = activity;
		PreferenceUtil util = new PreferenceUtil(activity);
		ADDRESS = util.getStringValue("serverurl ") + "acceptfiles.ashx";
		this.addPhotoList = addPhotoList;
	}

	@Override
	protected void onPreExecute() {
		activity.showProgressDialog("");
		super.onPreExecute();
	}

	@Override
	protected Boolean doInBackground(String... args) {
		try {
			AsyncHttpClient client = new AsyncHttpClient();

			RequestParams params = new RequestParams();
			// Field names come from list positions, so a file that does not exist leaves a gap.
			// For example, the list [a, missing, c] sends file1 and file3.
			for (int i = 0; i < addPhotoList.size(); i++) {
				File file = addPhotoList.get(i);
				if(file.exists())
					params.put("file" + (i + 1), file);
			}
			// The first argument given to execute becomes the filetype field, and with no
			// arguments the field is "FolderAll".
			if (args != null && args.length > 0) {
				params.put("filetype", args[0]);
			} else {
				params.put("filetype", "FolderAll");

			}
			Log.d(TAG, "params:" + params.toString());
			client.setTimeout(10000);
			// The request runs asynchronously, so true is returned once it is issued, before the
			// upload finishes.
			client.post(activity, ADDRESS, params,
					new AsyncHttpResponseHandler() {

						@Override
						public void onSuccess(String content) {
							resultContent = content;
							Log.d(TAG, "result:" + resultContent);
							activity.runOnUiThread(new Runnable() {
								@Override
								public void run() {
									// Hands the activity the upload address together with the
									// server's response body.
									activity.onAsyncTaskResult(ADDRESS, resultContent);
								}
							});
							super.onSuccess(content);
						}

						@Override
						public void onFailure(Throwable error, String content) {
							resultContent = content;
							Log.d(TAG, "result:" + resultContent);
							activity.dismissProgressDialog(resultContent);
							activity.runOnUiThread(new Runnable() {
								
								@Override
								public void run() {
									CommonUtils.showToast(activity,
											resultContent, Toast.LENGTH_LONG);
								}
							});
							super.onFailure(error, content);
						}
					});
			return true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	@Override
	protected void onPostExecute(Boolean aBoolean) {
		// False only when building or issuing the request threw. In that case the dialog is closed
		// and the generic failure text is shown.
		if(!aBoolean){
			activity.dismissProgressDialog("");
			CommonUtils.showToast(activity, HTTP_FAIL, Toast.LENGTH_LONG);
		}
		super.onPostExecute(aBoolean);
	}
}
