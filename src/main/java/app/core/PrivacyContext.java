/*
 * The privacy context an event is logged under, from outside the app: its prequest data, which
 * PrequestEncoder writes.
 */
package app.core;

public class PrivacyContext implements PrequestSource {
    public final Object data;

    public PrivacyContext(Object data) {
        this.data = data;
    }
}
