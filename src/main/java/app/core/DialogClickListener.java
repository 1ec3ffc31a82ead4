/*
 * Dialog item handler whose mode decides what the three untyped fields hold. Mode 0 passes the
 * chosen assistant action on from a list of pairs. Mode 1 opens one of the key-mapping links or
 * falls back to the URL dialog. Any other mode checks URL text typed into an EditText and opens
 * it. The casts in each branch hold only if the constructor was given objects matching its mode.
 */
package app.core;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.util.Patterns;
import android.widget.EditText;

import java.util.List;
import java.util.regex.Pattern;

import tss.t.tslauncher.assistant.AssistantActivity;
import tss.t.tslauncher.assistant.KeyMappingsActivity;
import tss.t.tslauncher.tv.R;

public final class DialogClickListener implements DialogInterface.OnClickListener
{
	public final int mode;

	public final Object owner, secondary, payload;

	public DialogClickListener(Object owner, Object secondary, Object payload, int mode)
	{
		super();
		this.mode = mode;
		this.owner = owner;
		this.secondary = secondary;
		this.payload = payload;
	}

	@Override
	public final void onClick(DialogInterface dialog, int index)
	{
		int mode = this.mode;
		String resolved = null;
		Object payload = this.payload;
		Object secondary = this.secondary;
		Object owner = this.owner;
		switch (mode)
		{
			case 0:
			{
				AssistantActivity activity = (AssistantActivity) owner;
				Callback11 callback = (Callback11) secondary;
				List list = (List) payload;
				AssistantPanel panel = activity.panel;
				// A missing panel is reported through throwUninitialized, and the throw null that
				// follows stops the branch even if that call returns.
				if (panel == null)
				{
					AppHelpers2.throwUninitialized("panel");
					throw null;
				}
				panel.hideActionPills();
				// The action pills are hidden first; then the clicked index selects the pair whose
				// first element goes to the callback.
				callback.accept(((kotlin.Pair) list.get(index)).getFirst());
				return;
			}
			case 1:
			{
				ActionRunner runner = (ActionRunner) owner;
				KeyMappingsActivity activity = (KeyMappingsActivity) secondary;
				String fallbackUrl = (String) payload;
				List links = KeyMappingsActivity.links;
				// An index below the link count opens that link; any later index, for example 3
				// with three links, reopens the URL dialog seeded with fallbackUrl.
				if (index < links.size())
					runner.perform(new OpenUrl((String) links.get(index)));
				else
					activity.showUrlDialog(fallbackUrl, runner);
				return;
			}
			default:
			{
				EditText text = (EditText) owner;
				KeyMappingsActivity activity = (KeyMappingsActivity) secondary;
				ActionRunner runner = (ActionRunner) payload;
				List links = KeyMappingsActivity.links;
				Pattern pattern = Patterns.WEB_URL;
				String input = StringUtils.trim(text.getText().toString()).toString();
				if (input.length() != 0)
				{
					// Input containing whitespace is rejected; otherwise accept a valid URL or prefix a bare host
					int idx = 0;
					do
					{
						if (idx >= input.length())
						{
							if (pattern.matcher(input).matches())
							{
								resolved = input;
								break;
							}
							if (StringUtils.contains(input, '.'))
								resolved = "https://".concat(input);
							break;
						}
						if (AppUtils.isSpaceLike(input.charAt(idx)))
							break;
						++idx;
					} while (true);
				}
				// A null result covers empty input, input with whitespace and dotless text that
				// fails the validator; the dialog reopens with the raw text so it can be edited.
				if (resolved == null)
				{
					activity.showToast(activity.getString(R.string.key_map_url_invalid));
					activity.showUrlDialog(text.getText().toString(), runner);
				}
				else if (!ChannelHelper.canResolveIntent(activity, new Intent("android.intent.action.VIEW", Uri.parse(resolved))))
				{
					activity.showToast(activity.getString(R.string.key_map_intent_unresolved));
					activity.showUrlDialog(resolved, runner);
				}
				else
					runner.perform(new OpenUrl(resolved));
			}
		}
	}
}
