/*
 * Builds a WindowInsetsCompat through the platform WindowInsets.Builder, optionally seeded from
 * existing insets. Each override converts an EdgeInsets to its platform form and passes it to the
 * matching platform builder setter. getPool calls run, builds the platform insets and wraps
 * them. It then copies the base class's slots into the result.
 */
package app.core;

import android.view.WindowInsets;

public class BuilderCompat extends SlotBuilder {
    public final WindowInsets.Builder builder;

    public BuilderCompat() {
        this.builder = new WindowInsets.Builder();
    }

    public BuilderCompat(WindowInsetsCompat windowInsetsCompat) {
        super(windowInsetsCompat);
        WindowInsets windowInsets = windowInsetsCompat.toWindowInsets();
        // Falls back to an empty builder when the compat insets have no platform form.
        this.builder = windowInsets != null ? new WindowInsets.Builder(windowInsets) : new WindowInsets.Builder();
    }

    @Override
    public WindowInsetsCompat getPool() {
        // run is called before build, so anything it applies to the builder is included in the
        // built insets.
        run();
        WindowInsetsCompat windowInsetsCompatWrap = WindowInsetsCompat.toWindowInsetsCompat(null, this.builder.build());
        EdgeInsets[] slotInsets = this.slots;
        // The base class's slots are stored in the result's impl alongside the built platform
        // insets.
        windowInsetsCompatWrap.impl.setInsets(slotInsets);
        return windowInsetsCompatWrap;
    }

    @Override
    public void onInput(EdgeInsets edgeInsets) {
        this.builder.setSystemGestureInsets(edgeInsets.toPlatform());
    }

    @Override
    public void onProcess(EdgeInsets edgeInsets) {
        this.builder.setStableInsets(edgeInsets.toPlatform());
    }

    @Override
    public void onOutput(EdgeInsets edgeInsets) {
        this.builder.setTappableElementInsets(edgeInsets.toPlatform());
    }

    @Override
    public void emit(EdgeInsets edgeInsets) {
        this.builder.setSystemWindowInsets(edgeInsets.toPlatform());
    }

    @Override
    public void onAux(EdgeInsets edgeInsets) {
        this.builder.setMandatorySystemGestureInsets(edgeInsets.toPlatform());
    }
}
