/*
 * Runnable that acts on an OwnerState according to mode. Mode 0 copies pendingValue into
 * currentValue; any other mode clears pendingValue to null.
 */
package app.core;

public final class ResetRunnable implements Runnable
{
    public final int mode;
    public final OwnerState owner;
    
    public ResetRunnable(final OwnerState owner, final int mode) {
        this.mode = mode;
        this.owner = owner;
    }
    
    @Override
    public final void run() {
        switch (this.mode) {
            default: {
                this.owner.pendingValue = null;
                return;
            }
            case 0: {
                final OwnerState owner = this.owner;
                // pendingValue itself is left as it is, so both fields then hold the same value.
                owner.currentValue = owner.pendingValue;
                return;
            }
        }
    }
}
