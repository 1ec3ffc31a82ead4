/*
 * Callback that forwards events to a RemoteServer's worker executor, choosing the action by the
 * kind fixed at construction.
 */
package app.core;

public final class ActionHandler implements Mapper {

    public final int kind;
    public final RemoteServer owner;

    public ActionHandler(RemoteServer remoteServer, int i) {
        this.owner = remoteServer;
        this.kind = i;
    }

    @Override
    public final Object invoke(Object value) {
        switch (kind) {
            case 0: {
                // Kind 0 does not read the decision value and always schedules a RemoteServerTask.
                final ParentalDecision parentalDecision = (ParentalDecision) value;
                final RemoteServer remoteServer = this.owner;
                remoteServer.workers.execute(new RemoteServerTask(remoteServer, 0));
                return Unit.instance;
            }
            default: {
                // Any other kind treats the value as a code string and schedules a message task
                // only when responders exist; with none, the value is dropped.
                final String pairingCode = (String) value;
                final RemoteServer remoteServer2 = this.owner;
                if (!remoteServer2.getResponders().isEmpty()) {
                    remoteServer2.workers.execute(new RemoteServerMessageTask(remoteServer2, pairingCode, 1));
                }
                return Unit.instance;
            }
        }
    }
}
