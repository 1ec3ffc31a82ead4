/*
 * Turns a JSON text into a list of PlanOffer entries. Blank or malformed input, a root that is not
 * an object, or "ok": false all give an empty list. Each element of "plans" is checked on its own
 * and skipped when a required field is missing or invalid. Survivors are deduplicated by id,
 * keeping the first.
 */
package app.core;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public abstract class PlanParser {
    /**
     * Ids must be 1 to 40 characters of lowercase letters, digits or underscores, so "Pro_1" is
     * rejected for its capital letter.
     */
    public static final RegexPattern PLAN_ID_PATTERN = new RegexPattern("^[a-z0-9_]{1,40}$");

    public static List parsePlans(String input) {
        // This shared empty list is returned on every early exit; the normal path returns a new
        // ArrayList instead.
        List lo = EmptyListHolder.INSTANCE;
        if (input == null || StringUtils.isBlank(input)) return lo;

        Object raw = null;
        try {
            JsonReader2 r = new JsonReader2(input, 2);
            Object v = r.nextValue();
            r.skipWhitespace();
            // The whole input must be consumed apart from trailing whitespace; text such as
            // {"plans":[]} x throws here and ends as an empty list through the catch.
            if (r.pos != input.length()) throw new IllegalArgumentException("trailing data at " + r.pos);
            raw = v;
        } catch (Throwable ignored) {
            // Malformed input is treated as having no plans.
        }

        Map root;
        if (raw instanceof Map) root = (Map) raw;
        else root = null;

        if (root == null) return lo;
        // Only an explicit false stops parsing; a missing "ok" or "ok": true continues.
        if (AppHelpers2.equalsNullSafe(root.get("ok"), Boolean.FALSE)) return lo;

        Object plansVal;
        plansVal = root.get("plans");
        List plans;
        if (plansVal instanceof List) plans = (List) plansVal;
        else plans = null;

        // A missing or non-array "plans" yields an empty result.
        List planList = plans != null ? plans : lo;


        ArrayList out = new ArrayList();
        for (Object o : planList) {
            Map p;
            if (o instanceof Map) p = (Map) o;
            else p = null;
            if (p == null) continue;

            Object idV = p.get("id");
            String idRaw;
            if (idV instanceof String) idRaw = (String) idV;
            else idRaw = null;

            if (idRaw == null) continue;

            boolean idMatches = PLAN_ID_PATTERN.matches(idRaw);
            String id;
            if (idMatches) id = idRaw;
            else id = null;

            String cleanId = id;
            // Entries whose id is missing, not a string, or not matching the pattern are dropped.
            if (cleanId == null) continue;

            Object coV = p.get("checkout");
            Map co;
            if (coV instanceof Map) co = (Map) coV;
            else co = null;

            // A "checkout" object is required; its "plan" and "period" are read further down.
            if (co == null) continue;

            Object pidV = p.get("playProductId");
            String pidRaw;
            if (pidV instanceof String) pidRaw = (String) pidV;
            else pidRaw = null;
            if (pidRaw == null) continue;


            String playProductId;
            if (!StringUtils.isBlank(pidRaw)) playProductId = pidRaw;
            else playProductId = null;

            // A blank playProductId drops the entry; when kept, pidRaw is the same non-blank
            // string passed on to PlanOffer.
            if (playProductId == null) continue;


            Object bpV = p.get("playBasePlanId");
            String basePlanRaw;
            if (bpV instanceof String) basePlanRaw = (String) bpV;
            else basePlanRaw = null;


            String basePlan;
            // A blank base plan id counts as absent.
            if (basePlanRaw != null && !StringUtils.isBlank(basePlanRaw)) basePlan = basePlanRaw;
            else basePlan = null;

            Object ptV = p.get("productType");
            String productTypeRaw;
            if (ptV instanceof String) productTypeRaw = (String) ptV;
            else productTypeRaw = null;
            String productType;
            // An explicit productType is used as given; otherwise it is "subs" when a base plan
            // exists and "inapp" when not. For example, no type with base plan "monthly" becomes
            // "subs". Explicit "subs" with no base plan is dropped at the next checks, and "SUBS"
            // is dropped because the comparison is case-sensitive.
            if (productTypeRaw != null) productType = productTypeRaw;
            else if (basePlan != null) productType = "subs";
            else productType = "inapp";

            String productTypeFinal = productType;
            boolean allowedType;
            if (productTypeFinal.equals("inapp") || productTypeFinal.equals("subs")) allowedType = true;
            else allowedType = false;

            if (!allowedType) continue;

            if (productTypeFinal.equals("subs") && basePlan == null) continue;

            Object tierV = p.get("tier");
            String tierRaw;
            if (tierV instanceof String) tierRaw = (String) tierV;
            else tierRaw = null;
            String tier;
            if (tierRaw == null) tier = "";
            else tier = tierRaw;

            Object billingV = p.get("billing");
            String billingRaw;
            if (billingV instanceof String) billingRaw = (String) billingV;
            else billingRaw = null;
            String billing;
            if (billingRaw == null) billing = "";
            else billing = billingRaw;

            String billingFinal = billing;
            Object nameV = p.get("name");
            String nameRaw;
            if (nameV instanceof String) nameRaw = (String) nameV;
            else nameRaw = null;
            String name;
            // The display name falls back to the id when it is missing or blank.
            if (nameRaw == null) name = cleanId;
            else if (StringUtils.isBlank(nameRaw)) name = cleanId;
            else name = nameRaw;

            Object descV = p.get("description");
            String descriptionRaw;
            if (descV instanceof String) descriptionRaw = (String) descV;
            else descriptionRaw = null;
            String description;
            if (descriptionRaw == null) description = "";
            else description = descriptionRaw;

            String descriptionFinal = description;
            Object vndV = p.get("priceVnd");
            Number vndN;
            if (vndV instanceof Number) vndN = (Number) vndV;
            else vndN = null;
            long priceVnd;
            // Any JSON number is accepted; longValue truncates, so 99000.7 becomes 99000, and a
            // missing price becomes 0.
            if (vndN == null) priceVnd = 0L;
            else priceVnd = vndN.longValue();

            Object usdV = p.get("priceUsd");
            Number usdN;
            if (usdV instanceof Number) usdN = (Number) usdV;
            else usdN = null;
            double priceUsd;
            if (usdN == null) priceUsd = 0.0;
            else priceUsd = usdN.doubleValue();

            Object coPlanV = co.get("plan");
            String coPlanRaw;
            if (coPlanV instanceof String) coPlanRaw = (String) coPlanV;
            else coPlanRaw = null;

            // Checkout plan and period must be strings, but they are not checked for blank, so ""
            // is accepted.
            if (coPlanRaw == null) continue;

            String internalPlan = coPlanRaw;
            Object coPeriodV = co.get("period");

            String coPeriodRaw;
            if (coPeriodV instanceof String)coPeriodRaw = (String) coPeriodV;
            else coPeriodRaw = null;

            if (coPeriodRaw == null) continue;

            String internalPeriod = coPeriodRaw;
            // Only a Boolean true counts, so the string "true" leaves recommended false.
            boolean recommended = AppHelpers2.equalsNullSafe(p.get("recommended"), Boolean.TRUE);

            out.add(new PlanOffer(
                    cleanId,
                    tier,
                    billingFinal,
                    name,
                    descriptionFinal,
                    priceVnd,
                    priceUsd,
                    pidRaw,
                    productType,
                    basePlan,
                    internalPlan,
                    internalPeriod,
                    recommended
            ));
        }

        // Keeps the first offer for each id and preserves order: ids a, b, a give a, b, with the
        // first a's data.
        ArrayList deduped = new ArrayList();
        HashSet seen = new HashSet();
        for (Object op : out) {
            if (seen.add(((PlanOffer) op).id)) deduped.add(op);
        }
        return deduped;
    }
}
