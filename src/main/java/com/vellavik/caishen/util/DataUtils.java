/*
 * Formats decimals and dates for display: it strips trailing zeros from numbers, parses date
 * strings and turns past times into relative Chinese labels such as minutes ago, yesterday or days
 * ago. Three per-thread SimpleDateFormat holders are shared by toDate and friendly_time, while
 * strToDate and getAge build a new formatter on each call. timeLogic parses through strToDate and
 * hands unparseable or older dates to DateFormatUtil.
 */
package com.vellavik.caishen.util;

import android.content.Context;
import android.text.TextUtils;
import android.text.format.DateUtils;

import java.math.BigDecimal;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 日期工具类
 */
public class DataUtils {
	
	public static String removeBigDecimalZero(BigDecimal bg) {
		if (bg == null) {
			return "";
		}
		// compareTo ignores scale, so 0.00 also counts as zero and yields "0".
		if (bg.compareTo(BigDecimal.ZERO) == 0) {
			return "0";
		} else {
			// toPlainString avoids exponent form: 1.500 becomes "1.5", and 100, stripped to 1E+2,
			// still prints "100".
			return bg.stripTrailingZeros().toPlainString();
		}
	}

	public static String removeBigDecimalZero(String str) {
		try {
			// Blank input gives null here, while the BigDecimal overload gives "" for null.
			if(StringUtils.isBlank(str)){
				return null;
			}
			
			BigDecimal bg = new BigDecimal(str);
			if (bg.compareTo(BigDecimal.ZERO) == 0) {
				return "0";
			} else {
				return bg.stripTrailingZeros().toPlainString();
			}
		} catch (Exception e) {
			// Text that is not a number, such as "abc", comes back unchanged.
			return str;
		}

	}
	/**
	 * 时间  (yyyy-MM-dd HH:mm:ss)
	 */
	private static final ThreadLocal<SimpleDateFormat> dateFormater = new ThreadLocal<SimpleDateFormat>() {
		// Each thread gets its own formatter, because a SimpleDateFormat must not be shared across
		// threads.
		protected SimpleDateFormat initialValue() {
			return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		}
	};

	/**
	 * 日期  (yyyy-MM-dd)
	 */
	private static final ThreadLocal<SimpleDateFormat> dateFormater2 = new ThreadLocal<SimpleDateFormat>() {
		protected SimpleDateFormat initialValue() {
			return new SimpleDateFormat("yyyy-MM-dd");
		}
	};

	/**
	 * 日期  (MM-dd)
	 */
	private static final ThreadLocal<SimpleDateFormat> dateFormater3 = new ThreadLocal<SimpleDateFormat>() {
		protected SimpleDateFormat initialValue() {
			return new SimpleDateFormat("MM-dd");
		}
	};
	/**
	 * 字符串转成日期
	 */
	public static Date strToDate(String dateStr, String dateFormat) {
		Date date = null;
		// Returns null for empty input or text that fails to parse; the parse error is only
		// printed.
		if (!TextUtils.isEmpty(dateStr)) {
			DateFormat df = new SimpleDateFormat(dateFormat);
			try {
				date = df.parse(dateStr);
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		return date;
	}


	/**
	 * 判断时间
	 */
	public static String timeLogic(String dateStr){

		Calendar cal=Calendar.getInstance();
		int nDay = cal.get(Calendar.DATE);
		long s1 = cal.getTimeInMillis();

		//设置为指定的时间
		Date date = strToDate(dateStr,"yyyy-MM-dd");
		if (date == null) {
			return DateFormatUtil.dateToString(dateStr, "yyyy-MM-dd");
		}
		cal.setTime(date);
		long s2 = cal.getTimeInMillis();

		//相差的秒数
		long iDay = (s1 - s2) / (1000 );

		StringBuffer dateReturn = new StringBuffer();

		// Zero or negative gaps (now or a future date) skip every branch and reach the final
		// fallback.
		if (iDay > 0 && iDay < 60) {
			dateReturn.append(iDay + "秒前");
			return dateReturn.toString();
		}
		else if (iDay >= 60 && iDay < 3600) {
			dateReturn.append(iDay / 60 + "分钟前");
			return dateReturn.toString();
		}
		else if (iDay >= 3600 && iDay < 24*3600) {
			dateReturn.append(iDay / 3600 + "小时前");
			return dateReturn.toString();
		}
		else if (iDay >= 24*3600 && iDay < 48*3600) {
			dateReturn.append("昨天");
			return dateReturn.toString();
		}
		else if (iDay >= 48*3600 && iDay < 72*3600) {
			dateReturn.append("前天");
			return dateReturn.toString();
		}
		else if (iDay >= 72*3600) {
			return DateFormatUtil.dateToString(dateStr,"yyyy-MM-dd");
		}

		return DateFormatUtil.dateToString(dateStr, "yyyy-MM-dd");
	}

	/**
	 * 获取年龄
	 *
	 * @param birthDate
	 *            出生日期
	 */
	public static int getAge(Date birthDate) {
		if (birthDate == null)
			throw new RuntimeException("出生日期不能为null");
		int age = 0;
		Date now = new Date();

		SimpleDateFormat format_y = new SimpleDateFormat("yyyy");

		String birth_year = format_y.format(birthDate);
		String now_year = format_y.format(now);

		// Calendar years, less one before this year's birthday. Someone born in December 2000
		// counts as 23 in January 2024.
		age = Integer.parseInt(now_year) - Integer.parseInt(birth_year);
		SimpleDateFormat format_md = new SimpleDateFormat("MMdd");
		// Zero-padded "MMdd" strings compare in calendar order, so this is a month-and-day
		// comparison.
		if (format_md.format(now).compareTo(format_md.format(birthDate)) < 0)
			age--;

		return age;
	}

	/**
	 * 可以转成时分秒
	 */
	public static String formatDate(Context context, long time) {
		// time is epoch milliseconds, shown with the device's locale and abbreviated names.
		return DateUtils.formatDateTime(context, time,
				DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
						| DateUtils.FORMAT_NO_NOON_MIDNIGHT | DateUtils.FORMAT_ABBREV_ALL
						| DateUtils.FORMAT_CAP_AMPM);
	}


	/**
	 * 动态时间显示
	 *
	 * @param time
	 *            被转换的时间
	 */
	public static String friendly_time(String time) {
		if (StringUtils.isBlank(time)) {
			return "";
		}
		// Only "yyyy-MM-dd HH:mm:ss" text parses; anything else gives "Unknown".
		Date ctime = toDate(time);
		if (ctime == null)
			return "Unknown";
		String ftime = "";
		Calendar cal = Calendar.getInstance();

		// 判断是否是同一天
		String curDate = dateFormater2.get().format(cal.getTime());
		String paramDate = dateFormater2.get().format(ctime);
		if (curDate.equals(paramDate)) {
			int hour = (int) ((cal.getTimeInMillis() - ctime.getTime()) / 3600000);
			// Within the first hour the label shows at least one minute, never zero.
			if (hour == 0)
				ftime = Math.max(
						(cal.getTimeInMillis() - ctime.getTime()) / 60000, 1)
						+ "分钟前";
			else
				ftime = hour + "小时前";
			return ftime;
		}

		// Days are counted in whole UTC days since the epoch, so the count can differ from local
		// calendar days near midnight.
		long lt = ctime.getTime() / 86400000;
		long ct = cal.getTimeInMillis() / 86400000;
		// Example: 3 days gives "3天前", 40 days gives month-day, and over 365 days gives the full
		// date; a future time leaves the label empty.
		int days = (int) (ct - lt);
		if (days == 0) {
			int hour = (int) ((cal.getTimeInMillis() - ctime.getTime()) / 3600000);
			if (hour == 0)
				ftime = Math.max(
						(cal.getTimeInMillis() - ctime.getTime()) / 60000, 1)
						+ "分钟前";
			else
				ftime = hour + "小时前";
		} else if (days == 1) {
			ftime = "昨天";
		} else if (days >= 2 && days <= 31) {
			ftime = days + "天前";
		} else if (days > 31 && days <= 365) {
			ftime = dateFormater3.get().format(ctime);
		} else if (days > 365) {
			ftime = dateFormater2.get().format(ctime);
		}
		return ftime;
	}

	/**
	 * 字符串转日期
	 */
	public static Date toDate(String sdate) {
		try {
			// A ParseException becomes null, which friendly_time turns into "Unknown".
			return dateFormater.get().parse(sdate);
		} catch (ParseException e) {
			return null;
		}
	}
}
