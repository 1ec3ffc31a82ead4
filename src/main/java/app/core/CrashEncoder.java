/*
 * Serialises a crash execution record by writing its five fields under fixed names through a
 * FieldWriter. One stateless INSTANCE is shared, and the FieldName keys are created once when the
 * class loads.
 */
package app.core;

import java.io.IOException;
import java.util.List;

public final class CrashEncoder implements ValueEncoder {
    public static final app.core.CrashEncoder INSTANCE = new app.core.CrashEncoder();
    public static final FieldName THREADS_KEY = FieldName.of("threads");
    public static final FieldName EXCEPTION_KEY = FieldName.of("exception");
    public static final FieldName APP_EXIT_INFO_KEY = FieldName.of("appExitInfo");
    public static final FieldName SIGNAL_KEY = FieldName.of("signal");
    public static final FieldName BINARIES_KEY = FieldName.of("binaries");

    @Override
    public final void encode(Object value, Object context) throws IOException {
        // value must be a CrashExecutionValue and context a FieldWriter, or the casts throw
        // ClassCastException before anything is written.
        CrashExecution execution = (CrashExecution) value;

        FieldWriter writer = (FieldWriter) context;

        CrashExecutionValue data = (CrashExecutionValue) execution;

        List threads = data.threads;

        // Fields are written in the order threads, exception, appExitInfo, signal, binaries.
        writer.write(app.core.CrashEncoder.THREADS_KEY, threads);

        writer.write(app.core.CrashEncoder.EXCEPTION_KEY, data.exception);
        writer.write(app.core.CrashEncoder.APP_EXIT_INFO_KEY, data.appExitInfo);
        writer.write(app.core.CrashEncoder.SIGNAL_KEY, data.signal);
        writer.write(app.core.CrashEncoder.BINARIES_KEY, data.binaries);
    }
}
