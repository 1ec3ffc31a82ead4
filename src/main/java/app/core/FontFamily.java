/*
 * The font families the home screen offers. DEFAULT keeps each view's own typeface and SYSTEM
 * uses the system default; the others name the bundled font files used for regular (below weight
 * 600) and bold text. The name is what the "font" preference stores.
 */
package app.core;

import java.util.Arrays;
import java.util.List;

import tss.t.tslauncher.tv.R;

public enum FontFamily {
    DEFAULT(null, null),
    SYSTEM(null, null),
    BE_VIETNAM_PRO(R.font.be_vietnam_pro_regular, R.font.be_vietnam_pro_semibold),
    INTER(R.font.inter_medium_variable, R.font.inter_medium_variable),
    SYNE(R.font.syne_bold_variable, R.font.syne_extrabold_variable);

    private final Integer regularResourceId;
    private final Integer boldResourceId;

    FontFamily(Integer regularResourceId, Integer boldResourceId) {
        this.regularResourceId = regularResourceId;
        this.boldResourceId = boldResourceId;
    }

    public Integer regularResourceId() { return regularResourceId; }
    public Integer boldResourceId() { return boldResourceId; }

    public static List<FontFamily> getEntries() {
        return Arrays.asList(values());
    }
}
