/*
 * Argument exception whose message is built from the index of an unpaired surrogate and the input
 * length.
 */
package app.core;

public final class UnpairedSurrogateException3 extends IllegalArgumentException {
   public UnpairedSurrogateException3(int index, int length) {
      super(StringFormatter.format(index, length, "Unpaired surrogate at index ", " of "));
   }
}
