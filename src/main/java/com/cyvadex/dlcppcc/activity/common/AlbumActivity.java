/*
 * Lets the user pick images from a grid or take a new photo, and returns the chosen paths as the
 * "selected" string list. The grid adapter gets PhotoUtil's directory listing, the shared
 * selectedDir list and a limit taken from the intent. Taps toggle paths in selectedDir. Taking a
 * photo names a temp file and hands its URI to the camera app; on success the file's path is
 * appended and the screen finishes at once. The temp path is saved in the instance state, so it
 * survives the activity being recreated while the camera is open.
 */
package com.cyvadex.dlcppcc.activity.common;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.Toast;

import cn.rongcloud.im.base.BaseActivity;

import com.cyvadex.common.library.util.CameraUtil;
import com.cyvadex.common.library.util.CommonUtils;
import com.cyvadex.common.library.util.ScreenUtil;
import com.cyvadex.common.ui.component.TopBarViewHolder;
import com.cyvadex.dlcppcc.R;
import com.cyvadex.dlcppcc.adapter.common.AlbumListAdapter;
import com.cyvadex.dlcppcc.common.PhotoUtil;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

//相册列表
public class AlbumActivity extends BaseActivity {

    private AlbumListAdapter adapter;
    private GridView gridview;
    /**
     * Paths selected so far. The list is shared with the adapter and returned as-is to the caller.
     */
    private ArrayList<String> selectedDir;
    private PhotoUtil util;
    /**
     * Default limit, replaced in initView by the intent's "REQUEST" extra.
     */
    private int maxCount = 9;
    /**
     * Target file for the camera. It is set before each capture and read back in onActivityResult,
     * which is why it is persisted across recreation.
     */
    private File sdcardTempFile;
    private String imgFloder;
    private String tempFileName;
    private int cropSize;
    /**
     * Produces a 14-digit yyyyMMddHHmmss stamp used as the photo file name.
     */
    private final SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CANADA);

    @Override
    protected void initMessageHandler() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_album);
        initView();
        // Restored after initView, so a photo taken before the activity was recreated can still be
        // located when its result arrives.
        if (savedInstanceState != null && savedInstanceState.getString("sdcardTempFile") != null) {
            sdcardTempFile = new File(savedInstanceState.getString("sdcardTempFile"));
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (sdcardTempFile != null) {
            outState.putString("sdcardTempFile", sdcardTempFile.getAbsolutePath());
        }
    }

    private void initView() {
        // The "REQUEST" extra must be a numeric string, because parseInt throws on a missing or
        // non-numeric value.
        maxCount = Integer.parseInt(getIntent().getStringExtra("REQUEST"));
        topBar = new TopBarViewHolder(this);
        topBar.setTitleContent(R.string.album_title);
        topBar.setRightTxtVisibility(View.VISIBLE);
        topBar.setRightTextContent(R.string.album_btn_txt);
        topBar.setOnTopButtonClickedListener(topBarListener);
        gridview = (GridView) this.findViewById(R.id.gridview);

        util = new PhotoUtil(this,4);
        selectedDir = new ArrayList<String>();
        adapter = new AlbumListAdapter(this, util.listAlldir(), selectedDir, maxCount);
        adapter.setOnSelectedAdapterListener(onSelectedAdapterListener);

        gridview.setAdapter(adapter);
        imgFloder = eaApp.getImgDir();
        cropSize = ScreenUtil.dip2px(this, 80.0f);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes through doFinish. The method returns false for every key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            doFinish();
        }
        return false;
    }

    private TopBarViewHolder.OnTopButtonClickedListener topBarListener = new TopBarViewHolder.OnTopButtonClickedListener() {
        @Override
        public void onLeftImgClicked() {
            doFinish();
        }

        @Override
        public void onLeftTxtClicked() {

        }

        @Override
        public void onTitleClicked() {

        }

        @Override
        public void onRightTextClicked() {
            // The right text confirms the choice and returns the current selection with RESULT_OK.
            Intent intent = new Intent();
            intent.putStringArrayListExtra("selected", selectedDir);
            setResult(RESULT_OK, intent);
            doFinish();
        }

        @Override
        public void onRightImgClicked() {

        }

        @Override
        public void onRightTwoTmgClicked() {

        }
    };

    private AlbumListAdapter.OnSelectedAdapterListener onSelectedAdapterListener = new AlbumListAdapter.OnSelectedAdapterListener() {
        @Override
        public void onItemClick(String path, int position) {
            // Toggles the tapped path, so a second tap on the same image removes it.
            if (selectedDir.contains(path)) {
                selectedDir.remove(path);
            } else {
                selectedDir.add(path);
            }
            adapter.setData(selectedDir);
        }

        @Override
        public void onTake() {
            takepicture();
        }
    };

    private void takepicture(){
        // If no usable camera is found, a toast is shown and no capture starts.
        if (!CameraUtil.checkCamera()) {
            CommonUtils.showToast(this, this.getResources().getString(R.string.album_camera_fail), Toast.LENGTH_LONG);
            return;
        }
        try {
            // A new timestamped file is named for each capture before the URI is built from it.
            initTempFilePath();
            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            takePictureIntent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, buildUri(this));
            startActivityForResult(takePictureIntent, CameraUtil.TAKE_PHOTO);
        } catch (Exception e) {
            // Any error while starting the camera is only printed, and nothing is shown to the
            // user.
            e.printStackTrace();
        }
    }

    private Uri buildUri(Activity activity) {
        if (CommonUtils.checkSDCard()){
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                return FileProvider.getUriForFile(activity, "com.cyvadex.dlcppcc.FileProvider", sdcardTempFile);
            }else {
                return Uri.fromFile(sdcardTempFile);
            }
        }
        // Without an SD card the camera writes to crop_file.jpg in the cache directory, so
        // sdcardTempFile is pointed there.
        sdcardTempFile = new File(activity.getCacheDir(), "crop_file.jpg");
        return Uri.fromFile(activity.getCacheDir()).buildUpon().appendPath("crop_file.jpg").build();
    }

    private void initTempFilePath() {
        Date date = new Date(System.currentTimeMillis());
        tempFileName = formatter.format(date) + ".png";
        // The file is the timestamp name placed inside the application's image directory.
        String filename = imgFloder + File.separator + tempFileName;
        sdcardTempFile = new File(filename);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A cancelled or failed capture leaves both the selection and the screen unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == CameraUtil.TAKE_PHOTO) {
                //主动加入选择
                selectedDir.add(sdcardTempFile.getAbsolutePath());
                // The new photo is returned together with any grid selections, and the screen
                // closes without further picking.
                Intent i = new Intent();
                i.putStringArrayListExtra("selected", selectedDir);
                setResult(RESULT_OK, i);
                doFinish();
            }
        }
    }
}
