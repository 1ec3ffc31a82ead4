/*
 * Holds one shared FieldSizeEstimator built from the string and message field types and the
 * default size cache.
 */
package app.core;

public abstract class MessageCodecs {
    public static final FieldSizeEstimator ESTIMATOR = new FieldSizeEstimator(FieldType.STRING, FieldType.MESSAGE, SizeCache.defaultInstance());
}
