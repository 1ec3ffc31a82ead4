/*
 * The insets copy builder below API 29, where WindowInsets has no Builder: it keeps the platform
 * insets it starts from, replaces their system window insets with what run emits, and wraps the
 * result with the slots stored in its impl.
 */
package app.core;

import android.view.WindowInsets;

public final class LegacyBuilderCompat extends SlotBuilder {
    public WindowInsets insets;

    public LegacyBuilderCompat(WindowInsetsCompat windowInsetsCompat) {
        super(windowInsetsCompat);
        this.insets = windowInsetsCompat.toWindowInsets();
    }

    @Override
    public void emit(EdgeInsets edgeInsets) {
        if (this.insets != null) {
            this.insets = this.insets.replaceSystemWindowInsets(edgeInsets.left, edgeInsets.top, edgeInsets.right, edgeInsets.bottom);
        }
    }

    @Override
    public void onProcess(EdgeInsets edgeInsets) {
    }

    @Override
    public WindowInsetsCompat getPool() {
        run();
        WindowInsetsCompat result = WindowInsetsCompat.toWindowInsetsCompat(null, this.insets);
        result.impl.setInsets(this.slots);
        return result;
    }
}
