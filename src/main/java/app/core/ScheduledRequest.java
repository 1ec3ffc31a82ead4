/*
 * Holds the fields of one scheduled request under an id, with three optional arguments that a
 * bitmask can blank out at construction.
 */
package app.core;

public final class ScheduledRequest extends ManagerRow {
   public final String actionLabel;
   public final Boolean ommitAd;
   public final ActionDispatcher3 skipSeconds;
   public final Task3 usePlaylistApi;
   public final String watchNext;
   public final String detail;

   // Bits 8, 16 and 32 of defaults clear the optional arguments.
   public ScheduledRequest(long id, String watchNext, String detail, Boolean ommitAd, String actionLabel, ActionDispatcher3 skipSeconds, Task3 usePlaylistApi, int defaults) {
      // For example, defaults 24 sets bits 8 and 16, so ommitAd and actionLabel become null while
      // skipSeconds is kept; watchNext, detail and usePlaylistApi are stored whatever the mask.
      super(1, id);
      Boolean ommitAdValue = (defaults & 8) != 0 ? null : ommitAd;
      String actionLabelValue = (defaults & 16) != 0 ? null : actionLabel;
      ActionDispatcher3 skipSecondsValue = (defaults & 32) != 0 ? null : skipSeconds;
      this.watchNext = watchNext;
      this.detail = detail;
      this.ommitAd = ommitAdValue;
      this.actionLabel = actionLabelValue;
      this.skipSeconds = skipSecondsValue;
      this.usePlaylistApi = usePlaylistApi;
   }
}
