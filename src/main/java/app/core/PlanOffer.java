/*
 * Immutable description of a purchasable plan: identity, tier and billing period, display text,
 * prices in VND and USD, store product data and web plan fields. PLANS is a fixed catalogue of
 * four offers built once at class load, and only the yearly Pro offer is marked recommended.
 * equals, hashCode and toString all cover every field, so two offers match only when all thirteen
 * values agree.
 */
package app.core;

import java.util.List;

import app.core.yk;

public final class PlanOffer {
    /**
     * Built by yk.nil from a four-element array in the order yearly, monthly and weekly Pro, then
     * lifetime Plus.
     */
    public static final List PLANS;
    public final String id;
    public final String tier;
    public final String billing;
    public final String name;
    public final String description;
    /**
     * The VND price is kept as a whole-number long, while the USD price is a double.
     */
    public final long priceVnd;
    public final double priceUsd;
    public final String playProductId;
    public final String productType;
    /**
     * Subscription offers with productType "subs" set this to their billing period; the one-time
     * "inapp" offer leaves it null.
     */
    public final String playBasePlanId;
    public final String webPlan;
    public final String webPeriod;
    public final boolean recommended;

    static {
        PlanOffer[] planOfferArr = new PlanOffer[4];
        // The only offer built with the full constructor, since it alone is recommended.
        planOfferArr[0] = new PlanOffer("pro_yearly", "pro", "yearly", "Pro (yearly)", "", 399000L, 19.99d, "ts_pro", "subs", "yearly", "pro", "year", true);
        planOfferArr[1] = new PlanOffer("pro_monthly", "pro", "monthly", "Pro (monthly)", 49000L, 2.99d, "ts_pro", "subs", "monthly", "pro", "month");
        planOfferArr[2] = new PlanOffer("pro_weekly", "pro", "weekly", "Pro (weekly)", 15000L, 0.99d, "ts_pro", "subs", "weekly", "pro", "week");
        // The lifetime offer has its own product id and no base plan id.
        planOfferArr[3] = new PlanOffer("plus_lifetime", "plus", "lifetime", "Plus (lifetime)", 99000L, 4.99d, "ts_plus_lifetime", "inapp", null, "plus", "lifetime");
        PLANS = yk.nil(planOfferArr);
    }

    /**
     * Shorter form that fills description with an empty string and recommended with false.
     */
    public PlanOffer(String id, String tier, String billing, String name, long j, double d, String str, String productType, String str2, String webPlan, String str3) {
        this(id, tier, billing, name, "", j, d, str, productType, str2, webPlan, str3, false);
    }

    public PlanOffer(String id, String tier, String billing, String name, String description, long j, double d, String str, String productType, String str2, String webPlan, String str3, boolean recommended) {
        this.id = id;
        this.tier = tier;
        this.billing = billing;
        this.name = name;
        this.description = description;
        this.priceVnd = j;
        this.priceUsd = d;
        this.playProductId = str;
        this.productType = productType;
        this.playBasePlanId = str2;
        this.webPlan = webPlan;
        this.webPeriod = str3;
        this.recommended = recommended;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PlanOffer)) {
            return false;
        }
        PlanOffer planOffer = (PlanOffer) obj;
        // priceUsd is compared with Double.compare, so NaN equals NaN and 0.0 differs from -0.0,
        // which matches Double.hashCode below.
        return AppHelpers2.equalsNullSafe(this.id, planOffer.id) && AppHelpers2.equalsNullSafe(this.tier, planOffer.tier) && AppHelpers2.equalsNullSafe(this.billing, planOffer.billing) && AppHelpers2.equalsNullSafe(this.name, planOffer.name) && AppHelpers2.equalsNullSafe(this.description, planOffer.description) && this.priceVnd == planOffer.priceVnd && Double.compare(this.priceUsd, planOffer.priceUsd) == 0 && AppHelpers2.equalsNullSafe(this.playProductId, planOffer.playProductId) && AppHelpers2.equalsNullSafe(this.productType, planOffer.productType) && AppHelpers2.equalsNullSafe(this.playBasePlanId, planOffer.playBasePlanId) && AppHelpers2.equalsNullSafe(this.webPlan, planOffer.webPlan) && AppHelpers2.equalsNullSafe(this.webPeriod, planOffer.webPeriod) && this.recommended == planOffer.recommended;
    }

    @Override
    public final int hashCode() {
        // Folds the string fields with multiplier 31 in declaration order; id.hashCode() is called
        // directly, so id must be non-null.
        int m = StringFormat.hashCombine(StringFormat.hashCombine(StringFormat.hashCombine(StringFormat.hashCombine(this.id.hashCode() * 31, 31, this.tier), 31, this.billing), 31, this.name), 31, this.description);
        int m2 = StringFormatter.hashCombineLong(this.priceVnd, m, 31);
        int m3 = StringFormat.hashCombine(StringFormat.hashCombine((Double.hashCode(this.priceUsd) + m2) * 31, 31, this.playProductId), 31, this.productType);
        // playBasePlanId is null-checked here because the lifetime offer leaves it null.
        int hashCode = (m3 + (this.playBasePlanId == null ? 0 : this.playBasePlanId.hashCode())) * 31;
        return Boolean.hashCode(this.recommended) + StringFormat.hashCombine(StringFormat.hashCombine(hashCode, 31, this.webPlan), 31, this.webPeriod);
    }

    @Override
    public final String toString() {
        // Writes every field in constructor order as name=value pairs.
        StringBuilder concat5 = LauncherUtils3.concat5("PlanOffer(id=", this.id, ", tier=", this.tier, ", billing=");
        StringFormat.appendFields(concat5, this.billing, ", name=", this.name, ", description=");
        concat5.append(this.description);
        concat5.append(", priceVnd=");
        concat5.append(this.priceVnd);
        concat5.append(", priceUsd=");
        concat5.append(this.priceUsd);
        concat5.append(", playProductId=");
        StringFormat.appendFields(concat5, this.playProductId, ", productType=", this.productType, ", playBasePlanId=");
        StringFormat.appendFields(concat5, this.playBasePlanId, ", webPlan=", this.webPlan, ", webPeriod=");
        concat5.append(this.webPeriod);
        concat5.append(", recommended=");
        concat5.append(this.recommended);
        concat5.append(")");
        return concat5.toString();
    }
}
