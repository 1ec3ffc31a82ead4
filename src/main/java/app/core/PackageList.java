/*
 * The packages that IntentLauncher.openStore asks first to show a store page: the launcher's own
 * store app, which gets the market intent with the caller's store package as forward_store_pkg.
 */
package app.core;

import java.util.Collections;
import java.util.List;

public final class PackageList {
    public static final List<String> packages = Collections.singletonList("tss.t.tsstore");

    private PackageList() {
    }
}
