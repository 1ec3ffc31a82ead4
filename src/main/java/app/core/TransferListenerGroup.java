/*
 * Passes transfer start, progress and end events to registered listeners, each of which must be a
 * TransferStats, and keeps the byte counts and timings behind its bitrate estimate. Calls must
 * come in order. onTransferStart stores the spec that the later calls read, onBytesTransferred
 * adds to the pending bytes, and onTransferEnd turns them into a sample and clears the spec. With
 * trackBytes false, nothing is counted.
 */
package app.core;

import android.os.SystemClock;

import java.util.ArrayList;

public abstract class TransferListenerGroup implements TransferCallbacks {
   public final ArrayList listeners = new ArrayList(1);
   public DataSpec dataSpec;
   /**
    * Number of registered listeners; the loops run to this count rather than to the list's size.
    */
   public int size;
   public final boolean trackBytes;

   public TransferListenerGroup(boolean trackBytes) {
      this.trackBytes = trackBytes;
   }

   /**
    * A null listener throws NullPointerException from getClass(). A listener already in the list
    * is ignored, so size never counts it twice.
    */
   @Override
   public final void addListener(Listener5 listener5) {
      listener5.getClass();
      if (!this.listeners.contains(listener5)) {
         this.listeners.add(listener5);
         ++this.size;
      }

   }

   public final void onBytesTransferred(int n) {
      DataSpec spec = this.dataSpec;

      for (int i = 0; i < this.size; ++i) {
         Listener5 listener = (Listener5) this.listeners.get(i);
         boolean trackBytes = this.trackBytes;
         TransferStats stats = (TransferStats) listener;
         // Each change to a stats object's counters is made under that object's own lock.
         synchronized (stats) {
            // Transfers whose spec carries flag 8 are left out of the statistics.
            if (trackBytes && (spec.flags & 8) != 8) {
               stats.pendingBytes = stats.pendingBytes + (long) n;
            }
         }
      }

   }

   public final void onTransferEnd() {
      DataSpec spec = this.dataSpec;

      for (int i = 0; i < this.size; ++i) {
         Listener5 listener = (Listener5) this.listeners.get(i);
         boolean trackBytes = this.trackBytes;
         TransferStats stats = (TransferStats) listener;
         synchronized (stats) {
            if (trackBytes && (spec.flags & 8) != 8) {
               // An end with no matching counted start fails this check.
               Checks.checkState(stats.activeTransfers > 0);
               stats.clock.getClass();
               long now = SystemClock.elapsedRealtime();
               int elapsedMs = (int) (now - stats.transferStartMs);
               stats.totalElapsedMs += (long) elapsedMs;
               long totalBytes = stats.totalBytes;
               long pendingBytes = stats.pendingBytes;
               stats.totalBytes = totalBytes + pendingBytes;
               // Example: 100000 pending bytes over 400 ms give a sample of 100000 × 8000 / 400 =
               // 2,000,000 bits per second, weighted by sqrt(100000) = 316. The sample, report and
               // window reset happen only when elapsed time is above zero.
               if (elapsedMs > 0) {
                  // bytes per millisecond times 8000 gives bits per second
                  stats.throughputSamples.addSample((int) Math.sqrt(pendingBytes), pendingBytes * 8000.0F / elapsedMs);
                  // The estimate is published only after 2000 ms of timed transfer or 524288 bytes
                  // in total; before that, the previous bitrateEstimate is reported.
                  if (stats.totalElapsedMs >= 2000L || stats.totalBytes >= 524288L) {
                     stats.bitrateEstimate = (long) stats.throughputSamples.currentEstimate();
                  }
                  stats.reportSample(elapsedMs, stats.pendingBytes, stats.bitrateEstimate);
                  // Restarting the window at now means a still-running overlapping transfer is not
                  // timed over the same interval again.
                  stats.transferStartMs = now;
                  stats.pendingBytes = 0L;
               }
               stats.activeTransfers--;
            }
         }
      }

      this.dataSpec = null;
   }

   public final void onTransferStart(DataSpec dataSpec) {
      this.dataSpec = dataSpec;

      for (int i = 0; i < this.size; ++i) {
         Listener5 listener = (Listener5) this.listeners.get(i);
         boolean trackBytes = this.trackBytes;
         TransferStats stats = (TransferStats) listener;
         synchronized (stats) {
            if (trackBytes && (dataSpec.flags & 8) != 8) {
               // Only the first of overlapping transfers starts the timing window.
               if (stats.activeTransfers == 0) {
                  stats.clock.getClass();
                  stats.transferStartMs = SystemClock.elapsedRealtime();
               }
               stats.activeTransfers++;
            }
         }
      }

   }

   public final void touchListeners() {
      int count = this.size;
      ArrayList listeners = this.listeners;

      // Only null-checks the first size listeners, throwing NullPointerException on a null one.
      for (int i = 0; i < count; ++i) {
         ((Listener5) listeners.get(i)).getClass();
      }
   }
}
