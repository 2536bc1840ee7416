/*
 * Parses a six-field cron string (seconds, minutes, hours, day of month, month, day of week) into
 * its fields and computes the next fire time after a given instant. The constructor tokenizes the
 * string and then calls check. check accepts two shapes: a fixed yearly date with "?" as the day
 * of week, or a fixed time on a day-of-week field that is a single number or contains a comma.
 * getNextValidTimeAfter parses the fields as numbers directly, so it relies on that check having
 * passed.
 */
package com.cyvadex.common.library.util;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;
import java.util.StringTokenizer;

/**
 * <p>
 * Description: 解析Cron
 * </p>
 */
public class CronExpressionEx {

	private String secondsExp;
	private String minutesExp;
	private String hoursExp;
	private String daysOfMonthExp;
	private String monthsExp;
	private String daysOfWeekExp;

	public final static String ALL_SPEC = "*";
	public final static int NO_SPEC_INT = 98;

	public CronExpressionEx(String cronExpression) throws ParseException{
		// Splits on spaces and tabs; fewer than six tokens makes nextToken throw
		// NoSuchElementException, and tokens after the sixth are ignored.
		StringTokenizer st = new StringTokenizer(cronExpression, " \t", false);
		secondsExp = st.nextToken().trim();
		minutesExp = st.nextToken().trim();
		hoursExp = st.nextToken().trim();
		daysOfMonthExp = st.nextToken().trim();
		monthsExp = st.nextToken().trim();
		daysOfWeekExp = st.nextToken().trim();

		check();
	}

	/**
	 * 检测格式是否支持 <br/>
	 * 仅支持以下格式 <br/>
	 * 56 34 12 12 10 ? <br/>
	 * 56 34 12 ? * 1,2,3,4,5,6,7
	 * */
	public boolean check() throws ParseException{
		boolean ret = false;
		ret = AppUtil.isNumeric(secondsExp) && AppUtil.isNumeric(minutesExp) && AppUtil.isNumeric(hoursExp);
		if(ret){
			if("?".equals(daysOfWeekExp)){
				ret = AppUtil.isNumeric(daysOfMonthExp) && AppUtil.isNumeric(monthsExp);
			}else{
				// In weekday mode the day-of-month and month fields are not examined.
				ret = AppUtil.isNumeric(daysOfWeekExp) || daysOfWeekExp.contains(",");
			}
		}
		if(!ret){
			throw new ParseException("No supported cron format!(only support cron like: 56 34 12 12 10 ? or 56 34 12 ? * 1,2,3,4,5,6,7)", 0);
		}
		return ret;
	}

	/**
	 * 解析下一个执行时间
	 * @param date 起始时间
	 * @return 下次执行的时间
	 * */
	public Date getNextValidTimeAfter(Date date) {
		Calendar cal = Calendar.getInstance();

		cal.setTimeInMillis(date.getTime());
		// The calendar starts from the given instant, so its milliseconds carry into the result;
		// only second, minute and hour are overwritten.
		cal.set(Calendar.SECOND, AppUtil.parseInt(secondsExp));
		cal.set(Calendar.MINUTE, AppUtil.parseInt(minutesExp));
		cal.set(Calendar.HOUR_OF_DAY, AppUtil.parseInt(hoursExp));
		if("?".equals(daysOfWeekExp)){
			cal.set(Calendar.DAY_OF_MONTH, AppUtil.parseInt(daysOfMonthExp));
			// Calendar months count from 0, hence the minus one. If this year's date already lies
			// before the start, it moves to next year; for example, a January trigger asked after
			// a March start lands in January of the following year.
			cal.set(Calendar.MONTH, AppUtil.parseInt(monthsExp) - 1);
			if(cal.getTimeInMillis() < date.getTime()){
				cal.add(Calendar.YEAR, 1);
			}
			return cal.getTime();
		}else{
			Date newDate = null;
			while(newDate == null){
				String strs[] = daysOfWeekExp.split(",");
				for (String str : strs) {
					// Each listed day is set within the calendar's current week, using
					// Calendar.DAY_OF_WEEK numbering where Sunday is 1. The earliest candidate not
					// before the start wins, so the order of the list does not matter.
					cal.set(Calendar.DAY_OF_WEEK, AppUtil.parseInt(str));
					if(cal.getTimeInMillis() >= date.getTime() && (newDate == null || newDate.getTime() > cal.getTimeInMillis())){
						newDate = cal.getTime();
					}
				}
				if(newDate==null){
					// No listed day remained in this week, so the same time of day is tried one
					// week later, moving forward a week per pass.
					cal.add(Calendar.WEEK_OF_YEAR, 1);
				}else{
					break;
				}
			}
			return newDate;
		}

	}

	public String getSecondsExp() {
		return secondsExp;
	}

	public String getMinutesExp() {
		return minutesExp;
	}

	public String getHoursExp() {
		return hoursExp;
	}

	public String getDaysOfMonthExp() {
		return daysOfMonthExp;
	}

	public String getMonthsExp() {
		return monthsExp;
	}

	public String getDaysOfWeekExp() {
		return daysOfWeekExp;
	}
	 
}
