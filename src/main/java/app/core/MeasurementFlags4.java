/*
 * Registers three measurement flags with a ResultHolder bound to a content URI; only the deep-link
 * referrer campaign flag, default false, is kept in MEASUREMENT_FLAGS.
 */
package app.core;

public final class MeasurementFlags4 implements Theme {
    public static final Flag MEASUREMENT_FLAGS;

    static {
        ResultHolder builder = new ResultHolder(ContentUriProvider.getContentUri(), true, true);
        builder.boolEntry("measurement.sdk.collection.enable_extend_user_property_size", true);
        MEASUREMENT_FLAGS = builder.boolEntry("measurement.sdk.collection.last_deep_link_referrer_campaign2", false);
        builder.longEntry("measurement.id.sdk.collection.last_deep_link_referrer2", 0L);
    }
}
