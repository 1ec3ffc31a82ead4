/*
 * Plays speech for a language and voice, first from audio bytes cached under a lang and voice key,
 * otherwise, when the host's settings flag is true, by trying a chain of steps in order until one
 * reports success. Steps run only while streamType still equals host.generation and no stop is
 * requested, so a newer request or a stop ends the attempt. If nothing played and the generation
 * is unchanged, a SpeechTask is posted to the main handler.
 */
package app.core;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.ArrayList;

public final class VoiceFetchTask implements Task3 {

   public final String lang;
   public final String voice;
   public final TtsPlayer host;
   public final int streamType;
   public final String fallbackUrl;

   public VoiceFetchTask(String lang, String voice, TtsPlayer host, int streamType,
         String fallbackUrl) {
      this.lang = lang;
      this.voice = voice;
      this.host = host;
      this.streamType = streamType;
      this.fallbackUrl = fallbackUrl;
   }

   @Override
   public final Object invoke() {
      String lang = this.lang;
      String voice = this.voice;
      TtsPlayer host = this.host;
      int streamType = this.streamType;
      String fallbackUrl = this.fallbackUrl;

      // The key is built from lang, a "|" separator and voice, and the same key is handed to each
      // step's ActionRunner.
      String cacheKey = StringFormatter.join(lang, "|", voice);
      byte[] cached = null;
      // Only the lookup happens under the cache monitor; the cached bytes are played after the lock
      // is released.
      synchronized (TtsPlayer.ttsCache) {
         byte[] v = (byte[]) TtsPlayer.ttsCache.get(cacheKey);
         if (v != null) {
            cached = v;
         }
      }

      boolean played;
      if (cached != null) {
         played = host.playStream(new java.io.ByteArrayInputStream(cached), streamType, null);
      } else {
         played = false;
         if ((Boolean) host.settings.invoke()) {
            // listOfNotNull drops the null entry, so without a fallbackUrl the chain holds only
            // the SwitchTask step.
            ArrayList chain = CollectionUtils.listOfNotNull(new Mapper[]{
                  fallbackUrl != null ? new SwitchingCallback(2, host, fallbackUrl) : null,
                  new SwitchTask(host, voice, lang, 0),
            });
            if (!chain.isEmpty()) {
               int size = chain.size();
               int i = 0;
               while (i < size) {
                  Mapper step = (Mapper) chain.get(i);
                  i++;
                  // Steps are skipped once a newer request has started or playback was stopped
                  if (streamType == host.generation && !host.stopRequested) {
                     Object attempt;
                     try {
                        Object streamed = step.map(new ActionRunner(host, streamType, cacheKey));
                        attempt = (Boolean) streamed;
                     } catch (Throwable err) {
                        attempt = new FailureResult3(err);
                     }
                     Throwable errOption = ResultBox.exceptionOrNull(attempt);
                     if (errOption != null) {
                        File dir = Logger2.logDirectory;
                        Logger2.log("AssistantVoice",
                              "server voice failed: " + errOption.getMessage(), null);
                     }
                     FailureResult3 failureResult = attempt instanceof FailureResult3
                           ? (FailureResult3) attempt : null;
                     if (failureResult != null) {
                        attempt = Boolean.FALSE;
                     }
                     if ((Boolean) attempt) {
                        played = true;
                        break;
                     }
                  }
               }
            }
         }
      }
      if (!played && streamType == host.generation) {
         host.mainHandler.post(new SpeechTask(host, 1));
      }
      return Unit.instance;
   }
}
