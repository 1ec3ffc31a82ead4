package tss.t.tslauncher.ui.wallpapers;

public class WallpaperStoreActivity extends app.core.BaseActivity {
}
