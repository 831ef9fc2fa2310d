/*
 * Turns a LocalDateTime into short display strings by comparing it with the current local time.
 * formatChatTime picks one of four patterns, and formatRelative yields Chinese relative phrases or
 * a date pattern. Both compare the year first and then the day-of-year difference. So a value in a
 * different year always gets the full yyyy-MM-dd date, whatever its distance.
 */
package app.core;

import java.time.Duration;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

import kotlin.jvm.internal.Intrinsics;

public abstract class DateFormats {
    public static final DateTimeFormatter dateFormatter;
    public static final DateTimeFormatter monthDayFormatter;
    public static final DateTimeFormatter monthDayTimeFormatter;
    public static final DateTimeFormatter timeFormatter;

    public static String formatChatTime(LocalDateTime localDateTime) {
        LocalDateTime now = LocalDateTime.now();
        Intrinsics.checkNotNullExpressionValue(now, "now(...)");
        if (now.getYear() != localDateTime.getYear()) {
            String format = dateFormatter.format(localDateTime);
            Intrinsics.checkNotNull(format);
            return format;
        } else if (1 <= now.getDayOfYear() - localDateTime.getDayOfYear() && now.getDayOfYear() - localDateTime.getDayOfYear() < 4) {
            String format2 = monthDayTimeFormatter.format(localDateTime);
            Intrinsics.checkNotNull(format2);
            return format2;
        } else if (now.getDayOfYear() == localDateTime.getDayOfYear()) {
            String format3 = timeFormatter.format(localDateTime);
            Intrinsics.checkNotNull(format3);
            return format3;
        } else {
            String format4 = monthDayFormatter.format(localDateTime);
            Intrinsics.checkNotNull(format4);
            return format4;
        }
    }

    public static String formatRelative(LocalDateTime localDateTime) {
        LocalDateTime now = LocalDateTime.now();
        Intrinsics.checkNotNullExpressionValue(now, "now(...)");
        if (now.getYear() != localDateTime.getYear()) {
            String format = dateFormatter.format(localDateTime);
            Intrinsics.checkNotNull(format);
            return format;
        } else if (now.getDayOfYear() - localDateTime.getDayOfYear() == 1) {
            return "昨天";
        } else {
            // Two to seven days back gives the count plus the days-ago suffix; a difference of 5
            // gives "5天前".
            if (2 <= now.getDayOfYear() - localDateTime.getDayOfYear() && now.getDayOfYear() - localDateTime.getDayOfYear() < 8) {
                return (now.getDayOfYear() - localDateTime.getDayOfYear()) + "天前";
            }
            if (now.getDayOfYear() - localDateTime.getDayOfYear() > 7) {
                String format = monthDayFormatter.format(localDateTime);
                Intrinsics.checkNotNull(format);
                return format;
            }
            // Reaching here means the same day or a later day this year, so the elapsed time
            // decides. For example, 90 minutes earlier gives toHours 1 and returns "1小时前".
            Duration between = Duration.between(localDateTime, now);
            int hours = (int) between.toHours();
            int minutes = (int) between.toMinutes();
            // Up to 60 seconds reads as just now. This includes any later moment, because its
            // Duration is negative.
            if (between.getSeconds() <= 60) {
                return "刚刚";
            }
            // Under a full hour reports minutes; 61 seconds gives toMinutes 1 and toHours 0, so
            // the result is "1分钟前".
            if (hours <= 0) {
                return minutes + "分钟前";
            }
            return hours + "小时前";
        }
    }

    static {
        DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
        timeFormatter = DateTimeFormatter.ofPattern("HH:mm");
        monthDayTimeFormatter = DateTimeFormatter.ofPattern("MM-dd HH:mm");
        monthDayFormatter = DateTimeFormatter.ofPattern("MM-dd");
        dateFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    }
}
