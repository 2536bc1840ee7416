package com.cyvadex.dlcppcc;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.cyvadex.common.library.util.PreferenceUtil;
import com.cyvadex.common.ui.view.pulltorefresh.PullToRefreshBase;
import com.cyvadex.stub.StubWebService;
import com.fasterxml.jackson.databind.ObjectMapper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;
import java.util.function.Predicate;

/**
 * Plays Android's part for the tests and the start: the stub web service on this machine, the
 * launcher, and the activities that the app starts, built from their intents as Android would.
 */
public final class AppHost {
	public static final String MEMBER = "13900000001";
	public static final String OFFICE = "admin";
	public static final String PASSWORD = "123456";
	private static StubWebService service;
	private static final List<Activity> screens = new ArrayList<Activity>();
	private static final Map<Activity, Object[]> results = new HashMap<Activity, Object[]>();

	private AppHost() {
	}

	/** Starts the stub web service on a free port; the app's fixed address reaches it through the JVM proxy. */
	public static StubWebService startService() {
		return startService(null);
	}

	/** The same on the data of the given file (a changed copy of stubs/web/data.json); null: the stub's own data. */
	public static StubWebService startService(String dataFile) {
		try {
			service = StubWebService.start(0, dataFile);
		} catch (IOException e) {
			throw new AssertionError(e);
		}
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(service.port()));
		return service;
	}

	/** A copy of the stub's data.json that the change edits first, for the cases its own data does not hold: its path. */
	@SuppressWarnings("unchecked")
	public static String changedData(Consumer<Map<String, Object>> change) {
		try {
			ObjectMapper json = new ObjectMapper();
			Map<String, Object> data = json.readValue(new File("stubs/web/data.json"), Map.class);
			change.accept(data);
			File copy = File.createTempFile("stub-data", ".json");
			copy.deleteOnExit();
			json.writeValue(copy, data);
			return copy.getPath();
		} catch (IOException e) {
			throw new AssertionError(e);
		}
	}

	public static void stopService() {
		screens.clear();
		results.clear();
		if (service != null) {
			service.stop();
			service = null;
		}
	}

	public static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	/** Starts the launcher activity of the manifest; the person allows the permissions it asks for. */
	public static Activity launch() {
		try {
			String[] permissions = app().getPackageManager().getPackageInfo(app().getPackageName(),
					PackageManager.GET_PERMISSIONS).requestedPermissions;
			shadowOf(app()).grantPermissions(permissions);
		} catch (PackageManager.NameNotFoundException e) {
			throw new AssertionError(e);
		}
		Intent intent = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
		return start(intent);
	}

	@SuppressWarnings("unchecked")
	public static <T extends Activity> T start(Intent intent) {
		ComponentName component = intent.getComponent();
		if (component == null) {
			component = intent.resolveActivity(app().getPackageManager());
		}
		try {
			Class<? extends Activity> type = Class.forName(component.getClassName()).asSubclass(Activity.class);
			T activity = (T) Robolectric.buildActivity(type, intent).setup().get();
			screens.add(activity);
			idle();
			return activity;
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/** Waits for the next activity the app starts and starts it; a result it finishes with goes back to its caller. */
	public static <T extends Activity> T next() {
		Intent[] started = new Intent[1];
		await(() -> (started[0] = shadowOf(app()).getNextStartedActivity()) != null, "no activity was started");
		Activity caller = null;
		for (Activity screen : screens) {
			caller = screen.isFinishing() ? caller : screen;
		}
		IntentForResult forResult = shadowOf(app()).peekNextStartedActivityForResult();
		int requestCode = -1;
		if (forResult != null && forResult.intent == started[0]) {
			requestCode = shadowOf(app()).getNextStartedActivityForResult().requestCode;
		}
		T activity = start(started[0]);
		if (requestCode >= 0 && caller != null) {
			results.put(activity, new Object[] {caller, requestCode});
		}
		return activity;
	}

	/** Waits until the screen has closed; a result it set has then gone back to the screen that started it. */
	public static void closed(Activity screen) {
		await(screen::isFinishing, screen.getClass().getSimpleName() + " closes");
	}

	/** Runs what the main thread has queued, then waits for the condition while background work posts back. */
	public static void await(BooleanSupplier condition, String what) {
		long end = System.currentTimeMillis() + 30000;
		while (true) {
			idle();
			if (condition.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out: " + what);
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	public static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
		for (Activity screen : new ArrayList<Activity>(results.keySet())) {
			if (screen.isFinishing()) {
				Object[] caller = results.remove(screen);
				try {
					Method onResult = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
					onResult.setAccessible(true);
					onResult.invoke(caller[0], caller[1], shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
				} catch (ReflectiveOperationException e) {
					throw new AssertionError(e);
				}
				shadowOf(Looper.getMainLooper()).idle();
			}
		}
	}

	/** Waits until the screen shows the text. */
	public static void awaitText(Activity activity, String text) {
		await(() -> texts(activity).contains(text), "'" + text + "' not shown on " + activity.getClass().getSimpleName()
				+ ": " + texts(activity));
	}

	/** The texts a person sees on the screen, hints of empty fields included. */
	public static List<String> texts(Activity activity) {
		return texts(activity.getWindow().getDecorView());
	}

	/** The texts a person sees in the view and in what it holds, hints of empty fields included. */
	public static List<String> texts(View root) {
		List<String> out = new ArrayList<String>();
		collect(root, out);
		return out;
	}

	private static void collect(View view, List<String> out) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView) {
			TextView text = (TextView) view;
			CharSequence shown = text.getText().length() == 0 && view instanceof EditText ? text.getHint() : text.getText();
			if (shown != null && shown.length() > 0) {
				out.add(shown.toString());
			}
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				collect(group.getChildAt(i), out);
			}
		}
	}

	/** The text of the TextView with the id. */
	public static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** Clicks the view that shows the text (or its clickable parent). */
	public static void click(Activity activity, String text) {
		View view = find(activity, text);
		if (view == null) {
			throw new AssertionError("'" + text + "' not on screen: " + texts(activity));
		}
		clickOn(view);
	}

	/** Clicks the view in root that shows the text (or its clickable parent): in a popup, a list, a grid. */
	public static void clickIn(View root, String text) {
		View view = find(root, text);
		if (view == null) {
			throw new AssertionError("'" + text + "' not in " + texts(root));
		}
		clickOn(view);
	}

	/** A person's taps are a moment apart: the clock moves on first, so a debounced button takes the tap again. */
	private static void clickOn(View view) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		while (!view.isClickable() && view.getParent() instanceof View) {
			view = (View) view.getParent();
		}
		view.performClick();
		idle();
	}

	/** Taps the texts one right after the other, before the reply to the first tap is handled. */
	public static void tapAtOnce(Activity activity, String... texts) {
		for (String text : texts) {
			View view = find(activity, text);
			while (!view.isClickable()) {
				view = (View) view.getParent();
			}
			view.performClick();
		}
	}

	public static void click(Activity activity, int id) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		activity.findViewById(id).performClick();
		idle();
	}

	/** Waits until the screen shows the text, taps it and returns the screen that it opens. */
	public static <T extends Activity> T open(Activity screen, String text) {
		awaitText(screen, text);
		click(screen, text);
		return next();
	}

	/** Long-presses the text: the first view from it up that takes a long press, else its list row. */
	public static void longClick(Activity activity, String text) {
		View view = find(activity, text);
		if (view == null) {
			throw new AssertionError("'" + text + "' not on screen: " + texts(activity));
		}
		while (!view.isLongClickable() && view.getParent() instanceof View && !(view.getParent() instanceof AdapterView)) {
			view = (View) view.getParent();
		}
		view.performLongClick();
		idle();
	}

	/** The shown TextView on the screen with the text, or null. */
	public static View find(Activity activity, String text) {
		return find(activity.getWindow().getDecorView(), text);
	}

	/** The shown TextView in root with the text, or null. */
	public static View find(View root, String text) {
		return find(root, v -> v instanceof TextView && text.contentEquals(((TextView) v).getText()));
	}

	/** The first shown view in root (root included, depth first) that matches, or null. */
	public static View find(View view, Predicate<View> match) {
		if (view.getVisibility() != View.VISIBLE) {
			return null;
		}
		if (match.test(view)) {
			return view;
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				View found = find(group.getChildAt(i), match);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** The row (child of a list or grid) on the screen that shows the text, or null. */
	public static View row(Activity activity, String text) {
		return row(activity.getWindow().getDecorView(), text);
	}

	/** The row (child of a list or grid) in root that shows the text, or null. */
	public static View row(View root, String text) {
		return find(root, v -> v.getParent() instanceof AdapterView && find(v, text) != null);
	}

	/** Taps the row of the list with the id that shows the text. */
	public static void tapRow(Activity activity, int list, String text) {
		tapRow((ViewGroup) activity.findViewById(list), text);
	}

	/** Taps the row of the list that shows the text: its own click listener, else the list's item click. */
	public static void tapRow(ViewGroup list, String text) {
		View view = find(list, text);
		if (view == null) {
			throw new AssertionError("'" + text + "' not in the list: " + texts(list));
		}
		View row = view;
		while (!row.isClickable() && row.getParent() != list) {
			row = (View) row.getParent();
		}
		if (row.isClickable()) {
			row.performClick();
		} else {
			AbsListView listView = (AbsListView) list;
			int position = listView.getPositionForView(row);
			listView.performItemClick(row, position, listView.getItemIdAtPosition(position));
		}
		idle();
	}

	/** The popup window shown last, or null. */
	public static PopupWindow popup() {
		return shadowOf(app()).getLatestPopupWindow();
	}

	/** Drags the pull-to-refresh list up past its end (load more, scrolled to its end first) or down past its start (refresh), and lets go. */
	public static void pull(PullToRefreshBase<?> view, boolean fromEnd) {
		if (fromEnd) {
			ScrollView list = (ScrollView) view.getRefreshableView();
			list.scrollTo(0, list.getChildAt(0).getHeight());
		}
		float sign = fromEnd ? -1 : 1;
		long t = SystemClock.uptimeMillis();
		view.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 600, 0));
		for (int i = 1; i <= 6; i++) {
			view.onTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 100, 600 + sign * 100 * i, 0));
		}
		view.onTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, 600 + sign * 600, 0));
	}

	public static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	/** Goes from the launcher through the guide or splash to the screen that follows it. */
	public static Activity pastWelcome() {
		Activity screen = launch();
		if (screen.findViewById(R.id.viewpager) != null) {
			screen.findViewById(R.id.btn_start).performClick();
		}
		return next();
	}

	/**
	 * Goes from the launcher through the guide or splash to login and logs in; returns the main screen once the
	 * menu from get_userPower has replaced the built-in one (it is then cached).
	 */
	public static Activity login(String user, String password) {
		Activity screen = pastWelcome();
		type(screen, R.id.edit_user, user);
		type(screen, R.id.edit_pwd, password);
		click(screen, R.id.img_login);
		Activity main = next();
		PreferenceUtil prefs = new PreferenceUtil(main);
		await(() -> !prefs.getStringValue("home_user_power").isEmpty(), "the server's menu");
		return main;
	}

	/** Draws the screen as a person would see it and saves it as a PNG. */
	public static void snap(Activity activity, File png) throws IOException {
		View root = activity.getWindow().getDecorView();
		int width = activity.getResources().getDisplayMetrics().widthPixels;
		int height = activity.getResources().getDisplayMetrics().heightPixels;
		root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, width, height);
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		png.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(png)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
