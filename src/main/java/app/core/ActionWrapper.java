/*
 * An action bound to what it acts on, chosen by kind: 2 runs the follow-up of a parental PIN prompt
 * (the callback given with the personalize screen) once the PIN is entered; 9 opens the device
 * sign-in page of a waiting sign-in again; 10 opens the account deletion page; 18 opens the program
 * of a tile.
 */
package app.core;

public final class ActionWrapper implements Task3 {
    public final int kind;
    public final Object owner;
    public final Object target;

    public ActionWrapper(int kind, Object owner, Object target) {
        this.kind = kind;
        this.owner = owner;
        this.target = target;
    }

    @Override
    public Object invoke() {
        switch (this.kind) {
            case 2:
                ((Task3) this.target).invoke();
                break;
            case 9:
                ((AccountBillingPanel) this.owner).openUrl(((WaitingState) this.target).start.verificationUri);
                break;
            case 10:
                ((AccountBillingPanel) this.owner).openUrl((String) this.target);
                break;
            default:
                ChannelHelper.launchChannel(AppContext2.getInstance(), (Program) this.target);
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
