/*
 * Contract for creating a resource from a Context and for returning a list of keys.
 */
package app.core;

import android.content.Context;

import java.util.List;

public interface ResourceProvider {
    Object createResource(Context context);

    List getKeys();
}
