/*
 * Opens the Personalize screen at one of its sections ("account", "look", "look:dock", "home",
 * "parental"), which it reads from the extra_section extra. From a Context that is not an
 * Activity the screen starts in a new task.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import tss.t.tslauncher.personalize.PersonalizeActivity;
import tss.t.tslauncher.ui.apps.ManageFavoritesActivity;

public final class AccountManager2 {
    /** What the instance stands for where code makes one by kind; 0 is the engine's job factory. */
    public final int kind;

    private AccountManager2() {
        this.kind = -1;
    }

    public AccountManager2(int kind) {
        this.kind = kind;
    }

    public static void openSection(Context context, String section) {
        Intent intent = new Intent(context, PersonalizeActivity.class).putExtra("extra_section", section);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * The favourites manager: EDIT opens it on arranging the favourites (tab 0), ADD on adding apps
     * (tab 1); movePackage, when not null, is the app it scrolls to.
     */
    public static Intent buildShortcutIntent(Context context, ShortcutMode mode, String movePackage) {
        Intent intent = new Intent(context, ManageFavoritesActivity.class)
                .putExtra("extra:fav_tab", mode == ShortcutMode.ADD ? 1 : 0);
        if (movePackage != null) {
            intent.putExtra("extra:fav_move_pkg", movePackage);
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }
}
