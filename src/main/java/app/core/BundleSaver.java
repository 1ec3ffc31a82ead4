/*
 * Saves a TokenHolder's stored values (kind 5, the saved state of a view model) into a Bundle:
 * each value provider registered in the holder's secondary map is asked first and its state
 * stored under its key, then every key and value goes into the bundle's "keys" and "values"
 * lists.
 */
package app.core;

import android.os.Bundle;

import androidx.savedstate.SavedStateRegistry;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public final class BundleSaver implements SavedStateRegistry.SavedStateProvider {
    public final int kind;
    public final TokenHolder holder;

    public BundleSaver(int kind, TokenHolder holder) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public Bundle saveState() {
        LinkedHashMap values = (LinkedHashMap) holder.primary;
        for (Object entry : ((LinkedHashMap) holder.secondary).entrySet()) {
            Map.Entry provider = (Map.Entry) entry;
            values.put(provider.getKey(), ((SavedStateRegistry.SavedStateProvider) provider.getValue()).saveState());
        }
        ArrayList keys = new ArrayList(values.size());
        ArrayList saved = new ArrayList(values.size());
        for (Object entry : values.entrySet()) {
            keys.add(((Map.Entry) entry).getKey());
            saved.add(((Map.Entry) entry).getValue());
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("keys", keys);
        bundle.putSerializable("values", saved);
        return bundle;
    }
}
