/*
 * The body of an assistant reply: its text, an optional detail line and the steps listed under
 * it.
 */
package app.core;

import java.util.List;
import java.util.Objects;

public final class Answer {
    public final String text;
    public final String detail;
    public final List steps;

    public Answer(String text, String detail, List steps) {
        this.text = text;
        this.detail = detail;
        this.steps = steps;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Answer)) {
            return false;
        }
        Answer other = (Answer) obj;
        return Objects.equals(text, other.text) && Objects.equals(detail, other.detail) && Objects.equals(steps, other.steps);
    }

    @Override
    public final int hashCode() {
        return Objects.hash(text, detail, steps);
    }
}
