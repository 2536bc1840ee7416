/*
 * Robolectric tests that drive the app through AppHost against a service each test starts itself.
 * They cover the member directory, member statistics and analysis tables, consultation topics and
 * district news. A test either uses the default data or a copy built by changedData. It logs in as
 * the office or member user and walks from a home item through the screens, checking visible
 * texts, started intents, toasts and popups. The helpers at the top hold the shared paths, so each
 * test only adds its own taps and checks.
 */
package com.cyvadex.dlcppcc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cyvadex.charting.charts.PieChart;
import com.cyvadex.charting.data.PieEntry;
import com.cyvadex.common.library.webapi.vo.response.GetUserPowerRetInfo;
import com.cyvadex.dlcppcc.activity.EmptyActivity;
import com.cyvadex.dlcppcc.activity.cppcc.CppccAnalysisTableActivity;
import com.cyvadex.dlcppcc.activity.cppcc.CppccResumptionListActivity;
import com.cyvadex.dlcppcc.activity.district.DistrictDynamicsActivity;
import com.cyvadex.dlcppcc.activity.online.GovernmentInfoActivity;
import com.cyvadex.dlcppcc.activity.proposal.ProposalWebActivity;

import cn.rongcloud.im.ui.adapter.ConversationListAdapterEx;
import io.rong.imkit.fragment.ConversationListFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/** Member directory, member statistics, consultation topics and district news. */
@RunWith(RobolectricTestRunner.class)
public class MemberJobsTest {

	/**
	 * Runs after every test. Every test starts the service, either through memberMenu or
	 * memberHomeItem or directly, so stopping it here pairs with that start.
	 */
	@After
	public void tearDown() {
		AppHost.stopService();
	}

	// ------------------------------------------------------------------ the way there

	/** The office user's home item 委员信息, which opens the menu of member pages. */
	private static Activity memberMenu() {
		// Uses the default data, unlike memberHomeItem, whose callers can pass a changed copy.
		AppHost.startService();
		// The member-page menu is reached here from the office user's home screen, so this path
		// logs in as OFFICE rather than MEMBER.
		return AppHost.open(AppHost.login(AppHost.OFFICE, AppHost.PASSWORD), "委员信息");
	}

	/** A member's home item, with the stub on its own data or on a changed copy. */
	private static Activity memberHomeItem(String item, String dataFile) {
		// Callers pass null when they need no changes, or a changedData result when the default
		// data lacks the case under test.
		AppHost.startService(dataFile);
		return AppHost.open(AppHost.login(AppHost.MEMBER, AppHost.PASSWORD), item);
	}

	/** The texts of the rows of a list, in order. */
	private static List<String> rows(Activity activity, int list) {
		// Rows often spread over several texts, so one member row gives its name, sector and phone
		// as three consecutive entries of the returned list.
		return AppHost.texts(activity.findViewById(list));
	}

	private static void search(EditText field, String text) {
		field.setText(text);
		// Sends the keyboard's search action only after the text is in place, so whatever handles
		// the action reads the new query.
		field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		// Lets pending main-looper work run. The callers still use await where a reply must arrive
		// before they check.
		AppHost.idle();
	}

	/** Opens the member directory and expands its first group, 经济委员会, down to 科技界. */
	private static Activity directoryWithTheFirstGroupOpen() {
		// Taps the row of the same name inside the member menu, which was itself opened from the
		// home item 委员信息.
		AppHost.tapRow(memberMenu(), R.id.my_listview, "委员信息");
		Activity groups = AppHost.next();
		// Waits for a later group's name so that the group list has loaded before the first group
		// is clicked.
		AppHost.awaitText(groups, "社会和法制委员会");
		android.widget.ExpandableListView list = groups.findViewById(R.id.expand_list);
		// Clicks the header at flat position 0. getChildAt(0) is the first group's view only while
		// the list is scrolled to the top.
		list.performItemClick(list.getChildAt(0), 0, list.getItemIdAtPosition(0));
		// A child entry only appears once the group has expanded, so this wait confirms the click
		// took effect.
		AppHost.awaitText(groups, "科技界");
		return groups;
	}

	private static Intent nextIntent() {
		// getNextStartedActivity removes the intent it returns and gives null when nothing was
		// started. Tests rely on that null to prove that a tap opened nothing, and each call
		// consumes one intent.
		return shadowOf(AppHost.app()).getNextStartedActivity();
	}

	/** A copy of the stub's data.json with changes, for the cases its own data does not hold. */
	@SuppressWarnings("unchecked")
	private static String changedData(String table, String key, String id, String field, Object value) {
		// Sets field to value in every row of the named table whose key column equals id, then
		// returns AppHost.changedData's result for startService. Matching uses id.equals, so a key
		// stored as a number is never matched by a string id. Example: ("users", "usr_login",
		// OFFICE, "userField", "0") changes only the office user's row.
		return AppHost.changedData(data -> {
			// The named table must be a list of maps; any other shape fails this cast at run time.
			for (Map<String, Object> row : (List<Map<String, Object>>) data.get(table)) {
				if (id.equals(row.get(key))) {
					row.put(field, value);
				}
			}
		});
	}

	// ------------------------------------------------------------------ members

	@Test
	public void directoryGroupsLeadToMembersAndTheirCardWithCallAndQrCode() {
		Activity groups = directoryWithTheFirstGroupOpen();
		AppHost.tapRow(groups, R.id.expand_list, "科技界");
		Activity members = AppHost.next();
		AppHost.awaitText(members, "赵强");
		// Three texts per member (name, sector, phone): exactly three members of the opened
		// sector, in this order.
		assertEquals(Arrays.asList("赵强", "科技界", "13900000004", "刘洋", "科技界", "13900000005", "陈静", "科技界", "13900000006"),
				rows(members, R.id.listview_info));

		AppHost.tapRow(members, R.id.listview_info, "赵强");
		Activity card = AppHost.next();
		AppHost.awaitText(card, "13900000004");
		assertEquals("男", AppHost.text(card, R.id.txt_sex));
		AppHost.click(card, R.id.txt_tele);
		// The phone tap must start ACTION_DIAL with a tel: URI of the shown number, which only
		// opens the dialer.
		Intent dial = nextIntent();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:13900000004", dial.getDataString());
		AppHost.click(card, R.id.img_qrcode);
		// getLatestPopupWindow gives the most recently shown popup, so this is the one the QR
		// image click opened.
		PopupWindow qr = shadowOf(AppHost.app()).getLatestPopupWindow();
		assertNotNull(qr);
		assertTrue(qr.isShowing());
	}

	@Test
	@SuppressWarnings("unchecked")
	public void anOpenGroupStaysOpenWhenARefreshListsANewGroupBeforeIt() {
		Activity groups = directoryWithTheFirstGroupOpen();
		android.widget.ExpandableListView list = groups.findViewById(R.id.expand_list);
		// the server now lists a new committee first: after a pull 经济委员会 is still the open one
		AppHost.stopService();
		// Inserts a top-level entry (level 1, empty parent) at index 0 of orgs. This moves the
		// open group from position 0 to 1, so an expansion kept by position would land on the
		// wrong group.
		AppHost.startService(AppHost.changedData(data -> ((List<Object>) data.get("orgs")).add(0,
				Map.of("ucml_organizeoid", "Z0", "orgname", "文化委员会", "level", 1, "parent", ""))));
		// false here, where the load-more tests in MineJobsTest pass true.
		AppHost.pull(groups.findViewById(R.id.pulltorefresh), false);
		AppHost.awaitText(groups, "文化委员会");
		assertTrue("经济委员会 is still open", AppHost.texts(groups).contains("科技界"));
		// Position 0 now holds the new committee, which must stay collapsed.
		assertFalse("the new group is not", list.isGroupExpanded(0));
	}

	@Test
	public void standingCommitteeAndSupervisorListsOpenMemberCards() {
		Activity menu = memberMenu();
		AppHost.tapRow(menu, R.id.my_listview, "常务委员");
		Activity committee = AppHost.next();
		AppHost.awaitText(committee, "吴刚");
		List<String> shown = rows(committee, R.id.listview_info);
		// containsAll checks presence rather than order, because the list mixes section headings,
		// including the 常委 heading's count 3人, with member names.
		assertTrue(shown.toString(), shown.containsAll(Arrays.asList("副主席", "李华", "秘书长", "刘洋", "常委", "3人", "张明", "杨帆", "吴刚")));
		AppHost.tapRow(committee, R.id.listview_info, "杨帆");
		// The card shows the member's workplace and title text.
		AppHost.awaitText(AppHost.next(), "市师范学院 副教授");

		// The menu activity is still alive under the committee screen, so its second row is tapped
		// without reopening it.
		AppHost.tapRow(menu, R.id.my_listview, "特邀监督员");
		Activity supervisors = AppHost.next();
		AppHost.awaitText(supervisors, "黄磊");
		assertEquals(Arrays.asList("王芳", "经济界", "13900000003", "黄磊", "教育界", "13900000008"), rows(supervisors, R.id.listview_info));
		AppHost.tapRow(supervisors, R.id.listview_info, "王芳");
		AppHost.awaitText(AppHost.next(), "13900000003");
	}

	@Test
	public void membersAreFoundByNameOrPhoneAndAnEmptyQueryKeepsTheResult() {
		Activity menu = memberMenu();
		AppHost.tapRow(menu, R.id.my_listview, "委员信息");
		Activity groups = AppHost.next();
		// The top-right image of the group list opens the member search screen.
		AppHost.click(groups, R.id.img_common_top_rightImg);
		Activity search = AppHost.next();
		EditText field = search.findViewById(R.id.ac_et_search);

		// A one-character name query must keep a matching member and drop one who does not match.
		search(field, "李");
		AppHost.await(() -> rows(search, R.id.viewpager).contains("李华") && !rows(search, R.id.viewpager).contains("张明"), "search by name");
		// After an empty query the previous result is checked right away, with no await, so the
		// list must not have been cleared.
		search(field, "");
		assertTrue(rows(search, R.id.viewpager).contains("李华"));
		// A full phone number must narrow the result to its owner.
		search(field, "13900000012");
		AppHost.await(() -> rows(search, R.id.viewpager).contains("孙伟") && !rows(search, R.id.viewpager).contains("李华"), "search by phone");
		AppHost.tapRow(search, R.id.viewpager, "孙伟");
		AppHost.awaitText(AppHost.next(), "13900000012");
	}

	@Test
	public void statisticsShowAPieAndAListPerTypeAndTheSummary() {
		Activity menu = memberMenu();
		AppHost.tapRow(menu, R.id.my_listview, "委员统计");
		FragmentActivity stats = AppHost.next();
		// 66.7% is 8 of 12 rounded to one decimal. It appears only once the first tab's reply has
		// been drawn.
		AppHost.awaitText(stats, "66.7%");
		View sexPage = stats.getSupportFragmentManager().getFragments().get(0).getView();
		// subList(1, 13) skips the first text and takes 12: four column titles plus two rows of
		// four cells (index, sex, count, share).
		assertEquals(Arrays.asList("序号", "性别", "人数", "占比", "1", "男", "8", "66.7%", "2", "女", "4", "33.3%"),
				AppHost.texts(sexPage.findViewById(R.id.pulltorefresh)).subList(1, 13));
		// The pie holds one entry per sex with the raw counts, 8 and 4, not the shares.
		List<PieEntry> slices = ((PieChart) sexPage.findViewById(R.id.mPieChart)).getData().getDataSet().getEntries();
		assertEquals(2, slices.size());
		assertEquals("男", slices.get(0).getLabel());
		assertEquals(8f, slices.get(0).getValue(), 0f);
		assertEquals(4f, slices.get(1).getValue(), 0f);

		AppHost.click(stats, "学历");
		// Fragment index 2 is the 学历 tab's page. Its pie has three slices, one per education level
		// listed.
		View eduPage = stats.getSupportFragmentManager().getFragments().get(2).getView();
		AppHost.await(() -> AppHost.texts(eduPage).contains("研究生"), "the 学历 tab's list");
		assertEquals(3, ((PieChart) eduPage.findViewById(R.id.mPieChart)).getData().getDataSet().getEntries().size());

		AppHost.click(stats, "综合");
		// Fragment index 5 is the 综合 summary. "12" is the total of 8 men and 4 women.
		View summary = stats.getSupportFragmentManager().getFragments().get(5).getView();
		AppHost.await(() -> AppHost.texts(summary).contains("12"), "the summary");
		List<String> shown = AppHost.texts(summary.findViewById(R.id.my_listview));
		// The summary lists each category heading followed by value and count pairs, sex first and
		// then ethnicity.
		assertEquals(Arrays.asList("性别", "男", "8", "女", "4", "民族", "汉族", "9"), shown.subList(0, 8));
	}

	@Test
	public void twoStatisticsTabsTappedAtOnceEachGetTheirOwnData() {
		Activity menu = memberMenu();
		AppHost.tapRow(menu, R.id.my_listview, "委员统计");
		FragmentActivity stats = AppHost.next();
		AppHost.awaitText(stats, "66.7%");
		// 学历 is tapped before the summary's reply is back: each reply goes to the tab that asked for it
		AppHost.tapAtOnce(stats, "综合", "学历");
		View eduPage = stats.getSupportFragmentManager().getFragments().get(2).getView();
		TextView total = stats.getSupportFragmentManager().getFragments().get(5).getView().findViewById(R.id.txt_all);
		// txt_all holds the summary's total, 12.
		AppHost.await(() -> AppHost.texts(eduPage).contains("研究生") && "12".contentEquals(total.getText()), "both tabs' data");
		assertEquals(3, ((PieChart) eduPage.findViewById(R.id.mPieChart)).getData().getDataSet().getEntries().size());
	}

	@Test
	public void analysisTablesDrillDownWhereARowHasChildren() {
		Activity menu = memberMenu();
		AppHost.tapRow(menu, R.id.my_listview, "统计分析");
		Activity types = AppHost.next();
		AppHost.awaitText(types, "性别构成");
		AppHost.tapRow(types, R.id.my_listview, "性别构成");
		Activity table = AppHost.next();
		AppHost.awaitText(table, "经济委员会");
		// The first-level table lists committees (专委会), one per left row.
		assertEquals("专委会", AppHost.text(table, R.id.tv_table_title_left));
		// the body shows as many cells as the header has titles, the total's share included
		assertEquals(Arrays.asList("4", "66.7%", "2", "33.3%", "6", "100%"), rows(table, R.id.right_container_listview).subList(0, 6));

		AppHost.tapRow(table, R.id.left_container_listview, "经济委员会");
		Activity units = AppHost.next();
		// Drilling down opens another CppccAnalysisTableActivity, one level lower: sectors (界别)
		// within the tapped committee.
		assertTrue(units instanceof CppccAnalysisTableActivity);
		AppHost.awaitText(units, "科技界");
		assertEquals("界别", AppHost.text(units, R.id.tv_table_title_left));
		// Within the committee, 2 of 3 is 66.7% and 1 of 3 is 33.3%. The fifth cell is the total,
		// 3.
		assertEquals(Arrays.asList("2", "66.7%", "1", "33.3%", "3"), rows(units, R.id.right_container_listview).subList(0, 5));
		AppHost.tapRow(units, R.id.left_container_listview, "经济界");
		// A sector row has no children, so tapping it must start nothing.
		assertNull("a row without children opens nothing", nextIntent());
	}

	@Test
	public void theMemberCompositionPdfOpensInTheViewer() throws Exception {
		Activity menu = memberMenu();
		AppHost.tapRow(menu, R.id.my_listview, "委员构成");
		Activity pdf = AppHost.next();
		// The composition screen receives the PDF's address as its url extra.
		assertEquals("http://zx.server.example/Appfiles/personofDepart.pdf", pdf.getIntent().getStringExtra("url"));
		AppHost.await(() -> pdf.findViewById(R.id.pdfViewPager) != null, "the pdf pager");
		assertTrue(AppHost.texts(pdf).contains("委员构成"));
		assertEquals(View.VISIBLE, pdf.findViewById(R.id.linear_num).getVisibility());
		// Reads the served file from the stubs directory, relative to the test's working
		// directory, and compares it byte for byte with the copy saved in the cache directory.
		byte[] served = Files.readAllBytes(new File("stubs/web/files/Appfiles/personofDepart.pdf").toPath());
		byte[] saved = Files.readAllBytes(new File(pdf.getCacheDir(), "personofDepart.pdf").toPath());
		assertTrue(Arrays.equals(served, saved));
	}

	@Test
	public void aUserWithoutTheCompositionPdfOpensTheDutyStatisticsFromTheShorterMenu() {
		// userField "0" on the office user's row gives the shorter member menu, without the
		// composition entry.
		AppHost.startService(changedData("users", "usr_login", AppHost.OFFICE, "userField", "0"));
		Activity menu = AppHost.open(AppHost.login(AppHost.OFFICE, AppHost.PASSWORD), "委员信息");
		assertFalse(rows(menu, R.id.my_listview).contains("委员构成"));
		AppHost.tapRow(menu, R.id.my_listview, "履职统计");
		// In that menu the duty statistics entry opens CppccResumptionListActivity.
		assertEquals(CppccResumptionListActivity.class.getName(), nextIntent().getComponent().getClassName());
	}

	// ------------------------------------------------------------------ consultation topics

	@Test
	public void topicsStartedAndEndedWithSearchAndAnEndedTopicsDetail() {
		Activity online = memberHomeItem("网上议政", null);
		AppHost.awaitText(online, "如何提升社区养老服务质量");
		assertTrue(AppHost.texts(online).contains("中小企业融资难问题"));
		EditText field = online.findViewById(R.id.ac_et_search);
		search(field, "融资");
		// Waits until a non-matching topic leaves the list, which means the search reply has
		// arrived.
		AppHost.await(() -> !AppHost.texts(online).contains("如何提升社区养老服务质量"), "the search");
		assertTrue(AppHost.texts(online).contains("中小企业融资难问题"));

		AppHost.click(online, "已结束");
		// the chosen tab is marked: its word stays selected in the tab grid and draws in another colour
		TextView ended = (TextView) AppHost.find(online, "已结束");
		assertTrue(ended.isSelected());
		assertFalse(AppHost.find(online, "进行中").isSelected());
		assertTrue(ended.getCurrentTextColor() != ((TextView) AppHost.find(online, "进行中")).getCurrentTextColor());
		Activity detail = AppHost.open(online, "城市公园绿地规划");
		// 2人 is the ended topic's participant count, and it appears once the detail has loaded.
		AppHost.awaitText(detail, "2人");
		assertTrue(AppHost.texts(detail).containsAll(Arrays.asList("社会和法制委员会", "专题议政", "2026-09-01", "2026-09-30")));
		assertFalse("an ended topic has no group to join", AppHost.texts(detail).contains("进入群聊"));
	}

	/**
	 * Opens a topic and waits for its join button, which the ended topic above does not show, so
	 * this suits running topics only.
	 */
	private static Activity topic(Activity online, String title) {
		Activity detail = AppHost.open(online, title);
		AppHost.awaitText(detail, "进入群聊");
		return detail;
	}

	@Test
	public void aTopicsParticipantsAndAttachments() {
		Activity online = memberHomeItem("网上议政", null);
		Activity detail = topic(online, "如何提升社区养老服务质量");
		// 3人 counts the participants before the member joins. After joining it becomes 4人.
		assertTrue(AppHost.texts(detail).contains("3人"));
		AppHost.click(detail, R.id.linear_personal);
		Activity people = AppHost.next();
		AppHost.awaitText(people, "王秘书");
		// Three texts per participant (name, unit, phone), in list order.
		assertEquals(Arrays.asList("李华", "经济委员会", "13900000002", "杨帆", "社会和法制委员会", "13900000007", "王秘书", "政协办公厅", "13800000001"),
				rows(people, R.id.listview_info));

		AppHost.click(detail, R.id.linear_file);
		Activity files = AppHost.next();
		AppHost.awaitText(files, "议题说明.pdf");
		AppHost.tapRow(files, R.id.my_listview, "议题说明.pdf");
		Intent open = nextIntent();
		// An attachment opens in ProposalWebActivity with its address and a type extra taken from
		// the file's extension.
		assertEquals(ProposalWebActivity.class.getName(), open.getComponent().getClassName());
		assertEquals("http://zx.server.example/upload/doc/topic.pdf", open.getStringExtra("url"));
		assertEquals("pdf", open.getStringExtra("type"));
	}

	@Test
	public void joiningATopicsGroupEntersItsChatAndTheConversationListOpens() {
		Activity online = memberHomeItem("网上议政", null);
		Activity detail = topic(online, "如何提升社区养老服务质量");
		AppHost.click(detail, "进入群聊");
		// peekNextStartedActivity waits without consuming the intent, so nextIntent below still
		// gets it.
		AppHost.await(() -> shadowOf(AppHost.app()).peekNextStartedActivity() != null, "the group chat");
		Intent chat = nextIntent();
		// The group chat is opened through a URI carrying the group id and the URI-encoded group
		// title as query parameters.
		assertEquals("rong://com.cyvadex.dlcppcc/conversation/group?targetId=G_X1&title=" + android.net.Uri.encode("养老服务议政群"),
				chat.getDataString());

		// Finishing the detail and reopening the topic fetches its counts again, which shows that
		// the join was stored.
		detail.finish();
		Activity again = topic(online, "如何提升社区养老服务质量");
		assertTrue("the member is in the group now", AppHost.texts(again).contains("4人"));
		AppHost.click(again, "进入群聊");
		// A member who is already in the group still goes straight to the same group chat.
		assertEquals("G_X1", nextIntent().getData().getQueryParameter("targetId"));

		// The top-right image of the topic list opens the conversation list inside
		// GovernmentInfoActivity.
		AppHost.click(online, R.id.img_common_top_rightImg);
		FragmentActivity conversations = AppHost.next();
		assertTrue(conversations instanceof GovernmentInfoActivity);
		ConversationListFragment list = (ConversationListFragment) conversations.getSupportFragmentManager().findFragmentById(R.id.content);
		assertTrue(list.isVisible());
		assertTrue(((android.widget.ListView) list.getView()).getAdapter() instanceof ConversationListAdapterEx);
	}

	@Test
	public void aTopicWithoutAGroupHasNoChatToEnter() throws Exception {
		// An empty groupid on topic X1 gives a topic with nothing to join.
		Activity online = memberHomeItem("网上议政", changedData("xxyd", "mainoid", "X1", "groupid", ""));
		Activity detail = topic(online, "如何提升社区养老服务质量");
		AppHost.click(detail, "进入群聊");
		// The refusal is a toast, and nextIntent being null shows that no chat was started.
		assertEquals("该议题暂无讨论群组", ShadowToast.getTextOfLatestToast());
		assertNull(nextIntent());
	}

	@Test
	public void aJoinTheServerRefusesShowsItsMessageAndOpensNoChat() throws Exception {
		// With an empty rongyunid for user U1001, the join request comes back with the service's
		// own error text.
		Activity online = memberHomeItem("网上议政", changedData("users", "ucml_useroid", "U1001", "rongyunid", ""));
		Activity detail = topic(online, "如何提升社区养老服务质量");
		AppHost.click(detail, "进入群聊");
		AppHost.await(() -> "用户不存在".equals(ShadowToast.getTextOfLatestToast()), "the server's refusal");
		assertNull(nextIntent());
	}

	@Test
	public void aCardRefusesToDialANumberThatIsNoMobileNumber() throws Exception {
		// A landline-style number for U1004 is shown on the card but is not dialled.
		AppHost.startService(changedData("users", "ucml_useroid", "U1004", "mobilephone", "0411-88000004"));
		Activity main = AppHost.login(AppHost.OFFICE, AppHost.PASSWORD);
		Activity menu = AppHost.open(main, "委员信息");
		AppHost.tapRow(menu, R.id.my_listview, "委员信息");
		Activity groups = AppHost.next();
		// Opens the group by its name through AppHost.open instead of expanding it, reaching the
		// same member list.
		Activity members = AppHost.open(groups, "经济委员会");
		AppHost.awaitText(members, "赵强");
		AppHost.tapRow(members, R.id.listview_info, "赵强");
		Activity card = AppHost.next();
		AppHost.awaitText(card, "0411-88000004");
		AppHost.click(card, R.id.txt_tele);
		// The card checks the number's format before dialling, so no intent follows the toast.
		assertEquals("拨打失败，手机号码格式有误", ShadowToast.getTextOfLatestToast());
		assertNull(nextIntent());
	}

	// ------------------------------------------------------------------ district news

	@Test
	public void aPickedDistrictFiltersTheNewsAndAnItemOpens() {
		Activity news = memberHomeItem("区县动态", null);
		assertTrue(news instanceof DistrictDynamicsActivity);
		AppHost.awaitText(news, "南湖区政协举办委员讲堂");
		assertTrue(AppHost.texts(news).contains("西岭区政协委员助力生态保护"));

		AppHost.click(news, "区县选择");
		Activity districts = AppHost.next();
		AppHost.awaitText(districts, "北山区");
		AppHost.click(districts, "东港区");
		// Picking a district finishes the picker and returns to the news list.
		assertTrue(districts.isFinishing());
		AppHost.await(() -> !AppHost.texts(news).contains("南湖区政协举办委员讲堂"), "the district's news");
		// The picked district's name is shown alongside its news, and other districts' news is
		// gone.
		assertTrue(AppHost.texts(news).containsAll(Arrays.asList("东港区", "东港区政协开展民营企业走访活动", "东港区政协召开季度协商会")));
		assertFalse(AppHost.texts(news).contains("西岭区政协委员助力生态保护"));

		AppHost.click(news, "东港区政协召开季度协商会");
		Activity item = AppHost.next();
		AppHost.awaitText(item, "新闻来源：东港区政协");
	}

	@Test
	public void districtActivityRunsFromItsManifestEntry() {
		AppHost.startService();
		AppHost.login(AppHost.MEMBER, AppHost.PASSWORD);
		// The title extra is a UserPowerInfo object, as a home item would pass, rather than a
		// plain string.
		GetUserPowerRetInfo.UserPowerInfo title = new GetUserPowerRetInfo.UserPowerInfo();
		title.setTitle("区县动态");
		Intent intent = new Intent().setClassName(AppHost.app(), "com.cyvadex.dlcppcc.activity.news.DistrictActivity").putExtra("title", title);
		// resolveActivity returns null for a class that the manifest does not declare.
		assertNotNull("declared in the manifest", AppHost.app().getPackageManager().resolveActivity(intent, 0));
		Activity menu = AppHost.start(intent);
		AppHost.awaitText(menu, "北山区");
		// Grid texts in order: each district's name followed by its news count. The last district
		// has no count text.
		assertEquals(Arrays.asList("东港区", "2", "西岭区", "1", "南湖区", "1", "北山区"), rows(menu, R.id.gridview_model));
		AppHost.click(menu, "西岭区");
		Intent next = nextIntent();
		// A district tap starts EmptyActivity with the district's name as its title extra.
		assertEquals(EmptyActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("西岭区", next.getStringExtra("title"));
	}
}
