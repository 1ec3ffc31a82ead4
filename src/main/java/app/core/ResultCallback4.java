/*
 * Handles one async result for an AccountBillingPanel, chosen by mode: 0 opens a sign-in URL, 1
 * stores prices, and any other mode forwards an auth state. A result of the wrong type fails its
 * cast.
 */
package app.core;

import java.util.Map;

public final class ResultCallback4 implements Mapper {
    public final int mode;
    public final AccountBillingPanel host;

    public ResultCallback4(AccountBillingPanel panel, int mode) {
        this.mode = mode;
        this.host = panel;
    }

    @Override
    public Object invoke(Object result) {
        AccountBillingPanel panel = host;

        switch (mode) {
            case 0:
                DeviceCodeInfo signIn = (DeviceCodeInfo) result;

                String key = StreamCloser.appendParams(signIn.session, "app", "phone_sign_in");

                panel.openUrl(key);
                return Unit.instance;


            case 1:
                Map prices = (Map) result;

                // Results that arrive after the activity has started finishing are dropped without
                // touching the panel.
                if (panel.activity.isFinishing()) {
                    return Unit.instance;
                }

                panel.prices = prices;
                // An empty map marks prices unavailable, and the products are still rendered so
                // they reflect that.
                panel.pricesAvailable = !prices.isEmpty();
                panel.renderProducts();
                return Unit.instance;

            default:
                EventBusHolder state = (EventBusHolder) result;
                panel.onAuthStateChanged(state);
                return Unit.instance;
        }
    }
}
