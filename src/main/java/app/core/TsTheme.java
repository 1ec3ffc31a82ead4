/*
 * Immutable description of a theme: identity and text, a premium flag, five colours and optional
 * string resource ids. The create methods turn the colours into GradientDrawables for backgrounds
 * and surfaces, resolveName prefers a resource id over the plain name, and equals, hashCode and
 * toString all cover the same eleven fields.
 */
package app.core;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;

public final class TsTheme {
    /** id */
    public final String id;
    /** name */
    public final String name;
    /** description */
    public final String description;
    /** premium */
    public final boolean isPremium;
    /** background start */
    public final int backgroundStart;
    /** background end */
    public final int backgroundEnd;
    /** surface */
    public final int surface;
    /** accent */
    public final int accent;
    /** text */
    public final int text;
    /** name res */
    public final int nameRes;
    /** description res */
    public final int descriptionRes;

    /**
     * A nameRes or descriptionRes of 0 means no resource; resolveName then falls back to name.
     */
    public TsTheme(final String id, final String name, final String description, final boolean isPremium, final int backgroundStart, final int backgroundEnd, final int surface, final int accent, final int text, final int nameRes, final int descriptionRes) {
        this.id = id;
        this.name = name;
        this.description = description;
        this.isPremium = isPremium;
        this.backgroundStart = backgroundStart;
        this.backgroundEnd = backgroundEnd;
        this.surface = surface;
        this.accent = accent;
        this.text = text;
        this.nameRes = nameRes;
        this.descriptionRes = descriptionRes;
    }

    /**
     * nameRes is always 0 here, so resolveName returns the plain name. descriptionRes is kept
     * unless bit 0x400 of defaultsMask is set: a mask of 0x400 stores 0, while a mask of 0 keeps
     * the given id.
     */
    public TsTheme(final String id, final String name, final String description, final boolean isPremium, final int backgroundStart, final int backgroundEnd, final int surface, final int accent, final int text, final int descriptionRes, final int defaultsMask, final int marker) {
        this(id, name, description, isPremium, backgroundStart, backgroundEnd, surface, accent, text, 0, (defaultsMask & 0x400) != 0x0 ? 0 : descriptionRes);
    }

    public final GradientDrawable createSurfaceDrawable(final float n) {
        // The corner shape comes from StringFormatter.roundedDrawable with n; only the fill is set
        // here, with no stroke.
        final GradientDrawable drawable = StringFormatter.roundedDrawable(n);
        drawable.setColor(this.surface);
        return drawable;
    }

    @Override
    public final boolean equals(final Object o) {
        if (this != o) {
            if (o instanceof TsTheme) {
                final TsTheme ts_Theme = (TsTheme)o;
                // Strings are compared null-safe and every other field by value, so two themes
                // built from the same arguments compare equal.
                if (!AppHelpers2.equalsNullSafe(this.id, ts_Theme.id) || !AppHelpers2.equalsNullSafe(this.name, ts_Theme.name) || !AppHelpers2.equalsNullSafe(this.description, ts_Theme.description) || this.isPremium != ts_Theme.isPremium || this.backgroundStart != ts_Theme.backgroundStart || this.backgroundEnd != ts_Theme.backgroundEnd || this.surface != ts_Theme.surface || this.accent != ts_Theme.accent || this.text != ts_Theme.text || this.nameRes != ts_Theme.nameRes || this.descriptionRes != ts_Theme.descriptionRes) {
                    return false;
                }
            }
            else {
                return false;
            }
        }
        return true;
    }

    public final GradientDrawable createBackgroundDrawable() {
        // The gradient runs from backgroundStart at the top-left corner to backgroundEnd at the
        // bottom-right.
        return new GradientDrawable(GradientDrawable.Orientation.TL_BR, new int[] { this.backgroundStart, this.backgroundEnd });
    }

    public final GradientDrawable createOutlinedDrawable(final float n) {
        final GradientDrawable drawable = StringFormatter.roundedDrawable(n);
        drawable.setColor(this.surface);
        // Adds a 4-pixel stroke in the accent colour around the surface fill.
        drawable.setStroke(4, this.accent);
        return drawable;
    }

    @Override
    public final int hashCode() {
        // Folds in the same eleven fields that equals compares, starting from id and ending with
        // descriptionRes, so equal themes give equal hashes.
        return Integer.hashCode(this.descriptionRes) + LauncherUtils3.hashCombine(this.nameRes, LauncherUtils3.hashCombine(this.text, LauncherUtils3.hashCombine(this.accent, LauncherUtils3.hashCombine(this.surface, LauncherUtils3.hashCombine(this.backgroundEnd, LauncherUtils3.hashCombine(this.backgroundStart, LauncherUtils3.hashCombineBool(StringFormat.hashWithString(StringFormat.hashWithString(this.id.hashCode() * 31, 31, this.name), 31, this.description), 31, this.isPremium), 31), 31), 31), 31), 31), 31);
    }

    public final String resolveName(final Context context) {
        final int nameRes = this.nameRes;
        String s;
        // A nonzero nameRes wins and is looked up through the given context's resources; 0 falls
        // back to the stored name.
        if (nameRes != 0) {
            s = context.getString(nameRes);
        }
        else {
            s = this.name;
        }
        return s;
    }

    @Override
    public final String toString() {
        // Lists every field in declaration order, ending with descriptionRes and a closing
        // parenthesis.
        final StringBuilder builder = LauncherUtils3.startBuilder("TsTheme(id=", this.id, ", name=", this.name, ", description=");
        builder.append(this.description);
        builder.append(", premium=");
        builder.append(this.isPremium);
        builder.append(", backgroundStart=");
        StringFormat.appendPair(builder, this.backgroundStart, ", backgroundEnd=", this.backgroundEnd, ", surface=");
        StringFormat.appendPair(builder, this.surface, ", accent=", this.accent, ", text=");
        StringFormat.appendPair(builder, this.text, ", nameRes=", this.nameRes, ", descriptionRes=");
        return StringFormat.finishWithInt(builder, this.descriptionRes, ")");
    }
}
