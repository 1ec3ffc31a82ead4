/*
 * Holds twenty layout and behaviour settings for channel rows, all final and set once. Instances
 * are compared and hashed field by field, so two built from the same values are equal. The full
 * constructor stores each argument as given. The seven-argument constructor works out the other
 * thirteen values itself. It also lets bits of its start mask swap chosen arguments for fixed
 * defaults, then hands everything to the full constructor.
 */
package app.core;

/**
 * Layout and behaviour options for the channel rows. The seven-argument constructor
 * fills every argument whose bit is set in {@code start} with its default.
 */
public final class RowOptions {
    public final int cardWidthDp;
    public final int edgeDp;
    public final int maxChannels;
    public final int maxPerRow;
    public final boolean showWatchNext;
    public final boolean showChannels;
    public final boolean browsableOnly;
    /**
     * Null when the short constructor gets bit 128 in start; hashCode then folds in 0 in place of
     * the callback's own hashCode.
     */
    public final Mapper onChanged;
    public final int maxRows;
    public final boolean showTitles;
    /**
     * Three states are possible: null when the short constructor gets bit 1024, Boolean.FALSE
     * otherwise from that constructor, or any value through the full one; hashCode counts null as
     * 0.
     */
    public final Boolean splitWatchNext;
    public final boolean showPermissionHint;
    public final boolean cardMenu;
    public final boolean autoRefresh;
    public final boolean includeOwnChannels;
    public final float titleSizeSp;
    public final boolean showNowPlaying;
    public final boolean showLiveTv;
    public final boolean showAppRecs;
    /**
     * Null when the short constructor gets bit 524288, otherwise 0 from that constructor.
     */
    public final Integer clipRowsDp;

    /**
     * Stores every argument unchanged with no range checks, and accepts null for onChanged,
     * splitWatchNext and clipRowsDp.
     */
    public RowOptions(
            int cardWidthDp,
            int edgeDp,
            int maxChannels,
            int maxPerRow,
            boolean showWatchNext,
            boolean showChannels,
            boolean browsableOnly,
            Mapper onChanged,
            int maxRows,
            boolean showTitles,
            Boolean splitWatchNext,
            boolean showPermissionHint,
            boolean cardMenu,
            boolean autoRefresh,
            boolean includeOwnChannels,
            float titleSizeSp,
            boolean showNowPlaying,
            boolean showLiveTv,
            boolean showAppRecs,
            Integer clipRowsDp) {
        this.cardWidthDp = cardWidthDp;
        this.edgeDp = edgeDp;
        this.maxChannels = maxChannels;
        this.maxPerRow = maxPerRow;
        this.showWatchNext = showWatchNext;
        this.showChannels = showChannels;
        this.browsableOnly = browsableOnly;
        this.onChanged = onChanged;
        this.maxRows = maxRows;
        this.showTitles = showTitles;
        this.splitWatchNext = splitWatchNext;
        this.showPermissionHint = showPermissionHint;
        this.cardMenu = cardMenu;
        this.autoRefresh = autoRefresh;
        this.includeOwnChannels = includeOwnChannels;
        this.titleSizeSp = titleSizeSp;
        this.showNowPlaying = showNowPlaying;
        this.showLiveTv = showLiveTv;
        this.showAppRecs = showAppRecs;
        this.clipRowsDp = clipRowsDp;
    }

    /** Every argument of the short constructor at its default (start bits 1, 2, 8, 128, 256, 32768). */
    public RowOptions() {
        this(0, 0, 0, null, 0, 0.0F, 33163);
    }

    /**
     * A set bit in start replaces the matching argument: 1 gives cardWidthDp 224, 2 gives edgeDp
     * 48, 8 gives maxPerRow 20, 128 gives onChanged null, 256 gives maxRows 0 and 32768 gives
     * titleSizeSp 16. With bit 65536, 131072 or 262144 set, showNowPlaying, showLiveTv or
     * showAppRecs copies bit 32; with it clear, that value is true.
     */
    public RowOptions(int cardWidthDp,
            int edgeDp,
            int maxPerRow,
            Mapper onChanged,
            int maxRows,
            float titleSizeSp,
            int start) {
        // The remaining values never come from an argument. maxChannels is 0 with bit 4 and 2
        // without; showChannels is bit 32; splitWatchNext is null with bit 1024, else FALSE;
        // showPermissionHint is bit 2048; clipRowsDp is null with bit 524288, else 0.
        // showWatchNext, showTitles, cardMenu and autoRefresh are always true, and browsableOnly
        // and includeOwnChannels always false. Example: start 65536 alone gives showChannels false
        // and showNowPlaying false, while showLiveTv and showAppRecs stay true.
        this((start & 1) != 0 ? 224 : cardWidthDp,
                (start & 2) != 0 ? 48 : edgeDp,
                (start & 4) != 0 ? 0 : 2,
                (start & 8) != 0 ? 20 : maxPerRow,
                true,
                (start & 32) != 0,
                false,
                (start & 128) != 0 ? null : onChanged,
                (start & 256) != 0 ? 0 : maxRows,
                true,
                (start & 1024) != 0 ? null : Boolean.FALSE,
                (start & 2048) != 0,
                true,
                true,
                false,
                (32768 & start) != 0 ? 16.0F : titleSizeSp,
                (65536 & start) != 0 ? (start & 32) != 0 : true,
                (131072 & start) != 0 ? (start & 32) != 0 : true,
                (262144 & start) != 0 ? (start & 32) != 0 : true,
                (start & 524288) != 0 ? null : 0);
    }

    @Override
    public final boolean equals(Object obj) {
        // Same reference is equal at once; anything that is not a RowOptions, null included, is
        // unequal.
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RowOptions)) {
            return false;
        }
        RowOptions rowOptions = (RowOptions) obj;
        // Fields are checked in declaration order, and the first mismatch returns false, so all
        // twenty must match.
        if (this.cardWidthDp != rowOptions.cardWidthDp) {
            return false;
        }
        if (this.edgeDp != rowOptions.edgeDp) {
            return false;
        }
        if (this.maxChannels != rowOptions.maxChannels) {
            return false;
        }
        if (this.maxPerRow != rowOptions.maxPerRow) {
            return false;
        }
        if (this.showWatchNext != rowOptions.showWatchNext) {
            return false;
        }
        if (this.showChannels != rowOptions.showChannels) {
            return false;
        }
        if (this.browsableOnly != rowOptions.browsableOnly) {
            return false;
        }
        if (!AppHelpers2.equalsNullSafe(this.onChanged, rowOptions.onChanged)) {
            return false;
        }
        if (this.maxRows != rowOptions.maxRows) {
            return false;
        }
        if (this.showTitles != rowOptions.showTitles) {
            return false;
        }
        if (!AppHelpers2.equalsNullSafe(this.splitWatchNext, rowOptions.splitWatchNext)) {
            return false;
        }
        if (this.showPermissionHint != rowOptions.showPermissionHint) {
            return false;
        }
        if (this.cardMenu != rowOptions.cardMenu) {
            return false;
        }
        if (this.autoRefresh != rowOptions.autoRefresh) {
            return false;
        }
        if (this.includeOwnChannels != rowOptions.includeOwnChannels) {
            return false;
        }
        // Float.compare is used instead of != so NaN equals NaN and 0.0 differs from -0.0, in line
        // with Float.hashCode in hashCode.
        if (Float.compare(this.titleSizeSp, rowOptions.titleSizeSp) != 0) {
            return false;
        }
        if (this.showNowPlaying != rowOptions.showNowPlaying) {
            return false;
        }
        if (this.showLiveTv != rowOptions.showLiveTv) {
            return false;
        }
        if (this.showAppRecs != rowOptions.showAppRecs) {
            return false;
        }
        if (!AppHelpers2.equalsNullSafe(this.clipRowsDp, rowOptions.clipRowsDp)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds exactly the fields equals compares, in the same order, scaling by 31 at each step
        // through Bits.hashCombine and Bits.hashCombineBool.
        int hash = Integer.hashCode(this.cardWidthDp) * 31;
        int hashEdge = Bits.hashCombine(this.edgeDp, hash, 31);
        int hashChannels = Bits.hashCombine(this.maxChannels, hashEdge, 31);
        int iHashCombineBool = Bits.hashCombineBool(Bits.hashCombineBool(Bits.hashCombineBool(Bits.hashCombine(this.maxPerRow, hashChannels, 31), 31, this.showWatchNext), 31, this.showChannels), 31, this.browsableOnly);
        Mapper callback = this.onChanged;
        // The three nullable fields are folded in inline, adding 0 when null.
        int hashCallback = (iHashCombineBool + (callback == null ? 0 : callback.hashCode())) * 31;
        int iHashCombine = Bits.hashCombineBool(Bits.hashCombine(this.maxRows, hashCallback, 31), 31, this.showTitles);
        Boolean bool = this.splitWatchNext;
        int hashFlags = Bits.hashCombineBool(Bits.hashCombineBool(Bits.hashCombineBool(Bits.hashCombineBool((iHashCombine + (bool == null ? 0 : bool.hashCode())) * 31, 31, this.showPermissionHint), 31, this.cardMenu), 31, this.autoRefresh), 31, this.includeOwnChannels);
        int hashTitle = Bits.hashCombineBool(Bits.hashCombineBool(Bits.hashCombineBool((Float.hashCode(this.titleSizeSp) + hashFlags) * 31, 31, this.showNowPlaying), 31, this.showLiveTv), 31, this.showAppRecs);
        Integer clip = this.clipRowsDp;
        return hashTitle + (clip != null ? clip.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // The output names every field in declaration order as name=value inside "Options(...)";
        // the StringFormat helpers write the first four fields and the label after each.
        StringBuilder sb = StringFormat.startPair(this.cardWidthDp, this.edgeDp, "Options(cardWidthDp=", ", edgeDp=", ", maxChannels=");
        StringFormat.appendPair(sb, this.maxChannels, ", maxPerRow=", this.maxPerRow, ", showWatchNext=");
        sb.append(this.showWatchNext);
        sb.append(", showChannels=");
        sb.append(this.showChannels);
        sb.append(", browsableOnly=");
        sb.append(this.browsableOnly);
        sb.append(", onChanged=");
        sb.append(this.onChanged);
        sb.append(", maxRows=");
        sb.append(this.maxRows);
        sb.append(", showTitles=");
        sb.append(this.showTitles);
        sb.append(", splitWatchNext=");
        sb.append(this.splitWatchNext);
        sb.append(", showPermissionHint=");
        sb.append(this.showPermissionHint);
        sb.append(", cardMenu=");
        sb.append(this.cardMenu);
        sb.append(", autoRefresh=");
        sb.append(this.autoRefresh);
        sb.append(", includeOwnChannels=");
        sb.append(this.includeOwnChannels);
        sb.append(", titleSizeSp=");
        sb.append(this.titleSizeSp);
        sb.append(", showNowPlaying=");
        sb.append(this.showNowPlaying);
        sb.append(", showLiveTv=");
        sb.append(this.showLiveTv);
        sb.append(", showAppRecs=");
        sb.append(this.showAppRecs);
        sb.append(", clipRowsDp=");
        sb.append(this.clipRowsDp);
        sb.append(")");
        return sb.toString();
    }
}
