/*
 * Chooses, by the kind number fixed at construction, which extractor array to hand out and which
 * transport factory the transport registrar's component makes for a RailContext. One instance serves both roles, and the
 * kind never changes after construction.
 */
package app.core;

import android.content.Context;

import com.google.android.datatransport.cct.CCTDestination;
import com.google.android.datatransport.runtime.Destination;
import com.google.android.datatransport.runtime.TransportRuntime;

public final class TransportComponent implements ScheduleCallback, ComponentFactory, ComponentProvider2 {

    public final int kind;

    public TransportComponent(int kind) {
        this.kind = kind;
    }

    @Override
    public final Extractor[] getComponents() {
        // Kind 4 gets one stream extractor whose timestamp shifter starts at offset 0 and whose
        // reader factory takes the empty format filter; every other kind, 1 and 2 included, gets
        // one plain PassthroughExtractor.
        switch (this.kind) {
            case 4: {
                TimestampShifter shifter = new TimestampShifter(0L);
                ListCursor cursor = ListConstants.EMPTY_CURSOR;
                FilterType formats = FilterType.EMPTY;
                StreamReaderFactory readerFactory = new StreamReaderFactory(0, formats);
                ParserFactory parserFactory = ParserFactories.DEFAULT;
                return new Extractor[]{new StreamExtractor(1, 1, parserFactory, shifter, readerFactory)};
            }

            default:
                return new Extractor[]{new PassthroughExtractor()};
        }
    }

    @Override
    public final void onSchedule(Exception e) {
    }

    @Override
    public final Object create(RailContext railContext) {
        return createComponent(railContext);
    }

    public final Object createComponent(RailContext railContext) {
        Object object = null;
        int extractors = this.kind;
        // Kinds 1 and 2 each pick their own registrar method; any other kind, 4 included, falls to
        // the default branch.
        switch (extractors) {
            default:
                object = transportFactory(railContext, CCTDestination.LEGACY_INSTANCE);
                break;

            case 1:
                object = transportFactory(railContext, CCTDestination.LEGACY_INSTANCE);
                break;

            case 2:
                object = transportFactory(railContext, CCTDestination.INSTANCE);
        }
        return object;
    }

    /** What the transport registrar's factories do: start the transport runtime on the context, then make a factory for the destination. */
    private static Object transportFactory(RailContext railContext, Destination destination) {
        TransportRuntime.initialize((Context) railContext.getInstance(Context.class));
        return TransportRuntime.getInstance().newFactory(destination);
    }
}
