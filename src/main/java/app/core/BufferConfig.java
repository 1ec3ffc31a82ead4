/*
 * Mutable settings holder starting with an empty item list, five retries, and zero timeout and
 * duration.
 */
package app.core;

import java.util.ArrayList;

public final class BufferConfig {
    public final ArrayList items;
    public int maxRetries;
    public long timeoutMs;
    public long durationMs;
    
    public BufferConfig() {
        this.items = new ArrayList();
        this.maxRetries = 5;
        this.timeoutMs = 0L;
        this.durationMs = 0L;
    }
}
