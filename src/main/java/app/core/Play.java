/*
 * The store's catalogue of subscription plans, shared by the account screens: listPlans reads the
 * plans from the catalog (cached for six hours), or the bundled plan cards when it has none.
 */
package app.core;

import android.content.Context;

import java.util.List;

public final class Play {
    private static volatile Play instance;

    public final Context context;

    public Play(Context context) {
        this.context = context.getApplicationContext();
    }

    public static Play getInstance() {
        Play play = instance;
        if (play == null) {
            synchronized (Play.class) {
                play = instance;
                if (play == null) {
                    play = new Play(AppContextHolder.get());
                    instance = play;
                }
            }
        }
        return play;
    }

    public final List listPlans() {
        return AppUtils3.getPlans(context);
    }
}
