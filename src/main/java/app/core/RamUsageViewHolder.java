/*
 * The view holder of the RAM usage row, holding the row's view binding.
 */
package app.core;

public final class RamUsageViewHolder extends ViewHolder2 {
    public final LayoutItemRamUsageBinding binding;

    public RamUsageViewHolder(LayoutItemRamUsageBinding binding) {
        super(binding.rootView);
        this.binding = binding;
    }
}
