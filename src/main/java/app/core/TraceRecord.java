/*
 * One performance trace as a message: its name, start time and duration in microseconds, the traces
 * nested in it, its named counters, its custom attributes and the sessions it ran in. ValueBuilder
 * edits it; the static mutators replace a list or map before changing it, so a message already
 * built never sees the change.
 */
package app.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class TraceRecord extends GeneratedMessageLite {
    public static final TraceRecord DEFAULT_INSTANCE;

    public String name = "";
    public long startTime;
    public long duration;
    public List<TraceRecord> children = Collections.emptyList();
    public Map<String, Long> counters = Collections.emptyMap();
    public Map<String, String> attributes = Collections.emptyMap();
    public List<SessionProto> sessions = Collections.emptyList();

    static {
        TraceRecord defaultInstance = new TraceRecord();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(TraceRecord.class, defaultInstance);
    }

    public static ValueBuilder newBuilder() {
        return (ValueBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static void addChild(TraceRecord record, TraceRecord child) {
        child.getClass();
        ArrayList<TraceRecord> children = new ArrayList<>(record.children);
        children.add(child);
        record.children = children;
    }

    public static Map<String, Long> mutableCounters(TraceRecord record) {
        LinkedHashMap<String, Long> counters = new LinkedHashMap<>(record.counters);
        record.counters = counters;
        return counters;
    }

    public static Map<String, String> attributesOf(TraceRecord record) {
        LinkedHashMap<String, String> attributes = new LinkedHashMap<>(record.attributes);
        record.attributes = attributes;
        return attributes;
    }

    public static void setSessions(TraceRecord record, List<SessionProto> sessions) {
        record.sessions = new ArrayList<>(sessions);
    }

    public static void setName(TraceRecord record, String name) {
        name.getClass();
        record.name = name;
    }

    public static void setStartTime(TraceRecord record, long value) {
        record.startTime = value;
    }

    public static void setDuration(TraceRecord record, long value) {
        record.duration = value;
    }

    @Override
    public Object dynamicMethod(int method) {
        switch (method) {
            case 1:
                return (byte) 1;
            case 4:
                return new TraceRecord();
            case 5:
                return new ValueBuilder(DEFAULT_INSTANCE);
            case 6:
                return DEFAULT_INSTANCE;
            default:
                throw new UnsupportedOperationException();
        }
    }
}
