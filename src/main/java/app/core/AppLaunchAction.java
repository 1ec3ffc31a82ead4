/*
 * Opens the app behind a home tile when it is clicked (kind 2 on the full home's default apps,
 * kind 3 on the favourites row), through the launcher's launch path with its parental check.
 */
package app.core;

import android.view.View;

import tss.t.tscore.dtos.AppInfoDTO;

public final class AppLaunchAction implements View.OnClickListener {
    public final int kind;
    public final Object item;

    public AppLaunchAction(int kind, Object item) {
        this.kind = kind;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        if (this.item instanceof AppInfoDTO) {
            LauncherHelper.launchApp(view.getContext(), ((AppInfoDTO) this.item).getPackageName());
        }
    }
}
