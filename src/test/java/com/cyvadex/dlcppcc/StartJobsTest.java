/*
 * Drives the app through its start screens under Robolectric, stepping from screen to screen with
 * AppHost.next and checking screen classes, views, texts and toasts. Server replies are awaited
 * rather than asserted at once. The reset test reuses the first login screen after the reset, so
 * its steps must keep their order.
 */
package com.cyvadex.dlcppcc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.cyvadex.dlcppcc.activity.MainActivity;
import com.cyvadex.dlcppcc.activity.login.ForgetPhoneActivity;
import com.cyvadex.dlcppcc.activity.login.LoginActivity;
import com.cyvadex.dlcppcc.activity.login.WelcomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** First run, the saved session, login, the password reset and the main screen. */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {

	@Before
	public void setUp() {
		// Started before every test and stopped in tearDown, so each test has the service for its
		// whole run.
		AppHost.startService();
	}

	@After
	public void tearDown() {
		AppHost.stopService();
	}

	@Test
	public void firstRunShowsTheGuideThenTheSplash() {
		// The first launch shows the guide pager. A second launch in the same test finds no pager,
		// so the first run is remembered and the splash goes straight to login.
		Activity guide = AppHost.launch();
		assertNotNull(guide.findViewById(R.id.viewpager));
		guide.findViewById(R.id.btn_start).performClick();
		assertTrue(AppHost.next() instanceof LoginActivity);
		Activity splash = AppHost.launch();
		assertNull(splash.findViewById(R.id.viewpager));
		assertTrue(AppHost.next() instanceof LoginActivity);
	}

	@Test
	public void theOfficeUsersSavedSessionLeadsStraightToItsMainScreen() {
		AppHost.login(AppHost.OFFICE, AppHost.PASSWORD);
		// With the session saved by the login above, a fresh launch reaches the main screen
		// through the welcome screen, skipping the login form.
		assertTrue(AppHost.launch() instanceof WelcomeActivity);
		Activity main = AppHost.next();
		assertTrue(main instanceof MainActivity);
		AppHost.awaitText(main, "待办提醒");
		AppHost.awaitText(main, "委员信息");
	}

	@Test
	public void theMemberLogsInToTheMainScreenWithItsMenu() {
		Activity member = AppHost.login(AppHost.MEMBER, AppHost.PASSWORD);
		assertTrue(member instanceof MainActivity);
		AppHost.awaitText(member, "活动签到");
		AppHost.awaitText(member, "会议指南");
		assertTrue(AppHost.texts(member).contains("首页"));
	}

	@Test
	public void loginRefusesEmptyFieldsAndShowsTheServersMessage() {
		Activity login = AppHost.pastWelcome();
		// Empty fields are refused in order, user first and then password; only the wrong password
		// reaches the server.
		AppHost.click(login, R.id.img_login);
		assertEquals(login.getString(R.string.login_user_text), ShadowToast.getTextOfLatestToast());
		AppHost.type(login, R.id.edit_user, AppHost.MEMBER);
		AppHost.click(login, R.id.img_login);
		assertEquals(login.getString(R.string.login_pwd_text), ShadowToast.getTextOfLatestToast());
		AppHost.type(login, R.id.edit_pwd, "wrong1");
		AppHost.click(login, R.id.img_login);
		AppHost.await(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()), "the server's message");
	}

	@Test
	public void aForgottenPasswordIsResetBySmsCode() {
		Activity login = AppHost.pastWelcome();
		AppHost.click(login, R.id.txt_forget);
		Activity phone = AppHost.next();
		assertTrue(phone instanceof ForgetPhoneActivity);
		// Seven digits are refused before anything is sent.
		AppHost.type(phone, R.id.edit_phone, "1390000");
		AppHost.click(phone, R.id.btn_send);
		assertEquals(phone.getString(R.string.forget_phone_error), ShadowToast.getTextOfLatestToast());

		PrintStream out = System.out;
		ByteArrayOutputStream sms = new ByteArrayOutputStream();
		// The sent SMS appears on standard output, so the output is captured with autoflush for
		// await to see.
		System.setOut(new PrintStream(sms, true));
		try {
			AppHost.type(phone, R.id.edit_phone, AppHost.MEMBER);
			AppHost.click(phone, R.id.btn_send);
			AppHost.await(() -> sms.toString().contains("验证码"), "the SMS");
		} finally {
			// Restored in finally so a timed-out await cannot leave System.out redirected.
			System.setOut(out);
		}
		// The member's number is removed first so its own digits cannot be taken as the six-digit
		// code.
		Matcher code = Pattern.compile("(\\d{6})").matcher(sms.toString().replace(AppHost.MEMBER, ""));
		assertTrue(code.find());
		AppHost.type(phone, R.id.edit_sms, code.group(1));
		AppHost.click(phone, R.id.btn_next);
		Activity reset = AppHost.next();
		AppHost.type(reset, R.id.edit_new, "654321");
		AppHost.type(reset, R.id.edit_confirm, "654320");
		AppHost.click(reset, R.id.btn_save);
		assertEquals(reset.getString(R.string.forget_pwd_error), ShadowToast.getTextOfLatestToast());
		AppHost.type(reset, R.id.edit_confirm, "654321");
		AppHost.click(reset, R.id.btn_save);
		AppHost.await(reset::isFinishing, "the reset");
		AppHost.await(phone::isFinishing, "back to login");

		AppHost.type(login, R.id.edit_user, AppHost.MEMBER);
		AppHost.type(login, R.id.edit_pwd, AppHost.PASSWORD);
		AppHost.click(login, R.id.img_login);
		// The old password is refused and the new one reaches the main screen, so the reset was
		// stored.
		AppHost.await(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()), "the old password refused");
		AppHost.type(login, R.id.edit_pwd, "654321");
		AppHost.click(login, R.id.img_login);
		assertTrue(AppHost.next() instanceof MainActivity);
	}
}
