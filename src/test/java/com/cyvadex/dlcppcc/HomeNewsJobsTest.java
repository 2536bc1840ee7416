/*
 * Robolectric tests that log in as a member or as an office user, drive the home, news, notice,
 * questionnaire, message-centre and to-do screens through AppHost, and check the intents started,
 * view visibility, toasts, web view content and launcher badge broadcasts. Each test runs against
 * the stub web service, which setUp starts and tearDown stops. withOlderItems restarts that
 * service on changed data, so a test calls it before logging in. The two audit tests share the
 * fields mainOfOffice and listOfPending, which officeOpensPendingPeriodical fills before the test
 * reads them. Small helpers read the flat list of screen texts (before) and the last badge
 * broadcast (launcherBadge).
 */
package com.cyvadex.dlcppcc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;

import cn.rongcloud.im.base.EAApplication;
import cn.rongcloud.im.listener.ListenerManager;

import com.cyvadex.common.library.util.PreferenceUtil;
import com.cyvadex.common.library.webapi.vo.response.GetHomeNumRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetNewsListRetInfo;
import com.cyvadex.common.ui.view.pulltorefresh.PullToRefreshBase;
import com.cyvadex.dlcppcc.activity.news.MeetingDetailActivity;
import com.cyvadex.dlcppcc.service.CppccAction;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Home, news, notices, messages, to-do and questionnaires, each from the login on, as the user type that
 * sees it, against the stub web service's data.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeNewsJobsTest {

	/**
	 * Paired with tearDown: the stub service runs once per test.
	 */
	@Before
	public void setUp() {
		AppHost.startService();
	}

	@After
	public void tearDown() {
		// Only the time-window questionnaire test sets this property. Clearing it here keeps later
		// tests from running with that value.
		System.clearProperty("stub.web.now");
		AppHost.stopService();
	}

	// ------------------------------------------------------------------ home dashboard

	@Test
	public void theMembersDashboardShowsBannerCountersGroupedNewsTabsAndAdd() throws Exception {
		// The activity returned by login is the main screen; every dashboard check below reads its
		// texts.
		Activity main = AppHost.login(AppHost.MEMBER, AppHost.PASSWORD);
		// The expected counters come from the same stub through CppccAction with the logged-in
		// user, so the test holds no numbers of its own.
		GetHomeNumRetInfo counts = new CppccAction(main).getHomeNum(EAApplication.getInstance().getCurUser());
		// Waits because the counter row fills in after a reply. before() returns the text just
		// ahead of a title: for texts [..., "5", "活动签到"] it gives "5". On the member's dashboard,
		// 活动签到 shows huodongsum.
		AppHost.await(() -> before(main, "活动签到").equals("" + counts.getHuodongsum()), "counter row");
		// Once the first counter has matched, the row is filled, so the rest are checked at once.
		assertEquals("" + counts.getLvzhiallsum(), before(main, "履职统计"));
		assertEquals("" + counts.getLvzhipaiming(), before(main, "履职排行"));
		assertEquals("" + counts.getDenglupaiming(), before(main, "登录排行"));
		// grouped news: the newest of each home group
		AppHost.awaitText(main, "张明委员：扎根实业 情系民生");
		assertTrue(AppHost.texts(main).contains("《政协月刊》2026年第11期"));

		// the banner turns the carousel news; a tap opens the item
		assertEquals(View.VISIBLE, main.findViewById(R.id.linear_adv).getVisibility());
		// Searches the banner container for the view whose content description equals the carousel
		// item's title.
		View banner = AppHost.find(main.findViewById(R.id.linear_adv), v -> "政协委员深入乡村开展专题视察".equals(String.valueOf(v.getContentDescription())));
		assertNotNull(banner);
		banner.performClick();
		// getNextStartedActivity takes the started intents in order, so each check reads the
		// intent the preceding click produced.
		Intent opened = shadowOf(AppHost.app()).getNextStartedActivity();
		assertEquals("NewsDetailActivity", simpleName(opened));
		assertEquals("N5002", ((GetNewsListRetInfo.NewsListItem) opened.getSerializableExtra("news")).getNewsmainoid());

		// pull to refresh asks for the news again and stores the reply
		PreferenceUtil prefs = new PreferenceUtil(main);
		// Blanking the stored list means the wait below can only pass after the refresh reply has
		// been stored again.
		prefs.saveStringValue("home_news_list", "");
		PullToRefreshBase<?> home = main.findViewById(R.id.pulltorefresh);
		// false is the refresh pull here; the list tests pass true to load the next page.
		AppHost.pull(home, false);
		// The refreshing label is checked right after the pull, before the reply has been handled.
		assertTrue(AppHost.texts(main).contains("正在刷新…"));
		AppHost.await(() -> !prefs.getStringValue("home_news_list").isEmpty() && !AppHost.texts(main).contains("正在刷新…"),
				"the refresh");

		// the Mine tab, then back Home
		AppHost.click(main, R.id.linear_bottom_mine);
		// The Mine tab's content is present here and, after switching back, absent.
		assertTrue(AppHost.texts(main).contains("我的收藏"));
		assertEquals("我的", AppHost.text(main, R.id.txt_common_top_titleTv));
		AppHost.click(main, R.id.linear_bottom_home);
		assertFalse(AppHost.texts(main).contains("我的收藏"));
		assertTrue(AppHost.texts(main).contains("活动签到"));

		// "+" adds a duty record; the sign icon opens the scanner
		AppHost.click(main, R.id.txt_bottom_add);
		// For the member, "+" starts the type picker for duty records in add mode.
		Intent add = shadowOf(AppHost.app()).getNextStartedActivity();
		assertEquals("CampaignTypeActivity", simpleName(add));
		assertEquals("CV_LzTypeDesc", add.getStringExtra("typeName"));
		assertTrue(add.getBooleanExtra("isAdd", false));
		AppHost.click(main, R.id.img_sign);
		// The member's sign icon starts the scanner screen; the office user's starts a different
		// screen.
		assertEquals("MoSaoActivity", simpleName(shadowOf(AppHost.app()).getNextStartedActivity()));
	}

	@Test
	public void everyMemberMenuKeyOpensItsScreen() {
		Activity main = AppHost.login(AppHost.MEMBER, AppHost.PASSWORD);
		// LinkedHashMap keeps insertion order, so assertOpens clicks member-only keys, then the
		// shared keys, then 我的履职, in that order.
		Map<String, String> screens = new LinkedHashMap<String, String>();
		screens.put("活动签到", "CampaignManagerActivity hdgl_all");
		screens.put("履职统计", "ResumptionMemberTableActivity");
		screens.put("履职排行", "ResumptionRankActivity");
		screens.put("登录排行", "LoginRankActivity");
		sharedMenu(screens);
		screens.put("我的履职", "CppccResumptionListActivity");
		assertOpens(main, screens);
	}

	@Test
	public void theOfficeDashboardCountsItsWorkAndItsMenuKeysOpenTheirScreens() throws Exception {
		// Same counter check as the member's, but on the office dashboard huodongsum sits before
		// 待办提醒.
		Activity main = AppHost.login(AppHost.OFFICE, AppHost.PASSWORD);
		GetHomeNumRetInfo counts = new CppccAction(main).getHomeNum(EAApplication.getInstance().getCurUser());
		AppHost.await(() -> before(main, "待办提醒").equals("" + counts.getHuodongsum()), "counter row");
		assertEquals("" + counts.getLvzhiallsum(), before(main, "履职统计"));
		assertEquals("" + counts.getDenglupaiming(), before(main, "登录排行"));
		Map<String, String> screens = new LinkedHashMap<String, String>();
		screens.put("待办提醒", "TodoReminderActivity");
		screens.put("履职统计", "ResumptionTableORGActivity");
		screens.put("履职排行", "ResumptionRankActivity");
		screens.put("登录排行", "LoginRankActivity");
		screens.put("委员信息", "CppccInfoListActivity");
		// The shared keys follow the office-only ones, matching the office menu's order.
		sharedMenu(screens);
		assertOpens(main, screens);

		// "+" adds an activity; the sign icon opens the sign-in list; Mine shows no QR icon
		AppHost.click(main, R.id.txt_bottom_add);
		Intent add = shadowOf(AppHost.app()).getNextStartedActivity();
		assertEquals("CampaignTypeActivity", simpleName(add));
		assertEquals("CV_HdTypeDesc", add.getStringExtra("typeName"));
		// The office "+" marks its type picker with a from extra instead of the member's isAdd
		// flag.
		assertEquals("hdgl_add", add.getStringExtra("from"));
		AppHost.click(main, R.id.img_sign);
		assertEquals("SignListActivity", simpleName(shadowOf(AppHost.app()).getNextStartedActivity()));
		AppHost.click(main, R.id.linear_bottom_mine);
		// The QR icon at the top right is hidden on the office user's Mine tab.
		assertEquals(View.GONE, main.findViewById(R.id.img_common_top_rightImg).getVisibility());
	}

	// ------------------------------------------------------------------ a news item

	@Test
	public void aNewsItemIsReadLikedCollectedResizedAndItsAttachmentOpens() {
		Activity main = AppHost.login(AppHost.MEMBER, AppHost.PASSWORD);
		Activity news = AppHost.open(main, "民生实事协商座谈会即将召开");
		// The attachment label appears only once the detail has loaded.
		AppHost.awaitText(news, "附件");
		WebView web = news.findViewById(R.id.webview_wechat);
		// The body is checked in the HTML handed to loadDataWithBaseURL, not in rendered text.
		assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("座谈会将围绕养老服务、托育服务等议题开展协商。"));

		AppHost.click(news, R.id.img_txt_zan);
		// The counter changes only after the server's reply, hence the wait.
		AppHost.await(() -> AppHost.text(news, R.id.txt_zan).equals("1"), "the like");
		AppHost.click(news, R.id.img_txt_collection);
		AppHost.await(() -> AppHost.text(news, R.id.txt_collection).equals("1"), "the collection");

		// text size: three steps, 80 / 100 / 120, bounded at both ends
		assertEquals(80, web.getSettings().getTextZoom());
		for (int i = 0; i < 3; i++) {
			AppHost.click(news, R.id.img_txt_add);
		}
		assertEquals(120, web.getSettings().getTextZoom());
		assertFalse(news.findViewById(R.id.img_txt_add).isSelected());
		// The reverse goes 120 → 100 → 80 → 80, and the shrink button ends up unselected.
		for (int i = 0; i < 3; i++) {
			AppHost.click(news, R.id.img_txt_del);
		}
		assertEquals(80, web.getSettings().getTextZoom());
		assertFalse(news.findViewById(R.id.img_txt_del).isSelected());

		// the attachment goes to the file viewer
		AppHost.click(news, "附件");
		Activity files = AppHost.next();
		Activity viewer = AppHost.open(files, "座谈会议程.pdf");
		// The attachment's server address is passed as the src parameter of an online document
		// viewer page.
		assertEquals("http://view.officeapps.live.com/op/view.aspx?src=http://zx.server.example/upload/doc/agenda.pdf",
				shadowOf((WebView) viewer.findViewById(R.id.browseWebView)).getLastLoadedUrl());
		// Closes the viewer, the file list and the detail in reverse order to get back to the main
		// screen.
		viewer.finish();
		files.finish();
		news.onBackPressed();

		// reopened, the like and the collection show again; Mine's collection lists the item
		AppHost.click(main, "民生实事协商座谈会即将召开");
		Activity again = AppHost.next();
		AppHost.await(() -> again.findViewById(R.id.img_txt_zan).isSelected(), "the like shown again");
		assertTrue(again.findViewById(R.id.img_txt_collection).isSelected());
		assertEquals("1", AppHost.text(again, R.id.txt_collection));
		again.onBackPressed();
		AppHost.click(main, R.id.linear_bottom_mine);
		AppHost.click(main, "我的收藏");
		Activity collection = AppHost.next();
		// The Mine tab's collection list fetches the item that was collected above.
		AppHost.awaitText(collection, "民生实事协商座谈会即将召开");
	}

	@Test
	public void aNewsItemThatIsGoneShowsTheServersMessage() {
		Activity main = AppHost.login(AppHost.MEMBER, AppHost.PASSWORD);
		// The item is built by hand with an id the stub holds no content for, then started
		// directly with no list in between.
		GetNewsListRetInfo.NewsListItem item = new GetNewsListRetInfo.NewsListItem();
		item.setNewstablename("cv_news");
		item.setNewsmainoid("N0000");
		AppHost.start(new Intent(main, com.cyvadex.dlcppcc.activity.news.NewsDetailActivity.class).putExtra("news", item));
		// The toast carries the server's own message text.
		AppHost.await(() -> "内容不存在或已删除".equals(ShadowToast.getTextOfLatestToast()), "the server's message");
	}

	// ------------------------------------------------------------------ news by category

	@Test
	public void periodicalsAreListedByCategoryTabWithSearchAndPaging() {
		// Must run before login, since it restarts the service and would drop the session.
		withOlderItems("cv_periodical", "1");
		Activity main = AppHost.login(AppHost.MEMBER, AppHost.PASSWORD);
		Activity list = AppHost.open(main, "政协刊物");
		// Waiting for the oldest of the stub's own periodicals means the first page is in.
		AppHost.awaitText(list, "《政协月刊》2026年第10期");
		List<String> shown = AppHost.texts(list);
		assertTrue(shown.contains("政协月刊") && shown.contains("参政议政"));
		assertTrue(shown.contains("《政协月刊》2026年第11期"));
		// That item belongs to the 参政议政 tab, so the default tab doesn't list it; the older items
		// are not on the first page.
		assertFalse(shown.contains("关于加快发展养老服务业的建议"));
		assertFalse(shown.contains("往期1-1"));

		// a pull-up at the end adds the second page, one past it keeps it; back from an item the list reloads its first page alone
		AppHost.pull(list.findViewById(R.id.pulltorefresh), true);
		AppHost.awaitText(list, "往期1-1");
		AppHost.pull(list.findViewById(R.id.pulltorefresh), true);
		// The loading label going away marks the end of the extra pull.
		AppHost.await(() -> !AppHost.texts(list).contains("正在加载…"), "past the end");
		// Each frequency of 1 shows that neither the second load nor the pull past the end
		// duplicated any row.
		assertEquals(1, Collections.frequency(AppHost.texts(list), "往期1-1"));
		assertEquals(1, Collections.frequency(AppHost.texts(list), "《政协月刊》2026年第10期"));
		assertEquals(1, Collections.frequency(AppHost.texts(list), "《政协月刊》2026年第11期"));
		Activity item = AppHost.open(list, "《政协月刊》2026年第11期");
		AppHost.await(() -> shadowOf((WebView) item.findViewById(R.id.webview_wechat)).getLastLoadDataWithBaseURL() != null, "the item");
		item.onBackPressed();
		// Back from the item, the list reloads only its first page, so the page-two rows go away.
		AppHost.await(() -> !AppHost.texts(list).contains("往期1-1"), "the reload");
		assertEquals(1, Collections.frequency(AppHost.texts(list), "《政协月刊》2026年第10期"));

		// a search after the second page lists the first page of its hits alone
		AppHost.pull(list.findViewById(R.id.pulltorefresh), true);
		AppHost.awaitText(list, "往期1-1");
		AppHost.type(list, R.id.search_input, "往期");
		AppHost.click(list, "搜索");
		AppHost.await(() -> !AppHost.texts(list).contains("《政协月刊》2026年第11期"), "the search");
		// 往期1-31 is the newest added item, so it is on the first page of hits.
		assertTrue(AppHost.texts(list).contains("往期1-31"));

		AppHost.click(list, "参政议政");
		Activity news = AppHost.open(list, "关于加快发展养老服务业的建议");
		// The item opened from the other tab still carries the periodical table name.
		assertEquals("cv_periodical", ((GetNewsListRetInfo.NewsListItem) news.getIntent().getSerializableExtra("news")).getNewstablename());
	}

	// ------------------------------------------------------------------ audit and publish

	@Test
	public void theOfficeUserPassesANewsItemThenPublishesIt() {
		Activity news = officeOpensPendingPeriodical();
		AppHost.click(news, "通过");
		// Passing the audit closes the detail screen, so the wait ends when it is finishing.
		AppHost.await(news::isFinishing, "the audit");
		assertEquals("审核通过", ShadowToast.getTextOfLatestToast());

		// Set by officeOpensPendingPeriodical, still on screen under the closed detail.
		Activity list = listOfPending;
		AppHost.click(list, "《政协月刊》2026年第12期");
		Activity passed = AppHost.next();
		// The view count climbs with each open: 1 in the helper, 2 here, 3 on reopening below.
		AppHost.awaitText(passed, "浏览：2");
		assertEquals("公开", AppHost.text(passed, R.id.btn_public));
		// Once passed, the audit row and the bottom bar stay hidden; only the publish button is
		// offered.
		assertEquals(View.GONE, passed.findViewById(R.id.linear_shenhe).getVisibility());
		assertEquals(View.GONE, passed.findViewById(R.id.linear_bottom).getVisibility());
		AppHost.click(passed, "公开");
		// The button's text flips between the publish and unpublish labels after each reply.
		AppHost.awaitText(passed, "取消公开");
		passed.onBackPressed();

		AppHost.click(list, "《政协月刊》2026年第12期");
		Activity reopened = AppHost.next();
		AppHost.awaitText(reopened, "浏览：3");
		assertEquals("取消公开", AppHost.text(reopened, R.id.btn_public));
		AppHost.click(reopened, "取消公开");
		AppHost.awaitText(reopened, "公开");

		// unpublished, the item is gone from the members' list
		AppHost.click(mainOfOffice, R.id.linear_bottom_mine);
		AppHost.click(mainOfOffice, R.id.btn_exit);
		AppHost.clickIn(AppHost.popup().getContentView(), "确定");
		Activity members = AppHost.open(AppHost.login(AppHost.MEMBER, AppHost.PASSWORD), "政协刊物");
		AppHost.awaitText(members, "《政协月刊》2026年第11期");
		// The unpublished item is absent while the member's first page has loaded.
		assertFalse(AppHost.texts(members).contains("《政协月刊》2026年第12期"));
	}

	@Test
	public void aRejectedNewsItemOffersNeitherAuditNorPublishing() {
		Activity news = officeOpensPendingPeriodical();
		AppHost.click(news, "不通过");
		AppHost.await(news::isFinishing, "the audit");
		assertEquals("已驳回", ShadowToast.getTextOfLatestToast());
		Activity list = listOfPending;
		AppHost.click(list, "《政协月刊》2026年第12期");
		Activity rejected = AppHost.next();
		// Rejected, the item shows neither the audit nor the publish row, but the bottom bar does
		// show.
		AppHost.await(() -> AppHost.texts(rejected).contains("浏览：2"), "the detail");
		assertEquals(View.GONE, rejected.findViewById(R.id.linear_shenhe).getVisibility());
		assertEquals(View.GONE, rejected.findViewById(R.id.linear_public).getVisibility());
		assertEquals(View.VISIBLE, rejected.findViewById(R.id.linear_bottom).getVisibility());
	}

	/**
	 * Filled by officeOpensPendingPeriodical and read later by the same test; JUnit 4 makes a new
	 * instance per test, so nothing carries across tests.
	 */
	private Activity mainOfOffice;
	private Activity listOfPending;

	/**
	 * Logs in as the office user, opens the pending periodical and checks that the audit row shows
	 * and the bottom bar is hidden before it returns the detail.
	 */
	private Activity officeOpensPendingPeriodical() {
		mainOfOffice = AppHost.login(AppHost.OFFICE, AppHost.PASSWORD);
		listOfPending = AppHost.open(mainOfOffice, "政协刊物");
		Activity news = AppHost.open(listOfPending, "《政协月刊》2026年第12期");
		AppHost.awaitText(news, "浏览：1");
		assertEquals(View.VISIBLE, news.findViewById(R.id.linear_shenhe).getVisibility());
		assertEquals(View.GONE, news.findViewById(R.id.linear_bottom).getVisibility());
		return news;
	}

	// ------------------------------------------------------------------ image link and ycxs

	@Test
	public void aHomeImageLinkOpensInTheWebScreen() {
		Activity main = AppHost.login(AppHost.MEMBER, AppHost.PASSWORD);
		ListView images = main.findViewById(R.id.list_image);
		// The image list holds one link; waiting on the child count covers the reply.
		AppHost.await(() -> images.getChildCount() == 1, "the image link");
		images.getChildAt(0).performClick();
		Activity h5 = AppHost.next();
		assertEquals("H5Activity", h5.getClass().getSimpleName());
		assertEquals("http://zx.server.example/Appfiles/h5/guide.html",
				shadowOf((WebView) h5.findViewById(R.id.browseWebView)).getLastLoadedUrl());
		WebView web = h5.findViewById(R.id.browseWebView);
		// a link without a slash stays in the page; a key other than back leaves the screen open
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "mailto:office@example.org");
		// A key other than back must not close the screen.
		h5.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
		assertFalse("a volume key leaves the screen open", h5.isFinishing());
	}

	@Test
	public void remoteConsultationShowsNoData() {
		Activity main = AppHost.login(AppHost.MEMBER, AppHost.PASSWORD);
		Activity empty = AppHost.open(main, "远程协商");
		// The 远程协商 key starts a placeholder screen that keeps the title and toasts that there is
		// no data.
		assertEquals("EmptyActivity", empty.getClass().getSimpleName());
		assertEquals("远程协商", AppHost.text(empty, R.id.txt_common_top_titleTv));
		assertEquals("暂无数据", ShadowToast.getTextOfLatestToast());
	}

	// ------------------------------------------------------------------ meeting guide

	@Test
	public void theMeetingGuideRunsFromItsManifestEntryWithATabPerSection() {
		Activity main = AppHost.login(AppHost.MEMBER, AppHost.PASSWORD);
		GetNewsListRetInfo.NewsListItem meeting = new GetNewsListRetInfo.NewsListItem();
		meeting.setNewsmainoid("HD1001");
		Intent intent = new Intent().setClassName(main, MeetingDetailActivity.class.getName()).putExtra("news", meeting);
		// A non-null resolution proves the activity is declared in the manifest, not only started
		// by class.
		assertNotNull(intent.resolveActivity(main.getPackageManager()));
		FragmentActivity guide = AppHost.start(intent);
		AppHost.awaitText(guide, "住地安排");
		assertTrue(AppHost.texts(guide).containsAll(java.util.Arrays.asList("会议指南", "大会须知", "会议议程")));
		// Each row holds a tab title and a text its page's HTML must contain, in fragment order.
		String[][] pages = {{"大会须知", "请委员佩戴代表证出席会议"}, {"会议议程", "12月20日上午开幕式"}, {"住地安排", "委员统一入住政协会议中心宾馆"}};
		// 会议议程 and 住地安排 tapped at once: each page's detail comes back to the page that asked for it
		AppHost.tapAtOnce(guide, pages[1][0], pages[2][0]);
		// Fragment index i is assumed to match the tab order in pages.
		for (int i = 0; i < pages.length; i++) {
			// web and content are fresh locals each pass, because the lambda can only capture
			// effectively final variables.
			WebView web = guide.getSupportFragmentManager().getFragments().get(i).getView().findViewById(R.id.webview_wechat);
			String content = pages[i][1];
			AppHost.await(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null
					&& shadowOf(web).getLastLoadDataWithBaseURL().data.contains(content), "the page " + pages[i][0]);
		}
	}

	// ------------------------------------------------------------------ notices

	@Test
	public void anUnreadNoticeOpensThenShowsAsReadAndTheHomeTileCountsDown() {
		// Adds older items of kinds 3 and 4 so both notice tabs have a second page; it runs before
		// login because it restarts the service.
		withOlderItems("tztb", "3", "4");
		Activity main = AppHost.login(AppHost.MEMBER, AppHost.PASSWORD);
		// The text just before 委員帮's title is taken as the notice tile's unread count; the wait
		// lasts until it is a number.
		AppHost.await(() -> before(main, "委员帮").matches("\\d+"), "the unread count on the notice tile");
		int unread = Integer.parseInt(before(main, "委员帮"));
		AppHost.click(main, "通知通告");
		Activity notices = AppHost.next();
		AppHost.awaitText(notices, "关于报送年度履职情况的通知");
		// row finds the list row holding the title; its unread dot is visible before the notice is
		// opened.
		assertEquals(View.VISIBLE, AppHost.row(notices, "关于报送年度履职情况的通知").findViewById(R.id.img_unreader).getVisibility());
		// with the second page loaded, the reload on return replaces the list
		AppHost.pull(listShowing(notices, "关于报送年度履职情况的通知"), true);
		AppHost.awaitText(notices, "往期3-1");
		AppHost.click(notices, "关于报送年度履职情况的通知");
		Activity notice = AppHost.next();
		// The issue time appears only once the detail has loaded.
		AppHost.awaitText(notice, "2026-12-01 09:00:00");
		assertTrue(shadowOf((WebView) notice.findViewById(R.id.webview_wechat)).getLastLoadDataWithBaseURL().data
				.contains("请各位委员于12月25日前"));
		notice.onBackPressed();
		AppHost.await(() -> AppHost.row(notices, "关于报送年度履职情况的通知").findViewById(R.id.img_unreader).getVisibility() == View.GONE,
				"the notice shown as read");
		// Once, not twice: the reload on return replaced the two loaded pages instead of appending
		// to them.
		assertEquals(1, Collections.frequency(AppHost.texts(notices), "关于报送年度履职情况的通知"));
		// Opening one unread notice lowers the tile by one, for example 5 to 4.
		AppHost.await(() -> before(main, "委员帮").equals("" + (unread - 1)), "the notice tile counting down");

		AppHost.click(notices, "公告");
		AppHost.awaitText(notices, "政协办公厅元旦假期值班安排");
		assertTrue(AppHost.texts(notices).contains("委员履职客户端升级公告"));
		// Same check on the announcements tab, against its own list.
		AppHost.pull(listShowing(notices, "政协办公厅元旦假期值班安排"), true);
		AppHost.awaitText(notices, "往期4-1");
		Activity announcement = AppHost.open(notices, "委员履职客户端升级公告");
		AppHost.awaitText(announcement, "2026-11-20 09:00:00");
		announcement.onBackPressed();
		AppHost.await(() -> AppHost.row(notices, "委员履职客户端升级公告").findViewById(R.id.img_unreader).getVisibility() == View.GONE,
				"the announcement shown as read");
		assertEquals(1, Collections.frequency(AppHost.texts(notices), "委员履职客户端升级公告"));
	}

	/** The pull-to-refresh list on the screen that shows the text. */
	private static PullToRefreshBase<?> listShowing(Activity screen, String text) {
		// The nested find makes the predicate match only a pull list whose subtree contains the
		// text.
		return (PullToRefreshBase<?>) AppHost.find(screen.getWindow().getDecorView(), v -> v instanceof PullToRefreshBase && AppHost.find(v, text) != null);
	}

	@Test
	public void theNoticeTileShowsAtMost99() {
		Activity main = AppHost.login(AppHost.MEMBER, AppHost.PASSWORD);
		AppHost.await(() -> before(main, "委员帮").matches("\\d+"), "the notice tile");
		// A count over 99 shows as "99+". The broadcast is handled before each check.
		ListenerManager.getInstance().sendNoticeBroadCast("120");
		AppHost.idle();
		assertEquals("99+", before(main, "委员帮"));
		ListenerManager.getInstance().sendNoticeBroadCast("7");
		AppHost.idle();
		assertEquals("7", before(main, "委员帮"));
		// An empty count leaves the last shown value, 7, in place.
		ListenerManager.getInstance().sendNoticeBroadCast("");
		AppHost.idle();
		assertEquals("7", before(main, "委员帮"));
	}

	// ------------------------------------------------------------------ questionnaire

	@Test
	public void aQuestionnaireIsAnsweredSubmittedAndThenShownAsAnswered() {
		Activity notices = memberOpensNotices();
		AppHost.click(notices, "委员履职服务满意度问卷");
		Activity form = AppHost.next();
		AppHost.awaitText(form, "基本满意");
		assertEquals(View.VISIBLE, form.findViewById(R.id.btn_ok).getVisibility());
		// Single choice: picking 满意 after 基本满意 moves the selection.
		AppHost.click(form, "基本满意");
		AppHost.click(form, "满意");
		// find matches the whole text, so "满意" does not pick up "基本满意" or "不满意".
		assertTrue(AppHost.find(form, "满意").isSelected());
		assertFalse(AppHost.find(form, "基本满意").isSelected());
		AppHost.click(form, "履职记录");
		AppHost.click(form, "委员帮");
		// This question allows at most two choices; the third tap is refused with a toast and
		// stays unselected.
		AppHost.click(form, "活动签到");
		assertEquals("此问题最多可选择2项", ShadowToast.getTextOfLatestToast());
		assertFalse(AppHost.find(form, "活动签到").isSelected());

		AppHost.click(form, "提交");
		// Submitting is refused while the free-text question is still empty.
		assertEquals("您有问题未进行投票，请全部投票后再提交", ShadowToast.getTextOfLatestToast());
		// The first EditText in the tree is the free-text answer.
		EditText answer = (EditText) AppHost.find(form.getWindow().getDecorView(), v -> v instanceof EditText);
		answer.setText("希望增加语音输入。");
		AppHost.click(form, "提交");
		// After a successful submit the submit button hides and the text field is disabled.
		AppHost.await(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast())
				&& form.findViewById(R.id.btn_ok).getVisibility() == View.GONE, "the submission");
		assertFalse(answer.isEnabled());
		form.onBackPressed();
		// The list row changes to the answered label after going back.
		AppHost.await(() -> AppHost.texts(notices).contains("已投票"), "the questionnaire shown as answered");

		AppHost.click(notices, "委员履职服务满意度问卷");
		Activity reopened = AppHost.next();
		AppHost.awaitText(reopened, "委员之间互助交流");
		// Reopened, the form shows the saved choices, has no submit button, and ignores new taps.
		assertEquals(View.GONE, reopened.findViewById(R.id.btn_ok).getVisibility());
		assertTrue(AppHost.find(reopened, "满意").isSelected());
		assertTrue(AppHost.find(reopened, "委员帮").isSelected());
		AppHost.click(reopened, "不满意");
		assertFalse(AppHost.find(reopened, "不满意").isSelected());
	}

	@Test
	public void aQuestionnaireOutsideItsTimeWindowCannotBeSubmitted() {
		// Set before login so every stub reply in this test reads it; tearDown clears it.
		System.setProperty("stub.web.now", "2027-01-16 09:00:00");
		Activity notices = memberOpensNotices();
		AppHost.click(notices, "委员履职服务满意度问卷");
		Activity form = AppHost.next();
		AppHost.awaitText(form, "截止日期：2027-01-15 18:00");
		// Past the closing time the form loads but offers no submit button.
		assertEquals(View.GONE, form.findViewById(R.id.btn_ok).getVisibility());
	}

	private Activity memberOpensNotices() {
		Activity main = AppHost.login(AppHost.MEMBER, AppHost.PASSWORD);
		Activity notices = AppHost.open(main, "通知通告");
		AppHost.awaitText(notices, "委员履职服务满意度问卷");
		// The questionnaire row offers the vote label before it has been answered.
		assertTrue(AppHost.texts(notices).contains("投票"));
		return notices;
	}

	// ------------------------------------------------------------------ message centre

	@Test
	public void theMessageCentreMarksAlertsReadUpdatesTheBadgesAndOpensWhatTheyName() {
		Activity main = AppHost.login(AppHost.MEMBER, AppHost.PASSWORD);
		// The unread badge on the main screen starts hidden.
		assertEquals(View.GONE, main.findViewById(R.id.unread_number).getVisibility());
		AppHost.click(main, R.id.img_common_top_rightImg);
		Activity alerts = AppHost.next();
		AppHost.awaitText(alerts, "您的履职记录已审核通过");
		assertEquals(View.VISIBLE, alerts.findViewById(R.id.img_common_top_rightImg).getVisibility());
		// launcherBadge reads the count from the last badge broadcast sent so far.
		int unread = launcherBadge();
		assertTrue(unread > 1);
		alerts.finish();
		// Resuming the main screen by hand makes it redraw both badges with the count from the
		// message centre.
		androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnResume(main);
		assertEquals("" + unread, AppHost.text(main, R.id.unread_number));
		assertEquals("" + unread, AppHost.text(main, R.id.txt_bottom_home_num));

		AppHost.click(main, R.id.img_common_top_rightImg);
		Activity centre = AppHost.next();
		Activity news = AppHost.open(centre, "新闻推荐：政协委员深入乡村开展专题视察");
		assertEquals("N5002", ((GetNewsListRetInfo.NewsListItem) news.getIntent().getSerializableExtra("news")).getNewsmainoid());
		// Opening one alert sends a badge one lower.
		assertEquals(unread - 1, launcherBadge());
		news.onBackPressed();

		AppHost.click(centre, "您的履职记录已审核通过");
		Intent records = shadowOf(AppHost.app()).getNextStartedActivity();
		assertEquals("WriteFragmentListActivity", simpleName(records));
		// A duty-record alert opens the record list with its from extra.
		assertEquals("xzlz", records.getStringExtra("from"));

		// The top-right icon marks all alerts read: it hides itself, and the badge goes to 0.
		AppHost.click(centre, R.id.img_common_top_rightImg);
		AppHost.await(() -> centre.findViewById(R.id.img_common_top_rightImg).getVisibility() == View.GONE, "all read");
		assertEquals(0, launcherBadge());
		// An alert that is already read still opens what it names.
		AppHost.click(centre, "您有一条新的会议通知：十四届政协第五次全体会议");
		Intent campaigns = shadowOf(AppHost.app()).getNextStartedActivity();
		assertEquals("CampaignManagerActivity", simpleName(campaigns));
		assertEquals("hdgl_all", campaigns.getStringExtra("from"));
		centre.finish();
		androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnResume(main);
		// After all are read, the main screen's badge stays hidden once it resumes.
		assertEquals(View.GONE, main.findViewById(R.id.unread_number).getVisibility());
	}

	// ------------------------------------------------------------------ to-do

	@Test
	public void theOfficeToDoRemindersOpenThePendingRecordsAndActivities() {
		Activity main = AppHost.login(AppHost.OFFICE, AppHost.PASSWORD);
		Activity todo = AppHost.open(main, "待办提醒");
		AppHost.awaitText(todo, "履职记录待审核");
		assertEquals("待办提醒", AppHost.text(todo, R.id.txt_common_top_titleTv));
		assertTrue(AppHost.texts(todo).contains("进行中的活动"));
		AppHost.click(todo, "履职记录待审核");
		Activity records = AppHost.next();
		// The pending-records reminder opens the record list, which then shows a pending record.
		assertEquals("WriteFragmentListActivity", records.getClass().getSimpleName());
		AppHost.awaitText(records, "提交提案");
		records.finish();
		AppHost.click(todo, "进行中的活动");
		Activity campaigns = AppHost.next();
		assertEquals("CampaignManagerActivity", campaigns.getClass().getSimpleName());
		// The ongoing-activities reminder opens the activity manager with the all-activities from
		// extra.
		assertEquals("hdgl_all", campaigns.getIntent().getStringExtra("from"));
	}

	// ------------------------------------------------------------------ helpers

	/** Clicks each menu entry by its title and checks the screen it asks for (class, then its from / table extra). */
	private static void assertOpens(Activity main, Map<String, String> screens) {
		for (Map.Entry<String, String> e : screens.entrySet()) {
			AppHost.awaitText(main, e.getKey());
			AppHost.click(main, e.getKey());
			Intent intent = shadowOf(AppHost.app()).getNextStartedActivity();
			// A null here means the click started nothing.
			assertNotNull(e.getKey() + " opened nothing", intent);
			// "CampaignManagerActivity hdgl_all" splits into the class name and the expected
			// extra; a lone class name means no extra is checked.
			String[] want = e.getValue().split(" ");
			assertEquals(e.getKey(), want[0], simpleName(intent));
			if (want.length > 1) {
				// A table extra wins over from: "NewsFragmentListActivity cv_periodical" is
				// compared with table, and "WriteFragmentListActivity wyta" with from.
				String extra = intent.hasExtra("table") ? intent.getStringExtra("table") : intent.getStringExtra("from");
				assertEquals(e.getKey(), want[1], extra);
			}
		}
	}

	/** The menu keys that the member's and the office user's menus share, in their order. */
	private static void sharedMenu(Map<String, String> screens) {
		// Each value is a class name, optionally followed by one space and the table or from
		// extra.
		screens.put("会议指南", "CampaignTypeActivity hyzn");
		screens.put("活动管理", "CampaignManagerActivity hdgl_cx");
		screens.put("委员培训", "CampaignManagerActivity wypx");
		screens.put("委员提案", "WriteFragmentListActivity wyta");
		screens.put("会议发言", "WriteFragmentListActivity yzjy");
		screens.put("社情民意", "WriteFragmentListActivity sqmy");
		screens.put("委员所长", "WriteFragmentListActivity wysz");
		screens.put("调研报告", "WriteFragmentListActivity dybg");
		screens.put("通知通告", "NoticeActivity");
		screens.put("委员帮", "HelpListActivity");
		screens.put("网上议政", "GovernmentOnlineActivity");
		screens.put("共享空间", "SharedSpaceActivity");
		screens.put("政协刊物", "NewsFragmentListActivity cv_periodical");
		screens.put("委员风采", "NewsFragmentListActivity cv_mien");
		screens.put("履职参阅", "NewsFragmentListActivity CV_Referto");
		screens.put("区县动态", "DistrictDynamicsActivity");
		screens.put("视频培训", "TrainVideoListActivity");
		screens.put("远程协商", "EmptyActivity");
	}

	/** Restarts the stub on a copy of its data with 31 older items of each kind ("往期<kind>-1" the oldest): a second page. */
	@SuppressWarnings("unchecked")
	private static void withOlderItems(String table, String... kinds) {
		// changedData gets the stub's parsed tables to edit and returns the changed data that the
		// service is restarted on.
		String data = AppHost.changedData(tables -> {
			for (String kind : kinds) {
				// 31 items per kind. Ids join kind and index: kind "3", item 7 gives "NX37".
				for (int i = 1; i <= 31; i++) {
					Map<String, Object> item = new LinkedHashMap<>();
					item.put("newstablename", table);
					item.put("newsmainoid", "NX" + kind + i);
					item.put("typedesc", kind);
					item.put("type", kind);
					item.put("title", "往期" + kind + "-" + i);
					// The day is padded to two digits and grows with i, so item 1 is the oldest
					// and 31 the newest.
					item.put("issuetime", String.format("2025-01-%02d 08:00:00", i));
					item.put("condition", "2");
					item.put("isgongkai", "1");
					((List<Object>) tables.get("news")).add(item);
				}
			}
		});
		// The stub is restarted so that it serves the changed data.
		AppHost.stopService();
		AppHost.startService(data);
	}

	private static String simpleName(Intent intent) {
		// Takes the text after the last dot: "a.b.NewsDetailActivity" gives "NewsDetailActivity".
		// With no dot, lastIndexOf gives -1, so the whole name is kept.
		String name = intent.getComponent().getClassName();
		return name.substring(name.lastIndexOf('.') + 1);
	}

	/** The text shown just before the given one (a counter or badge above its title). */
	private static String before(Activity activity, String text) {
		List<String> texts = AppHost.texts(activity);
		int i = texts.indexOf(text);
		// Returns "" when the text is missing (-1) or is the first one (0), so waits for a number
		// keep waiting.
		return i > 0 ? texts.get(i - 1) : "";
	}

	private static int launcherBadge() {
		List<Intent> sent = shadowOf(AppHost.app()).getBroadcastIntents();
		// Scans from the newest broadcast back, so the latest badge count wins.
		for (int i = sent.size() - 1; i >= 0; i--) {
			if ("android.intent.action.BADGE_COUNT_UPDATE".equals(sent.get(i).getAction())) {
				return sent.get(i).getIntExtra("badge_count", -1);
			}
		}
		// -1 when no badge broadcast has been sent; a badge broadcast without the count extra also
		// yields -1.
		return -1;
	}
}
