/*
 * Builds the main-thread Executor2 once, during class initialization. It takes the first c3 from a
 * one-element candidate list, requires the Android main looper, and wraps a handler created for
 * that looper. Any exception here surfaces as ExceptionInInitializerError on first access to the
 * class.
 */
package app.core;

import android.os.Looper;

import java.util.Arrays;
import java.util.Iterator;
import java.util.ServiceConfigurationError;

import app.core.c3;
import kotlin.sequences.SequencesKt;
import androidx.core.os.HandlerCompat;

public abstract class MainDispatcherLoader {
    public static final Executor2 mainDispatcher;

    static {
        Object factory = null;
        String fastLoaderProperty = null;
        try {
            fastLoaderProperty = System.getProperty("kotlinx.coroutines.fast.service.loader");
        } catch (SecurityException ignored) {
        }
        if (fastLoaderProperty != null) {
            Boolean.parseBoolean(fastLoaderProperty);
        }
        Iterator factories;
        try {
            factories = Arrays.asList(new c3[]{new c3()}).iterator();
        } catch (Throwable e) {
            throw new ServiceConfigurationError(e.getMessage(), e);
        }
        IteratorSequence sequence = new IteratorSequence(4, factories);
        // Only the first candidate is used; if none is produced, the check below throws.
        Iterator loaded = SequencesKt.toList(new OnceSequence(sequence)).iterator();
        if (loaded.hasNext()) {
            factory = loaded.next();
        }
        if ((c3) factory == null) {
            throw new IllegalStateException("Module with the Main dispatcher is missing. Add dependency providing the Main dispatcher, e.g. 'kotlinx-coroutines-android' and ensure it has the same version as 'kotlinx-coroutines-core'");
        }
        Looper mainLooper = Looper.getMainLooper();
        // Without a main looper, initialization aborts instead of creating a dispatcher that has
        // no thread to run on.
        if (mainLooper == null) {
            throw new IllegalStateException("The main looper is not available");
        }
        mainDispatcher = new Executor2(HandlerCompat.createAsync(mainLooper), false);
    }
}
