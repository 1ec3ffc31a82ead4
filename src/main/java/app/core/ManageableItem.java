/*
 * Immutable description of one manageable row: an id, title, package, two flags and icon and
 * banner URIs. Two rows are equal only when all seven fields match.
 */
package app.core;

import android.net.Uri;

    public final class ManageableItem {
        public final long id;
        public final String title;
        public final String packageName;
        public final boolean special;
        public final String prefKey;
        public final Uri iconRes;
        public final Uri banner;

        // Bits of the mask pick the defaults for special, prefKey and banner.
        public ManageableItem(long id, String title, String packageName,
                                    Uri iconRes, Uri banner, int mask) {
            // A clear 0x8 bit means special. For example, mask 0 gives special=true, prefKey
            // "channel_tv_row" and the given banner, while mask 0x58 gives special=false, prefKey
            // null and banner null. The mask never affects iconRes.
            boolean special = (mask & 8) == 0;
            String prefKey = (mask & 0x10) != 0 ? null : "channel_tv_row";
            Uri bannerUri = (mask & 0x40) != 0 ? null : banner;
            this.id = id;
            this.title = title;
            this.packageName = packageName;
            this.special = special;
            this.prefKey = prefKey;
            this.iconRes = iconRes;
            this.banner = bannerUri;
        }

        @Override
        public final boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof ManageableItem)) return false;
            ManageableItem that = (ManageableItem) o;

            if (this.id != that.id) return false;
            // Fields are compared through a null-safe helper, so two null titles, keys or URIs
            // count as equal.
            if (!AppHelpers2.equalsNullSafe(this.title, that.title)) return false;
            if (!AppHelpers2.equalsNullSafe(this.packageName, that.packageName)) return false;
            if (this.special != that.special) return false;
            if (!AppHelpers2.equalsNullSafe(this.prefKey, that.prefKey)) return false;
            if (!AppHelpers2.equalsNullSafe(this.iconRes, that.iconRes)) return false;
            if (!AppHelpers2.equalsNullSafe(this.banner, that.banner)) return false;
            return true;
        }

        @Override
        public final int hashCode() {
            // Runs a multiply-by-31 combine through helpers over id, title, packageName and
            // special, then folds in the remaining three nullable fields by hand.
            int result = LauncherUtils3.hashCombineBool(
                    StringFormat.hashCombineString(
                            StringFormat.hashCombineString(Long.hashCode(id) * 31, 31, title),
                            31, packageName),
                    31, special);
            // Each step adds the field's hash, or 0 for null, then multiplies by 31; banner, the
            // last field, is added without a trailing multiply.
            result = (result + (prefKey != null ? prefKey.hashCode() : 0)) * 31;
            result = (result + (iconRes != null ? iconRes.hashCode() : 0)) * 31;
            return result + (banner != null ? banner.hashCode() : 0);
        }

        @Override
        public final String toString() {
            return "ManageableItem(" +
                    "id=" + id +
                    ", title=" + title +
                    ", packageName=" + packageName +
                    ", isSpecial=" + special +
                    ", prefKey=" + prefKey +
                    ", iconRes=" + iconRes +
                    ", banner=" + banner +
                    ')';
        }
    }
