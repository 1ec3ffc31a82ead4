/*
 * Describes a single-segment media representation. The index range comes from the segment when its
 * duration is positive; otherwise an initialization entry spanning offset 0 with length -1 is
 * supplied instead, so exactly one of the two getters returns non-null.
 */
package app.core;

import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

public final class MediaLoadResult extends StreamRepresentation {
   public final ViewWrapper initialization;
   public final TimeZone2 segmentBase;

   public MediaLoadResult(TrackFormat format, List baseUrls, SegmentDescriptor segment, ArrayList descriptors) {
      super(format, baseUrls, segment, descriptors);
      // baseUrls must hold at least one entry, because its first URL is read here.
      Uri.parse(((UrlEntry) baseUrls.get(0)).url);
      long durationUs = segment.durationUs;
      TimeZone2 index;
      if (durationUs <= 0L) {
         index = null;
      } else {
         index = new TimeZone2((String) null, segment.startOffset, durationUs);
      }

      this.segmentBase = index;
      ViewWrapper initializer;
      if (index == null) {
         initializer = new ViewWrapper(10, new TimeZone2((String) null, 0L, -1L));
      } else {
         initializer = null;
      }

      this.initialization = initializer;
   }

   public final ViewWrapper getInitialization() {
      return this.initialization;
   }

   public final TimeZone2 getIndex() {
      return this.segmentBase;
   }

   public final String getBaseUrl() {
      return null;
   }
}
