/*
 * Builds an application descriptor from the package manager, build properties and the running
 * process list, and holds a shared encoder configured for the session and descriptor types.
 * collect checks that the app instance is still active before each stage. Any exception, including
 * the checked package lookup failure, escapes collect unchanged and undeclared.
 */
package app.core;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;

import java.util.ArrayList;

public final class DeviceInfoCollector {
    public static final DeviceInfoCollector INSTANCE = new DeviceInfoCollector();
    public static final Callback3 ENCODER;

    static {
        EncoderConfig config = new EncoderConfig();
        config.register(SessionEvent.class, SessionEventEncoder3.INSTANCE);
        config.register(SessionInfo.class, SessionInfoEncoder.INSTANCE);
        config.register(DataCollectionStatus.class, SessionEventEncoder2.INSTANCE);
        config.register(AppDescriptor.class, AppDescriptorEncoder.INSTANCE);
        config.register(AndroidAppDescriptor.class, AndroidAppDescriptorEncoder.INSTANCE);
        config.register(ProcessDetails.class, ProcessDetailsEncoder.INSTANCE);
        // Null field values are left out of the encoded output.
        config.ignoreNullValues = true;
        ENCODER = new Callback3(config);
    }

    public static AppDescriptor collect(AppContainer app) {
        try {
            app.checkActive();
            Context context = app.appContext;
            String packageName = context.getPackageName();
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
            String versionCode;
            // API 28 added the long version code; older releases only have the int field.
            if (Build.VERSION.SDK_INT >= 28) {
                versionCode = String.valueOf(packageInfo.getLongVersionCode());
            } else {
                versionCode = String.valueOf(packageInfo.versionCode);
            }
            app.checkActive();
            String appId = app.options.applicationId;
            String model = Build.MODEL;
            String osVersion = Build.VERSION.RELEASE;
            String versionName = packageInfo.versionName;
            // Falls back to the version code string when the package has no version name.
            if (versionName == null) {
                versionName = versionCode;
            }
            String manufacturer = Build.MANUFACTURER;
            app.checkActive();
            int myPid = android.os.Process.myPid();
            ArrayList processes = LauncherHelper.getAppProcesses(context);
            int size = processes.size();
            int i = 0;
            Object found;
            // Linear search for the entry whose pid is this process; found stays null when the
            // list is empty or has no match.
            do {
                if (i >= size) {
                    found = null;
                    break;
                }
                found = processes.get(i);
                i++;
            } while (((ProcessDetails) found).pid != myPid);
            ProcessDetails processDetails = (ProcessDetails) found;
            if (processDetails == null) {
                int sdk = Build.VERSION.SDK_INT;
                String processName;
                // The process name source depends on API level: above 33 the framework call, 28 to
                // 33 Application.getProcessName, and below 28 or when that returns null a read
                // through IoUtil. An empty string is the last resort.
                if (sdk > 33) {
                    processName = android.os.Process.myProcessName();
                } else if (sdk < 28 || (processName = Application.getProcessName()) == null) {
                    processName = IoUtil.readProcessName();
                    if (processName == null) {
                        processName = "";
                    }
                }
                // Fallback entry for this pid with the resolved name; the other two arguments are
                // fixed at 0 and false.
                processDetails = new ProcessDetails(myPid, 0, processName, false);
            }
            app.checkActive();
            // The list is read a second time for the descriptor's full process list, so it may
            // differ from the one searched above.
            ArrayList allProcesses = LauncherHelper.getAppProcesses(context);
            AndroidAppDescriptor androidAppDescriptor = new AndroidAppDescriptor(packageName, versionName, versionCode, processDetails, allProcesses);
            return new AppDescriptor(appId, androidAppDescriptor);
        } catch (Throwable throwable) {
            // Rethrows the original throwable as it is, without wrapping it.
            throw rethrowUnchecked(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast is unchecked, so the throwable escapes with its own type; the return type only
        // lets callers write throw.
        throw (T) thrown;
    }
}
