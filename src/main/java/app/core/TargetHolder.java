/*
 * The spotlight backdrop's image loading: first the request manager, second the target now
 * loading, third the one before it, kept until the new image is ready.
 */
package app.core;

public final class TargetHolder {
    public final Object first;
    public Object second;
    public Object third;

    public TargetHolder(Object first) {
        this.first = first;
    }
}
