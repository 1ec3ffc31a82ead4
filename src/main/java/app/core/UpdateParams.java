/*
 * How a purchase flow replaces an existing subscription; kind picks the replacement mode.
 */
package app.core;

public final class UpdateParams {
    public final int kind;

    public UpdateParams(int kind) {
        this.kind = kind;
    }
}
