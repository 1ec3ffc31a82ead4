/*
 * BuilderCompat subclass that writes insets for one type into the inherited builder.
 */
package app.core;

public final class ActionCell extends BuilderCompat {
    public ActionCell() {}

    public ActionCell(WindowInsetsCompat windowInsetsWrapper) {
        super(windowInsetsWrapper);
    }

    @Override
    public void setSlots(final int type, final EdgeInsets insets) {
        // The app-level type is mapped to a platform type before the converted insets are set.
        int d = IdMapper.toPlatformType(type);
        WindowInsetsHelper.setBuilderInsets(
            builder, d, insets.toPlatform()
        );
    }
}
