/*
 * Stand-in for the native library tssecure (TSSecureLib), which can't be loaded under Robolectric:
 * a Robolectric shadow (registered in src/test/resources/robolectric.properties) whose static
 * initializer loads nothing and only makes the shared instance, and whose setKey keeps the key it
 * is handed and does nothing more.
 */
package standin;

import java.lang.reflect.Field;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import tss.t.tssecure.TSSecureLib;

@Implements(TSSecureLib.class)
public class ShadowTSSecureLib {
    /** The key last handed to the library. */
    public int[] key;

    @Implementation
    protected static void __staticinitializer__() throws ReflectiveOperationException {
        Field instance = TSSecureLib.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, new TSSecureLib());
    }

    @Implementation
    protected void setKey(int[] key, int data) {
        this.key = key.clone();
    }
}
