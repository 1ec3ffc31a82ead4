/*
 * Serialises a crash execution record by writing its five fields under fixed names through a
 * FieldWriter. One stateless INSTANCE is shared, and the FieldDescriptor keys are created once
 * when the class loads.
 */
package app.core;

import java.io.IOException;
import java.util.List;

public final class CrashEncoder implements ValueEncoder {
    public static final app.core.CrashEncoder INSTANCE = new app.core.CrashEncoder();
    public static final FieldDescriptor THREADS_KEY = FieldDescriptor.of("threads");
    public static final FieldDescriptor EXCEPTION_KEY = FieldDescriptor.of("exception");
    public static final FieldDescriptor APP_EXIT_INFO_KEY = FieldDescriptor.of("appExitInfo");
    public static final FieldDescriptor SIGNAL_KEY = FieldDescriptor.of("signal");
    public static final FieldDescriptor BINARIES_KEY = FieldDescriptor.of("binaries");

    @Override
    public final void encode(Object value, Object context) throws IOException {
        // value must be a CrashExecutionValue and context a FieldWriter, or the casts throw
        // ClassCastException before anything is written.
        CrashExecution execution = (CrashExecution) value;

        FieldWriter writer = (FieldWriter) context;

        CrashExecutionValue data = (CrashExecutionValue) execution;

        List threads = data.threads;

        // Fields are written in the order threads, exception, appExitInfo, signal, binaries.
        writer.writeObject(app.core.CrashEncoder.THREADS_KEY, threads);

        writer.writeObject(app.core.CrashEncoder.EXCEPTION_KEY, data.exception);
        writer.writeObject(app.core.CrashEncoder.APP_EXIT_INFO_KEY, data.appExitInfo);
        writer.writeObject(app.core.CrashEncoder.SIGNAL_KEY, data.signal);
        writer.writeObject(app.core.CrashEncoder.BINARIES_KEY, data.binaries);
    }
}
