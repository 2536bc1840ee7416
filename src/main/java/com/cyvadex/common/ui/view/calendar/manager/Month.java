package com.cyvadex.common.ui.view.calendar.manager;

import org.joda.time.LocalDate;

import java.util.ArrayList;
import java.util.List;

/** A calendar month, as the four to six weeks that hold its days. */
public class Month extends CalendarUnit {
    private final List<Week> mWeeks = new ArrayList<Week>(6);

    /** The month that holds {@code date}. */
    Month(LocalDate date, CalendarManager manager) {
        super(date.withDayOfMonth(1), date.dayOfMonth().withMaximumValue());
        for (LocalDate d = getFrom(); !d.isAfter(getTo()); d = d.plusWeeks(1)) {
            mWeeks.add(new Week(d, manager));
        }
        // Stepping by whole weeks from the 1st can skip the last week when it starts after the
        // day the walk stopped on, e.g. a month whose 1st is a Sunday.
        if (mWeeks.get(mWeeks.size() - 1).getTo().isBefore(getTo())) {
            mWeeks.add(new Week(getTo(), manager));
        }
    }

    public List<Week> getWeeks() {
        return mWeeks;
    }
}
