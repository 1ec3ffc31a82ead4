/*
 * A page of the assistant's guide: its title, the tips in order and the buttons under them.
 */
package app.core;

import java.util.List;

public final class GuideItems {
    public final int titleRes;
    public final List<GuideStep> tips;
    public final List<AssistantAction> actions;

    public GuideItems(int titleRes, List<GuideStep> tips, List<AssistantAction> actions) {
        this.titleRes = titleRes;
        this.tips = tips;
        this.actions = actions;
    }
}
