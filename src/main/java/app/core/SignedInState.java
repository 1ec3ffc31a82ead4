/*
 * The account connection state once a sign-in has completed, with the signed-in email; equal
 * states have equal emails.
 */
package app.core;

import java.util.Objects;

public final class SignedInState implements EventBusHolder {
    public final String email;

    public SignedInState(String email) {
        this.email = email;
    }

    @Override
    public final boolean equals(Object o) {
        return this == o || (o instanceof SignedInState && Objects.equals(this.email, ((SignedInState) o).email));
    }

    @Override
    public final int hashCode() {
        return this.email == null ? 0 : this.email.hashCode();
    }

    @Override
    public final String toString() {
        return "SignedIn(email=" + this.email + ")";
    }
}
