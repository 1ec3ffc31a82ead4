/*
 * Looks up Android resource identifiers by resource name within a given Context.
 */
package app.core;

import android.content.Context;

public interface ResourceResolver {

    int findResourceId(Context ctx, String resName, boolean flag);

    int findResourceIdByName(Context ctx, String resName);
}
