package com.cyvadex.common.ui.view.calendar.manager;

import org.joda.time.DateTimeConstants;
import org.joda.time.LocalDate;

import java.util.ArrayList;
import java.util.List;

/** Seven days from a Monday to the Sunday after it. */
public class Week extends CalendarUnit {
    private final List<Day> mDays = new ArrayList<Day>(7);

    /** The week that holds {@code date}. */
    Week(LocalDate date, CalendarManager manager) {
        super(date.withDayOfWeek(DateTimeConstants.MONDAY), date.withDayOfWeek(DateTimeConstants.SUNDAY));
        for (LocalDate d = getFrom(); !d.isAfter(getTo()); d = d.plusDays(1)) {
            mDays.add(manager.createDay(d));
        }
    }

    public List<Day> getDays() {
        return mDays;
    }
}
