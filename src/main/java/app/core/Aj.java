/*
 * A view that lays itself out anew from one state of its own: IIl reads that state and Ill shows
 * the views for it; a focus change has it show them again.
 */
package app.core;

public interface Aj {
    boolean IIl();

    void Ill(boolean state);
}
