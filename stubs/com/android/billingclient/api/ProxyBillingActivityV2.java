/*
 * Stand-in for Play Billing's ProxyBillingActivityV2 (the served library's activity lacks the
 * member the project's copy of the billing client uses): the activity that shows the store's
 * dialog for the billing client and hands its result to lob. No store runs here, so it finishes
 * at once, and the project's result callback answers the receiver.
 */
package com.android.billingclient.api;

import android.app.Activity;
import android.os.Bundle;
import android.os.ResultReceiver;

public class ProxyBillingActivityV2 extends Activity {
    /** Where the dialog's result goes, from the intent's "result_receiver" extra. */
    public ResultReceiver lob;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lob = getIntent().getParcelableExtra("result_receiver");
        finish();
    }
}
