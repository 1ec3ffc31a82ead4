/*
 * Which HTTP header values are hidden when headers are printed: credentials and cookies.
 */
package app.core;

public final class HeaderRedactor {
    private HeaderRedactor() {
    }

    public static boolean isSensitive(String name) {
        return name.equalsIgnoreCase("Authorization") || name.equalsIgnoreCase("Cookie")
                || name.equalsIgnoreCase("Proxy-Authorization") || name.equalsIgnoreCase("Set-Cookie");
    }
}
