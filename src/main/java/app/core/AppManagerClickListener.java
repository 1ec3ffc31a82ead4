/*
 * Click handler that opens the app actions menu in AppManagerActivity for the entry behind a list
 * row.
 */
package app.core;

import android.view.View;

import tss.t.tslauncher.ui.manager.AppManagerActivity;

public final class AppManagerClickListener implements View.OnClickListener
{
	public final BaseAdapterHolder holder;
	public final AppManagerActivity activity;
	public final AppListItemView target;

	public AppManagerClickListener(BaseAdapterHolder holder, AppManagerActivity activity, AppListItemView target)
	{
		this.holder = holder;
		this.activity = activity;
		this.target = target;
	}

	@Override
	public final void onClick(View view)
	{
		AppEntry9 entry = this.holder.listener;
		// The entry is read from the holder at click time, not at construction, so a row with no
		// entry bound ignores the click.
		if (entry == null) return;
		activity.showAppActions(entry, this.target, 0);
	}
}
