/*
 * A button or row action of a panel. On the account and billing panel: the restore row (built
 * without a kind) checks the store again for the plans and their prices, kind 0 starts sign-in,
 * kind 2 reloads the account from the server and kind 3 signs out; both network calls run off the
 * main thread and the account dialog is drawn again afterwards. On the assistant panel, kind 3
 * closes the list of report reasons.
 */
package app.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import kotlin.jvm.functions.Function0;

public final class PanelAction implements Function0<kotlin.Unit> {
    public final Object panel;
    public final int kind;

    public PanelAction(AccountBillingPanel panel) {
        this(panel, 1);
    }

    public PanelAction(Object panel, int kind) {
        this.panel = panel;
        this.kind = kind;
    }

    @Override
    public final kotlin.Unit invoke() {
        if (this.panel instanceof AssistantPanel) {
            ((AssistantPanel) this.panel).hideReportReasons();
            return kotlin.Unit.INSTANCE;
        }
        final AccountBillingPanel billing = (AccountBillingPanel) this.panel;
        switch (this.kind) {
            case 0:
                billing.signOut();
                break;
            case 1:
                billing.productList = null;
                billing.renderProducts();
                break;
            default:
                final Context context = billing.context.getApplicationContext();
                final boolean signOut = this.kind == 3;
                final Handler main = new Handler(Looper.getMainLooper());
                new Thread(() -> {
                    if (signOut) {
                        AppHelpers2.signOut(context);
                    } else {
                        AppHelpers2.refreshAccount(context);
                    }
                    main.post(billing::renderAccountDialog);
                }, "account-panel").start();
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
