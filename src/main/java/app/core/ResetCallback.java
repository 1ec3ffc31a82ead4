/*
 * The channel rows' reset: kind 0 runs the loader of the row presenter that holder holds once it
 * is bound, so the rows load again. Before the presenter is bound there is nothing to reset.
 */
package app.core;

public final class ResetCallback implements Task3 {
    public final Callback6 holder;
    public final int kind;

    public ResetCallback(Callback6 holder, int kind) {
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        WidgetBinding binding = (WidgetBinding) holder.value;
        if (binding != null && binding.loader != null) {
            binding.loader.invoke();
        }
        return Unit.instance;
    }
}
