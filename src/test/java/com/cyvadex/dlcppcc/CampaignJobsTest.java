package com.cyvadex.dlcppcc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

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

	@Test
	public void j16MemberBrowsesMeetings() {
		Activity main = AppHost.login(AppHost.MEMBER, AppHost.PASSWORD);
		AppHost.awaitText(main, "会议指南");
		AppHost.click(main, "会议指南");
		Activity types = AppHost.next();
		AppHost.awaitText(types, "全体会议");
		System.out.println("TYPES " + AppHost.texts(types));
		AppHost.click(types, "全体会议");
		Activity list = AppHost.next();
		AppHost.awaitText(list, "十四届政协第五次全体会议");
		System.out.println("LIST " + AppHost.texts(list));
	}
}
