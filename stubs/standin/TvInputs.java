/*
 * Stand-in for the device's TV input service (Context.TV_INPUT_SERVICE, ITvInputManager), which
 * Robolectric doesn't publish ("No service published for: tv_input"): published under its name
 * through Robolectric's service manager before each application is created (StandInPlugin), so
 * that getSystemService gives a TvInputManager. Its input list is the installed services that
 * answer TvInputService's interface, as the device's service lists them; every other call answers
 * nothing (no sessions, no hardware, no callbacks made).
 */
package standin;

import android.app.ActivityThread;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.media.tv.ITvInputManager;
import android.media.tv.TvInputInfo;
import android.media.tv.TvInputService;
import android.os.IInterface;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

final class TvInputs {
    private TvInputs() {
    }

    /** Publishes the service as "tv_input" through the host's service manager (Robolectric's, found by name). */
    static void publish() {
        try {
            Class.forName("org.robolectric.shadows.ShadowServiceManager")
                    .getMethod("addBinderService", String.class, Class.class, IInterface.class)
                    .invoke(null, Context.TV_INPUT_SERVICE, ITvInputManager.class, service());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("no service manager to publish the TV inputs in", e);
        }
    }

    private static ITvInputManager service() {
        return (ITvInputManager) Proxy.newProxyInstance(ITvInputManager.class.getClassLoader(),
                new Class<?>[] {ITvInputManager.class}, (proxy, method, args) -> {
                    if (method.getName().equals("getTvInputList")) return inputs(ActivityThread.currentApplication());
                    Class<?> type = method.getReturnType();
                    if (type == boolean.class) return false;
                    if (type == int.class) return 0;
                    if (type == long.class) return 0L;
                    return type == float.class ? (Object) 0f : null;
                });
    }

    /** The installed TV input services, each as the input it declares. */
    private static List<TvInputInfo> inputs(Context context) {
        List<TvInputInfo> inputs = new ArrayList<>();
        if (context == null) return inputs;
        for (ResolveInfo service : context.getPackageManager().queryIntentServices(
                new Intent(TvInputService.SERVICE_INTERFACE), PackageManager.GET_META_DATA)) {
            try {
                inputs.add(new TvInputInfo.Builder(context, service).build());
            } catch (RuntimeException e) {
                // a service without a readable input declaration is no input, as on the device
            }
        }
        return inputs;
    }
}
