/*
 * Attempts state that records how many attempts remain. Two instances are equal exactly when
 * attemptsLeft matches, and hashCode uses the same int, so equal states hash alike.
 */
package app.core;

public final class WrongAttemptsState implements AttemptsState {
    public final int attemptsLeft;

    public WrongAttemptsState(int attemptsLeft) {
        this.attemptsLeft = attemptsLeft;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;

        if (!(other instanceof WrongAttemptsState)) return false;

        WrongAttemptsState that = (WrongAttemptsState) other;
        return attemptsLeft == that.attemptsLeft;
    }

    @Override
    public int hashCode() {
        return Integer.hashCode(attemptsLeft);
    }

    @Override
    public String toString() {
        // Combines attemptsLeft with the given Wrong(attemptsLeft= prefix and ) suffix.
        return StringFormatter.format(attemptsLeft, "Wrong(attemptsLeft=", ")");
    }
}
