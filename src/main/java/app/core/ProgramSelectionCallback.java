/*
 * Called back by the channel menu opened on a channel card of a row (kind 2): once the menu has
 * changed a channel, the row's reload action, kept in the holder, runs so the row shows the
 * change. An empty holder does nothing.
 */
package app.core;

public final class ProgramSelectionCallback implements Task3 {
    public final Callback6 holder;
    public final int kind;

    public ProgramSelectionCallback(Callback6 holder, int kind) {
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 2:
            default: {
                Object action = holder.value;
                if (action instanceof Task3) {
                    ((Task3) action).invoke();
                } else if (action instanceof Runnable) {
                    ((Runnable) action).run();
                }
                return Unit.instance;
            }
        }
    }
}
