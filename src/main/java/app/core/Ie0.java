/*
 * One offer of a subscription product: its base plan id (l), offer id (I), offer token (ll) and
 * its pricing phases (lI.l, a list of He0).
 */
package app.core;

import java.util.ArrayList;

public final class Ie0 {
    public final String l;
    public final String I;
    public final String ll;
    public final Phases lI;

    public Ie0(String basePlanId, String offerId, String offerToken, ArrayList phases) {
        this.l = basePlanId;
        this.I = offerId;
        this.ll = offerToken;
        this.lI = new Phases(phases);
    }

    /** The pricing phases of an offer. */
    public static final class Phases {
        public final ArrayList l;

        public Phases(ArrayList phases) {
            this.l = phases;
        }
    }
}
