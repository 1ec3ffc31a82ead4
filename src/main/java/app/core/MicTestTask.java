/*
 * Voice diagnostics action chosen by kind: 0 starts the activity's mic test, 1 opens Bluetooth
 * settings, and any other kind runs the test on the calling thread. The test records 16 kHz audio
 * for up to three seconds, posting each chunk's level to the activity's main handler, then posts
 * either the peak level and input route or the failure. Recorder cleanup and clearing
 * micTestRunning happen in finally, and every kind returns Unit.instance.
 */
package app.core;

import android.media.AudioDeviceInfo;
import android.media.AudioRecord;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import tss.t.tslauncher.assistant.VoiceDiagnosticsActivity;

/**
 * Actions for the voice diagnostics screen: start the mic test, open Bluetooth settings,
 * or record for three seconds and report the peak level and the routed input device.
 */
public final class MicTestTask implements Task3 {
    public final int kind;
    public final VoiceDiagnosticsActivity activity;
    public MicTestTask(VoiceDiagnosticsActivity activity, int i) {
        this.kind = i;
        this.activity = activity;
    }
    @Override
    public final Object invoke() {
        switch(this.kind) {
            case 0:
                this.activity.startMicTest();
                break;
            case 1:
                LauncherHelper.openSettingsPage(this.activity, HomeSettingsTarget.BLUETOOTH);
                break;
            default:
                VoiceDiagnosticsActivity voiceDiagnosticsActivity = this.activity;
                int INITIAL_STATE = VoiceDiagnosticsActivity.INITIAL_STATE;
                AudioRecord audioRecord = null;
                // 16 and 2 are AudioFormat.CHANNEL_IN_MONO and ENCODING_PCM_16BIT; the buffer
                // passed below is at least 16000 bytes, about half a second of mono 16-bit audio.
                int minBufferSize = AudioRecord.getMinBufferSize(16000, 16, 2);
                // Sources are tried in order: 6, MediaRecorder.AudioSource.VOICE_RECOGNITION, then
                // 1, MIC.
                List<Object> listToList = ArrayUtils.toList(new Integer[]{6, 1});
                try {
                    // Try each audio source in turn until one initializes
                    for (Object obj : listToList) {
                        int intValue = ((Number) obj).intValue();
                        Object returned;
                        try {
                            returned = new AudioRecord(intValue, 16000, 16, 2, Math.max(minBufferSize, 16000));
                        } catch (Throwable t) {
                            returned = new FailureResult3(t);
                        }
                        // A constructor failure becomes a FailureResult3 and then null, so the
                        // loop moves on to the next source.
                        if (returned instanceof FailureResult3) {
                            returned = null;
                        }
                        AudioRecord recv = (AudioRecord) returned;
                        audioRecord = null;
                        if (recv != null) {
                            // Only a recorder in state 1, AudioRecord.STATE_INITIALIZED, is kept;
                            // the loop stops at the first one.
                            if (recv.getState() == 1) {
                                audioRecord = recv;
                            } else {
                                recv.release();
                            }
                        }
                        if (audioRecord != null) {
                            break;
                        }
                    }
                    if (audioRecord == null) {
                        // Thrown when no source initialized; the catch below reports it like any
                        // other failure.
                        throw new IllegalStateException("AudioRecord not initialized");
                    }
                    audioRecord.startRecording();
                    // 1600 samples is 100 ms at 16 kHz, so each read yields one level update.
                    short[] samples = new short[1600];
                    long endTime = System.currentTimeMillis() + 3000L;
                    // A run that never reads stays at -90, which counts as not heard.
                    double maxDb = -90.0d;
                    while (System.currentTimeMillis() < endTime && !voiceDiagnosticsActivity.isFinishing()) {
                        int bytesRead = audioRecord.read(samples, 0, samples.length);
                        if (bytesRead < 0) {
                            // A negative count is an AudioRecord error code and ends the test as a
                            // failure.
                            throw new IllegalStateException("read error " + bytesRead);
                        }
                        double db = VoiceDiagnosticsUtils.computeLevelDb(samples, bytesRead);
                        if (db > maxDb) maxDb = db;
                        voiceDiagnosticsActivity.mainHandler.post(new LevelUpdateRunnable(voiceDiagnosticsActivity, db));
                    }
                    String routeName = "?";
                    AudioDeviceInfo device = audioRecord.getRoutedDevice();
                    if (device != null) {
                        String typeName = VoiceDiagnosticsUtils.getInputDeviceName(device.getType());
                        String trimmed = null;
                        CharSequence productName = device.getProductName();
                        if (productName != null) {
                            String productStr = productName.toString();
                            if (productStr != null) {
                                trimmed = StringUtils.trim(productStr).toString();
                            }
                        }
                        // Device type and trimmed product name, dropping empties and duplicates,
                        // joined with " · ": type A with product B gives "A · B", with product A
                        // just "A"; no routed device leaves "?".
                        List<String> arr = ArrayUtils.toList(new String[]{typeName, trimmed == null ? "" : trimmed});
                        List<String> filtered = new ArrayList<>();
                        for (Object o : arr) {
                            String s = (String) o;
                            if (s.length() > 0) filtered.add(s);
                        }
                        List<String> unique = ListUtils.deduplicate(filtered);
                        String joined = ListUtils.join(unique, " · ", null, null, null, 62);
                        routeName = joined == null ? "?" : joined;
                    }
                    // Peak is rounded to whole dB with Locale.ROOT, so -42.6 becomes "-43"
                    // regardless of device locale; anything above -50 dBFS counts as heard.
                    String levelStr = String.format(Locale.ROOT, "%.0f", new Object[]{Double.valueOf(maxDb)});
                    boolean heard = maxDb > -50.0d;
                    Logger2.debug("VoiceDiag", "mic test: peak " + levelStr + " dBFS via " + routeName);
                    voiceDiagnosticsActivity.mainHandler.post(new MicResultRunnable(voiceDiagnosticsActivity, heard, levelStr, routeName, 3));
                } catch (Exception exc) {
                    Logger2.error("VoiceDiag", "mic test failed", exc);
                    // Any exception, including the ones thrown above, is logged and posted to the
                    // activity's main handler.
                    voiceDiagnosticsActivity.mainHandler.post(new MultiTaskRunnable(17, voiceDiagnosticsActivity, exc));
                } finally {
                    // stop and release are guarded separately so a failing stop still lets release
                    // run, and neither error can keep micTestRunning from being cleared.
                    AudioRecord recording = audioRecord;
                    try {
                        try {
                            if (recording != null) {
                                recording.stop();
                            }
                        } catch (Throwable ignored) {
                        }
                        if (recording != null) {
                            recording.release();
                        }
                    } catch (Throwable ignored) {
                    } finally {
                        voiceDiagnosticsActivity.micTestRunning = false;
                    }
                }
                break;
        }
        return Unit.instance;
    }
}
