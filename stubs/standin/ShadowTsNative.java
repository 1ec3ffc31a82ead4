/*
 * Stand-in for the native library tsendpoints (TsNative.v), which can't be loaded under
 * Robolectric: a Robolectric shadow (registered in src/test/resources/robolectric.properties) that
 * loads nothing and answers from the setting tslauncher.server (StandInServer): index 0 the
 * server's address, index 1 its web address; "" when the setting is absent or for any other index.
 * It holds none of the library's own strings.
 */
package standin;

import android.content.Context;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import tss.t.tslauncher.net.TsNative;

@Implements(TsNative.class)
public class ShadowTsNative {
    @Implementation
    protected static void __staticinitializer__() {
    }

    @Implementation
    protected static String v(Context context, int index) {
        String server = System.getProperty(StandInServer.SETTING, "");
        if (server.isEmpty()) {
            return "";
        }
        return index == 0 ? server : index == 1 ? server + "/web" : "";
    }
}
