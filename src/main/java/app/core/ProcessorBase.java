/*
 * The base of the measurement components: each keeps the host that made it.
 */
package app.core;

public abstract class ProcessorBase {
    public final Object host;

    public ProcessorBase(Object host) {
        this.host = host;
    }
}
