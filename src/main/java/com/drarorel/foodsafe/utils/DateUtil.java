/*
 * Formats the current time as a year-month-day, hour-minute-second string.
 */
package com.drarorel.foodsafe.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtil {

    //日志时间：yyyy-MM-dd HH:mm:ss
    public static String getCurrDayAsFormat1() {
        // A new formatter is made on each call, so no SimpleDateFormat state is shared between
        // callers.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }
}
