// Stand-in for xlog (com.elvishew.xlog): a log line sink.
package com.elvishew.xlog.printer;

public interface Printer {
    void println(int logLevel, String tag, String msg);
}
