/*
 * Date and time helpers built on shared static formatters: fixed-pattern formatting, parsing with
 * fallbacks, 12-hour display strings, year and month offsets from now, and relative phrases such
 * as hours or days ago. timeLogic ties several together. It parses with strToDate, measures the
 * gap with getDateLogicInfo, classifies the day with isDayInToday and isDayInYesterday, and falls
 * back to dateToString for old dates. Most results depend on the device's default time zone and
 * clock.
 */
package com.cyvadex.common.library.util;

import android.text.TextUtils;

import java.io.Serializable;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

/**
 * date的处理类
 * 
 */
public class DateUtil {

	/**
	 * All callers share these instances; format is the pattern behind getFormatTime, compareTime,
	 * getDate and getDefaultDay.
	 */
	public static final DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CANADA);
	public static final DateFormat format1 = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CANADA);
	public static final DateFormat format2 = new SimpleDateFormat(
			"yyyy-MM-dd",Locale.CANADA);
	public static  final  DateFormat format5 =  new SimpleDateFormat("yyyy.MM.dd", Locale.CANADA);
	public static  final  DateFormat format6 =  new SimpleDateFormat("MM.dd HH:mm", Locale.CANADA);
	public static final DateFormat dateformat = new SimpleDateFormat("yyyy年MM月dd日", Locale.CANADA);
	public static final DateFormat timeFormat = new SimpleDateFormat("HH:mm:ss", Locale.CANADA);
	public static final DateFormat chinaFormat = new SimpleDateFormat("HH:mm", Locale.CANADA);
	public static final long DEFAULT_SPACE = 10000;
	public static final String DEFAULTTIME = "1970-01-01 00:00:00";
	public static final long DEFAULT_DAY = 86400000;
	public static final String DEFAULT_WEEK = "0,0,0,0,0,0,0";
	/**
	 * Cached parse of DEFAULTTIME, filled on the first successful getDefaultDay call.
	 */
	public static Date default_time;
	/**
	 * Indexed by Calendar.DAY_OF_WEEK minus one, since Calendar numbers Sunday as 1.
	 */
	private static String[] week = { "周日", "周一", "周二", "周三", "周四", "周五",
			"周六" };
	public static final String AM_STR = "上午";
	public static final String PM_STR = "下午";

	/**
	 * These two use the default locale, unlike the formatters above; dateToString picks between
	 * them by year.
	 */
	private static SimpleDateFormat DATE_FORMAT_TILL_DAY_CURRENT_YEAR = new SimpleDateFormat("MM月dd日");
	private static SimpleDateFormat DATE_FORMAT_TILL_DAY_CH = new SimpleDateFormat("yyyy年MM月dd日");
	private static String DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";

	/**
	 * Holds one time gap expressed separately in whole minutes, hours, days, 30-day months and
	 * 365-day years; each field is its own truncation of the total, not a remainder.
	 */
	public static class DateLogicInfo implements Serializable {
		private long logicMinute;
		private long logicHour;
		private long logicDay;
		private long logicMonth;
		private long logicYear;

		public long getLogicMinute() {
			return logicMinute;
		}

		public void setLogicMinute(long logicMinute) {
			this.logicMinute = logicMinute;
		}

		public long getLogicHour() {
			return this.logicHour;
		}

		public void setLogicHour(long logicHour) {
			this.logicHour = logicHour;
		}

		public long getLogicDay() {
			return logicDay;
		}

		public void setLogicDay(long logicDay) {
			this.logicDay = logicDay;
		}

		public long getLogicMonth() {
			return logicMonth;
		}

		public void setLogicMonth(long logicMonth) {
			this.logicMonth = logicMonth;
		}

		public long getLogicYear() {
			return logicYear;
		}

		public void setLogicYear(long logicYear) {
			this.logicYear = logicYear;
		}

	}

	/**
	 * 通过日期取一个周
	 */
	public static String getWeek(Date d) {
		Calendar cal = Calendar.getInstance();
		cal.setTime(d);
		int w = cal.get(Calendar.DAY_OF_WEEK);
		return week[w - 1];
	}

	public static String getDisplayTime(Date date) {
		StringBuilder time = new StringBuilder();
		GregorianCalendar gc = new GregorianCalendar();
		gc.setTime(date);
		int hour = date.getHours();
		int minu = date.getMinutes();
		String AM_PM;
		// The AM/PM half comes from the calendar, while hour and minute come from the Date, both
		// in the default time zone. Hour 0 shows as 12 with the morning prefix, 13:05 becomes 下午
		// 1:05, and 12:xx stays 12 with the afternoon prefix.
		int temp = gc.get(Calendar.AM_PM);
		if (temp == Calendar.AM) {
			if (hour == 0 || hour == 24) {
				hour = 12;
				AM_PM = AM_STR;
			} else {
				AM_PM = AM_STR;
			}
		} else {
			AM_PM = PM_STR;
			if (hour > 12) {
				hour -= 12;

			}
		}
		// Minutes are zero-padded to two digits but the hour is not, so 9:05 has no leading zero.
		String min = minu < 10 ? ("0" + minu) : ("" + minu);
		time.append(AM_PM).append(" ").append(hour).append(":").append(min);
		return time.toString();
	}

	/*不带上午/下午的12小时制时间*/
	public static String getDisplayTimeNoAM(Date date) {
		StringBuilder time = new StringBuilder();
		GregorianCalendar gc = new GregorianCalendar();
		gc.setTime(date);
		// Same 12-hour conversion as getDisplayTime without the prefix, so 00:30 and 12:30 both
		// render as 12:30.
		int hour = date.getHours();
		int minu = date.getMinutes();
		int temp = gc.get(Calendar.AM_PM);
		if (temp == Calendar.AM) {
			if (hour == 0 || hour == 24) {
				hour = 12;
			}
		} else {
			if (hour > 12) {
				hour -= 12;

			}
		}
		String min = minu < 10 ? ("0" + minu) : ("" + minu);
		time.append(hour).append(":").append(min);
		return time.toString();
	}

	public static String getFormatTime(Date time) {
		return format.format(time);
	}
	public static String getFormatTime1(Date time) {
		return format1.format(time);
	}

	public static String getFormatTime2(Date time) {
		return format2.format(time);
	}

	public static String getFormatDate(Date time) {
		return dateformat.format(time);
	}

	public static String getFormatDate5(Date time){return  format5.format(time);}

	public static String getFormatDate6(Date time){return  format6.format(time);}

	public static String getTimeFormatTime(Date time) {
		return timeFormat.format(time);
	}

	public static String getChinaFormatTime(Date time) {
		return chinaFormat.format(time);
	}

	public static boolean compareTime(Date time1, Date time2) {
		if (time1 == null || time2 == null) {
			return false;
		}
		// Equality is judged on the second-precision string, so two dates that differ only in
		// milliseconds compare equal; a null on either side gives false.
		return getFormatTime(time1).compareTo(getFormatTime(time2)) == 0;
	}

	/**
	 * > 1,
	 * = 0
	 * < -1
	 */
	public static int compare_date(String DATE1, String DATE2) {

		// Strings are read at minute precision, and parse ignores text after the minutes; an
		// unparsable input returns 0, the same as equal.
		DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		try {
			Date dt1 = df.parse(DATE1);
			Date dt2 = df.parse(DATE2);
			if (dt1.getTime() > dt2.getTime()) {
				return 1;
			} else if (dt1.getTime() < dt2.getTime()) {
				return -1;
			} else {
				return 0;
			}
		} catch (Exception exception) {
			exception.printStackTrace();
		}
		return 0;
	}

	/**
	 * return Date 时间的最小值
	 */
	private static Date sortMinTime(List<Date> times) {
		Date res = null;
		if (times != null && times.size() > 0) {
			// Sorts the caller's list in place before taking the first element; an empty or null
			// list gives null.
			Collections.sort(times);
			res = times.get(0);
		}
		return res;
	}

	/**
	 * 取今天的日期加上tmp的时分秒，再加day天
	 */
	public static Date addDay(Date tmp, int day) {
        // Starts from the current moment so the date is today, then copies only the hour, minute
        // and second of tmp; milliseconds stay those of now. With tmp at 08:15:00 and day 2, the
        // result is two days from today at 08:15:00.
        Date res = new Date();
        res.setYear(res.getYear());
        res.setMonth(res.getMonth());
        res.setDate(res.getDate());
        res.setHours(tmp.getHours());
        res.setMinutes(tmp.getMinutes());
        res.setSeconds(tmp.getSeconds());
        Calendar cal = new GregorianCalendar();
        cal.setTime(res);
        cal.add(Calendar.DATE, day);
        res = cal.getTime();
        return res;
    }

	public static Date getDefaultDay() {
		try {
			// Parsed once in the default time zone, so the result equals epoch zero only in a UTC
			// zone; a failed parse returns now without caching.
			if (default_time == null){
				default_time =  format.parse(DEFAULTTIME);
			}
			return default_time;
		} catch (ParseException e) {
			return new Date();
		}
	}

	/**
	 * 按默认格式把字符串转化为时间，解析失败返回当前时间
	 * */
	public static Date getDate(String time) {
		Date date;
		try {
			// Unparsable text yields the current time rather than null, so callers cannot tell a
			// bad string from now.
			date = format.parse(time.toString());
		} catch (ParseException e) {
			return new Date();
		}
		return date;
	}

	public static int getYear() {
		Calendar calendar = Calendar.getInstance();
		return calendar.get(Calendar.YEAR);
	}

	/**
	 * 去年
	 */
	public static int getLastYear() {
		Calendar calendar = Calendar.getInstance();
		calendar.add(Calendar.YEAR, -1);
		return calendar.get(Calendar.YEAR);
	}

	/**
	 * 明年
	 */
	public static int getNextYear() {
		Calendar calendar = Calendar.getInstance();
		calendar.add(Calendar.YEAR, 1);
		return calendar.get(Calendar.YEAR);
	}

	/**
	 * 上个月
	 */
	public static int getLastMonth() {
		Calendar calendar = Calendar.getInstance();
		calendar.add(Calendar.MONTH, -1);
		// Calendar months are 0-based, so one is added; called in January, this rolls back to
		// December and returns 12.
		return calendar.get(Calendar.MONTH) + 1;
	}

	/**
	 * 下个月
	 */
	public static int getNextMonth() {
		Calendar calendar = Calendar.getInstance();
		calendar.add(Calendar.MONTH, 1);
		return calendar.get(Calendar.MONTH) + 1;
	}

	/**
	 * 把字符串转化为时间
	 */
	public static Date strToDate(String strDate, String pattern) {
		Date date = null;
		// Empty input and parse failures both return null, which timeLogic uses to detect an
		// unreadable string.
		if (!TextUtils.isEmpty(strDate)) {
			DateFormat dateFormat = new SimpleDateFormat(pattern);
			try {
				date = dateFormat.parse(strDate);
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		return date;
	}

	/**
	 * 将时间格式转化为字符串
	 */
	public static String dateToString(String strDate, String pattern) {
		Date date = strToDate(strDate, pattern);
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		// Dates in the current year drop the year (03月05日); other years keep it. The string must
		// parse with pattern, because the date goes straight to setTime.
		if (calendar.get(Calendar.YEAR) == DateUtil.getYear()) {
			return DATE_FORMAT_TILL_DAY_CURRENT_YEAR.format(date);
		} else {
			return DATE_FORMAT_TILL_DAY_CH.format(date);
		}
	}

	/**
	 * 
	 * @param dateLong
	 *            当前时间戳
	 * @param thanDataLong
	 *            比较时间戳
	 * @return 分，小时，天，月，年
	 */
	public static DateLogicInfo getDateLogicInfo(long dateLong,
                                                  long thanDataLong) {
		DateLogicInfo infor = new DateLogicInfo();
		// Integer division truncates at each step: a gap of 90,000 seconds gives 1500 minutes, 25
		// hours, 1 day, and 0 months and years; a negative gap gives negative or zero fields.
		long leftSeconds = (dateLong - thanDataLong) / 1000;
		infor.setLogicMinute(leftSeconds / 60);
		infor.setLogicHour(leftSeconds / 3600);
		infor.setLogicDay(leftSeconds / (24 * 3600));
		infor.setLogicMonth(leftSeconds / (24 * 3600 * 30));
		infor.setLogicYear(leftSeconds / (24 * 3600 * 365));
		return infor;
	}

	/**
	 * 把时间字符串转为相对当前的时间描述
	 */
	public static String timeLogic(String strTime) {
		Calendar curCal = Calendar.getInstance();

		long now = curCal.getTimeInMillis();
		Date publishDate = strToDate(strTime, DATE_FORMAT);
		if (publishDate == null) {
			return strTime;
		}
		curCal.setTime(publishDate);

		// Branch order matters: same-day checks come first, then yesterday, and only then the
		// rough month and year counts. So a post from yesterday reads 昨天 even when fewer than 24
		// hours have passed.
		DateLogicInfo info = getDateLogicInfo(now, curCal.getTimeInMillis());
		if (isDayInToday(publishDate)) {
			if (info.getLogicHour() > 0) {
				return (int) info.getLogicHour() + "小时前";
			} else if (info.getLogicMinute() > 0) {
				return (int) info.getLogicMinute() + "分钟前";
			} else {
				return "刚刚";
			}
		} else if (isDayInYesterday(publishDate)) {
			return "昨天";
		} else if (info.getLogicYear() > 0) {
			return dateToString(strTime, DATE_FORMAT);
		} else if (info.getLogicMonth() > 0) {
			return (int) info.getLogicMonth() + "月前";
		} else {
			return (int) info.getLogicDay() + "天前";
		}
	}

	/**
	 * 是否是同一天
	 */
	public static boolean isDayInToday(Date date) {
		Calendar curCal = Calendar.getInstance();
		curCal.setTime(new Date());
		Calendar publishCal = Calendar.getInstance();
		publishCal.setTime(date);

		// Compares year, month and day of month in the default time zone, ignoring the time of
		// day.
		if ((curCal.get(Calendar.YEAR) == publishCal.get(Calendar.YEAR))
				&& (curCal.get(Calendar.MONTH) == publishCal.get(Calendar.MONTH))
				&& (curCal.get(Calendar.DAY_OF_MONTH) == publishCal.get(Calendar.DAY_OF_MONTH))) {
			return true;
		} else {
			return false;
		}
	}


	/**
	 * 是昨天的数据
	 */
	public static boolean isDayInYesterday(Date timeDate) {
		Calendar curCal = Calendar.getInstance();
		curCal.setTime(new Date(System.currentTimeMillis()));
		// 退回一天，使跨年时也能正确比较
		curCal.add(Calendar.DATE, -1);
		Calendar publishCal = Calendar.getInstance();
		publishCal.setTime(timeDate);
		// Comparing year together with day of year pins one exact calendar day.
		return publishCal.get(Calendar.YEAR) == curCal.get(Calendar.YEAR) && publishCal.get(Calendar.DAY_OF_YEAR) == curCal.get(Calendar.DAY_OF_YEAR);
	}

	public static String getDefaultDayStr() {
		// Returns the raw constant string, not the parsed Date from getDefaultDay.
		return DEFAULTTIME;
	}

}
