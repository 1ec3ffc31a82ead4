/*
 * Manages an 8192-byte chunk linked into a circular doubly linked list; pos and limit bound the
 * unread bytes, and share hands out views over the same array that cannot be written into.
 */
package app.core;

public final class BufferSegment {
   public final byte[] data;
   public int pos;
   public int limit;
   public boolean shared;
   /**
    * Only segments made by the no-argument constructor own their array; views built over another
    * array never accept writes.
    */
   public final boolean owner;
   public BufferSegment next;
   public BufferSegment prev;

   public BufferSegment() {
      this.data = new byte[8192];
      this.owner = true;
   }

   public BufferSegment(byte[] data, int pos, int limit, boolean shared) {
      this.data = data;
      this.pos = pos;
      this.limit = limit;
      this.shared = shared;
      this.owner = false;
   }

   /**
    * Requires this segment to be linked already, since this.next must be non-null.
    */
   public final void insertAfter(BufferSegment segment) {
      segment.prev = this;
      segment.next = this.next;
      BufferSegment following = this.next;
      AppHelpers2.requireNonNull(following);
      following.prev = segment;
      this.next = segment;
   }

   public final BufferSegment pop() {
      BufferSegment following = this.next;
      // Returns the next segment, or null when this was the list's only element and pointed to
      // itself.
      BufferSegment result = following == this ? null : following;

      BufferSegment previous = this.prev;
      AppHelpers2.requireNonNull(previous);
      previous.next = this.next;
      BufferSegment nextSegment = this.next;
      AppHelpers2.requireNonNull(nextSegment);
      nextSegment.prev = this.prev;
      this.next = null;
      this.prev = null;
      return result;
   }

   public final void writeTo(BufferSegment sink, int byteCount) {
      boolean sinkOwner = sink.owner;
      byte[] sinkData = sink.data;
      if (sinkOwner) {
         int sinkLimit = sink.limit;
         // Example: sink pos 1000, limit 8000, byteCount 500 gives newLimit 8500; the 7000 unread
         // bytes are moved to the front, giving limit 7000 and pos 0, then 7500 after the copy.
         // With pos 100 the span is 8400, over 8192, so the write is refused.
         int newLimit = sinkLimit + byteCount;
         if (newLimit > 8192) {
            if (sink.shared) {
               throw new IllegalArgumentException();
            }

            int sinkPos = sink.pos;
            if (newLimit - sinkPos > 8192) {
               throw new IllegalArgumentException();
            }

            // shift the unread bytes to the start of the sink to make room
            ArraySets.copyRange(sinkData, sinkData, sinkPos, sinkLimit);
            sink.limit -= sink.pos;
            sink.pos = 0;
         }

         // The length expression reduces to byteCount.
         System.arraycopy(this.data, this.pos, sinkData, sink.limit, this.pos + byteCount - this.pos);
         sink.limit += byteCount;
         this.pos += byteCount;
      } else {
         throw new IllegalStateException("only owner can write");
      }
   }

   public final BufferSegment share() {
      this.shared = true;
      return new BufferSegment(this.data, this.pos, this.limit, true);
   }
}
