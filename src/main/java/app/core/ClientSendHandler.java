/*
 * Function object of arity one registered under the name "send". Whatever index it is built with,
 * invoke casts its argument to JSONObject, passes it with handler to RemoteServer.sendJson and
 * returns Unit.
 */
package app.core;

import org.json.JSONObject;

public final class ClientSendHandler extends FunctionReference implements Mapper, Responder {
    public final ClientState handler;
    public final int index;

    public ClientSendHandler(ClientState handler, int i) {
        // The superclass receives the arity, owner class, name and JVM signature describing the
        // referenced send function; the actual dispatch happens in invoke.
        super(1, Coroutines.class, "send", "handleClient$send(Lkotlin/jvm/internal/Ref$ObjectRef;Lorg/json/JSONObject;)V", 0);
        this.index = i;
        this.handler = handler;
    }

    @Override
    public final Object invoke(Object obj) {
        // Every index takes an identical path, so index changes no behaviour; an argument that is
        // not a JSONObject fails with ClassCastException.
        switch (this.index) {
            case 0:
                RemoteServer.sendJson(this.handler, (JSONObject) obj);
                return Unit.instance;
            case 1:
                RemoteServer.sendJson(this.handler, (JSONObject) obj);
                return Unit.instance;
            case 2:
                RemoteServer.sendJson(this.handler, (JSONObject) obj);
                return Unit.instance;
            case 3:
                RemoteServer.sendJson(this.handler, (JSONObject) obj);
                return Unit.instance;
            case 4:
                RemoteServer.sendJson(this.handler, (JSONObject) obj);
                return Unit.instance;
            default:
                JSONObject jSONObject = (JSONObject) obj;
                RemoteServer.sendJson(this.handler, jSONObject);
                return Unit.instance;
        }
    }

    @Override
    public final void send(JSONObject message) {
        invoke(message);
    }
}
