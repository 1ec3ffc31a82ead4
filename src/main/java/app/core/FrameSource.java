/*
 * Abstract contract: subclasses fill an int array for a pts value and open a Frame2.
 */
package app.core;

public abstract class FrameSource extends ExceptionBase {
    public abstract void fill(long pts, int[] buf);

    public abstract Frame2 open(boolean lowRes, long offset);

    public FrameSource() {}

    public FrameSource(String message) {
        super(message);
    }
}
