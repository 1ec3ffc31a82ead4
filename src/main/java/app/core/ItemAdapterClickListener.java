/*
 * Handles clicks on list items and picks a path from the kind value given at construction: 0 runs
 * the main path and any other value runs the channel toggle path. The main path records a usage
 * signal for the clicked payload in the shared SignalStore, under the store's monitor. It then
 * dispatches on the payload's runtime type to open a video, app, picker, program, content item or
 * channel. The toggle path flips a channel's selection in the "recommendation_channels"
 * preferences and keeps an order_ entry so new channels sort after existing ones. It then updates
 * the card's pin icon, publishes the channel state and refreshes the home presenter if one is
 * showing.
 */
package app.core;

import androidx.leanback.widget.ListRow;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.tv.TvContract;
import android.net.Uri;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import tss.t.tscore.dtos.AppInfoDTO;
import tss.t.tscore.dtos.YTVideoDTO;
import tss.t.tslauncher.tv.R;

public final class ItemAdapterClickListener implements android.view.View.OnClickListener {

    /**
     * Selects the path in onClick: 0 means the main click and every other value means the toggle
     * path.
     */
    public final int kind;
    /**
     * Cast to SelectionBinder on the main path and to ChannelToggleBinder on the toggle path, so
     * the kind must match the adapter type or the cast throws ClassCastException.
     */
    public final ItemAdapter owner;
    public final ItemViewHolder2 item;

    public ItemAdapterClickListener(ItemAdapter owner, ItemViewHolder2 item, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                handleMainClick();
                break;
            default:
                handleSecondaryClick();
                break;
        }
    }

    private void handleMainClick() {
        SelectionBinder binder = (SelectionBinder) owner;
        // The holder is looked up again through the recycler view by item's position, and that
        // holder's payload, not item.payload, drives the whole main path.
        ItemViewHolder2 holder = (ItemViewHolder2) binder.itemState.gridView.findViewHolderForLayoutPosition(item.getLayoutPosition());
        if (holder == null) return;
        ActionContext actionContext = binder.itemState;
        SelectionHandler selection = actionContext.selection;
        // Without a selection handler there is no fragment to act through, so the click is dropped
        // before any signal is recorded.
        if (selection == null) return;

        ViewHolder2 vh = item.itemHolder;
        Object payload = holder.payload;
        ListRow row = actionContext.row;
        HomeFragment fragment = selection.fragment;
        LazyValue2 cache = HomeFragment.CHANNEL_ORDER_CACHE;

        Context context = fragment.getContext();

        // A signal is recorded only when the fragment has a context and the payload yields a key;
        // dispatch below runs either way.
        if (context != null) {
            String key = HomeFragment.getItemKey(payload);
            if (key != null) {
                SignalStore store = SignalStore.lock.getSignalStore(context);
                String type = HomeFragment.getItemType(payload);
                long timestamp = System.currentTimeMillis();
                // Load, update and save all run under the store's monitor, so concurrent clicks
                // cannot interleave and lose an increment, and the update applies to the freshly
                // loaded state.
                synchronized (store.monitor) {
                    store.load();
                    LinkedHashMap signals = store.signals;
                    Checks.requireNonNull(signals);
                    // computeIfAbsent(key, k -> new long[3])[0]++
                    long[] counts = (long[]) signals.get(key);
                    if (counts == null) {
                        counts = new long[3];
                        signals.put(key, counts);
                    }
                    counts[0] += 1;
                    counts[2] = timestamp;

                    HashMap countsMap = store.counts;
                    Checks.requireNonNull(countsMap);
                    // Per-type counter where a missing type starts from 0, so the first click
                    // stores 1.
                    Integer existing = (Integer) countsMap.get(type);
                    int newCount = (existing != null ? existing : 0) + 1;
                    countsMap.put(type, newCount);

                    store.save();
                }
            }
        }

        if (payload instanceof YTVideoDTO) {
            YTVideoDTO video = (YTVideoDTO) payload;
            Context ctx = fragment.getContext();
            if (ctx != null) {
                try {
                    // If opening the URL throws for any reason, the fixed package is launched on
                    // its own without the URL.
                    IntentLauncher.openYoutube((AppContext) ctx, video.getUrl(), "com.google.android.youtube.tv");
                } catch (Throwable t) {
                    LauncherHelper.launchApp(ctx, "com.google.android.youtube.tv");
                }
            }
        } else if (payload instanceof VideoLink) {
            VideoLink videoItem = (VideoLink) payload;
            try {
                boolean hasYouTube = false;
                // Scans the installed apps for the fixed video package. When it is found, the URL
                // opens in it; otherwise it opens with an empty package string. Any exception in
                // this branch is swallowed.
                for (Iterator it = ProfileInstallUtils.getInstance().getInstalledApps().iterator(); it.hasNext(); ) {
                    AppInfoDTO app = (AppInfoDTO) it.next();
                    if (Checks.equalsNullSafe(app.getPackageName(), "com.google.android.youtube.tv")) {
                        hasYouTube = true;
                        break;
                    }
                }
                if (hasYouTube) {
                    Context ctx = fragment.getContext();
                    if (ctx != null) {
                        String path = videoItem.getUrl();
                        IntentLauncher.openYoutube((AppContext) ctx, path, "com.google.android.youtube.tv");
                    }
                } else {
                    Context ctx = fragment.getContext();
                    if (ctx != null) {
                        String path = videoItem.getUrl();
                        IntentLauncher.openYoutube((AppContext) ctx, path, "");
                    }
                }
            } catch (Throwable ignored) {
            }
        } else if (payload instanceof AppPickerItem) {
            // Picker items start an app selection task only for row type 1 (request code 100001)
            // or 3 (request code 100002); a missing or other row type does nothing.
            Long rowType = row != null ? row.getId() : null;
            if (rowType != null && rowType == 1L) {
                if (fragment.getActivity() != null) {
                    FragmentActivity activity = fragment.getActivity();
                    if (activity != null) {
                        Coroutines.launch(Coroutines.scopeOf(fragment), null, 0,
                                new AppSelectionLauncher(100001, fragment, activity, null), 3);
                    }
                }
            } else if (rowType != null && rowType == 3L && fragment.getActivity() != null) {
                FragmentActivity activity = fragment.getActivity();
                if (activity != null) {
                    Coroutines.launch(Coroutines.scopeOf(fragment), null, 0,
                            new AppSelectionLauncher(100002, fragment, activity, null), 3);
                }
            }
        } else if (payload instanceof AppInfoDTO) {
            fragment.onAppInstalled((AppInfoDTO) payload);
        } else if (payload instanceof DefaultApps.ConfigDefaultAppInfo) {
            fragment.onAppLongClick((DefaultApps.ConfigDefaultAppInfo) payload);
        } else if (payload instanceof RamInfo) {
            // These checks throw before the spinner task starts if the view holder, action context
            // or row is null.
            Checks.requireNonNull(vh);
            Checks.requireNonNull(actionContext);
            Checks.requireNonNull(row);
            Context ctx = fragment.getContext();
            if (ctx != null) {
                Coroutines.launch(Coroutines.scopeOf(fragment), null, 0,
                        new RotateSpinner(vh, fragment, (AppContext) ctx, null), 3);
            }
        } else if (payload instanceof ProgramCursorReader) {
            ProgramCursorReader program = (ProgramCursorReader) payload;
            try {
                // Check intent_uri validity, then start activity either with the parsed Intent
                // (kept within the program's own package) or a new Intent with the uri as data
                // and package set.
                String uri = program.values.getAsString("intent_uri");
                // Flag 1 is Intent.URI_INTENT_SCHEME. The uri is parsed once only to test it. If
                // it yields an Intent, it is parsed again and passed through restrictToPackage.
                // Otherwise, including a null uri, a new Intent carries the raw uri as data and is
                // bound to the program's package.
                if ((uri != null ? Intent.parseUri(uri, 1) : null) != null) {
                    Context ctx = fragment.requireContext();
                    String uri2 = program.values.getAsString("intent_uri");
                    Intent parsed = uri2 != null ? Intent.parseUri(uri2, 1) : null;
                    ctx.startActivity(restrictToPackage(parsed,
                            program.values.getAsString("package_name")));
                } else {
                    Context ctx = fragment.requireContext();
                    Intent intent = new Intent();
                    String uri2 = program.values.getAsString("intent_uri");
                    Uri data = uri2 != null ? Uri.parse(uri2) : null;
                    ctx.startActivity(intent.setData(data)
                            .setPackage(program.values.getAsString("package_name")));
                }
            } catch (Throwable ignored) {
                // Any failure while parsing or starting the activity ends here. The uri is parsed
                // and stringified, the result is discarded, and nothing is shown to the user.
                String uri = program.values.getAsString("intent_uri");
                Objects.toString(uri != null ? Uri.parse(uri) : null);
            }
        } else if (payload instanceof TvContract.PreviewPrograms) {
            // no-op
        } else if (payload instanceof ContentItem) {
            Context ctx = fragment.getContext();
            if (ctx != null) {
                LauncherUtils2.openContentItem(ctx, (ContentItem) payload);
            }
        } else if (payload instanceof Program) {
            Context ctx = fragment.getContext();
            if (ctx != null) {
                ChannelHelper.launchChannel(ctx, (Program) payload);
            }
        }
    }

    /**
     * Returns null for null input. Otherwise it clears the selector and every URI grant flag. With
     * a package name, a component from another package is cleared and the intent is pinned to that
     * package; for example, package "a.b" with a component in "c.d" leaves component null and
     * package "a.b". Without a package, the component is dropped and CATEGORY_BROWSABLE is added,
     * so only activities that accept browsable intents can match.
     */
    private static Intent restrictToPackage(Intent intent, String packageName) {
        if (intent == null) return null;
        intent.setSelector(null);
        intent.setFlags(intent.getFlags() & ~(Intent.FLAG_GRANT_READ_URI_PERMISSION
                | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
                | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION));
        ComponentName component = intent.getComponent();
        if (packageName != null) {
            if (component != null && !packageName.equals(component.getPackageName())) {
                intent.setComponent(null);
            }
            intent.setPackage(packageName);
        } else {
            intent.setComponent(null);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
        }
        return intent;
    }

    private void handleSecondaryClick() {
        // With no callback on the toggle binder, the click is ignored.
        SwitchCallback callback = ((ChannelToggleBinder) owner).itemState.callback;
        if (callback == null) return;

        ViewHolder2 vh = item.itemHolder;
        Object payload = item.payload;
        RecommendationFragment fragment = (RecommendationFragment) callback.target;

        // Only a channel card carrying a ManageableItem is toggled; any other combination returns
        // without touching preferences or UI.
        if (!(vh instanceof ChannelCardViewHolder) || !(payload instanceof ManageableItem)) return;

        // requireContext throws IllegalStateException when the fragment is detached, which stops
        // the toggle before any preference is written.
        fragment.requireContext();

        ChannelCardViewHolder cardHolder = (ChannelCardViewHolder) vh;
        ManageableItem item = (ManageableItem) payload;
        ArrayList<String> selected = fragment.channelIds;
        View pinIcon = cardHolder.pinIcon;
        String prefKey = item.prefKey;
        long itemId = item.id;

        // Mode 0 is Context.MODE_PRIVATE.
        SharedPreferences prefs = AppContextHolder.get().getSharedPreferences("recommendation_channels", 0);

        boolean newState;

        // Special items keep their state under their own prefKey. Regular items use "channel_" +
        // itemId and are also mirrored in the fragment's selectedChannels list.
        if (item.special) {
            Checks.requireNonNull(prefKey);
            boolean current = prefs.getBoolean(prefKey, false);
            newState = !current;
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean(prefKey, newState);
            if (!current) {
                // Compute next order: max existing order_ + 1, default 0
                Map<String, ?> all = prefs.getAll();
                LinkedHashMap<String, Object> orderMap = new LinkedHashMap<>();
                for (Map.Entry<String, ?> entry : all.entrySet()) {
                    String k = entry.getKey();
                    Checks.requireNonNull(k);
                    if (StringUtil.startsWith(k, "order_", false)) {
                        orderMap.put(entry.getKey(), entry.getValue());
                    }
                }
                Iterable<Object> values = orderMap.values();
                ArrayList<Object> ints = new ArrayList<>();
                for (Object v : values) {
                    if (v instanceof Integer) ints.add(v);
                }
                Integer maxVal = (Integer) CollectionUtils.maxOrNull(ints);
                int nextOrder = (maxVal != null ? maxVal : 0) + 1;
                editor.putInt("order_" + prefKey, nextOrder);
            } else {
                // Turning a special item off removes its order entry, so it no longer counts
                // toward the maximum.
                editor.remove("order_" + prefKey);
            }
            editor.apply();
        } else {
            // Selection is tracked by the item id as a decimal string, so contains and remove
            // match by string equality.
            boolean currentlySelected = selected.contains(String.valueOf(itemId));
            newState = !currentlySelected;
            if (!currentlySelected) {
                // Add to selected
                selected.add(String.valueOf(itemId));
                Checks.requireNonNull(prefs);
                SharedPreferences.Editor editor = prefs.edit();
                editor.putBoolean("channel_" + itemId, true);

                // Same max-plus-one order scan as the special branch, written under a key built
                // from "order_" and the item id.
                Map<String, ?> all = prefs.getAll();
                LinkedHashMap<String, Object> orderMap = new LinkedHashMap<>();
                for (Map.Entry<String, ?> entry : all.entrySet()) {
                    String k = entry.getKey();
                    Checks.requireNonNull(k);
                    if (StringUtil.startsWith(k, "order_", false)) {
                        orderMap.put(entry.getKey(), entry.getValue());
                    }
                }
                Iterable<Object> values = orderMap.values();
                ArrayList<Object> ints = new ArrayList<>();
                for (Object v : values) {
                    if (v instanceof Integer) ints.add(v);
                }
                Integer maxVal = (Integer) CollectionUtils.maxOrNull(ints);
                int nextOrder = (maxVal != null ? maxVal : 0) + 1;
                editor.putInt(Bits.concatLong("order_", itemId), nextOrder);
                editor.apply();
            } else {
                // Remove from selected
                selected.remove(String.valueOf(itemId));
                Checks.requireNonNull(prefs);
                SharedPreferences.Editor editor = prefs.edit();
                editor.putBoolean("channel_" + itemId, false);
                // Deselection writes false rather than removing the channel_ key, and drops the
                // order entry.
                editor.remove("order_" + itemId);
                editor.apply();
            }
        }

        // The pin icon and add/remove state follow newState, which is the inverse of the state
        // read before the toggle.
        if (newState) {
            pinIcon.setVisibility(View.VISIBLE);
        } else {
            pinIcon.setVisibility(View.GONE);
        }
        cardHolder.setAddRemoveState(newState);

        ChannelsState channelsState = fragment.panel;
        // An unset publisher never lets the method continue: throwUninitialized is called, and the
        // throw null after it raises NullPointerException if that call returns.
        if (channelsState == null) {
            Checks.throwUninitialized("publisher");
            throw null;
        }
        // Runs after the preference edits are applied, so the publish task sees the new selection;
        // it is launched in the publisher's own scope.
        Coroutines.launch((kotlinx.coroutines.CoroutineScope) channelsState.scopeHolder.get(), null, 0,
                new PublishChannelsTask(channelsState, null), 3);

        // Refresh the main browse fragment when it is shown
        try {
            // Refreshes only if the fragment in main_browse_fragment is a HomeFragment. Any
            // exception, such as requireActivity on a detached fragment, is printed and ignored.
            Fragment target = fragment.requireActivity().getSupportFragmentManager()
                    .findFragmentById(R.id.main_browse_fragment);
            HomeFragment presenter = null;
            if (target instanceof HomeFragment) {
                presenter = (HomeFragment) target;
            }
            Object marker = presenter;
            Objects.toString(marker);
            if (marker != null) {
                presenter.startChannelSync();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
