package com.selroria.tools;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateTimeUtils {

    /**
     * Formats a time in milliseconds with the given pattern.
     */
    public static String formatDateTime(long time, String pattern) {
        // Locale.CHINA fixes the language of month and weekday names. The time zone is the
        // device's.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time));
    }
}
