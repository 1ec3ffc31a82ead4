/*
 * Immutable value describing one stack frame: program counter, symbol, an optional file, an offset
 * and an importance level. equals and hashCode cover all five fields, and toString prints them in
 * the form Frame{pc=..., importance=...}.
 */
package app.core;

public final class StackFrame extends FrameBase {

   public final long pc;
   public final String symbol;
   public final String file;
   public final long offset;
   public final int importance;


   public StackFrame(long pc, String symbol, String file, long offset, int importance) {
      this.pc = pc;
      this.symbol = symbol;
      this.file = file;
      this.offset = offset;
      this.importance = importance;
   }

   @Override
   public final boolean equals(Object object) {
      if(object == this) {
         return true;
      }

      if(object instanceof FrameBase) {
         FrameBase other = (FrameBase)object;
         long otherPc = ((StackFrame)other).pc;
         if(this.pc == otherPc) {
            StackFrame frame = (StackFrame)other;
            String otherFile = frame.file;
            String otherSymbol = frame.symbol;
            // symbol is compared by calling equals on this side and is also hashed directly, so it
            // is treated as non-null; file is compared null-safely.
            if(this.symbol.equals(otherSymbol)) {
               String file = this.file;
               if((file == null ? otherFile == null : file.equals(otherFile)) && this.offset == frame.offset && this.importance == frame.importance) {
                  return true;
               }
            }
         }
      }

      return false;
   }

   @Override
   public final int hashCode() {
      long pc = this.pc;
      // Each field is XORed in and the result multiplied by 1000003; the long pc is reduced to an
      // int by XORing its high and low halves, so pc 0x100000002 gives 1 ^ 2 = 3.
      int hash = (((int)(pc ^ pc >>> 32) ^ 1000003) * 1000003 ^ this.symbol.hashCode()) * 1000003;
      String file = this.file;
      int withFile = (hash ^ (file == null ? 0 : file.hashCode())) * 1000003;
      long offset = this.offset;
      // A null file contributes 0, and importance is XORed in last with no further multiply.
      return (withFile ^ (int)(offset >>> 32 ^ offset)) * 1000003 ^ this.importance;
   }

   @Override
   public final String toString() {
      return Logger2.appendAndFinish(new StringBuilder("Frame{pc=").append(this.pc).append(", symbol=").append(this.symbol)
              .append(", file=").append(this.file).append(", offset=").append(this.offset).append(", importance="), this.importance, "}");
   }
}
