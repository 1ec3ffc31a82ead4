/*
 * Producer whose output depends on kind. Kind 0 builds a scope with a job from the registered
 * CoroutineContext plus a NoRetryHandler. Kind 1 builds a user-agent string. Kind 2 returns the key
 * code named KEY_SOURCE, and any other kind the one named KEY_TVSETUP. KeyEvent.keyCodeFromString
 * gives KEYCODE_UNKNOWN for names it does not know.
 */
package app.core;

import android.os.Build;
import android.view.KeyEvent;

import java.util.ArrayList;
import java.util.Collections;

import kotlin.coroutines.CoroutineContext;

public final class UserAgentProvider implements Producer {
    public final int kind;

    public UserAgentProvider(int i) {
        this.kind = i;
    }

    @Override
    public final Object create() {
        switch (this.kind) {
            case 0:
                return ScopeFactory.createScopeWithJob(AppHelpers2.plusContext(new NoRetryHandler(), (CoroutineContext) ConfigRegistry.INSTANCE.get()));
            case 1:
                LazyValue2 lazyHolder = LabelSanitizer.LAZY;
                // The parts are the number 2612012 as text, then playFull, the Android release,
                // the SDK level, and the device maker and model.
                ArrayList parts = ListUtils.plus(Collections.singletonList(String.valueOf(2612012L)), ArraySets.asList(new String[]{"playFull", StringFormat.concat("Android ", Build.VERSION.RELEASE), StringFormatter.withPrefix(Build.VERSION.SDK_INT, "SDK "), StringFormatter.join3(Build.MANUFACTURER, " ", Build.MODEL)}));
                ArrayList arrayList = new ArrayList();
                int size = parts.size();
                int i = 0;
                while (i < size) {
                    Object obj = parts.get(i);
                    i++;
                    // Each part is sanitized with 48 as the first argument, and parts that come
                    // back null are dropped instead of leaving empty entries.
                    String sanitizeLabel = LabelSanitizer.sanitizeLabel(48, (String) obj);
                    if (sanitizeLabel != null) {
                        arrayList.add(sanitizeLabel);
                    }
                }
                String sanitizeLabel2 = LabelSanitizer.sanitizeLabel(32, "TSLauncherTV");
                // Fallbacks keep the product token non-empty: "TS" if the name sanitizes to null,
                // and "0" for the version, whose spaces become hyphens.
                if (sanitizeLabel2 == null) {
                    sanitizeLabel2 = "TS";
                }
                String sanitizeLabel3 = LabelSanitizer.sanitizeLabel(32, "TSL.26.12.012.P");
                String str;
                if (sanitizeLabel3 == null || (str = sanitizeLabel3.replace(' ', '-')) == null) {
                    str = "0";
                }
                // The result has the form name/version (a; b; c), for example
                // TSLauncherTV/TSL.26.12.012.P (2612012; playFull; Android <release>; ...) when
                // sanitizing leaves the values unchanged.
                return sanitizeLabel2 + "/" + str + " (" + ListUtils.joinToString(arrayList, "; ", null, null, null, 62) + ")";
            case 2:
                return KeyEvent.keyCodeFromString("KEY_SOURCE");
            default:
                return KeyEvent.keyCodeFromString("KEY_TVSETUP");
        }
    }
}
