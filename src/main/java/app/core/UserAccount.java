/*
 * The account shown on the home footer: its email, name, kind and plan; the badge shows the
 * initial of the name, or of the email when there is no name.
 */
package app.core;

import java.util.Locale;

public final class UserAccount {
    public final String email;
    public final String name;
    public final AccountKind kind;
    public final String plan;

    public UserAccount(String email, String name, AccountKind kind, String plan) {
        this.email = email;
        this.name = name;
        this.kind = kind;
        this.plan = plan;
    }

    public String initial() {
        String source = name != null && !name.trim().isEmpty() ? name.trim() : email;
        return source.isEmpty() ? "+" : source.substring(0, 1).toUpperCase(Locale.ROOT);
    }
}
