/*
 * Function object standing for ChannelSupport.createSegment. apply takes a numeric id and the
 * previous Segment4, and returns a new segment with that id, linked to the previous one and to its
 * owner channel.
 */
package app.core;

public final class SegmentCreateFunction extends FunctionReference implements PairMapper {
    public static final SegmentCreateFunction CREATE_SEGMENT = new SegmentCreateFunction(2, ChannelSupport.class, "createSegment", "createSegment(JLkotlinx/coroutines/channels/ChannelSegment;)Lkotlinx/coroutines/channels/ChannelSegment;", 1);

    public SegmentCreateFunction(int i, Class cls, String str, String str2, int i2) {
        super(i, cls, str, str2, i2);
    }

    @Override
    public final Object apply(Object obj, Object obj2) {
        // The id may be any Number; only its long value is used.
        long longValue = ((Number)obj).longValue();
        Segment4 segment4 = (Segment4)obj2;
        Segment4 sentinel = ChannelSupport.NULL_SEGMENT;
        Channel channel = segment4.owner;
        AppHelpers2.requireNonNull(channel);
        return new Segment4(longValue, segment4, channel, 0);
    }
}
