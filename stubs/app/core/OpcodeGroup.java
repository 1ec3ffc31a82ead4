/*
 * One group of the script evaluator's operations: the opcodes it evaluates. kind names the group:
 * 0 bitwise, 1 comparison, 2 control flow, 3 logical, 4 loops, 5 arithmetic, 6 the group for codes
 * that no other group registers, 7 values.
 *
 * Stand-in: the analytics scripts this evaluator would run come from a measurement server this
 * build has none of, and the interpreter would outgrow its one caller, ConfigManager.evaluate.
 * evaluate refuses every command the way the fallback group refuses an unknown one.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

public final class OpcodeGroup {
    public final int kind;
    public final ArrayList<Opcode> opcodes = new ArrayList<>();

    public OpcodeGroup(int kind) {
        this.kind = kind;
    }

    public ObjectValue evaluate(String name, Scope scope, List arguments) {
        throw new IllegalArgumentException("Command not supported: " + name);
    }
}
