package com.cyvadex.dlcppcc;

import android.app.Activity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MineJobsTest {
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
	public void explore() throws Exception {
		Activity main = AppHost.login(AppHost.MEMBER, AppHost.PASSWORD);
		AppHost.awaitText(main, "委员帮");
		System.out.println("TEXTS " + AppHost.texts(main));
		AppHost.click(main, "委员帮");
		Activity help = AppHost.next();
		for (int i = 0; i < 20; i++) { AppHost.idle(); Thread.sleep(100); }
		System.out.println("TEXTS " + AppHost.texts(help));
	}
}
