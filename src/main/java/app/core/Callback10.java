/*
 * Callback that receives a `Config` together with a `Clock3` on each result.
 */
package app.core;

public interface Callback10 {
    void onResult(Config config, Clock3 clock);
}
