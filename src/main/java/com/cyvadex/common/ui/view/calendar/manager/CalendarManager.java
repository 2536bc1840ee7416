package com.cyvadex.common.ui.view.calendar.manager;

import org.joda.time.LocalDate;

/**
 * The calendar's model: the selected day, the month or week on show and the range of days that may
 * be shown and selected.
 */
public class CalendarManager {
    public enum State {MONTH, WEEK}

    private final LocalDate mToday = LocalDate.now();
    private final LocalDate mMinDate, mMaxDate;
    private State mState;
    private LocalDate mSelected;
    /** The first day of the month on show; in week mode, of the month the header names. */
    private LocalDate mMonth;
    private CalendarUnit mUnit;

    public CalendarManager(LocalDate selected, State state, LocalDate minDate, LocalDate maxDate) {
        mState = state;
        mMinDate = minDate;
        mMaxDate = maxDate;
        init(selected);
    }

    /** Selects {@code date}, kept within the min and max dates, and shows its month or week. */
    public void init(LocalDate date) {
        if (date.isBefore(mMinDate)) {
            date = mMinDate;
        } else if (date.isAfter(mMaxDate)) {
            date = mMaxDate;
        }
        mSelected = date;
        show(date);
    }

    public LocalDate getSelectedDay() {
        return mSelected;
    }

    public LocalDate getCurrentMonthDate() {
        return mMonth;
    }

    public LocalDate getToday() {
        return mToday;
    }

    /** The year and month on show, e.g. "2024年5月". */
    public String getHeaderText() {
        return mMonth.toString("yyyy年M月");
    }

    public State getState() {
        return mState;
    }

    /** A Month in month mode, a Week in week mode. */
    public CalendarUnit getUnits() {
        return mUnit;
    }

    public boolean hasNext() {
        return mUnit.getTo().isBefore(mMaxDate);
    }

    public boolean hasPrev() {
        return mUnit.getFrom().isAfter(mMinDate);
    }

    /** Shows the next month or week; false when it would lie wholly after the max date. */
    public boolean next() {
        if (!hasNext()) {
            return false;
        }
        show(mState == State.MONTH ? mMonth.plusMonths(1) : mUnit.getFrom().plusWeeks(1));
        return true;
    }

    /** Shows the previous month or week; false when it would lie wholly before the min date. */
    public boolean prev() {
        if (!hasPrev()) {
            return false;
        }
        show(mState == State.MONTH ? mMonth.minusMonths(1) : mUnit.getFrom().minusWeeks(1));
        return true;
    }

    /**
     * Selects {@code date} and shows its month or week. False, with nothing changed, when the day
     * is already selected or lies outside the min and max dates.
     */
    public boolean selectDay(LocalDate date) {
        if (date == null || date.equals(mSelected) || !isEnabled(date)) {
            return false;
        }
        mSelected = date;
        show(date);
        return true;
    }

    /**
     * Switches between month and week mode. The week shown is the selected day's when it lies in
     * the month on show, else the month's first week; the month shown is the one the week's header
     * named.
     */
    public void toggleView() {
        if (mState == State.MONTH) {
            mState = State.WEEK;
            show(mUnit.contains(mSelected) ? mSelected : mMonth);
        } else {
            mState = State.MONTH;
            show(mMonth);
        }
    }

    /** Builds the unit for the current state that holds {@code date}. */
    private void show(LocalDate date) {
        if (mState == State.MONTH) {
            mUnit = new Month(date, this);
            mMonth = mUnit.getFrom();
        } else {
            mUnit = new Week(date, this);
            // The header names the month of the selected day or today when the week holds one,
            // else the month of the week's first day.
            LocalDate named = mUnit.contains(mSelected) ? mSelected
                    : mUnit.contains(mToday) ? mToday : mUnit.getFrom();
            mMonth = named.withDayOfMonth(1);
        }
    }

    private boolean isEnabled(LocalDate date) {
        return !date.isBefore(mMinDate) && !date.isAfter(mMaxDate);
    }

    Day createDay(LocalDate date) {
        return new Day(date, date.equals(mToday), date.equals(mSelected), isEnabled(date));
    }
}
