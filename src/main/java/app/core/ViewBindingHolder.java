/*
 * View holder built on the binding's root cast to LinearLayout; it keeps the binding for later
 * access.
 */
package app.core;

import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class ViewBindingHolder extends ViewHolder2 {
    public final ViewBinding binding;

    public ViewBindingHolder(ViewBinding binding) {
        super((LinearLayout) binding.getRoot());
        this.binding = binding;
    }
}
