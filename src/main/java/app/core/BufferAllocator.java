/*
 * Keeps a synchronized cache of up to 100 Allocation slots of 65536 bytes each and drops cached
 * slots when the target size shrinks.
 */
package app.core;

import androidx.media3.exoplayer.upstream.Allocation;

import androidx.media3.common.util.Util;
import java.util.Arrays;

public final class BufferAllocator
{
   public Allocation[] allocations;
   public final boolean enabled;
   public final int allocationSize;
   public int allocatedCount;
   public int reservedCount;
   public int targetBytes;
   
   public BufferAllocator() {
      super();
      this.enabled = true;
      final int allocationSize = 65536;
      this.allocationSize = allocationSize;
      this.allocatedCount = 0;
      this.allocations = new Allocation[100];
   }
   
   // Drops cached slots beyond what the target size needs.
   public final synchronized void trim() {
      // Keeps the target size in allocation units, rounded up, minus reservedCount. Example: a
      // 200000-byte target needs 4 units, and with 1 reserved only the first 3 cached slots stay.
      final int n = Util.ceilDivide(this.targetBytes, this.allocationSize) - this.reservedCount;
      final int max = Math.max(0, n);
      if (max >= this.allocatedCount) {
         return;
      }
      Arrays.fill(this.allocations, max, this.allocatedCount, null);
      this.allocatedCount = max;
   }
   
   /**
    * Only a smaller target triggers trim; a larger one is just recorded.
    */
   public final synchronized void setTargetSize(final int n) {
      final boolean b = n < this.targetBytes;
      this.targetBytes = n;
      if (b) {
         this.trim();
      }
   }
}
