/*
 * Tests for the layer under the screens: a direct login call through CppccAction against the stub,
 * storing and finding a user with UserController, and how AsyncTaskManager splits a request
 * between a background thread and the main thread. Every test runs against a stub service started
 * in setUp and stopped in tearDown.
 */
package com.cyvadex.dlcppcc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import cn.rongcloud.im.server.network.async.AsyncTaskManager;
import cn.rongcloud.im.server.network.async.OnDataListener;
import cn.rongcloud.im.server.network.http.HttpException;

import com.cyvadex.common.library.db.controller.UserController;
import com.cyvadex.common.library.util.PreferenceUtil;
import com.cyvadex.common.library.vo.vo.UserVo;
import com.cyvadex.common.library.webapi.vo.request.LoginInfo;
import com.cyvadex.common.library.webapi.vo.response.LoginRetInfo;
import com.cyvadex.dlcppcc.service.CppccAction;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The layer beneath every screen: the login call, the stored user and the async requests. */
@RunWith(RobolectricTestRunner.class)
public class DataLayerTest {

	@Before
	public void setUp() {
		AppHost.startService();
		// The base server address is stored in preferences before any request is made.
		new PreferenceUtil(AppHost.app()).saveStringValue("baseServerinf", "http://zx.server.example/");
	}

	@After
	public void tearDown() {
		AppHost.stopService();
	}

	/**
	 * Fills a LoginInfo and calls getLogin synchronously; a transport failure surfaces as
	 * HttpException.
	 */
	private LoginRetInfo login(String user, String password) throws HttpException {
		LoginInfo info = new LoginInfo();
		info.setUsr_login(user);
		info.setPassword(password);
		return new CppccAction(AppHost.app()).getLogin(info);
	}

	@Test
	public void loginWithTheRightPasswordGivesTheUser() throws Exception {
		LoginRetInfo member = login(AppHost.MEMBER, AppHost.PASSWORD);
		assertTrue(member.isSucc());
		assertEquals("1", member.getUsertype());
		assertFalse(member.getLogintoken().isEmpty());
		// A member logs in with user type "1" and the office user with "2".
		assertEquals("2", login(AppHost.OFFICE, AppHost.PASSWORD).getUsertype());
	}

	@Test
	public void loginWithAWrongPasswordGivesTheServersMessage() throws Exception {
		LoginRetInfo reply = login(AppHost.MEMBER, "wrong1");
		assertFalse(reply.isSucc());
		// A refused login still returns a reply, with isSucc false and a non-empty message from
		// the server.
		assertFalse(reply.getMsg().isEmpty());
	}

	@Test
	public void theLoggedInUserIsStoredAndFound() {
		UserController users = new UserController(AppHost.app());
		UserVo user = new UserVo();
		user.setUcml_useroid("u-1");
		user.setUsr_login(AppHost.MEMBER);
		user.setPersonname("张委员");
		assertTrue(users.insertOrUpdateInfo(user));
		// Saving the same user id a second time updates the stored row, so the new name is read
		// back and the list holds one user.
		user.setPersonname("张三");
		assertTrue(users.insertOrUpdateInfo(user));
		UserVo found = users.selectUser("u-1");
		assertEquals("张三", found.getPersonname());
		assertEquals(1, users.getUserList().size());
		// An id never stored gives null.
		assertNull(users.selectUser("u-2"));
	}

	@Test
	public void requestsRunInTheBackgroundAndAnswerOnTheMainThread() {
		// seen holds the background thread, the success result, the failure state and the failure
		// callback's thread, in that order.
		Object[] seen = new Object[4];
		OnDataListener listener = new OnDataListener() {
			@Override
			public Object doInBackground(int requestCode, String id) throws HttpException {
				seen[0] = Thread.currentThread();
				if (requestCode == 2) {
					throw new HttpException(HttpException.TIMEOUT, "timeout");
				}
				return "done";
			}

			@Override
			public void onSuccess(int requestCode, Object result) {
				seen[1] = result;
			}

			@Override
			public void onFailure(int requestCode, int state, Object result) {
				seen[2] = state;
				seen[3] = Thread.currentThread();
			}
		};
		AsyncTaskManager manager = AsyncTaskManager.getInstance(AppHost.app());
		manager.request(1, true, listener);
		AppHost.await(() -> seen[1] != null, "onSuccess");
		assertEquals("done", seen[1]);
		// doInBackground ran on a thread other than the test's main thread.
		assertFalse(seen[0] == Thread.currentThread());
		// Request code 2 makes doInBackground throw a timeout, which reaches onFailure with state
		// -200.
		manager.request(2, listener);
		AppHost.await(() -> seen[2] != null, "onFailure");
		assertEquals(-200, seen[2]);
		// onFailure runs on the same thread as the test, the main thread.
		assertTrue(seen[3] == Thread.currentThread());
	}
}
