/*
 * Reply action that carries a command string and an optional minute count, with value equality
 * over both fields and a readable toString.
 */
package app.core;

public final class SleepTimerCommand extends ReplyAction {
    public final String command;
    public final Integer minutes;

    public SleepTimerCommand(String command, Integer minutes) {
        this.command = command;
        this.minutes = minutes;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SleepTimerCommand)) {
            return false;
        }
        SleepTimerCommand sleepTimerCommand = (SleepTimerCommand) other;
        if (!AppHelpers2.equalsNullSafe(this.command, sleepTimerCommand.command)) {
            return false;
        }
        if (!AppHelpers2.equalsNullSafe(this.minutes, sleepTimerCommand.minutes)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Hashes as command's hash times 31 plus the hash of minutes, or 0 when minutes is null,
        // so equal objects hash alike; command is dereferenced here and must be non-null.
        int hashCode = this.command.hashCode() * 31;
        Integer num = this.minutes;
        return hashCode + (num == null ? 0 : num.hashCode());
    }

    public String toString() {
        return "SleepTimer(command=" + this.command + ", minutes=" + this.minutes + ")";
    }
}
