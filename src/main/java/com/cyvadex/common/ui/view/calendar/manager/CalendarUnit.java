package com.cyvadex.common.ui.view.calendar.manager;

import org.joda.time.LocalDate;

/**
 * A run of days from {@code from} to {@code to}, both included: the common type of Month and Week
 * that CalendarManager.getUnits returns.
 */
public abstract class CalendarUnit {
    private final LocalDate mFrom, mTo;

    CalendarUnit(LocalDate from, LocalDate to) {
        mFrom = from;
        mTo = to;
    }

    public LocalDate getFrom() {
        return mFrom;
    }

    public LocalDate getTo() {
        return mTo;
    }

    public boolean contains(LocalDate date) {
        return date != null && !date.isBefore(mFrom) && !date.isAfter(mTo);
    }
}
