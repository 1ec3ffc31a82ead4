/*
 * Contract for creating a resource from a Context and for returning a list of keys: an androidx
 * startup Initializer, whose create and dependencies these are.
 */
package app.core;

import android.content.Context;

import java.util.List;

public interface ResourceProvider extends androidx.startup.Initializer<Object> {
    Object createResource(Context context);

    List getKeys();

    @Override
    default Object create(Context context) {
        return createResource(context);
    }

    @Override
    default List dependencies() {
        return getKeys();
    }
}
