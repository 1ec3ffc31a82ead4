/*
 * The spotlight's lazily read reasons to skip the sidebar animation: kind 0 whether motion is
 * reduced (the home setting or the system's animations), kind 1 whether the device is of the low
 * performance class (assumed when it can't be read).
 */
package app.core;

import common.PerformanceClass;

public final class SpotlightLazyInit implements Task3 {
    public final SpotlightFragment fragment;
    public final int kind;

    public SpotlightLazyInit(SpotlightFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        if (kind == 0) {
            return AppUtils2.isReducedMotion(fragment.requireContext());
        }
        try {
            return DeviceInfoProvider.INSTANCE.get(fragment.requireContext()).tier == PerformanceClass.LOW;
        } catch (Throwable error) {
            return Boolean.TRUE;
        }
    }
}
