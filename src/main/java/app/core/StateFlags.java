/*
 * The flags of the StateConfig group, which StateConfigProvider hands out before one is read. The
 * store gives no value for them, so each answers its default: off.
 */
package app.core;

public final class StateFlags {
    public static final Flag ENABLED;

    static {
        ResultHolder holder = new ResultHolder(ContentUriProvider.getUri(), true, true);
        ENABLED = holder.boolEntry("measurement.state.enabled", false);
    }

    private StateFlags() {
    }
}
