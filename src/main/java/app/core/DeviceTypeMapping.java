/*
 * Maps each DeviceType ordinal to a case number from 1 to 7 for switch statements. Ordinals not
 * listed keep 0.
 */
package app.core;

public abstract class DeviceTypeMapping {
    public static final int[] $SwitchMap$o$DeviceType;

    static {
        int[] iArr = new int[DeviceType.values().length];
        try {
            // Each assignment has its own guard, so a constant missing at run time leaves only its
            // slot at 0 and the other entries are still filled in.
            iArr[DeviceType.GOOGLE_TV.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[DeviceType.AMLOGIC_BOX.ordinal()] = 2;
        } catch (NoSuchFieldError e2) {
        }
        try {
            iArr[DeviceType.ROCKCHIP_BOX.ordinal()] = 3;
        } catch (NoSuchFieldError e3) {
        }
        try {
            iArr[DeviceType.ALLWINNER_BOX.ordinal()] = 4;
        } catch (NoSuchFieldError e4) {
        }
        try {
            iArr[DeviceType.NVIDIA_SHIELD.ordinal()] = 5;
        } catch (NoSuchFieldError e5) {
        }
        try {
            iArr[DeviceType.FIRE_TV.ordinal()] = 6;
        } catch (NoSuchFieldError e6) {
        }
        try {
            iArr[DeviceType.PHONE_OR_TABLET.ordinal()] = 7;
        } catch (NoSuchFieldError e7) {
        }
        $SwitchMap$o$DeviceType = iArr;
    }
}
