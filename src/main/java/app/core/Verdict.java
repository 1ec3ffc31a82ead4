/*
 * What PackageClassifier makes of an installed package that no hard rule holds back: a user app,
 * which the idle sweep may stop, or a system app, which it leaves alone.
 */
package app.core;

public final class Verdict extends ProfileInstallUtils {
    public static final Verdict USER_APP = new Verdict("USER_APP");
    public static final Verdict SYSTEM_APP = new Verdict("SYSTEM_APP");

    private final String name;

    private Verdict(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return this.name;
    }
}
