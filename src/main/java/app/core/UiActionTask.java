/*
 * Runs one of three deferred UI actions, chosen by kind. The target and extra fields hold the
 * objects the action works on, and position is used as a resource id, a step or a rail index. Kind
 * 0 fills the prompt field of an AiWallpaperActivity from a string resource. Kind 1 moves a studio
 * layout group's selection and saves it to preferences. Kind 26 marks a settings screen's PIN as
 * checked and runs the held action. Any other kind handles a rail tap. Every
 * branch returns Unit.instance.
 */
package app.core;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;

import java.util.Iterator;
import java.util.List;

import tss.t.tslauncher.ui.studio.StudioLayoutSettingsActivity;
import tss.t.tslauncher.ui.wallpapers.AiWallpaperActivity;

public final class UiActionTask implements Task3 {
    public final int kind;
    public final Object target;
    public final Object extra;
    public final int position;

    /**
     * The argument order differs from the field order: the first argument becomes position and the
     * second becomes kind.
     */
    public UiActionTask(int i, int i2, Object obj, Object obj2) {
        this.kind = i2;
        this.target = obj;
        this.extra = obj2;
        this.position = i;
    }

    /** Builds a task of the given kind with no position. */
    public UiActionTask(int kind, Object target, Object extra) {
        this(0, kind, target, extra);
    }

    @Override // app.core.Task3
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                EditText editText = (EditText) this.target;
                AiWallpaperActivity aiWallpaperActivity = (AiWallpaperActivity) this.extra;
                int i = AiWallpaperActivity.initialState;
                // Here position is a string resource id. The cursor is then moved to the end of
                // the new text so that typing continues after it.
                editText.setText(aiWallpaperActivity.getString(this.position));
                editText.setSelection(editText.getText().length());
                // Records which resource filled the prompt, using the same id that was just shown.
                aiWallpaperActivity.originalPromptRes = this.position;
                View view = aiWallpaperActivity.createButton;
                // createButton may be null, so focus moves to it only when it exists.
                if (view != null) {
                    view.requestFocus();
                }
                return Unit.instance;
            case 1:
                FeatureItem layoutEntry = (FeatureItem) this.target;
                StudioLayoutSettingsActivity studioLayoutSettingsActivity = (StudioLayoutSettingsActivity) this.extra;
                int i2 = StudioLayoutSettingsActivity.NONE;
                LayoutGroup layoutGroup = (LayoutGroup) layoutEntry;
                List<LayoutOption> list = layoutGroup.options;
                List<LayoutOption> list2 = layoutGroup.options;
                // Scans for the index of the option whose id matches the group's current
                // selection. The index is -1 when nothing matches.
                Iterator<LayoutOption> it = list.iterator();
                int i3 = 0;
                while (true) {
                    if (!it.hasNext()) {
                        i3 = -1;
                        break;
                    }
                    if (it.next().id.equals(studioLayoutSettingsActivity.state.getOption(layoutGroup))) {
                        break;
                    }
                    i3++;
                }
                // An unknown or missing selection is treated as the first option, so the step
                // starts from index 0.
                if (i3 < 0) {
                    i3 = 0;
                }
                // Here position is a step. Adding the size before the modulo keeps the index
                // non-negative for negative steps. For example, with 3 options, index 0 and step
                // -1 give (0-1+3)%3=2, the last option, while index 2 and step +1 wrap to 0. The
                // options list must be non-empty because its size is the modulus, and a step
                // should be no lower than minus the size.
                String str = list2.get(((i3 + this.position) + list2.size()) % list2.size()).id;
                SharedPreferences.Editor edit = studioLayoutSettingsActivity.getApplicationContext().getSharedPreferences("ts_studio_settings", 0).edit();
                edit.putString(layoutGroup.key, str);
                // commit writes synchronously, so the new choice is stored before refreshRows
                // runs.
                edit.commit();
                studioLayoutSettingsActivity.refreshRows(studioLayoutSettingsActivity.focusedRow);
                return Unit.instance;
            case 26:
                // The PIN was entered: later actions skip the check, then the held action runs.
                ((StudioLayoutSettingsActivity) this.target).pinChecked = true;
                ((Task3) this.extra).invoke();
                return Unit.instance;
            default:
                RailContext railContext = (RailContext) this.extra;
                String str2 = (String) this.target;
                int i4 = this.position;
                // The switch uses hashCode to pick a case, and equals then confirms the exact
                // text. A name that merely shares a hash falls through to the tab path.
                switch (str2.hashCode()) {
                    case 112386354:
                        if (str2.equals("voice")) {
                            ((StudioListener) railContext.executor).openVoice();
                            return Unit.instance;
                        }
                        break;
                    case 1434631203:
                        if (str2.equals("settings")) {
                            ((StudioListener) railContext.executor).openSettings();
                            return Unit.instance;
                        }
                        break;
                    case 1611566147:
                        if (str2.equals("customize")) {
                            ((StudioListener) railContext.executor).openCustomize();
                            return Unit.instance;
                        }
                        break;
                }
                ((TabState) railContext.declaredSets).selected = str2;
                // Any name other than voice, settings or customize has already been made the
                // selected tab. Navigation then goes to "rail:" plus position, for example
                // "rail:2".
                StudioListener studioListener = (StudioListener) railContext.executor;
                studioListener.renderWithFocus("rail:" + i4);
                return Unit.instance;
        }
    }
}
