/*
 * The injection callback as RecommendationChannelActivity registers it; see InjectionListener.
 */
package common;

import androidx.activity.ComponentActivity;

public final class ContextReadyCallback extends InjectionListener {
    public ContextReadyCallback(ComponentActivity target, int kind) {
        super(target, kind);
    }
}
