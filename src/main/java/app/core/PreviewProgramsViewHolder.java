/*
 * View holder whose item view comes from the given Config2, which it also keeps.
 */
package app.core;

public final class PreviewProgramsViewHolder extends ViewHolder2 {
    public final Config2 config;

    public PreviewProgramsViewHolder(Config2 config2) {
        super(config2.view);
        this.config = config2;
    }
}
