/*
 * Concrete BaseComponent built from a ComponentConfig that also exposes one shared LockObject.
 */
package app.core;

public final class DefaultComponent extends BaseComponent {
    public final static LockObject INSTANCE = new LockObject();

    public DefaultComponent(ComponentConfig componentConfig) {
        super(componentConfig);
    }

}
