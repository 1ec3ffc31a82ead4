/*
 * Small one-argument functions chosen by kind, handed to list, join and config helpers:
 *   0  a path segment, url-encoded
 *   4  a ParentalConfig with its lock windows removed
 *   10 whether an indexed PlanOffer is sold through Play
 *   11 whether an indexed PlanOffer's Play product is one of BillingProducts.productIds
 *   19 a StudioSnapshot's first 4 pinned apps
 *   20 a StudioSnapshot's video apps, then TV apps, then pinned ones, at most 48, each app once
 *   21 a StudioSnapshot's music apps, at most 48
 *   22 a byte as two lowercase hex digits
 *   27 the adb line that disables a launcher package
 *   28 the adb line that enables it again
 */
package app.core;

import android.net.Uri;
import java.util.Collections;
import java.util.List;

public final class TaskDispatcher implements Mapper {
    public final int kind;

    public TaskDispatcher(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value) {
        switch (this.kind) {
            case 0:
                return Uri.encode(String.valueOf(value));
            case 4:
                return ParentalConfig.copy$default((ParentalConfig) value, false, null, Collections.emptyList(), null, 0, 0, null, null, null, false, false, 0, 4091);
            case 10: {
                String product = ((PlanOffer) ((IndexedValue) value).value).playProductId;
                return product != null && product.length() > 0;
            }
            case 11:
                return BillingProducts.productIds.contains(((PlanOffer) ((IndexedValue) value).value).playProductId);
            case 19:
                return ListUtils.take(((StudioSnapshot) value).pinned, 4);
            case 20: {
                StudioSnapshot snapshot = (StudioSnapshot) value;
                return ProgramListUtils.collectUnique(snapshot.appsInCategory(AppCategory.VIDEO), new List[]{snapshot.appsInCategory(AppCategory.TV), snapshot.pinned}, new ActionDispatcher2(7), Collections.emptyList(), 48);
            }
            case 21: {
                StudioSnapshot snapshot = (StudioSnapshot) value;
                return ProgramListUtils.collectUnique(snapshot.appsInCategory(AppCategory.MUSIC), new List[0], new ActionDispatcher2(7), Collections.emptyList(), 48);
            }
            case 22:
                return String.format("%02x", ((Byte) value).byteValue());
            case 27:
                return "   adb shell pm disable-user --user 0 " + value + "\n";
            case 28:
                return "   adb shell pm enable " + value + "\n";
            default:
                throw new IllegalArgumentException("Unknown kind " + this.kind);
        }
    }
}
