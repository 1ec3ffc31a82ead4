/*
 * Static initialization that passes the TSColors primary, secondary and tertiary values to
 * ByteOutputBase.initColorScheme, builds a text style and reads the scheme and dimension defaults,
 * keeping none of the results.
 */
package tss.t.tscore.theme;

import app.core.BrowserResolver;
import app.core.ByteOutputBase;
import app.core.ColorPacking;
import app.core.ColorSchemeDefaults;
import app.core.DimensionDefaults;
import app.core.FontFamilyHolder;
import app.core.TextStyleHolder;

public final class TSAppThemeKt {

	static {
		int colorSchemeDefault = ColorSchemeDefaults.DEFAULT;
		// Reading the TSColors fields here first runs that class's static initializer, so PRIMARY
		// through TERTIARY are already set.
		ByteOutputBase.initColorScheme(
			TSColors.PRIMARY,
			TSColors.SECONDARY,
			TSColors.TERTIARY,
			ColorPacking.TRANSPARENT,
			-8738
		);
		new TextStyleHolder(
			BrowserResolver.sizeOf(16),
			FontFamilyHolder.DEFAULT,
			BrowserResolver.fractionOf(0.5),
			BrowserResolver.sizeOf(24),
			16645977
		);
		int dimensionDefault = DimensionDefaults.DEFAULT;
	}
}
