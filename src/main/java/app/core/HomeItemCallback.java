/*
 * Item clicks of the lite home screen's app row (kind 14): an installed app is launched, and a
 * suggested app that is not installed opens its store page through the same launch path.
 */
package app.core;

import tss.t.tscore.dtos.AppInfoDTO;

public final class HomeItemCallback implements Mapper {
    public final int kind;
    public final HomeFragment2 fragment;

    public HomeItemCallback(int kind, HomeFragment2 fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object item) {
        String packageName = null;
        if (item instanceof AppInfoDTO) {
            packageName = ((AppInfoDTO) item).getPackageName();
        } else if (item instanceof DefaultApps.ConfigDefaultAppInfo) {
            packageName = ((DefaultApps.ConfigDefaultAppInfo) item).getPackageName();
        }
        if (packageName != null && this.fragment.getContext() != null) {
            LauncherHelper.launchApp(this.fragment.requireContext(), packageName);
        }
        return kotlin.Unit.INSTANCE;
    }
}
