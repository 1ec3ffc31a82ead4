/*
 * An immutable assistant reply that carries the transcript, spoken text, actions, answer, cards,
 * media and flags. The masked constructor and copy rebuild results with defaults or with selected
 * fields swapped in. displayText flattens speech, answer and cards into one readable string.
 * equals and hashCode cover all fourteen fields, so results work as value keys.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

public final class AssistantResult {
    public final String transcript;
    public final String speech;
    public final List actions;
    public final ReplySource source;
    public final Answer answer;
    public final List cards;
    public final String requestId;
    public final boolean fromAi;
    public final Quota quota;
    public final List videos;
    public final String audioUrl;
    public final String audioText;
    public final boolean needsConsent;
    public final boolean signInRequired;

    public AssistantResult(String transcript, String speech, List list, ReplySource replySource, Answer answer, List list2, String requestId, boolean fromAi, Quota quota, List list3, String audioUrl, String audioText, boolean needsConsent, boolean signInRequired) {
        this.transcript = transcript;
        this.speech = speech;
        this.actions = list;
        this.source = replySource;
        this.answer = answer;
        this.cards = list2;
        this.requestId = requestId;
        this.fromAi = fromAi;
        this.quota = quota;
        this.videos = list3;
        this.audioUrl = audioUrl;
        this.audioText = audioText;
        this.needsConsent = needsConsent;
        this.signInRequired = signInRequired;
    }

    // Set bits in i select the default for the matching argument.
    public AssistantResult(String str, String str2, List list, ReplySource replySource, Answer answer, ArrayList arrayList, String str3, boolean z, Quota quota, String str4, String str5, boolean z2, int i) {
        // Bits 16, 32, 64, 128 and 256 default the answer, cards, requestId, fromAi and quota;
        // bits 2048, 4096 and 16384 default the audioUrl, audioText and signInRequired. videos is
        // always QA.lo and needsConsent is always false. For example, i = 48 gives a null answer
        // and QA.lo cards, and every other argument is kept.
        this(str, str2, list, replySource, (i & 16) != 0 ? null : answer, (i & 32) != 0 ? QA.lo : arrayList, (i & 64) != 0 ? null : str3, (i & 128) != 0 ? false : z, (i & 256) != 0 ? null : quota, QA.lo, (i & 2048) != 0 ? null : str4, (i & 4096) != 0 ? null : str5, false, (i & 16384) != 0 ? false : z2);
    }

    // Set bits in i keep the current value instead of the given one.
    public static AssistantResult copy(AssistantResult assistantResult, String str, ArrayList arrayList, Answer answer, boolean z, int i) {
        String str2 = assistantResult.transcript;
        String str3 = (i & 2) != 0 ? assistantResult.speech : str;
        List list1 = (i & 4) != 0 ? assistantResult.actions : arrayList;
        ReplySource replySource = assistantResult.source;
        Answer answer2 = (i & 16) != 0 ? assistantResult.answer : answer;
        List list = assistantResult.cards;
        String str4 = assistantResult.requestId;
        boolean z3 = assistantResult.fromAi;
        Quota quota = assistantResult.quota;
        List list2 = assistantResult.videos;
        String str5 = assistantResult.audioUrl;
        String str6 = assistantResult.audioText;
        boolean z4 = (i & 8192) != 0 ? assistantResult.needsConsent : z;
        // Only speech (2), actions (4), answer (16), needsConsent (8192) and signInRequired
        // (16384) can change, and every other field is copied. When bit 16384 is clear,
        // signInRequired becomes true no matter what the old value was. For example, i = 24592
        // takes only the new speech and actions.
        return new AssistantResult(str2, str3, list1, replySource, answer2, list, str4, z3, quota, list2, str5, str6, z4, (i & 16384) != 0 ? assistantResult.signInRequired : true);
    }

    /**
     * Starts with speech. It then adds the answer text after a blank line, but only if that text
     * is non-blank and differs from speech. The detail follows on its own line, then the steps
     * numbered from 1, then each card as a bullet with an optional subtitle in parentheses. For
     * example, speech "Hi", answer text "Hi" and steps ["a","b"] give "Hi\n1. a\n2. b".
     */
    public final String displayText() {
        StringBuilder sb = new StringBuilder();
        String str = this.speech;
        sb.append(str);
        Answer answer = this.answer;
        if (answer != null) {
            String str2 = answer.detail;
            String str3 = answer.text;
            if (!StringUtils.isNullOrBlank(str3) && !str3.equals(str)) {
                sb.append("\n\n");
                sb.append(str3);
            }
            if (!StringUtils.isNullOrBlank(str2)) {
                sb.append("\n");
                sb.append(str2);
            }
            int i = 0;
            for (Object str4 : (Iterable) answer.steps) {
                int i2 = i + 1;
                // Guards the step counter against int overflow before it is used as a number.
                if (i < 0) {
                    ArrayUtils.throwIndexOverflow();
                    throw null;
                }
                sb.append("\n");
                sb.append(i2);
                sb.append(". ");
                sb.append((String) str4);
                i = i2;
            }
        }
        for (AssistantCard card : (List<AssistantCard>) this.cards) {
            sb.append("\n• ");
            sb.append(card.title);
            String str5 = card.subtitle;
            String suffix = str5 != null ? StringFormat.concat(" (", str5, ")") : null;
            sb.append(suffix != null ? suffix : "");
        }
        return StringUtils.trim(sb.toString()).toString();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AssistantResult)) {
            return false;
        }
        AssistantResult assistantResult = (AssistantResult) obj;
        // source is compared by reference, and every other object field goes through areEqual, so
        // null fields match only other nulls.
        return AppHelpers2.areEqual((Object) this.transcript, (Object) assistantResult.transcript) && AppHelpers2.areEqual((Object) this.speech, (Object) assistantResult.speech) && AppHelpers2.areEqual(this.actions, assistantResult.actions) && this.source == assistantResult.source && AppHelpers2.areEqual(this.answer, assistantResult.answer) && AppHelpers2.areEqual(this.cards, assistantResult.cards) && AppHelpers2.areEqual((Object) this.requestId, (Object) assistantResult.requestId) && this.fromAi == assistantResult.fromAi && AppHelpers2.areEqual(this.quota, assistantResult.quota) && AppHelpers2.areEqual(this.videos, assistantResult.videos) && AppHelpers2.areEqual((Object) this.audioUrl, (Object) assistantResult.audioUrl) && AppHelpers2.areEqual((Object) this.audioText, (Object) assistantResult.audioText) && this.needsConsent == assistantResult.needsConsent && this.signInRequired == assistantResult.signInRequired;
    }

    @Override
    public final int hashCode() {
        int iC = LauncherUtils3.mixHash(StringFormat.mixHash(this.transcript.hashCode() * 31, 31, this.speech), 31, this.actions);
        int iS = (this.source.hashCode() + iC) * 31;
        Answer answer = this.answer;
        // Hashes the same fields that equals compares, in the same order, and a null optional
        // field adds 0, so equal results always hash alike.
        int iC2 = LauncherUtils3.mixHash((iS + (answer == null ? 0 : answer.hashCode())) * 31, 31, this.cards);
        String requestId = this.requestId;
        int iA = LauncherUtils3.mixBoolean((iC2 + (requestId == null ? 0 : requestId.hashCode())) * 31, 31, this.fromAi);
        Quota quota = this.quota;
        int iC3 = LauncherUtils3.mixHash((iA + (quota == null ? 0 : quota.hashCode())) * 31, 961, this.videos);
        String str = this.audioUrl;
        int iU = (iC3 + (str == null ? 0 : str.hashCode())) * 31;
        String audioText = this.audioText;
        int iA2 = LauncherUtils3.mixBoolean((iU + (audioText != null ? audioText.hashCode() : 0)) * 31, 31, this.needsConsent);
        return Boolean.hashCode(this.signInRequired) + iA2;
    }

    @Override
    public final String toString() {
        String str = this.transcript;
        String str2 = this.speech;
        StringBuilder sbConcat5 = LauncherUtils3.concat5("AssistantResult(transcript=", str, ", speech=", str2, ", actions=");
        sbConcat5.append(this.actions);
        sbConcat5.append(", source=");
        sbConcat5.append(this.source);
        sbConcat5.append(", answer=");
        sbConcat5.append(this.answer);
        sbConcat5.append(", cards=");
        sbConcat5.append(this.cards);
        sbConcat5.append(", requestId=");
        sbConcat5.append(this.requestId);
        sbConcat5.append(", fromAi=");
        sbConcat5.append(this.fromAi);
        sbConcat5.append(", quota=");
        sbConcat5.append(this.quota);
        sbConcat5.append(", videos=");
        sbConcat5.append(this.videos);
        // The videoQuery entry is fixed text, not a field value.
        sbConcat5.append(", videoQuery=null, audioUrl=");
        StringFormat.appendAll(sbConcat5, this.audioUrl, ", audioText=", this.audioText, ", needsConsent=");
        sbConcat5.append(this.needsConsent);
        sbConcat5.append(", signInRequired=");
        sbConcat5.append(this.signInRequired);
        sbConcat5.append(")");
        return sbConcat5.toString();
    }
}
