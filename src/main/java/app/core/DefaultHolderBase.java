/*
 * A ContextElement base whose DEFAULT field holds one AppServices instance shared by all
 * subclasses.
 */
package app.core;

public abstract class DefaultHolderBase implements ContextElement {
    public static final AppServices DEFAULT = new AppServices();
}
