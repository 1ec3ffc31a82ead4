/*
 * One step that a button or a parental-control action hands on as a Mapper, chosen by kind.
 * Kinds 5, 6, 8 and 9 map a ParentalConfig to a changed copy: 5 turns parental control off, 9
 * turns it on (after a PIN was created), 6 flips restrictGames and 8 flips remoteUnlock. Kind 29
 * is the home footer's profile button and opens the account screen from the clicked view.
 */
package app.core;

import android.view.View;

public final class PermissionTask implements Mapper {
    public final int kind;

    public PermissionTask(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object arg) {
        switch (kind) {
            case 29:
                HomeActions.openAccount(((View) arg).getContext());
                return Unit.instance;
            case 5:
                // Mask 4094 replaces only the enabled bit.
                return ParentalConfig.copy$default((ParentalConfig) arg, false, null, null, null, 0, 0,
                        null, null, null, false, false, 0, 4094);
            case 9:
                return ParentalConfig.copy$default((ParentalConfig) arg, true, null, null, null, 0, 0,
                        null, null, null, false, false, 0, 4094);
            case 6: {
                ParentalConfig config = (ParentalConfig) arg;
                // Mask 4095 & ~512 replaces only restrictGames.
                return ParentalConfig.copy$default(config, false, null, null, null, 0, 0,
                        null, null, null, !config.restrictGames, false, 0, 4095 & ~512);
            }
            case 8: {
                ParentalConfig config = (ParentalConfig) arg;
                return ParentalConfig.copy$default(config, false, null, null, null, 0, 0,
                        null, null, null, false, !config.remoteUnlock, 0, 4095 & ~1024);
            }
            default:
                throw new IllegalArgumentException("kind " + kind);
        }
    }
}
