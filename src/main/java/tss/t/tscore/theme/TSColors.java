/*
 * Creates packed colors once in the static initializer; only PRIMARY, SECONDARY and TERTIARY are
 * stored, for TSAppThemeKt's color scheme.
 */
package tss.t.tscore.theme;

import app.core.ColorFactory;

public final class TSColors {
	public static final TSColors INSTANCE = new TSColors();
	public static final long PRIMARY;
	public static final long SECONDARY;
	public static final long TERTIARY;

	static {
		ColorFactory.color(4291869951L);
		ColorFactory.color(4291609308L);
		ColorFactory.color(4293900488L);
		// These are the only results kept; each static final is assigned exactly once here, as
		// Java requires.
		PRIMARY = ColorFactory.color(4284895396L);
		SECONDARY = ColorFactory.color(4284636017L);
		TERTIARY = ColorFactory.color(4286403168L);
		ColorFactory.color(4291970104L);
		ColorFactory.color(4289835441L);
		ColorFactory.color(4293848814L);
		ColorFactory.color(4294967295L);
		ColorFactory.color(4281286479L);
		ColorFactory.color(4278190080L);
		ColorFactory.color(4292034612L);
		ColorFactory.color(4279774383L);
		ColorFactory.color(4284514039L);
		ColorFactory.color(4280492837L);
	}

	private TSColors() {
	}
}
