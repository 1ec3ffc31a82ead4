/*
 * An app the home screen lists from the default-apps config or from the installed apps: each
 * answers its package and its place in the order.
 */
package app.core;

public abstract class BaseConfigItem {
    public abstract String getPackageName();

    public abstract int getOrder();
}
