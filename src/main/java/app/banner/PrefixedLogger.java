/*
 * Wraps a LogLevel sink with a prefix. withPrefix and indexed return new loggers with a longer
 * prefix and leave this one unchanged. log formats the message with the prefix and writes it to
 * the sink, passing 0 as the first argument.
 */
package app.banner;

import app.adapter.LibraryRegistrar;

public final class PrefixedLogger {
    public static final PrefixedLogger DEFAULT = new PrefixedLogger(LogLevel.DEFAULT);
    
    public final LogLevel sink;
    public final String prefix;

    public PrefixedLogger(LogLevel sink) {
        this.sink = sink;
        this.prefix = "";
    }

    public PrefixedLogger(LogLevel sink, String prefix) {
        this.sink = sink;
        this.prefix = prefix;
    }

    public final PrefixedLogger withPrefix(String moduleName) {
        String newPrefix;
        // A non-empty prefix is joined to the module name through concatThree with "." between
        // them. An empty prefix is replaced by the module name alone.
        if (!this.prefix.isEmpty()) {
            newPrefix = LibraryRegistrar.concatThree(this.prefix, ".", moduleName);
        } else {
            newPrefix = moduleName;
        }
        return new PrefixedLogger(this.sink, newPrefix);
    }

    public final void log(int logLevel, String message) {
        String formatted = formatMessage(message);
        sink.write(0, logLevel, formatted);
    }

    public final String formatMessage(String message) {
        // An empty prefix returns the message unchanged, and an empty message returns just the
        // prefix. Otherwise concatThree joins the prefix and the message with ": " between them.
        if (prefix.isEmpty()) {
            return message;
        } else if (message.isEmpty()) {
            return prefix;
        } else {
            return LibraryRegistrar.concatThree(prefix, ": ", message);
        }
    }

    /**
     * The index is appended in brackets with no separator, so "net" and 2 give "net[2]", and an
     * empty prefix gives "[2]".
     */
    public final PrefixedLogger indexed(int index) {
        StringBuilder sb = new StringBuilder();
        sb.append(prefix);
        sb.append("[");
        sb.append(index);
        sb.append("]");
        String suffixedPrefix = sb.toString();
        return new PrefixedLogger(sink, suffixedPrefix);
    }
}
