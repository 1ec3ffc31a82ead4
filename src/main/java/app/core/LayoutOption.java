/*
 * One choice of a LayoutGroup: the id that is stored and the string resource shown for it.
 */
package app.core;

public final class LayoutOption {
    public final String id;
    public final int labelRes;

    public LayoutOption(String id, int labelRes) {
        this.id = id;
        this.labelRes = labelRes;
    }
}
