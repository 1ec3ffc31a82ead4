/*
 * Key listener for PersonalizeActivity that turns left and right d-pad presses into steps of -1 or
 * +1. The type set by the constructor picks the target. Type 0 passes its Mapper to adjustMapper,
 * and type 1 passes its string to sections, each along with the activity and the callback.
 */
package app.core;

import android.view.KeyEvent;
import android.view.View;

import tss.t.tslauncher.personalize.PersonalizeActivity;

public final class PersonalizeKeyListener implements View.OnKeyListener {
	public final PersonalizeActivity activity;
	public final Callback6 callback;
	/**
	 * 0 when built with a Mapper and 1 when built with a string; any other value would take the
	 * string path.
	 */
	public final int type;
	public final Object target;

	public PersonalizeKeyListener(Mapper mapper, PersonalizeActivity personalizeActivity, Callback6 callback) {
		this.type = 0;
		this.target = mapper;
		this.activity = personalizeActivity;
		this.callback = callback;
	}

	public PersonalizeKeyListener(PersonalizeActivity personalizeActivity, String str, Callback6 callback) {
		this.type = 1;
		this.activity = personalizeActivity;
		this.target = str;
		this.callback = callback;
	}

	@Override
	public final boolean onKey(View view, int i, KeyEvent keyEvent) {
		int i2 = this.type;
		Callback6 callback6 = this.callback;
		Object obj = this.target;
		PersonalizeActivity personalizeActivity = this.activity;
		boolean z = true;
		// Left and right d-pad presses step the value back or forward.
		switch (i2) {
			case 0:
				Mapper mapper = (Mapper) obj;
				int i3 = PersonalizeActivity.defaultFlag;
				// Only key-down events (action 0) are handled, so a held key keeps stepping while
				// key-up events go unconsumed.
				if (keyEvent.getAction() != 0) {
					return false;
				} else if (i == 21) {
					PersonalizeActivity.adjustMapper(mapper, personalizeActivity, callback6, -1);
					return z;
				} else if (i != 22) {
					return false;
				} else {
					PersonalizeActivity.adjustMapper(mapper, personalizeActivity, callback6, 1);
					return z;
				}
			default:
				String str = (String) obj;
				int i4 = PersonalizeActivity.defaultFlag;
				if (keyEvent.getAction() != 0) {
					return false;
				} else if (i == 21) {
					PersonalizeActivity.sections(personalizeActivity, str, callback6, -1);
					return z;
				} else if (i != 22) {
					return false;
				} else {
					PersonalizeActivity.sections(personalizeActivity, str, callback6, 1);
					return z;
				}
		}
	}
}
