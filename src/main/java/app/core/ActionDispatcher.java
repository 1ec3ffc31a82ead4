/*
 * Packs many small two-argument callbacks into one class: the constructor records a numeric kind
 * and a target object, and apply casts the target and both arguments to what that kind expects.
 * Kinds 9 and 10 are search steps over a character sequence from a start index and return a
 * (position, match length) pair or null. Kind 8 is a fold step over context elements that counts
 * matches, and kind 5 compares two app entries. The other kinds pass UI, network, permission or
 * file-upload events to the target and return the shared Unit instance. Each kind must be paired
 * with the target and argument types its branch casts to, or a ClassCastException follows.
 */
package app.core;

import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Handler;

import java.text.Collator;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

import kotlin.text.StringsKt;

import org.json.JSONObject;

import tss.t.tslauncher.feed.PlayerActivity;
import tss.t.tslauncher.permissions.OnboardingActivity;
import tss.t.tslauncher.permissions.PermissionCenterActivity;
import tss.t.tslauncher.ui.studio.HomeLayoutPickerActivity;
import tss.t.tslauncher.ui.studio.StudioLayoutSettingsActivity;

/**
 * The behaviour is fixed at construction, so one instance always runs the same branch of apply.
 */
public final class ActionDispatcher implements PairMapper {
    /**
     * Selects the branch in apply: 0 to 10 have their own cases, and any other value falls to the
     * default settings-screen branch.
     */
    public final int kind;
    /**
     * The object the branch acts on; its runtime type must match what the chosen kind casts to,
     * such as a List of String for kind 10 or a char array for kind 9.
     */
    public final Object target;

    public ActionDispatcher(final int i, final Object o) {
        this.kind = i;
        this.target = o;
    }

    /**
     * The server argument is not stored; only the handler becomes the target, and the kind is
     * fixed at 7.
     */
    public ActionDispatcher(final RemoteServer remoteServer, final ClientSendHandler handler) {
        this.kind = 7;
        this.target = handler;
    }

    @Override
    public final Object apply(final Object o, final Object o2) {
        // Shared Unit value returned by the event-style branches, which have no result of their
        // own.
        final Unit instance = Unit.instance;
        switch (this.kind) {
            default: {
                // Any kind not listed below lands here: a focus change in the row keyed settings
                // is stored and the info panel is redrawn at once, and other keys are ignored.
                final StudioLayoutSettingsActivity studioLayoutSettingsActivity = (StudioLayoutSettingsActivity)this.target;
                final String s = (String)o;
                final String focusedRow = (String)o2;
                final int none = StudioLayoutSettingsActivity.NONE;
                if (s.equals("settings")) {
                    studioLayoutSettingsActivity.focusedRow = focusedRow;
                    studioLayoutSettingsActivity.updateInfoPanel();
                    return instance;
                }
                return instance;
            }
            case 10: {
                final List list = (List)this.target;
                final CharSequence charSequence = (CharSequence)o;
                int intValue = (Integer)o2;
                Pair2 pair;
                // Finds the first of the strings that occurs at or after the start index
                search: {
                    // A single candidate takes the direct indexOf path instead of the
                    // position-by-position scan.
                    if (list.size() == 1) {
                        final int size = list.size();
                        if (size == 0) {
                            throw new NoSuchElementException("List is empty.");
                        }
                        if (size != 1) {
                            throw new IllegalArgumentException("List has more than one element.");
                        }
                        final String s2 = (String)list.get(0);
                        final int index = StringsKt.indexOf(charSequence, s2, intValue, false);
                        if (index >= 0) {
                            pair = new Pair2(index, s2);
                        }
                        else {
                            pair = null;
                        }
                    }
                    else {
                        // A negative start index is clamped to 0, and the scan runs up to and
                        // including the text length, so the position equal to the length is also
                        // tried.
                        intValue = intValue < 0 ? 0 : intValue;
                        final IntRange intRange = new IntRange(intValue, charSequence.length(), 1);
                        final boolean b = charSequence instanceof String;
                        final int step = intRange.step;
                        final int last = intRange.last;
                        // Plain strings use String.regionMatches; other CharSequence types use the
                        // case-sensitive StringsKt helper below, with otherwise identical logic.
                        if (b) {
                            if ((step > 0 && intValue <= last) || (step < 0 && last <= intValue)) {
                                while (true) {
                                    // At each position the candidates are tried in list order, so
                                    // with ["a", "ab"] on the text "ab" the result is "a" at 0,
                                    // not the longer string.
                                    final Iterator iterator2 = list.iterator();
                                    Object o3;
                                    String s3;
                                    do {
                                        if (!iterator2.hasNext()) {
                                            o3 = null;
                                            break;
                                        }
                                        o3 = iterator2.next();
                                        s3 = (String)o3;
                                    } while (!s3.regionMatches(0, (String)charSequence, intValue, s3.length()));
                                    final String match = (String)o3;
                                    if (match != null) {
                                        pair = new Pair2(intValue, match);
                                        break search;
                                    }
                                    // Stops after the last position is tested, which keeps
                                    // intValue from stepping past the end.
                                    if (intValue == last) {
                                        break;
                                    }
                                    intValue += step;
                                }
                                pair = null;
                            }
                            else {
                                pair = null;
                            }
                        }
                        else if ((step > 0 && intValue <= last) || (step < 0 && last <= intValue)) {
                            while (true) {
                                final Iterator iterator3 = list.iterator();
                                Object o4;
                                String s4;
                                do {
                                    if (!iterator3.hasNext()) {
                                        o4 = null;
                                        break;
                                    }
                                    o4 = iterator3.next();
                                    s4 = (String)o4;
                                } while (!StringsKt.regionMatches(s4, 0, charSequence, intValue, s4.length(), false));
                                final String match = (String)o4;
                                if (match != null) {
                                    pair = new Pair2(intValue, match);
                                    break search;
                                }
                                if (intValue == last) {
                                    break;
                                }
                                intValue += step;
                            }
                            pair = null;
                        }
                        else {
                            pair = null;
                        }
                    }
                }
                // Turns the (index, string) result into (index, length). For example, candidates
                // ["ab", "cd"] on "xxcd" from 0 fail at 0 and 1, match "cd" at 2, and return
                // Pair(2, 2). No match gives null.
                if (pair != null) {
                    return new Pair2(pair.first, ((String)pair.second).length());
                }
                return null;
            }
            case 9: {
                final char[] array = (char[])this.target;
                final CharSequence charSequence2 = (CharSequence)o;
                final int intValue2 = (Integer)o2;
                // Finds the first position at or after the start that holds any of the target
                // characters, matched case-sensitively. Every match is one character long, so
                // chars {',', ';'} in "a;b" from 0 give (1, 1).
                final int indexOfAny = StringsKt.indexOfAny(charSequence2, array, intValue2, false);
                Pair2 pair5 = null;
                if (indexOfAny >= 0) {
                    pair5 = new Pair2(indexOfAny, 1);
                }
                return pair5;
            }
            case 8: {
                // n is the running count; each element is compared with the element the holder
                // stores under the same key.
                final ContextHolder contextHolder = (ContextHolder)this.target;
                int n = (Integer)o;
                final ContextElement contextElement = (ContextElement)o2;
                final ContextKey key = contextElement.getKey();
                final ContextElement contextElement2 = contextHolder.store.get(key);
                // For this key the element must be the stored task itself, or a descendant of it
                // reached through registered child handles; otherwise the emission is rejected.
                if (key == CatalogHelper.KIND_SEVENTH) {
                    final CancellableTask cancellableTask = (CancellableTask)contextElement2;
                    final CancellableTask cancellableTask2 = (CancellableTask)contextElement;
                    CancellableTask unwrap = cancellableTask2;
                    CancellableTask found = null;
                    // Walks up through child handles until the collector's task or a plain task is reached
                    while (unwrap != null) {
                        if (unwrap == cancellableTask || !(unwrap instanceof ChildHandle)) {
                            found = unwrap;
                            break;
                        }
                        final ChildHandle childHandle = (ChildHandle)unwrap;
                        // A child handle with no entry in Job.handles ends the walk with null, and
                        // that fails the check below unless the stored task is also null.
                        final CancelHandler cancelHandler = (CancelHandler)Job.handles.get(childHandle);
                        if (cancelHandler != null) {
                            unwrap = cancelHandler.getParent();
                            continue;
                        }
                        unwrap = null;
                    }
                    // Throws when the walk from the emitting task does not end at the stored one.
                    if (found != cancellableTask) {
                        throw new IllegalStateException(("Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of " + found + ", expected child of " + cancellableTask + ".\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'").toString());
                    }
                    // The key is counted only when a task is actually stored.
                    if (cancellableTask != null) {
                        n++;
                    }
                }
                else if (contextElement != contextElement2) {
                    n = Integer.MIN_VALUE;
                }
                else {
                    n++;
                }
                return n;
            }
            case 7: {
                final ClientSendHandler clientSendHandler = (ClientSendHandler)this.target;
                final String s5 = (String)o;
                final ReceivedEntry receivedEntry = (ReceivedEntry)o2;
                try {
                    // Builds a message of type file_received that carries the upload id and the
                    // received entry's name and size.
                    clientSendHandler.send(new JSONObject().put("t", (Object)"file_received").put("uploadId", (Object)s5).put("name", (Object)receivedEntry.name).put("size", receivedEntry.size));
                    return instance;
                }
                catch (Throwable t) {
                    return instance;
                }
            }
            case 6: {
                final PlayerControls playerControls = (PlayerControls)this.target;
                final int intValue3 = (Integer)o;
                final int intValue4 = (Integer)o2;
                final PlayerActivity playerActivity = playerControls.playerActivity;
                // Seeks only while a player activity is attached; with none, the request is
                // dropped.
                if (playerActivity != null) {
                    playerActivity.seekBy(null, intValue3, intValue4);
                    return instance;
                }
                return instance;
            }
            case 5: {
                // Orders app entries by label through the collator, so the order follows the
                // collator's rules rather than raw char codes. The result is negative, zero or
                // positive.
                return ((Collator)this.target).compare(((AppInfo3)o).label, ((AppInfo3)o2).label);
            }
            case 4: {
                final PermissionCenterActivity permissionCenterActivity = (PermissionCenterActivity)this.target;
                final PermissionItem permissionItem = (PermissionItem)o;
                ((Boolean)o2).getClass();
                permissionCenterActivity.refreshList();
                return instance;
            }
            case 3: {
                final OnboardingActivity onboardingActivity = (OnboardingActivity)this.target;
                final PermissionItem permissionItem2 = (PermissionItem)o;
                ((Boolean)o2).getClass();
                final int firstIndex = OnboardingActivity.FIRST_INDEX;
                onboardingActivity.advanceStep();
                return instance;
            }
            case 2: {
                final ConnectivityMonitor connectivityMonitor = (ConnectivityMonitor)this.target;
                final Network network = (Network)o;
                final NetworkCapabilities capabilities = (NetworkCapabilities)o2;
                // Any capability change on any network schedules the delayed checks; the network
                // and its capabilities are not inspected here.
                connectivityMonitor.scheduleDelayedChecks();
                return instance;
            }
            case 1: {
                final HomeFragment homeFragment = (HomeFragment)this.target;
                final List list = (List)o;
                ((Boolean)o2).booleanValue();
                // The selection is stored before the restart so that the restarted job reads the
                // new rows.
                homeFragment.setSelectedRows(list);
                homeFragment.restartRecommendationsJob();
                return instance;
            }
            case 0: {
                final HomeLayoutPickerActivity homeLayoutPickerActivity = (HomeLayoutPickerActivity)this.target;
                final String s6 = (String)o;
                final String focusedRow2 = (String)o2;
                final List rows = HomeLayoutPickerActivity.classicPicks;
                // Only focus changes in the row keyed layouts are handled.
                if (s6.equals("layouts")) {
                    homeLayoutPickerActivity.focusedRow = focusedRow2;
                    final Handler mainHandler = homeLayoutPickerActivity.mainHandler;
                    // Clearing all pending callbacks before posting debounces the refresh: focus
                    // changes less than 150 ms apart yield one LayoutRefresher run, for the last
                    // row focused. It also cancels anything else queued on this handler.
                    mainHandler.removeCallbacksAndMessages((Object)null);
                    mainHandler.postDelayed((Runnable)new LayoutRefresher(homeLayoutPickerActivity, 1), 150L);
                    return instance;
                }
                return instance;
            }
        }
    }
}
