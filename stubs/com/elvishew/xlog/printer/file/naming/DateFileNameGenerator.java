// Stand-in for xlog (com.elvishew.xlog): names log files by date.
package com.elvishew.xlog.printer.file.naming;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class DateFileNameGenerator {
    public String generateFileName(int logLevel, long timeMillis) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(timeMillis);
    }
}
