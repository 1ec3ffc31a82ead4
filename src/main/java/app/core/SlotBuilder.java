/*
 * Keeps up to nine EdgeInsets slots indexed by flag bit and replays them to a subclass in run.
 * setSlots must come first, because run does nothing while slots is null. run emits EdgeInsets.max
 * of the first two slots, taking the pool's value for an empty one. It then passes the slots for
 * flags 16, 32 and 64 to onInput, onAux and onOutput when they are set.
 */
package app.core;

import android.view.WindowInsets;

public abstract class SlotBuilder {
    public final WindowInsetsCompat pool;
    /**
     * Created on first setSlots with nine entries, one for each flag bit from 1 through 256.
     */
    public EdgeInsets[] slots;

    public SlotBuilder() {
        this(WindowInsetsCompat.toWindowInsetsCompat(null, new WindowInsets.Builder().build()));
    }

    public SlotBuilder(WindowInsetsCompat pool) {
        this.pool = pool;
    }

    public abstract void emit(EdgeInsets edgeInsets);

    public abstract WindowInsetsCompat getPool();

    public void onAux(EdgeInsets edgeInsets) {
    }

    public void onInput(EdgeInsets edgeInsets) {
    }

    public abstract void onProcess(EdgeInsets edgeInsets);

    public void onOutput(EdgeInsets edgeInsets) {
    }

    public final void run() {
        EdgeInsets edgeInsets;
        EdgeInsets edgeInsets2;
        EdgeInsets[] edgeInsetsArr = this.slots;
        if (edgeInsetsArr != null) {
            EdgeInsets edgeInsets3 = edgeInsetsArr[0];
            EdgeInsets edgeInsets4 = edgeInsetsArr[1];
            WindowInsetsCompat windowInsetsCompat = this.pool;
            // Missing slots fall back to the pool's values.
            if (edgeInsets4 == null) {
                edgeInsets = windowInsetsCompat.impl.getInsets(2);
            } else {
                edgeInsets = edgeInsets4;
            }
            if (edgeInsets3 == null) {
                edgeInsets2 = windowInsetsCompat.impl.getInsets(1);
            } else {
                edgeInsets2 = edgeInsets3;
            }
            emit(EdgeInsets.max(edgeInsets2, edgeInsets));
            // Unlike the first two slots, these have no pool fallback, so an empty slot skips its
            // hook.
            EdgeInsets edgeInsets5 = this.slots[MediaUtil.bitFlagToIndex(16)];
            if (edgeInsets5 != null) {
                onInput(edgeInsets5);
            }
            EdgeInsets edgeInsets6 = this.slots[MediaUtil.bitFlagToIndex(32)];
            if (edgeInsets6 != null) {
                onAux(edgeInsets6);
            }
            EdgeInsets edgeInsets7 = this.slots[MediaUtil.bitFlagToIndex(64)];
            if (edgeInsets7 != null) {
                onOutput(edgeInsets7);
            }
        }
    }

    public void setSlots(int i, EdgeInsets edgeInsets) {
        if (this.slots == null) {
            this.slots = new EdgeInsets[9];
        }
        // Store the value in every slot whose flag bit is set.
        for (int i2 = 1; i2 <= 256; i2 <<= 1) {
            if ((i & i2) != 0) {
                this.slots[MediaUtil.bitFlagToIndex(i2)] = edgeInsets;
            }
        }
    }
}
