/*
 * Date helpers that convert between Calendar/Date values, dashed strings such as "2024-03-05", and
 * yyyyMMdd numbers such as 20240305. The numbers are built by joining digits and split back with
 * /10000, %10000/100 and %100. Month arguments run from 1 to 12 and are shifted to Calendar's
 * 0-based months. Every formatter is created per call with the default locale and time zone. Many
 * methods log a parse failure and then return 0, null or false instead of throwing.
 */
package com.vallelia.library.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtils {
	public static String currentDateTime() {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		return format.format(new Date());
	}

	public static String currentDate() {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		return format.format(new Date());
	}

	public static String formatDigitsDate(String yyyyMMdd) {
		// Example: "20240305" splits into 2024, 3 and 5, which are rejoined as "2024-03-05"; text
		// that is not all digits throws NumberFormatException.
		return DateUtils.formatDateDashed(Integer.valueOf(DateUtils.yearFromDigits(yyyyMMdd)),
				Integer.valueOf(DateUtils.monthFromDigits(yyyyMMdd)),
				Integer.valueOf(DateUtils.dayFromDigits(yyyyMMdd)));
	}

	public static String currentDateTimeNow() {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Calendar c = Calendar.getInstance();
		return format.format(c.getTime());
	}

	public static long toTimestampLong(int year, int month, int day, int hour,
			int minute, int second) {
		StringBuffer buff = new StringBuffer();
		// Example: (2024, 3, 5, 14, 30, 0) becomes "20240305143000" and is parsed as a long; the
		// year is not padded, so years below 1000 produce fewer digits.
		buff.append("" + year).append(String.format("%02d", month))
				.append(String.format("%02d", day))
				.append(String.format("%02d", hour))
				.append(String.format("%02d", minute))
				.append(String.format("%02d", second));
		return Long.parseLong(buff.toString());
	}

	/**
	 * Gives the same output as formatDateDashed.
	 */
	public static String formatDate(int year, int month, int day) {
		StringBuffer buff = new StringBuffer();
		buff.append(year + "-").append(String.format("%02d", month) + "-")
				.append(String.format("%02d", day));
		return buff.toString();
	}

	public static boolean isPastDateTime(int year, int month, int day, int hour, int min) {
		// Builds "yyyy-MM-dd HH:mm", the exact pattern that isBeforeNow parses.
		String time = formatDateTime(year, month, day, hour, min);
		return isBeforeNow(time);
	}


	public static int currentHour() {
		return Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
	}

	public static int currentMinute() {
		return Calendar.getInstance().get(Calendar.MINUTE);
	}

	public static long currentDateLong() {
		return toDateLong(currentYear(), currentMonth(), currentDay());
	}

	public static int currentYear() {
		return Calendar.getInstance().get(Calendar.YEAR);
	}

	public static int currentMonth() {
		return Calendar.getInstance().get(Calendar.MONTH) + 1;
	}

	public static int currentDay() {
		return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
	}
	
	public static long toDateLong(int year, int month, int day) {
		StringBuffer buff = new StringBuffer();
		// Example: (2024, 3, 5) gives 20240305.
		buff.append(year).append(String.format("%02d", month))
				.append(String.format("%02d", (day)));
		return Long.parseLong(buff.toString());
	}

	/**
	 * Local time to epoch milliseconds; month runs from 1 to 12.
	 */
	public static long toMillis(int year, int month, int day, int hour, int minute, int second) {
		Calendar calendar = Calendar.getInstance();
		// Clearing first zeroes the milliseconds and every other field, so the result falls
		// exactly on the given second instead of carrying the current time's milliseconds.
		calendar.clear();
		calendar.set(year, month - 1, day, hour, minute, second);
		return calendar.getTimeInMillis();
	}

	public static long dateStringToLong(String dateString) {
		long dateLong = 0;
		try {
			// "2024-03-05" gives 20240305; null or non-digit text gives 0.
			dateLong = Long.parseLong(dateString.replaceAll("-", ""));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return dateLong;
	}
	
	public static long parseDateMillis(String dateString) {
		long dateMillis = 0;
		try {
			// Gives midnight local time of that date, or 0 when the text does not match.
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
			Date date = format.parse(dateString);
			dateMillis = date.getTime();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return dateMillis;
	}

	public static long dateToLong(Date date) {
		long dateLong = 0;
		try {
			SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
			dateLong = Long.parseLong(format.format(date));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return dateLong;
	}

	public static String formatDateText(Date date) {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		return format.format(date);
	}

	public static String formatDateDashed(int year, int month, int day) {
		StringBuffer buff = new StringBuffer();
		buff.append(year).append("-").append(String.format("%02d", month))
				.append("-").append(String.format("%02d", day));
		return buff.toString();
	}

	public static String formatDateTime(int year, int month, int day,
			int hour, int min) {
		StringBuffer buff = new StringBuffer();
		buff.append(year).append("-").append(String.format("%02d", month))
				.append("-").append(String.format("%02d", day)).append(" ")
				.append(String.format("%02d", hour)).append(":")
				.append(String.format("%02d", min));
		return buff.toString();
	}

	public static String formatLongDate(long dateLong) {
		StringBuffer buff = new StringBuffer();
		// Example: 20240305 gives "2024-03-05"; month and day are padded, the year is not.
		buff.append(dateLong / 10000).append("-")
				.append(String.format("%02d", dateLong % 10000 / 100))
				.append("-").append(String.format("%02d", dateLong % 100));
		return buff.toString();
	}

	/**
	 * Same as formatLongDate: a yyyyMMdd number as "yyyy-MM-dd".
	 */
	public static String dateToLong(long dateLong) {
		return formatLongDate(dateLong);
	}

	public static String formatSeconds(int timeSeconds){
		StringBuffer buff = new StringBuffer();
		// Example: 3725 gives "01:02:05"; hours are not wrapped at 24, so 90000 gives "25:00:00".
		buff.append(String.format("%02d", timeSeconds / 3600)).append(":")
				.append(String.format("%02d", timeSeconds % 3600 / 60)).append(":")
				.append(String.format("%02d", timeSeconds % 3600 % 60));
		return buff.toString();
	}

	public static String dayFromDigits(String yyyyMMdd) {
		long log = Long.parseLong(yyyyMMdd);
		// The parts are not padded, so "20240305" gives day "5" and month "3".
		return String.valueOf(log % 100);
	}

	public static String monthFromDigits(String yyyyMMdd) {
		long log = Long.parseLong(yyyyMMdd);
		return String.valueOf(log % 10000 / 100);
	}

	public static String yearFromDigits(String yyyyMMdd) {
		long log = Long.parseLong(yyyyMMdd);
		return String.valueOf(log / 10000);
	}

	public static String yearOfDate(String date) {
		// Relies on parseDate's dashed pattern; the result is unpadded, unlike splitDate.
		Date cDate = parseDate(date);
		Calendar c = Calendar.getInstance();
		c.setTime(cDate);
		return String.valueOf(c.get(Calendar.YEAR));
	}

	public static String monthOfDate(String date) {
		Date cDate = parseDate(date);
		Calendar c = Calendar.getInstance();
		c.setTime(cDate);
		return String.valueOf(c.get(Calendar.MONTH)+1);
	}

	public static String dayOfDate(String date) {
		Date cDate = parseDate(date);
		Calendar c = Calendar.getInstance();
		c.setTime(cDate);
		return String.valueOf(c.get(Calendar.DATE));
	}

	public static String[] splitDate(Date date) {
		String[] daySplit = new String[3];
		Calendar c = Calendar.getInstance();
		c.setTime(date);
		daySplit[0] = String.valueOf(c.get(Calendar.YEAR));
		// Month and day are zero-padded to two digits here.
		daySplit[1] = String.format("%02d", c.get(Calendar.MONTH)+1);
		daySplit[2] = String.format("%02d", c.get(Calendar.DATE));
		return daySplit;
	}

	/**
	 * The pattern expects dashed text despite the parameter name; a mismatch returns null.
	 */
	public static Date parseDate(String yyyyMMdd) {
		Date date = null;
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		try {
			date = format.parse(yyyyMMdd);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return date;
	}

	public static int yearOfLong(long yyyyMMdd) {
		return (int) (yyyyMMdd / 10000);
	}
	
	public static int monthOfLong(long yyyyMMdd) {
		return (int) (yyyyMMdd % 10000 / 100);
	}
	
	public static int dayOfLong(long yyyyMMdd) {
		return (int) (yyyyMMdd % 100);
	}

	public static long weekEndLong(int year, int month, int day) {
		Calendar weekDay = Calendar.getInstance();
		weekDay.set(year, month - 1, day);
		// DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so 7 minus that value moves Sunday
		// forward 6 days, Wednesday 3 days and Saturday 0. The result is the Saturday of the same
		// week, as a yyyyMMdd number.
		int curDay = weekDay.get(Calendar.DAY_OF_WEEK);
		int distances = 7 - (curDay - 0);
		distances = distances < 0 ? 6 : distances;
		distances = distances >= 7 ? 0 : distances;
		weekDay.add(Calendar.DATE, distances);
		return toDateLong(weekDay.get(Calendar.YEAR),
				weekDay.get(Calendar.MONTH) + 1, weekDay.get(Calendar.DATE));
	}

	public static String formatMillis(long fileModified, String formatPattern) {
		try {
			Date date = new Date(fileModified);
			SimpleDateFormat format = new SimpleDateFormat(formatPattern);

			return format.format(date);

		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		return "";
	}

	/**
	 * Strictly later only: equal times or text that fails to parse return false.
	 */
	public static boolean isAfterDateTime(String time1, String time2){
		SimpleDateFormat format  = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		try {
			Date date1 = format.parse(time1);
			Date date2 = format.parse(time2);
			if (date1.getTime() > date2.getTime()) {
				return true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	public static Date lastDayOfMonth(Date date) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		// Setting DAY_OF_YEAR to its maximum moves the date to the last day of its year, keeping
		// the time of day.
		calendar.set(Calendar.DAY_OF_YEAR, calendar.getActualMaximum(Calendar.DAY_OF_YEAR));
		return calendar.getTime();
	}

	public static int dayOfYear(Date date){
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		return calendar.get(Calendar.DAY_OF_YEAR);
	}

	/**
	 * Counts the days from `from` to `now`, both included. Example: from Dec 30 to Jan 2 of the
	 * next year is (365 - 364 + 1) + 2 = 4. If now is in an earlier year than from, no branch
	 * matches and the result is 0.
	 */
	public static int pagesBetween(Date from, Date now){
		int fromYear = yearOfLong(dateToLong(from));
		int yearOffset = yearOfLong(dateToLong(now)) - fromYear;

		int pages = 0;
		if(yearOffset == 0){
			// year offset == 0
			pages = dayOfYear(now) - dayOfYear(from) + 1;
		} else if (yearOffset == 1){
			// Days left in the first year, counting `from`, plus the days elapsed in the last
			// year, counting `now`.
			pages = dayOfYear(lastDayOfMonth(from)) - dayOfYear(from) + 1 + dayOfYear(now);
		} else if (yearOffset > 1){
			int firstYearDays = dayOfYear(lastDayOfMonth(from)) - dayOfYear(from) + 1;
			// whole years between the first and the last year
			for (int i = 1; i < yearOffset; i++) {
				pages += daysInYear(fromYear + i);
			}
			pages = firstYearDays + pages + dayOfYear(now);
		}
		Logger.logInfo(" debug_log  page " + pages);
		return pages;
	}

	public static int daysInYear(int year){
		return isLeapYear(year)?366:365;
	}

	public static boolean isLeapYear(int year){
		// Gregorian rule: 1900 is not a leap year, while 2000 and 2024 are.
		return (year%4==0 && year%100!=0) || year % 400 ==0;
	}

	/**
	 * Parses "yyyy-MM-dd HH:mm" and compares year, month, day, hour and then minute against the
	 * current time. It returns true only when the target is in an earlier minute; the same minute,
	 * a later time or a parse failure returns false. Seconds are ignored.
	 */
	public static boolean isBeforeNow(String time){
		Calendar now = Calendar.getInstance();
		Date date = new Date(System.currentTimeMillis());
		now.setTime(date);
		SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd HH:mm");
		Calendar target = Calendar.getInstance();
		try {
			Date d = sdf.parse(time);
			target.setTime(d);
			if (target.get(Calendar.YEAR) == now.get(Calendar.YEAR)) {
				if (target.get(Calendar.MONTH) == now.get(Calendar.MONTH)) {
					int i = target.get(Calendar.DAY_OF_MONTH) - now.get(Calendar.DAY_OF_MONTH);  //月
					if(i==0){
						int j= target.get(Calendar.HOUR_OF_DAY) - now.get(Calendar.HOUR_OF_DAY);  //日相等
						int k = target.get(Calendar.MINUTE) - now.get(Calendar.MINUTE);             //小时相等
						if(j == 0){
							if(k < 0){
								return true;
							}else {
								return false;
							}
						}else if(j>0){
							return false;
						}else {
							if(j < 0){
								return true;
							}else {
								return false;
							}
						}
					}else if(i>0){
						return false;
					}else {
						if(i < 0){
							return true;
						}else {
							return false;
						}
					}
				} else {
					if(target.get(Calendar.MONTH) > now.get(Calendar.MONTH)){
						return false;
					}else {
						if(target.get(Calendar.MONTH) < now.get(Calendar.MONTH)){
							return true;
						}else {
							return false;
						}
					}
				}
			} else {
				if(target.get(Calendar.YEAR) > now.get(Calendar.YEAR)){
					return false;
				}else {
					if(target.get(Calendar.YEAR) < now.get(Calendar.YEAR)){
						return true;
					}else {
						return false;
					}
				}
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}

		return false;
	}

	public static Calendar calendarAfterSeconds(long relativeDateTimeInSeconds, int seconds){
		Calendar relativeCalendar = Calendar.getInstance();
		try {
			// The number is read as yyyyMMddHHmmss text. Example: 20240305235950 plus 20 seconds
			// gives 00:00:10 on Mar 6. On a parse failure the current time is returned with
			// nothing added.
			SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
			Date d = sdf.parse(""+relativeDateTimeInSeconds);
			relativeCalendar.setTime(d);
			relativeCalendar.add(Calendar.SECOND, seconds);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return relativeCalendar;
	}

	public static boolean isValidDate(int year, int month, int day){
		// This is a range check only, so a day such as Feb 31 still passes.
		return year > 2000 && year <= 3000 && month > 0 && month <= 12 && day > 0 && day <= 31;
	}
}
