/*
 * Focus listener that swaps an EditText's background between two GradientDrawables: the focused
 * one while the view has focus and the unfocused one otherwise. The mode picks which activity's
 * static field is read before the swap, and both branches set the background the same way.
 */
package app.core;

import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.EditText;

import tss.t.tslauncher.ui.studio.NightShortcutsActivity;
import tss.t.tslauncher.ui.studio.StudioLayoutSettingsActivity;

public final class FocusBackgroundListener implements View.OnFocusChangeListener
{
	public final EditText editText;
	public final GradientDrawable focusedBackground;
	public final GradientDrawable unfocusedBackground;

	public final int mode;

	public FocusBackgroundListener(EditText editText, GradientDrawable focusedBackground, GradientDrawable unfocusedBackground, int mode)
	{
		super();
		this.mode = mode;
		this.editText = editText;
		this.focusedBackground = focusedBackground;
		this.unfocusedBackground = unfocusedBackground;
	}

	@Override
	public final void onFocusChange(View view, boolean hasFocus)
	{
		int mode = this.mode;
		GradientDrawable unfocused = this.unfocusedBackground;
		GradientDrawable focused = this.focusedBackground;
		// The background goes on the stored EditText, not on the view passed in, so the view that
		// reports focus and the view restyled can differ.
		View editor = editText;
		switch (mode)
		{
			case 0:
			{
				int defaultIndex = NightShortcutsActivity.defaultIndex;
				// For example, gaining focus passes hasFocus true and sets focusedBackground, and
				// losing focus restores unfocusedBackground.
				editor.setBackground(hasFocus ? focused : unfocused);
				return;
			}
			default:
			{
				int none = StudioLayoutSettingsActivity.NONE;
				editor.setBackground(hasFocus ? focused : unfocused);
			}
		}
	}
}
