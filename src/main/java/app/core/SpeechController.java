/*
 * Drives a voice-assistant session. Speech is captured by the platform SpeechRecognizer, or by a
 * fallback: the system voice screen, or a server path that records WAV audio with recordWav.
 * Commands are handed to background jobs launched on the scope, and handleResult applies an
 * AssistantResult by showing it on the SettingsHost callback and speaking it through TtsPlayer.
 * The listening, recognizer, recordingJob and stopRequested fields are the shared session state.
 * mainHandler carries recognizer timers, levelHandler only microphone level updates, and after
 * release every entry point except cancel returns early.
 */
package app.core;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioRecord;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Handler;
import android.os.Looper;
import android.speech.SpeechRecognizer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import tss.t.tslauncher.tv.R;
import java.nio.charset.StandardCharsets;
import androidx.core.content.ContextCompat;

public final class SpeechController {
    /**
     * Weak reference to the controller that most recently called startSystemRecognizer; destroy clears it
     * only while it still points to that controller, so an older instance never unsets a newer
     * one.
     */
    public static volatile WeakReference activeInstance;

    public final Object callback;
    public final CoroutineScope scope;
    public final Context appContext;
    public final DataHolder dataHolder;
    public final Handler mainHandler;
    public final Handler levelHandler;
    public final TtsPlayer ttsPlayer;
    /**
     * Platform recognizer for the current device-mode session; startSystemRecognizer destroys the
     * previous one before replacing it, and destroy destroys and nulls it.
     */
    public SpeechRecognizer recognizer;
    /**
     * True while a device or server recognition session is open; guards stopListening and makes
     * sendQuery cancel the session first.
     */
    public boolean listening;
    /**
     * Handle of the server recording coroutine; cancelled before a new one starts, and by cancel
     * and release.
     */
    public Job recordingJob;
    public String localeTag;
    public boolean released;
    /**
     * Volatile so a write from stopListening is seen by the recordWav loop, which checks it once
     * per 100 ms chunk and then ends the recording.
     */
    public volatile boolean stopRequested;
    /**
     * DEVICE uses the platform recognizer when the device has one; SERVER always takes the
     * fallback path in startSystemRecognizer.
     */
    public SttMode sttMode;

    public SpeechController(final ContextWrapper context, final CoroutineScope scope, final SettingsHost callback) {
        String vietnameseTag = "vi-VN";
        this.scope = scope;
        this.callback = callback;
        Context applicationContext = context.getApplicationContext();
        this.appContext = applicationContext;
        this.dataHolder = new DataHolder(applicationContext);
        this.ttsPlayer = new TtsPlayer(applicationContext, new PreferenceSetter(this, 0), new PreferenceSetter(this, 1), new TaskRunner(3, this));
        // Default tag from the app locale: language "en" or empty gives en-US, "vi" gives vi-VN,
        // anything else keeps the locale's own tag, e.g. fr-FR stays fr-FR; a saved "locale"
        // preference then overrides it.
        Locale locale = AppLocaleManager.resolveLocale(applicationContext);
        String language = locale.getLanguage();
        String defaultTag = null;
        if (language != null) {
            // The hashCode switch only narrows the candidates; each case still compares with
            // equals, so a colliding language leaves defaultTag null and falls to the locale's own
            // tag.
            switch (language.hashCode()) {
                case 0:
                    if (!language.equals("")) {
                        break;
                    }
                    defaultTag = "en-US";
                    break;
                case 3241:
                    if (!language.equals("en")) {
                        break;
                    }
                    defaultTag = "en-US";
                    break;
                case 3763:
                    if (!language.equals("vi")) {
                        break;
                    }
                    defaultTag = vietnameseTag;
                    break;
            }
        }
        if (defaultTag == null) {
            defaultTag = locale.toLanguageTag();
        }
        String string = applicationContext.getSharedPreferences("ts_assistant", 0).getString("locale", defaultTag);
        this.localeTag = string != null ? string : defaultTag;
        String string2 = applicationContext.getSharedPreferences("ts_assistant", 0).getString("stt_mode", null);
        SttMode savedMode = null;
        // Picks the first SttMode whose key equals the stored stt_mode string; when nothing
        // matches the mode falls back to DEVICE.
        for (Object obj : SttMode.getEntries()) {
            if (AppHelpers2.equalsNullSafe(((SttMode) obj).getKey(), string2)) {
                savedMode = (SttMode) obj;
                break;
            }
        }
        this.sttMode = savedMode == null ? SttMode.DEVICE : savedMode;
        // Two handlers on the same main looper let removeCallbacksAndMessages(null) on mainHandler
        // clear recognizer timers without dropping level updates queued on levelHandler.
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.levelHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Applies one AssistantResult in order: title and reply text, speech, then either a video list
     * or the reply's actions, and on failed actions an error message. Actions run only for a reply
     * with no videos and at least one action other than SilentAction or AcknowledgeAction.
     */
    public static final void handleResult(SpeechController controller, AssistantResult assistantResult) {
        DataHolder dataHolder = controller.dataHolder;
        TtsPlayer ttsPlayer = controller.ttsPlayer;
        SettingsHost host = (SettingsHost) controller.callback;
        String transcript = assistantResult.transcript;
        List videos = assistantResult.videos;
        List actions = assistantResult.actions;
        if (!StringUtils.isBlank(transcript)) {
            host.setTitle(assistantResult.transcript);
        }
        Quota quota = assistantResult.quota;
        String suffix = "";
        // The quota notice goes after a blank line, formatted with the quota limit, and only when
        // the quota is marked exceeded.
        if (quota != null && quota.exceeded) {
            suffix = "\n\n" + host.getContext().getString(R.string.assistant_ai_quota_exceeded, new Object[]{quota.limit});
        }
        // The reply counts as actionable only without videos and with an action that does more than answer.
        boolean actionable = false;
        if (videos.isEmpty()) {
            for (Object item : actions) {
                if (!(item instanceof SilentAction) && !(item instanceof AcknowledgeAction)) {
                    actionable = true;
                    break;
                }
            }
        }
        host.loadItem(StringFormatter.concat(assistantResult.displayText(), suffix), assistantResult.source, actionable);
        // Closing the host does not end the method; speech, videos and actions still follow.
        if (assistantResult.signInRequired) {
            host.close();
        }
        final String requestId = assistantResult.requestId;
        // A listener is attached only to AI replies that carry a request id.
        if (assistantResult.fromAi && requestId != null) {
            host.setListener(new Callback11(controller, requestId, 0));
        }
        // Before comparing with audioText, every whitespace run in the speech becomes one space
        // and the ends are trimmed, e.g. "Turn  on " matches audioText "Turn on"; any remaining
        // difference makes the player get a null URL.
        String speech = assistantResult.speech;
        String localeTag = controller.localeTag;
        String audioUrl = assistantResult.audioUrl;
        // The prepared audio is used only when it was made for this exact text.
        ttsPlayer.speak(speech, localeTag,
                audioUrl == null || !AppHelpers2.equalsNullSafe(assistantResult.audioText,
                        StringUtils.trim(Pattern.compile("\\s+").matcher(speech).replaceAll(" ")).toString()) ? null
                        : audioUrl);
        // With videos the list is shown and the actions never run; actionable is already false in
        // that case.
        if (!videos.isEmpty()) {
            host.setItems("", videos);
            return;
        }
        if (!actionable) {
            return;
        }
        // Any action beyond playback, info, no-op, seek and volume dismisses the host before the
        // actions run; replies made only of those kinds keep it on screen.
        if (!actions.isEmpty()) {
            for (Object item : actions) {
                if (!(item instanceof KeyAction) && !(item instanceof AcknowledgeAction) && !(item instanceof SilentAction)
                        && !(item instanceof SeekAction) && !(item instanceof VolumeStep)) {
                    host.dismiss();
                    break;
                }
            }
        }
        // executeAll returning true ends the method after a refresh; false leads to the failure
        // reporting below.
        if (dataHolder.executeAll(actions)) {
            host.refresh();
            return;
        }
        // Failure text comes from a context localized to localeTag so it matches the spoken
        // language.
        Context context2 = dataHolder.localizedContext(controller.localeTag).primary;
        String str2 = null;
        // A SeekAction message takes precedence; the channel message is chosen only when none was
        // found, for a KeyAction whose key starts with CHANNEL or equals LAST_CHANNEL.
        if (!actions.isEmpty()) {
            for (Object item : actions) {
                if (item instanceof SeekAction) {
                    str2 = context2.getString(R.string.assistant_reply_seek_failed, new Object[0]);
                    break;
                }
            }
        }
        if (str2 == null && !actions.isEmpty()) {
            for (Object item : actions) {
                if (item instanceof KeyAction) {
                    KeyAction keyAction = (KeyAction) item;
                    if (StringUtil.startsWith(keyAction.key, "CHANNEL", false) || AppHelpers2.equalsNullSafe(keyAction.key, "LAST_CHANNEL")) {
                        str2 = context2.getString(R.string.assistant_reply_channel_key_failed, new Object[0]);
                        break;
                    }
                }
            }
        }
        // Only a specific failure text is spoken; otherwise the reply's own display text is shown
        // with ACTION_FAILED and nothing new is spoken.
        if (str2 != null) {
            ttsPlayer.speak(str2, controller.localeTag, null);
        }
        host.showMessage(RecognitionError.ACTION_FAILED, str2 == null ? assistantResult.displayText() : str2);
    }

    /**
     * Records until voice is followed by silence, stopRequested is set, a read returns nothing, or
     * 80 chunks pass, then wraps the PCM in a WAV container. A chunk is 1600 samples, 100 ms at 16
     * kHz, so at most 8 s; the buffer is at least 16000 bytes, half a second of 16-bit mono audio.
     */
    public static final byte[] recordWav(SpeechController controller) throws IOException {
        // 16 kHz, mono, 16-bit PCM from the voice recognition source.
        int minBufferSize = AudioRecord.getMinBufferSize(16000, 16, 2);
        AudioRecord record = new AudioRecord(6, 16000, 16, 2, Math.max(minBufferSize, 16000));
        // AudioRecord reports STATE_INITIALIZED (1) only when it could open the source; any other
        // state throws before recording starts.
        if (record.getState() != 1) {
            record.release();
            throw new IllegalStateException("AudioRecord init failed");
        }
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        short[] samples = new short[1600];
        try {
            record.startRecording();
            boolean heardVoice = false;
            int silentChunks = 0;
            // At most 80 chunks of 100 ms; stops after 12 quiet chunks once speech was heard.
            for (int chunk = 0; chunk < 80; chunk++) {
                int read = record.read(samples, 0, 1600);
                // Zero samples or a negative error code ends the loop, keeping the chunks already
                // written.
                if (read <= 0) {
                    break;
                }
                // Each sample is written little-endian, the byte order of WAV PCM data.
                ByteBuffer buffer = ByteBuffer.allocate(read * 2).order(ByteOrder.LITTLE_ENDIAN);
                int peak = 0;
                for (int i = 0; i < read; i++) {
                    buffer.putShort(samples[i]);
                    peak = Math.max(peak, Math.abs(samples[i]));
                }
                stream.write(buffer.array());
                // Level is the chunk peak over 12000, clamped to 0..1, e.g. a peak of 6000 posts
                // 0.5 and anything from 12000 up posts 1.0; one update is posted per chunk.
                float level = PlayerUtils.clampFloat(peak / 12000.0F, 0.0F, 1.0F);
                controller.levelHandler.post(new LevelUpdate(level, 0, controller));
                // The stop check runs after the chunk is stored, so audio read before the request
                // is kept.
                if (controller.stopRequested) {
                    break;
                }
                // A peak above 1500 counts as voice and resets the silence count; 12 quiet chunks
                // after voice end recording after 1.2 s of silence, while silence before any voice
                // never ends it early.
                if (peak > 1500) {
                    heardVoice = true;
                    silentChunks = 0;
                } else if (heardVoice && ++silentChunks >= 12) {
                    break;
                }
            }
        } finally {
            // stop can throw if recording never started; it is swallowed so release always runs.
            try {
                record.stop();
            } catch (Throwable ignored) {
            }
            record.release();
        }
        // 44-byte WAV header in front of the PCM data.
        int size = stream.size();
        ByteBuffer header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
        Charset charset = StandardCharsets.UTF_8;
        header.put("RIFF".getBytes(charset));
        header.putInt(size + 36);
        header.put("WAVE".getBytes(charset));
        header.put("fmt ".getBytes(charset));
        header.putInt(16);
        header.putShort((short) 1);
        header.putShort((short) 1);
        header.putInt(16000);
        header.putInt(32000);
        header.putShort((short) 2);
        header.putShort((short) 16);
        header.put("data".getBytes(charset));
        header.putInt(size);
        byte[] headerBytes = header.array();
        byte[] pcm = stream.toByteArray();
        int headerLength = headerBytes.length;
        int pcmLength = pcm.length;
        // copyOf zero-pads the 44 header bytes to the full length, then the PCM is copied in after
        // them.
        byte[] wav = Arrays.copyOf(headerBytes, headerLength + pcmLength);
        System.arraycopy(pcm, 0, wav, headerLength, pcmLength);
        return wav;
    }

    /**
     * Handles a command given as text: stops any speech, cancels an open listening session, shows
     * the command as the title and launches AssistantQueryJob on the scope. Does nothing after
     * release.
     */
    public final void sendQuery(String command) {
        if (this.released) {
            return;
        }
        this.ttsPlayer.stopPlayback();
        if (this.listening) {
            cancelRecognizer();
        }
        SettingsHost host = (SettingsHost) this.callback;
        host.setTitle(command);
        host.show2();
        Coroutines.launch(this.scope, null, 0, new AssistantQueryJob(this, command, null), 3);
    }

    /**
     * Closes the session, clears every mainHandler timer, cancels the recognizer and stores the
     * current time in recognizer_stuck_at; the fallback starts only when the host reports
     * isEnabled false.
     */
    public final void onRecognizerStalled() {
        if (this.released) {
            return;
        }
        this.listening = false;
        this.mainHandler.removeCallbacksAndMessages(null);
        try {
            SpeechRecognizer speechRecognizer = this.recognizer;
            if (speechRecognizer != null) {
                speechRecognizer.cancel();
            }
        } catch (Throwable ignored) {
        }
        SharedPreferences sharedPreferences = this.appContext.getSharedPreferences("ts_assistant", 0);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putLong("recognizer_stuck_at", System.currentTimeMillis());
        edit.apply();
        Logger2.log("Assistant", "System speech recognizer stalled; falling back to the system voice screen / server", null);
        if (!((SettingsHost) this.callback).isEnabled()) {
            startFallbackRecognition();
        }
    }

    /**
     * Chooses a non-device recognition path: no recognizer or no network is reported first, then
     * either the system voice screen or a server recording job is started.
     */
    public final void startFallbackRecognition() {
        if (this.released) {
            return;
        }
        SettingsHost host = (SettingsHost) this.callback;
        if (!this.dataHolder.isCloudAiAllowed()) {
            host.showMessage(RecognitionError.NO_RECOGNIZER, null);
            return;
        }
        boolean online;
        try {
            // A missing ConnectivityManager or a failed check counts as online; missing
            // capabilities, or capabilities without internet, count as offline.
            ConnectivityManager connectivityManager = this.appContext.getSystemService(ConnectivityManager.class);
            if (connectivityManager == null) {
                online = true;
            } else {
                NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork());
                online = capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
            }
        } catch (Throwable e) {
            // Assume a connection when it cannot be checked.
            online = true;
        }
        if (!online) {
            host.showMessage(RecognitionError.NO_NETWORK, null);
            return;
        }
        DataHolder holder = this.dataHolder;
        // Without the AI consent, while it was never answered (UNKNOWN), the host is asked to show
        // the consent, and a false return from consumeKey reports NO_RECOGNIZER; every other case
        // uses the server.
        if (!holder.hasCloudAiConsent() && AssistantUtils2.readConsentState((Context) holder.first) == ConsentState.UNKNOWN) {
            if (!host.consumeKey(new PreferenceSetter(this, 2))) {
                host.showMessage(RecognitionError.NO_RECOGNIZER, null);
            }
        } else {
            if (!holder.hasCloudAiConsent()) {
                host.showMessage(RecognitionError.NO_RECOGNIZER, null);
                return;
            }
            // A busy host starts nothing. Otherwise any earlier job is cancelled and stopRequested
            // is cleared first, so a stale request cannot end the new recording at once.
            if (!host.isActive()) {
                Job cancellableTask = this.recordingJob;
                if (cancellableTask != null) {
                    cancellableTask.cancel(null);
                }
                this.stopRequested = false;
                this.listening = true;
                this.recordingJob = Coroutines.launch(this.scope, null, 0, new ServerRecognitionJob(this, null), 3);
            }
        }
    }

    /**
     * Ends the session while keeping its result. With a recognizer the host is updated, the
     * recognizer is asked to stop, and ActionRunnable kind 0 is scheduled 8 s later after older
     * timers are cleared. While the recording job is still running, stopRequested is set so the
     * recording ends at its next chunk; otherwise, without a recognizer, only listening is reset.
     */
    public final void stopListening() {
        if (this.listening) {
            this.listening = false;
            SpeechRecognizer speechRecognizer = this.recognizer;
            Job cancellableTask = this.recordingJob;
            if (cancellableTask != null && !cancellableTask.isCompleted()) {
                this.stopRequested = true;
                return;
            }
            if (speechRecognizer != null) {
                ((SettingsHost) this.callback).show2();
                try {
                    speechRecognizer.stopListening();
                } catch (Throwable ignored) {
                }
                this.mainHandler.removeCallbacksAndMessages(null);
                this.mainHandler.postDelayed(new ActionRunnable(this, 0), 8000L);
            }
        }
    }

    /**
     * Aborts the session without a result: clears mainHandler timers, cancels the recognizer and
     * recording job, resets listening and sets the host scale to 0. Unlike the other entry points
     * it does not check released.
     */
    public final void cancelRecognizer() {
        this.mainHandler.removeCallbacksAndMessages(null);
        try {
            SpeechRecognizer speechRecognizer = this.recognizer;
            if (speechRecognizer != null) {
                speechRecognizer.cancel();
            }
        } catch (Throwable ignored) {
        }
        Job cancellableTask = this.recordingJob;
        if (cancellableTask != null) {
            cancellableTask.cancel(null);
        }
        this.listening = false;
        ((SettingsHost) this.callback).setScale(0.0f);
    }

    /**
     * Checks run in order. No microphone reports NO_MIC, and a missing RECORD_AUDIO permission
     * asks the host to request it. DEVICE mode on a device with a recognizer uses the platform
     * recognizer, and everything else goes to startFallbackRecognition.
     */
    public final void startSystemRecognizer() {
        if (this.released) {
            return;
        }
        this.ttsPlayer.stopPlayback();
        activeInstance = new WeakReference(this);
        SettingsHost host = (SettingsHost) this.callback;
        DeviceProfile profile = DeviceInfoProvider.INSTANCE.get(this.appContext);
        // A microphone counts as missing only when the profile reports neither microphone nor
        // recognizer and no microphone names are found.
        if (!profile.hasMicrophone && !profile.hasRecognizer && PlayerUtils.getMicrophoneNames().isEmpty()) {
            host.showMessage(RecognitionError.NO_MIC, null);
        } else if (ContextCompat.checkSelfPermission(this.appContext, "android.permission.RECORD_AUDIO") != 0) {
            ((AssistantCallback) this.callback).requestMicPermission();
        } else if (this.sttMode == SttMode.DEVICE && profile.hasRecognizer) {
            Handler handler = this.mainHandler;
            Object created;
            try {
                // A throwing create is wrapped in ResultFailure and treated like a null
                // recognizer, which falls back.
                created = SpeechRecognizer.createSpeechRecognizer(this.appContext);
            } catch (Throwable e) {
                created = new FailureResult3(e);
            }
            SpeechRecognizer newRecognizer = (SpeechRecognizer) (created instanceof FailureResult3 ? null : created);
            if (newRecognizer == null) {
                startFallbackRecognition();
                return;
            }
            SpeechRecognizer speechRecognizer = this.recognizer;
            if (speechRecognizer != null) {
                speechRecognizer.destroy();
            }
            this.recognizer = newRecognizer;
            this.listening = true;
            // Old timers are cleared before new ones are posted, so timers from an earlier session
            // cannot fire in this one.
            handler.removeCallbacksAndMessages(null);
            Logger2.log("Assistant", "system recognizer start", null);
            // The two flag boxes, the watchdog callback, capRunnable and rms are shared with
            // SpeechListener; only the 3 s and 12 s timers are posted here, and the watchdog
            // callback is handed to the listener.
            final IntBox2 watchdogFlag = new IntBox2();
            final IntBox2 readyFlag = new IntBox2();
            final ActionRunnable capRunnable = new ActionRunnable(this, 1);
            DelayedCallback stuckRunnable = new DelayedCallback(readyFlag, this, 0);
            DelayedCallback watchdogRunnable = new DelayedCallback(watchdogFlag, this, 1);
            handler.postDelayed(stuckRunnable, 3000L);
            handler.postDelayed(capRunnable, 12000L);
            final RmsState rms = new RmsState();
            rms.smoothedLevel = Float.NaN;
            newRecognizer.setRecognitionListener(new SpeechListener(readyFlag, this, watchdogRunnable, watchdogFlag, rms, capRunnable));
            // Free-form language model in localeTag's language, with partial results and at most
            // one final result.
            Intent intent = new Intent("android.speech.action.RECOGNIZE_SPEECH")
                    .putExtra("android.speech.extra.LANGUAGE_MODEL", "free_form")
                    .putExtra("android.speech.extra.LANGUAGE", this.localeTag)
                    .putExtra("android.speech.extra.PARTIAL_RESULTS", true)
                    .putExtra("android.speech.extra.MAX_RESULTS", 1);
            Object outcome;
            try {
                newRecognizer.startListening(intent);
                outcome = Unit.instance;
            } catch (Throwable e) {
                outcome = new FailureResult3(e);
            }
            // If the recognizer's startListening throws, listening is reset and the fallback takes over; the new
            // recognizer stays in the field until the next start or release destroys it.
            if (ResultBox.exceptionOrNull(outcome) != null) {
                this.listening = false;
                startFallbackRecognition();
            }
        } else {
            startFallbackRecognition();
        }
    }

    /**
     * Rotates the assistant locale through the device tag, then en-US, then vi-VN; the device tag
     * is left out when its language is empty, vi or en. The current tag is matched by language
     * only, ignoring case. E.g. device fr-FR, current en-US gives index 1 and vi-VN, and vi-VN
     * wraps to fr-FR. An unmatched tag gives index -1, so the first entry, and the result is
     * saved.
     */
    public final String toggleLocale() {
        int sdkState = AppLocaleManager.sdkState;
        Locale resolveLocale = AppLocaleManager.resolveLocale(this.appContext);
        String toLanguageTag = resolveLocale.toLanguageTag();
        if (ArraySets.setOf(new String[]{"", "vi", "en"}).contains(resolveLocale.getLanguage())) {
            toLanguageTag = null;
        }
        ArrayList list = ArraySets.listOfNotNull(new String[]{toLanguageTag, "en-US", "vi-VN"});
        int index = -1;
        for (int i = 0; i < list.size(); i++) {
            if (StringUtils.substringBefore('-', (String) list.get(i)).equalsIgnoreCase(StringUtils.substringBefore('-', this.localeTag))) {
                index = i;
                break;
            }
        }
        this.localeTag = (String) list.get((index + 1) % list.size());
        SharedPreferences.Editor edit = this.appContext.getSharedPreferences("ts_assistant", 0).edit();
        edit.putString("locale", this.localeTag);
        edit.apply();
        return this.localeTag;
    }

    /**
     * Switches DEVICE to SERVER and any other mode to DEVICE, saving its key under stt_mode for
     * the constructor to read back.
     */
    public final SttMode toggleSttMode() {
        this.sttMode = this.sttMode == SttMode.DEVICE ? SttMode.SERVER : SttMode.DEVICE;
        SharedPreferences.Editor edit = this.appContext.getSharedPreferences("ts_assistant", 0).edit();
        edit.putString("stt_mode", this.sttMode.getKey());
        edit.apply();
        return this.sttMode;
    }

    /**
     * Shuts the controller down once; later calls return at once. Timers on both handlers, the
     * recording job and the recognizer are dropped, and activeInstance is cleared only when it
     * still refers to this controller.
     */
    public final void destroy(long delayMs) {
        if (this.released) {
            return;
        }
        this.released = true;
        this.listening = false;
        Reference instance = activeInstance;
        if ((instance != null ? (SpeechController) instance.get() : null) == this) {
            activeInstance = null;
        }
        this.mainHandler.removeCallbacksAndMessages(null);
        this.levelHandler.removeCallbacksAndMessages(null);
        Job cancellableTask = this.recordingJob;
        if (cancellableTask != null) {
            cancellableTask.cancel(null);
        }
        try {
            SpeechRecognizer speechRecognizer = this.recognizer;
            if (speechRecognizer != null) {
                speechRecognizer.destroy();
            }
        } catch (Throwable ignored) {
        }
        this.recognizer = null;
        TtsPlayer ttsPlayer = this.ttsPlayer;
        int i = 0;
        // A player already asked to stop is left alone.
        if (ttsPlayer.stopRequested) {
            return;
        }
        if (ttsPlayer.pending || ttsPlayer.ttsSpeaking) {
            i = 1;
        }
        // SpeechTask kind 0 is deferred by delayMs only when delayMs is positive and speech is
        // pending or playing, e.g. destroy(1500) mid-speech runs it 1.5 s later; otherwise it runs
        // now.
        SpeechTask task = new SpeechTask(ttsPlayer, 0);
        // Lets ongoing speech finish before the player shuts down.
        if (delayMs > 0 && i != 0) {
            ttsPlayer.mainHandler.postDelayed(task, delayMs);
        } else {
            task.run();
        }
    }
}
