/*
 * Shared one-element list of default interceptors wrapping a ShortcutAction(27).
 */
package app.core;

import java.util.Collections;
import java.util.List;

public abstract class Defaults6 {
    public final static List defaultInterceptors = Collections.singletonList(new ActionInterceptor(new ShortcutAction(27)));
}
