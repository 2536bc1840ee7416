package com.cyvadex.common.ui.view.calendar.manager;

import org.joda.time.Days;
import org.joda.time.LocalDate;

/** One day of a Month or Week, with its state for the calendar view. */
public class Day {
    private final LocalDate mDate;
    private final boolean mCurrent, mSelected, mEnabled;
    private String mChinaDate;

    Day(LocalDate date, boolean current, boolean selected, boolean enabled) {
        mDate = date;
        mCurrent = current;
        mSelected = selected;
        mEnabled = enabled;
    }

    public LocalDate getDate() {
        return mDate;
    }

    /** The day of the month, e.g. "7". */
    public String getText() {
        return String.valueOf(mDate.getDayOfMonth());
    }

    /** True for today. */
    public boolean isCurrent() {
        return mCurrent;
    }

    /** True when the day lies between the manager's min and max dates. */
    public boolean isEnabled() {
        return mEnabled;
    }

    public boolean isSelected() {
        return mSelected;
    }

    /**
     * The Chinese lunar date: the month name on the first day of a lunar month ("正月", "闰四月"),
     * else the day ("初二", "十五", "廿九"). Empty outside the years 1900 to 2100.
     */
    public String getChinaDate() {
        if (mChinaDate == null) {
            mChinaDate = lunarText(mDate);
        }
        return mChinaDate;
    }

    /** Lunar new year's day of 1900, where LUNAR_YEARS starts. */
    private static final LocalDate LUNAR_START = new LocalDate(1900, 1, 31);

    /**
     * One entry per lunar year from 1900 to 2100. Bits 0-3: the month a leap month follows, 0 for
     * none. Bit 4 + i: 1 when the year's i-th month, counted in order with the leap month, has 30
     * days, 0 when it has 29.
     */
    private static final int[] LUNAR_YEARS = {
            0x16d28, 0x07520, 0x0ea50, 0x164a5, 0x064b0, 0x0a9b0, 0x15564, 0x056a0, 0x0b590, 0x17522,
            0x07520, 0x1b256, 0x0b250, 0x0a4b0, 0x14ab5, 0x02ad0, 0x056b0, 0x0b693, 0x0da90, 0x1d927,
            0x0e920, 0x0d250, 0x1a4d6, 0x0a560, 0x02b60, 0x15b54, 0x06d40, 0x0ea90, 0x1e922, 0x0e920,
            0x0d266, 0x052b0, 0x0a570, 0x12b65, 0x0b5a0, 0x06d40, 0x0ec93, 0x07490, 0x16937, 0x0a930,
            0x052b0, 0x0a5b6, 0x0aad0, 0x056a0, 0x1b554, 0x0ba40, 0x0b490, 0x1a932, 0x0a950, 0x152d7,
            0x05360, 0x0aad0, 0x15aa5, 0x0db20, 0x0da40, 0x1d493, 0x0d4a0, 0x0a958, 0x0a970, 0x05560,
            0x0ab56, 0x0ad50, 0x06d20, 0x0ea54, 0x0ea50, 0x064a0, 0x0c973, 0x0a9b0, 0x155a7, 0x056a0,
            0x0b690, 0x17525, 0x0b520, 0x0b250, 0x164b4, 0x0a4b0, 0x14ab8, 0x02ad0, 0x056d0, 0x0b696,
            0x0da90, 0x0d920, 0x1d254, 0x0d250, 0x1a4da, 0x0a560, 0x02b60, 0x05b57, 0x06d50, 0x0ea90,
            0x1e925, 0x0e920, 0x0d260, 0x0a563, 0x0a570, 0x14d68, 0x035a0, 0x06d50, 0x0ec95, 0x07490,
            0x06930, 0x152b4, 0x052b0, 0x0a5b0, 0x155a2, 0x056a0, 0x1b557, 0x0ba40, 0x0b490, 0x1a935,
            0x0a950, 0x052d0, 0x0a6d4, 0x0ab50, 0x15aa9, 0x05d20, 0x0da50, 0x1d4a6, 0x0e4a0, 0x0c950,
            0x152e4, 0x05560, 0x0ab50, 0x15b22, 0x06d20, 0x0ea56, 0x0f250, 0x064a0, 0x0c975, 0x04ab0,
            0x055b0, 0x0ad63, 0x0b690, 0x1752b, 0x0b520, 0x0b250, 0x1a4b6, 0x0a4b0, 0x04ab0, 0x055b5,
            0x05ad0, 0x0b6a0, 0x1b522, 0x0d920, 0x1d257, 0x0d250, 0x0a550, 0x14ad5, 0x04b60, 0x05b50,
            0x0daa3, 0x0ec90, 0x1e928, 0x0e920, 0x0d260, 0x0a566, 0x0a570, 0x04d60, 0x06d54, 0x07550,
            0x07490, 0x0e933, 0x06930, 0x152b7, 0x052b0, 0x0a5b0, 0x155a5, 0x056a0, 0x0b650, 0x174a4,
            0x0b490, 0x1a958, 0x0a950, 0x052d0, 0x0aad6, 0x0ab50, 0x05aa0, 0x0ba54, 0x0da50, 0x0d4a0,
            0x1c953, 0x0c960, 0x194e7, 0x05560, 0x0ab50, 0x15b25, 0x06d20, 0x0ea50, 0x0e4a4, 0x068b0,
            0x0c978, 0x04ab0, 0x055b0, 0x0ad66, 0x0b6a0, 0x07520, 0x17254, 0x0b450, 0x0a8b0, 0x149b2,
            0x04ab0
    };
    private static final String[] MONTH_NAMES = {"正", "二", "三", "四", "五", "六", "七", "八", "九", "十", "冬", "腊"};
    private static final String[] DIGITS = {"一", "二", "三", "四", "五", "六", "七", "八", "九", "十"};
    private static final String[] TENS = {"初", "十", "廿"};

    static String lunarText(LocalDate date) {
        int offset = Days.daysBetween(LUNAR_START, date).getDays();
        if (offset < 0) {
            return "";
        }
        for (int info : LUNAR_YEARS) {
            int leap = info & 0xf;
            for (int i = 0, count = leap == 0 ? 12 : 13; i < count; i++) {
                int length = (info >> (4 + i) & 1) == 1 ? 30 : 29;
                if (offset < length) {
                    if (offset > 0) {
                        return dayName(offset + 1);
                    }
                    int month = leap != 0 && i >= leap ? i : i + 1;
                    return (leap != 0 && i == leap ? "闰" : "") + MONTH_NAMES[month - 1] + "月";
                }
                offset -= length;
            }
        }
        return "";
    }

    private static String dayName(int day) {
        if (day == 10) {
            return "初十";
        }
        if (day == 20 || day == 30) {
            return DIGITS[day / 10 - 1] + "十";
        }
        return TENS[day / 10] + DIGITS[(day - 1) % 10];
    }
}
