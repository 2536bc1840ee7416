package com.cyvadex.dlcppcc;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MemberJobsTest {

	@Before
	public void setUp() {
		ShadowLog.stream = System.out;
		AppHost.startService();
	}

	@After
	public void tearDown() {
		AppHost.stopService();
	}

	private Activity memberInfoMenu() {
		Activity main = AppHost.login(AppHost.OFFICE, AppHost.PASSWORD);
		AppHost.awaitText(main, "委员信息");
		AppHost.click(main, "委员信息");
		return AppHost.next();
	}

	/** Clicks the row of the list (or the view inside it) that shows the text. */
	private static void clickIn(Activity activity, int list, String text) {
		View view = find(activity.findViewById(list), text);
		assertNotNull("'" + text + "' not in the list: " + AppHost.texts(activity), view);
		while (!view.isClickable() && view.getParent() instanceof View) {
			view = (View) view.getParent();
		}
		view.performClick();
		AppHost.idle();
	}

	private static View find(View view, String text) {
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

	@Test
	public void j36() {
		Activity menu = memberInfoMenu();
		clickIn(menu, R.id.my_listview, "委员信息");
		Activity groups = AppHost.next();
		AppHost.awaitText(groups, "经济委员会");
		System.out.println("GROUPS " + AppHost.texts(groups));
		clickIn(groups, R.id.expand_list, "经济委员会");
		Activity list = AppHost.next();
		AppHost.awaitText(list, "张明");
		System.out.println("LIST " + AppHost.texts(list));
		clickIn(list, R.id.listview_info, "张明");
		Activity card = AppHost.next();
		AppHost.awaitText(card, "13900000001");
		System.out.println("CARD " + AppHost.texts(card));
	}
}
