/*
 * Suspendable step that asks the SpeechController's DataHolder to parse an assistant command from
 * the key, the controller's locale and the force flag. apply uses create to build a fresh copy
 * bound to the given completion, then runs it at once with the unit value.
 */
package app.core;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CoroutineScope;

public final class ExportSuspendJob extends IndexedRecord implements PairMapper
{
	public final SpeechController store;
	public final String key;
	public final boolean force;

	public ExportSuspendJob(SpeechController store, String key, boolean force, Continuation completion)
	{
		super(2, completion);
		this.store = store;
		this.key = key;
		this.force = force;
	}

	@Override
	public final Object apply(Object scope, Object completion)
	{
		return ((ExportSuspendJob) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.instance);
	}

	@Override
	public final Continuation create(Object scope, Continuation completion)
	{
		String key = this.key;
		boolean force = this.force;
		// The scope is ignored: the copy keeps store, key and force and differs only in its
		// completion.
		return new ExportSuspendJob(store, key, force, completion);
	}

	@Override
	public final Object invokeSuspend(Object result)
	{
		// The incoming result goes through throwIfError first, so parsing runs only if that check
		// returns normally.
		CommonUtils2.throwIfError(result);
		SpeechController controller = store;
		DataHolder info = controller.dataHolder;
		String command = controller.localeTag;
		boolean force = this.force;
		return info.parseAssistantCommand(key, command, force);
	}
}
