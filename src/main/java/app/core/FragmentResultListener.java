/*
 * Routes a delivered result by kind. Kind 0 takes a map from permission name to granted flag. Any
 * other kind takes an ActivityResult from a started IntentSender. Both paths remove the oldest
 * pending request from the manager's queue, then look up the requesting fragment by its who key.
 * Each path logs a warning and stops if the queue is empty or the fragment is not found.
 */
package app.core;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import androidx.activity.result.ActivityResult;
import androidx.fragment.app.Fragment;

public final class FragmentResultListener implements ValueCallback {
    public final int kind;
    public final FragmentManager2 manager;

    public FragmentResultListener(FragmentManager2 manager2, int kind) {
        this.kind = kind;
        this.manager = manager2;
    }

    @Override
    public final void accept2(Object obj) {
        switch (this.kind) {
            case 0:
                Map result = (Map) obj;
                String[] permissions = (String[]) result.keySet().toArray(new String[0]);
                List<Boolean> values = new ArrayList<>(result.values());
                int[] grantResults = new int[values.size()];
                for (int i = 0; i < values.size(); i++) {
                    // Granted becomes 0 and denied becomes -1, so {A=true, B=false} gives [A, B]
                    // and [0, -1]. The two arrays follow the map's iteration order.
                    grantResults[i] = values.get(i).booleanValue() ? 0 : -1;
                }
                FragmentManager2 fragmentManager = this.manager;
                // pollFirst removes the entry even when the fragment lookup below fails, so each
                // result uses up exactly one queued request, oldest first.
                PendingRequest2 pa = fragmentManager.pendingRequests.pollFirst();
                if (pa == null) {
                    Log.w("FragmentManager", "No permissions were requested for " + this);
                    return;
                }
                String who = pa.who;
                Fragment target = fragmentManager.fragmentStore.findFragment(who);
                if (target == null) {
                    StringFormat.warn("Permission request result delivered for unknown Fragment ", who, "FragmentManager");
                    return;
                }
                target.onRequestPermissionsResult(pa.code, permissions, grantResults);
                return;
            default:
                ActivityResult result2 = (ActivityResult) obj;
                FragmentManager2 fragmentManager2 = this.manager;
                PendingRequest2 ra = fragmentManager2.pendingRequests.pollFirst();
                if (ra == null) {
                    Log.w("FragmentManager", "No IntentSenders were started for " + this);
                    return;
                }
                String who2 = ra.who;
                // The request code is taken from the queued entry, not from the result.
                int requestCode = ra.code;
                Fragment target2 = fragmentManager2.fragmentStore.findFragment(who2);
                if (target2 == null) {
                    StringFormat.warn("Intent Sender result delivered for unknown Fragment ", who2, "FragmentManager");
                    return;
                }
                // The fragment gets the stored request code with the result's code and data
                // intent.
                target2.onActivityResult(requestCode, result2.getResultCode(), result2.getData());
                return;
        }
    }
}
