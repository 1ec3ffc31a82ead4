/*
 * The reasons offered when an assistant answer is reported, in AiItemPublisher.reportReasons
 * order: each a pair of its key and its label in the context's language.
 */
package app.core;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import tss.t.tslauncher.tv.R;

public final class AssistantReasons {
    private AssistantReasons() {
    }

    public static List load(Context context) {
        List reasons = new ArrayList();
        for (Object key : AiItemPublisher.reportReasons) {
            reasons.add(new Pair2(key, context.getString(labelOf((String) key))));
        }
        return reasons;
    }

    private static int labelOf(String key) {
        switch (key) {
            case "offensive":
                return R.string.assistant_report_offensive;
            case "sexual":
                return R.string.assistant_report_sexual;
            case "dangerous":
                return R.string.assistant_report_dangerous;
            default:
                return R.string.assistant_report_other;
        }
    }
}
