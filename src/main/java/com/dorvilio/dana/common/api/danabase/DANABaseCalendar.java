/*
 * Stores a moment as a dot-separated string of year, zero-based month, day, hour, minute, second,
 * millisecond and time-zone id; that string is the only serialized state, and getCalendar rebuilds
 * the Calendar from it on demand. Static helpers format calendars as dates, times and filenames,
 * turn elapsed milliseconds into labelled or short text, and rewrite server date strings. Ordering
 * goes through getCalendar, so deserialized instances compare correctly.
 */
package com.dorvilio.dana.common.api.danabase;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Pattern;

@Keep
public class DANABaseCalendar implements Serializable, Comparable<DANABaseCalendar> {
    private static final long serialVersionUID = -5848544679474663646L;

    @Keep
    public static String FORMAT_DATE = "d MMM yyyy";

	@Keep
	private static final String FORMAT_DATE_TIME =
            FORMAT_DATE + ",  HH:mm:ss a";

    @Keep
    private static final String FORMAT_DATE_TIME_FILENAME = "d-MMM-yyyy_HH-mm-ss";

    @Keep
    private static final String EXPORT_DATE = "d-MMM-yyyy";

    /**
     * After deserialization value is null and valueIsSet false, which makes getCalendar rebuild
     * value from persist.
     */
    private final String persist;
    private transient Calendar value;
    private transient boolean valueIsSet = false;

    @Keep
    public static final String SUBJECT_DOB_PATTERN = "[0-9]* [A-Z][a-z][a-z] [0-9][0-9][0-9][0-9]";

    public DANABaseCalendar() {
        // valueIsSet stays false here, so the first getCalendar rebuilds value from persist.
        value = Calendar.getInstance();
        persist = calendarToString(value);
    }

    public DANABaseCalendar(String persist) {
        this.persist = persist;
        // Expects calendarToString's format: fewer than eight parts throw
        // ArrayIndexOutOfBoundsException, and a non-numeric field throws NumberFormatException.
        value = stringToCalendar(persist);
        valueIsSet = true;
    }

    @Keep
    public static String formatDateTime(Calendar calendar) {
        return new SimpleDateFormat(FORMAT_DATE_TIME, Locale.US).format(calendar.getTime());
    }

    @Keep
    public static String formatDateTime(Calendar calendar, boolean twelve, String and) {
        // formatTime does not read its flag, so twelve has no effect on the result.
        return formatDate(calendar) + " " + and + " " + formatTime(calendar, twelve);
    }

    public static String getElapsedTime(DANABaseCalendar startTime, DANABaseCalendar stopTime, String[] labels) {
        long elapsed = getElapsedMilliseconds(startTime, stopTime);
        return getElapsedTime(elapsed, labels);
    }

    /**
     * labels needs at least three entries, for hours, minutes and seconds. The magnitude is
     * formatted and "- " prefixed for negative input. Example: 3,725,000 ms is 3725 s, 62 min, 1
     * h, giving "1 h 2 m 5 s" with labels h, m, s; under one second the labels are unused, as in
     * "500 ms".
     */
    public static String getElapsedTime(long elapsedTime, String[] labels) {
        long diff = elapsedTime;
        StringBuilder string = new StringBuilder();
        if (diff < 0) {
            diff = -diff;
        }

        if (diff < 1000) {
            string.append(diff).append(" ").append("ms");
        } else {
            long totalSeconds = diff / 1000;
            long totalMinutes = (long) Math.floor(totalSeconds / 60d);
            long hours = (long) Math.floor(totalMinutes / 60d);

            long minutes = totalMinutes - hours * 60;
            long seconds = totalSeconds - (hours * 60 * 60 + 60 * minutes);

            if (hours > 0) {
                string.append(hours).append(" ").append(labels[0]).append(" ");
            }

            // Tests totals, not remainders, so once a larger unit shows, zero parts still print:
            // 3,600,000 ms gives "1 h 0 m 0 s".
            if (totalMinutes > 0) {
                string.append(minutes).append(" ").append(labels[1]).append(" ");
            }

            if (totalSeconds > 0) {
                string.append(seconds).append(" ").append(labels[2]).append(" ");
            }
        }

        return (elapsedTime < 0 ? "- " : "") + string.toString().trim();
    }

    private static long getElapsedMilliseconds(DANABaseCalendar startTime, DANABaseCalendar stopTime) {
        return stopTime.getCalendar().getTimeInMillis() - startTime.getCalendar().getTimeInMillis();
    }

    private static String calendarToString(Calendar value) {
        return value.get(Calendar.YEAR) +
                "." + value.get(Calendar.MONTH) +
                "." + value.get(Calendar.DAY_OF_MONTH) +
                "." + value.get(Calendar.HOUR_OF_DAY) +
                "." + value.get(Calendar.MINUTE) +
                "." + value.get(Calendar.SECOND) +
                "." + value.get(Calendar.MILLISECOND) +
                "." + value.getTimeZone().getID();
    }

    private static Calendar stringToCalendar(String persist) {
        String[] parts = persist.split("\\.");

        // The zone is applied before the fields so they are read in the recorded zone;
        // TimeZone.getTimeZone gives GMT for an unknown id.
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone(parts[7]));
        calendar.set(
                Integer.parseInt(parts[0]),
                Integer.parseInt(parts[1]),
                Integer.parseInt(parts[2]),
                Integer.parseInt(parts[3]),
                Integer.parseInt(parts[4]),
                Integer.parseInt(parts[5])
        );
        // The six-field set keeps getInstance's current milliseconds, so they must be overwritten
        // for the rebuilt time to match persist.
        calendar.set(Calendar.MILLISECOND, Integer.parseInt(parts[6]));
        return calendar;
    }

    public Calendar getCalendar() {
        if (!valueIsSet) {
            value = stringToCalendar(persist);
            valueIsSet = true;
        }
        // Rebuilds whenever value no longer serializes to persist, for example after a caller
        // changed the returned Calendar, so each call returns the stored moment.
        if (value != null && !calendarToString(value).equals(persist)) {
            value = stringToCalendar(persist);
            valueIsSet = true;
        }
        return value;
    }

    public static String getElapsedTimeShort(DANABaseCalendar startTime, DANABaseCalendar stopTime) {
        // Shows at most two units with no spaces; unit2Show drops for each of hours and minutes
        // printed, so seconds appear only when fewer than two did. Example: 3,725,000 ms gives
        // "1h2m" and 125,000 ms gives "2m5s"; a start after stop adds "-".
        final String units[] = new String[]{ "h", "m", "s" };

        StringBuilder string = new StringBuilder();

        long start = startTime.getCalendar().getTimeInMillis();
        long stop = stopTime.getCalendar().getTimeInMillis();
        long elapsedTime = start > stop ? start - stop : stop - start;
        long diff = elapsedTime;

        if (diff < 1000) {
            string.append(diff).append(" ").append("ms");
        }
        else {
            long totalSeconds = diff / 1000;
            long totalMinutes = (long)Math.floor(totalSeconds / 60d);
            long hours = (long)Math.floor(totalMinutes / 60d);

            long minutes = totalMinutes - hours * 60;
            long seconds = totalSeconds - (hours * 60 * 60 + 60 * minutes);

            int unit2Show = 2;

            if (hours > 0) {
                string.append(hours).append(units[0]);
                --unit2Show;
            }

            if (totalMinutes > 0) {
                string.append(minutes).append(units[1]);
                --unit2Show;
            }

            if (unit2Show > 0 && totalSeconds > 0) {
                string.append(seconds).append(units[2]);
            }
        }

        return (start > stop ? "-" : "") + string.toString().trim();
    }

    public static String convertServerTime(String serverTime) {
        if (serverTime == null) return "";
        String convertedTime = serverTime;
        // Other strings are read as a yyyy-MM-dd prefix and rewritten as dd MMM yyyy. A
        // ParseException is printed and the input returned as is; input under ten characters
        // throws StringIndexOutOfBoundsException, which is not caught.
        if (!Pattern.matches(SUBJECT_DOB_PATTERN, convertedTime)) {
            try {
                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                Date date = df.parse(convertedTime.substring(0, 10));
                df = new SimpleDateFormat("dd MMM yyyy", Locale.US);
                convertedTime = df.format(date);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return convertedTime;
    }

    public static String formatTime(Calendar calendar, boolean secondDate) {
        // Twelve-hour hh:mm with the marker, in the default locale rather than Locale.US.
        return new SimpleDateFormat("hh:mm a").format(calendar.getTime());
    }

    /*** Format hh:mm:ss string, *EXCLUDES* AM/PM ***/
    @Keep
    public static String formatTimeToSecond(Calendar calendar) {
        // Hours go through formatTwoDigit's twelve-hour mapping, so 0 shows as 12 and 13 as 01.
        return
                formatTwoDigit(calendar.get(Calendar.HOUR_OF_DAY), true) + ":" +
                        formatTwoDigit(calendar.get(Calendar.MINUTE), false) + ":" +
                        formatTwoDigit(calendar.get(Calendar.SECOND), false);
    }

    public static String formatFullTime(Calendar calendar) {
        return
                formatTwoDigit(calendar.get(Calendar.HOUR_OF_DAY), true) + ":" +
                        formatTwoDigit(calendar.get(Calendar.MINUTE), false) + ":" +
                        formatTwoDigit(calendar.get(Calendar.SECOND), false) + "." +
                        String.format("%03d", calendar.get(Calendar.MILLISECOND));
    }

    private static String formatTwoDigit(int value, boolean hour) {
        // Only hours are folded: 23 becomes "11" and 0 becomes "12"; for minutes, 0 gives "00" and
        // 7 gives "07".
        if (value > 12 && hour) {
            value -= 12;
        }
        if (value > 9) {
            return String.valueOf(value);
        }
        else if (value == 0 && hour) {
            return "12";
        }
        return "0" + value;
    }

    @Keep
    public static String formatDate(Calendar calendar) {
        return new SimpleDateFormat(FORMAT_DATE, Locale.US).format(calendar.getTime());
    }

    @Keep
    public static String formatDateTimeFilename(Calendar calendar) {
        return new SimpleDateFormat(FORMAT_DATE_TIME_FILENAME, Locale.US).format(calendar.getTime());
    }

    @Override
    public int compareTo(@NonNull DANABaseCalendar another) {
        // Calendar.compareTo orders by instant, using calendars rebuilt from persist where needed.
        return getCalendar().compareTo(another.getCalendar());
    }
}
