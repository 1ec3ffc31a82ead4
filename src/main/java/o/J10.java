/*
 * The forwarding event listener of a media source list, as H10 reaches it: ol is the list, whose
 * o_3 is the media source event listener that receives the forwarded load events.
 */
package o;

public final class J10 {
    public final SourceList ol;

    public J10(SourceList list) {
        this.ol = list;
    }

    /** The media source list whose events are forwarded. */
    public static final class SourceList {
        public Object o_3;
    }
}
