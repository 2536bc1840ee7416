package com.cyvadex.dlcppcc.activity.common;

import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import cn.rongcloud.im.base.BaseActivity;
import cn.rongcloud.im.server.network.http.HttpException;

import com.cyvadex.common.library.util.CommonUtils;
import com.cyvadex.common.library.vo.vo.UserVo;
import com.cyvadex.common.library.webapi.vo.response.GetHuodongListRetInfo;
import com.cyvadex.common.library.webapi.vo.response.SignRetInfo;
import com.cyvadex.dlcppcc.R;
import com.cyvadex.dlcppcc.activity.sign.SignResultActivity;
import com.cyvadex.dlcppcc.service.CppccAction;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;

/**
 * 扫一扫签到. Reads QR codes from the camera preview and signs in through
 * CppccAction.sign (request 209), then opens SignResultActivity with the "result" and closes.
 * <ul>
 * <li>Without the "huodong" extra a member (usertype "1") scans an activity's code: the code text is
 * the activity oid and the member signs himself in.</li>
 * <li>With the "huodong" extra (from SignDetailActivity) the office user scans a member's code: the
 * code text is the member's user oid, signed in to that activity.</li>
 * </ul>
 * Frames are decoded one at a time on a worker thread; scanFrame hands in a frame directly.
 */
public class MoSaoActivity extends BaseActivity implements SurfaceHolder.Callback, Camera.PreviewCallback {

    private static final int REQUEST_SIGN = 209;
    /** Pause before scanning again after a code that could not be used. */
    private static final long RESCAN_DELAY = 2000;

    private SurfaceView surface_view;
    private TextView txt_back;
    private boolean hasSurface;
    private Camera camera;
    private int previewWidth, previewHeight;
    private HandlerThread decodeThread;
    private Handler decodeHandler;
    private final Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);

    private CppccAction action;
    private GetHuodongListRetInfo.HuodongListItem curHuodong;
    private String activityOid, userOid;
    /** True from a usable code until the sign request ends; preview frames are ignored meanwhile. */
    private boolean isSigning;

    private Runnable rescan = new Runnable() {
        @Override
        public void run() {
            requestFrame();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mosao);
        initView();
    }

    @Override
    protected void initMessageHandler() {

    }

    private void initView() {
        curHuodong = (GetHuodongListRetInfo.HuodongListItem) getIntent().getSerializableExtra("huodong");
        surface_view = (SurfaceView) findViewById(R.id.surface_view);
        txt_back = (TextView) findViewById(R.id.txt_back);
        txt_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doFinish();
            }
        });
        hints.put(DecodeHintType.POSSIBLE_FORMATS, Collections.singletonList(BarcodeFormat.QR_CODE));
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        action = new CppccAction(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        decodeThread = new HandlerThread("mosao-decode");
        decodeThread.start();
        decodeHandler = new Handler(decodeThread.getLooper());
        SurfaceHolder holder = surface_view.getHolder();
        if (hasSurface) {
            openCamera(holder);
        } else {
            holder.addCallback(this);
        }
    }

    @Override
    protected void onPause() {
        surface_view.removeCallbacks(rescan);
        closeCamera();
        if (decodeThread != null) {
            decodeThread.quit();
            decodeThread = null;
            decodeHandler = null;
        }
        if (!hasSurface) {
            surface_view.getHolder().removeCallback(this);
        }
        super.onPause();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (!hasSurface) {
            hasSurface = true;
            openCamera(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        hasSurface = false;
    }

    /**
     * Opens the back camera on the surface, portrait, with continuous focus where offered.
     */
    private void openCamera(SurfaceHolder holder) {
        if (camera != null) {
            return;
        }
        try {
            int cameraId = 0;
            Camera.CameraInfo info = new Camera.CameraInfo();
            for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
                Camera.getCameraInfo(i, info);
                if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                    cameraId = i;
                    break;
                }
            }
            camera = Camera.open(cameraId);
            camera.setDisplayOrientation(info.orientation);
            Camera.Parameters parameters = camera.getParameters();
            if (parameters.getSupportedFocusModes() != null
                    && parameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                camera.setParameters(parameters);
            }
            Camera.Size size = camera.getParameters().getPreviewSize();
            previewWidth = size.width;
            previewHeight = size.height;
            camera.setPreviewDisplay(holder);
            camera.startPreview();
            requestFrame();
        } catch (Exception e) {
            closeCamera();
            CommonUtils.showToast(this, getString(R.string.mosao_camera_fail), Toast.LENGTH_LONG);
        }
    }

    private void closeCamera() {
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    /**
     * Asks the camera for the next preview frame, unless a sign-in is running.
     */
    private void requestFrame() {
        if (camera != null && !isSigning) {
            camera.setOneShotPreviewCallback(this);
        }
    }

    @Override
    public void onPreviewFrame(final byte[] data, Camera cam) {
        if (isSigning || decodeHandler == null || data == null) {
            return;
        }
        final int width = previewWidth;
        final int height = previewHeight;
        decodeHandler.post(new Runnable() {
            @Override
            public void run() {
                final String text = decode(data, width, height);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (text == null) {
                            requestFrame();
                        } else {
                            onScanned(text);
                        }
                    }
                });
            }
        });
    }

    /**
     * Hands one NV21 (or any Y-first planar YUV) frame to the scanner, as the camera does. Returns
     * true when the frame held a QR code that started a sign-in. Call on the main thread.
     */
    public boolean scanFrame(byte[] data, int width, int height) {
        if (isSigning) {
            return false;
        }
        String text = decode(data, width, height);
        return text != null && onScanned(text);
    }

    /**
     * The text of the QR code in the frame's luminance plane, or null when none is found.
     */
    public String decode(byte[] data, int width, int height) {
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
        try {
            return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source)), hints).getText();
        } catch (ReaderException e) {
            return null;
        }
    }

    /**
     * Starts the sign-in for a scanned code. Returns false, after a toast and a pause before the
     * next frame, when the code cannot be used here.
     */
    private boolean onScanned(String text) {
        if (isSigning) {
            return false;
        }
        String code = text.trim();
        UserVo user = eaApp.getCurUser();
        if (!TextUtils.isEmpty(code) && curHuodong != null) {
            activityOid = curHuodong.getU_activity_mainoid();
            userOid = code;
        } else if (!TextUtils.isEmpty(code) && user != null && "1".equals(user.getUsertype())) {
            activityOid = code;
            userOid = user.getUcml_useroid();
        } else {
            CommonUtils.showToast(this, getString(R.string.mosao_code_invalid), Toast.LENGTH_SHORT);
            surface_view.removeCallbacks(rescan);
            surface_view.postDelayed(rescan, RESCAN_DELAY);
            return false;
        }
        isSigning = true;
        showProgressDialog("");
        request(REQUEST_SIGN, true);
        return true;
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        switch (requestCode) {
            case REQUEST_SIGN:
                return action.sign(eaApp.getCurUser(), activityOid, userOid);
        }
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        super.onSuccess(requestCode, result);
        if (requestCode != REQUEST_SIGN) {
            return;
        }
        SignRetInfo ret = (SignRetInfo) result;
        // The result page reads missionresult, so only a reply carrying one is shown there.
        if (ret != null && !TextUtils.isEmpty(ret.getMissionresult())) {
            dismissProgressDialog("");
            doStartActivity(this, SignResultActivity.class, "result", ret);
            doFinish();
        } else {
            dismissProgressDialog(ret != null ? ret.getMsg() : getString(R.string.mosao_sign_fail));
            resumeScan();
        }
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        super.onFailure(requestCode, state, result);
        if (requestCode == REQUEST_SIGN) {
            resumeScan();
        }
    }

    private void resumeScan() {
        isSigning = false;
        surface_view.removeCallbacks(rescan);
        surface_view.postDelayed(rescan, RESCAN_DELAY);
    }
}
