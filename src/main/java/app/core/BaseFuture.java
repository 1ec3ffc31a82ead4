/*
 * A future completed with an int value by its source: mode tells the source's kind, done and value
 * hold the completion, and waiters are told when it comes.
 */
package app.core;

import java.util.ArrayList;

public abstract class BaseFuture {
    public final FutureSource source;
    public int mode;
    public boolean done;
    public int value;
    public final ArrayList waiters = new ArrayList();

    public BaseFuture(FutureSource source) {
        this.source = source;
    }

    public abstract void complete(int value);
}
