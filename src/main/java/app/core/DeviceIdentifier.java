/*
 * Produces a device identifier by trying sources in a fixed order and stopping at the first
 * non-empty one. The order is the value from AppContext2, the eth0 then wlan0 MAC from
 * ConnectivityMonitor, the cachedDeviceId field or the "key:device_id" preference, then the
 * Documents/device_id.txt file on external storage. When all of these are empty, it derives a
 * fresh value from MAC lookups, a scan of network interfaces or the Android ID. That value is
 * written to the file and to preferences, so later calls stop at the cache steps. Preferences are
 * built lazily through lazyPreferences.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.provider.Settings;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.regex.Pattern;

import tss.t.tscore.TSApplication;

public final class DeviceIdentifier {

    /**
     * Six two-digit hex pairs joined by colons or hyphens.
     */
    public static final Pattern macAddressPattern = Pattern.compile("^([0-9A-Fa-f]{2}[:-]){5}([0-9A-Fa-f]{2})$");
    /**
     * Three dot-separated groups of four hex digits.
     */
    public static final Pattern dottedMacPattern = Pattern.compile("^([0-9A-Fa-f]{4}\\.){2}([0-9A-Fa-f]{4})$");
    /**
     * Twelve hex digits with no separators.
     */
    public static final Pattern plainMacPattern = Pattern.compile("^[0-9A-Fa-f]{12}$");

    public volatile static DeviceIdentifier instance;

    public final TSApplication application;
    /**
     * Last value read from preferences or the file; null and empty both count as absent.
     */
    public String cachedDeviceId;

    public final LazyValue2 lazyPreferences;

    public DeviceIdentifier(TSApplication application) {
        new Gson();
        this.application = application;
        this.lazyPreferences = new LazyValue2(new ViewHolderRef(0, this));
        new DeviceIdSupport();
    }

    /** The process-wide identifier, made from the running application on first use. */
    public static DeviceIdentifier getInstance() {
        DeviceIdentifier identifier = instance;
        if (identifier == null) {
            synchronized (DeviceIdentifier.class) {
                identifier = instance;
                if (identifier == null) {
                    identifier = new DeviceIdentifier(TSApplication.instance);
                    instance = identifier;
                }
            }
        }
        return identifier;
    }

    public final SharedPreferences getPreferences() {
        // The preferences are first built on the first call here, through lazyPreferences.
        return (SharedPreferences) lazyPreferences.getValue();
    }

    public static String resolveDeviceId(DeviceIdentifier mgr) {
        String macAddress;
        Object androidId;
        Context context = AppContext2.getInstance();
        Object result;
        try {
            // Any throwable is wrapped in FailureResult3, which the next step turns into null, so
            // a failing lookup falls through to the MAC steps.
            result = AppContext2.getInstance().storeDeviceIdentifier(context);
        } catch (Throwable t) {
            result = new FailureResult3(t);
        }

        String deviceId = (String) ((result instanceof FailureResult3) ? null : result);
        if (deviceId == null) {
            ConnectivityMonitor.Companion monitor = ConnectivityMonitor.Companion;
            monitor.getClass();
            // An empty string means no address, and wlan0 is tried next.
            deviceId = ConnectivityMonitor.macAddressOf("eth0");
            if (deviceId.length() == 0) {
                monitor.getClass();
                deviceId = ConnectivityMonitor.macAddressOf("wlan0");
                if (deviceId.length() <= 0) {
                    String cached = mgr.cachedDeviceId;
                    // Preferences are read only when the field holds nothing, so a value already
                    // held in memory skips the disk read.
                    if (cached == null || cached.length() == 0) {
                        SharedPreferences prefs = mgr.getPreferences();
                        mgr.cachedDeviceId = prefs.getString("key:device_id", null);
                    }
                    if (mgr.cachedDeviceId != null && mgr.cachedDeviceId.length() != 0) {
                        deviceId = mgr.cachedDeviceId;
                    } else {
                        try {
                            // The file is read whole, and non-empty content is copied into
                            // preferences so the next call finds it without the file.
                            File file = new File(Environment.getExternalStorageDirectory(), "Documents/device_id.txt");
                            if (file.exists()) {
                                FileInputStream in = new FileInputStream(file);
                                try {
                                    InputStreamReader streamIn = new InputStreamReader(in, java.nio.charset.StandardCharsets.UTF_8);
                                    BufferedReader reader = new BufferedReader(streamIn, 8192);
                                    mgr.cachedDeviceId = AppUtils6.readFully(reader);
                                    if (mgr.cachedDeviceId.length() != 0) {
                                        SharedPreferences.Editor editor = mgr.getPreferences().edit();
                                        editor.putString("key:device_id", mgr.cachedDeviceId);
                                        editor.commit();
                                    }
                                } catch (Throwable t) {
                                    // On a failure while reading, the stream is closed with the
                                    // throwable and it is rethrown; an IOException is caught below
                                    // and only printed, leaving cachedDeviceId unchanged.
                                    kotlin.io.CloseableKt.closeFinally(in, t);
                                    throw t;
                                }
                                in.close();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        // An empty cache here means nothing is stored, so a fresh identifier is
                        // generated and stored.
                        String cachedAgain = mgr.cachedDeviceId;
                        if (cachedAgain != null && cachedAgain.length() != 0) {
                            deviceId = mgr.cachedDeviceId;
                        } else {
                            ConnectivityMonitor.Companion pool = ConnectivityMonitor.Companion;
                            pool.getClass();
                            macAddress = ConnectivityMonitor.macAddressOf("eth0");
                            if (macAddress.length() == 0) {
                                pool.getClass();
                                macAddress = ConnectivityMonitor.macAddressOf("wlan0");
                            }
                            if (macAddress.length() != 0) {
                                deviceId = macAddress;
                            } else {
                                try {
                                    pool.getClass();
                                    deviceId = ConnectivityMonitor.findEthernetMac();
                                    // The ethernet MAC is accepted only if it is non-blank and
                                    // matches one of the three MAC formats; otherwise the
                                    // interfaces are scanned.
                                    if (deviceId != null && deviceId.length() != 0 && !StringUtils.isBlank(deviceId)
                                        && (macAddressPattern.matcher(deviceId).matches()
                                        || plainMacPattern.matcher(deviceId).matches()
                                        || dottedMacPattern.matcher(deviceId).matches())) {
                                        macAddress = deviceId;
                                    } else {
                                        ArrayList<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
                                        Iterator<NetworkInterface> interfaceIterator = interfaces.iterator();
                                        while (true) {
                                            if (!interfaceIterator.hasNext()) {
                                                macAddress = "";
                                                break;
                                            } else {
                                                NetworkInterface network = interfaceIterator.next();
                                                // Only the first interface named wlan0 is considered.
                                                if (StringUtil.equalsIgnoreCase(network.getName(), "wlan0")) {
                                                    byte[] mac = network.getHardwareAddress();
                                                    if (mac != null) {
                                                        ValueMapper formatter = new ValueMapper(13);
                                                        // Each byte is mapped by the formatter, and the
                                                        // results are joined with colons.
                                                        macAddress = ArraySets.joinToString(mac, ":", formatter, 30);
                                                    } else {
                                                        macAddress = "";
                                                    }
                                                    break;
                                                }
                                            }
                                        }
                                    }
                                } catch (Exception e2) {
                                    // Any exception in these lookups leaves an empty address,
                                    // which passes on to the Android ID step.
                                    e2.printStackTrace();
                                    macAddress = "";
                                }
                                deviceId = macAddress;
                            }
                            macAddress = deviceId;
                            if (macAddress.length() == 0) {
                                try {
                                    // The Android ID from secure settings is the last source, and
                                    // a failure gives an empty string.
                                    androidId = Settings.Secure.getString(context.getContentResolver(), "android_id");
                                } catch (Throwable t2) {
                                    androidId = new FailureResult3(t2);
                                }
                                macAddress = (String) ((androidId instanceof FailureResult3) ? "" : androidId);
                            }
                            try {
                                File file2 = new File(Environment.getExternalStorageDirectory(), "Documents/device_id.txt");
                                File parent = file2.getParentFile();
                                // Only the direct parent directory is created, with mkdir, not the
                                // full path.
                                if (parent == null || true != parent.exists()) {
                                    parent = file2.getParentFile();
                                    if (parent != null) {
                                        parent.mkdir();
                                    }
                                }
                                // Write errors are printed and ignored, and the value is still
                                // saved to preferences below.
                                FileOutputStream out = new FileOutputStream(file2);
                                try {
                                    out.write(macAddress.getBytes(java.nio.charset.StandardCharsets.UTF_8));
                                } catch (Throwable t2) {
                                    kotlin.io.CloseableKt.closeFinally(out, t2);
                                    throw t2;
                                }
                                out.close();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // The value is committed even when empty; because empty counts as
                            // absent, the next call then runs the whole chain again.
                            SharedPreferences.Editor editor2 = mgr.getPreferences().edit();
                            deviceId = macAddress;
                            editor2.putString("key:device_id", deviceId);
                            editor2.commit();
                        }
                    }
                }
            }
        }
        return deviceId;
    }
}
