/*
 * Stateless encoder, shared through INSTANCE, that writes a stack frame's pc, symbol, file, offset
 * and importance to a FieldWriter under fixed field keys that are built once as static constants.
 */
package app.core;

import java.io.IOException;

import app.core.H60;
import app.core.LE;

public final class StackFrameEncoder implements H60 {
    public static final StackFrameEncoder INSTANCE = new StackFrameEncoder();
    public static final LE PC_KEY = LE.l("pc");
    public static final LE SYMBOL_KEY = LE.l("symbol");
    public static final LE FILE_KEY = LE.l("file");
    public static final LE OFFSET_KEY = LE.l("offset");
    public static final LE IMPORTANCE_KEY = LE.l("importance");

    @Override
    public final void l(Object frameObject, Object writerObject) throws IOException {
        // Both arguments arrive as Object, so a frame that is not a StackFrame, or a writer
        // of another type, fails with ClassCastException.
        StackFrame stackFrame = (StackFrame) frameObject;
        FieldWriter fieldWriter = (FieldWriter) writerObject;
        StackFrame frame = stackFrame;
        long pc = frame.pc;
        fieldWriter.writeLong(PC_KEY, pc);
        fieldWriter.writeObject(SYMBOL_KEY, frame.symbol);
        fieldWriter.writeObject(FILE_KEY, frame.file);
        fieldWriter.writeLong(OFFSET_KEY, frame.offset);
        fieldWriter.writeInt(IMPORTANCE_KEY, frame.importance);
    }
}
