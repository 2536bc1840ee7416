package com.cyvadex.dlcppcc;

import android.app.Activity;
import android.content.Intent;

import com.cyvadex.dlcppcc.activity.proposal.ProposalActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ProposalJobsTest {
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
		AppHost.login(AppHost.MEMBER, AppHost.PASSWORD);
		Activity p = AppHost.start(new Intent(AppHost.app(), ProposalActivity.class));
		for (int i = 0; i < 20; i++) { AppHost.idle(); Thread.sleep(100); }
		System.out.println("TEXTS " + AppHost.texts(p));
		AppHost.click(p, "我的提案");
		Activity my = AppHost.next();
		for (int i = 0; i < 20; i++) { AppHost.idle(); Thread.sleep(100); }
		System.out.println("TEXTS " + AppHost.texts(my));
	}
}
