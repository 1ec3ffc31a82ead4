/*
 * Builds a full-screen TV screen that lists installed apps in a grid and lets the user open them,
 * or, in add mode, toggle them in or out of a selected set of package names. onCreate restores
 * that set, onCreateView sizes the grid from settings and screen width and builds the header, grid
 * and key hints in code, and onResume starts an asynchronous reload whose result fills the
 * adapter-backed list. toggleSelection and updateCount keep the check marks and the header count
 * in step with the set, and onDestroyView detaches everything tied to the view while the selection
 * and adapter survive.
 */
package app.core;

import androidx.fragment.app.Fragment;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import tss.t.tslauncher.tv.R;

public final class AddAppsFragment extends Fragment
{
	/**
	 * Package names the user has picked; insertion order is kept, so the list saved in
	 * onSaveInstanceState has the order in which they were added.
	 */
	public final LinkedHashSet<String> selected = new LinkedHashSet<String>();
	public final ArrayList<AppInfo3> apps = new ArrayList<AppInfo3>();
	public final HashMap<String, Integer> appIndex = new HashMap<String, Integer>();

	/**
	 * Created once per fragment rather than per view, so it outlives each view and is detached in
	 * onDestroyView.
	 */
	public final AppAdapter adapter;

	public FrameLayout rootLayout;
	public TextView countText;
	public LinearLayout playButton;
	public AppGridView appGrid;
	public TextView emptyText;
	public StyleBinding toaster;

	/**
	 * Starting value only; onCreateView replaces it with the stored apps-per-row setting before
	 * the layout manager is built.
	 */
	public int columns = 6;
	/**
	 * Despite the name, onCreateView stores the computed 16:9 image height in dp here, not a
	 * ratio.
	 */
	public float tileRatio = 70f;

	public boolean appsLoaded;
	public int focusIndex = 0;

	/**
	 * Added to the root's view tree observer in onCreateView and removed from the same observer in
	 * onDestroyView; reusing this one instance is what lets the removal match.
	 */
	public final FocusChangeListener focusListener;

	// Never read or set; IconLoader is the channel manager's file-private banner loader, so it
	// is typed loosely here. The grid's icons load in AppAdapter on executor.
	public Object iconLoader;
	/**
	 * Set by the host in add mode: a picked app goes to it as an AppRepo.App instead of being
	 * launched; null launches the app.
	 */
	public Mapper onAddAppToRowListener;
	public kotlinx.coroutines.Job loadJob;
	public ExecutorService executor;
	public TsTheme theme;

	public AddAppsFragment()
	{
		AppAdapter appAdapter = new AppAdapter(0, this);
		appAdapter.setHasStableIds(true);
		this.adapter = appAdapter;

		this.focusListener = new FocusChangeListener(0, this);
	}

	@Override
	@SuppressLint("ClickableViewAccessibility")
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		Context ctx = inflater.getContext();

		theme = ThemeProvider.current(ctx);

		Context settingsCtx = requireContext();

		// default apps per row follows the saved icon size
		IconSize iconSize;
		try {
			// Any failure, including a stored name that is not an IconSize constant and makes
			// valueOf throw, falls through to MEDIUM.
			String iconSizeName = settingsCtx.getApplicationContext().getSharedPreferences("ts_home_settings", 0).getString("icon_size", "MEDIUM");
			iconSize = IconSize.valueOf(iconSizeName);
		} catch(Throwable e) {
			iconSize = IconSize.MEDIUM;
		}

		int defaultAppsPerRow;
		// SMALL gives 7 per row, MEDIUM 6, any other size 5; this only becomes the default passed
		// to the per-row setting lookup.
		switch(iconSize)
		{
			case SMALL:
				defaultAppsPerRow = 7;
				break;
			case MEDIUM:
				defaultAppsPerRow = 6;
				break;
			default:
				defaultAppsPerRow = 5;
				break;
		}

		columns = HomeDisplayPrefs.resolveAppsPerRow(settingsCtx, defaultAppsPerRow);

		{
			DisplayMetrics dm = settingsCtx.getResources().getDisplayMetrics();
			float rootPadHoriz = 56;   // left + right padding on outer layout
			float gridInnerMax = 12;   // gridInner uses 6dp left + 6dp right
			// Worked example: 1920 px wide at density 2 is 960 dp; minus 56 dp padding on each
			// side and 12 dp grid padding leaves 836 dp; with 6 columns a tile is about 139.3 dp,
			// the image 119.3 dp wide after 10 dp padding each side, and 67.1 dp high.
			float screenDp = dm.widthPixels / dm.density;
			float usable = screenDp - (rootPadHoriz * 2) - gridInnerMax;
			float tileWidth = usable / columns;
			float ITEM_PAD = 10;
			float imgWidth = tileWidth - (ITEM_PAD * 2);
			float imgHeight = imgWidth * (9f / 16f);
			tileRatio = imgHeight;
		}

		FrameLayout root = new FrameLayout(ctx);
		root.setClipChildren(false);
		LauncherHelper.applyWallpaper(root, theme, this);

		LinearLayout col = new LinearLayout(ctx);
		col.setOrientation(LinearLayout.VERTICAL);
		col.setClipChildren(false);
		col.setClipToPadding(false);
		col.setPadding(UiHelper.dpToPxRounded(ctx, 56), UiHelper.dpToPxRounded(ctx, 30), UiHelper.dpToPxRounded(ctx, 56), UiHelper.dpToPxRounded(ctx, 18));
		root.addView(col, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

		// title
		LinearLayout headerRow = new LinearLayout(ctx);
		headerRow.setOrientation(LinearLayout.HORIZONTAL);
		headerRow.setGravity(Gravity.CENTER_VERTICAL);
		headerRow.setClipChildren(false);
		headerRow.setClipToPadding(false);

		LinearLayout titleGroup = new LinearLayout(ctx);
		titleGroup.setOrientation(LinearLayout.VERTICAL);

		TextView titleView = new TextView(ctx);
		String titleView_getString;
		if(!isAddMode()) {
			titleView_getString = getString(R.string.addapps_title_all);
		}else {
			// Request codes pick the row name: 100001 favourites, 100002 TV apps, 100003 the smart
			// row, and anything else, including the 100000 default when the argument is absent,
			// the generic apps row.
			int requestCode = (getArguments() != null) ? getArguments().getInt("extra:request_code", 100000) : 100000;
			String rowTitle = (requestCode != 100001) ? (requestCode != 100002) ? (requestCode != 100003) ? getString(R.string.home_your_apps) : getString(R.string.addapps_row_smart) : getString(R.string.row_tv_apps_title) : getString(R.string.row_favourite_apps_title);
			titleView_getString = getString(R.string.addapps_title_add, rowTitle);
		}
		titleView.setText(titleView_getString);
		titleView.setTextSize(30f);
		titleView.setTypeface(getSemiBold(ctx));
		titleView.setTextColor(theme.text);
		titleView.setMaxLines(1);
		titleView.setEllipsize(TextUtils.TruncateAt.END);
		titleGroup.addView(titleView);

		countText = new TextView(ctx);
		countText.setTextSize(15f);
		countText.setTextColor(UiHelper.withAlpha(theme.text, 176));
		countText.setPadding(0, UiHelper.dpToPxRounded(ctx, 4), 0, 0);
		countText.setMaxLines(1);
		titleGroup.addView(countText);

		LinearLayout.LayoutParams titleGroupLp = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f);
		titleGroupLp.setMarginEnd(UiHelper.dpToPxRounded(ctx, 24));
		headerRow.addView(titleGroup, titleGroupLp);

		// play store button
		playButton = buildPlayStoreButton(ctx, theme, new AddAppsCallback(this, 1));
		headerRow.addView(playButton, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

		col.addView(headerRow, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

		// app grid
		FrameLayout gridFrame = new FrameLayout(ctx);
		gridFrame.setClipChildren(false);
		gridFrame.setClipToPadding(false);

		appGrid = new AppGridView(ctx, false);
		GridLayoutManager glm = new GridLayoutManager(ctx, columns);
		appGrid.setLayoutManager(glm);
		appGrid.setClipChildren(false);
		appGrid.setClipToPadding(false);
		appGrid.setOverScrollMode(View.OVER_SCROLL_NEVER);
		appGrid.setVerticalScrollBarEnabled(false);
		// With no item animator, payload rebinds such as the "check" update in toggleSelection
		// redraw in place without a change animation.
		appGrid.setItemAnimator(null);
		appGrid.setHasFixedSize(true);
		appGrid.setPadding(UiHelper.dpToPxRounded(ctx, 6), UiHelper.dpToPxRounded(ctx, 8), UiHelper.dpToPxRounded(ctx, 6), UiHelper.dpToPxRounded(ctx, 40));
		// Keeps two full rows of off-screen holders cached, so short vertical moves reuse bound
		// tiles.
		appGrid.setItemViewCacheSize(columns * 2);
		appGrid.setAdapter(adapter);
		gridFrame.addView(appGrid, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

		emptyText = new TextView(ctx);
		emptyText.setTextSize(16f);
		emptyText.setGravity(Gravity.CENTER);
		emptyText.setTextColor(UiHelper.withAlpha(theme.text, 176));
		// Shows the loading text until the load result replaces or hides it.
		emptyText.setText(getString(R.string.home_fav_loading_apps));
		gridFrame.addView(emptyText, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

		LinearLayout.LayoutParams gridLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f);
		gridLp.topMargin = UiHelper.dpToPxRounded(ctx, 18);
		col.addView(gridFrame, gridLp);

		// hint points
		List<Pair2> hintPoints;
		// Add mode and browse mode share the up-key hint; only the OK and BACK descriptions
		// differ.
		if(isAddMode()) {
			hintPoints = ArrayUtils.asList(
				new Pair2("OK", getString(R.string.addapps_hint_toggle)),
				new Pair2("▲", getString(R.string.addapps_hint_play)),
				new Pair2("BACK", getString(R.string.addapps_hint_done))
															   );
		}else {
			hintPoints = ArrayUtils.asList(
				new Pair2("OK", getString(R.string.addapps_hint_open)),
				new Pair2("▲", getString(R.string.addapps_hint_play)),
				new Pair2("BACK", getString(R.string.home_fav_hint_back))
														   );
		}

		int hintColor = theme.text;

		LinearLayout hintRow = new LinearLayout(ctx);
		hintRow.setOrientation(LinearLayout.HORIZONTAL);
		hintRow.setGravity(Gravity.CENTER_VERTICAL);

		// One style object is shared by every key pill, but each pill gets its own drawable from
		// createGlassPillDrawable.
		GlassStyle hintPillStyle = GlassStyle.copy(GlassStyle.DEFAULT, UiHelper.withAlpha(Color.WHITE, 36), 90, UiHelper.withAlpha(Color.WHITE, 36), 44);

		for(final Pair2 point : hintPoints)
		{
			String keyLabel = (String) point.first;
			String hintLabel = (String) point.second;

			TextView keyView = new TextView(ctx);
			keyView.setText(keyLabel);
			keyView.setTextSize(12f);
			keyView.setTypeface(getSemiBold(ctx));
			keyView.setTextColor(hintColor);
			keyView.setBackground(createGlassPillDrawable(ctx, hintPillStyle, UiHelper.dpToPx(ctx, 6)));
			keyView.setPadding(UiHelper.dpToPxRounded(ctx, 8), UiHelper.dpToPxRounded(ctx, 2), UiHelper.dpToPxRounded(ctx, 8), UiHelper.dpToPxRounded(ctx, 2));
			hintRow.addView(keyView);

			TextView labelView = new TextView(ctx);
			labelView.setText(hintLabel);
			labelView.setTextSize(13f);
			labelView.setTextColor(UiHelper.withAlpha(hintColor, 160));
			labelView.setPadding(UiHelper.dpToPxRounded(ctx, 8), 0, UiHelper.dpToPxRounded(ctx, 26), 0);
			hintRow.addView(labelView);
		}

		LinearLayout.LayoutParams hintLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UiHelper.dpToPxRounded(ctx, 30));
		hintLp.topMargin = UiHelper.dpToPxRounded(ctx, 6);
		col.addView(hintRow, hintLp);

		// instance state
		rootLayout = root;

		// feedback messages
		toaster = new StyleBinding(rootLayout, theme);

		// focus tracking
		root.getViewTreeObserver().addOnGlobalFocusChangeListener(focusListener);

		// initial count text
		updateCount();

		// Entrance animation: the column starts transparent and 16 dp lower, then fades and slides
		// into place over 220 ms.
		col.setAlpha(0f);
		col.setTranslationY(UiHelper.dpToPx(col.getContext(), 16));

		col.animate()
		.alpha(1f)
		.translationY(0f)
		.setDuration(220L)
		.setInterpolator(UiHelper.STANDARD_EASING)
		.start();

		return root;
	}

	/** Builds the Play Store button shown beside the title. */
	@SuppressLint("ClickableViewAccessibility")
	private LinearLayout buildPlayStoreButton(Context ctx, TsTheme theme, AddAppsCallback playStoreCall)
	{
		int textColor = theme.text;

		final float radius = UiHelper.dpToPx(ctx, 34);

		GlassStyle buttonStyle = GlassStyle.copy(GlassStyle.DEFAULT, UiHelper.withAlpha(Color.WHITE, 26), 0, UiHelper.withAlpha(Color.WHITE, 26), 46);

		// glass pill when unfocused, near-opaque white when focused
		final Drawable unfocusedBg = createGlassPillDrawable(ctx, buttonStyle, radius);

		final GradientDrawable focusedBg = UiHelper.roundedBackground(radius, 0xF2FFFFFF, 0, 0);

		final int iconSize = UiHelper.dpToPxRounded(ctx, 26);

		final GradientDrawable iconFocusBg = new GradientDrawable();
		iconFocusBg.setShape(GradientDrawable.OVAL);
		iconFocusBg.setColor(Color.WHITE);

		int mutedText = UiHelper.withAlpha(textColor, 176);

		// layout
		LinearLayout btn = new LinearLayout(ctx);
		btn.setId(View.generateViewId());
		btn.setOrientation(LinearLayout.HORIZONTAL);
		btn.setGravity(Gravity.CENTER_VERTICAL);
		btn.setFocusable(true);
		btn.setClickable(true);
		btn.setBackground(unfocusedBg);
		btn.setPadding(UiHelper.dpToPxRounded(ctx, 10), UiHelper.dpToPxRounded(ctx, 10), UiHelper.dpToPxRounded(ctx, 26), UiHelper.dpToPxRounded(ctx, 10));

		// keep left / right / up focus on the button itself
		btn.setNextFocusLeftId(btn.getId());
		btn.setNextFocusRightId(btn.getId());
		btn.setNextFocusUpId(btn.getId());

		FrameLayout bubble = new FrameLayout(ctx);
		bubble.setBackground(iconFocusBg);
		ImageView buttonIcon = new ImageView(ctx);
		buttonIcon.setImageResource(R.drawable.ic_ts_google_play);
		buttonIcon.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
		bubble.addView(buttonIcon, new FrameLayout.LayoutParams(iconSize, iconSize, Gravity.CENTER));

		LinearLayout.LayoutParams bubbleLp = new LinearLayout.LayoutParams(UiHelper.dpToPxRounded(ctx, 48), UiHelper.dpToPxRounded(ctx, 48));
		btn.addView(bubble, bubbleLp);

		LinearLayout textColumn = new LinearLayout(ctx);
		textColumn.setOrientation(LinearLayout.VERTICAL);

		TextView primaryText = new TextView(ctx);
		primaryText.setText(ctx.getString(R.string.addapps_play_title));
		primaryText.setTextSize(17f);
		primaryText.setTypeface(getSemiBold(ctx));
		primaryText.setTextColor(textColor);
		primaryText.setMaxLines(1);
		primaryText.setEllipsize(TextUtils.TruncateAt.END);

		TextView secondaryText = new TextView(ctx);
		secondaryText.setText(ctx.getString(R.string.addapps_play_subtitle));
		secondaryText.setTextSize(13f);
		secondaryText.setTextColor(mutedText);
		secondaryText.setMaxLines(1);
		secondaryText.setEllipsize(TextUtils.TruncateAt.END);
		secondaryText.setPadding(0, UiHelper.dpToPxRounded(ctx, 1), 0, 0);

		textColumn.addView(primaryText);
		textColumn.addView(secondaryText);

		LinearLayout.LayoutParams textColLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		textColLp.setMarginStart(UiHelper.dpToPxRounded(ctx, 14));
		btn.addView(textColumn, textColLp);

		// Receives both backgrounds, both text views, the muted colour and the icon bubble
		// drawable, so focus changes can restyle the button in place without rebuilding it.
		btn.setOnFocusChangeListener(new FocusBorderDecorator(focusedBg, unfocusedBg, primaryText, theme, secondaryText, mutedText, iconFocusBg));

		btn.setOnClickListener(v -> playStoreCall.invoke());

		// The play button's key handling goes through the same fragment key listener type used
		// elsewhere for this screen.
		FocusSheen.applyWithDefaults(btn, 34f, 0, 1.05f, true, true, 4);

		btn.setOnKeyListener(new FragmentKeyListener(0, this));

		return btn;
	}

	/** Glass pill when "liquid_glass" is enabled, otherwise a plain rounded fill. */
	private static Drawable createGlassPillDrawable(Context ctx, GlassStyle style, float radius)
	{
		// The flag is read on every call, so pills built after a change to the flag follow the new
		// setting.
		if(FeatureFlags.isEnabled(ctx, "liquid_glass"))
		{
			float density = ctx.getResources().getDisplayMetrics().density;
			return new ElevationShadowDrawable(density, radius, style);
		}

		GradientDrawable fill = StringFormatter.roundedRect(radius);
		fill.setColor(style.fillColor);
		return fill;
	}

	/** Cached semi-bold font, falling back to the default typeface. */
	private static Typeface getSemiBold(Context ctx)
	{
		// The loaded font is kept in a shared static field, so later calls from any screen skip
		// loading.
		Typeface typeface = FontCache.semiBold;
		if(typeface == null)
		{
			try {
				typeface = FontLoader.getFont(ctx.getApplicationContext(), R.font.be_vietnam_pro_semibold);
			} catch(Throwable e) {
				typeface = null;
			}

			// A failed or empty load stores Typeface.DEFAULT in the cache too, so the font load is
			// not retried afterwards.
			if(typeface == null)
				typeface = Typeface.DEFAULT;

			FontCache.semiBold = typeface;
		}
		return typeface;
	}

	public boolean isAddMode()
	{
		// Without arguments the screen always runs in browse mode; add mode needs
		// "extra:mode_add_remove" set to exactly 1.
		if(getArguments() == null)
			return false;

		return (getArguments().getInt("extra:mode_add_remove", 0) == 1);
	}

	/** Toggles the selection for {@code app}: adds to / removes from the selected set. */
	public void toggleSelection(@NonNull AppInfo3 app, boolean add)
	{
		String pkg = app.packageName;

		// Set add and remove return true only when the set really changed, so adding an already
		// selected package or removing an unselected one skips the rebind, count update and
		// message entirely.
		boolean customer = add ? selected.add(pkg) : selected.remove(pkg);

		if(customer)
		{
			int pos = -1;
			// Linear scan of the current list; a package not in the list still changes the set and
			// the count but triggers no item rebind.
			for(int i = 0; i < apps.size(); i++)
			{
				if(apps.get(i).packageName.equals(pkg))
				{
					pos = i;
					break;
				}
			}

			if(pos >= 0)
				adapter.notifyItemChanged(pos, "check");

			updateCount();

			String msg = getString(add ? R.string.addapps_added : R.string.addapps_removed, app.label);
			if(toaster != null)
				StyleBinding.show(toaster, msg, null, null, 12);
		}
	}

	public void updateCount()
	{
		if(countText == null)
			return;

		String main;
		// Three cases: before the first load finishes the loading text is shown, in browse mode
		// only the app count, and in add mode the count joined with the number of pinned apps.
		if(!appsLoaded)
		{
			main = getString(R.string.home_fav_loading_apps);
		}else if(!isAddMode())
		{
			main = getResources().getQuantityString(R.plurals.manager_app_count, apps.size(), apps.size());
		}else
		{
			String appCount = getResources().getQuantityString(R.plurals.manager_app_count, apps.size(), apps.size());

			int pinned = 0;
			// Only selected packages present in the loaded list are counted; for example 40 apps
			// with 5 saved selections of which 3 are installed gives a pinned count of 3.
			for(AppInfo3 app : apps)
			{
				if(selected.contains(app.packageName))
					pinned++;
			}

			main = getString(R.string.manager_join, appCount, getString(R.string.addapps_pinned, pinned));
		}
		countText.setText(main);
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
	{
		// Focus starts on the play button, so the first down press moves into the grid.
		if(playButton != null)
			playButton.requestFocus();

		// Tied to the view lifecycle owner, so package change callbacks stop when the view is
		// destroyed.
		PackageChangeNotifier.observe(getViewLifecycleOwner(), new AddAppsCallback(this, 0));
	}

	@Override
	public void onResume()
	{
		super.onResume();

		reloadAppList();
	}

	public void focusItem(int idx)
	{
		if(appGrid == null)
			return;

		int count = adapter.getItemCount();

		if(count == 0)
			return;

		// Out-of-range indexes are pinned to the ends; for example 50 with 12 items targets 11 and
		// -3 targets 0.
		int target = PlayerUtils.clampInt(idx, 0, count - 1);
		RecyclerView.ViewHolder holder = appGrid.findViewHolderForAdapterPosition(target);

		if(holder == null)
		{
			// No holder means the position is not laid out yet, so the grid scrolls first and
			// focus is requested in a posted task that runs after the scroll has been processed.
			appGrid.scrollToPosition(target);
			appGrid.post(new FocusRequestTask(target, 0, appGrid));
		}else
		{
			View v = holder.itemView;

			// Focus goes to the inner card of the tile, not to the holder's root view; other view
			// types are left unfocused.
			View tile = (v instanceof MediaCardView) ? ((MediaCardView)v).getCard() : null;

			if(tile != null)
				tile.requestFocus();
		}
	}

	public void reloadAppList()
	{
		Context ctx = getContext();

		if(ctx == null)
			return;

		Context appContext = ctx.getApplicationContext();

		if(appContext == null)
			return;

		// Cancelling the previous job keeps a single load running, so an older, slower result
		// cannot overwrite a newer one.
		if(loadJob != null)
			loadJob.cancel(null);

		// The job runs in the view lifecycle scope, so it is also cancelled with the view;
		// getViewLifecycleOwner throws if no view exists yet.
		loadJob = Coroutines.launch(Coroutines.lifecycleScope(getViewLifecycleOwner()),
									null,
									0, new AccountListLoader(this, appContext, null), 3);
	}

	@Override
	public void onSaveInstanceState(@NonNull Bundle outState)
	{
		// Copied into an ArrayList because Bundle only stores string lists, not sets.
		outState.putStringArrayList("state:selected", new ArrayList<String>(selected));
	}

	@Override
	public void onCreate(@Nullable Bundle state)
	{
		super.onCreate(state);

		ArrayList<String> preselected = null;
		// Saved state takes priority; the "extra:selected_pkg_name" argument only seeds the set on
		// a fresh start, so selections made before recreation are not reset.
		if(state != null)
			preselected = state.getStringArrayList("state:selected");

		if(preselected == null && getArguments() != null)
			preselected = getArguments().getStringArrayList("extra:selected_pkg_name");

		if(preselected != null)
			selected.addAll(preselected);

		// Two worker threads per fragment instance; the pool lives until onDestroy, across view
		// recreations.
		executor = Executors.newFixedThreadPool(2);
	}

	@Override
	public void onDestroyView()
	{
		// Stops any pending load before the views it would fill are dropped.
		if(loadJob != null)
			loadJob.cancel(null);

		if(rootLayout != null)
		{
			ViewTreeObserver vto = rootLayout.getViewTreeObserver();
			if(vto != null)
				vto.removeOnGlobalFocusChangeListener(focusListener);
		}

		if(toaster != null)
			toaster.cancelAll();

		// Detaching the adapter matters because the adapter lives in a final field and outlives
		// this view; leaving it attached would keep the old grid reachable.
		if(appGrid != null)
			appGrid.setAdapter(null);

		// Nulling the view fields makes updateCount and focusItem return early if called between
		// views.
		rootLayout = null;
		countText = null;
		playButton = null;
		appGrid = null;
		emptyText = null;
		toaster = null;

		super.onDestroyView();
	}

	@Override
	public void onDestroy()
	{
		// shutdownNow interrupts running tasks and drops queued ones; the executor is then cleared
		// so no later call uses a stopped pool.
		if(executor != null)
			executor.shutdownNow();
		executor = null;

		super.onDestroy();
	}
}
