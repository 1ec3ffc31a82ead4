/*
 * Where a consent setting came from, with the one-character code the consent string writes for
 * it. UNSET stands for a type that nothing has set.
 */
package app.core;

public enum ConsentStatus {
    UNSET('0'),
    API('1'),
    MANIFEST('2'),
    INITIALIZATION('3'),
    TCF('4');

    public final char code;

    ConsentStatus(char code) {
        this.code = code;
    }
}
