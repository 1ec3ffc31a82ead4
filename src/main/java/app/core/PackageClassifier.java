/*
 * Classifies an installed package into a kind, using fixed package sets plus sets carried on a
 * RailContext. It also extracts a package name from a slash-separated component string.
 * classify tests the candidate kinds in a fixed order, so a package found in several sets gets the
 * first match. A matched kind is wrapped in a HardFailure; otherwise the app info chooses between
 * the user-app and system-app verdicts.
 */
package app.core;

import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public abstract class PackageClassifier {
    public static final Set<String> GOOGLE_PACKAGES = ArraySets.setOf(new String[]{"com.google.android.gms", "com.google.android.gsf"});
    public static final List<String> PROVIDER_PREFIXES = ArrayUtils.listOf(new String[]{"com.android.providers.", "com.google.android.providers."});
    public static final Set<String> SYSTEM_PACKAGES = ArraySets.setOf(new String[]{"android", "com.android.systemui", "com.android.phone", "com.android.bluetooth", "com.android.inputdevices", "com.android.shell", "com.android.se", "com.android.networkstack", "com.android.permissioncontroller", "com.google.android.permissioncontroller"});
    public static final Set<String> TV_INPUT_PACKAGES = ArraySets.setOf(new String[]{"com.hisilicon.tvui", "com.hisilicon.tv.service", "com.android.tv.inputs", "com.droidlogic.tvinput", "com.mediatek.tvinput"});

    public static String extractPackageName(String str) {
        if (str != null) {
            String obj = StringUtils.trim(str).toString();
            if (obj != null) {
                String f = StringUtils.substringBefore('/', obj);
                // Returns the text before the first slash of the trimmed string. The result is null
                // for a string without a slash or with a blank head, so "com.foo/.Main" gives
                // "com.foo" and "com.foo/" gives "com.foo".
                return (StringUtils.isBlank(f) || !StringUtils.contains(str, '/')) ? null : f;
            }
            return null;
        }
        return null;
    }

    public static ProfileInstallUtils classify(String str, AppInfo appInfo, RailContext dependencyHolder) {
        PackageKind packageKind;
        // SELF is the package equal to the holder's single string; the holder's other fields are
        // read as sets.
        if (str.equals((String) dependencyHolder.declaredSingles)) {
            packageKind = PackageKind.SELF;
        } else if (((HashSet) dependencyHolder.delegate).contains(str)) {
            packageKind = PackageKind.HOME;
        } else if (((Set) dependencyHolder.declaredProviders).contains(str)) {
            packageKind = PackageKind.KEYBOARD;
        } else if (((LinkedHashSet) dependencyHolder.cache).contains(str)) {
            packageKind = PackageKind.ACCESSIBILITY;
        } else if (((Set) dependencyHolder.executor).contains(str)) {
            packageKind = PackageKind.MEDIA;
        } else if (TV_INPUT_PACKAGES.contains(str) || ((HashSet) dependencyHolder.declaredSets).contains(str)) {
            packageKind = PackageKind.TV_INPUT;
        } else if (GOOGLE_PACKAGES.contains(str)) {
            packageKind = PackageKind.GOOGLE;
        } else if (appInfo != null && !SYSTEM_PACKAGES.contains(str)) {
            packageKind = null;
            List<String> list = PROVIDER_PREFIXES;
            if (list != null && !list.isEmpty()) {
                for (String str2 : list) {
                    if (StringUtil.startsWith(str, str2, false)) {
                        packageKind = PackageKind.CORE_SYSTEM;
                        break;
                    }
                }
            }
            // system apps count as core when privileged or running under a system uid
            if (packageKind == null && appInfo.isSystemApp && (appInfo.isPrivileged || (appInfo.uid >= 0 && appInfo.uid < 10000))) {
                // For example, an unprivileged system app with uid 1000 lands here, while uid
                // 10050 stays unmatched and becomes SYSTEM_APP below.
                packageKind = PackageKind.CORE_SYSTEM;
            }
        } else {
            // Both null app info and a listed system package count as CORE_SYSTEM.
            packageKind = PackageKind.CORE_SYSTEM;
        }
        if (packageKind != null) {
            return new HardFailure(packageKind);
        }
        // Reached only with non-null app info, because null app info always takes the CORE_SYSTEM
        // branch.
        AppHelpers2.checkNotNull(appInfo);
        if (!appInfo.isSystemApp) {
            return Verdict.USER_APP;
        }
        return Verdict.SYSTEM_APP;
    }
}
