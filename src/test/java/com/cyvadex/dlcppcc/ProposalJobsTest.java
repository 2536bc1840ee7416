/*
 * Drives the proposal screens under Robolectric through the AppHost helpers, as a logged-in member
 * would: the dashboard's count and menu grids, the lists each menu tile opens with their title
 * search and status filter, a proposal's detail tabs and the results screen. dashboard logs in and
 * starts the dashboard, openMenu clicks a menu tile and waits for the new screen's list and status
 * spinner, and search waits for the list's reply. The four titles T1 to T4 are what the assertions
 * look for on each screen.
 */
package com.cyvadex.dlcppcc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Spinner;

import com.cyvadex.dlcppcc.activity.proposal.MyProposalActivity;
import com.cyvadex.dlcppcc.activity.proposal.ProposalActivity;
import com.cyvadex.dlcppcc.activity.proposal.ProposalDetailActivity;
import com.cyvadex.dlcppcc.activity.proposal.ProposalWebActivity;
import com.cyvadex.dlcppcc.activity.proposal.ResultProposalActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

/** The proposal dashboard, its lists and a proposal's detail, the handling results. */
@RunWith(RobolectricTestRunner.class)
public class ProposalJobsTest {
	/**
	 * The four proposal titles in the service's data; which of them a list shows depends on how
	 * the logged-in member stands to each one, as the dashboard test's comment sets out.
	 */
	private static final String T1 = "关于支持中小企业数字化转型的提案";
	private static final String T2 = "关于完善城市公共交通接驳的提案";
	private static final String T3 = "关于加强青少年心理健康教育的提案";
	private static final String T4 = "关于发展社区嵌入式养老的提案";

	@Before
	public void setUp() {
		// Paired with the stop in tearDown, so every test begins with a running service and leaves
		// none behind.
		AppHost.startService();
	}

	@After
	public void tearDown() {
		AppHost.stopService();
	}

	/** Nothing in the app opens ProposalActivity: it runs from its manifest entry after login. */
	private static Activity dashboard() {
		AppHost.login(AppHost.MEMBER, AppHost.PASSWORD);
		// The dashboard counts as ready once the 委员通讯录 tile text shows, so callers can read both
		// grids at once.
		Activity dashboard = AppHost.start(new Intent(AppHost.app(), ProposalActivity.class));
		AppHost.awaitText(dashboard, "委员通讯录");
		return dashboard;
	}

	/** Clicks a tile of the proposal menu grid (its titles repeat those of the count grid). */
	private static Activity openMenu(Activity dashboard, String title) {
		AppHost.clickIn(dashboard.findViewById(R.id.gridview_model), title);
		// The wait covers both the list adapter and the spinner's adapter, so later searches and
		// spinner selections never meet a half-loaded screen.
		Activity list = AppHost.next();
		AppHost.await(() -> adapter(list) != null && ((Spinner) list.findViewById(R.id.select_list)).getAdapter() != null,
				"list and status codes of " + title);
		return list;
	}

	private static ListAdapter adapter(Activity list) {
		return ((ListView) list.findViewById(R.id.listview_campaign)).getAdapter();
	}

	/** Presses 搜索 and waits for the list the reply brings. */
	private static void search(Activity list) {
		ListAdapter before = adapter(list);
		AppHost.click(list, "搜索");
		// The check compares adapter objects by identity, so a reply counts as arrived only when
		// the list view holds a new adapter, not when the old one changes.
		AppHost.await(() -> adapter(list) != before, "search reply");
	}

	private static void shows(Activity screen, List<String> titles, boolean shown) {
		for (String title : titles) {
			// The title is also the assertion message, so a failure names the title that was
			// wrongly shown or missing.
			assertEquals(title, shown, AppHost.texts(screen).contains(title));
		}
	}

	@Test
	public void dashboardCountsAndMenus() {
		Activity dashboard = dashboard();
		List<String> texts = AppHost.texts(dashboard);
		// the member's proposals: T1 he wrote (办理中), T4 he wrote (待审查), T2 he seconded (已立案)
		assertEquals(Arrays.asList("3", "全部提案", "1", "待办理", "1", "已立案", "0", "已办结"), texts.subList(2, 10));
		assertTrue(texts.contains("张明，您好！"));

		AppHost.clickIn(dashboard.findViewById(R.id.gridview_model), "提交提案");
		// Clicking the submit tile starts no screen, so the app records no next started activity.
		assertNull("proposal_menu_new only logs", shadowOf(AppHost.app()).getNextStartedActivity());

		Activity mine = openMenu(dashboard, "我的提案");
		assertTrue(mine instanceof MyProposalActivity);
		AppHost.awaitText(mine, T1);
		shows(mine, Arrays.asList("我的提案", T4), true);
		// The member's list keeps only T1 and T4, the two he wrote; T2, which he only seconded,
		// and T3 stay out.
		shows(mine, Arrays.asList(T2, T3), false);
	}

	@Test
	public void menusOpenAllSecondedAndKeyLists() {
		Activity dashboard = dashboard();
		Activity all = openMenu(dashboard, "全部提案");
		shows(all, Arrays.asList(T1, T2, T3, T4), true);
		// Each list is finished before the next tile is clicked, so the dashboard is back on top
		// for openMenu.
		all.finish();
		Activity seconded = openMenu(dashboard, "附议提案");
		shows(seconded, Arrays.asList("附议提案", T2), true);
		shows(seconded, Arrays.asList(T1, T3, T4), false);
		seconded.finish();
		Activity key = openMenu(dashboard, "重点提案");
		// Besides T1, the key list shows the key label line for its entry.
		shows(key, Arrays.asList("重点提案", T1, "提案重点：重点提案"), true);
		shows(key, Arrays.asList(T2, T3, T4), false);
	}

	@Test
	public void myProposalsSearchAndDetailTabs() {
		Activity mine = openMenu(dashboard(), "我的提案");
		// the title search and the status filter (codes from get_codelist)
		AppHost.click(mine, R.id.img_common_top_rightImg);
		// The right top image is clicked first so the search fields are open before a title is
		// typed.
		AppHost.type(mine, R.id.titleEd, "数字化");
		search(mine);
		shows(mine, Arrays.asList(T1), true);
		shows(mine, Arrays.asList(T4), false);
		// The title is cleared so the status filter alone narrows the list: spinner item 0, 待审查,
		// leaves T4 and drops T1.
		AppHost.type(mine, R.id.titleEd, "");
		AppHost.click(mine, "请选择");
		Spinner status = mine.findViewById(R.id.select_list);
		assertEquals("待审查", status.getAdapter().getItem(0));
		status.setSelection(0);
		AppHost.idle();
		search(mine);
		shows(mine, Arrays.asList(T4, "待审查"), true);
		shows(mine, Arrays.asList(T1), false);

		// the detail: its list, its text with the enclosure in the file viewer, its results
		AppHost.type(mine, R.id.titleEd, "数字化");
		// Together with the 数字化 title, status index 2 brings T1 back so its row can be opened.
		status.setSelection(2);
		AppHost.idle();
		search(mine);
		AppHost.click(mine, T1);
		Activity detail = AppHost.next();
		assertTrue(detail instanceof ProposalDetailActivity);
		AppHost.awaitText(detail, "提案题目：" + T1);
		shows(detail, Arrays.asList("是否公开：公开", "是否重点提案：重点提案", "重点提案类型：年度重点"), true);

		AppHost.click(detail, "提案内容");
		AppHost.awaitText(detail, "中小企业数字化基础薄弱。");
		AppHost.click(detail, "调研数据.pdf");
		Activity viewer = AppHost.next();
		assertTrue(viewer instanceof ProposalWebActivity);
		// The enclosure opens in the web viewer as the online office viewer address wrapping the
		// file's upload path.
		assertEquals("http://view.officeapps.live.com/op/view.aspx?src=http://zx.server.example/upload/doc/product.pdf",
				shadowOf((android.webkit.WebView) viewer.findViewById(R.id.browseWebView)).getLastLoadedUrl());
		viewer.finish();

		AppHost.click(detail, "办理结果");
		// With no results data, the tab only shows a toast.
		assertEquals("暂无数据", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void detailOfAPlainClosedProposal() {
		Activity all = openMenu(dashboard(), "全部提案");
		AppHost.click(all, T3);
		Activity detail = AppHost.next();
		AppHost.awaitText(detail, "提案题目：" + T3);
		// isOpen "0" is not public; an empty key-proposal value gives 否 and no key-type row
		shows(detail, Arrays.asList("是否公开：不公开", "是否重点提案：否", "是否优秀提案：是"), true);
		// No text may even start with the key-type label, so the row is absent and not merely
		// blank.
		assertFalse(AppHost.texts(detail).stream().anyMatch(t -> t.startsWith("重点提案类型")));

		// 提案内容 and 提案信息 tapped at once: 提案内容's text comes back while 提案信息 is shown, and goes to 提案内容
		AppHost.tapAtOnce(detail, "提案内容", "提案信息");
		AppHost.await(() -> !AppHost.text(detail, R.id.backgroundTv).isEmpty(), "the text of 提案内容");
		shows(detail, Arrays.asList("提案题目：" + T3), true);
		AppHost.click(detail, "提案内容");
		shows(detail, Arrays.asList("青少年心理问题增多。", "专职心理教师不足。", "中小学配齐专职心理教师。"), true);

		// 办理结果 has no data; a pull on it ends instead of spinning on
		AppHost.click(detail, "办理结果");
		// The results tab's fragment is the third in the fragment manager's list; its pull view
		// must drop the refreshing label once the empty reply is handled.
		View results = ((FragmentActivity) detail).getSupportFragmentManager().getFragments().get(2).getView();
		AppHost.pull(results.findViewById(R.id.pulltorefresh), false);
		AppHost.idle();
		assertFalse(AppHost.texts(results).contains("正在刷新…"));
	}

	@Test
	public void resultPagesSwitch() {
		AppHost.login(AppHost.MEMBER, AppHost.PASSWORD);
		Activity result = AppHost.start(new Intent(AppHost.app(), ResultProposalActivity.class));
		View reportBlue = result.findViewById(R.id.report_blu_btn);
		View opinionsBlue = result.findViewById(R.id.opinions_blu_btn);
		// The screen opens on the report page: its blue button shows while the opinions one is
		// hidden.
		assertTrue(reportBlue.isShown());
		assertFalse(opinionsBlue.isShown());

		// Clicking the white opinions button swaps the blue buttons and the page text together.
		AppHost.click(result, R.id.opinions_wte_btn);
		assertTrue(opinionsBlue.isShown());
		assertFalse(reportBlue.isShown());
		assertTrue(AppHost.texts(result).contains("答复意见答复意见答复意见答复意见答复意见答复意见答复意见答复意见答复意见答复意见"));
		assertFalse(AppHost.texts(result).contains("办理报告办理报告办理报告办理报告办理报告办理报告办理报告办理报告办理报告办理报告"));

		// The tab grid switches back by its label, without the white button.
		AppHost.clickIn(result.findViewById(R.id.gridView_tab), "办理报告");
		assertTrue(reportBlue.isShown());
		assertTrue(AppHost.texts(result).contains("办理报告办理报告办理报告办理报告办理报告办理报告办理报告办理报告办理报告办理报告"));
	}
}
