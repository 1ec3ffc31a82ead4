/*
 * Describes the device the launcher runs on: its performance class from the memory the system
 * grants, and a short label for crash reports.
 */
package common;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;

/**
 * Computes the device profile at most once per process in the common case and keeps it in a
 * volatile field. get reads the field once into a local; on a miss it grades memory through
 * ActivityManager, pairs the grade with the Build manufacturer and model, stores the result and
 * returns it.
 */
public final class DeviceProfiles {
    private static volatile Profile cached;

    private DeviceProfiles() {
    }

    public static Profile get(Context context) {
        Profile profile = cached;
        if (profile == null) {
            ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            PerformanceClass performance;
            // A missing service, the low-RAM flag or a memory class under 128 all give LOW; for
            // example, class 192 gives MEDIUM, and 256 or more gives HIGH.
            if (manager == null || manager.isLowRamDevice() || manager.getMemoryClass() < 128) {
                performance = PerformanceClass.LOW;
            } else if (manager.getMemoryClass() < 256) {
                performance = PerformanceClass.MEDIUM;
            } else {
                performance = PerformanceClass.HIGH;
            }
            profile = new Profile(performance, Build.MANUFACTURER + " " + Build.MODEL);
            cached = profile;
        }
        return profile;
    }

    public static final class Profile {
        public final PerformanceClass performanceClass;
        public final String model;

        public Profile(PerformanceClass performanceClass, String model) {
            this.performanceClass = performanceClass;
            this.model = model;
        }

        public PerformanceClass getPerformanceClass() {
            return performanceClass;
        }

        public String label() {
            // For a MEDIUM profile with model "M", the label is "M (medium)".
            return model + " (" + performanceClass.name().toLowerCase() + ")";
        }
    }
}
