// Stand-in for xlog (com.elvishew.xlog): appends "tag: message" lines to a dated file in the folder.
package com.elvishew.xlog.printer.file;

import com.elvishew.xlog.printer.Printer;
import com.elvishew.xlog.printer.file.naming.DateFileNameGenerator;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

public class FilePrinter implements Printer {
    private final String folder;
    private final DateFileNameGenerator names = new DateFileNameGenerator();

    FilePrinter(String folder) { this.folder = folder; }

    @Override
    public synchronized void println(int logLevel, String tag, String msg) {
        try (FileWriter w = new FileWriter(new File(folder, names.generateFileName(logLevel, System.currentTimeMillis())), true)) {
            w.write(tag + ": " + msg + "\n");
        } catch (IOException ignored) {
        }
    }

    public static class Builder {
        private final String folder;

        public Builder(String folder) { this.folder = folder; }

        /**
         * These settings are ignored here, unlike xlog, which uses them; file names always come
         * from the date and lines are always "tag: message".
         */
        public Builder fileNameGenerator(Object g) { return this; }

        public Builder backupStrategy(Object s) { return this; }

        public Builder flattener(Object f) { return this; }

        public FilePrinter build() { return new FilePrinter(folder); }
    }
}
