/*
 * Holds the app-update component once it is made: provider gives the update client, made on its
 * first read from the loader it was built with. A job service's holder also keeps the service
 * whose callbacks run its jobs.
 */
package app.core;

public final class JobHolder {
    public final Object provider;
    public Object service;

    public JobHolder(Object loader) {
        this.provider = new LazyValue(loader);
    }
}
