/*
 * Robolectric tests for help posts, training videos and the screens of the Mine tab: profile,
 * memos, collection, help articles, password, cache, version update, about and logout. setUp
 * starts the service with default data before every test. Tests that need more rows build a copy
 * with AppHost.changedData, stop the default service and start one on the copy. Most tests log in,
 * open a screen through openHomeMenu or openMine, then check texts, toasts, popups and started
 * intents. The paging tests use count to prove that no item is lost or repeated, and the helpers
 * at the end replay touch gestures for pull-up and wheel drags.
 */
package com.cyvadex.dlcppcc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;
import cn.jzvd.JZMediaManager;
import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;
import cn.rongcloud.im.base.EAApplication;

import com.cyvadex.common.ui.view.pulltorefresh.PullToRefreshBase;
import com.cyvadex.common.ui.view.wheel.WheelView;
import com.cyvadex.dlcppcc.service.CppccAction;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/** Help posts, training videos and the Mine tab. */
@RunWith(RobolectricTestRunner.class)
@SuppressWarnings("unchecked")
public class MineJobsTest {

	/**
	 * Default data for every test. A test that needs other data stops this instance before
	 * starting its own.
	 */
	@Before
	public void setUp() {
		AppHost.startService();
	}

	@After
	public void tearDown() {
		// Stops whichever instance the test left running, including one restarted midway.
		AppHost.stopService();
	}

	/** Help posts in two tabs, a post's detail and attachments, title search (paging below). */
	@Test
	public void helpPostsAreBrowsedOpenedAndSearched() {
		Activity help = openHomeMenu(AppHost.MEMBER, "委员帮");
		Activity detail = AppHost.open(help, "寻求农产品电商推广方面的帮助");
		AppHost.awaitText(detail, "合作社今年苹果丰收，希望有电商经验的委员提供推广思路。");
		// The attachment link of a post opens a list of its files.
		AppHost.click(detail, "查看附件");
		Activity files = AppHost.next();
		AppHost.awaitText(files, "产品介绍.pdf");

		// Fragment 0 of the help screen is the ask-for-help tab. The search field is taken from
		// that tab's own view.
		View askTab = page(help, 0);
		EditText search = askTab.findViewById(R.id.ac_et_search);
		search.setText("养老");
		search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		AppHost.await(() -> !AppHost.texts(askTab).contains("寻求农产品电商推广方面的帮助"), "search filters the list");
		assertTrue(AppHost.texts(askTab).contains("希望了解社区养老政策"));
		// A down and up touch 5 px inside the field's right edge, 50 ms apart, lands on the clear
		// icon drawn at the end of the field.
		long t = SystemClock.uptimeMillis();
		float x = search.getWidth() - 5;
		search.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
		search.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, 10, 0));
		AppHost.await(() -> AppHost.texts(askTab).contains("寻求农产品电商推广方面的帮助"), "the clear icon shows all posts again");
		// The clear icon must empty the field as well as show the whole list again.
		assertEquals("", search.getText().toString());

		// The second tab lists offers of help, a separate list from the ask tab.
		AppHost.click(help, "帮助委员");
		AppHost.awaitText(help, "可为委员提供免费法律咨询");
	}

	/** Paging: "load more" appends the next page of 30 without losing or repeating posts, also past the end. */
	@Test
	public void helpPostsLoadPageByPage() throws Exception {
		String data = AppHost.changedData(tables -> {
			List<Object> posts = (List<Object>) tables.get("help");
			// Adds 35 ask-type posts, P10 to P44, all from U1003.
			for (int i = 10; i < 45; i++) {
				Map<String, Object> post = new LinkedHashMap<>();
				post.put("u_help_mainoid", "P" + i);
				post.put("helptype", "1");
				post.put("title", "求助帖" + i);
				post.put("ucml_contactoid", "U1003");
				post.put("fbrq", "2026-10-" + i % 28);
				posts.add(post);
			}
		});
		AppHost.stopService();
		AppHost.startService(data);

		Activity help = openHomeMenu(AppHost.MEMBER, "委员帮");
		AppHost.awaitText(help, "希望了解社区养老政策");
		View askTab = page(help, 0);
		// The first page holds 28 of the added posts alongside the tab's own posts.
		assertEquals(28, count(AppHost.texts(askTab), t -> t.startsWith("求助帖")));
		pullUp(askTab.findViewById(R.id.pulltorefresh));
		// Waits for any change from 28 rather than for 35, so a wrong count fails the assertion
		// below instead of timing out.
		AppHost.await(() -> count(AppHost.texts(askTab), t -> t.startsWith("求助帖")) != 28, "second page");
		// The second pull brings the remaining 7 added posts, 35 in all.
		assertEquals(35, count(AppHost.texts(askTab), t -> t.startsWith("求助帖")));
		pullUp(askTab.findViewById(R.id.pulltorefresh));
		// The loading text 正在加载… disappears once a load-more has finished, including one that
		// finds nothing.
		AppHost.await(() -> !AppHost.texts(askTab).contains("正在加载…"), "past the end");
		assertEquals(35, count(AppHost.texts(askTab), t -> t.startsWith("求助帖")));
		// One copy of an original post shows that no page was appended twice.
		assertEquals(1, count(AppHost.texts(askTab), "寻求农产品电商推广方面的帮助"::equals));
	}

	/** The owner of a post adds feedback, which then shows under it; others get no editor. */
	@Test
	public void theOwnerOfAPostAddsFeedback() {
		Activity help = openHomeMenu(AppHost.MEMBER, "委员帮");
		Activity own = AppHost.open(help, "希望了解社区养老政策");
		AppHost.awaitText(own, "提交");
		AppHost.click(own, "提交");
		// Submitting an empty feedback is refused locally with a toast.
		assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
		AppHost.type(own, R.id.et_feedback_content, "已找到相关政策文件，谢谢");
		AppHost.click(own, "提交");
		AppHost.await(() -> "评论成功".equals(ShadowToast.getTextOfLatestToast()), "feedback sent");
		AppHost.awaitText(own, "已找到相关政策文件，谢谢");
		// A successful submit clears the editor.
		assertEquals("", AppHost.text(own, R.id.et_feedback_content));
		assertTrue(AppHost.texts(own).contains("张明"));
		// The avatar of the new feedback row loads asynchronously, so it is awaited rather than
		// checked at once.
		ImageView avatar = AppHost.row(own, "已找到相关政策文件，谢谢").findViewById(R.id.iv_header);
		AppHost.await(() -> avatar.getDrawable() != null, "the avatar of the feedback");

		// The help list is still below the detail, so its row for another member's post can be
		// clicked.
		AppHost.click(help, "寻求农产品电商推广方面的帮助");
		Activity other = AppHost.next();
		AppHost.awaitText(other, "已联系孙伟委员对接直播基地，感谢帮助。");
		// The submit button shows only on the viewer's own post.
		assertFalse(AppHost.texts(other).contains("提交"));
	}

	/** Training videos in two tabs; a video's detail holds its address in the player. */
	@Test
	public void trainingVideosAreListedAndPlayed() {
		Activity videos = openHomeMenu(AppHost.MEMBER, "视频培训");
		AppHost.awaitText(videos, "数字经济发展趋势");
		assertTrue(AppHost.texts(videos).contains("基层治理现代化"));
		// The lecture video is missing from the first tab and appears only after switching to
		// 专题讲座.
		assertFalse(AppHost.texts(videos).contains("提案撰写要点"));
		AppHost.click(videos, "专题讲座");
		Activity detail = AppHost.open(videos, "提案撰写要点");
		JZVideoPlayerStandard player = detail.findViewById(R.id.videoplayer);
		assertEquals("http://zx.server.example/Appfiles/video/v1.mp4", player.getCurrentUrl());
		assertTrue(AppHost.texts(detail).contains("发布单位:刘教授"));
		// Presses the player's start button from the player library's own layout.
		player.findViewById(cn.jzvd.R.id.start).performClick();
		AppHost.idle();
		// The player may first ask to confirm playback on mobile data. The dialog is accepted only
		// if it shows, so the test holds either way.
		AlertDialog mobileData = (AlertDialog) ShadowDialog.getLatestDialog();
		if (mobileData != null && mobileData.isShowing()) {
			mobileData.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
			AppHost.idle();
		}
		// Preparing state and the media manager's source show that playback was started on the
		// detail's address.
		assertEquals(JZVideoPlayer.CURRENT_STATE_PREPARING, player.currentState);
		assertEquals("http://zx.server.example/Appfiles/video/v1.mp4", JZMediaManager.getCurrentDataSource());
	}

	/** The profile is edited with the pickers and the birthday wheel, checked, saved and shown again. */
	@Test
	public void theMemberEditsHisProfile() {
		Activity main = AppHost.login(AppHost.MEMBER, AppHost.PASSWORD);
		Activity personal = openMine(main, "张明");
		// The login name field fills in only once the profile has loaded, so waiting on it avoids
		// editing a half-filled form.
		AppHost.await(() -> AppHost.text(personal, R.id.txt_login).equals(AppHost.MEMBER), "the profile loads");
		AppHost.click(personal, "编辑");
		// Each pick waits for the service's dictionary to appear in the popup before tapping the
		// entry.
		pick(personal, R.id.linear_sex, "女");
		pick(personal, R.id.linear_nation, "回族");
		pick(personal, R.id.linear_education, "大学本科");
		pick(personal, R.id.linear_degree, "学士");
		pick(personal, R.id.linear_country, "西岭区");
		AppHost.click(personal, R.id.linear_birthday);
		View wheels = AppHost.popup().getContentView();
		// Moves the wheel with id wheel_minute on by exactly one item, which sets the birthday
		// shown below.
		drag(wheels.findViewById(R.id.wheel_minute));
		AppHost.clickIn(wheels, "确定");
		assertEquals("1972-05-13", AppHost.text(personal, R.id.txt_birthday));

		// Ten digits fail the phone check and the save is refused with a toast.
		AppHost.type(personal, R.id.txt_tele, "1390000000");
		AppHost.click(personal, "保存");
		assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
		AppHost.type(personal, R.id.txt_tele, "13911112222");
		// An address without a domain after the @ fails the e-mail check.
		AppHost.type(personal, R.id.txt_email, "zhangming@");
		AppHost.click(personal, "保存");
		assertEquals("请输入正确的邮箱地址", ShadowToast.getTextOfLatestToast());
		AppHost.type(personal, R.id.txt_email, "zhangming@cppcc.example");
		// The service is down for the first valid save; the edit is kept and the next save sends it.
		AppHost.stopService();
		AppHost.click(personal, "保存");
		// With the service down, the failure toast starts with 请求.
		AppHost.await(() -> ShadowToast.getTextOfLatestToast().startsWith("请求"), "the save fails");
		AppHost.startService();
		AppHost.click(personal, "保存");
		// Saved twice in a row. The await only needs the latest toast to be the success message.
		AppHost.click(personal, "保存");
		AppHost.await(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()), "profile saved");

		personal.finish();
		// Reopening the profile reads it from the service again, so every edited value must have
		// been stored.
		Activity again = openMine(main, "张明");
		AppHost.awaitText(again, "西岭区");
		List<String> shown = AppHost.texts(again);
		for (String value : new String[]{"女", "回族", "大学本科", "学士", "1972-05-13", "13911112222", "zhangming@cppcc.example"}) {
			assertTrue(value + " in " + shown, shown.contains(value));
		}
	}

	/** A profile whose condition is "1" is shown read-only: no edit button, the rows and fields take no input. */
	@Test
	public void aProfileWithConditionOneIsReadOnly() {
		// Logs in with a phone number as the user name, which gives another member whose profile
		// has condition 1.
		Activity main = AppHost.login("13900000002", AppHost.PASSWORD);
		Activity personal = openMine(main, "李华");
		AppHost.awaitText(personal, "西岭区幸福路11号");
		assertFalse(AppHost.texts(personal).contains("编辑"));
		// The rows for sex and birthday and the phone and e-mail fields must all be disabled.
		for (int row : new int[]{R.id.linear_sex, R.id.linear_birthday, R.id.txt_tele, R.id.txt_email}) {
			assertFalse(personal.findViewById(row).isEnabled());
		}
	}

	/** Memos are listed, added, edited and deleted. */
	@Test
	public void memosAreAddedEditedAndDeleted() {
		Activity main = AppHost.login(AppHost.MEMBER, AppHost.PASSWORD);
		Activity memos = openMine(main, "备忘录");
		AppHost.awaitText(memos, "12月20日全体会议报到，带好委员证。");

		// The top-right image of the memo list opens an empty memo editor.
		AppHost.click(memos, R.id.img_common_top_rightImg);
		Activity add = AppHost.next();
		AppHost.type(add, R.id.edit_content, "周五前提交调研报告初稿");
		AppHost.click(add, "完成");
		// Saving a new memo finishes the editor.
		AppHost.await(add::isFinishing, "new memo saved");
		AppHost.awaitText(memos, "周五前提交调研报告初稿");

		AppHost.click(memos, "周五前提交调研报告初稿");
		Activity edit = AppHost.next();
		// The editor shows a loading dialog while it fetches the memo. Typing before it closes
		// could be overwritten by the reply.
		AppHost.await(() -> !org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing(), "the memo loaded");
		AppHost.awaitText(edit, "周五前提交调研报告初稿");
		AppHost.type(edit, R.id.edit_content, "周四前提交调研报告初稿");
		AppHost.click(edit, "完成");
		// After an edit is saved the 完成 button goes away but the screen stays open, so back is
		// pressed.
		AppHost.await(() -> !AppHost.texts(edit).contains("完成"), "memo edited");
		edit.onBackPressed();
		AppHost.awaitText(memos, "周四前提交调研报告初稿");
		assertFalse(AppHost.texts(memos).contains("周五前提交调研报告初稿"));

		AppHost.longClick(memos, "周四前提交调研报告初稿");
		// A long press asks for confirmation in a popup before deleting.
		assertEquals("确定要删除这条备忘吗？", textOf(AppHost.popup(), R.id.txt_alert_value));
		AppHost.clickIn(AppHost.popup().getContentView(), "确定");
		AppHost.await(() -> !AppHost.texts(memos).contains("周四前提交调研报告初稿"), "memo deleted");
		memos.finish();
		// Reopening the list fetches it again, so the deletion must have reached the service.
		Activity reopened = openMine(main, "备忘录");
		AppHost.awaitText(reopened, "12月20日全体会议报到，带好委员证。");
		assertFalse(AppHost.texts(reopened).contains("周四前提交调研报告初稿"));
	}

	/** A load-more of the memos that fails on the network is asked for again by the next one: no page is skipped. */
	@Test
	public void aFailedLoadMoreOfMemosSkipsNoPage() {
		String data = AppHost.changedData(tables -> {
			List<Object> letters = (List<Object>) tables.get("letters");
			// Adds 65 memos for U1001. The minute 99 - i falls as i rises (98 for i = 1, 34 for i
			// = 65), so 备忘01 leads when sorted newest first.
			for (int i = 1; i <= 65; i++) {
				Map<String, Object> letter = new LinkedHashMap<>();
				letter.put("letteroid", "ML" + i);
				letter.put("user", "U1001");
				letter.put("lettercontext", String.format("备忘%02d", i));
				letter.put("edittimec", String.format("2026-12-31 10:%02d", 99 - i));
				letters.add(letter);
			}
		});
		AppHost.stopService();
		AppHost.startService(data);

		Activity main = AppHost.login(AppHost.MEMBER, AppHost.PASSWORD);
		Activity memos = openMine(main, "备忘录");
		AppHost.awaitText(memos, "备忘01");
		PullToRefreshBase<?> list = memos.findViewById(R.id.pulltorefresh);
		// The service is stopped before the first load-more, so that request fails.
		AppHost.stopService();
		AppHost.pull(list, true);
		AppHost.await(() -> !AppHost.texts(memos).contains("正在加载…"), "the load-more fails");
		AppHost.startService(data);
		// The second load-more, with the service back, must ask for the page the failed one
		// wanted.
		AppHost.pull(list, true);
		AppHost.await(() -> !AppHost.texts(memos).contains("正在加载…"), "more loaded");
		List<String> shown = AppHost.texts(memos);
		// Memos 01 to 60 are two pages of 30. Each shows exactly once: a skipped page would drop
		// 31 to 60, and a refetched page would repeat entries.
		for (int i = 1; i <= 60; i++) {
			String memo = String.format("备忘%02d", i);
			assertEquals(memo, 1, count(shown, memo::equals));
		}
	}

	/** Collected news open from the collection and are removed from it. */
	@Test
	public void collectedNewsOpenAndAreRemoved() throws Exception {
		Activity main = AppHost.login(AppHost.MEMBER, AppHost.PASSWORD);
		// Collects two news items directly through CppccAction for the current user, before
		// opening the collection.
		CppccAction action = new CppccAction(main);
		for (String news : new String[]{"N5002", "N5003"}) {
			assertTrue(action.collectionNews(((EAApplication) main.getApplication()).getCurUser(), "cv_news", news, 1).isSucc());
		}
		Activity collection = openMine(main, "我的收藏");
		Activity news = AppHost.open(collection, "政协委员深入乡村开展专题视察");
		// The item opens the regular news detail screen.
		assertEquals("NewsDetailActivity", news.getClass().getSimpleName());
		AppHost.awaitText(news, "来源：政协办公厅");
		assertTrue(AppHost.texts(news).contains("政协委员深入乡村开展专题视察"));

		// The collection list is still below the detail, so the long press reaches it.
		AppHost.longClick(collection, "政协委员深入乡村开展专题视察");
		assertEquals("确定要取消收藏吗？", textOf(AppHost.popup(), R.id.txt_alert_value));
		AppHost.clickIn(AppHost.popup().getContentView(), "确定");
		AppHost.await(() -> !AppHost.texts(collection).contains("政协委员深入乡村开展专题视察"), "item removed");
		collection.finish();
		Activity reopened = openMine(main, "我的收藏");
		AppHost.awaitText(reopened, "民生实事协商座谈会即将召开");
		assertFalse(AppHost.texts(reopened).contains("政协委员深入乡村开展专题视察"));
	}

	/** Removing an item on the first page of a long collection, then loading more, shows every other item once. */
	@Test
	public void collectedNewsLoadMoreAfterARemoval() {
		String data = AppHost.changedData(tables -> {
			List<Object> news = (List<Object>) tables.get("news");
			for (int i = 1; i <= 35; i++) {
				// Each added item copies news row 1 and overrides its id, title, time, collecting
				// users and the lunbo flag.
				Map<String, Object> item = new LinkedHashMap<>((Map<String, Object>) news.get(1));
				item.put("newsmainoid", "NC" + i);
				item.put("title", String.format("收藏新闻%02d", i));
				// The minute 59 - i falls as i rises (58 for i = 1, 24 for i = 35), giving each
				// item a distinct time in title order.
				item.put("issuetime", String.format("2026-12-31 10:%02d:00", 59 - i));
				item.put("_collect", List.of("U1001"));
				item.put("lunbo", "0");
				news.add(item);
			}
		});
		AppHost.stopService();
		AppHost.startService(data);

		Activity main = AppHost.login(AppHost.MEMBER, AppHost.PASSWORD);
		Activity collection = openMine(main, "我的收藏");
		AppHost.awaitText(collection, "收藏新闻05");
		// The fifth item lies on the first page. Removing it shifts every later item one place
		// toward the front on the service.
		AppHost.longClick(collection, "收藏新闻05");
		AppHost.clickIn(AppHost.popup().getContentView(), "确定");
		AppHost.await(() -> !AppHost.texts(collection).contains("收藏新闻05"), "item removed");
		// Two load-mores reach past the 35 collected items.
		for (int pull = 0; pull < 2; pull++) {
			AppHost.pull(collection.findViewById(R.id.pulltorefresh), true);
			AppHost.await(() -> !AppHost.texts(collection).contains("正在加载…"), "more loaded");
		}
		List<String> shown = AppHost.texts(collection);
		// 34 is the 35 added items minus the removed one.
		assertEquals(34, count(shown, t -> t.startsWith("收藏新闻")));
		for (int i = 1; i <= 35; i++) {
			String title = String.format("收藏新闻%02d", i);
			// Each remaining title appears exactly once. An item that shifted across a page
			// boundary after the removal must be neither missed nor repeated.
			assertEquals(title, i == 5 ? 0 : 1, count(shown, title::equals));
		}
	}

	/** The app's help articles open. */
	@Test
	public void helpArticlesOpen() {
		Activity main = AppHost.login(AppHost.MEMBER, AppHost.PASSWORD);
		Activity help = openMine(main, "帮助");
		AppHost.awaitText(help, "如何填写履职记录");
		AppHost.click(help, "如何进行活动签到");
		Activity article = AppHost.next();
		WebView web = article.findViewById(R.id.webview_wechat);
		// The article arrives through loadDataWithBaseURL, so the shadow's last call holds the
		// page's HTML.
		AppHost.await(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null, "article loaded");
		assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("扫描活动二维码即可完成签到"));
	}

	/** A changed password sends the user back to login, where the new one works and the old one not. */
	@Test
	public void aChangedPasswordWorksAtTheNextLogin() {
		Activity main = AppHost.login(AppHost.MEMBER, AppHost.PASSWORD);
		Activity setting = openMine(main, "设置");
		AppHost.click(setting, "修改密码");
		Activity change = AppHost.next();
		AppHost.type(change, R.id.edit_old, AppHost.PASSWORD);
		AppHost.type(change, R.id.edit_new, "abc12345");
		AppHost.type(change, R.id.edit_confirm, "abc12345");
		AppHost.click(change, "保存");
		// The success path starts the login screen, and peek waits for it without consuming it.
		AppHost.await(() -> shadowOf(AppHost.app()).peekNextStartedActivity() != null, "password changed");
		// The main, settings and password screens all close, so back cannot return to the old
		// session.
		assertTrue(main.isFinishing() && setting.isFinishing() && change.isFinishing());
		assertTrue(JPushInterface.isPushStopped(main));
		Activity login = AppHost.next();
		assertEquals("LoginActivity", login.getClass().getSimpleName());

		AppHost.type(login, R.id.edit_user, AppHost.MEMBER);
		AppHost.type(login, R.id.edit_pwd, AppHost.PASSWORD);
		AppHost.click(login, R.id.img_login);
		// The old password must now be refused by the service with a message containing 密码错误.
		AppHost.await(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().contains("密码错误"), "old password refused");
		AppHost.type(login, R.id.edit_pwd, "abc12345");
		AppHost.click(login, R.id.img_login);
		assertEquals("MainActivity", AppHost.next().getClass().getSimpleName());
	}

	/** The password form's own checks and the service's answer to a wrong old password. */
	@Test
	public void thePasswordFormShowsItsMessages() {
		Activity main = AppHost.login(AppHost.MEMBER, AppHost.PASSWORD);
		Activity setting = openMine(main, "设置");
		AppHost.click(setting, "修改密码");
		Activity change = AppHost.next();
		// Each case is old, new and confirm input plus the expected toast. The cases follow the
		// form's checks in order: old missing, new missing, length (abc12 has 5 characters, below
		// 6), confirm missing, mismatch.
		String[][] cases = {
				{"", "abc12345", "abc12345", "请输入原密码"},
				{"123456", "", "", "请输入新密码"},
				{"123456", "abc12", "abc12", "新密码长度为6至16位"},
				{"123456", "abc12345", "", "请再次输入新密码"},
				{"123456", "abc12345", "abc123456", "两次输入的新密码不一致"},
		};
		for (String[] c : cases) {
			AppHost.type(change, R.id.edit_old, c[0]);
			AppHost.type(change, R.id.edit_new, c[1]);
			AppHost.type(change, R.id.edit_confirm, c[2]);
			AppHost.click(change, "保存");
			assertEquals(c[3], ShadowToast.getTextOfLatestToast());
		}
		// Passes the local checks, so the service answers and refuses the wrong old password.
		AppHost.type(change, R.id.edit_old, "654321");
		AppHost.type(change, R.id.edit_new, "abc12345");
		AppHost.type(change, R.id.edit_confirm, "abc12345");
		AppHost.click(change, "保存");
		AppHost.await(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()), "wrong old password refused");
		assertFalse(change.isFinishing());
		// Nothing is started after the refusal, and the form stays open.
		assertNull(shadowOf(AppHost.app()).getNextStartedActivity());
	}

	/** The cache is cleared after the confirm popup and the size shown drops. */
	@Test
	public void theCacheIsClearedAfterConfirming() throws Exception {
		Activity main = AppHost.login(AppHost.MEMBER, AppHost.PASSWORD);
		// A 300 KB file in the cache directory makes the shown size end in KB.
		try (FileOutputStream out = new FileOutputStream(new File(main.getCacheDir(), "picture.jpg"))) {
			out.write(new byte[300 * 1024]);
		}
		Activity setting = openMine(main, "设置");
		TextView size = setting.findViewById(R.id.txt_size);
		assertTrue(size.getText().toString(), size.getText().toString().endsWith("KB"));
		AppHost.click(setting, "清除缓存");
		assertEquals("确定要清除缓存吗？", textOf(AppHost.popup(), R.id.txt_alert_value));
		// Cancelling the popup leaves the cache and the shown size unchanged.
		AppHost.clickIn(AppHost.popup().getContentView(), "取消");
		assertTrue(size.getText().toString().endsWith("KB"));
		AppHost.click(setting, "清除缓存");
		AppHost.clickIn(AppHost.popup().getContentView(), "确定");
		// After confirming, the size text reads 0K and a toast confirms the clearing.
		assertEquals("0K", size.getText().toString());
		assertEquals("缓存已清除", ShadowToast.getTextOfLatestToast());
	}

	/** The same version offers nothing, from Settings or from the main screen. */
	@Test
	public void theSameVersionOffersNoUpdate() {
		// The popup from before login is kept, so assertSame proves that no update popup appeared
		// since.
		PopupWindow before = AppHost.popup();
		Activity main = AppHost.login(AppHost.MEMBER, AppHost.PASSWORD);
		AppHost.awaitText(main, "委员帮");
		Activity setting = openMine(main, "设置");
		// The installed version equals the service's latest, 1.5.4.
		AppHost.awaitText(setting, "当前版本：1.5.4");
		AppHost.click(setting, "版本更新");
		assertSame(before, AppHost.popup());
	}

	/** A newer active edition offers its download page, from the main screen and from Settings. */
	@Test
	public void aNewerEditionOffersItsDownloadPage() {
		// An installed 1.2.0 is below the service's 1.5.4 but not forced.
		installedVersion("1.2.0");
		PopupWindow before = AppHost.popup();
		Activity main = AppHost.login(AppHost.MEMBER, AppHost.PASSWORD);
		// The main screen offers the update by itself after login.
		AppHost.await(() -> AppHost.popup() != before, "update offered on the main screen");
		assertEquals("政协履职通 1.5.4", textOf(AppHost.popup(), R.id.txt_title));
		// 以后再说 dismisses the popup without starting anything.
		AppHost.clickIn(AppHost.popup().getContentView(), "以后再说");
		assertFalse(AppHost.popup().isShowing());

		Activity setting = openMine(main, "设置");
		AppHost.awaitText(setting, "发现新版本：1.5.4");
		AppHost.click(setting, "版本更新");
		// 立即更新 opens the download page with ACTION_VIEW and closes the popup.
		AppHost.clickIn(AppHost.popup().getContentView(), "立即更新");
		Intent download = shadowOf(AppHost.app()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, download.getAction());
		assertEquals("http://zx.server.example/Appfiles/download.html", download.getDataString());
		assertFalse(AppHost.popup().isShowing());
	}

	/** Below the lapse edition the update is forced: no "later", and the popup stays. */
	@Test
	public void anEditionBelowTheLapseOneMustUpdate() {
		// 0.9.0 lies below the lapse edition, so the update is forced.
		installedVersion("0.9.0");
		PopupWindow before = AppHost.popup();
		AppHost.login(AppHost.MEMBER, AppHost.PASSWORD);
		AppHost.await(() -> AppHost.popup() != before, "update offered");
		View content = AppHost.popup().getContentView();
		// The cancel text is GONE in the forced popup.
		assertEquals(View.GONE, content.findViewById(R.id.txt_cancel).getVisibility());
		AppHost.clickIn(content, "立即更新");
		// The popup stays showing after the download page is opened, so the app cannot be used
		// further.
		assertTrue(AppHost.popup().isShowing());
		assertEquals("http://zx.server.example/Appfiles/download.html", shadowOf(AppHost.app()).getNextStartedActivity().getDataString());
	}

	/** About and the user agreement. */
	@Test
	public void aboutShowsTheUserAgreement() throws Exception {
		Activity main = AppHost.login(AppHost.MEMBER, AppHost.PASSWORD);
		Activity about = openMine(main, "关于");
		AppHost.click(about, "用户协议");
		Activity clause = AppHost.next();
		WebView web = clause.findViewById(R.id.webview_wechat);
		assertEquals("http://app.example/dlrdappyszc.htm", shadowOf(web).getLastLoadedUrl());
		// Fetches the address the web view loaded and checks the served page's text.
		try (InputStream page = new URL(shadowOf(web).getLastLoadedUrl()).openStream()) {
			assertTrue(new String(page.readAllBytes(), StandardCharsets.UTF_8).contains("用户协议"));
		}
	}

	/** Logout after its popup stops push, closes the screens and ends the session: the next start asks for login. */
	@Test
	public void logoutEndsTheSession() {
		Activity main = AppHost.login(AppHost.MEMBER, AppHost.PASSWORD);
		AppHost.click(main, "我的");
		AppHost.click(main, "退出登录");
		assertEquals("确定要退出登录吗？", textOf(AppHost.popup(), R.id.txt_alert_value));
		AppHost.clickIn(AppHost.popup().getContentView(), "确定");
		assertTrue(main.isFinishing());
		assertTrue(JPushInterface.isPushStopped(main));
		// Starting the app again must land on the login screen, because the session has ended.
		AppHost.launch();
		assertEquals("LoginActivity", AppHost.next().getClass().getSimpleName());
	}

	// ------------------------------------------------------------------ helpers

	private static Activity openHomeMenu(String user, String item) {
		// Logs in and opens a home item. Callers pass AppHost.MEMBER.
		return AppHost.open(AppHost.login(user, AppHost.PASSWORD), item);
	}

	/** Opens an entry of the Mine tab and returns the screen it starts. */
	private static Activity openMine(Activity main, String entry) {
		// Switches to the Mine tab first, because the entries are only reachable from that tab.
		AppHost.click(main, "我的");
		AppHost.click(main, entry);
		return AppHost.next();
	}

	private static void installedVersion(String name) {
		// Sets the installed versionName on Robolectric's package info before login, so the
		// version check compares against it.
		shadowOf(AppHost.app().getPackageManager()).getInternalMutablePackageInfo(AppHost.app().getPackageName()).versionName = name;
	}

	private static String textOf(PopupWindow popup, int id) {
		// Reads a text from the popup's content view by id. The view must be a TextView.
		return ((TextView) popup.getContentView().findViewById(id)).getText().toString();
	}

	/** Taps a row whose picker lists the service's dictionary, then the entry. */
	private static void pick(Activity activity, int row, String entry) {
		AppHost.click(activity, row);
		// Waits for the popup to show and to hold the entry. The popup lists the service's
		// dictionary, which arrives asynchronously.
		AppHost.await(() -> AppHost.popup() != null && AppHost.popup().isShowing() && AppHost.find(AppHost.popup().getContentView(), entry) != null, entry + " offered");
		AppHost.clickIn(AppHost.popup().getContentView(), entry);
	}

	private static View page(Activity activity, int index) {
		// Indexes follow the fragment manager's list order, so index 0 is the first tab that was
		// added.
		List<Fragment> fragments = ((FragmentActivity) activity).getSupportFragmentManager().getFragments();
		return fragments.get(index).getView();
	}

	/**
	 * Counts the texts that match, for checking totals and that each item shows exactly once.
	 */
	private static int count(List<String> texts, Predicate<String> which) {
		int n = 0;
		for (String t : texts) {
			if (which.test(t)) {
				n++;
			}
		}
		return n;
	}

	/** Scrolls the list to its end and pulls it further up, as a finger would. */
	private static void pullUp(View view) {
		PullToRefreshBase<?> ptr = (PullToRefreshBase<?>) view;
		// The refreshable view must be a ScrollView with one child, whose height is the farthest
		// scroll position.
		ScrollView list = (ScrollView) ptr.getRefreshableView();
		// Starting at the bottom lets the upward drag pull the footer instead of scrolling the
		// content.
		list.scrollTo(0, list.getChildAt(0).getHeight());
		long t = SystemClock.uptimeMillis();
		ptr.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 400, 0));
		// Forty moves of 20 px, from 380 to -400, give 800 px of upward travel after the down
		// event at 400.
		for (int y = 380; y >= -400; y -= 20) {
			ptr.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, y, 0));
		}
		ptr.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, -400, 0));
		AppHost.idle();
	}

	/** Drags a wheel up slowly until the next item reaches the middle, then lets go. */
	private static void drag(WheelView wheel) {
		int start = wheel.getCurrentItem();
		long t = SystemClock.uptimeMillis();
		float y = 300;
		wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
		// Moves 2 px every 50 ms until the current item changes, giving up after 1650 steps, at y
		// = -3000.
		while (wheel.getCurrentItem() == start && y > -3000) {
			y -= 2;
			t += 50;
			wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, y, 0));
		}
		// A one-second pause before release leaves no fling speed, so the wheel settles on the
		// item reached.
		t += 1000;
		wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, y, 0));
		AppHost.idle();
	}
}
