/*
 * Concrete BaseComponent built from a ComponentConfig that also exposes one shared CommonHelper.
 */
package app.core;

public final class DefaultComponent extends BaseComponent {
    public final static CommonHelper INSTANCE = new CommonHelper();

    public DefaultComponent(ComponentConfig componentConfig) {
        super(componentConfig);
    }

}
