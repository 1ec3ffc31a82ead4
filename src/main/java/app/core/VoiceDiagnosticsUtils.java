/*
 * Helpers for the voice diagnostics screen. They classify audio inputs and keyword-matching names,
 * turn microphone samples into a level reading, and fetch display strings from resources, the
 * package manager and secure settings. Each method is static and independent. The lookups that can
 * fail catch any Throwable and fall back to an empty string or null, so callers never need a try
 * block.
 */
package app.core;

import android.content.pm.PackageManager;
import android.provider.Settings;

import java.util.Set;
import java.util.regex.Pattern;

import tss.t.tslauncher.assistant.VoiceDiagnosticsActivity;
import tss.t.tslauncher.tv.R;

public abstract class VoiceDiagnosticsUtils {
    // Flags 66 = CASE_INSENSITIVE | UNICODE_CASE
    public static final RegexPattern voiceKeywords = new RegexPattern(Pattern.compile("voice|speech|asr|stt|tts|katniss|assist|recogn|remote|rcu|ble|bluetooth|\\bmic|vui|hbg|keyboard\\.voice", 66));

    /**
     * Input device types counted as microphones; per getInputDeviceName these are built-in mic,
     * Bluetooth SCO, wired headset, USB, USB headset and Bluetooth LE.
     */
    public static final Set<Integer> micInputTypes = ArraySets.toSet(new Integer[]{15, 7, 3, 11, 22, 26});

    // RMS level of the first count samples in dBFS, floored at -90 dB
    public static double computeLevelDb(short[] samples, int count) {
        double sum = 0.0d;
        // count must not exceed samples.length or indexing throws; a zero or negative count
        // returns the floor directly.
        if (count > 0) {
            for (int i = 0; i < count; i++) {
                // Dividing by 32768 maps a 16-bit sample into [-1, 1), so a full-scale signal
                // reads close to 0 dB.
                double value = samples[i] / 32768.0d;
                sum += value * value;
            }
            double rms = Math.sqrt(sum / ((double) count));
            if (!(rms <= 0.0d)) {
                // Example: a constant sample of 16384 gives rms 0.5 and 20*log10(0.5) ≈ -6.02 dB;
                // all-zero samples skip this branch and return -90.
                double db = 20 * Math.log10(rms);
                if (!(db < -90.0d)) {
                    return db;
                }
            }
            return -90.0d;
        }
        return -90.0d;
    }

    public static String getYesNoText(VoiceDiagnosticsActivity context, boolean value) {
        int resourceId = value ? R.string.voice_diag_yes : R.string.voice_diag_no;
        String string = context.getString(resourceId);
        return string;
    }

    public static String getInputDeviceName(int type) {
        String name;
        switch (type) {
            case 3:
                name = "Wired headset";
                break;
            case 5:
                name = "Line in";
                break;
            case 6:
                name = "Digital in";
                break;
            case 7:
                name = "Bluetooth SCO";
                break;
            case 9:
                name = "HDMI";
                break;
            case 11:
                name = "USB";
                break;
            case 15:
                name = "Built-in mic";
                break;
            case 16:
                name = "FM tuner";
                break;
            case 17:
                name = "TV tuner";
                break;
            case 18:
                name = "Telephony";
                break;
            case 20:
                name = "IP";
                break;
            case 21:
                name = "Bus";
                break;
            case 22:
                name = "USB headset";
                break;
            case 25:
                name = "Remote submix";
                break;
            case 26:
                name = "Bluetooth LE";
                break;
            default:
                // Unlisted types are shown by their raw number, wrapped between the given prefix
                // and suffix.
                name = StringFormatter.wrapNumber(type, "Audio input (", ")");
                break;
        }
        return name;
    }

    public static String getAppVersion(PackageManager packageManager, String packageName) {
        String version;
        try {
            version = packageManager.getPackageInfo(packageName, 0).versionName;
        } catch (Throwable th) {
            version = null;
        }
        if (version == null) {
            return "";
        }
        return "v" + version;
    }

    public static String getSecureSetting(VoiceDiagnosticsActivity context, String key) {
        String value;
        try {
            value = Settings.Secure.getString(context.getContentResolver(), key);
        } catch (Throwable th) {
            value = null;
        }
        // Blank values are treated like absent ones, so callers only need a null check.
        if (value == null || StringUtils.isBlank(value)) {
            return null;
        }
        return value;
    }
}
