/*
 * Runs fifteen StyleSpec.copyWith calls on the shared base style once, at class initialization.
 * There is one call for each display, headline, title, body and label size in large, medium and
 * small, and each takes that entry's size, weight, font, line height and tracking from
 * TypeScaleSpecs. Every call passes the same two nulls and the same trailing int, so only the
 * type-scale values differ between them. The class is abstract and has only static members.
 */
package app.core;

/** Copies the type-scale text styles from the shared base style; the copies are not kept. */
public abstract class DefaultTracks {
    /**
     * ZERO is a blank final assigned in the static block, so it is not a compile-time constant.
     * Reading it from other code triggers class initialization and therefore runs every copyWith
     * call below.
     */
    public static final int ZERO;

    static {
        // Assigned before any copyWith call. If one of those calls throws, initialization fails
        // with ExceptionInInitializerError, and later uses of the class throw
        // NoClassDefFoundError.
        ZERO = 0;
        // Every copy starts from this one base style, so a change to StyleDefaults.BASE affects
        // all fifteen results.
        StyleSpec base = StyleDefaults.BASE;
        StyleSpec.copyWith(base, TypeScaleSpecs.displayLargeSize, TypeScaleSpecs.displayLargeWeight,
                TypeScaleSpecs.displayLargeFont, TypeScaleSpecs.displayLargeLineHeight,
                TypeScaleSpecs.displayLargeTracking, null, null, 16645977);
        StyleSpec.copyWith(base, TypeScaleSpecs.displayMediumSize, TypeScaleSpecs.displayMediumWeight,
                TypeScaleSpecs.displayMediumFont, TypeScaleSpecs.displayMediumLineHeight,
                TypeScaleSpecs.displayMediumTracking, null, null, 16645977);
        StyleSpec.copyWith(base, TypeScaleSpecs.displaySmallSize, TypeScaleSpecs.displaySmallWeight,
                TypeScaleSpecs.displaySmallFont, TypeScaleSpecs.displaySmallLineHeight,
                TypeScaleSpecs.displaySmallTracking, null, null, 16645977);
        StyleSpec.copyWith(base, TypeScaleSpecs.headlineLargeSize, TypeScaleSpecs.headlineLargeWeight,
                TypeScaleSpecs.headlineLargeFont, TypeScaleSpecs.headlineLargeLineHeight,
                TypeScaleSpecs.headlineLargeTracking, null, null, 16645977);
        StyleSpec.copyWith(base, TypeScaleSpecs.headlineMediumSize, TypeScaleSpecs.headlineMediumWeight,
                TypeScaleSpecs.headlineMediumFont, TypeScaleSpecs.headlineMediumLineHeight,
                TypeScaleSpecs.headlineMediumTracking, null, null, 16645977);
        StyleSpec.copyWith(base, TypeScaleSpecs.headlineSmallSize, TypeScaleSpecs.headlineSmallWeight,
                TypeScaleSpecs.headlineSmallFont, TypeScaleSpecs.headlineSmallLineHeight,
                TypeScaleSpecs.headlineSmallTracking, null, null, 16645977);
        StyleSpec.copyWith(base, TypeScaleSpecs.titleLargeSize, TypeScaleSpecs.titleLargeWeight,
                TypeScaleSpecs.titleLargeFont, TypeScaleSpecs.titleLargeLineHeight,
                TypeScaleSpecs.titleLargeTracking, null, null, 16645977);
        StyleSpec.copyWith(base, TypeScaleSpecs.titleMediumSize, TypeScaleSpecs.titleMediumWeight,
                TypeScaleSpecs.titleMediumFont, TypeScaleSpecs.titleMediumLineHeight,
                TypeScaleSpecs.titleMediumTracking, null, null, 16645977);
        StyleSpec.copyWith(base, TypeScaleSpecs.titleSmallSize, TypeScaleSpecs.titleSmallWeight,
                TypeScaleSpecs.titleSmallFont, TypeScaleSpecs.titleSmallLineHeight,
                TypeScaleSpecs.titleSmallTracking, null, null, 16645977);
        StyleSpec.copyWith(base, TypeScaleSpecs.bodyLargeSize, TypeScaleSpecs.bodyLargeWeight,
                TypeScaleSpecs.bodyLargeFont, TypeScaleSpecs.bodyLargeLineHeight,
                TypeScaleSpecs.bodyLargeTracking, null, null, 16645977);
        StyleSpec.copyWith(base, TypeScaleSpecs.bodyMediumSize, TypeScaleSpecs.bodyMediumWeight,
                TypeScaleSpecs.bodyMediumFont, TypeScaleSpecs.bodyMediumLineHeight,
                TypeScaleSpecs.bodyMediumTracking, null, null, 16645977);
        StyleSpec.copyWith(base, TypeScaleSpecs.bodySmallSize, TypeScaleSpecs.bodySmallWeight,
                TypeScaleSpecs.bodySmallFont, TypeScaleSpecs.bodySmallLineHeight,
                TypeScaleSpecs.bodySmallTracking, null, null, 16645977);
        StyleSpec.copyWith(base, TypeScaleSpecs.labelLargeSize, TypeScaleSpecs.labelLargeWeight,
                TypeScaleSpecs.labelLargeFont, TypeScaleSpecs.labelLargeLineHeight,
                TypeScaleSpecs.labelLargeTracking, null, null, 16645977);
        StyleSpec.copyWith(base, TypeScaleSpecs.labelMediumSize, TypeScaleSpecs.labelMediumWeight,
                TypeScaleSpecs.labelMediumFont, TypeScaleSpecs.labelMediumLineHeight,
                TypeScaleSpecs.labelMediumTracking, null, null, 16645977);
        // This is the last call; adding a type-scale entry means adding another call with its
        // arguments in the same order.
        StyleSpec.copyWith(base, TypeScaleSpecs.labelSmallSize, TypeScaleSpecs.labelSmallWeight,
                TypeScaleSpecs.labelSmallFont, TypeScaleSpecs.labelSmallLineHeight,
                TypeScaleSpecs.labelSmallTracking, null, null, 16645977);
    }
}
