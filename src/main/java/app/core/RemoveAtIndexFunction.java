/*
 * Maps a ParentalConfig to a copy whose windows list leaves out the entry at the stored index and
 * keeps the others in order.
 */
package app.core;

import java.util.ArrayList;

import tss.t.tslauncher.personalize.PersonalizeActivity;

public final class RemoveAtIndexFunction implements Mapper {
    public final int index;

    public RemoveAtIndexFunction(int i) {
        this.index = i;
    }

    @Override // app.core.Mapper
    public final Object invoke(Object obj) {
        ParentalConfig parentalConfig = (ParentalConfig) obj;
        int i = PersonalizeActivity.defaultFlag;
        int i2 = this.index;
        Iterable iterable = parentalConfig.windows;
        ArrayList arrayList = new ArrayList();
        int i3 = -1;
        for (Object obj2 : iterable) {
            i3++;
            // The counter goes negative only after more than Integer.MAX_VALUE elements.
            if (i3 < 0) {
                ArrayUtils.throwIndexOverflow();
                throw null;
            }
            LockWindow lockWindow = (LockWindow) obj2;
            // An index outside the list removes nothing; index 1 on [a, b, c] keeps [a, c].
            if (i3 != i2) {
                arrayList.add(obj2);
            }
        }
        // Mask 4089 has only bits 1 and 2 clear, so only the second and third arguments ("custom"
        // and the filtered list) are applied, and every other field keeps its current value.
        return ParentalConfig.copy$default(parentalConfig, false, "custom", arrayList, null, 0, 0, null, null, null, false, false, 0, 4089);
    }
}
