/*
 * View holder built on the binding's root cast to LinearLayout; it keeps the binding for later
 * access.
 */
package app.core;

import android.widget.LinearLayout;

public final class ViewBindingHolder extends ViewHolder2 {
    public final MessagingService2 binding;

    public ViewBindingHolder(MessagingService2 binding) {
        super((LinearLayout) binding.root);
        this.binding = binding;
    }
}
