/*
 * Makes a value on first use for a lazy holder; kind 0 opens the device identifier's preferences,
 * the app's default preferences file.
 */
package app.core;

public final class ViewHolderRef implements Task3 {
    public final int kind;
    public final Object target;

    public ViewHolderRef(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        DeviceIdentifier identifier = (DeviceIdentifier) this.target;
        return identifier.application.getSharedPreferences(identifier.application.getPackageName() + "_preferences", 0);
    }
}
