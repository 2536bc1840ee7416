/*
 * Robolectric tests that drive the app's screens against a stub service, covering meeting lists by
 * type, paging, meeting detail counters and people lists, signing up, editing a record, meeting
 * documents, feedback, creating and deleting activities, the training calendar, reminders, QR
 * sign-in and asking for leave. Each test logs in as a member or an office user through openMenu,
 * addForm or signDetail, which keep the main screen in main so later steps can reopen home items
 * with menu. A step that starts a screen takes it from AppHost.next(). Results that load
 * asynchronously are waited for with await or awaitText, not asserted at once.
 */
package com.cyvadex.dlcppcc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cyvadex.common.library.util.PreferenceUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

/** Activities, meetings, trainings and sign-in. */
@RunWith(RobolectricTestRunner.class)
public class CampaignJobsTest {

	@Before
	public void setUp() {
		// The stub service runs only for one test, started here and stopped in tearDown;
		// memberEditsHisOwnRecordFromTheNoticeListAndTheListReloads restarts it mid-test with
		// changed data.
		AppHost.startService();
	}

	@After
	public void tearDown() {
		AppHost.stopService();
	}

	// ------------------------------------------------------------------ helpers

	/** The main screen of the last login. */
	private Activity main;

	/** Logs in and opens the home menu item with the given text. */
	private Activity openMenu(String user, String item) {
		// Kept in main so that menu and later steps can open further home items from the same
		// session without logging in again.
		main = AppHost.login(user, AppHost.PASSWORD);
		return menu(item);
	}

	/** Opens the home menu item with the given text from the main screen. */
	private Activity menu(String item) {
		return AppHost.open(main, item);
	}

	/** The content of the popup shown last. */
	private static View popup() {
		PopupWindow window = AppHost.popup();
		// Fails with "no popup shown" both when no popup was ever created and when the last one
		// has already been dismissed.
		assertTrue("no popup shown", window != null && window.isShowing());
		return window.getContentView();
	}

	/** Pulls the list up past its end, as a finger does to load the next page (the load runs on the next idle). */
	private static void pullUp(Activity activity) {
		View list = activity.findViewById(R.id.pulltorefresh);
		// Every event reuses the one timestamp t, so the gesture has no duration.
		long t = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 400, 0));
		// Thirty moves, from y 380 down to -780 in steps of 40, drag the finger far above the
		// ACTION_DOWN point at 400 before it lifts at -800.
		for (int y = 380; y >= -800; y -= 40) {
			list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 50, y, 0));
		}
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 50, -800, 0));
	}

	private static String toast() {
		// Robolectric keeps the latest toast until ShadowToast.reset, so this can return text left
		// over from an earlier step.
		return org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
	}

	// ------------------------------------------------------------------ meetings by type

	@Test
	public void memberFindsMeetingsByTypeAndSearch() {
		// Opening the meeting guide shows the meeting types; awaitText waits until the type list
		// has loaded.
		Activity types = openMenu(AppHost.MEMBER, "会议指南");
		AppHost.awaitText(types, "常委会议");
		AppHost.click(types, "全体会议");
		Activity meetings = AppHost.next();
		AppHost.awaitText(meetings, "十四届政协第五次全体会议");
		// Choosing the plenary type leaves out the standing committee meeting, and the counter
		// shows exactly one meeting.
		assertFalse(AppHost.texts(meetings).contains("十四届政协常委会第十次会议"));
		assertEquals("1", AppHost.text(meetings, R.id.txt_num));

		// the type bar picks another type; search narrows by title
		AppHost.click(meetings, R.id.linear_campaign_type);
		// The type bar opens a separate picker screen, which must close before the list reloads
		// for the new type.
		Activity picker = AppHost.next();
		AppHost.awaitText(picker, "常委会议");
		AppHost.click(picker, "常委会议");
		AppHost.closed(picker);
		AppHost.awaitText(meetings, "十四届政协常委会第十次会议");
		assertFalse(AppHost.texts(meetings).contains("十四届政协第五次全体会议"));
		AppHost.type(meetings, R.id.search_input, "第五次");
		AppHost.click(meetings, R.id.search_btn);
		// The search result arrives asynchronously, so the test waits for the other title to drop
		// out rather than checking at once.
		AppHost.await(() -> !AppHost.texts(meetings).contains("十四届政协常委会第十次会议"), "search applied");

		// the sign-in item of the counter row lists the activities under way or to come
		Activity toSign = menu("活动签到");
		AppHost.awaitText(toSign, "乡村振兴专题视察");
		assertTrue(AppHost.texts(toSign).contains("十四届政协第五次全体会议"));
		assertFalse(AppHost.texts(toSign).contains("十四届政协常委会第十次会议"));
		assertFalse(AppHost.texts(toSign).contains("社区走访联系群众活动"));
	}

	@Test
	public void officeUserPagesTheManagedList() {
		Activity list = openMenu(AppHost.OFFICE, "活动管理");
		AppHost.awaitText(list, "民生实事协商座谈会");
		List<String> first = AppHost.texts(list);
		assertTrue(first.contains("乡村振兴专题视察"));
		assertTrue(first.contains("社区走访联系群众活动"));
		// the last page is partial: loading more asks past it and the list keeps its rows once each
		pullUp(list);
		// Right after the gesture the footer already reads as loading, because the load itself
		// runs only on the next idle.
		assertTrue(AppHost.texts(list).contains("正在加载…"));
		AppHost.await(() -> AppHost.texts(list).contains("上拉加载更多"), "load finished");
		// Comparing with the first snapshot proves the extra request over the partial last page
		// appended no duplicate rows.
		assertEquals(first, AppHost.texts(list));
	}

	// ------------------------------------------------------------------ a meeting's detail and its people

	@Test
	public void officeUserSeesAMeetingsDetailAndItsPeopleByStatus() {
		Activity types = openMenu(AppHost.OFFICE, "会议指南");
		AppHost.awaitText(types, "全体会议");
		// The "all" entry lists every type, so the plenary meeting is reachable from here.
		AppHost.click(types, "全部");
		Activity detail = AppHost.open(AppHost.next(), "十四届政协第五次全体会议");
		AppHost.awaitText(detail, "市政协会议中心大礼堂");
		assertEquals("全体会议", AppHost.text(detail, R.id.txt_type));
		// Expected 11 equals 3 signed up plus 8 not signed up; nobody has signed in, so all 11 are
		// also counted as not signed in.
		assertEquals("11", AppHost.text(detail, R.id.txt_yingdao));
		assertEquals("0", AppHost.text(detail, R.id.txt_shidao));
		assertEquals("3", AppHost.text(detail, R.id.txt_baoming));
		assertEquals("8", AppHost.text(detail, R.id.txt_weibaoming));
		assertEquals("1", AppHost.text(detail, R.id.txt_qingjia));
		assertEquals("11", AppHost.text(detail, R.id.txt_weiqiandao));

		AppHost.click(detail, R.id.linear_baoming);
		Activity joined = AppHost.next();
		AppHost.awaitText(joined, "赵强");
		assertTrue(AppHost.texts(joined).containsAll(java.util.Arrays.asList("已报名人员", "张明", "李华")));
		// Only people signed up are listed; the person on leave is absent.
		assertFalse(AppHost.texts(joined).contains("王芳"));

		// The detail screen is still reachable after the joined list was opened on top of it.
		AppHost.click(detail, R.id.linear_qingjia);
		Activity leave = AppHost.next();
		AppHost.awaitText(leave, "王芳");
		AppHost.click(leave, "王芳");
		// Tapping a person on leave pops up the reason they gave.
		assertTrue(AppHost.find(popup(), "工作冲突") != null);
	}

	// ------------------------------------------------------------------ signing up

	@Test
	public void memberSignsUpForAnActivity() {
		Activity list = openMenu(AppHost.MEMBER, "活动管理");
		Activity detail = AppHost.open(list, "民生实事协商座谈会");
		// The join and leave buttons appear only once the detail has loaded, so the test waits for
		// them.
		AppHost.await(() -> detail.findViewById(R.id.linear_btn).isShown(), "join and leave buttons");
		AppHost.click(detail, "参加");
		AppHost.await(detail::isFinishing, "detail closed after signing up");
		AppHost.awaitText(list, "民生实事协商座谈会");
		Activity again = AppHost.open(list, "民生实事协商座谈会");
		AppHost.awaitText(again, "市政协第二会议室");
		// Once the member has joined, the reopened detail no longer shows the join and leave
		// buttons.
		assertFalse(again.findViewById(R.id.linear_btn).isShown());
	}

	@Test
	@SuppressWarnings("unchecked")
	public void memberEditsHisOwnRecordFromTheNoticeListAndTheListReloads() {
		// the member takes part in his own draft speech, so the list of all he is invited to shows it
		String data = AppHost.changedData(tables -> {
			for (Object row : (List<Object>) tables.get("lvzhi")) {
				Map<String, Object> record = (Map<String, Object>) row;
				if ("LZ2003".equals(record.get("u_res_mainoid"))) {
					record.put("_att", java.util.Arrays.asList("U1001"));
				}
			}
		});
		// The service is restarted with the edited data, since a running stub keeps serving the
		// data it started with.
		AppHost.stopService();
		AppHost.startService(data);
		// Logging in directly rather than through openMenu, so main is set by hand for the later
		// steps.
		main = AppHost.login(AppHost.MEMBER, AppHost.PASSWORD);
		AppHost.click(main, R.id.img_common_top_rightImg);
		// The top-right icon opens the notices; opening this notice leads to the list of records
		// tied to it.
		Activity list = AppHost.open(AppHost.next(), "您有一条新的会议通知：十四届政协第五次全体会议");
		Activity edit = AppHost.open(list, "在全体会议上的大会发言");
		AppHost.awaitText(edit, "大会发言");
		AppHost.type(edit, R.id.edit_name, "在全体会议上关于营商环境的大会发言");
		AppHost.click(edit, R.id.btn_save);
		AppHost.await(edit::isFinishing, "form closed after saving");
		// the notice list reloads its own request, not the manager's
		AppHost.awaitText(list, "在全体会议上关于营商环境的大会发言");
	}

	// ------------------------------------------------------------------ a meeting's documents

	private static String loaded(Activity web) {
		// Reads the last URL handed to the screen's WebView through the Robolectric shadow,
		// without rendering anything.
		return shadowOf((android.webkit.WebView) web.findViewById(R.id.browseWebView)).getLastLoadedUrl();
	}

	@Test
	public void memberOpensAMeetingsDocuments() {
		Activity types = openMenu(AppHost.MEMBER, "会议指南");
		AppHost.awaitText(types, "全体会议");
		AppHost.click(types, "全体会议");
		Activity detail = AppHost.open(AppHost.next(), "十四届政协第五次全体会议");
		AppHost.awaitText(detail, "十四届政协第五次全体会议");
		AppHost.click(detail, "会议通知通告");
		// Each of the notice, agenda and schedule items opens a web screen on its own PDF path.
		assertTrue(loaded(AppHost.next()).endsWith("Appfiles/hy/notice.pdf"));
		AppHost.click(detail, "会议议程");
		assertTrue(loaded(AppHost.next()).endsWith("Appfiles/hy/agenda.pdf"));
		AppHost.click(detail, "会议日程");
		assertTrue(loaded(AppHost.next()).endsWith("Appfiles/hy/schedule.pdf"));

		AppHost.click(detail, "会议材料");
		Activity materials = AppHost.next();
		// A material document opens in the in-app PDF view, which shows its page counter once the
		// file is in the cache.
		Activity pdf = AppHost.open(materials, "常委会工作报告");
		AppHost.await(() -> pdf.findViewById(R.id.linear_num).isShown(), "pdf shown");
		assertTrue(new java.io.File(pdf.getCacheDir(), "report.pdf").length() > 0);
		AppHost.click(materials, "会场座位图");
		// An image material is loaded straight from its upload URL, not through a PDF viewer.
		assertEquals("http://zx.server.example/upload/pic/banner1.png", loaded(AppHost.next()));

		AppHost.click(detail, "会议快讯");
		Activity bulletins = AppHost.next();
		AppHost.awaitText(bulletins, "大会快讯：全体会议隆重开幕");
		AppHost.click(bulletins, "大会快讯：全体会议隆重开幕");
		// Opening a bulletin shows its source line on the next screen.
		AppHost.awaitText(AppHost.next(), "来源：政协办公厅");
	}

	// ------------------------------------------------------------------ meeting feedback

	@Test
	public void memberReadsAndPostsMeetingFeedback() {
		Activity types = openMenu(AppHost.MEMBER, "会议指南");
		AppHost.awaitText(types, "全体会议");
		AppHost.click(types, "全体会议");
		Activity detail = AppHost.open(AppHost.next(), "十四届政协第五次全体会议");
		Activity comments = AppHost.open(detail, "意见反馈");
		// Both earlier comments are listed before the member writes one.
		AppHost.awaitText(comments, "建议分组讨论时间再延长一些。");
		assertTrue(AppHost.texts(comments).contains("会议材料准备得很充分。"));
		AppHost.click(comments, R.id.btn_comment);
		View box = popup();
		((EditText) box.findViewById(R.id.edit_commend)).setText("   ");
		box.findViewById(R.id.img_send).performClick();
		assertTrue(shadowOf(AppHost.app()).getLatestPopupWindow().isShowing());
		((EditText) box.findViewById(R.id.edit_commend)).setText("希望提前发放会议材料。");
		box.findViewById(R.id.img_send).performClick();
		// The posted comment joins the list while the earlier ones stay.
		AppHost.awaitText(comments, "希望提前发放会议材料。");
		assertTrue(AppHost.texts(comments).contains("会议材料准备得很充分。"));
	}

	// ------------------------------------------------------------------ creating an activity

	/** Office user: the main "+" and the type picker lead to the form for a new activity of the type. */
	private Activity addForm(String type) {
		// Logs in as the office user and keeps the screen in main, because the calling test later
		// opens the activity list with menu.
		main = AppHost.login(AppHost.OFFICE, AppHost.PASSWORD);
		AppHost.click(main, R.id.txt_bottom_add);
		Activity types = AppHost.next();
		// The bottom "+" leads to a type list; choosing a type opens the form with that type
		// already filled in.
		return AppHost.open(types, type);
	}

	/** Picks a time in the time popup: days from today, hour index (0 = 00点), minute index (5-minute steps). */
	private static void pickTime(Activity form, int row, int day, int hour, int minute) {
		// day counts from today and the minute wheel moves in 5-minute steps, so pickTime(form,
		// R.id.linear_start, 1, 8, 0) picks 08:00 tomorrow.
		AppHost.click(form, row);
		View picker = popup();
		((com.cyvadex.common.ui.view.wheel.WheelView) picker.findViewById(R.id.wheel_data)).setCurrentItem(day);
		((com.cyvadex.common.ui.view.wheel.WheelView) picker.findViewById(R.id.wheel_hour)).setCurrentItem(hour);
		((com.cyvadex.common.ui.view.wheel.WheelView) picker.findViewById(R.id.wheel_minute)).setCurrentItem(minute);
		picker.findViewById(R.id.txt_ok).performClick();
		// The row shows the picked time only after the main looper runs, so the test idles before
		// reading it.
		AppHost.idle();
	}

	/** Picks members of an organization through GroupSelectionActivity and MemberSelectionActivity. */
	private static void pickMembers(Activity form, String org, String... names) {
		AppHost.click(form, R.id.linear_personnel);
		Activity groups = AppHost.next();
		// Opening an organization lists its members; each tap selects one, once its row has
		// loaded.
		Activity members = AppHost.open(groups, org);
		for (String name : names) {
			AppHost.awaitText(members, name);
			AppHost.click(members, name);
		}
		// Leaving both pickers with their back icons passes the choice back to the form; closed
		// checks that each screen really finished.
		AppHost.click(members, R.id.img_common_top_leftImg);
		AppHost.closed(members);
		AppHost.click(groups, R.id.img_common_top_leftImg);
		AppHost.closed(groups);
	}

	@Test
	public void officeUserCreatesAnActivity() {
		Activity form = addForm("视察调研");
		assertEquals("视察调研", AppHost.text(form, R.id.txt_type));
		AppHost.type(form, R.id.edit_name, "海洋经济发展专题调研");
		AppHost.type(form, R.id.edit_organization, "经济委员会");
		AppHost.type(form, R.id.edit_address, "港口集团");
		AppHost.type(form, R.id.edit_content, "调研港航物流发展情况。");
		pickTime(form, R.id.linear_start, 1, 8, 0);
		// The start row's text is passed as the failure message, so a wrong time shows what was
		// displayed.
		assertTrue(AppHost.text(form, R.id.txt_start), AppHost.text(form, R.id.txt_start).endsWith("08点00分"));
		pickTime(form, R.id.linear_end, 1, 16, 0);
		pickMembers(form, "经济界（0/3）", "张明", "李华");
		assertTrue(AppHost.texts(form).containsAll(java.util.Arrays.asList("张明", "李华")));
		AppHost.click(form, "发布");
		AppHost.await(form::isFinishing, "form closed after saving");
		// Publishing closes the form and reports success in a toast.
		assertEquals("发布成功", toast());

		Activity list = menu("活动管理");
		Activity detail = AppHost.open(list, "海洋经济发展专题调研");
		AppHost.awaitText(detail, "港口集团");
		// Both chosen members are invited and neither has signed up yet, so the count is 2.
		assertEquals("2", AppHost.text(detail, R.id.txt_weibaoming));
	}

	@Test
	public void addingAMeetingRefusesEmptyOrTooLongFieldsOneAtATime() {
		// the meeting list's "+" offers the meeting types
		Activity types = openMenu(AppHost.OFFICE, "会议指南");
		// The "all" entry opens the meeting list, whose top-right "+" offers only meeting types.
		Activity meetings = AppHost.open(types, "全部");
		AppHost.awaitText(meetings, "十四届政协第五次全体会议");
		AppHost.click(meetings, R.id.img_common_top_rightImg);
		Activity addTypes = AppHost.next();
		AppHost.awaitText(addTypes, "常委会议");
		assertFalse(AppHost.texts(addTypes).contains("视察调研"));
		AppHost.click(addTypes, "全体会议");
		Activity form = AppHost.next();
		// A one-element array lets the lambda store the toast while the variable itself stays
		// effectively final.
		String[] said = new String[1];
		Runnable save = () -> {
			AppHost.click(form, "发布");
			said[0] = toast();
		};
		// Each save fixes just the field the last message named and asserts the next one, which
		// pins the check order: name, organizer, start, end, start not after end, place, content,
		// participants.
		save.run();
		assertEquals("请输入活动名称", said[0]);
		AppHost.type(form, R.id.edit_name, repeat("名", 101));
		save.run();
		assertEquals("活动名称不能超过100个字", said[0]);
		AppHost.type(form, R.id.edit_name, repeat("名", 100));
		save.run();
		assertEquals("请输入主办单位", said[0]);
		AppHost.type(form, R.id.edit_organization, repeat("单", 51));
		save.run();
		assertEquals("主办单位不能超过50个字", said[0]);
		AppHost.type(form, R.id.edit_organization, repeat("单", 50));
		save.run();
		assertEquals("请选择开始时间", said[0]);
		// Start two days ahead and end one day ahead puts the start after the end; setting the end
		// to the same moment as the start is then accepted.
		pickTime(form, R.id.linear_start, 2, 8, 0);
		save.run();
		assertEquals("请选择结束时间", said[0]);
		pickTime(form, R.id.linear_end, 1, 8, 0);
		save.run();
		assertEquals("开始时间不能晚于结束时间", said[0]);
		pickTime(form, R.id.linear_end, 2, 8, 0);
		save.run();
		assertEquals("请输入活动地点", said[0]);
		AppHost.type(form, R.id.edit_address, repeat("地", 51));
		save.run();
		assertEquals("活动地点不能超过50个字", said[0]);
		AppHost.type(form, R.id.edit_address, repeat("地", 50));
		save.run();
		assertEquals("请输入活动内容", said[0]);
		AppHost.type(form, R.id.edit_content, "内容");
		save.run();
		assertEquals("请选择参加人员", said[0]);
		// The form stays open because no participants were picked.
		assertFalse(form.isFinishing());
	}

	private static String repeat(String s, int n) {
		// Builds s repeated n times; n = 0 gives an empty string.
		StringBuilder b = new StringBuilder();
		for (int i = 0; i < n; i++) {
			b.append(s);
		}
		return b.toString();
	}

	// ------------------------------------------------------------------ deleting an activity

	@Test
	public void officeUserDeletesHisActivityAfterConfirming() {
		Activity list = openMenu(AppHost.OFFICE, "活动管理");
		Activity detail = AppHost.open(list, "社区走访联系群众活动");
		AppHost.awaitText(detail, "东港区幸福社区");
		AppHost.click(detail, "删除");
		// Cancelling the confirm popup leaves the detail open and the activity in place.
		AppHost.clickIn(popup(), "取消");
		assertFalse(detail.isFinishing());
		AppHost.click(detail, "删除");
		View confirm = popup();
		assertTrue(AppHost.find(confirm, "确定要删除该活动吗？") != null);
		AppHost.clickIn(confirm, "确定");
		AppHost.await(detail::isFinishing, "detail closed after deleting");
		// The list that opened the detail drops the row once the deletion is done.
		assertFalse(AppHost.texts(list).contains("社区走访联系群众活动"));
		// A newly opened list, loaded from the service, no longer has it either.
		Activity again = menu("活动管理");
		AppHost.awaitText(again, "乡村振兴专题视察");
		assertFalse(AppHost.texts(again).contains("社区走访联系群众活动"));
	}

	// ------------------------------------------------------------------ the training plan

	/** The calendar's cell for the day of the month shown. */
	private static View dayCell(Activity calendar, int day) {
		// Each child of weeks is one row of day cells; only visible cells are matched, so hidden
		// cells with the same day number are skipped.
		ViewGroup weeks = calendar.findViewById(R.id.weeks);
		for (int w = 0; w < weeks.getChildCount(); w++) {
			ViewGroup week = (ViewGroup) weeks.getChildAt(w);
			for (int d = 0; d < week.getChildCount(); d++) {
				View cell = week.getChildAt(d);
				if (cell.getVisibility() == View.VISIBLE
						&& String.valueOf(day).contentEquals(((TextView) cell.findViewById(R.id.tvDayView)).getText())) {
					return cell;
				}
			}
		}
		// Reaching here means no visible cell shows that day in the month on screen.
		throw new AssertionError("day " + day + " not shown");
	}

	@Test
	public void memberOpensTheTrainingPlanAndPicksADayInTheCalendar() {
		Activity trainings = openMenu(AppHost.MEMBER, "委员培训");
		AppHost.awaitText(trainings, "委员履职能力培训班");
		AppHost.click(trainings, R.id.iv_plan);
		Activity plan = AppHost.next();
		assertEquals("全年培训计划", AppHost.text(plan, R.id.txt_common_top_titleTv));
		// The yearly plan is a PDF downloaded into the screen's cache; the test waits until the
		// file is non-empty.
		AppHost.await(() -> new java.io.File(plan.getCacheDir(), "wypx_pxjh.pdf").length() > 0, "plan downloaded");

		AppHost.click(trainings, R.id.img_common_top_rightTwoImg);
		Activity calendar = AppHost.next();
		com.cyvadex.common.ui.view.calendar.CollapseCalendarView view = calendar.findViewById(R.id.calendar);
		// Target month December 2026; both loops compare first-of-month dates, so together they
		// step the calendar backward or forward until it shows that month.
		org.joda.time.LocalDate month = new org.joda.time.LocalDate(2026, 12, 1);
		while (view.getManager().getCurrentMonthDate().withDayOfMonth(1).isAfter(month)) {
			AppHost.click(calendar, R.id.prev);
		}
		while (view.getManager().getCurrentMonthDate().withDayOfMonth(1).isBefore(month)) {
			AppHost.click(calendar, R.id.next);
		}
		// Training days get a visible dot once their data arrives; day 18 has one and day 17 does
		// not.
		AppHost.await(() -> dayCell(calendar, 18).findViewById(R.id.view_point).getVisibility() == View.VISIBLE,
				"the training days marked");
		assertEquals(View.INVISIBLE, dayCell(calendar, 17).findViewById(R.id.view_point).getVisibility());
		dayCell(calendar, 18).performClick();
		// Tapping a marked day lists that day's trainings and leaves out the other activity.
		AppHost.awaitText(calendar, "数字经济专题讲座");
		assertTrue(AppHost.texts(calendar).contains("委员履职能力培训班"));
		assertFalse(AppHost.texts(calendar).contains("民生实事协商座谈会"));
	}

	// ------------------------------------------------------------------ reminders

	/** Office user: the home sign icon, the sign list, then the detail of the activity. */
	private Activity signDetail(String title) {
		// Sets main so the calling test can return to the sign icon later.
		main = AppHost.login(AppHost.OFFICE, AppHost.PASSWORD);
		AppHost.click(main, R.id.img_sign);
		Activity detail = AppHost.open(AppHost.next(), title);
		AppHost.awaitText(detail, title);
		return detail;
	}

	@Test
	public void officeUserRemindsThoseNotSignedIn() {
		Activity detail = signDetail("乡村振兴专题视察");
		// Expected 5 = 1 arrived + 4 not arrived; the separate leave counter shows 1.
		assertEquals("5", AppHost.text(detail, R.id.txt_yingdao));
		assertEquals("1", AppHost.text(detail, R.id.txt_shidao));
		assertEquals("4", AppHost.text(detail, R.id.txt_weidao));
		assertEquals("1", AppHost.text(detail, R.id.txt_qingjia));
		AppHost.click(detail, R.id.img_qrcode);
		assertTrue(popup().findViewById(R.id.img_scan) != null);

		// The four people not signed in match the not-arrived count of 4; the one who arrived is
		// absent.
		AppHost.click(detail, R.id.linear_weidao);
		Activity unsigned = AppHost.next();
		AppHost.awaitText(unsigned, "徐丽");
		assertTrue(AppHost.texts(unsigned).containsAll(java.util.Arrays.asList("张明", "王芳", "陈静")));
		assertFalse(AppHost.texts(unsigned).contains("赵强"));
		// one person: reminded by SMS, or called
		AppHost.click(unsigned, "王芳");
		AppHost.click(unsigned, R.id.img_remind);
		AppHost.clickIn(popup(), "短信提醒");
		AppHost.await(() -> "提醒已发送".equals(toast()), "reminder sent");
		AppHost.click(unsigned, R.id.img_remind);
		AppHost.clickIn(popup(), "电话提醒");
		// The phone option starts a dial intent with the person's number instead of calling.
		android.content.Intent dial = shadowOf(AppHost.app()).getNextStartedActivity();
		assertEquals(android.content.Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:13900000003", dial.getDataString());
		// everyone not signed in: a push
		AppHost.click(unsigned, "全选");
		AppHost.click(unsigned, R.id.img_remind);
		assertTrue(AppHost.find(popup(), "电话提醒") == null);
		// Resetting clears the earlier identical toast, so the wait below only passes on the
		// push's own message.
		org.robolectric.shadows.ShadowToast.reset();
		AppHost.clickIn(popup(), "已通知");
		AppHost.await(() -> "提醒已发送".equals(toast()), "push sent");
		// a pull down reloads the list, and the selection starts anew
		AppHost.pull(unsigned.findViewById(R.id.pulltorefresh), false);
		assertTrue(AppHost.texts(unsigned).contains("正在刷新…"));
		AppHost.await(() -> !AppHost.texts(unsigned).contains("正在刷新…"), "the refresh");
		assertEquals(View.GONE, unsigned.findViewById(R.id.img_remind).getVisibility());
		assertFalse(AppHost.find(unsigned, "全选").isSelected());
	}

	// ------------------------------------------------------------------ scanning a code

	/**
	 * What the camera sees when it is held over the QR image the stub serves at upload/{path}: an NV21
	 * frame (the luminance plane, then neutral colour) of the picture's size.
	 */
	private static byte[] cameraFrame(String path, int[] size) throws java.io.IOException {
		// The image is fetched over HTTP from the stub's upload path and must decode as a picture.
		java.awt.image.BufferedImage image = javax.imageio.ImageIO.read(new java.net.URL("http://zx.server.example/upload/" + path));
		int w = image.getWidth(), h = image.getHeight();
		// An NV21 frame is w*h luminance bytes plus w*h/2 colour bytes, so a 300x300 picture needs
		// 135000 bytes.
		byte[] frame = new byte[w * h * 3 / 2];
		for (int y = 0; y < h; y++) {
			for (int x = 0; x < w; x++) {
				int rgb = image.getRGB(x, y);
				// Each luma byte is a weighted sum 0.299R + 0.587G + 0.114B in integer
				// thousandths; pure red gives 255*299/1000 = 76.
				frame[y * w + x] = (byte) ((((rgb >> 16) & 0xff) * 299 + ((rgb >> 8) & 0xff) * 587 + (rgb & 0xff) * 114) / 1000);
			}
		}
		// Filling the colour half with 128 makes the frame grey-scale, leaving the code in the
		// luminance plane.
		java.util.Arrays.fill(frame, w * h, frame.length, (byte) 128);
		// Width and height go back through size, since the method returns only the frame.
		size[0] = w;
		size[1] = h;
		return frame;
	}

	/** Holds the scanner over the code; returns the result screen it opens. */
	private static Activity scan(Activity scanner, String qrPath) throws java.io.IOException {
		int[] size = new int[2];
		byte[] frame = cameraFrame(qrPath, size);
		// scanFrame returns true only when a code was read from the frame; the result screen it
		// starts is then taken with AppHost.next().
		assertTrue(((com.cyvadex.dlcppcc.activity.common.MoSaoActivity) scanner).scanFrame(frame, size[0], size[1]));
		return AppHost.next();
	}

	@Test
	public void memberScansTheActivitysCodeAndIsSignedIn() throws Exception {
		main = AppHost.login(AppHost.MEMBER, AppHost.PASSWORD);
		AppHost.click(main, R.id.img_sign);
		Activity result = scan(AppHost.next(), "qrcode/hd/HD1003.png");
		// The member's own scan of the activity code signs him in; the result screen names the
		// activity and shows a count of 2.
		AppHost.awaitText(result, "张明签到成功");
		assertEquals("乡村振兴专题视察", AppHost.text(result, R.id.txt_title));
		assertEquals("2", AppHost.text(result, R.id.tx_people));
	}

	@Test
	public void officeUserScansAMembersCodeForTheActivity() throws Exception {
		Activity detail = signDetail("乡村振兴专题视察");
		AppHost.click(detail, R.id.btn_sao);
		Activity result = scan(AppHost.next(), "qrcode/user/U1006.png");
		AppHost.awaitText(result, "陈静签到成功");
		assertEquals("2", AppHost.text(result, R.id.tx_people));
		// Going back from the result and through the sign icon again reloads the detail from the
		// service.
		AppHost.click(result, R.id.btn_back);
		AppHost.click(main, R.id.img_sign);
		Activity again = AppHost.open(AppHost.next(), "乡村振兴专题视察");
		AppHost.awaitText(again, "南湖区现代农业园");
		// One more person signed in, so arrived goes from 1 to 2 and not arrived from 4 to 3.
		assertEquals("2", AppHost.text(again, R.id.txt_shidao));
		assertEquals("3", AppHost.text(again, R.id.txt_weidao));
	}

	@Test
	public void scanningIgnoresAFrameWithoutACodeAndShowsWhyASignInFails() throws Exception {
		main = AppHost.login(AppHost.MEMBER, AppHost.PASSWORD);
		AppHost.click(main, R.id.img_sign);
		Activity scanner = AppHost.next();
		// A uniform 300x300 frame of one grey value holds no code, so scanFrame returns false and
		// the scanner stays open.
		byte[] blank = new byte[300 * 300 * 3 / 2];
		java.util.Arrays.fill(blank, (byte) 200);
		assertFalse(((com.cyvadex.dlcppcc.activity.common.MoSaoActivity) scanner).scanFrame(blank, 300, 300));
		assertFalse(scanner.isFinishing());
		// invited, but the activity has not started yet
		Activity result = scan(scanner, "qrcode/hd/HD1004.png");
		AppHost.awaitText(result, "活动尚未开始，暂不能签到");
		// A refused sign-in shows the failure image alongside the reason text.
		assertEquals(R.mipmap.sign_result_fail_img, shadowOf(((android.widget.ImageView) result.findViewById(R.id.img_result)).getDrawable()).getCreatedFromResId());
	}

	@Test
	public void leaveIsAskedOnlyWithAReasonAndTheOfficeSeesIt() {
		Activity list = openMenu(AppHost.MEMBER, "委员培训");
		Activity detail = AppHost.open(list, "数字经济专题讲座");
		AppHost.await(() -> detail.findViewById(R.id.linear_btn).isShown(), "join and leave buttons");
		AppHost.click(detail, "请假");
		View box = popup();
		// Confirming with an empty reason does nothing; the detail stays open.
		AppHost.clickIn(box, "确定");
		assertFalse(detail.isFinishing());
		((EditText) box.findViewById(R.id.edit_content)).setText("出差在外");
		AppHost.clickIn(box, "确定");
		AppHost.await(detail::isFinishing, "detail closed after asking for leave");

		new PreferenceUtil(AppHost.app()).saveBooleanInfo("isUpdateVersion", true);
		Activity office = openMenu(AppHost.OFFICE, "委员培训");
		Activity seen = AppHost.open(office, "数字经济专题讲座");
		AppHost.awaitText(seen, "市委党校报告厅");
		// The office side sees the member's leave in the count and, in the leave list, the reason
		// he typed.
		assertEquals("1", AppHost.text(seen, R.id.txt_qingjia));
		AppHost.click(seen, R.id.linear_qingjia);
		Activity onLeave = AppHost.next();
		AppHost.awaitText(onLeave, "张明");
		AppHost.click(onLeave, "张明");
		assertTrue(AppHost.find(popup(), "出差在外") != null);
	}
}
