/*
 * Turns millisecond timestamps and server time strings into display text and answers elapsed-time
 * questions. Most relative-time methods start from daysFromToday, which measures the absolute
 * distance from now in whole, truncated days. On the same-day case they drop to hours or minutes,
 * then pick a string resource by that count. SimpleDateFormat instances are built on each call.
 * The string parsers return 0 on failure, and the expiry-text methods treat an end time of 0 as
 * having no end time at all.
 */
package com.torrolix.weidou.util;

import android.content.Context;
import android.text.SpannableString;
import android.text.format.DateUtils;
import android.text.style.ForegroundColorSpan;

import androidx.core.content.ContextCompat;

import com.torrolix.weidou.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class DateUtil {

  /**
   * showAgainAds compares against this with strict greater-than on truncated minutes, so a gap of
   * 20 minutes 59 seconds still counts as 20 and does not qualify.
   */
  private final static int MIN_SHOW_TIME = 20;        // 最少隔20分钟再显示广告
  /**
   * needToCheckNotifTag uses strict greater-than on truncated days, so at least two whole days
   * must separate the time from now.
   */
  private final static int MIN_CHECK_NOTIF_TIME = 1;  // 最少隔1天对比一下通知开关

  /**
   * Builds DateUtils flags from how the given time differs from now, so that times on the current
   * day show only the clock time. The weekday is added on request.
   */
  public static String getDisplayDateTime(Context context, long time, boolean timeWithWeekdate) {
    Date date = new Date(time);

    Calendar now = Calendar.getInstance();
    Calendar then = Calendar.getInstance();
    then.setTime(date);

    int flag = DateUtils.FORMAT_SHOW_TIME;
    if (timeWithWeekdate) {
      flag = flag | DateUtils.FORMAT_SHOW_WEEKDAY;
    }
    // The year and date are added only when the year differs and the month or day differs as well.
    // Otherwise, a differing month or day adds just the date.
    if (now.get(Calendar.YEAR) != then.get(Calendar.YEAR) &&
        (now.get(Calendar.MONTH) != then.get(Calendar.MONTH)
            || now.get(Calendar.DATE) != then.get(Calendar.DATE))) {
      flag = flag | DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_SHOW_DATE;
    } else if (now.get(Calendar.MONTH) != then.get(Calendar.MONTH) ||
        now.get(Calendar.DATE) != then.get(Calendar.DATE)) {
      flag = flag | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME;
    }
    // Formatting uses the context's locale conventions, including 12- or 24-hour output.
    return DateUtils.formatDateTime(context, time, flag);
  }

  // with year
  public static String getDateTime(Context context, long time, boolean withYear, boolean withWeek) {
    // The pattern is rendered in the locale of the resources configuration, so EEE yields weekday
    // names in the app's UI language.
    Locale l = context.getResources().getConfiguration().locale;
    Calendar cal = Calendar.getInstance();
    cal.setTimeInMillis(time);
    StringBuilder builder = new StringBuilder();
    // Pattern pieces are appended according to the flags. When neither flag is set, only month,
    // day and time ("MM-dd HH:mm") are used.
    if (withYear) {
      builder.append("yyyy-MM-dd HH:mm");
    }
    if (withWeek) {
      builder.append("EEE MM-dd HH:mm");
    }
    if (!withYear && !withWeek) {
      builder.append("MM-dd HH:mm");
    }
    SimpleDateFormat sdf = new SimpleDateFormat(builder.toString(), l);
    return sdf.format(cal.getTime());
  }

  /**
   * Same flag handling as getDateTime, but the patterns carry no time of day.
   */
  public static String getDate(Context context, long time, boolean withYear, boolean withWeek) {
    Locale l = context.getResources().getConfiguration().locale;
    Calendar cal = Calendar.getInstance();
    cal.setTimeInMillis(time);
    StringBuilder builder = new StringBuilder();
    if (withYear) {
      builder.append("yyyy-MM-dd");
    }
    if (withWeek) {
      builder.append("EEE MM-dd");
    }
    if (!withYear && !withWeek) {
      builder.append("MM-dd");
    }
    SimpleDateFormat sdf = new SimpleDateFormat(builder.toString(), l);
    return sdf.format(cal.getTime());
  }


  public static String getTime(Context context, long time) {
    // Shows only the clock time of the timestamp, in the format the context's locale and settings
    // prefer.
    return DateUtils.formatDateTime(context, time, DateUtils.FORMAT_SHOW_TIME);
  }

  /**
   * The calendar keeps today's date and the current seconds; only the hour and minute are
   * replaced, and only those are shown.
   */
  public static String getTime(Context context, int hour, int minute) {
    Calendar calendar = Calendar.getInstance();
    calendar.set(Calendar.HOUR_OF_DAY, hour);
    calendar.set(Calendar.MINUTE, minute);
    return DateUtils.formatDateTime(context, calendar.getTimeInMillis(), DateUtils.FORMAT_SHOW_TIME);
  }

  /**
   * Each calendar's fields are read in its own time zone, so two calendars in different zones are
   * compared by local date.
   */
  public static boolean isSameDay(Calendar calendar1, Calendar calendar2) {
    return calendar1.get(Calendar.YEAR) == calendar2.get(Calendar.YEAR)
        && calendar1.get(Calendar.MONTH) == calendar2.get(Calendar.MONTH)
        && calendar1.get(Calendar.DAY_OF_MONTH) == calendar2.get(Calendar.DAY_OF_MONTH);
  }

  public static String getSimpleDate(long timestamp) {
    // Uses the default locale and time zone because no locale is passed.
    return new SimpleDateFormat("yyyy-MM-dd").format(new Date(timestamp));
  }

  public static String getSimpleBaicaiDate(long timestamp) {
    return new SimpleDateFormat("yyyy/MM/dd").format(new Date(timestamp));
  }

  public static String getBirthdayDate(long timestamp) {
    // A zero timestamp gives the literal "0" instead of the formatted epoch date.
    if (timestamp == 0) {
      return "0";
    }
    return new SimpleDateFormat("yyyyMMdd").format(new Date(timestamp));
  }

  public static long getCurrentTime() {
    return System.currentTimeMillis();
  }

  /**
   * Because daysBetween takes an absolute difference, past and future times at the same distance
   * give the same count.
   */
  public static int daysFromToday(long time) {
    return daysBetween(new Date(), new Date(time));
  }

  public static int daysBetween(Date date1, Date date2) {
    // Truncates toward zero. For example, 47 hours apart gives 1 day and 23 hours gives 0.
    return (int) TimeUnit.DAYS.convert(Math.abs(date2.getTime() - date1.getTime()), TimeUnit.MILLISECONDS);
  }


  private static int minutesBetween(long lastTime, long nowTime) {
    return (int) TimeUnit.MINUTES.convert(Math.abs(nowTime - lastTime), TimeUnit.MILLISECONDS);
  }

  public static boolean showAgainAds(long lastTime, long nowTime) {
    return minutesBetween(lastTime, nowTime) > MIN_SHOW_TIME ? true : false;
  }

  public static boolean needToCheckNotifTag(long nowTime) {
    return daysFromToday(nowTime) > MIN_CHECK_NOTIF_TIME ? true : false;
  }

  /**
   * An argument of 0 counts as expired. Any other value is expired once the current time is
   * strictly past it.
   */
  public static boolean isExpired(long repTime) {
    if (repTime != 0) {
      if (System.currentTimeMillis() > repTime) {
        return true;
      }
    }
    return repTime == 0;
  }

  /**
   * Returns colored text: white for every case except the already-expired one, which returns plain
   * resource text.
   */
  public static CharSequence getInfoExpiredTimeText(Context context, long endTime) {
    // 没有过期时间
    if (endTime == 0) {
      return getColorString("无显示", ContextCompat.getColor(context, R.color.white));
    }
    // 已经过期
    if (DateUtil.isExpired(endTime)) {
      String time = DateUtils.formatDateTime(context, endTime,
          DateUtils.FORMAT_SHOW_DATE);
      return context.getString(R.string.info_date_more_than_5days, time);
    }
    // The end time is already known to be in the future here, so this is the whole number of days
    // left. For example, 30 hours left gives 1.
    int daysFromToday = DateUtil.daysFromToday(endTime);
    if (daysFromToday == 0) {
      Date begEndDate = new Date();
      // 小时
      int hours = ((int) TimeUnit.HOURS.convert(Math.abs(begEndDate.getTime() - endTime), TimeUnit.MILLISECONDS));
      // Only 2 to 24 hours gets the hour count. A result of 0 or 1 hour falls to the expiring
      // text.
      if (hours > 1 && hours <= 24) {
        return getColorString(context.getString(R.string.info_date_less_than_24hours, Math.max(hours, 1))
            , ContextCompat.getColor(context, R.color.white));
      } else {
        return getColorString(context.getString(R.string.expiring)
            , ContextCompat.getColor(context, R.color.white));
      }
    } else if (daysFromToday >= 1 && daysFromToday <= 3) {
      // One to three whole days left are shown as a day count. Anything longer falls through to
      // the plain text below.
      return getColorString(context.getString(R.string.info_date_less_than_days, daysFromToday)
          , ContextCompat.getColor(context, R.color.white));
    } else {
      return getColorString("无显示"
          , ContextCompat.getColor(context, R.color.white));
    }
  }

  /**
   * Follows the same decision tree as getInfoExpiredTimeText but returns plain strings built from
   * the _no variants of the resources.
   */
  public static String getInfoExpiredTimeStringText(Context context, long endTime) {
    // 没有过期时间
    if (endTime == 0) {
      return "无显示";
    }
    // 已经过期
    if (DateUtil.isExpired(endTime)) {
      String time = DateUtils.formatDateTime(context, endTime,
          DateUtils.FORMAT_SHOW_DATE);
      return context.getString(R.string.info_date_more_than_5days_no, time);
    }
    int daysFromToday = DateUtil.daysFromToday(endTime);
    if (daysFromToday == 0) {
      Date begEndDate = new Date();
      // 小时
      int hours = ((int) TimeUnit.HOURS.convert(Math.abs(begEndDate.getTime() - endTime), TimeUnit.MILLISECONDS));
      if (hours > 1 && hours <= 24) {
        return context.getString(R.string.info_date_less_than_24hours_no, Math.max(hours, 1));
      } else {
        return context.getString(R.string.fragment_me_new_text_436);
      }
    } else if (daysFromToday >= 1 && daysFromToday <= 3) {
      return context.getString(R.string.info_date_less_than_days_no, daysFromToday);
    } else {
      return "无显示";
    }
  }

  public static boolean isExpiring(long endTime) {
    // True only for end times at least one whole day ahead. An end time of 0 counts as expired and
    // so gives false.
    return !isExpired(endTime) && daysFromToday(endTime) != 0;
  }

  /**
   * Describes how long ago prevTime was, in minutes, hours or days, and falls back to a yyyy-MM-dd
   * date after 7 days.
   */
  public static String getCommentTime(Context context, long prevTime) {
    int days = daysFromToday(prevTime);
    // 今天
    if (days == 0) {
      Date begEndDate = new Date();
      // 小时
      int hours = ((int) TimeUnit.HOURS.convert(Math.abs(begEndDate.getTime() - prevTime), TimeUnit.MILLISECONDS));
      if (hours == 0) {
        //分钟
        int minute = ((int) TimeUnit.MINUTES.convert(Math.abs(begEndDate.getTime() - prevTime), TimeUnit.MILLISECONDS));
        // Minute counts of 0 or 1 both use the singular resource with 1. For example, 90 seconds
        // ago truncates to 1 minute.
        if (minute > 1) {
          return context.getString(R.string.date_mins, minute);
        } else {
          return context.getResources().getString(R.string.date_min, 1);
        }
      } else if (hours == 1) {
        return context.getResources().getString(R.string.date_hour, hours);
      } else {
        return context.getResources().getString(R.string.date_hours, hours);
      }
    } else if (days >= 1 && days <= 7) {
      // The singular resource is used for exactly one day and the plural one for 2 to 7 days.
      if (days == 1) {
        return context.getString(R.string.date_day, days);
      } else {
        return context.getString(R.string.date_days, days);
      }
    } else {
      return getSimpleDate(prevTime);
    }
  }

  /**
   * Same as getCommentTime, except that day counts run up to 9 before switching to a date.
   */
  public static String getInfoPublishTime(Context context, long prevTime) {
    int days = daysFromToday(prevTime);
    // 今天
    if (days == 0) {
      Date begEndDate = new Date();
      // 小时
      int hours = ((int) TimeUnit.HOURS.convert(Math.abs(begEndDate.getTime() - prevTime), TimeUnit.MILLISECONDS));
      if (hours == 0) {
        //分钟
        int minute = ((int) TimeUnit.MINUTES.convert(Math.abs(begEndDate.getTime() - prevTime), TimeUnit.MILLISECONDS));
        // A minute count of 0 or 1 uses the singular form with 1, so a time less than a minute old
        // reads as one minute.
        if (minute > 0 && minute != 1) {
          return context.getString(R.string.date_mins, minute);
        } else {
          return context.getString(R.string.date_min, 1);
        }
      } else if (hours == 1) {
        return context.getString(R.string.date_hour, hours);
      } else {
        return context.getString(R.string.date_hours, hours);
      }
    } else if (days >= 1 && days <= 9) {
      if (days == 1) {
        return context.getString(R.string.date_day, days);
      } else {
        return context.getString(R.string.date_days, days);
      }
    } else {
      return getSimpleDate(prevTime);
    }
  }

  /**
   * The color span covers the whole text with flags 0.
   */
  private static SpannableString getColorString(String text, int color) {
    SpannableString spannableString = new SpannableString(text);
    ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
    spannableString.setSpan(colorSpan, 0, text.length(), 0);
    return spannableString;
  }

  /**
   * 是否大于5分钟
   *
   * @param time 指定的时间
   * @return true：大于5分钟
   */
  public static boolean isFiveMinute(long time) {
    // A time of 0 always counts as past the five-minute mark.
    if (time == 0) {
      return true;
    }
    long cu = System.currentTimeMillis();
    // This difference is negative when the given time lies in the future.
    long ch = cu - time;
    // 天
    long d = ch / (24 * 60 * 60 * 1000);
    // 小时
    long h = (ch / (60 * 60 * 1000) - d * 24);
    // 分钟
    long m = (ch / (60 * 1000) - d * 24 * 60 - h * 60);

    // The day, hour and minute parts add back up to the total whole minutes elapsed. For example,
    // 4 minutes 59 seconds gives 4, so the result is false. Future times give zero or less, so
    // they also return false.
    return d * 24 * 60 + h * 60 + m >= 5;
  }

  /**
   * 获取当前时间
   *
   * @return 当前系统时间
   */
  public static String getCurTime() {
    // Uses a 24-hour clock with the default locale and time zone.
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    return sdf.format(new Date());
  }

  public static String convertTimestampToDate(long timestamp) {
    // The date is taken in the device's default time zone, so the same timestamp can fall on
    // different days on devices in different zones.
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    return sdf.format(new Date(timestamp));
  }

  /**
   * Parses a server time written as yyyy-MM-dd'T'HH:mm:ss; unparseable input returns 0, like
   * stringToLongNoT.
   */
  public static long stringToLong(String s) {
    // The T is matched literally, and the time is read in the device's default time zone because
    // no zone is set on the formatter.
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault());
    try {
      return simpleDateFormat.parse(s).getTime();
    } catch (ParseException e) {
      e.printStackTrace();
    }
    return 0;
  }

  /** Parses the date with the given pattern; unparseable input returns 0. */
  public static long dateToTimestamp(String date, String pattern) {
    // The formatter is built from the caller's pattern on each call, so an invalid pattern fails
    // here instead of in a parse.
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern, Locale.getDefault());
    try {
      return simpleDateFormat.parse(date).getTime();
    } catch (ParseException e) {
      e.printStackTrace();
    }
    return 0;
  }

  public static String timestampToDate(long timestamp, String pattern) {
    SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.getDefault());
    // Formats with the caller's pattern in the default locale and time zone.
    return sdf.format(new Date(timestamp));
  }

  /** True when the yyyy-MM-dd'T'HH:mm:ss time lies more than one calendar month in the past. */
  public static boolean isMoreThanOneMonth(String time) {
    long then = stringToLong(time);
    // A parse failure yields 0, so unreadable input is reported as not older than a month.
    if (then == 0) {
      return false;
    }
    Calendar monthAgo = Calendar.getInstance();
    // Calendar.add clamps the day when the previous month is shorter. For example, one month back
    // from March 31 lands on the last day of February.
    monthAgo.add(Calendar.MONTH, -1);
    return then < monthAgo.getTimeInMillis();
  }

  /** getInfoExpiredTimeStringText for an end time written as yyyy-MM-dd'T'HH:mm:ss. */
  public static String getDateStr(Context context, String endTime) {
    return getInfoExpiredTimeStringText(context, stringToLong(endTime));
  }

  /** getInfoExpiredTimeStringText for an end time written as yyyy-MM-dd HH:mm:ss. */
  public static String getDateStrNoT(Context context, String endTime) {
    return getInfoExpiredTimeStringText(context, stringToLongNoT(endTime));
  }

  public static long stringToLongNoT(String s) {
    // Same as stringToLong, but the date and time are separated by a space instead of a T.
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
    try {
      return simpleDateFormat.parse(s).getTime();
    } catch (ParseException e) {
      e.printStackTrace();
    }
    return 0;
  }

  /**
   * formatEndTime 是一个工具函数，用于根据给定的结束时间戳（endTime）
   * 和当前时间来生成截止日期的字符串描述。
   * 它通过比较当前时间与结束时间，将结束时间分类为最后3天、最后2天、剩余小时数，
   * 或具体日期和截止时间，从而给出相应的提示信息。
   * <p>
   * 参数：endTime：结束时间的时间戳。
   * 逻辑：
   * 计算时间差：计算结束时间与当前时间的差（remaining）。
   * 判断时间区间：
   * 如果已截止：结束时间比当前时间早，返回“已截止”。
   * 如果在3天之后：返回特定日期的截止时间。
   * 如果是最后2至3天：返回“最后3天”。
   * 如果是最后1至2天：返回“最后2天”。
   * 如果时间在1至24小时之间：返回“仅剩X小时”。
   * 如果不足1小时：返回“仅剩1小时”。
   */
  public static String formatEndTime(long endTime) {
    long now = System.currentTimeMillis();
    // A negative or zero remaining time means the end has already passed.
    long remaining = endTime - now;
    // 已截止
    if (remaining <= 0) {
      return "已截止";
    }
    // 在 3 天后
    if (remaining > 3 * 24 * 60 * 60 * 1000) {
      // The date is written day first, in the default time zone.
      SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
      return sdf.format(new Date(endTime)) + "截止";
    }
    // 最后 2 至 3 天
    if (remaining > 2 * 24 * 60 * 60 * 1000) {
      // Covers remaining times above 2 days, up to and including 3 days.
      return "最后3天";
    }
    // 最后 2 天
    if (remaining > 1 * 24 * 60 * 60 * 1000) {
      // Covers remaining times above 1 day, up to and including 2 days. Exactly 24 hours left
      // falls through to the hour count.
      return "最后2天";
    }
    // 最后 24 小时内
    if (remaining >= 60 * 60 * 1000) {
      // Hours are rounded up. For example, 90 minutes left gives ceil(1.5) = 2 hours, and exactly
      // 24 hours left gives 24.
      return "仅剩" + (long) Math.ceil((double) remaining / (60 * 60 * 1000)) + "小时";
    } else {
      // Any remaining time under one hour is shown as one hour.
      return "仅剩1小时";
    }
  }
}
