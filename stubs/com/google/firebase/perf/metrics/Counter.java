/*
 * Stand-in for Firebase Performance's Counter (the library is not served by Maven Central): a
 * named count kept by a Trace.
 */
package com.google.firebase.perf.metrics;

import java.util.concurrent.atomic.AtomicLong;

public class Counter {
    public final String key;
    public final AtomicLong counter = new AtomicLong();

    public Counter(String key) {
        this.key = key;
    }
}
