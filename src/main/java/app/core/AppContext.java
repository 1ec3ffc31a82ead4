/*
 * The context that an injected fragment hands to its views and helpers: it wraps the host's
 * context, or the context of the layout inflater that the fragment was given, and answers the
 * layout inflater service with an inflater bound to itself, so that views inflated through it
 * carry this context.
 */
package app.core;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;

public final class AppContext extends ContextWrapper {
    private LayoutInflater baseInflater;
    private LayoutInflater inflater;

    public AppContext(Context base, Fragment fragment) {
        super(base);
    }

    public AppContext(LayoutInflater baseInflater, Fragment fragment) {
        super(baseInflater.getContext());
        this.baseInflater = baseInflater;
    }

    @Override
    public Object getSystemService(String name) {
        if (!Context.LAYOUT_INFLATER_SERVICE.equals(name)) {
            return getBaseContext().getSystemService(name);
        }
        if (this.inflater == null) {
            if (this.baseInflater == null) {
                this.baseInflater = (LayoutInflater) getBaseContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            }
            this.inflater = this.baseInflater.cloneInContext(this);
        }
        return this.inflater;
    }
}
