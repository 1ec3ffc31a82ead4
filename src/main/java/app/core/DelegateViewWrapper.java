/*
 * A final wrapper that hands its CW0 value unchanged to BaseDelegate's constructor.
 */
package app.core;

import app.core.CW0;

public final class DelegateViewWrapper extends BaseDelegate {
    public DelegateViewWrapper(CW0 value) {
        super(value);
    }
}
