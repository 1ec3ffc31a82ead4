/*
 * The schema limits, the flags of the SchemaFactory group that SchemaSupplier hands out before
 * one is read. The store gives no value for them, so each answers its default: 0 for the numbers,
 * an empty string for the values, and off.
 */
package app.core;

public final class SchemaFlags {
    public static final Flag MAX_COUNT;
    public static final Flag TIMEOUT;
    public static final Flag INTERVAL;
    public static final Flag DELAY;
    public static final Flag EXPIRY;
    public static final Flag PERIOD;
    public static final Flag MAX_SIZE;
    public static final Flag MAX_LENGTH;
    public static final Flag MAX_RETRIES;
    public static final Flag PRIMARY_VALUE;
    public static final Flag SECONDARY_VALUE;
    public static final Flag ENABLED;

    static {
        ResultHolder holder = new ResultHolder(ContentUriProvider.getUri(), true, true);
        MAX_COUNT = holder.longEntry("measurement.schema.max_count", 0L);
        TIMEOUT = holder.longEntry("measurement.schema.timeout", 0L);
        INTERVAL = holder.longEntry("measurement.schema.interval", 0L);
        DELAY = holder.longEntry("measurement.schema.delay", 0L);
        EXPIRY = holder.longEntry("measurement.schema.expiry", 0L);
        PERIOD = holder.longEntry("measurement.schema.period", 0L);
        MAX_SIZE = holder.longEntry("measurement.schema.max_size", 0L);
        MAX_LENGTH = holder.longEntry("measurement.schema.max_length", 0L);
        MAX_RETRIES = holder.longEntry("measurement.schema.max_retries", 0L);
        PRIMARY_VALUE = holder.stringEntry("measurement.schema.primary_value", "");
        SECONDARY_VALUE = holder.stringEntry("measurement.schema.secondary_value", "");
        ENABLED = holder.boolEntry("measurement.schema.enabled", false);
    }

    private SchemaFlags() {
    }
}
