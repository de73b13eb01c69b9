/*
 * Static helpers that read the device's current date from a fresh Calendar on each call: the
 * length of this month, the weekday of its 1st, today's day of month and a year-month label. The
 * calendar adapters combine them to lay out and mark the current month.
 */
package com.rallanix.org.sign;

import java.util.Calendar;

public class DateUtil {

    /*
    *获取当月天数
    */
    public static int getCurrentMonthLastDay() {
        Calendar a = Calendar.getInstance();
        a.set(Calendar.DATE, 1);//把日期设置为当月第一天

        // roll changes only the date field and does not carry into the month, so from the 1st, -1
        // wraps to the last day, e.g. 31 in January.
        a.roll(Calendar.DATE, -1);//日期回滚一天，也就是最后一天
        int maxDate = a.get(Calendar.DATE);
        return maxDate;
    }

    /*
    *获取年月字符串
    */
    public static String getCurrentYearAndMonth() {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, hence the + 1 for a 1 to 12 label.
        int month = calendar.get(Calendar.MONTH) + 1;
        return year + "年" + month + "月";
    }

    /*
    * 获取月第一天是周几
    * */
    public static int getFirstDayOfMonth() {
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.DAY_OF_MONTH, 1);
        // Sunday is 1 and Saturday is 7; the adapters subtract 1 from this to get their blank-cell
        // count.
        int i = cal.get(Calendar.DAY_OF_WEEK);
        return i;
    }

    /*
    *获取当前时间
    */
    public static int getCurrentDay() {
        // Returns the day of month, 1 to 31, taken from the device clock.
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        return day;
    }

}
