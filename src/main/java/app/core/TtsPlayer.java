/*
 * Plays assistant replies either through the platform TextToSpeech engine or by streaming a mono
 * 16-bit PCM WAV from an input stream into an AudioTrack. speak always cancels current output
 * through stopPlayback first, then holds the text while engine readiness is unknown, tries the
 * engine with the requested language, or else starts a named thread running VoiceFetchTask with a
 * fresh generation number. playStream parses the RIFF header and feeds 40 ms blocks through
 * writeChunk, posting TtsTask and LevelUpdateTask to the main handler tagged with that generation.
 * The volatile generation counter and stopRequested flag are shared across threads, and any change
 * to either ends a running stream loop.
 */
package app.core;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioTrack;
import android.os.Handler;
import android.os.Looper;
import android.speech.tts.TextToSpeech;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.Locale;

public final class TtsPlayer {
    public static final SwitchLambda sharedLambda = new SwitchLambda(18);

    // Access-ordered map shared by all players.
    public static final LruMap ttsCache = new LruMap(16, 0.75f, true, 0);

    public final PreferenceSetter audioController;
    public final PreferenceSetter volumeController;
    public final TaskRunner settings;
    public final Context appContext;
    public final Handler mainHandler;
    public TextToSpeech tts;

    /**
     * Null until a value is stored; the constructor stores FALSE only when the engine could not be
     * created, and speak treats null as not yet known.
     */
    public volatile Boolean ttsReady;
    /**
     * Text and language held while readiness is unknown; stopPlayback discards it.
     */
    public Pair2 pendingSpeech;
    public volatile boolean ttsSpeaking;
    public volatile AudioTrack audioTrack;
    public boolean ducked;
    /**
     * Incremented by stopPlayback and by speak before each fetch; a stream loop keeps running only
     * while this still equals the gen it was given.
     */
    public volatile int generation;
    /**
     * Set whenever speak commits to speaking; stopPlayback clears it and undoes ducking only when
     * it was set.
     */
    public volatile boolean pending;
    /**
     * When true, speak does nothing and stream loops stop writing and draining.
     */
    public volatile boolean stopRequested;

    /**
     * The progress listener is built before the engine so it can be attached at once; any failure
     * while creating the engine leaves tts null and ttsReady FALSE, so speak then goes straight to
     * the fetch path.
     */
    public TtsPlayer(Context context, PreferenceSetter audioController,
                     PreferenceSetter volumeController, TaskRunner settings) {
        this.audioController = audioController;
        this.volumeController = volumeController;
        this.settings = settings;
        this.appContext = context.getApplicationContext();
        this.mainHandler = new Handler(Looper.getMainLooper());
        TtsProgressListener progressListener = new TtsProgressListener(this);
        TextToSpeech engine;
        try {
            TextToSpeech created = new TextToSpeech(appContext, new TtsInitListener(this));
            engine = created;
            created.setOnUtteranceProgressListener(progressListener);
        } catch (Throwable t) {
            engine = null;
        }
        this.tts = engine;
        if (engine == null) {
            this.ttsReady = Boolean.FALSE;
        }
    }

    // Writes one block of 16-bit PCM to the track, reports its level and starts playback once enough is buffered.
    public static final void writeChunk(byte[] buffer, TtsPlayer player, AudioTrack track, ByteArrayOutputStream out,
            IntBox2 totalWritten, int sampleRate, int gen, BooleanHolder started, int byteCount) throws IOException {
        Handler handler = player.mainHandler;
        // An odd trailing byte is dropped, so 3201 bytes give 1600 samples.
        int samples = byteCount / 2;
        if (samples != 0) {
            short[] pcm = new short[samples];
            int bytes = samples * 2;
            ByteBuffer.wrap(buffer, 0, bytes).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().get(pcm);
            // Maps decibels onto 0..1 by adding 50 and dividing by 44, so -50 dB gives 0, -6 dB
            // gives 1 and -28 dB gives 0.5.
            float level = (float) MathUtils.clamp(
                    (VoiceDiagnosticsUtils.computeLevelDb(Arrays.copyOfRange(pcm, 0, samples), samples) + 50.0) / 44.0, 0.0, 1.0);
            handler.postDelayed(new LevelUpdateTask(gen, player, level), 120L);
            // A negative return from write is an error code, which aborts the whole stream.
            if (track.write(pcm, 0, samples) < 0) {
                throw new IOException("AudioTrack write failed");
            }
            if (out != null) {
                out.write(buffer, 0, bytes);
            }
            // Playback starts once 200 ms of samples are queued (4800 samples at 24000 Hz); the
            // started flag ensures play and the code-1 TtsTask happen only once.
            if ((totalWritten.value += samples) >= sampleRate / 5 && !started.value) {
                started.value = true;
                track.play();
                handler.post(new TtsTask(gen, player, 1));
            }
        }
    }

    /**
     * Blocks on reads and sleeps, so it runs off the main thread. Returns true when any sample was
     * written; onComplete gets a WAV of what was played only after a complete, unstopped stream.
     */
    public final boolean playStream(InputStream in, int gen, ActionDispatcher3 onComplete) {
        try {
            BufferedInputStream bin = new BufferedInputStream(in, 16384);
            // The first 12 bytes must hold "RIFF", the file size and "WAVE".
            byte[] riff = IoUtil.readBytes(bin, 12);
            WavChunkHeader handleWavChunks = null;
            if (riff != null && new String(riff, 0, 4, java.nio.charset.StandardCharsets.UTF_8).equals("RIFF") && new String(riff, 8, 4, java.nio.charset.StandardCharsets.UTF_8).equals("WAVE")) {
                int sampleRate = 0;
                short bitsPerSample = 0;
                short channels = 0;
                // At most 16 chunks are scanned looking for the data chunk.
                for (int i = 0; i < 16; i++) {
                    byte[] hdr = IoUtil.readBytes(bin, 8);
                    if (hdr == null) {
                        break;
                    }
                    String id = new String(hdr, 0, 4, java.nio.charset.StandardCharsets.UTF_8);
                    long rawSize = ByteBuffer.wrap(hdr, 4, 4).order(ByteOrder.LITTLE_ENDIAN).getInt();
                    // Masks the signed int to its unsigned 32-bit value.
                    long size = rawSize & 4294967295L;
                    if (id.equals("data")) {
                        // Only mono 16-bit PCM is played.
                        if (sampleRate > 0 && bitsPerSample == 16 && channels == 1) {
                            // A size of 0 or 0xFFFFFFFF means the length is unknown, stored as -1
                            // so the stream is read until EOF. The header keeps the sample rate in place of the id.
                            handleWavChunks = new WavChunkHeader(sampleRate, size == 0 || size == 4294967295L ? -1 : size);
                        }
                        break;
                    }
                    // A non-data chunk over 1,000,000 bytes ends parsing instead of being
                    // buffered.
                    if (size > 1000000) {
                        break;
                    }
                    // Chunks are padded to even length, so a declared size of 17 reads 18 bytes.
                    byte[] chunk = IoUtil.readBytes(bin, (int) (size + (rawSize & 1)));
                    if (chunk == null) {
                        break;
                    }
                    if (id.equals("fmt ") && chunk.length >= 16) {
                        ByteBuffer bb = ByteBuffer.wrap(chunk).order(ByteOrder.LITTLE_ENDIAN);
                        // fmt offsets: channels at 2, sample rate at 4, bits per sample at 14.
                        channels = bb.getShort(2);
                        sampleRate = bb.getInt(4);
                        bitsPerSample = bb.getShort(14);
                    }
                }
            }
            final WavChunkHeader dataChunk = handleWavChunks;
            if (dataChunk == null) {
                return false;
            }
            int sampleRate2 = dataChunk.chunkId;
            int minSize = AudioTrack.getMinBufferSize(sampleRate2, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT);
            AudioTrack localTrack;
            try {
                // The buffer holds at least 200 ms, e.g. 9600 bytes at 24000 Hz.
                localTrack = new AudioTrack.Builder()
                        .setAudioAttributes(new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_ASSISTANT).setContentType(AudioAttributes.CONTENT_TYPE_SPEECH).build())
                        .setAudioFormat(new AudioFormat.Builder().setSampleRate(sampleRate2).setChannelMask(AudioFormat.CHANNEL_OUT_MONO).setEncoding(AudioFormat.ENCODING_PCM_16BIT).build())
                        .setBufferSizeInBytes(Math.max(minSize, ((sampleRate2 / 5) * 2)))
                        .setTransferMode(AudioTrack.MODE_STREAM)
                        .build();
            } catch (Throwable th) {
                localTrack = null;
            }
            if (localTrack == null) {
                return false;
            }
            // Published so stopPlayback can pause and flush it from another thread.
            this.audioTrack = localTrack;
            final ByteArrayOutputStream out = onComplete != null ? new ByteArrayOutputStream() : null;
            final IntBox2 totalWritten = new IntBox2();
            final BooleanHolder started = new BooleanHolder();
            boolean completed = false;
            try {
                // 40 ms blocks: at 24000 Hz, 960 samples or 1920 bytes.
                int chunkBytes = (sampleRate2 / 25) * 2;
                byte[] chunk2 = new byte[chunkBytes];
                long remaining = dataChunk.chunkSize;
                int filled = 0;
                while (gen == this.generation && !this.stopRequested) {
                    // remaining is -1 for unknown length, which reads until EOF.
                    int sign = remaining < 0L ? -1 : remaining == 0L ? 0 : 1;
                    if (sign == 0) {
                        break;
                    }
                    // With a known length, reads never go past the data chunk: remaining 500 with
                    // filled 0 asks for 500 bytes.
                    int want = sign > 0 ? (int) Math.min((long) (chunkBytes - filled), remaining) : chunkBytes - filled;
                    int count = bin.read(chunk2, filled, want);
                    if (count < 0) {
                        break;
                    }
                    filled += count;
                    if (sign > 0) {
                        remaining -= count;
                    }
                    if (filled == chunkBytes) {
                        writeChunk(chunk2, this, localTrack, out, totalWritten, sampleRate2, gen, started, filled);
                        filled = 0;
                    }
                }
                // Only after a natural end: writes the even-length remainder, and starts playback
                // even below the 200 ms threshold so short clips still play.
                if (gen == this.generation && !this.stopRequested) {
                    if (filled >= 2) {
                        int toWrite = filled - (filled % 2);
                        writeChunk(chunk2, this, localTrack, out, totalWritten, sampleRate2, gen, started, toWrite);
                    }
                    if (!started.value) {
                        started.value = true;
                        localTrack.play();
                        this.mainHandler.post(new TtsTask(gen, this, 1));
                    }
                    completed = true;
                }
                // Let the buffered audio drain before stopping the track.
                long deadline = System.currentTimeMillis() + 1500;
                // Waits at most 1.5 s for the play head to reach the samples written, leaving
                // early on stop or a new generation.
                while (gen == this.generation && !this.stopRequested && localTrack.getPlaybackHeadPosition() < totalWritten.value && System.currentTimeMillis() < deadline) {
                    Thread.sleep(20L);
                }
            } catch (Exception e) {
                // Divides samples by samples per millisecond; the max keeps rates below 1000 Hz
                // from dividing by zero.
                AppLog.error("AssistantVoice",
                        "playback failed after " + totalWritten.value / Math.max(1, sampleRate2 / 1000) + " ms", e);
            } finally {
                try {
                    localTrack.stop();
                } catch (Throwable th2) {
                }
                try {
                    localTrack.release();
                } catch (Throwable th3) {
                }
                // Clears the field only if no newer track has replaced it.
                if (this.audioTrack == localTrack) {
                    this.audioTrack = null;
                }
                // The code-0 TtsTask is posted on every exit, including failures.
                this.mainHandler.post(new TtsTask(gen, this, 0));
            }
            // The recorded audio is returned only for playback that completed.
            if (completed && out != null && totalWritten.value > 0 && onComplete != null) {
                byte[] pcm = out.toByteArray();
                // 44 bytes for a canonical PCM header followed by the samples.
                ByteBuffer wav = ByteBuffer.allocate(pcm.length + 44).order(ByteOrder.LITTLE_ENDIAN);
                Charset charset = java.nio.charset.StandardCharsets.UTF_8;
                wav.put("RIFF".getBytes(charset));
                // RIFF size counts everything after this field: data plus 36 header bytes.
                wav.putInt(pcm.length + 36);
                wav.put("WAVE".getBytes(charset));
                wav.put("fmt ".getBytes(charset));
                wav.putInt(16);
                wav.putShort((short) 1);
                wav.putShort((short) 1);
                wav.putInt(sampleRate2);
                // Byte rate and block align follow from mono 16-bit: 2 bytes per frame.
                wav.putInt(sampleRate2 * 2);
                wav.putShort((short) 2);
                wav.putShort((short) 16);
                wav.put("data".getBytes(charset));
                wav.putInt(pcm.length);
                wav.put(pcm);
                onComplete.accept(wav.array());
            }
            return totalWritten.value > 0;
        } catch (Throwable th4) {
            // Rethrows checked exceptions unchanged, without wrapping.
            throw sneakyThrow(th4);
        }
    }

    /**
     * Bumping generation makes any running stream loop exit; pause then flush discards queued
     * audio. The field is read again before flush because another thread may clear it in between.
     */
    public final void stopPlayback() {
        this.generation++;
        this.pendingSpeech = null;
        if (this.ttsSpeaking) {
            this.ttsSpeaking = false;
            try {
                TextToSpeech tts = this.tts;
                if (tts != null) {
                    tts.stop();
                }
            } catch (Throwable th) {
            }
        }
        try {
            AudioTrack audioTrack = this.audioTrack;
            if (audioTrack != null) {
                audioTrack.pause();
            }
            AudioTrack audioTrack2 = this.audioTrack;
            if (audioTrack2 != null) {
                audioTrack2.flush();
            }
        } catch (Throwable th2) {
        }
        if (this.pending) {
            this.pending = false;
            setDucked(false);
        }
    }

    public final void speak(final String replyText, final String lang, final String model) {
        if (this.stopRequested || StringUtils.isBlank(replyText)) {
            return;
        }
        // Cancels any reply still playing before starting this one.
        stopPlayback();
        Boolean ready = this.ttsReady;
        // While readiness is unknown and no model is given, the reply is saved and nothing plays
        // now.
        if (ready == null && model == null) {
            this.pendingSpeech = new Pair2(replyText, lang);
            this.pending = true;
            return;
        }
        if (AppHelpers2.equalsNullSafe(ready, Boolean.TRUE) && applyLanguage(lang)) {
            this.pending = true;
            boolean started;
            try {
                TextToSpeech tts = this.tts;
                // A speak result of 0 is TextToSpeech.SUCCESS.
                started = tts != null && tts.speak(replyText, TextToSpeech.QUEUE_FLUSH, null, "reply") == 0;
            } catch (Throwable t) {
                started = false;
            }
            if (started) {
                this.ttsSpeaking = true;
                return;
            }
        }
        // Fallback when the engine is not ready, lacks the language or fails to start: the fetch
        // thread gets its own new generation.
        this.generation++;
        final int gen = this.generation;
        this.pending = true;
        AppHelpers.startNamedThread("ts-assistant-voice", new VoiceFetchTask(lang, replyText, this, gen, model));
    }

    /**
     * Returns true only when the engine exists, reports the locale as available and accepts it.
     */
    public final boolean applyLanguage(String lang) {
        TextToSpeech tts = this.tts;
        if (tts == null) {
            return false;
        }
        Locale locale = Locale.forLanguageTag(lang);
        int i = 0;
        int avail;
        try {
            avail = tts.isLanguageAvailable(locale);
        } catch (Throwable t) {
            // An exception counts as unsupported, the same as any negative availability code.
            avail = -2;
        }
        if (avail < 0) {
            return false;
        }
        try {
            // setLanguage results of 0 or more mean the language was set.
            i = tts.setLanguage(locale) >= 0 ? 1 : 0;
        } catch (Throwable th) {
        }
        return i != 0;
    }

    /**
     * Does nothing when the state is unchanged; on un-ducking, the volume controller gets 0f
     * before the audio controller is told.
     */
    public final void setDucked(boolean duck) {
        if (this.ducked == duck) {
            return;
        }
        this.ducked = duck;
        if (!duck) this.volumeController.invoke(0f);
        this.audioController.invoke(duck);
    }

    /**
     * The unchecked cast is erased at runtime, so the original throwable propagates; the
     * RuntimeException return type lets callers write throw.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
