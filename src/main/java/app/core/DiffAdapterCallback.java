package app.core;

import android.text.TextUtils;
import android.view.View;

import app.core.HZ;

/**
 * Accessor for a single view property selected by kind: 0 is a label, 1 is a description and any
 * other value is a Boolean flag. l1 reports whether two values differ, lI writes a value to the
 * host view and ll reads it back.
 */
public final class DiffAdapterCallback extends HZ {
    public final int kind;

    public DiffAdapterCallback(int id, Class hostType, int minVersion, int maxVersion, int selector) {
        super(0);
        this.kind = selector;
        // id, hostType, minVersion and maxVersion are stored in the inherited fields lo, lll, lli
        // and ol, in that order.
        this.lo = id;
        this.lll = hostType;
        this.lli = minVersion;
        this.ol = maxVersion;
    }

    @Override
    public final boolean l1(Object first, Object second) {
        switch (this.kind) {
            case 0:
                // TextUtils.equals treats two nulls as equal, so this returns true only when the
                // texts really differ.
                return !TextUtils.equals((CharSequence) first, (CharSequence) second);
            case 1:
                return !TextUtils.equals((CharSequence) first, (CharSequence) second);
            default:
                Boolean bool = (Boolean) first;
                Boolean bool2 = (Boolean) second;
                // A null Boolean counts as false. So null versus FALSE is not a change, while null
                // versus TRUE is.
                return !((bool != null && bool.booleanValue()) == (bool2 != null && bool2.booleanValue()));
        }
    }

    @Override
    public final void lI(View host, Object value) {
        switch (this.kind) {
            case 0:
                ViewProperties.setLabel(host, (CharSequence) value);
                return;
            case 1:
                host.setStateDescription((CharSequence) value);
                return;
            default:
                ViewProperties.setFlag(host, (Boolean) value);
                return;
        }
    }

    @Override
    public final Object ll(View host) {
        switch (this.kind) {
            case 0:
                return ViewProperties.getLabel(host);
            case 1:
                return host.getStateDescription();
            default:
                return ViewProperties.getFlag(host);
        }
    }
}
