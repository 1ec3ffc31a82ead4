/*
 * Decides whether the in-app browser may block ads and whether a host is on the block list. The
 * host list is read once from a bundled asset into the volatile blockedHosts set, guarded by
 * double-checked locking. Every isBlockedHost call loads the list first if needed.
 * isAdBlockEnabled checks entitlements, then a stored plan and its expiry. AD_BLOCK_CSS_SELECTORS
 * is a ready-made style rule that hides common ad elements.
 */
package app.core;

import android.content.Context;
import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import tss.t.tslauncher.browser.BrowserActivity;

public final class AdBlocker {

    /**
     * Null until the first load and never null afterwards, since a failed load stores an empty
     * set.
     */
    public static volatile Set blockedHosts;

    public static final AdBlocker INSTANCE = new AdBlocker();

    public static final LazyValue2 hostSetLoader;

    public static final String AD_BLOCK_CSS_SELECTORS;

    /**
     * Enabled when the browser_adblock entitlement is present; otherwise only a stored plan other
     * than free that has not expired enables it.
     */
    public static boolean isAdBlockEnabled(BrowserActivity browserActivity) {
        if (!AppUtils2.hasEntitlement(browserActivity, "browser_adblock")) {
            String plan;
            // any unavailable source of the stored plan falls back to the free plan
            if (AppUtils2.licenseStatus == 2 || !TaskStarter.enabled || !Attestation.isAttested(browserActivity)
                    || (plan = browserActivity.getApplicationContext().getSharedPreferences("ts_entitlements", 0).getString("plan", "free")) == null) {
                plan = "free";
            }
            String normalized = plan.toLowerCase(Locale.ROOT);
            boolean valid;
            if (!StringUtils.isNullOrEmpty(normalized) && !normalized.equals("free")) {
                long expiresAt = browserActivity.getApplicationContext().getSharedPreferences("ts_entitlements", 0).getLong("expires_at", 0L);
                // Expired means 1 <= expires_at < now, so a stored 0 (no expiry saved) counts as
                // valid, and so does any future time.
                valid = (1L <= expiresAt && expiresAt < System.currentTimeMillis() ? true : false) ^ true;
            } else {
                valid = false;
            }
            if (!valid) {
                return false;
            }
        }
        return true;
    }

    /**
     * Runs the lines through a map-then-filter pass and a map-then-drop-nulls pass, whose
     * functions are picked by ActionDispatcher2 kinds 0 to 3, and collects what remains;
     * duplicates collapse in the HashSet.
     */
    public static HashSet loadHostSet(IterableSource source) {
        ActionDispatcher2 firstMapper = new ActionDispatcher2(0);
        FilteredCollection firstPass = new FilteredCollection(new MappingSequence(source, firstMapper), true, new ActionDispatcher2(1));
        ActionDispatcher2 secondMapper = new ActionDispatcher2(2);
        FilteredCollection hosts = SequenceUtils.mapNotNull(new MappingSequence(firstPass, secondMapper), new ActionDispatcher2(3));
        HashSet result = new HashSet<>();
        FilteringIterator2 iterator = new FilteringIterator2(hosts);
        while (iterator.hasNext()) {
            result.add(iterator.next());
        }
        return result;
    }

    public final boolean isBlockedHost(Context context, String str) {
        loadHostsIfNeeded(context);
        Set asSet = blockedHosts;
        if (asSet == null) {
            asSet = java.util.Collections.EMPTY_SET;
        }
        // A null input is checked only after loading, so the list is read even for such calls.
        if (str == null) {
            return false;
        }
        String lowerCase = str.toLowerCase(Locale.ROOT);
        String hostName = StringUtils.trimTrailing(lowerCase, '.');
        if (hostName == null) {
            return false;
        }
        // Example: for ads.tracker.example.com the set is checked for that name, then
        // tracker.example.com, then example.com; the last has no second dot, so the bare com is
        // never looked up.
        String hostName2 = hostName;
        // walk up the parent domains, stopping before the bare top-level domain
        while (!asSet.contains(hostName2)) {
            int index = hostName2.indexOf('.', 0);
            if (index < 0) {
                return false;
            }
            index++;
            if (hostName2.indexOf('.', index) < 0) {
                return false;
            }
            hostName2 = hostName2.substring(index);
        }
        return true;
    }

    public final void loadHostsIfNeeded(Context context) {
        // Fast path without locking; the volatile read sees a set published by another thread.
        if (blockedHosts != null) {
            return;
        }
        synchronized (this) {
            // Checked again inside the lock, so two threads that race past the first check load
            // the file only once.
            if (blockedHosts == null) {
                Object hosts;
                try {
                    BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open("browser/adblock_hosts.txt"), java.nio.charset.StandardCharsets.UTF_8), 8192);
                    try {
                        hosts = AdBlocker.loadHostSet(new ServiceFilter(new SwitchIterable(3, reader)));
                    } catch (Throwable cause) {
                        try {
                            // The original error is rethrown after closeFinally deals with the
                            // reader, so the outer catch records it as a failure result.
                            throw cause;
                        } catch (Throwable rethrown) {
                            kotlin.io.CloseableKt.closeFinally(reader, cause);
                            throw rethrown;
                        }
                    }
                    reader.close();
                } catch (Throwable error) {
                    hosts = new FailureResult3(error);
                }
                Throwable failure = ResultBox.exceptionOrNull(hosts);
                if (failure != null) {
                    Log.w("AdBlocker", "host list: " + failure.getMessage());
                }
                Set emptySet = java.util.Collections.EMPTY_SET;
                // A failure leaves an empty set rather than null, so the asset is not read again
                // and every host is allowed.
                blockedHosts = (Set) (hosts instanceof FailureResult3 ? emptySet : hosts);
            }
        }
    }

    static {
        // Joins the selectors with commas and appends one declaration, producing a single rule
        // that hides every matching element.
        AD_BLOCK_CSS_SELECTORS = core.Texts.join(ListUtils.join(ArrayUtils.toList(new String[]{"ins.adsbygoogle", "[id^='google_ads_']", "[id^='div-gpt-ad']", "iframe[src*='doubleclick']", "iframe[src*='googlesyndication']", "[class*='ad-banner']", "[class*='adsbox']", "[id*='taboola']", "[class*='taboola']", "[id*='outbrain']", "[class*='OUTBRAIN']", ".ad-slot", ".ad-container", "[data-ad-slot]", "[data-ad-client]", "[aria-label='Advertisement']", "amp-ad", "amp-embed"}), ",", null, null, null, 62), "{display:none!important}");
        hostSetLoader = new LazyValue2(new SwitchSupplier(0));
    }
}
