/*
 * Wraps a Context so getResources always returns the Resources given at construction, while every
 * other call goes to the base context.
 */
package app.core;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;

public final class ResourcesContextWrapper extends ContextWrapper {
    public final Resources resources;

    public ResourcesContextWrapper(Context base, Resources res) {
        super(base);
        this.resources = res;
    }

    @Override
    public final Resources getResources() {
        return this.resources;
    }
}
