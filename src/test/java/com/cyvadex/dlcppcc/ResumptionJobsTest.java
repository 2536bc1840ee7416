/*
 * Runs whole duty-record tasks under Robolectric as the member or the office user would, through
 * AppHost: listing records of each kind, creating and editing them with the people pickers, the
 * time wheel and photos, the office's audit, the shared space, the management list, statistics and
 * rankings. The helpers at the top each do one user step (confirming a popup, picking a time or a
 * person, logging out and back in, setting up a gallery photo and a camera), and the tests chain
 * them. relogin lets a change made by one user be checked from the other's view. Some tests
 * restart the service with data altered through AppHost.changedData before logging in.
 */
package com.cyvadex.dlcppcc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.design.widget.TabLayout;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import cn.rongcloud.im.base.BaseActivity;
import cn.rongcloud.im.base.EAApplication;
import cn.rongcloud.im.server.broadcast.BroadcastManager;
import cn.rongcloud.im.server.network.async.AsyncTaskManager;

import com.cyvadex.common.library.util.DateUtil;
import com.cyvadex.common.ui.view.pulltorefresh.PullToRefreshBase;
import com.cyvadex.common.ui.view.wheel.WheelView;
import com.cyvadex.dlcppcc.activity.common.ScanPictureActivity;
import com.cyvadex.dlcppcc.activity.resumption.ResumptionDetailActivity;
import com.cyvadex.dlcppcc.activity.resumption.ResumptionManagerActivity;
import com.cyvadex.dlcppcc.activity.resumption.record.ResumptionRecordActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

/** Duty records, their audit, the shared space, statistics and rankings. */
@RunWith(RobolectricTestRunner.class)
public class ResumptionJobsTest {

	@Before
	public void setUp() {
		// Paired with the stop in tearDown; a test that needs other data stops this service and
		// starts its own, which tearDown then stops.
		AppHost.startService();
	}

	@After
	public void tearDown() {
		AppHost.stopService();
	}

	// ------------------------------------------------------------------ what a person does

	private static void confirm() {
		// Clicks OK in the popup AppHost reports as current, then idles so whatever the
		// confirmation starts can run before the caller checks the result.
		AppHost.popup().getContentView().findViewById(R.id.txt_alert_ok).performClick();
		AppHost.idle();
	}

	/** Picks a date in the time wheel (0 = today, 1 = yesterday) and confirms. */
	private static void pickTime(Activity add, int daysAgo) {
		// The wheel's index counts back from today, so 1 picks yesterday; the tests pass 1 because
		// a time later than now is refused, as addingARecordChecksItsInputs shows.
		AppHost.click(add, R.id.linear_time);
		View wheel = AppHost.popup().getContentView();
		((WheelView) wheel.findViewById(R.id.wheel_data)).setCurrentItem(daysAgo);
		wheel.findViewById(R.id.txt_ok).performClick();
		AppHost.idle();
	}

	/** Taps the row that picks people, picks one of the group and goes back through both pickers. */
	private static void pickPerson(Activity form, int row, String group, String person) {
		// The people are closed with their back buttons, the members first and then the groups, so
		// the form is on top again when the helper returns. closed() checks that each picker
		// finished.
		AppHost.click(form, row);
		Activity groups = AppHost.next();
		Activity members = AppHost.open(groups, group);
		AppHost.awaitText(members, person);
		AppHost.click(members, person);
		AppHost.click(members, R.id.img_common_top_leftImg);
		AppHost.closed(members);
		AppHost.click(groups, R.id.img_common_top_leftImg);
		AppHost.closed(groups);
	}

	/** Logs out from the Mine tab, then starts the app again and logs in as the other user. */
	private static Activity relogin(Activity main, String user) {
		// Logout goes through the Mine tab's exit button and its confirm popup; the activity
		// returned is the main screen after logging in as user.
		AppHost.click(main, R.id.linear_bottom_mine);
		AppHost.click(main, R.id.btn_exit);
		confirm();
		return AppHost.login(user, AppHost.PASSWORD);
	}

	private static List<String> list(Activity screen, String first) {
		// Waits for the first expected text so the snapshot is not taken before the list loads.
		AppHost.awaitText(screen, first);
		return AppHost.texts(screen);
	}

	/** A picture on the phone: in the gallery, and what the camera writes. */
	private static File gallery() throws Exception {
		// Writes an 8x8 JPEG to the cache dir and answers every query on the media authority with
		// a one-row cursor holding that file's path, so any album sees this single photo. The row
		// has one value, so it fits a projection of exactly one column. One camera is also
		// registered and external storage marked mounted, so the album's camera cell can start a
		// capture.
		File photo = new File(AppHost.app().getCacheDir(), "gallery1.jpg");
		try (OutputStream out = new FileOutputStream(photo)) {
			Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		ShadowContentResolver.registerProviderInternal("media", new ContentProvider() {
			@Override
			public boolean onCreate() {
				return true;
			}

			@Override
			public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
				MatrixCursor cursor = new MatrixCursor(projection);
				cursor.addRow(new Object[]{photo.getAbsolutePath()});
				return cursor;
			}

			@Override
			public String getType(Uri uri) {
				return null;
			}

			@Override
			public Uri insert(Uri uri, ContentValues values) {
				return null;
			}

			@Override
			public int delete(Uri uri, String selection, String[] args) {
				return 0;
			}

			@Override
			public int update(Uri uri, ContentValues values, String selection, String[] args) {
				return 0;
			}
		});
		ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		return photo;
	}

	private static View cell(Activity screen, int gridId, int index) {
		GridView grid = screen.findViewById(gridId);
		// getChildAt counts only the grid's laid-out children, so the grid must already show the
		// cell at that index.
		return grid.getChildAt(index).findViewById(R.id.img_item);
	}

	// ------------------------------------------------------------------ the jobs

	/** The records of a kind, by category tab, with search; the member's own, the office's managed list. */
	@Test
	public void dutyRecordsOfEachKindByCategoryTabWithSearch() {
		Activity main = AppHost.login(AppHost.MEMBER, AppHost.PASSWORD);
		// As the member, the proposals list shows only his own records, with the kind label and
		// their 已通过 state; searching 养老 then drops T1's title.
		Activity proposals = AppHost.open(main, "委员提案");
		List<String> shown = list(proposals, "关于支持中小企业数字化转型的提案");
		assertTrue(shown.contains("提交提案"));
		assertTrue(shown.contains("已通过"));
		assertFalse("another member's proposal", shown.contains("关于完善城市公共交通接驳的提案"));
		AppHost.type(proposals, R.id.search_input, "养老");
		AppHost.click(proposals, "搜索");
		AppHost.await(() -> !AppHost.texts(proposals).contains("关于支持中小企业数字化转型的提案"), "search");

		// As the office user, the expertise list opens on its first category tab, which leaves out
		// the free clinic record; tab 1 shows it.
		Activity office = relogin(main, AppHost.OFFICE);
		Activity expertise = AppHost.open(office, "委员所长");
		assertTrue(list(expertise, "为社区居民开展法律咨询").contains("发挥委员所长"));
		assertFalse(AppHost.texts(expertise).contains("参加义诊志愿服务"));
		TabLayout tabs = expertise.findViewById(R.id.tableLayout);
		tabs.getTabAt(1).select();
		AppHost.awaitText(expertise, "参加义诊志愿服务");
	}

	/** The member's "+" leads to a new record with a seconder, a gallery photo and a camera photo. */
	@Test
	public void aRecordIsCreatedWithPhotosAndSeconders() throws Exception {
		// gallery() runs before the album opens so the album's media query finds the photo.
		gallery();
		Activity main = AppHost.login(AppHost.MEMBER, AppHost.PASSWORD);
		AppHost.click(main, R.id.txt_bottom_add);
		Activity types = AppHost.next();
		Activity add = AppHost.open(types, "提交提案");
		AppHost.type(add, R.id.edit_name, "关于加强社区养老服务体系建设的提案");
		AppHost.type(add, R.id.edit_content, "建议增加社区养老服务站点。");
		pickTime(add, 1);

		// The group is found by its full label, count included, because AppHost.open matches the
		// text shown.
		pickPerson(add, R.id.linear_seconder, "科技界（0/3）", "赵强");
		assertTrue(AppHost.texts(add).contains("赵强"));

		// Cell 0 of the form's grid is its add cell. In the album, cell 1 is the gallery photo,
		// picked and confirmed with the right top text; cell 0 is the camera, as the second round
		// shows.
		cell(add, R.id.my_gridview, 0).performClick();
		Activity album = AppHost.next();
		cell(album, R.id.gridview, 1).performClick();
		AppHost.click(album, R.id.txt_common_right_info);
		AppHost.closed(album);
		cell(add, R.id.my_gridview, 1).performClick();
		album = AppHost.next();
		cell(album, R.id.gridview, 0).performClick();
		// The capture intent names its output Uri. The test writes a PNG into the app's image dir
		// under that Uri's last segment, as a camera would, then sends RESULT_OK back to the
		// album.
		Intent capture = shadowOf(album).getNextStartedActivityForResult().intent;
		Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		try (OutputStream out = new FileOutputStream(new File(((EAApplication) AppHost.app()).getImgDir(), output.getLastPathSegment()))) {
			Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		shadowOf(album).receiveResult(capture, Activity.RESULT_OK, null);
		AppHost.closed(album);

		// Submitting closes the form and shows the pending-audit toast; the kind picker closes
		// with it.
		AppHost.click(add, R.id.btn_ok);
		AppHost.closed(add);
		assertEquals("提交成功，等待审核", ShadowToast.getTextOfLatestToast());
		AppHost.closed(types);

		Activity proposals = AppHost.open(main, "委员提案");
		list(proposals, "关于加强社区养老服务体系建设的提案");
		AppHost.click(proposals, "关于加强社区养老服务体系建设的提案");
		Activity detail = AppHost.next();
		AppHost.awaitText(detail, "建议增加社区养老服务站点。");
		assertTrue(AppHost.texts(detail).contains("赵强"));
		// The detail's grid holds both uploaded pictures, and cell 1 opens the viewer at the
		// second, hence 2/2. The viewer's private list then gives each picture's address, and each
		// must lie under the upload path and yield at least one byte.
		cell(detail, R.id.my_gridview, 1).performClick();
		Activity viewer = AppHost.next();
		assertTrue(AppHost.texts(viewer).contains("2/2"));
		List<String> pictures = picturesOf((ScanPictureActivity) viewer);
		assertEquals(2, pictures.size());
		for (String picture : pictures) {
			assertTrue(picture, picture.startsWith("http://zx.server.example/upload/app/"));
			try (InputStream in = new URL(picture).openStream()) {
				assertTrue(in.read() >= 0);
			}
		}
	}

	/** A record's fields, its picture, its file and a call to its teller (office user). */
	@Test
	public void aRecordsDetailShowsPicturesFilesAndCallsItsTeller() {
		Activity main = AppHost.login(AppHost.OFFICE, AppHost.PASSWORD);
		// The office user opens a research report whose detail shows its grade, its teller and its
		// date.
		Activity detail = AppHost.open(AppHost.open(main, "调研报告"), "关于乡村振兴产业发展的调研报告");
		AppHost.awaitText(detail, "调研了5个乡镇的特色产业发展情况。");
		List<String> shown = AppHost.texts(detail);
		assertTrue(shown.toString(), shown.contains("优秀") && shown.contains("赵强") && shown.contains("2026-12-01"));

		cell(detail, R.id.my_gridview, 0).performClick();
		Activity viewer = AppHost.next();
		assertTrue(AppHost.texts(viewer).contains("1/1"));

		// Tapping the file name starts a screen that gets the file's address in its url extra.
		AppHost.click(detail, "乡村振兴调研报告.pdf");
		Intent file = shadowOf(AppHost.app()).getNextStartedActivity();
		assertEquals("http://zx.server.example/upload/doc/topic.pdf", file.getStringExtra("url"));

		// The teller's name is a clickable span; clicking it starts a dial intent with the
		// teller's tel: number.
		TextView teller = detail.findViewById(R.id.txt_personnel);
		Spanned name = (Spanned) teller.getText();
		name.getSpans(0, name.length(), ClickableSpan.class)[0].onClick(teller);
		Intent dial = shadowOf(AppHost.app()).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:13900000004", dial.getData().toString());
	}

	/** The office user rejects a record with a reason; the member then sees its state and the reason. */
	@Test
	public void theOfficeRejectsARecordAndTheMemberSeesTheReason() {
		Activity main = AppHost.login(AppHost.OFFICE, AppHost.PASSWORD);
		Activity detail = AppHost.open(AppHost.open(main, "社情民意"), "关于社区养老服务站运营困难的情况反映");
		AppHost.await(() -> AppHost.text(detail, R.id.txt_name).equals("关于社区养老服务站运营困难的情况反映"), "the record loads");
		// Rejecting asks for a reason in a popup; saving it closes the detail and shows the
		// rejected toast.
		AppHost.click(detail, "驳回");
		View reject = AppHost.popup().getContentView();
		((TextView) reject.findViewById(R.id.edit_content)).setText("请补充服务站的具体名单");
		reject.findViewById(R.id.btn_save).performClick();
		AppHost.closed(detail);
		assertEquals("已驳回", ShadowToast.getTextOfLatestToast());

		Activity member = relogin(main, AppHost.MEMBER);
		Activity opinions = AppHost.open(member, "社情民意");
		AppHost.awaitText(opinions, "关于社区养老服务站运营困难的情况反映");
		assertTrue(AppHost.texts(opinions).contains("已驳回"));
		// Opening his rejected record, the member gets a popup with the office's reason, and the
		// reject row is visible.
		Activity edit = AppHost.open(opinions, "关于社区养老服务站运营困难的情况反映");
		AppHost.await(() -> AppHost.popup() != null && AppHost.popup().isShowing(), "the reason shows");
		assertTrue(AppHost.texts(AppHost.popup().getContentView()).contains("请补充服务站的具体名单"));
		assertEquals(View.VISIBLE, edit.findViewById(R.id.linear_reject).getVisibility());
	}

	/** A record's reply that comes after its screen closed and the user logged out is dropped, not handed to the screen. */
	@Test
	public void aReplyForAScreenClosedByLogoutIsDropped() throws Exception {
		Activity main = AppHost.login(AppHost.OFFICE, AppHost.PASSWORD);
		Activity reports = AppHost.open(main, "调研报告");
		AppHost.awaitText(reports, "关于老旧小区改造的调研报告");
		AppHost.click(reports, "关于老旧小区改造的调研报告");
		Intent open = shadowOf(AppHost.app()).getNextStartedActivity();
		// The list's click is read back as the intent it tried to start, so the test can build
		// that screen itself and control its lifecycle.
		Field tasks = AsyncTaskManager.class.getDeclaredField("tasks");
		tasks.setAccessible(true);
		List<?> pending = (List<?>) tasks.get(AsyncTaskManager.getInstance(AppHost.app()));
		// A snapshot of AsyncTaskManager's private task list before the screen is built.
		// Subtracted from the one after create(), it leaves exactly the one request the screen
		// made.
		List<Object> earlier = new ArrayList<Object>(pending);
		// the screen asks for the record, then the user logs out (as MineFragment does) before the reply is handed on
		BaseActivity detail = Robolectric.buildActivity(ResumptionDetailActivity.class, open).create().get();
		List<Object> asked = new ArrayList<Object>(pending);
		asked.removeAll(earlier);
		assertEquals(1, asked.size());
		// The exit broadcast and clear() stand in for a logout, both before the reply is handled.
		BroadcastManager.getInstance(detail).sendBroadcast("CPPCC_EXIT");
		detail.clear();
		// pending is the live task list, so the request leaving it means its reply has come back.
		// The screen must then be finishing, with txt_name still empty because the reply was not
		// applied.
		AppHost.await(() -> Collections.disjoint(pending, asked), "the record's reply comes back");
		assertTrue(detail.isFinishing());
		assertEquals("", AppHost.text(detail, R.id.txt_name));
	}

	/** The office user changes a pending record's type and passes it; it then counts under the new kind. */
	@Test
	public void theOfficeChangesARecordsTypeAndPassesIt() {
		Activity main = AppHost.login(AppHost.OFFICE, AppHost.PASSWORD);
		Activity reports = AppHost.open(main, "调研报告");
		Activity detail = AppHost.open(reports, "关于老旧小区改造的调研报告");
		AppHost.await(() -> AppHost.text(detail, R.id.txt_name).equals("关于老旧小区改造的调研报告"), "the record loads");
		// The update icon opens the type picker; choosing 发挥委员所长 closes it and shows the new type
		// on the detail.
		AppHost.click(detail, R.id.img_update);
		Activity types = AppHost.next();
		AppHost.awaitText(types, "发挥委员所长");
		AppHost.click(types, "发挥委员所长");
		AppHost.closed(types);
		assertEquals("发挥委员所长", AppHost.text(detail, R.id.txt_type));
		// Passing closes the detail with the passed toast. The reports list is finished so main is
		// on top for the next open.
		AppHost.click(detail, "通过");
		AppHost.closed(detail);
		assertEquals("审核通过", ShadowToast.getTextOfLatestToast());
		reports.finish();

		Activity expertise = AppHost.open(main, "委员所长");
		AppHost.awaitText(expertise, "关于老旧小区改造的调研报告");
		assertTrue(AppHost.texts(expertise).contains("已通过"));
	}

	/** The shared space: records are listed, liked and unliked, and their pictures open. */
	@Test
	public void theSharedSpaceListsLikesAndShowsPictures() {
		Activity main = AppHost.login(AppHost.MEMBER, AppHost.PASSWORD);
		Activity space = AppHost.open(main, "共享空间");
		AppHost.awaitText(space, "关于支持中小企业数字化转型的提案");
		View row = AppHost.row(space, "关于支持中小企业数字化转型的提案");
		// The like count goes 0 to 1 and back to 0 with the selected state following it; the
		// delete icon stays hidden for the member.
		TextView likes = row.findViewById(R.id.txt_favorite);
		assertEquals("0", likes.getText().toString());
		likes.performClick();
		AppHost.await(() -> "1".contentEquals(likes.getText()), "liked");
		assertTrue(likes.isSelected());
		assertEquals(View.GONE, row.findViewById(R.id.img_delete).getVisibility());
		likes.performClick();
		AppHost.await(() -> "0".contentEquals(likes.getText()), "unliked");
		assertFalse(likes.isSelected());

		// Child 1 of the record's picture grid is its second picture, so the viewer opens at 2/2.
		View pictures = AppHost.row(space, "为社区居民开展法律咨询");
		((ViewGroup) pictures.findViewById(R.id.my_gridview)).getChildAt(1).performClick();
		AppHost.idle();
		Activity viewer = AppHost.next();
		assertTrue(AppHost.texts(viewer).contains("2/2"));
	}

	/** The office user deletes a shared record from the space; the members no longer see it. */
	@Test
	public void theOfficeDeletesASharedRecord() {
		Activity main = AppHost.login(AppHost.OFFICE, AppHost.PASSWORD);
		Activity space = AppHost.open(main, "共享空间");
		AppHost.awaitText(space, "参加义诊志愿服务");
		// The office's row shows a delete icon. Its confirm removes the record from the list.
		AppHost.row(space, "参加义诊志愿服务").findViewById(R.id.img_delete).performClick();
		AppHost.idle();
		confirm();
		AppHost.await(() -> !AppHost.texts(space).contains("参加义诊志愿服务"), "removed");
		space.finish();

		Activity member = relogin(main, AppHost.MEMBER);
		Activity again = AppHost.open(member, "共享空间");
		// A record known to be present is waited for first, so the absence check runs on a loaded
		// list.
		AppHost.awaitText(again, "关于支持中小企业数字化转型的提案");
		assertFalse(AppHost.texts(again).contains("参加义诊志愿服务"));
	}

	/** The office's management list from its manifest entry: the list, its type filter and deleting an own draft. */
	@Test
	public void theManagementListFiltersByTypeAndDeletes() throws Exception {
		Activity main = AppHost.login(AppHost.OFFICE, AppHost.PASSWORD);
		// The draft is inserted directly through CppccAction as the office user, bypassing the add
		// form, so the management list has a record the office may delete.
		com.cyvadex.common.library.webapi.vo.request.InsertResumptionInfo draft = new com.cyvadex.common.library.webapi.vo.request.InsertResumptionInfo();
		draft.setTitle("关于社区停车难问题的情况反映");
		draft.setTypedesc("6");
		draft.setTelleroid("U1003");
		draft.setSharetime("2026-12-10 09:00:00");
		draft.setCondition("1");
		assertTrue(new com.cyvadex.dlcppcc.service.CppccAction(main).insertResumption(((EAApplication) AppHost.app()).getCurUser(), draft).isSucc());
		Activity manager = AppHost.start(new Intent(AppHost.app(), ResumptionManagerActivity.class));
		AppHost.awaitText(manager, "关于支持中小企业数字化转型的提案");
		assertTrue(AppHost.texts(manager).contains("关于校园周边交通安全的建议"));
		// The type filter is chosen in a picker screen; once it closes, the list holds only
		// records of the chosen kind.
		AppHost.click(manager, "履职类型");
		Activity types = AppHost.next();
		AppHost.awaitText(types, "社情民意");
		AppHost.click(types, "社情民意");
		AppHost.closed(types);
		AppHost.await(() -> !AppHost.texts(manager).contains("关于支持中小企业数字化转型的提案"), "filtered");
		assertTrue(AppHost.texts(manager).contains("关于校园周边交通安全的建议"));
		// A long click on another's record brings up no popup; on the office's own draft it brings
		// up the confirm popup.
		AppHost.longClick(manager, "关于校园周边交通安全的建议");
		assertFalse("another's record offers no delete", AppHost.popup() != null && AppHost.popup().isShowing());
		AppHost.longClick(manager, "关于社区停车难问题的情况反映");
		confirm();
		AppHost.await(() -> !AppHost.texts(manager).contains("关于社区停车难问题的情况反映"), "deleted");
		assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
	}

	/** With more than a page of records, deleting one and then loading more shows every other record once. */
	@Test
	@SuppressWarnings("unchecked")
	public void theManagementListKeepsEveryRecordAfterADeleteAndLoadMore() {
		// 30 own drafts, newer than the stub's records, fill the first page; the 11 records the office sees follow
		String data = AppHost.changedData(tables -> {
			// Each draft copies record 0 and overrides its id, title, share time, condition and
			// creator/teller. String.format gives the times 08:01 to 08:30, so draft 30 is the
			// newest and heads the list.
			List<Map<String, Object>> records = (List<Map<String, Object>>) tables.get("lvzhi");
			for (int i = 1; i <= 30; i++) {
				Map<String, Object> draft = new LinkedHashMap<>(records.get(0));
				draft.put("u_res_mainoid", "LZX" + i);
				draft.put("title", "办公厅草稿" + i);
				draft.put("sharetime", String.format("2026-12-22 08:%02d:00", i));
				draft.put("condition", "1");
				draft.put("telleroid", "U9001");
				draft.put("sys_createdby", "U9001");
				records.add(draft);
			}
		});
		// The service is restarted with the altered data before login, so the app sees the 30
		// extra records from the start.
		AppHost.stopService();
		AppHost.startService(data);
		AppHost.login(AppHost.OFFICE, AppHost.PASSWORD);
		Activity manager = AppHost.start(new Intent(AppHost.app(), ResumptionManagerActivity.class));
		AppHost.awaitText(manager, "办公厅草稿30");
		AppHost.longClick(manager, "办公厅草稿30");
		confirm();
		// the first page comes again, now ending with the newest of the stub's records
		AppHost.awaitText(manager, "关于校园周边交通安全的建议");
		AppHost.pull(manager.findViewById(R.id.pulltorefresh), true);
		AppHost.await(() -> !AppHost.texts(manager).contains("正在加载…"), "loaded");
		List<String> titles = new ArrayList<>(Arrays.asList("关于校园周边交通安全的建议", "关于乡村振兴产业发展的调研报告",
				"关于老旧小区改造的调研报告", "关于社区养老服务站运营困难的情况反映", "参加义诊志愿服务", "关于完善城市公共交通接驳的提案",
				"关于支持中小企业数字化转型的提案", "在专题协商会上的发言", "为社区居民开展法律咨询", "关于加强青少年心理健康教育的提案",
				"参与政协课题组文字材料撰写"));
		for (int i = 1; i < 30; i++) {
			titles.add("办公厅草稿" + i);
		}
		for (String title : titles) {
			// Each of the 11 stub titles and drafts 1 to 29 appears exactly once, so no row is
			// lost or repeated across the reload and the next page.
			assertEquals(title, 1, Collections.frequency(AppHost.texts(manager), title));
		}
		assertFalse(AppHost.texts(manager).contains("办公厅草稿30"));
	}

	/** The member's record screen from its manifest entry: own records, delete a draft, the group tab. */
	@Test
	public void theRecordScreenShowsOwnAndGroupRecordsAndDeletes() {
		AppHost.login(AppHost.MEMBER, AppHost.PASSWORD);
		// Started directly after login; the member's own draft is deleted by long click and
		// confirm, while his other records stay.
		Activity records = AppHost.start(new Intent(AppHost.app(), ResumptionRecordActivity.class));
		AppHost.awaitText(records, "在全体会议上的大会发言");
		AppHost.longClick(records, "在全体会议上的大会发言");
		confirm();
		AppHost.await(() -> !AppHost.texts(records).contains("在全体会议上的大会发言"), "deleted");
		assertTrue(AppHost.texts(records).contains("关于支持中小企业数字化转型的提案"));
		// The 集体履职 tab switches the list to group records.
		AppHost.click(records, "集体履职");
		AppHost.awaitText(records, "关于乡村振兴产业发展的调研报告");
	}

	/** The member's statistics by type with a total row, then the items of one type. */
	@Test
	public void theMembersStatisticsByTypeLeadToTheItems() {
		Activity main = AppHost.login(AppHost.MEMBER, AppHost.PASSWORD);
		Activity table = AppHost.open(main, "履职统计");
		AppHost.awaitText(table, "履职总数");
		assertEquals("履职统计", AppHost.text(table, R.id.txt_common_top_titleTv));
		ListView left = table.findViewById(R.id.left_container_listview);
		ListView right = table.findViewById(R.id.right_container_listview);
		// The left column has 8 rows. In the right column, row 0 reads 2 and row 1 reads 1; the
		// next test shows that row 0 is the total.
		assertEquals(8, left.getAdapter().getCount());
		assertEquals("2", ((com.cyvadex.dlcppcc.service.TableModel) right.getAdapter().getItem(0)).getText0());
		assertEquals("1", ((com.cyvadex.dlcppcc.service.TableModel) right.getAdapter().getItem(1)).getText0());
		// Tapping a type row opens that type's items, and their dates are shown.
		AppHost.tapRow(left, "提交提案");
		Activity items = AppHost.next();
		AppHost.awaitText(items, "关于支持中小企业数字化转型的提案");
		assertTrue(AppHost.texts(items).toString(), AppHost.texts(items).contains("2026"));
	}

	/** The office's organization table, drilled down by level to one member's statistics. */
	@Test
	public void theOrganizationTableDrillsDownToOneMember() {
		Activity main = AppHost.login(AppHost.OFFICE, AppHost.PASSWORD);
		Activity committees = AppHost.open(main, "履职统计");
		AppHost.awaitText(committees, "经济委员会");
		assertTrue(AppHost.texts(committees).contains("合计"));
		// The drill-down goes committee, then sector, then member, each a new screen; the member's
		// total of 2 matches his own statistics.
		AppHost.tapRow(committees.findViewById(R.id.left_container_listview), "经济委员会");
		Activity sectors = AppHost.next();
		AppHost.awaitText(sectors, "经济界");
		AppHost.tapRow(sectors.findViewById(R.id.left_container_listview), "经济界");
		Activity people = AppHost.next();
		AppHost.awaitText(people, "张明");
		AppHost.tapRow(people.findViewById(R.id.left_container_listview), "张明");
		Activity member = AppHost.next();
		AppHost.awaitText(member, "履职总数");
		ListView right = member.findViewById(R.id.right_container_listview);
		assertEquals("2", ((com.cyvadex.dlcppcc.service.TableModel) right.getAdapter().getItem(0)).getText0());
	}

	/** The duty ranking with the member's own score card. */
	@Test
	public void theDutyRankingShowsTheOwnCard() {
		Activity main = AppHost.login(AppHost.MEMBER, AppHost.PASSWORD);
		Activity rank = AppHost.open(main, "履职排行");
		AppHost.awaitText(rank, "李华");
		// The own score card shows the member's name, rank 1 and a count of 4; tapping it opens
		// his items.
		assertEquals("张明", AppHost.text(rank, R.id.txt_name));
		assertEquals("1", AppHost.text(rank, R.id.txt_rank));
		assertEquals("4", AppHost.text(rank, R.id.txt_num));
		AppHost.click(rank, R.id.linear_top);
		Activity items = AppHost.next();
		AppHost.awaitText(items, "关于支持中小企业数字化转型的提案");
	}

	/** The login ranking with the member's own card; the office user opens one person's logins. */
	@Test
	public void theLoginRankingShowsTheOwnCardAndOnePersonsLogins() {
		Activity main = AppHost.login(AppHost.MEMBER, AppHost.PASSWORD);
		Activity rank = AppHost.open(main, "登录排行");
		AppHost.awaitText(rank, "李华");
		assertEquals("1", AppHost.text(rank, R.id.txt_rank));
		// The login ranking's own card shows rank 1 and a score of 10.
		assertEquals("10", AppHost.text(rank, R.id.txt_score));
		rank.finish();

		Activity office = relogin(main, AppHost.OFFICE);
		Activity all = AppHost.open(office, "登录排行");
		// As office user, tapping a person opens that person's logins with their time and device.
		Activity logins = AppHost.open(all, "张明");
		AppHost.awaitText(logins, "2026-12-15 08:00:00");
		assertTrue(AppHost.texts(logins).contains("Xiaomi 12"));
	}

	// ------------------------------------------------------------------ the rules these jobs rest on

	/** The office user adds a record from a kind's "+": every input check refuses with its message, then it is saved. */
	@Test
	public void addingARecordChecksItsInputs() {
		Activity main = AppHost.login(AppHost.OFFICE, AppHost.PASSWORD);
		Activity proposals = AppHost.open(main, "委员提案");
		AppHost.awaitText(proposals, "关于支持中小企业数字化转型的提案");
		AppHost.click(proposals, R.id.img_common_top_rightImg);
		Activity types = AppHost.next();
		Activity add = AppHost.open(types, "提交提案");

		// The checks run in a fixed order and each refuses before the next is looked at, so the
		// test fills in one field at a time: title too short, title too long, no speaker, no time,
		// a time after now, remark too long.
		AppHost.type(add, R.id.edit_name, "关于提案");
		AppHost.click(add, R.id.btn_ok);
		assertEquals("标题不能少于10个字", ShadowToast.getTextOfLatestToast());
		// 101 NUL chars, each replaced, give 101 copies of one character, one over the 100 limit.
		AppHost.type(add, R.id.edit_name, new String(new char[101]).replace('\0', '字'));
		AppHost.click(add, R.id.btn_ok);
		assertEquals("标题不能超过100个字", ShadowToast.getTextOfLatestToast());
		AppHost.type(add, R.id.edit_name, "关于完善城乡医疗保障体系的提案");
		AppHost.click(add, R.id.btn_ok);
		assertEquals("请选择发言人", ShadowToast.getTextOfLatestToast());

		pickPerson(add, R.id.linear_personnel, "经济界（0/3）", "李华");
		assertEquals("李华", AppHost.text(add, R.id.txt_personnel));
		AppHost.click(add, R.id.btn_ok);
		assertEquals("请选择时间", ShadowToast.getTextOfLatestToast());

		// The last hour is 23点: where it is 23 o'clock now, the app's clock for "now" reads two hours earlier.
		TimeZone zone = DateUtil.format.getTimeZone();
		if (Calendar.getInstance().get(Calendar.HOUR_OF_DAY) == 23) {
			DateUtil.format.setTimeZone(new SimpleTimeZone(zone.getOffset(System.currentTimeMillis()) - 7200000, "earlier"));
		}
		try {
			AppHost.click(add, R.id.linear_time);
			View wheels = AppHost.popup().getContentView();
			((WheelView) wheels.findViewById(R.id.wheel_hour)).setCurrentItem(23);
			wheels.findViewById(R.id.txt_ok).performClick();
			assertEquals("选择时间必须小于当前时间", ShadowToast.getTextOfLatestToast());
		} finally {
			DateUtil.format.setTimeZone(zone);
		}
		// The refused time leaves the wheel popup open, so it is dismissed before pickTime opens a
		// new one.
		AppHost.popup().dismiss();
		pickTime(add, 1);

		// 251 characters, one over the remark limit of 250, built the same way as the long title.
		AppHost.type(add, R.id.edit_remark, new String(new char[251]).replace('\0', '注'));
		AppHost.click(add, R.id.btn_ok);
		assertEquals("备注不能超过250个字", ShadowToast.getTextOfLatestToast());
		AppHost.type(add, R.id.edit_remark, "请尽快办理");
		AppHost.click(add, R.id.btn_ok);
		AppHost.closed(add);
		assertEquals("提交成功，等待审核", ShadowToast.getTextOfLatestToast());
		AppHost.closed(types);
		AppHost.awaitText(proposals, "关于完善城乡医疗保障体系的提案");
		assertTrue(AppHost.texts(proposals).contains("李华"));
	}

	/** A kind that the server gives no category has no tab: its "+" opens nothing. */
	@Test
	@SuppressWarnings("unchecked")
	public void theAddButtonOfAKindWithoutCategoriesOpensNothing() {
		AppHost.stopService();
		// Removes from the dic table's CV_LzTypeDesc list every type whose from is wyta, so the
		// proposals kind gets no category.
		AppHost.startService(AppHost.changedData(data -> ((List<Map<String, Object>>) ((Map<String, Object>) data.get("dic"))
				.get("CV_LzTypeDesc")).removeIf(type -> "wyta".equals(type.get("from")))));
		Activity proposals = AppHost.open(AppHost.login(AppHost.OFFICE, AppHost.PASSWORD), "委员提案");
		// Waiting for the loading dialog to close means the categories reply has been handled
		// before the add button is clicked.
		AppHost.await(() -> !ShadowDialog.getLatestDialog().isShowing(), "the categories");
		AppHost.click(proposals, R.id.img_common_top_rightImg);
		assertNull(shadowOf(AppHost.app()).getNextStartedActivity());
	}

	/** The member edits his draft (adding a photo, which shows again from upload/), then its title alone, and deletes it. */
	@Test
	public void aDraftIsEditedWithAPhotoAndDeleted() throws Exception {
		gallery();
		Activity main = AppHost.login(AppHost.MEMBER, AppHost.PASSWORD);
		Activity speeches = AppHost.open(main, "会议发言");
		AppHost.awaitText(speeches, "专题协商发言");
		Activity edit = AppHost.open(speeches, "在全体会议上的大会发言");
		AppHost.awaitText(edit, "大会发言");
		// A gallery photo is added to the draft, and the title is changed, before saving.
		cell(edit, R.id.my_gridview, 0).performClick();
		Activity album = AppHost.next();
		cell(album, R.id.gridview, 1).performClick();
		AppHost.click(album, R.id.txt_common_right_info);
		AppHost.closed(album);
		AppHost.type(edit, R.id.edit_name, "在全体会议上关于营商环境的大会发言");
		AppHost.click(edit, R.id.btn_save);
		AppHost.closed(edit);
		assertEquals("保存成功", ShadowToast.getTextOfLatestToast());

		Activity again = AppHost.open(speeches, "在全体会议上关于营商环境的大会发言");
		AppHost.awaitText(again, "在全体会议上关于营商环境的大会发言");
		// Reopened, the grid holds two items, the photo and the add cell; item 0 must be an upload
		// address, not the local file.
		AppHost.await(() -> ((GridView) again.findViewById(R.id.my_gridview)).getAdapter().getCount() == 2, "the photo and the add cell");
		String photo = (String) ((GridView) again.findViewById(R.id.my_gridview)).getAdapter().getItem(0);
		assertTrue(photo, photo.startsWith("http://zx.server.example/upload/app/"));
		// a second edit of the title alone keeps the photo
		AppHost.type(again, R.id.edit_name, "在全体会议上关于优化营商环境的大会发言");
		AppHost.click(again, R.id.btn_save);
		AppHost.closed(again);
		assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
		Activity third = AppHost.open(speeches, "在全体会议上关于优化营商环境的大会发言");
		AppHost.awaitText(third, "在全体会议上关于优化营商环境的大会发言");
		AppHost.await(() -> ((GridView) third.findViewById(R.id.my_gridview)).getAdapter().getCount() == 2, "the photo kept");
		// After a title-only save the same address is item 0, so the earlier upload is kept and
		// not dropped.
		assertEquals(photo, ((GridView) third.findViewById(R.id.my_gridview)).getAdapter().getItem(0));
		// The right top text on an own draft deletes it after the confirm popup, and the edit
		// screen then closes.
		AppHost.click(third, R.id.txt_common_right_info);
		confirm();
		AppHost.closed(third);
		assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
		AppHost.await(() -> !AppHost.texts(speeches).contains("在全体会议上关于优化营商环境的大会发言"), "gone from the list");
	}

	/** A new record counts at once in the member's statistics and duty score. */
	@Test
	public void aNewRecordCountsInStatisticsAndRanking() throws Exception {
		Activity main = AppHost.login(AppHost.MEMBER, AppHost.PASSWORD);
		com.cyvadex.common.library.webapi.vo.request.InsertResumptionInfo info = new com.cyvadex.common.library.webapi.vo.request.InsertResumptionInfo();
		info.setTitle("关于推进老旧小区加装电梯的提案");
		info.setTypedesc("4");
		info.setTelleroid(((EAApplication) AppHost.app()).getCurUser().getUcml_useroid());
		info.setSharetime("2026-12-10 09:00:00");
		info.setCondition("2");
		// Inserted directly, with the member as teller, before any statistics screen opens.
		assertTrue(new com.cyvadex.dlcppcc.service.CppccAction(main).insertResumption(((EAApplication) AppHost.app()).getCurUser(), info).isSucc());

		Activity table = AppHost.open(main, "履职统计");
		AppHost.awaitText(table, "履职总数");
		ListView right = table.findViewById(R.id.right_container_listview);
		// Compared with the earlier statistics test, row 0 goes from 2 to 3 and row 1 from 1 to 2.
		// Both rise by the one new record, so row 0 is the total and row 1 the record's kind.
		assertEquals("3", ((com.cyvadex.dlcppcc.service.TableModel) right.getAdapter().getItem(0)).getText0());
		assertEquals("2", ((com.cyvadex.dlcppcc.service.TableModel) right.getAdapter().getItem(1)).getText0());
		table.finish();
		Activity rank = AppHost.open(main, "履职排行");
		// The duty score goes from 4 to 5 with the one new record.
		AppHost.await(() -> "5".contentEquals(((TextView) rank.findViewById(R.id.txt_num)).getText()), "score 5");
	}

	/** Loading more at the end of a short list shows each record once; pulling down reloads it. */
	@Test
	public void loadingMoreKeepsEachRecordOnce() {
		Activity main = AppHost.login(AppHost.OFFICE, AppHost.PASSWORD);
		Activity proposals = AppHost.open(main, "委员提案");
		AppHost.awaitText(proposals, "关于完善城市公共交通接驳的提案");
		PullToRefreshBase<?> pulled = proposals.findViewById(R.id.pulltorefresh);
		// Two pulls from the end, then one from the start; each must show its label at once and
		// drop it when the reply is handled.
		for (boolean fromEnd : new boolean[]{true, true, false}) {
			String loading = fromEnd ? "正在加载…" : "正在刷新…";
			AppHost.pull(pulled, fromEnd);
			assertTrue(AppHost.texts(proposals).contains(loading));
			AppHost.await(() -> !AppHost.texts(proposals).contains(loading), "loaded");
		}
		for (String title : new String[]{"关于支持中小企业数字化转型的提案", "关于完善城市公共交通接驳的提案", "关于加强青少年心理健康教育的提案"}) {
			// After the three loads each title still appears once, so loading more past a short
			// list adds no duplicates.
			assertEquals(title, 1, java.util.Collections.frequency(AppHost.texts(proposals), title));
		}
	}

	@SuppressWarnings("unchecked")
	private static List<String> picturesOf(ScanPictureActivity viewer) throws Exception {
		// Reads the viewer's private pictureList field by reflection to get the picture addresses
		// it shows.
		java.lang.reflect.Field field = ScanPictureActivity.class.getDeclaredField("pictureList");
		field.setAccessible(true);
		return (List<String>) field.get(viewer);
	}
}
