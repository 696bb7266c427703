/*
 * Static helpers that format the current or a given time with SimpleDateFormat patterns and shift
 * the current time back by whole months. They also number and label the weekday, and count
 * half-day units between two timestamps. Finally, they parse date strings to epoch milliseconds
 * and turn second counts into hour:minute:second text. Each formatting call builds its own
 * formatter, and the only shared state is constants, so no call order is needed.
 */
package com.talvano.winefood.commen.utils;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

/**
 * <p> title: 时间工具类 </p>
 */
@SuppressLint("SimpleDateFormat")
public class TimeUtils {

	/**
	 * 24 × 60 × 60 × 1000 = 86,400,000 milliseconds, which fits in an int; getDay divides by it to
	 * get whole 24-hour periods.
	 */
	private static final int ONE_DAY = 1 * 24 * 60 * 60 * 1000;

	/**
	 * Reads the AM_PM field of a calendar in the device's default time zone, and compares it with
	 * AM below, whose value 0 matches Calendar.AM.
	 */
	public static boolean isAm() {
		GregorianCalendar ca = new GregorianCalendar();
		int amOrpm = ca.get(GregorianCalendar.AM_PM);
		return amOrpm == AM;
	}

	/**
	 * AM and PM match Calendar.AM and Calendar.PM, and getDay also uses them as the half-of-day
	 * codes for its index0 and index1 arguments.
	 */
	private static final int AM = 0;
	private static final int PM = 1;
	
	/**
	 * @Title: 获取当前系统日期
	 * @return String  [yyyy-MM-dd] 年月日
	 */
	public static String getDateTime() {
		// A new formatter is built on every call, so no SimpleDateFormat instance is shared
		// between threads; it uses the default time zone and locale.
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		return format.format(new Date());
	}
	
	/**
	 * @Title: 获取当前系统日期
	 * @return String [pattern] 年月日
	 */
	public static String getDateTime(String pattern) {
		SimpleDateFormat format = new SimpleDateFormat(pattern);
		return format.format(new Date());
	}
	
	/**
	 * @Title: 获取指定日期时间
	 * @return String [pattern] 年月日
	 */
	public static String getTime(Date date, String pattern){
		SimpleDateFormat format = new SimpleDateFormat(pattern);
		return format.format(date);
	}
	
	/**
	 * @Title: 获取指定日期时间
	 * @return String [pattern] 年月日
	 */
	public static String getTime(long time, String pattern){
		SimpleDateFormat format = new SimpleDateFormat(pattern);
		return format.format(new Date(time));
	}

	/**
	 * @Title: 获取当前系统时间
	 * @return String [HH:mm:ss] 时分秒
	 */
	public static String getTime() {
		SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss");
		return format.format(new Date());
	}
	
	/**
	 * 获取month个月前此时时间
	 * @param month 月份差
	 * @return
	 */
	public static Calendar getThreeTime(int month) {
		// Calendar.add clamps the day to the target month, so on 31 March a month value of 1 gives
		// the last day of February.
		Calendar cal = Calendar.getInstance();
		Date now = new Date();
		// 设置当前时间
		cal.setTime(now);
		// 设置为月
		cal.add(Calendar.MONTH, -month);
		return cal;
	}
	
	/**
	 * @Title: 获取指定时间
	 * @return String [pattern] 默认 [yyyy-MM-dd] 年月日
	 */
	public static String getTime(Date date, String ...pattern) {
		// A call with a date and exactly one pattern resolves to the fixed-arity overload, so this
		// default applies when only a date is passed; any patterns after the first are ignored.
		String p = pattern.length>0 ? pattern[0] : "yyyy-MM-dd";
		SimpleDateFormat format = new SimpleDateFormat(p);
		return format.format(date);
	}

	/**
	 * 获取i个月前的时间
	 * @param i 往前推的月数
	 * @param dateFormat 日期格式,如：yyyy/MM/dd,为空时用yyyy-MM-dd
	 * @return
	 */
	public static String getMonthBefore(int i, String dateFormat) {
		Calendar c = Calendar.getInstance();
		Date date = new Date();
		// 设置当前时间
		c.setTime(date);
		// An i of 0 keeps the current date, and a negative i moves forward by that many months.
		if (i != 0) {
			// 设置为最近第i个月
			c.add(Calendar.MONTH, -i);
		}
		Date m = c.getTime();
		String d = "yyyy-MM-dd";
		// TextUtils.isEmpty is true for both null and "", so either one falls back to the default
		// pattern.
		if (!TextUtils.isEmpty(dateFormat)) {
			d = dateFormat;
		}
		SimpleDateFormat dateFormat1 = new SimpleDateFormat(d);
		String mon = dateFormat1.format(m);
		return mon;
	}
	
	/**
	 * 获取当前的星期中
	 * @return
	 */
	public static int getDayOfWeek() {
		Calendar c = Calendar.getInstance();
		// Unlike the other methods, the weekday is read in a fixed GMT+8 zone instead of the
		// device zone.
		c.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
		// DAY_OF_WEEK runs from Sunday = 1 to Saturday = 7, so subtracting 1 gives Monday = 1 …
		// Saturday = 6 and Sunday = 0, which is then mapped to 7.
		int i = c.get(Calendar.DAY_OF_WEEK) - 1;
		return i == 0 ? 7 : i;
	}
	
	/**
	 * 根据i获取星期中的具体星期文案
	 * @param i
	 * @param b true为"周一"形式,false为"星期一"形式
	 * @return
	 */
	public static String getWeekStr(int i, boolean b) {
		String s;
		// Any value outside 1–6, including the 7 from getDayOfWeek, takes the default suffix.
		switch (i) {
		case 1:
			s = "一";
			break;
		case 2:
			s = "二";
			break;
		case 3:
			s = "三";
			break;
		case 4:
			s = "四";
			break;
		case 5:
			s = "五";
			break;
		case 6:
			s = "六";
			break;
		default:
			s = "日";
			break;
		}
		return (b ? "周" : "星期") + s;
	}
	
	/**
	 * 半天为0.5，一天为1，""为空
	 * @param start 
	 * @param end 
	 * @param index0 0:上午，1下午
	 * @param index1
	 * @return
	 */
	public static String getDay(long start, long end, int index0, int index1) {
		// When end is earlier than start, the two half-day codes are swapped so that index0 always
		// describes the earlier timestamp; the timestamps stay as they are because the gap below
		// uses their absolute difference.
		if (Math.min(start, end) != start) {
			int temp = index0;
			index0 = index1;
			index1 = temp;
		}
		// 相差天数
		int differDay = (int) (Math.abs(start - end) / ONE_DAY);
		String res = "";
		if (index0 == AM && index1 == AM) {		// 上午 上午
			res = "0.5";
			if (differDay != 0) {
				res = (differDay + 0.5)+ "";
			}
		} else if (index0 == AM && index1 == PM) { // 上午 下午
			if (differDay == 0) {
				return "1";
			}
			res = (differDay + 1) + "";
		} else if (index0 == PM && index1 == AM) {// 下午 上午
			if (differDay == 0) {
				return "1";
			}
			res = differDay + "";
		} else if (index0 == PM && index1 == PM) {// 下午 下午
			if (differDay == 0) {
				return "0.5";
			}
			// Evaluation runs left to right: int plus 0.5 gives a double, then it is turned into
			// text, so 2 becomes "2.5".
			res = differDay + 0.5 + "";
		} 
		return res;
	}
	
	
	   	/**
	     * 将字符串转为时间戳
	     * @param time
	     * @return
	     */
	    public static Long convertTimeToLong(String time) {
	        return strTime2Long(time,"yyyy-MM-dd HH:mm:ss");
	    }
	 	/**
	     * 将字符串转为时间戳
	     * @param time
	     * @return
	     */
	    public static Long convertTimeToLong(String time,String format) {
	        return strTime2Long(time,format);
	    }
	    
	    /**
	     * A parse, pattern or null-input exception is caught and yields 0, so a caller cannot tell
	     * a failed parse from the epoch itself.
	     */
	    private static Long strTime2Long(String time, String format) {
	        try {
	            SimpleDateFormat sdf = new SimpleDateFormat(format);
	            Date dt2 = sdf.parse(time);
	            long lTime = dt2.getTime();
	            return lTime;
	        } catch (Exception e) {
	            e.printStackTrace();
	        }
	        return 0l;
	    }
	    
	    /**
	     * 转时分秒
	     * 
	     * @param item
	     * @return
	     */
	    public static String formatLongToTimeStr(Long item) {
	        int hour = 0;
	        int minute = 0;
	        int second = 0;
	        // The value is read as seconds and narrowed to int; a null item throws on unboxing.
	        // For example, 3725 gives 62 minutes and 5 seconds, then 1 hour and 2 minutes, so the
	        // result is "1：2：5" with no zero padding.
	        int time = item.intValue();
	        second = time;
	        if (second >= 60) {
	            minute = second / 60;
	            second = second % 60;
	        }
	        if (minute >= 60) {
	            hour = minute / 60;
	            minute = minute % 60;
	        }
	        return (hour + "：" + minute + "：" + second);


	    }

	/**
	 * The duration is in seconds and each field is zero-padded to two digits, so 3725 splits into
	 * 1 hour, 125 leftover seconds, 2 minutes and 5 seconds, giving "01:02:05"; 100 hours or more
	 * prints every hour digit.
	 */
	public static String getTime(long duration) {
		if (duration < 10) {
			return "00:00:0" + duration;
		} else if (duration < 60) {
			return "00:00:" + duration;
		} else if (duration < 60 * 60) {
			// For 125 seconds, tmp becomes 2 minutes and duration is left at 5, which gives
			// "00:02:05".
			long tmp = duration / 60;
			duration -= tmp * 60;
			if (tmp < 10) {
				if (duration < 10) {
					return "00:0" + tmp + ":0" + duration;
				} else {
					return "00:0" + tmp + ":" + duration;
				}
			} else {
				if (duration < 10) {
					return "00:" + tmp + ":0" + duration;
				} else {
					return "00:" + tmp + ":" + duration;
				}
			}
		} else {
			long tmp1 = duration / (60 * 60);
			long tmp2 = duration - tmp1 * 3600;
			long tmp3 = tmp2 / 60;
			long tmp4 = tmp2 - tmp3 * 60;
			if (tmp1 < 10) {
				if (tmp3 < 10) {
					if (tmp4 < 10) {
						return "0" + tmp1 + ":0" + tmp3 + ":0" + tmp4;
					} else {
						return "0" + tmp1 + ":0" + tmp3 + ":" + tmp4;
					}
				} else {
					if (tmp4 < 10) {
						return "0" + tmp1 + ":" + tmp3 + ":0" + tmp4;
					} else {
						return "0" + tmp1 + ":" + tmp3 + ":" + tmp4;
					}
				}
			} else {
				if (tmp3 < 10) {
					if (tmp4 < 10) {
						return tmp1 + ":0" + tmp3 + ":0" + tmp4;
					} else {
						return tmp1 + ":0" + tmp3 + ":" + tmp4;
					}
				} else {
					if (tmp4 < 10) {
						return tmp1 + ":" + tmp3 + ":0" + tmp4;
					} else {
						return tmp1 + ":" + tmp3 + ":" + tmp4;
					}
				}
			}
		}
	}
}
