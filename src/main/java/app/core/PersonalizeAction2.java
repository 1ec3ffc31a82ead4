/*
 * Runs one parental-control step for the personalize screen, chosen by mode. Most modes write a
 * new PermissionTask into the ParentalStore, refresh the ParentalControls status and redraw the
 * activity; mode 2 posts a PIN-creation prompt to the UI thread, and mode 4 starts a timed unlock.
 * The three-argument constructors differ only in parameter order, which fixes the mode at 1, 2 or
 * 4. The four-argument constructor takes the mode directly and is the only way to reach 0, 3 or
 * any other value.
 */
package app.core;

import tss.t.tslauncher.personalize.PersonalizeActivity;
import tss.t.tslauncher.tv.R;

public final class PersonalizeAction2 implements Task3 {
	public final int mode;
	public final ParentalStore callback;
	public final ParentalControls completion;
	public final PersonalizeActivity activity;
	public PersonalizeAction2(ParentalStore s, PersonalizeActivity a, ParentalControls c) {
		mode=1;
		callback = s;
		activity = a;
		completion = c;
	}
	public PersonalizeAction2(PersonalizeActivity a, ParentalStore s, ParentalControls c) {
		mode=2;
		activity = a;
		callback = s;
		completion = c;
	}
	public PersonalizeAction2(ParentalControls c, ParentalStore s, PersonalizeActivity a) {
		mode=4;
		completion = c;
		callback = s;
		activity = a;
	}
	public PersonalizeAction2(ParentalStore s, ParentalControls c, PersonalizeActivity a, int m) {
		mode=m;
		callback = s;
		completion = c;
		activity = a;
	}
	@Override
	public final Object invoke() {
		switch(mode) {
		case 0: {
			int marker = PersonalizeActivity.stableMarker;
			callback.updateConfig(new PermissionTask(5));
			completion.refreshStatus(true);
			activity.refreshUi(); 
			return Unit.instance;
		}
		case 1: {
			int marker = PersonalizeActivity.stableMarker;
			callback.updateConfig(new PermissionTask(9));
			// pinCreated is set before refreshStatus and refreshUi so both see the new PIN state.
			activity.pinCreated = true;
			completion.refreshStatus(true);
			activity.refreshUi();
			return Unit.instance;
		}
		case 2: {
			int marker = PersonalizeActivity.stableMarker;
			// Set password
			String	prompt = activity.localizedString(R.string.personalize_parental_create_pin);
			// The follow-up action uses the mode-1 constructor, so it records the new config,
			// marks the PIN created and refreshes.
			PersonalizeAction2 npas = new PersonalizeAction2(callback, activity, completion);
			ActionWrapper wrapper = new ActionWrapper(2, activity, npas);
			ParentalLockOverlay.mainHandler.post(new BackgroundTask(prompt, wrapper, activity, 12));
			return Unit.instance;
		}
		case 3: {
			int marker = PersonalizeActivity.stableMarker;
			callback.updateConfig(new PermissionTask(8));
			completion.refreshStatus(true);
			activity.refreshUi(); 
			return Unit.instance;
		}
		case 4: {
			int marker = PersonalizeActivity.stableMarker;
			// The unlock length is read from the store's current config at run time, not captured
			// at construction.
			completion.unlockForMinutes(callback.getConfig().unlockMinutes);
			activity.refreshUi();
			return Unit.instance;
		}
		default: {
			int marker = PersonalizeActivity.stableMarker;
			callback.updateConfig(new PermissionTask(6));
			completion.refreshStatus(true);
			activity.refreshUi(); 
			return Unit.instance;
		}
	
	}}
}
