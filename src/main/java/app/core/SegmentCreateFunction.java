/*
 * Function object standing for BufferedChannelKt.createSegment. apply takes a numeric id and the
 * previous ChannelSegment, and returns a new segment with that id, linked to the previous one and to its
 * owner channel.
 */
package app.core;

import kotlinx.coroutines.channels.BufferedChannel;
import kotlinx.coroutines.channels.BufferedChannelKt;
import kotlinx.coroutines.channels.ChannelSegment;

public final class SegmentCreateFunction extends FunctionReference implements PairMapper {
    public static final SegmentCreateFunction CREATE_SEGMENT = new SegmentCreateFunction(2, BufferedChannelKt.class, "createSegment", "createSegment(JLkotlinx/coroutines/channels/ChannelSegment;)Lkotlinx/coroutines/channels/ChannelSegment;", 1);

    public SegmentCreateFunction(int i, Class cls, String str, String str2, int i2) {
        super(i, cls, str, str2, i2);
    }

    @Override
    public final Object apply(Object obj, Object obj2) {
        // The id may be any Number; only its long value is used.
        long longValue = ((Number)obj).longValue();
        ChannelSegment segment4 = (ChannelSegment)obj2;
        BufferedChannel channel = segment4.getChannel();
        AppHelpers2.requireNonNull(channel);
        return new ChannelSegment(longValue, segment4, channel, 0);
    }
}
