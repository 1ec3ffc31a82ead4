/*
 * Reads one of the app's log files for the diagnostics report: under a header with its name, the
 * file's text, or nothing when the file is missing or unreadable.
 */
package app.core;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import kotlin.jvm.functions.Function1;

public final class LogFileText implements Function1<Object, CharSequence> {
    public final int kind;
    public final File logDir;

    public LogFileText(int kind, File logDir) {
        this.kind = kind;
        this.logDir = logDir;
    }

    @Override
    public final CharSequence invoke(Object name) {
        File file = new File(this.logDir, (String) name);
        if (!file.isFile()) {
            return "";
        }
        try {
            return "--- " + name + " ---\n" + new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return "";
        }
    }
}
