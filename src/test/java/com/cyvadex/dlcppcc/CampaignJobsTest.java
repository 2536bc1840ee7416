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
import org.robolectric.shadows.ShadowLog;

import java.util.List;

/** Activities, meetings, trainings and sign-in (J16-J25). */
@RunWith(RobolectricTestRunner.class)
public class CampaignJobsTest {

	@Before
	public void setUp() {
		ShadowLog.stream = System.out;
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
		main = AppHost.login(user, AppHost.PASSWORD);
		return menu(item);
	}

	/** Opens the home menu item with the given text from the main screen. */
	private Activity menu(String item) {
		AppHost.awaitText(main, item);
		AppHost.click(main, item);
		return AppHost.next();
	}

	/** Hands what the finished child screen set as its result back to the screen that started it. */
	private static void returnTo(Activity parent, Activity child) {
		assertTrue(child.isFinishing());
		shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
		AppHost.idle();
	}

	/** The content of the popup shown last. */
	private static View popup() {
		PopupWindow window = shadowOf(AppHost.app()).getLatestPopupWindow();
		assertTrue("no popup shown", window != null && window.isShowing());
		return window.getContentView();
	}

	private static void clickIn(View root, String text) {
		View view = find(root, text);
		assertTrue("'" + text + "' not in the popup", view != null);
		while (!view.isClickable() && view.getParent() instanceof View) {
			view = (View) view.getParent();
		}
		view.performClick();
		AppHost.idle();
	}

	private static View find(View view, String text) {
		if (view.getVisibility() != View.VISIBLE) {
			return null;
		}
		if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
			return view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = find(((ViewGroup) view).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** Pulls the list up past its end, as a finger does to load the next page. */
	private static void pullUp(Activity activity) {
		View list = activity.findViewById(R.id.pulltorefresh);
		long t = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 400, 0));
		for (int y = 380; y >= -800; y -= 40) {
			list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 50, y, 0));
		}
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 50, -800, 0));
		AppHost.idle();
	}

	private static String toast() {
		return org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
	}

	// ------------------------------------------------------------------ J16

	@Test
	public void j16MemberFindsMeetingsAndActivitiesByTypeAndSearch() {
		Activity types = openMenu(AppHost.MEMBER, "会议指南");
		AppHost.awaitText(types, "常委会议");
		AppHost.click(types, "全体会议");
		Activity meetings = AppHost.next();
		AppHost.awaitText(meetings, "十四届政协第五次全体会议");
		assertFalse(AppHost.texts(meetings).contains("十四届政协常委会第十次会议"));
		assertEquals("1", ((TextView) meetings.findViewById(R.id.txt_num)).getText().toString());

		// the type bar picks another type; search narrows by title
		AppHost.click(meetings, R.id.linear_campaign_type);
		Activity picker = AppHost.next();
		AppHost.awaitText(picker, "常委会议");
		AppHost.click(picker, "常委会议");
		returnTo(meetings, picker);
		AppHost.awaitText(meetings, "十四届政协常委会第十次会议");
		assertFalse(AppHost.texts(meetings).contains("十四届政协第五次全体会议"));
		AppHost.type(meetings, R.id.search_input, "第五次");
		AppHost.click(meetings, R.id.search_btn);
		AppHost.await(() -> !AppHost.texts(meetings).contains("十四届政协常委会第十次会议"), "search applied");
	}

	@Test
	public void j16OfficeUserPagesTheManagedList() {
		Activity list = openMenu(AppHost.OFFICE, "活动管理");
		AppHost.awaitText(list, "民生实事协商座谈会");
		List<String> first = AppHost.texts(list);
		assertTrue(first.contains("乡村振兴专题视察"));
		assertTrue(first.contains("社区走访联系群众活动"));
		// the last page is partial: loading more asks past it and the list keeps its rows once each
		pullUp(list);
		AppHost.await(() -> AppHost.texts(list).contains("上拉加载更多"), "load finished");
		assertEquals(first, AppHost.texts(list));
	}

	/** From a list screen, opens the item with the title. */
	private static Activity open(Activity list, String title) {
		AppHost.awaitText(list, title);
		AppHost.click(list, title);
		return AppHost.next();
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	// ------------------------------------------------------------------ J17

	@Test
	public void j17OfficeUserSeesAMeetingsDetailAndItsPeopleByStatus() {
		Activity types = openMenu(AppHost.OFFICE, "会议指南");
		AppHost.awaitText(types, "全体会议");
		AppHost.click(types, "全部");
		Activity detail = open(AppHost.next(), "十四届政协第五次全体会议");
		AppHost.awaitText(detail, "市政协会议中心大礼堂");
		assertEquals("全体会议", text(detail, R.id.txt_type));
		assertEquals("11", text(detail, R.id.txt_yingdao));
		assertEquals("0", text(detail, R.id.txt_shidao));
		assertEquals("3", text(detail, R.id.txt_baoming));
		assertEquals("8", text(detail, R.id.txt_weibaoming));
		assertEquals("1", text(detail, R.id.txt_qingjia));
		assertEquals("11", text(detail, R.id.txt_weiqiandao));

		AppHost.click(detail, R.id.linear_baoming);
		Activity joined = AppHost.next();
		AppHost.awaitText(joined, "赵强");
		assertTrue(AppHost.texts(joined).containsAll(java.util.Arrays.asList("已报名人员", "张明", "李华")));
		assertFalse(AppHost.texts(joined).contains("王芳"));

		AppHost.click(detail, R.id.linear_qingjia);
		Activity leave = AppHost.next();
		AppHost.awaitText(leave, "王芳");
		AppHost.click(leave, "王芳");
		assertTrue(find(popup(), "工作冲突") != null);
	}

	// ------------------------------------------------------------------ J18

	@Test
	public void j18MemberSignsUpForAnActivity() {
		Activity list = openMenu(AppHost.MEMBER, "活动管理");
		Activity detail = open(list, "民生实事协商座谈会");
		AppHost.await(() -> detail.findViewById(R.id.linear_btn).isShown(), "join and leave buttons");
		AppHost.click(detail, "参加");
		AppHost.await(detail::isFinishing, "detail closed after signing up");
		returnTo(list, detail);
		AppHost.awaitText(list, "民生实事协商座谈会");
		Activity again = open(list, "民生实事协商座谈会");
		AppHost.awaitText(again, "市政协第二会议室");
		assertFalse(again.findViewById(R.id.linear_btn).isShown());
	}

	// ------------------------------------------------------------------ J19

	private static String loaded(Activity web) {
		return shadowOf((android.webkit.WebView) web.findViewById(R.id.browseWebView)).getLastLoadedUrl();
	}

	@Test
	public void j19MemberOpensAMeetingsDocuments() {
		Activity types = openMenu(AppHost.MEMBER, "会议指南");
		AppHost.awaitText(types, "全体会议");
		AppHost.click(types, "全体会议");
		Activity detail = open(AppHost.next(), "十四届政协第五次全体会议");
		AppHost.awaitText(detail, "会议日程");
		AppHost.click(detail, "会议通知通告");
		assertTrue(loaded(AppHost.next()).endsWith("Appfiles/hy/notice.pdf"));
		AppHost.click(detail, "会议议程");
		assertTrue(loaded(AppHost.next()).endsWith("Appfiles/hy/agenda.pdf"));
		AppHost.click(detail, "会议日程");
		assertTrue(loaded(AppHost.next()).endsWith("Appfiles/hy/schedule.pdf"));

		AppHost.click(detail, "会议材料");
		Activity materials = AppHost.next();
		AppHost.awaitText(materials, "常委会工作报告");
		AppHost.click(materials, "常委会工作报告");
		Activity pdf = AppHost.next();
		AppHost.await(() -> pdf.findViewById(R.id.linear_num).isShown(), "pdf shown");
		assertTrue(new java.io.File(pdf.getCacheDir(), "report.pdf").length() > 0);
		AppHost.click(materials, "会场座位图");
		assertEquals("http://zx.server.example/upload/pic/banner1.png", loaded(AppHost.next()));

		AppHost.click(detail, "会议快讯");
		Activity bulletins = AppHost.next();
		AppHost.awaitText(bulletins, "大会快讯：全体会议隆重开幕");
		AppHost.click(bulletins, "大会快讯：全体会议隆重开幕");
		AppHost.awaitText(AppHost.next(), "来源：政协办公厅");
	}

	// ------------------------------------------------------------------ J20

	@Test
	public void j20MemberReadsAndPostsMeetingFeedback() {
		Activity types = openMenu(AppHost.MEMBER, "会议指南");
		AppHost.awaitText(types, "全体会议");
		AppHost.click(types, "全体会议");
		Activity detail = open(AppHost.next(), "十四届政协第五次全体会议");
		AppHost.awaitText(detail, "意见反馈");
		AppHost.click(detail, "意见反馈");
		Activity comments = AppHost.next();
		AppHost.awaitText(comments, "建议分组讨论时间再延长一些。");
		assertTrue(AppHost.texts(comments).contains("会议材料准备得很充分。"));
		AppHost.click(comments, R.id.btn_comment);
		View box = popup();
		((EditText) box.findViewById(R.id.edit_commend)).setText("希望提前发放会议材料。");
		box.findViewById(R.id.img_send).performClick();
		AppHost.awaitText(comments, "希望提前发放会议材料。");
		assertTrue(AppHost.texts(comments).contains("会议材料准备得很充分。"));
	}

	// ------------------------------------------------------------------ J21

	/** Office user: the main "+" and the type picker lead to the form for a new activity of the type. */
	private Activity addForm(String type) {
		main = AppHost.login(AppHost.OFFICE, AppHost.PASSWORD);
		AppHost.click(main, R.id.txt_bottom_add);
		Activity types = AppHost.next();
		AppHost.awaitText(types, type);
		AppHost.click(types, type);
		return AppHost.next();
	}

	/** Picks a time in the time popup: days from today, hour index (0 = 01点), minute index (5-minute steps). */
	private static void pickTime(Activity form, int row, int day, int hour, int minute) {
		AppHost.click(form, row);
		View picker = popup();
		((com.cyvadex.common.ui.view.wheel.WheelView) picker.findViewById(R.id.wheel_data)).setCurrentItem(day);
		((com.cyvadex.common.ui.view.wheel.WheelView) picker.findViewById(R.id.wheel_hour)).setCurrentItem(hour);
		((com.cyvadex.common.ui.view.wheel.WheelView) picker.findViewById(R.id.wheel_minute)).setCurrentItem(minute);
		picker.findViewById(R.id.txt_ok).performClick();
		AppHost.idle();
	}

	/** Picks members of an organization through GroupSelectionActivity and MemberSelectionActivity. */
	private static void pickMembers(Activity form, String org, String... names) {
		AppHost.click(form, R.id.linear_personnel);
		Activity groups = AppHost.next();
		Activity members = open(groups, org);
		for (String name : names) {
			AppHost.awaitText(members, name);
			AppHost.click(members, name);
		}
		AppHost.click(members, R.id.img_common_top_leftImg);
		returnTo(groups, members);
		AppHost.click(groups, R.id.img_common_top_leftImg);
		returnTo(form, groups);
	}

	@Test
	public void j21OfficeUserCreatesAnActivity() {
		Activity form = addForm("视察调研");
		assertEquals("视察调研", text(form, R.id.txt_type));
		AppHost.type(form, R.id.edit_name, "海洋经济发展专题调研");
		AppHost.type(form, R.id.edit_organization, "经济委员会");
		AppHost.type(form, R.id.edit_address, "港口集团");
		AppHost.type(form, R.id.edit_content, "调研港航物流发展情况。");
		pickTime(form, R.id.linear_start, 1, 8, 0);
		pickTime(form, R.id.linear_end, 1, 16, 0);
		pickMembers(form, "经济界（0/3）", "张明", "李华");
		assertTrue(AppHost.texts(form).containsAll(java.util.Arrays.asList("张明", "李华")));
		AppHost.click(form, "发布");
		AppHost.await(form::isFinishing, "form closed after saving");
		assertEquals("发布成功", toast());

		Activity list = menu("活动管理");
		Activity detail = open(list, "海洋经济发展专题调研");
		AppHost.awaitText(detail, "港口集团");
		assertEquals("2", text(detail, R.id.txt_weibaoming));
	}
}
