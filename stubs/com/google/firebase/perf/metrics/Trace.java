/*
 * Stand-in for Firebase Performance's Trace (the library is not served by Maven Central): a named
 * span of time with its counters, attributes, sub-traces and sessions, which the project's metric
 * builder turns into a record. Performance monitoring is off here, so nothing starts one.
 */
package com.google.firebase.perf.metrics;

import com.google.firebase.perf.util.Timer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.core.SessionRecord;

public class Trace {
    /** The trace's name. */
    public final String lll;
    /** When the trace started and stopped. */
    public final Timer l1o = new Timer();
    public Timer oll;
    /** Counters by name. */
    public final Map<String, Counter> Ill = new HashMap<>();
    /** Traces started inside this one. */
    public final List<Trace> llI = new ArrayList<>();
    /** Sessions the trace ran in. */
    public final List<SessionRecord> IlI = Collections.synchronizedList(new ArrayList<>());
    private final Map<String, String> attributes = new HashMap<>();

    public Trace(String name) {
        this.lll = name;
    }

    public Map<String, String> getAttributes() {
        return new HashMap<>(attributes);
    }
}
