/*
 * Shows a calendar as either a month grid or a single week row, with the data and paging state
 * held by a CalendarManager. After init() supplies the manager, populateLayout() reads the
 * manager's state, header text and current units and fills the week rows in mWeeksView. Rows are
 * taken from or returned to a small recycle queue as the row count changes. Clicking a day, the
 * prev/next buttons or changeDate() updates the manager first and then calls populateLayout()
 * again. Touch and draw events go to a ResizeManager, which handles the collapse gesture between
 * the two layouts.
 */
package com.cyvadex.common.ui.view.calendar;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvadex.common.ui.R;
import com.cyvadex.common.ui.view.calendar.manager.CalendarManager;
import com.cyvadex.common.ui.view.calendar.manager.CalendarManager.State;
import com.cyvadex.common.ui.view.calendar.manager.Day;
import com.cyvadex.common.ui.view.calendar.manager.Month;
import com.cyvadex.common.ui.view.calendar.manager.ResizeManager;
import com.cyvadex.common.ui.view.calendar.manager.Week;
import com.cyvadex.common.ui.view.calendar.widget.DayView;
import com.cyvadex.common.ui.view.calendar.widget.WeekView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

import org.joda.time.LocalDate;
import org.json.JSONArray;
import org.json.JSONObject;

@SuppressLint({"SimpleDateFormat", "NewApi"})
public class CollapseCalendarView extends LinearLayout implements View.OnClickListener 
{
    public static final String TAG = "CalendarView";
    // Holds week rows removed from mWeeksView so that a later, longer month can reuse them instead
    // of inflating new ones.
    private final RecycleBin mRecycleBin = new RecycleBin();
    private Button mNext, mPrev;
    private OnDateSelect mListener;
    private TextView mTitleView, mSelectionText;
    private CalendarManager mManager;
    private LinearLayout mWeeksView, mHeader;
    private ResizeManager mResizeManager;
    private boolean initialized;
    private final LayoutInflater mInflater;

    private ImageView mIvPre, mIvNext;

    private Animation left_in,  right_in;
    private JSONObject dataObject;

    // Parses the strings passed to changeDate() and builds the per-day keys looked up in
    // dataObject, so both must use this year-month-day pattern.
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

    private boolean showChinaDay=true;//是否显示农历

    // Redraws at once, so the lunar line is shown or hidden right away rather than on the next
    // page change.
    public void showChinaDay(boolean showChinaDay) {
        this.showChinaDay = showChinaDay;
        populateLayout();
    }

    private OnTitleClickListener titleClickListener;
    
    public void setTitleClickListener(OnTitleClickListener titleClickListener) 
    {
        this.titleClickListener = titleClickListener;
    }

    public CollapseCalendarView(Context context) 
    {
        this(context,  null);
        // The framework only calls onFinishInflate when this view comes from XML, so a view built
        // in code calls it here to bind the header buttons and title.
        onFinishInflate();
    }
    
    @SuppressLint("NewApi")
    public CollapseCalendarView(Context context, AttributeSet attrs) 
    {
        this(context, attrs, R.attr.calendarViewStyle);
    }

    @SuppressLint("NewApi")
    public CollapseCalendarView(Context context, AttributeSet attrs, int defStyle) 
    {
        super(context, attrs, defStyle);
        mInflater  = LayoutInflater.from(context);
        mResizeManager = new ResizeManager(this);
        // Inflates the calendar layout's children straight into this view, so the findViewById
        // calls in onFinishInflate and populateDays find them.
        inflate(context, R.layout.calendar_layout, this);
        
        setOrientation(LinearLayout.VERTICAL);

        this.setBackgroundColor(getResources().getColor(R.color.common_bg));
         
        mIvPre = new ImageView(getContext());
        mIvNext = new ImageView(getContext());
        RelativeLayout.LayoutParams lp0_0 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mIvPre.setLayoutParams(lp0_0);
        mIvNext.setLayoutParams(lp0_0);

        initAnim();
    }
    
    // Only stores the map; it takes effect the next time populateLayout() runs, for example after
    // a page change or a day selection.
    public void setArrayData(JSONObject dataObject)
    {
        this.dataObject = dataObject;
    }
    
    private void initAnim()
    {
        // left_in slides content in from the left edge and right_in from the right edge; prev()
        // and next() use them to match the paging direction.
        left_in = AnimationUtils.makeInAnimation(getContext(), true);
        right_in = AnimationUtils.makeInAnimation(getContext(), false);
    }

    public void init(CalendarManager manager) 
    {
        // A null manager is ignored, so the view keeps whatever manager it had before.
        if (manager != null) 
        {
            mManager = manager;
            populateLayout();
        }
    }

    public void changeDate(String date)
    {
        Animation mInAnim = null;
        // Both strings are in fixed-width year-month-day form, so string order matches date order:
        // a later date slides in from the right and an earlier one from the left, while an equal
        // date gets no animation.
        if(date.compareTo(mManager.getSelectedDay().toString())>0)
        {
            setAnimation(mInAnim= right_in);
            mInAnim.start();
        }
        else if(date.compareTo(mManager.getSelectedDay().toString())<0)
        {
            setAnimation(mInAnim= left_in);
            mInAnim.start();
        }
        try 
        {
            // If the text does not parse, the stack trace is printed and the manager keeps its old
            // date, but init() below still redraws.
            mManager.init(LocalDate.fromDateFields(sdf.parse(date)));
        } catch (ParseException e) 
        {
            e.printStackTrace();
        }
        init(mManager);
    }

    public CalendarManager getManager() 
    {
        return mManager;
    }

    @Override
    public void onClick(View view) 
    {
        // Button and title clicks are ignored until init() has supplied a manager.
        if (null != mManager) 
        {
            int i = view.getId();
            if (i == R.id.prev) 
            {
                prev();
            } 
            else if (i == R.id.next) 
            {
                next();
            } 
            else if (i == R.id.title) 
            {
                if (null != titleClickListener) 
                {
                    titleClickListener.onTitleClick();
                }
            }
        }
    }

    @SuppressLint("WrongCall")
    protected void dispatchDraw(Canvas canvas)
    {
        // Lets the resize manager update its collapse state before the children are drawn on each
        // frame.
        mResizeManager.onDraw();
        super.dispatchDraw(canvas);
    }
    
    public State getState()
    {
        if (null != mManager) 
        {
            return mManager.getState();
        } 
        // Returns null before init(), so callers must handle that case.
        return null;
    }

    public void setDateSelectListener(OnDateSelect callback) 
    {
        mListener = callback;
    }
    
    public interface OnDateSelect 
    {
        void onDateSelected(LocalDate day);
    }
    
    public static interface OnTitleClickListener
    {
        void onTitleClick();
    }

    public void setTitle(String text) 
    {
        // A null or empty text brings back the month header with its arrows; any other text
        // replaces the header with that text.
        if (TextUtils.isEmpty(text)) 
        {
            mHeader.setVisibility(View.VISIBLE);
            mSelectionText.setVisibility(View.GONE);
        } 
        else 
        {
            mHeader.setVisibility(View.GONE);
            mSelectionText.setVisibility(View.VISIBLE);
            mSelectionText.setText(text);
        }
    }

    public void showHeader() 
    {
        mHeader.setVisibility(View.VISIBLE);
    }

    public void hideHeader() 
    {
        mHeader.setVisibility(View.GONE);
    }

    public boolean onInterceptTouchEvent(MotionEvent ev) 
    {
        return mResizeManager.onInterceptTouchEvent(ev);
    }

    public boolean onTouchEvent(MotionEvent ev) 
    {
        // Calls super first so normal click handling still runs, but the resize manager's result
        // decides whether the gesture is consumed.
        super.onTouchEvent(ev);
        return mResizeManager.onTouchEvent(ev);
    }

    public void weekToMonth() 
    {
        // Toggles only from the opposite state, so repeated calls are harmless; init() must have
        // run first because mManager is used directly.
        if (mManager.getState() == State.WEEK) 
        {
            mManager.toggleView();
        }
    }

    public void monthToWeek() 
    {
        if (mManager.getState() == State.MONTH) 
        {
            mManager.toggleView();
        }
    }
    
    protected void onFinishInflate() 
    {
        super.onFinishInflate();
        mTitleView = (TextView) findViewById(R.id.title);
        mTitleView.setOnClickListener(this);
        mPrev = (Button) findViewById(R.id.prev);
        mNext = (Button) findViewById(R.id.next);
        mWeeksView = (LinearLayout) findViewById(R.id.weeks);
        mHeader = (LinearLayout) findViewById(R.id.header);
        mSelectionText = (TextView) findViewById(R.id.selection_title);
        mPrev.setOnClickListener(this);
        mNext.setOnClickListener(this);

        populateLayout();
    }

    // Weekday labels for the header row; populateDays reads the first seven entries.
    private String[] weeks = getResources().getStringArray(R.array.weeks);


    private void populateDays() 
    {
        // Runs once per view: the weekday labels do not change between pages, so the initialized
        // flag skips this on later redraws.
        if (!initialized && getManager() != null) 
        {
            LinearLayout view = (LinearLayout) findViewById(R.id.days);
            for (int i = 0; i < 7; i++) 
            {
                TextView text = (TextView) view.getChildAt(i);
                text.setText(weeks[i]);
            }
            initialized = true;
        }
    }

    public synchronized void populateLayout() 
    {
        if (mManager != null) 
        {
            populateDays();
            // mPrev is only set in onFinishInflate, so this check skips the redraw when it is
            // reached before the child views are bound.
            if (null != mPrev) 
            {
                mPrev.setEnabled(mManager.hasPrev());
                mNext.setEnabled(mManager.hasNext());
                mTitleView.setText(mManager.getHeaderText());
                if (mManager.getState() == State.MONTH) 
                {
                    populateMonthLayout((Month) mManager.getUnits());
                } 
                else 
                {
                    populateWeekLayout((Week) mManager.getUnits());
                }
            }
        }
    }

    // Gets or creates one row per week, then recycles the extra rows from the end backwards so the
    // indices still to be removed stay valid; for example, with six rows and a five-week month,
    // only row 5 is cached.
    private void populateMonthLayout(Month month)
    {
        List<Week> weeks = month.getWeeks();
        int len = weeks.size();
        for (int i = 0; i < len; i++) 
        {
            WeekView wv = getWeekView(i);
            populateWeekLayout(weeks.get(i), wv);
        }
        int count = mWeeksView.getChildCount();
        if (len < count) 
        {
            for (int i = count - 1; i >= len; i--) 
            {
                cacheView(i);
            }
        }
    }

    // Week mode uses only row 0; every other row, from the last down to index 1, goes to the
    // recycle bin.
    private void populateWeekLayout(Week week) 
    {
        WeekView wv = getWeekView(0);
        populateWeekLayout(week, wv);
        int count = mWeeksView.getChildCount();
        if (count > 1) 
        {
            for (int i = count - 1; i > 0; i--) 
            {
                cacheView(i);
            }
        }
    }

    // Fills one row and expects seven days in the week and seven cell layouts in the row, each
    // holding the day, lunar, dot and type views by id.
    private void populateWeekLayout(final Week week, WeekView wv) 
    {
        List<Day> days = week.getDays();
        for (int i = 0; i < 7; i++) 
        {
            final Day day = days.get(i);
            LinearLayout child = (LinearLayout) wv.getChildAt(i);
            DayView dayView = (DayView) child.findViewById(R.id.tvDayView);
            DayView tvChinaView = (DayView) child.findViewById(R.id.tvChina);
            if(showChinaDay){
                tvChinaView.setVisibility(View.VISIBLE);
            }else {
                tvChinaView.setVisibility(View.GONE);
            }
            View view_point = (View) child.findViewById(R.id.view_point);
            TextView tv_day_type = (TextView) child.findViewById(R.id.tv_day_type);
            // Rows are reused across pages, so the dot and type label are hidden first and shown
            // again only if this day's data asks for them.
            tv_day_type.setVisibility(View.INVISIBLE);
            view_point.setVisibility(View.INVISIBLE);

            // dataObject is keyed by the day's date in sdf's pattern; a day whose entry holds a
            // "selected" array gets the dot.
            if(dataObject != null && dataObject.optJSONObject(sdf.format(day.getDate().toDate())) != null)
            {
                JSONObject object = dataObject.optJSONObject(sdf.format(day.getDate().toDate()));
                JSONArray array = object.optJSONArray("selected");
                if(array != null && array.length() >= 0){
                    view_point.setVisibility(View.VISIBLE);
                }else {
                    view_point.setVisibility(View.INVISIBLE);
                }
            }
            dayView.setText(day.getText());
            tvChinaView.setText(day.getChinaDate());
            // In month mode, cells from the neighbouring months that pad the grid are hidden
            // entirely; in week mode every day of the week is shown.
            if(day.getDate().getYear() == mManager.getCurrentMonthDate().getYear() && day.getDate().getMonthOfYear() == mManager.getCurrentMonthDate().getMonthOfYear() || mManager.getState() == State.WEEK)
            {
                dayView.setTextColor(getResources().getColor(R.color.text_color_a));
                tvChinaView.setTextColor(getResources().getColor(R.color.text_color_a));
                dayView.setVisibility(VISIBLE);
                tvChinaView.setVisibility(showChinaDay ? VISIBLE : GONE);
                child.setVisibility(VISIBLE);
            }else
            {
                dayView.setVisibility(GONE);
                tvChinaView.setVisibility(GONE);
                view_point.setVisibility(GONE);
                child.setVisibility(GONE);
            }
            // Clears the selection state left over from a recycled row before today or the
            // selected day is marked again below.
            child.setSelected(false);
            child.setPressed(false);
            
            // Today gets the filled today background only when it falls in the month being shown,
            // so a padding cell for today in a neighbouring month is not highlighted.
            if (day.getDate().equals(mManager.getToday()) &&
            		day.getDate().getYear() == mManager.getCurrentMonthDate().getYear() &&
            		day.getDate().getMonthOfYear() == mManager.getCurrentMonthDate().getMonthOfYear()) 
            {
                dayView.setTextColor(getResources().getColor(R.color.white));
                tvChinaView.setTextColor(getResources().getColor(R.color.white));
                child.setBackground(getResources().getDrawable(R.drawable.bg_btn_calendar_today_selected));
                child.setSelected(true);
            }
            else if (day.isSelected() &&
            		day.getDate().getYear() == mManager.getSelectedDay().getYear() &&
            		day.getDate().getMonthOfYear() == mManager.getSelectedDay().getMonthOfYear()) 
            {
                dayView.setTextColor(getResources().getColor(R.color.bg_theme));
                tvChinaView.setTextColor(getResources().getColor(R.color.bg_theme));
                child.setBackground(getResources().getDrawable(R.drawable.bg_btn_calendar));
                child.setSelected(true);
            }
            else
            {
                child.setBackground(getResources().getDrawable(R.drawable.bg_btn_calendar));
            }
            dayView.setCurrent(day.isCurrent());
            
            boolean isClickable = day.isEnabled();
            dayView.setEnabled(isClickable);
            
            //点击事件
            if (isClickable) 
            {
                // A new listener is set on every redraw, so a reused cell never keeps the day it
                // showed before.
                child.setOnClickListener(new OnClickListener() 
                {
                    public void onClick(View view) 
                    {
                        LocalDate currentDay = day.getDate();
                        if(mManager.getState() == State.MONTH)
                        {
                            // Year is compared before month, so a day in next January clicked from
                            // a December page counts as later and pages forward.
                            if(currentDay.getYear() > mManager.getCurrentMonthDate().getYear())
                                next();
                            else if(currentDay.getYear() < mManager.getCurrentMonthDate().getYear())
                                prev();
                            else if(currentDay.getMonthOfYear() > mManager.getCurrentMonthDate().getMonthOfYear())
                                next();
                            else if(currentDay.getMonthOfYear() < mManager.getCurrentMonthDate().getMonthOfYear())
                                prev();
                        }
                        // The view is redrawn and the listener notified only when the manager
                        // accepts the selection.
                        if (mManager.selectDay(currentDay)) 
                        {
                            populateLayout();
                            if (mListener != null) 
                            {
                                mListener.onDateSelected(currentDay);
                            }
                        }
                    }
                });
            } 
            else 
            {
                // Disabled days lose any listener a recycled cell may still carry.
                child.setOnClickListener(null);
            }
        }
    }

    public void prev() 
    {
        if (mManager.prev()) 
        {
            populateLayout();
        }
        // The slide animation starts whether or not the manager actually moved to another page.
        setAnimation(left_in);
        left_in.start();
    }

    public void next() 
    {
        if (mManager.next()) 
        {
            populateLayout();
        }
        setAnimation(right_in);
        right_in.start();
    }

    public LinearLayout getWeeksView() 
    {
        return mWeeksView;
    }

    // Appends rows until the container holds position + 1 children; for example, with one row
    // present and position 3, three rows are added at indices 1 to 3.
    private WeekView getWeekView(int position) 
    {
        int count = mWeeksView.getChildCount();
        if (count < position + 1) 
        {
            for (int i = count; i < position + 1; i++) 
            {
                View v = getView();
                mWeeksView.addView(v);
            }
        }
        return (WeekView) mWeeksView.getChildAt(position);
    }

    private View getView() 
    {
        // Null means the bin is empty, which triggers a fresh inflate; a reused row is made
        // visible again because it may have been hidden.
        View v = mRecycleBin.recycleView();

        if (null == v) 
        {
            // Inflates with this view as the parent for layout parameters but without attaching
            // it; the caller adds it to mWeeksView.
            v = mInflater.inflate(R.layout.week_layout, this, false);
        } 
        else 
        {
            v.setVisibility(View.VISIBLE);
        }

        return v;
    }

    private void cacheView(int position) 
    {
        View view = mWeeksView.getChildAt(position);
        // An index with no child is skipped, so asking for an out-of-range row does nothing.
        if (null != view) 
        {
            mWeeksView.removeViewAt(position);
            mRecycleBin.addView(view);
        }
    }

    public LocalDate getSelectedDate() 
    {
        return mManager.getSelectedDay();
    }

    protected void onDetachedFromWindow() 
    {
        super.onDetachedFromWindow();
        // Lets the resize manager release its resources once the view leaves the window.
        mResizeManager.recycle();
    }

    // A first-in, first-out queue of detached week rows; poll() returns null when it is empty, and
    // getView() treats that as a signal to inflate a new row.
    private class RecycleBin 
    {
        private final Queue<View> mViews;
        public RecycleBin() 
        {
            mViews = new LinkedList<View>();
        }

        public View recycleView() 
        {
            return mViews.poll();
        }

        public void addView(View v) 
        {
            mViews.add(v);
        }
    }
}
