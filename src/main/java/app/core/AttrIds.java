/*
 * Holds constant int arrays grouped under names. Each array lists its values in ascending order,
 * and several arrays share values.
 */
package app.core;

// Styleable attribute id arrays.
public abstract class AttrIds {

    /**
     * The public final modifier fixes only the array reference; any code can still overwrite
     * elements, and every reader sees the change.
     */
    public static final int[] attrsMain = {
            16843039, 16843040, 16843840, 2130968672, 2130968700,
            2130968701, 2130968702, 2130968703, 2130968704, 2130968706,
            2130968707, 2130968708, 2130968709, 2130969208, 2130969501,
            2130969502, 2130969503, 2130969665, 2130969667, 2130969668,
            2130969672, 2130969837, 2130969845, 2130969850
    };

    public static final int[] attrsSecondary = {
            2130968775, 2130968776, 2130968777, 2130968778, 2130968779,
            2130968780, 2130968781, 2130968782, 2130968783, 2130968784,
            2130968785
    };

    public static final int[] attrsExtended = {
            16842804, 16842901, 16842904, 16842923, 16843039,
            16843087, 16843237, 2130968795, 2130968796, 2130968800,
            2130968801, 2130968804, 2130968805, 2130968806, 2130968808,
            2130968809, 2130968810, 2130968811, 2130968812, 2130968813,
            2130968814, 2130968819, 2130968820, 2130968821, 2130968823,
            2130968838, 2130968839, 2130968840, 2130968841, 2130968842,
            2130968843, 2130968844, 2130969098, 2130969290, 2130969308,
            2130969313, 2130969786, 2130969837, 2130969845, 2130969856,
            2130970034, 2130970049
    };

    public static final int[] attrsPair = {2130968834, 2130968837};

    public static final int[] attrsTriple = {2130968835, 2130969532, 2130969830};

    public static final int[] attrsDual = {2130968698, 2130968699};

    /** Material's theme enforcement attributes: textAppearance, enforceMaterialTheme, enforceTextAppearance. */
    public static final int[] THEME_ENFORCEMENT = com.google.android.material.R.styleable.ThemeEnforcement;

    /**
     * attrsSingle holds the first value of attrsDual.
     */
    public static final int[] attrsSingle = {2130968698};

    public static final int[] attrsCompact = {16843017, 16843264, 2130969202};

    public static final int[] attrsLayout = {
            16842964, 16843191, 16843192, 16843193, 16843194,
            16843237, 2130968672, 2130968673, 2130968957, 2130969080,
            2130969307, 2130969309, 2130969310, 2130969311, 2130969314,
            2130969315, 2130969786, 2130969837, 2130969845, 2130969925,
            2130969926, 2130970104
    };

    public static final int[] attrsBorder = {16842766, 2130968793, 2130969829, 2130969884};

    public static final int[] attrsText = {
            16843277, 2130968672, 2130968986, 2130968987, 2130968988,
            2130968989, 2130969634, 2130969758, 2130970186, 2130970187,
            2130970188
    };

    public static final int[] attrsTint = {
            16843191, 16843192, 16843193, 16843194, 2130969355,
            2130969367, 2130969368, 2130969375, 2130969376, 2130969381
    };

    /**
     * Both values of attrsSize also appear in attrsMain, attrsExtended, attrsLayout, attrsItem,
     * attrsSpacing and attrsRoot, so a change to one of those values affects all of these arrays.
     */
    public static final int[] attrsSize = {2130969837, 2130969845};

    public static final int[] attrsFrame = {16843958, 16844159, 2130969477};

    public static final int[] attrsColor = {2130969496, 2130969498, 2130969627, 2130969934, 2130970090};

    /**
     * The value in attrsFlag is also the second entry of attrsTriple.
     */
    public static final int[] attrsFlag = {2130969532};

    public static final int[] attrsGravity = {2130968705};

    public static final int[] attrsPadding = {
            2130968952, 2130968953, 2130968954, 2130968955, 2130968956,
            2130968958, 2130968959, 2130968960, 2130968961, 2130968962
    };

    /**
     * The first five entries of attrsItem are the same values, in the same order, as the first
     * five of attrsMain.
     */
    public static final int[] attrsItem = {
            16843039, 16843040, 16843840, 2130968672, 2130968700,
            2130968951, 2130969837, 2130969845
    };

    public static final int[] attrsSpacing = {
            16843039, 2130968615, 2130968639, 2130968669, 2130968672,
            2130968673, 2130969080, 2130969552, 2130969837, 2130969845
    };

    public static final int[] attrsSwitch = {
            16842901, 16842902, 16842903, 16842904, 16842906,
            16842907, 16843105, 16843106, 16843107, 16843108,
            16843692, 16844165, 2130969188, 2130969198, 2130969989,
            2130970044
    };

    public static final int[] attrsIcon = {2130970039};

    public static final int[] attrsRoot = {
            16842766, 16842906, 16843039, 16843071, 16843088,
            16843095, 16843098, 2130968723, 2130968724, 2130968725,
            2130968726, 2130968727, 2130968728, 2130968729, 2130968730,
            2130968731, 2130968732, 2130968733, 2130968963, 2130968964,
            2130968965, 2130968966, 2130968967, 2130968968, 2130968971,
            2130968972, 2130969088, 2130969089, 2130969090, 2130969091,
            2130969092, 2130969093, 2130969094, 2130969095, 2130969102,
            2130969103, 2130969104, 2130969105, 2130969106, 2130969107,
            2130969110, 2130969111, 2130969114, 2130969285, 2130969286,
            2130969287, 2130969288, 2130969297, 2130969298, 2130969299,
            2130969300, 2130969676, 2130969677, 2130969678, 2130969679,
            2130969680, 2130969697, 2130969698, 2130969699, 2130969743,
            2130969744, 2130969745, 2130969837, 2130969845, 2130969905,
            2130969906, 2130969907, 2130969908, 2130969909, 2130969910,
            2130969911, 2130969940, 2130969941, 2130969942
    };

    public static final int[] attrsLabel = {16842804, 2130969096, 2130969097};
}
