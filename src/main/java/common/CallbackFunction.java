/*
 * One-argument callbacks of the home screen, chosen by kind: 18 marks the push topic subscribed on
 * the activity, 23 asks the network monitor to check the network that became available.
 */
package common;

import app.core.ConnectivityMonitor;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import tss.t.tslauncher.ui.main.MainActivity;

public final class CallbackFunction implements Function1<Object, Unit> {
    public final int kind;
    public final Object target;

    public CallbackFunction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Unit invoke(Object value) {
        switch (kind) {
            case 18:
                ((MainActivity) target).setTopicSubscribed(true);
                break;
            case 23:
                ((ConnectivityMonitor) target).checkNow();
                break;
            default:
                break;
        }
        return Unit.INSTANCE;
    }
}
