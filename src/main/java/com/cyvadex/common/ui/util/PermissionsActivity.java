package com.cyvadex.common.ui.util;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;

/**
 * A screen with no views that asks for the permissions it is started with, then finishes with
 * RESULT_OK when all are granted and RESULT_CANCELED otherwise. Give it a translucent theme in the
 * manifest so the screen behind stays visible.
 */
public class PermissionsActivity extends Activity {

    private static final String EXTRA_PERMISSIONS = "com.cyvadex.common.ui.util.PermissionsActivity.permissions";
    private static final int PERMISSION_REQUEST_CODE = 0;

    /** Starts the screen from activity; its result comes back under requestCode. */
    public static void startActivityForResult(Activity activity, int requestCode, String... permissions) {
        Intent intent = new Intent(activity, PermissionsActivity.class);
        intent.putExtra(EXTRA_PERMISSIONS, permissions);
        ActivityCompat.startActivityForResult(activity, intent, requestCode, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String[] permissions = getIntent().getStringArrayExtra(EXTRA_PERMISSIONS);
        if (permissions == null || !new PermissionsChecker(this).lacksPermissions(permissions)) {
            finishWith(RESULT_OK);
        } else if (savedInstanceState == null) {
            // After a restore the request is already on screen, and its result still arrives here.
            ActivityCompat.requestPermissions(this, permissions, PERMISSION_REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != PERMISSION_REQUEST_CODE) {
            return;
        }
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        finishWith(granted ? RESULT_OK : RESULT_CANCELED);
    }

    private void finishWith(int resultCode) {
        setResult(resultCode);
        finish();
    }
}
