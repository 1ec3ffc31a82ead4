/*
 * One group of the script evaluator's operations: the opcodes it evaluates. kind names the group:
 * 0 bitwise, 1 comparison, 2 control flow, 3 logical, 4 loops, 5 arithmetic, 6 the group for codes
 * that no other group registers, 7 values.
 */
package app.core;

import java.util.ArrayList;

public final class OpcodeGroup {
    public final int kind;
    public final ArrayList<Opcode> opcodes = new ArrayList<>();

    public OpcodeGroup(int kind) {
        this.kind = kind;
    }
}
