/*
 * Runs one action of the studio layout settings screen, chosen by kind. Kind 0 builds a modal
 * dialog for editing a TextFieldItem: a panel with a title, a single-line field and save,
 * optional hide, default and cancel buttons. The panel is laid over the activity's root, and the
 * list beneath is kept from taking focus. Any other kind flips a LabelledRange's boolean in
 * the ts_studio_settings preferences and redraws the current page. Both paths return
 * Unit.instance.
 */
package app.core;

import android.content.SharedPreferences;
import android.graphics.drawable.GradientDrawable;
import android.text.InputFilter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import tss.t.tslauncher.tv.R;
import tss.t.tslauncher.ui.studio.StudioLayoutSettingsActivity;

public final class StudioSettingsAction implements Producer {
    public final int kind;
    public final StudioLayoutSettingsActivity activity;
    public final FeatureItem item;

    public StudioSettingsAction(StudioLayoutSettingsActivity studioLayoutSettingsActivity, FeatureItem featureItem, int i) {
        this.kind = i;
        this.activity = studioLayoutSettingsActivity;
        this.item = featureItem;
    }

    @Override
    public final Object create() {
        int kind = this.kind;
        Unit result = Unit.instance;
        FeatureItem item = this.item;
        StudioLayoutSettingsActivity activity = this.activity;
        switch (kind) {
            case 0: {
                int classId = StudioLayoutSettingsActivity.NONE;
                TextFieldItem textItem = (TextFieldItem) item;
                TileFactory kit = activity.kit;
                // If kit is still null, the method stops here: either throwUninitialized throws or
                // the throw null after it does. list and root are checked the same way below.
                if (kit == null) {
                    AppHelpers2.throwUninitialized("kit");
                    throw null;
                }
                String value = activity.state.getText(activity, textItem);
                LinearLayout panel = kit.createDividedColumn(10);
                panel.setPadding(kit.toPx(22), kit.toPx(20), kit.toPx(22), kit.toPx(18));
                panel.setBackground(kit.createRoundedDrawable(-233495520, 13.0F, -1278414372, 1.0F));
                panel.addView(kit.createLabel(activity.getString(textItem.titleRes), 22.0F, kit.primaryTextColor, null, 1));
                EditText field = new EditText(activity);
                // A stored null shows as an empty field, and the cursor is then moved to the end
                // of the text.
                field.setText(value == null ? "" : value);
                field.setSelection(field.getText().length());
                field.setTextSize(16.0F);
                field.setTextColor(kit.primaryTextColor);
                field.setHintTextColor(kit.hintTextColor);
                int hintRes = textItem.labelRes;
                // A hint resource id of 0 means no hint, shown as an empty string.
                field.setHint(hintRes != 0 ? activity.getString(hintRes) : "");
                field.setSingleLine(true);
                // Caps typed input at the item's maxLength characters.
                field.setFilters(new InputFilter.LengthFilter[]{new InputFilter.LengthFilter(textItem.maxLength)});
                field.setImeOptions(33554438);
                field.setPadding(kit.toPx(14), kit.toPx(10), kit.toPx(14), kit.toPx(10));
                GradientDrawable normalBackground = kit.createRoundedDrawable(872415231, 9.0F, 1088681187, 1.0F);
                GradientDrawable focusedBackground = kit.createRoundedDrawable(1157627903, 9.0F, -168493069, 2.0F);
                // Both backgrounds go to the focus listener; the normal one is set first so the
                // field has a background before focus ever changes.
                field.setBackground(normalBackground);
                field.setOnFocusChangeListener(new FocusBackgroundListener(field, focusedBackground, normalBackground, 1));
                // The field is focusable in the dialog group under the key "field".
                core.FocusKeys.assign(field, "dialog", "field", 0);
                // Keyboard editor actions get the same field, activity and item that the buttons
                // use.
                field.setOnEditorActionListener(new FieldEditorListener(field, activity, textItem));
                panel.addView(field, new LinearLayout.LayoutParams(-1, -2));
                LinearLayout buttons = new LinearLayout(activity);
                buttons.setOrientation(0);
                buttons.setClipChildren(false);
                buttons.setClipToPadding(false);
                // Buttons are added in the order save, hide, default, cancel. The three
                // FieldButtonAction calls differ only in argument order, which decides the action,
                // so swapping arguments changes what a button does.
                StudioLayoutSettingsActivity.addChip(buttons, kit, activity.getString(R.string.studio_lists_save), "save",
                        true, new FieldButtonAction(field, activity, textItem));
                // Hide is offered only for items marked hideable, so the row has three or four
                // buttons.
                if (textItem.clearable) {
                    StudioLayoutSettingsActivity.addChip(buttons, kit, activity.getString(R.string.studio_lists_hide), "hide",
                            false, new FieldButtonAction(activity, field, textItem));
                }
                StudioLayoutSettingsActivity.addChip(buttons, kit, activity.getString(R.string.studio_lists_default),
                        "default", false, new FieldButtonAction(textItem, activity, field));
                StudioLayoutSettingsActivity.addChip(buttons, kit, activity.getString(R.string.studio_cancel), "cancel",
                        false, new ActivityAction(activity, 0));
                // moving down from the field lands on the first button
                View firstButton = buttons.getChildAt(0);
                if (firstButton != null) {
                    // A view with no id reports -1 (View.NO_ID); an id is generated so
                    // setNextFocusDownId has a real target.
                    if (firstButton.getId() == -1) {
                        firstButton.setId(View.generateViewId());
                    }
                    field.setNextFocusDownId(firstButton.getId());
                }
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2, -2);
                params.topMargin = kit.toPx(4);
                panel.addView(buttons, params);
                FrameLayout overlay = new FrameLayout(activity);
                overlay.setBackgroundColor(-1509223405);
                // The overlay is clickable so touches on the dimmed area do not reach views
                // underneath.
                overlay.setClickable(true);
                // The panel is 560 dp wide, as tall as its content and centered (gravity 17 is
                // Gravity.CENTER).
                overlay.addView(panel, new FrameLayout.LayoutParams(kit.toPx(560), -2, 17));
                ViewGroup list = activity.list;
                if (list == null) {
                    AppHelpers2.throwUninitialized("list");
                    throw null;
                }
                // 393216 is FOCUS_BLOCK_DESCENDANTS, so D-pad focus cannot move into the list
                // behind the dialog.
                list.setDescendantFocusability(393216);
                ViewGroup root = activity.root;
                if (root == null) {
                    AppHelpers2.throwUninitialized("root");
                    throw null;
                }
                root.addView(overlay, new FrameLayout.LayoutParams(-1, -1));
                // The activity keeps a reference to the overlay it now shows.
                activity.overlay = overlay;
                View rootView = activity.root;
                if (rootView == null) {
                    AppHelpers2.throwUninitialized("root");
                    throw null;
                }
                // Posted, so the field takes focus after this pass, once the overlay is already in
                // the view tree.
                rootView.post(field::requestFocus);
                return result;
            }
            default: {
                int classId = StudioLayoutSettingsActivity.NONE;
                LabelledRange toggleItem = (LabelledRange) item;
                // The new value is the opposite of what settings reports now, so two presses bring
                // back the original.
                boolean enabled = !activity.state.isEnabled(toggleItem);
                SharedPreferences.Editor editor = activity.getApplicationContext()
                        .getSharedPreferences("ts_studio_settings", 0).edit();
                editor.putBoolean(toggleItem.key, enabled);
                // commit writes synchronously, so the value is stored before refreshRows rebuilds the
                // rows.
                editor.commit();
                activity.refreshRows(activity.focusedRow);
                return result;
            }
        }
    }
}
