/*
 * Registers boolean feature flags against the content URI from ContentUriProvider when the class
 * loads, and exposes three of them as constants, all defaulting to false.
 */
package app.core;

import android.net.Uri;

public final class AudienceFlags implements Tag {
    public static final Flag refreshEventCountFilters;
    public static final Flag useBundleEndTimestampForNonSequenceFilters;
    public static final Flag useBundleTimestampForEventCountFilters;

    static {
        Uri uri = ContentUriProvider.contentUri();
        ResultHolder flags = new ResultHolder(uri, true, true);
        // Registered with a default of true, but its handle is not kept.
        flags.boolEntry("measurement.service.audience.fix_skip_audience_with_failed_filters", true);
        refreshEventCountFilters = flags.boolEntry("measurement.audience.refresh_event_count_filters_timestamp", false);
        useBundleEndTimestampForNonSequenceFilters = flags.boolEntry("measurement.audience.use_bundle_end_timestamp_for_non_sequence_property_filters", false);
        useBundleTimestampForEventCountFilters = flags.boolEntry("measurement.audience.use_bundle_timestamp_for_event_count_filters", false);
    }
}
