/*
 * Binds app cards for ManageFavoritesActivity in one of two modes fixed at construction. Mode 0
 * lists the activity's filteredApps, with a check mark on each package found in favoritePackages.
 * Any other mode lists arrangeItems and highlights the item being moved. The adapter keeps no data
 * of its own: counting and binding read the activity's lists each time, and click listeners tie
 * each new holder back to the activity.
 */
package app.core;

import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import tss.t.tslauncher.ui.apps.ManageFavoritesActivity;

public final class FavoritesAdapter extends RecyclerBaseAdapter {
	public final ManageFavoritesActivity activity;
	/**
	 * Fixed for the whole adapter; the per-item view type passed to onCreateViewHolder is ignored.
	 */
	public final int viewType;

	public FavoritesAdapter(ManageFavoritesActivity manageFavoritesActivity, int i) {
		super();
		this.viewType = i;
		this.activity = manageFavoritesActivity;
	}

	@Override
	public final void onBindViewHolder(ViewHolder viewHolder, int i) {
		int i2 = this.viewType;
		ManageFavoritesActivity manageFavoritesActivity = this.activity;
		switch (i2) {
			case 0:
				FavoriteHolder favoriteHolder = (FavoriteHolder) viewHolder;
				// Positions index filteredApps, the same list that getItemCount sizes in this
				// mode.
				AppInfo3 appInfo3 = (AppInfo3) manageFavoritesActivity.filteredApps.get(i);
				MediaCardView mediaCardView = favoriteHolder.card;
				mediaCardView.bind(appInfo3.label, true);
				// Full binds pass false as the second argument, while the "check" payload path
				// passes true.
				mediaCardView.setBadgeVisible(manageFavoritesActivity.favoritePackages.contains(appInfo3.packageName), false);
				ManageFavoritesActivity.bindIcon(manageFavoritesActivity, mediaCardView, appInfo3.packageName);
				return;
			default:
				FavoriteHolder favoriteHolder2 = (FavoriteHolder) viewHolder;
				ArrayList arrayList = manageFavoritesActivity.arrangeItems;
				FavoriteEvent favoriteEvent = (FavoriteEvent) arrayList.get(i);
				MediaCardView mediaCardView2 = favoriteHolder2.card;
				mediaCardView2.bind(favoriteEvent.title, favoriteEvent.titleVisible);
				mediaCardView2.setBadgeVisible(false, false);
				ManageFavoritesActivity.bindIcon(manageFavoritesActivity, mediaCardView2, favoriteEvent.packageName);
				// Moving is true when the package equals movingPackage, compared null-safely. The
				// second flag is true only when the items outnumber the columns, for example 6
				// items in 5 columns.
				mediaCardView2.setSelectedState(AppHelpers2.equalsNullSafe(favoriteEvent.packageName, manageFavoritesActivity.movingPackage), arrayList.size() > manageFavoritesActivity.columns, false);
				return;
		}
	}

	@Override
	public final int getItemCount() {
		switch (this.viewType) {
			case 0:
				return this.activity.filteredApps.size();
			default:
				return this.activity.arrangeItems.size();
		}
	}

	@Override
	public final ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
		int i2 = this.viewType;
		ManageFavoritesActivity manageFavoritesActivity = this.activity;
		switch (i2) {
			case 0:
				TsTheme tsTheme = manageFavoritesActivity.theme;
				if (tsTheme == null) {
					// theme must be set before any card is created, or creation stops with an
					// exception.
					AppHelpers2.throwUninitialized("theme");
					throw null;
				}
				// Picker cards use addCardHeight and a 12-unit label, while arrange cards use
				// cardHeight.
				MediaCardView mediaCardView = new MediaCardView(manageFavoritesActivity, tsTheme, manageFavoritesActivity.addCardHeight);
				mediaCardView.setLayoutParams(new ChildLayoutParams(-1, -2));
				mediaCardView.getLabel().setTextSize(12.0f);
				// Long press is disabled here; only arrange-mode cards get a long-click listener.
				mediaCardView.getCard().setLongClickable(false);
				FavoriteHolder favoriteHolder = new FavoriteHolder(mediaCardView);
				mediaCardView.getCard().setOnClickListener(new FavoriteClickListener(manageFavoritesActivity, favoriteHolder));
				return favoriteHolder;
			default:
				TsTheme tsTheme2 = manageFavoritesActivity.theme;
				if (tsTheme2 == null) {
					AppHelpers2.throwUninitialized("theme");
					throw null;
				}
				MediaCardView mediaCardView2 = new MediaCardView(manageFavoritesActivity, tsTheme2, manageFavoritesActivity.cardHeight);
				mediaCardView2.setLayoutParams(new ChildLayoutParams(-1, -2));
				FavoriteHolder favoriteHolder2 = new FavoriteHolder(mediaCardView2);
				mediaCardView2.getCard().setOnClickListener(new FavoriteClickListener(favoriteHolder2, manageFavoritesActivity));
				mediaCardView2.getCard().setOnLongClickListener(new LongClickListener(favoriteHolder2, manageFavoritesActivity, mediaCardView2, 1));
				return favoriteHolder2;
		}
	}

	@Override
	public void onBindViewHolder(ViewHolder viewHolder, int i, List list) {
		switch (this.viewType) {
			case 0:
				FavoriteHolder favoriteHolder = (FavoriteHolder) viewHolder;
				// A "check" payload refreshes only the check mark; any other payload list rebinds
				// the whole card.
				if (list.contains("check")) {
					ManageFavoritesActivity manageFavoritesActivity = this.activity;
					favoriteHolder.card.setBadgeVisible(manageFavoritesActivity.favoritePackages.contains(((AppInfo3) manageFavoritesActivity.filteredApps.get(i)).packageName), true);
					return;
				}
				onBindViewHolder(favoriteHolder, i);
				return;
			default:
				// Arrange mode leaves payload handling to the base adapter.
				super.onBindViewHolder(viewHolder, i, list);
				return;
		}
	}
}
