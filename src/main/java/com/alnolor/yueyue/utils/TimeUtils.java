/*
 * Formats timestamps as strings using Locale.CHINA. formatTime applies any SimpleDateFormat
 * pattern. formatTimeAgo and formatSmartTime take a numeric string, treat a 10-digit value as
 * seconds and any other length as milliseconds, and compare it with the current clock to choose
 * relative text or an MM-dd HH:mm date.
 */
package com.alnolor.yueyue.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {

    public static String formatTime(long timeMillis, String format) {
        // A new SimpleDateFormat is made on each call, so no formatter state is shared between
        // calls.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format, Locale.CHINA);
        return simpleDateFormat.format(new Date(timeMillis));
    }


    public static String formatTimeAgo(String time) {

        if (StringUtils2.isEmpty(time)) {
            return "";
        }

        StringBuilder builder = new StringBuilder();

        // Non-numeric input makes Long.parseLong throw NumberFormatException; a 10-digit value
        // such as 1500000000 is read as seconds and becomes 1500000000000 ms.
        long timestamp = Long.parseLong(time);
        if (time.length() == 10) {
            timestamp = timestamp * 1000;
        }
        long now = System.currentTimeMillis();

        long MIN = 1000 * 60;
        long HOUR = MIN * 60;
        long DAY = HOUR * 24;

        // halfDay is four days, so a difference from one day up to just under four days prints
        // whole days, e.g. 50 hours gives 2 and the days-ago text.
        long halfDay = DAY * 4;

        // A future timestamp gives a negative difference below MIN, so it also prints the just-now
        // text.
        if ((now - timestamp) < MIN)
            builder.append("刚刚");
        else if ((now - timestamp) < HOUR) {
            builder.append((int) ((now - timestamp) / MIN)).append("分钟前");
        } else if ((now - timestamp) < DAY) {
            builder.append((int) ((now - timestamp) / HOUR)).append("小时前");
        } else if ((now - timestamp) < halfDay) {
            builder.append((int) ((now - timestamp) / DAY)).append("天前");
        } else {
            builder.append(new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(new Date(timestamp)));
        }

        return builder.toString();
    }

    public static String formatSmartTime(String time){
        if (StringUtils2.isEmpty(time)) {
            return "";
        }

        StringBuilder builder = new StringBuilder();

        // As in formatTimeAgo, a 10-digit string is read as seconds.
        long timestamp = Long.parseLong(time);
        if (time.length() == 10) {
            timestamp = timestamp * 1000;
        }
        Calendar calendar = Calendar.getInstance();
        //当日零时零分零秒
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        //当日零时开始的时间戳
        long zero = calendar.getTimeInMillis();

        long today = zero;
        long tomorrow = zero + 3600 * 24 * 1000;
        long afterTomorrow = tomorrow + 3600 * 24 * 1000;

        String timeStr = TimeUtils.formatTime(timestamp, "HH:mm");

        // A time on today's date prints the today prefix and HH:mm, and a time on tomorrow's date
        // the tomorrow prefix; earlier times, and times from the day after tomorrow on, print
        // MM-dd HH:mm.
        if (timestamp < zero) {//今日以前
            builder.append(new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(new Date(timestamp)));
        }else if(timestamp>=today && timestamp < tomorrow){//今日以内

            builder.append("今天 ").append(timeStr);

        }else if(timestamp>=tomorrow && timestamp <afterTomorrow){//明日以内
            builder.append("明天 ").append(timeStr);
        }else {
            builder.append(new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(new Date(timestamp)));
        }
        return builder.toString();
    }
}
