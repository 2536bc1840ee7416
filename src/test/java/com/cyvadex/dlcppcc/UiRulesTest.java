/*
 * Checks shared views directly, without an activity: synthetic touch drags on the pull-to-refresh
 * view, date steps and selections on the calendar manager, and the labels a pie chart draws. Views
 * are measured and laid out by hand so touches and drawing have real bounds.
 */
package com.cyvadex.dlcppcc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.cyvadex.charting.charts.PieChart;
import com.cyvadex.charting.data.PieData;
import com.cyvadex.charting.data.PieDataSet;
import com.cyvadex.charting.data.PieEntry;
import com.cyvadex.charting.formatter.PercentFormatter;
import com.cyvadex.common.ui.view.calendar.manager.CalendarManager;
import com.cyvadex.common.ui.view.pulltorefresh.PullToRefreshBase;
import com.cyvadex.common.ui.view.pulltorefresh.PullToRefreshScrollView;

import org.joda.time.LocalDate;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The rules of the shared views that the lists, the training calendar and the member statistics rest on. */
@RunWith(RobolectricTestRunner.class)
public class UiRulesTest {

	/**
	 * Sends down at fromY, moves at fromY, the midpoint and toY, then up; for 100 to 700 the moves
	 * land at 100, 400 and 700, a 600-pixel downward pull.
	 */
	private static void drag(View view, float fromY, float toY) {
		long t = SystemClock.uptimeMillis();
		float[] ys = {fromY, (fromY + toY) / 2, toY};
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, fromY, 0));
		for (float y : ys) {
			view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100, y, 0));
		}
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 100, toY, 0));
	}

	private static void complete(PullToRefreshScrollView pull) {
		pull.onRefreshComplete();
		// Advancing the looper one second lets work posted on completion run before the next drag.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	@Test
	public void aPullReportsTheEndItCameFromAndOnlyFromAllowedEnds() {
		PullToRefreshScrollView pull = new PullToRefreshScrollView(AppHost.app());
		TextView content = new TextView(AppHost.app());
		content.setText("列表");
		pull.addView(content);
		pull.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		pull.layout(0, 0, 480, 800);
		List<PullToRefreshBase.Mode> pulls = new ArrayList<PullToRefreshBase.Mode>();
		pull.setOnRefreshListener(view -> pulls.add(view.getCurrentMode()));
		pull.setMode(PullToRefreshBase.Mode.BOTH);

		drag(pull, 100, 700);
		complete(pull);
		drag(pull, 700, 100);
		complete(pull);
		// This 30-pixel drag, and the upward drag once only the start end is allowed, must add
		// nothing, so just the first two modes are recorded.
		drag(pull, 100, 130);
		pull.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		drag(pull, 700, 100);
		assertEquals(Arrays.asList(PullToRefreshBase.Mode.PULL_FROM_START, PullToRefreshBase.Mode.PULL_FROM_END), pulls);
	}

	@Test
	public void theCalendarSelectsAndStepsOnlyWithinItsDates() {
		// With limits 10 November to 20 January and 16 December shown, one step back reaches
		// November and a second is refused; two forward reach January and a third is refused.
		LocalDate min = new LocalDate(2026, 11, 10);
		LocalDate max = new LocalDate(2027, 1, 20);
		CalendarManager calendar = new CalendarManager(new LocalDate(2026, 12, 16), CalendarManager.State.MONTH, min, max);
		assertEquals("2026年12月", calendar.getHeaderText());
		assertTrue(calendar.prev());
		assertFalse(calendar.prev());
		assertEquals("2026年11月", calendar.getHeaderText());
		assertTrue(calendar.next());
		assertTrue(calendar.next());
		assertFalse(calendar.next());
		assertEquals("2027年1月", calendar.getHeaderText());

		// 21 January is past the maximum; 16 December, the constructor's date, is also refused; 12
		// November is taken and moves the header back.
		assertFalse(calendar.selectDay(new LocalDate(2027, 1, 21)));
		assertFalse(calendar.selectDay(new LocalDate(2026, 12, 16)));
		assertTrue(calendar.selectDay(new LocalDate(2026, 11, 12)));
		assertEquals(new LocalDate(2026, 11, 12), calendar.getSelectedDay());
		assertEquals("2026年11月", calendar.getHeaderText());

		// In week view the week before 12 November ends before the 10 November minimum, so only
		// next is allowed.
		calendar.toggleView();
		assertEquals(CalendarManager.State.WEEK, calendar.getState());
		assertFalse(calendar.prev());
		assertTrue(calendar.next());
	}

	@Test
	public void thePieLabelsEachSliceWithItsShareOfTheWhole() {
		PieChart pie = new PieChart(AppHost.app());
		pie.setUsePercentValues(true);
		// Values 1 and 3 sum to 4, so the slices read 25.0 % and 75.0 %.
		PieDataSet set = new PieDataSet(Arrays.asList(new PieEntry(1, "女"), new PieEntry(3, "男")), "性别");
		PieData data = new PieData(set);
		data.setValueFormatter(new PercentFormatter());
		pie.setData(data);
		pie.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
		pie.layout(0, 0, 600, 600);
		List<String> drawn = new ArrayList<String>();
		// This canvas only records drawText strings, so labels are checked without reading pixels.
		pie.draw(new Canvas(Bitmap.createBitmap(600, 600, Bitmap.Config.ARGB_8888)) {
			@Override
			public void drawText(String text, float x, float y, Paint paint) {
				drawn.add(text);
			}
		});
		assertTrue(drawn.toString(), drawn.contains("25.0 %"));
		assertTrue(drawn.toString(), drawn.contains("75.0 %"));
	}
}
