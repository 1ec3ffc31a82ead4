/*
 * Stateless encoder, shared through INSTANCE, that writes a stack frame's pc, symbol, file, offset
 * and importance to a FieldWriter under fixed field keys that are built once as static constants.
 */
package app.core;

import java.io.IOException;

import app.core.H60;

public final class StackFrameEncoder implements H60 {
    public static final StackFrameEncoder INSTANCE = new StackFrameEncoder();
    public static final FieldDescriptor PC_KEY = FieldDescriptor.of("pc");
    public static final FieldDescriptor SYMBOL_KEY = FieldDescriptor.of("symbol");
    public static final FieldDescriptor FILE_KEY = FieldDescriptor.of("file");
    public static final FieldDescriptor OFFSET_KEY = FieldDescriptor.of("offset");
    public static final FieldDescriptor IMPORTANCE_KEY = FieldDescriptor.of("importance");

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
