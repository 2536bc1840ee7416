package com.cyvadex.dlcppcc;

import android.app.Activity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * The README's start: the stub web service, then the app from its launcher activity, as a person would go
 * through it (guide or splash, login, main screen). Each screen's texts are printed and its picture is saved
 * under target/screens/. Run alone: mvn test -Dtest=StartRun (-Dlogin=admin to log in as the office user).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartRun {
	private int count;

	@After
	public void stop() {
		AppHost.stopService();
	}

	@Test
	public void start() throws Exception {
		AppHost.startService();
		Activity screen = show(AppHost.launch());
		if (screen.findViewById(R.id.viewpager) != null) {
			screen.findViewById(R.id.btn_start).performClick();
		}
		screen = show(AppHost.next());
		if (screen.getClass().getSimpleName().equals("LoginActivity")) {
			AppHost.type(screen, R.id.edit_user, System.getProperty("login", AppHost.MEMBER));
			AppHost.type(screen, R.id.edit_pwd, System.getProperty("password", AppHost.PASSWORD));
			AppHost.click(screen, R.id.img_login);
			screen = show(AppHost.next());
		}
		Thread.sleep(1000);
		show(screen);
	}

	private Activity show(Activity screen) throws Exception {
		AppHost.idle();
		String name = ++count + "-" + screen.getClass().getSimpleName();
		System.out.println("== " + name + ": " + AppHost.texts(screen));
		AppHost.snap(screen, new File("target/screens/" + name + ".png"));
		return screen;
	}
}
