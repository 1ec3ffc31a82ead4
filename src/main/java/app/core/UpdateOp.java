/*
 * Mutable record of one list change: a command code, a start position, a count and an optional
 * payload, with value equality and a compact debug form.
 */
package app.core;

public final class UpdateOp {
    public Object payload;
    public int cmd;
    public int positionStart;
    public int itemCount;

    @Override
    public final boolean equals(Object inequality) {
        if (this != inequality) {
            if (inequality instanceof UpdateOp) {
                UpdateOp op = (UpdateOp) inequality;
                if (cmd != op.cmd) {
                    return false;
                }
                // For a move command (8), `positionStart` and `itemCount` act as from and to. A
                // one-step move equals its reverse: s:3 c:4 equals s:4 c:3.
                if (cmd == 8 && Math.abs(itemCount - positionStart) == 1
                        && itemCount == op.positionStart && positionStart == op.itemCount) {
                    return true;
                }
                if (itemCount != op.itemCount || positionStart != op.positionStart) {
                    return false;
                }
                // Payloads must both be null, or the first must `equals` the second.
                if (payload != null) {
                    if (!payload.equals(op.payload)) {
                        return false;
                    }
                } else if (op.payload != null) {
                    return false;
                }
                return true;
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return (((cmd * 31) + positionStart) * 31) + itemCount;
    }

    @Override
    public final String toString() {
        // Codes 1, 2, 4 and 8 are add, remove, update and move; anything else prints "??".
        final String s;
        switch (cmd) {
            case 1: {
                s = "add";
                break;
            }
            case 2: {
                s = "rm";
                break;
            }
            case 4: {
                s = "up";
                break;
            }
            case 8: {
                s = "mv";
                break;
            }
            default: {
                s = "??";
                break;
            }
        }

        int identityHash = System.identityHashCode(this);
        // Produces text such as "1a2b[mv,s:3c:4,p:null]". The hex prefix is the identity hash, so
        // two equal ops print differently.
        return new StringBuilder().append(Integer.toHexString(identityHash)).append("[").append(s)
                .append(",s:").append(positionStart).append("c:").append(itemCount)
                .append(",p:").append(payload).append("]").toString();
    }
}
