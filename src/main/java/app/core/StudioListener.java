/*
 * What a home-screen rail asks of the screen that hosts it: open an item, a list, a dialog or one
 * of the launcher's own pages, or render again with a given view focused.
 */
package app.core;

public interface StudioListener {
    void showPhotoDetails(PhotoInfo photo);

    void openLayoutSettings();

    void openLayoutPicker();

    void showGroupDialog(AppCategory group, String title);

    void checkAppAvailable(AppItem item);

    void openSettingsItem(Program item);

    void openWallpaperStore();

    void openList(StudioList list, boolean z, String str);

    void openHomeHelp();

    void openShortcut(ContentItem contentItem);

    void openPersonalize();

    void renderWithFocus(String focusKey);

    void openAllApps();

    void openDefault();

    void handle(Program program);

    void openVoice();

    void openSettings();

    void openCustomize();
}
