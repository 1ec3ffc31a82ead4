/*
 * Runnable whose kind selects a small job: loading emoji support inside a trace section, a
 * screensaver check that reposts itself, or incrementing a shared task counter.
 */
package app.core;

import android.os.Trace;
import android.util.Log;

import androidx.emoji2.text.EmojiCompat;
import java.lang.reflect.Method;

public final class WorkRunnable implements Runnable {
   public final int kind;

   public WorkRunnable(int kind) {
      this.kind = kind;
   }

   public WorkRunnable(Object owner) {
      // Building from an owner always sets kind 2; the owner itself is not kept.
      this.kind = 2;
   }

   @Override
   public final void run() {
      switch(this.kind) {
      case 0:
         // Loads emoji support if it has been set up, inside a trace section.
         try {
            Trace.beginSection("EmojiCompat.EmojiCompatInitializer.run");
            if(EmojiCompat.isConfigured()) {
               EmojiCompat.get().load();
            }
         } catch (Throwable error) {
            // Closes the section before rethrowing, so begin and end stay paired even when loading
            // fails.
            Trace.endSection();
            throw error;
         }

         Trace.endSection();
         return;
      case 1:
         // Periodic screensaver check; reschedules itself every 20 seconds.
         Object result;
         try {
            ScreensaverIdleDetector.checkIdleScreensaver();
            result = Unit.instance;
         } catch (Throwable error) {
            result = new FailureResult3(error);
         }

         // A failed check is only logged; the repost below still runs, so one failure does not end
         // the 20 second cycle.
         Throwable failure = ResultBox.exceptionOrNull(result);
         if(failure != null) {
            Log.w("Screensaver", "check", failure);
         }

         ScreensaverIdleDetector.mainHandler.postDelayed(this, 20000L);
         return;
      case 2:
         throw null;
      case 3:
         // Kind 3 and every unlisted kind increment the same shared counter.
         TaskCounter.count.incrementAndGet();
         return;
      default:
         TaskCounter.count.incrementAndGet();
      }
   }
}
