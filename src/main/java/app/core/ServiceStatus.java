/*
 * Whether an on-device speech recognition service is installed, as the assistant's capability
 * check reads it through INSTANCE.get(context). SpeechRecognizer answers it from API 31 on; older
 * devices, or a failed check, count as not installed.
 */
package app.core;

import android.content.Context;
import android.os.Build;
import android.speech.SpeechRecognizer;

public final class ServiceStatus {
    public static final ServiceStatus INSTANCE = new ServiceStatus(false);

    public final boolean installed;

    public ServiceStatus(boolean installed) {
        this.installed = installed;
    }

    public final ServiceStatus get(Context context) {
        boolean installed = false;
        if (Build.VERSION.SDK_INT >= 31) {
            try {
                installed = SpeechRecognizer.isOnDeviceRecognitionAvailable(context);
            } catch (RuntimeException e) {
                installed = false;
            }
        }
        return new ServiceStatus(installed);
    }
}
