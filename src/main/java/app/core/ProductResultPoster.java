/*
 * Posted to the main thread when a product details query cannot run (kind 0, no billing client) or
 * has nothing to ask (kind 1, no offers): the callback gets the empty map of details.
 */
package app.core;

import java.util.Collections;

public final class ProductResultPoster implements Runnable {
    public final int kind;
    public final Mapper callback;

    public ProductResultPoster(int kind, Mapper callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.invoke(Collections.emptyMap());
    }
}
