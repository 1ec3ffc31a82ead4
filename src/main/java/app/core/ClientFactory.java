/*
 * Creates a Session from a context, an id and a ResourceResolver.
 */
package app.core;

import android.content.Context;

public interface ClientFactory {
    Session createSession(Context context, String id, ResourceResolver resolver);
}
