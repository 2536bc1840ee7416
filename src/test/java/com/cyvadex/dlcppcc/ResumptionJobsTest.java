package com.cyvadex.dlcppcc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.cyvadex.common.ui.view.wheel.WheelView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

@RunWith(RobolectricTestRunner.class)
public class ResumptionJobsTest {
	@Before
	public void setUp() {
		AppHost.startService();
	}

	@After
	public void tearDown() {
		AppHost.stopService();
	}

	static PopupWindow popup() {
		return shadowOf(AppHost.app()).getLatestPopupWindow();
	}

	/** Delivers the result of a finished screen to the screen that started it. */
	static void back(Activity child, Activity parent) {
		AppHost.idle();
		assertTrue(child.getClass().getSimpleName() + " still open", child.isFinishing());
		AppHost.idle();
	}

	static File picture(String name) throws Exception {
		File f = new File(AppHost.app().getCacheDir(), name);
		android.graphics.Bitmap b = android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888);
		try (OutputStream out = new FileOutputStream(f)) { b.compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out); }
		return f;
	}

	@Test
	public void explore() throws Exception {
		final File gallery = picture("gallery1.jpg");
		System.out.println("PROV " + org.robolectric.shadows.ShadowContentResolver.getProvider(MediaStore.Images.Media.EXTERNAL_CONTENT_URI));
		org.robolectric.shadows.ShadowContentResolver.registerProviderInternal("media", new android.content.ContentProvider() {
			@Override public boolean onCreate() { return true; }
			@Override public android.database.Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
				android.database.MatrixCursor c = new android.database.MatrixCursor(p);
				c.addRow(new Object[]{gallery.getAbsolutePath()});
				return c;
			}
			@Override public String getType(Uri uri) { return null; }
			@Override public Uri insert(Uri uri, android.content.ContentValues v) { return null; }
			@Override public int delete(Uri uri, String s, String[] a) { return 0; }
			@Override public int update(Uri uri, android.content.ContentValues v, String s, String[] a) { return 0; }
		});
		System.out.println("Q "+new com.cyvadex.dlcppcc.common.PhotoUtil(AppHost.app(),4).listAlldir()+" "+AppHost.app().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Images.Media.DATA}, null, null, null));
		android.hardware.Camera.CameraInfo ci = new android.hardware.Camera.CameraInfo();
		org.robolectric.shadows.ShadowCamera.addCameraInfo(0, ci);
		Activity main = AppHost.login(AppHost.MEMBER, AppHost.PASSWORD);
		AppHost.click(main, R.id.txt_bottom_add);
		Activity type = AppHost.next();
		AppHost.awaitText(type, "提交提案");
		AppHost.click(type, "提交提案");
		Activity add = AppHost.next();
		System.out.println("TEXTS " + AppHost.texts(add));
		AppHost.type(add, R.id.edit_name, "短标题");
		AppHost.click(add, R.id.btn_ok);
		System.out.println("TOAST " + ShadowToast.getTextOfLatestToast());
		AppHost.type(add, R.id.edit_name, "关于加强社区养老服务体系建设的提案");
		AppHost.type(add, R.id.edit_content, "建议增加社区养老服务站点。");
		AppHost.click(add, R.id.btn_ok);
		System.out.println("TOAST " + ShadowToast.getTextOfLatestToast());
		AppHost.click(add, R.id.linear_time);
		PopupWindow time = popup();
		((WheelView) time.getContentView().findViewById(R.id.wheel_data)).setCurrentItem(1);
		time.getContentView().findViewById(R.id.txt_ok).performClick();
		AppHost.idle();
		System.out.println("TEXTS " + AppHost.texts(add));
		// seconders
		AppHost.click(add, R.id.linear_seconder);
		Activity group = AppHost.next();
		AppHost.awaitText(group, "科技界（0/3）");
		AppHost.click(group, "科技界（0/3）");
		Activity member = AppHost.next();
		AppHost.awaitText(member, "赵强");
		AppHost.click(member, "赵强");
		AppHost.click(member, R.id.img_common_top_leftImg);
		back(member, group);
		AppHost.click(group, R.id.img_common_top_leftImg);
		back(group, add);
		System.out.println("TEXTS " + AppHost.texts(add));
		// album
		ViewGroup grid = add.findViewById(R.id.my_gridview);
		System.out.println("GRID " + grid.getChildCount());
		grid.getChildAt(0).findViewById(R.id.img_item).performClick();
		AppHost.idle();
		Activity album = AppHost.next();
		ViewGroup cells = album.findViewById(R.id.gridview);
		System.out.println("ALBUM " + cells.getChildCount()+" "+((android.widget.GridView)cells).getAdapter().getCount()+" "+cells.getHeight()+" "+cells.getWidth());
		cells.getChildAt(1).findViewById(R.id.img_item).performClick();
		AppHost.click(album, R.id.txt_common_right_info);
		back(album, add);
		System.out.println("GRID " + grid.getChildCount());
		// camera
		java.lang.reflect.Field pf = add.getClass().getDeclaredField("pictureList"); pf.setAccessible(true);
		System.out.println("GRIDA " + ((android.widget.GridView) grid).getAdapter().getCount() + " " + pf.get(add));
		grid.getChildAt(grid.getChildCount() - 1).findViewById(R.id.img_item).performClick();
		AppHost.idle();
		album = AppHost.next();
		System.out.println("NEXT " + album);
		cells = album.findViewById(R.id.gridview);
		cells.getChildAt(0).findViewById(R.id.img_item).performClick();
		Intent capture = shadowOf(album).getNextStartedActivityForResult().intent;
		System.out.println("CAPTURE " + capture);
		Uri out = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		System.out.println("URI " + out + " " + ((cn.rongcloud.im.base.EAApplication) AppHost.app()).getImgDir());
		try (OutputStream o = new FileOutputStream(new File(((cn.rongcloud.im.base.EAApplication) AppHost.app()).getImgDir(), out.getLastPathSegment()))) {
			android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, o);
		}
		System.out.println("WROTE " + java.util.Arrays.toString(new File(((cn.rongcloud.im.base.EAApplication) AppHost.app()).getImgDir()).list()));
		shadowOf(album).receiveResult(capture, Activity.RESULT_OK, null);
		back(album, add);
		System.out.println("GRIDB " + pf.get(add));
		AppHost.click(add, R.id.btn_ok);
		AppHost.await(add::isFinishing, "saved");
		System.out.println("TOAST " + ShadowToast.getTextOfLatestToast());
	}
}
