/*
 * The type scale's values for each text role: size and line height in sp, weight, font family and
 * tracking (letter spacing in sp). DefaultTracks copies them onto the base style.
 */
package app.core;

/**
 * Holds only static values. Every role has the same five fields, named by the role plus Size,
 * Weight, Font, LineHeight and Tracking.
 */
public final class TypeScaleSpecs {
    /**
     * Every role's family points at this one constant, so changing it changes all fifteen roles at
     * once. As a String compile-time constant, its value and the Font fields are inlined into the
     * classes that read them, and those classes must be rebuilt to see a change.
     */
    private static final String FONT = "sans-serif";

    /**
     * The Float and Integer fields are boxed, so unlike the Font ones they are not compile-time
     * constants and are read at run time. Line height over size gives the spacing: here 64 / 57 ≈
     * 1.12, tighter than bodyLarge's 1.5 (24 / 16).
     */
    public static final Float displayLargeSize = 57.0f;
    public static final Integer displayLargeWeight = 400;
    public static final String displayLargeFont = FONT;
    public static final Float displayLargeLineHeight = 64.0f;
    /**
     * The only negative tracking: -0.25 sp pulls the largest letters closer together, while every
     * other role has zero or positive tracking.
     */
    public static final Float displayLargeTracking = -0.25f;

    public static final Float displayMediumSize = 45.0f;
    public static final Integer displayMediumWeight = 400;
    public static final String displayMediumFont = FONT;
    public static final Float displayMediumLineHeight = 52.0f;
    public static final Float displayMediumTracking = 0.0f;

    public static final Float displaySmallSize = 36.0f;
    public static final Integer displaySmallWeight = 400;
    public static final String displaySmallFont = FONT;
    public static final Float displaySmallLineHeight = 44.0f;
    public static final Float displaySmallTracking = 0.0f;

    public static final Float headlineLargeSize = 32.0f;
    public static final Integer headlineLargeWeight = 400;
    public static final String headlineLargeFont = FONT;
    public static final Float headlineLargeLineHeight = 40.0f;
    public static final Float headlineLargeTracking = 0.0f;

    public static final Float headlineMediumSize = 28.0f;
    public static final Integer headlineMediumWeight = 400;
    public static final String headlineMediumFont = FONT;
    public static final Float headlineMediumLineHeight = 36.0f;
    public static final Float headlineMediumTracking = 0.0f;

    public static final Float headlineSmallSize = 24.0f;
    public static final Integer headlineSmallWeight = 400;
    public static final String headlineSmallFont = FONT;
    public static final Float headlineSmallLineHeight = 32.0f;
    public static final Float headlineSmallTracking = 0.0f;

    public static final Float titleLargeSize = 22.0f;
    public static final Integer titleLargeWeight = 400;
    public static final String titleLargeFont = FONT;
    public static final Float titleLargeLineHeight = 28.0f;
    public static final Float titleLargeTracking = 0.0f;

    public static final Float titleMediumSize = 16.0f;
    /**
     * Weight 400 is the regular weight and 500 is medium. From titleMedium on, the titles and all
     * labels use 500, while the body roles stay at 400.
     */
    public static final Integer titleMediumWeight = 500;
    public static final String titleMediumFont = FONT;
    public static final Float titleMediumLineHeight = 24.0f;
    public static final Float titleMediumTracking = 0.15f;

    /**
     * titleSmall and labelLarge carry identical values (14 sp, 500, 20 sp, 0.1 sp), but they are
     * separate fields, so changing one leaves the other as it was.
     */
    public static final Float titleSmallSize = 14.0f;
    public static final Integer titleSmallWeight = 500;
    public static final String titleSmallFont = FONT;
    public static final Float titleSmallLineHeight = 20.0f;
    public static final Float titleSmallTracking = 0.1f;

    public static final Float bodyLargeSize = 16.0f;
    public static final Integer bodyLargeWeight = 400;
    public static final String bodyLargeFont = FONT;
    public static final Float bodyLargeLineHeight = 24.0f;
    public static final Float bodyLargeTracking = 0.5f;

    /**
     * bodyMedium shares labelLarge's size and line height, but it is lighter and tracked wider,
     * 0.25 sp against 0.1 sp.
     */
    public static final Float bodyMediumSize = 14.0f;
    public static final Integer bodyMediumWeight = 400;
    public static final String bodyMediumFont = FONT;
    public static final Float bodyMediumLineHeight = 20.0f;
    public static final Float bodyMediumTracking = 0.25f;

    public static final Float bodySmallSize = 12.0f;
    public static final Integer bodySmallWeight = 400;
    public static final String bodySmallFont = FONT;
    public static final Float bodySmallLineHeight = 16.0f;
    public static final Float bodySmallTracking = 0.4f;

    public static final Float labelLargeSize = 14.0f;
    public static final Integer labelLargeWeight = 500;
    public static final String labelLargeFont = FONT;
    public static final Float labelLargeLineHeight = 20.0f;
    public static final Float labelLargeTracking = 0.1f;

    public static final Float labelMediumSize = 12.0f;
    public static final Integer labelMediumWeight = 500;
    public static final String labelMediumFont = FONT;
    public static final Float labelMediumLineHeight = 16.0f;
    public static final Float labelMediumTracking = 0.5f;

    /**
     * labelSmall is the smallest size, 11 sp, yet keeps labelMedium's 16 sp line height, a ratio
     * of about 1.45.
     */
    public static final Float labelSmallSize = 11.0f;
    public static final Integer labelSmallWeight = 500;
    public static final String labelSmallFont = FONT;
    public static final Float labelSmallLineHeight = 16.0f;
    public static final Float labelSmallTracking = 0.5f;

    /**
     * Private so the class is never instantiated.
     */
    private TypeScaleSpecs() {
    }
}
