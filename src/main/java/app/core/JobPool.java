/*
 * The resource engine's pool of decode jobs, the disk cache provider they are made with and the
 * sequence id that each job started takes next.
 */
package app.core;

public final class JobPool {
    public Object objectPool;
    public DiskCacheProvider diskCacheProvider;
    public int nextId;
}
