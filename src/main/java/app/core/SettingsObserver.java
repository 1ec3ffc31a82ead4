/*
 * ContentObserver with two roles, fixed by the constructor used and recorded in kind. Kind 1
 * passes each change to ChannelHelper.postDebounced together with its holder, handler and callback.
 * Kind 0 recomputes the audio route from the owning state's context, attributes and routed device
 * and reports it through onRouteChanged.
 */
package app.core;

import android.content.ContentResolver;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;

public final class SettingsObserver extends ContentObserver {

    public final int kind;
    /**
     * These three fields hold different types depending on kind, so the casts in onChange must
     * match the constructor that set them.
     */
    public final Object owner;
    public final Object resource;
    public final Object source;

    public SettingsObserver(Handler handler, ChangeCallback callback, BooleanHolder holder) {
        super(handler);
        this.kind = 1;
        this.resource = handler;
        this.source = holder;
        this.owner = callback;
    }

    public SettingsObserver(AudioRouteState state, Handler handler, ContentResolver resolver, Uri source) {
        super(handler);
        this.kind = 0;
        this.owner = state;
        this.resource = resolver;
        this.source = source;
    }

    @Override
    public final void onChange(boolean selfChange) {
        switch (this.kind) {
            case 1: {
                ChannelHelper.postDebounced((BooleanHolder)this.source, (Handler)this.resource, (ChangeCallback)this.owner);
                return;
            }
            default: {
                AudioRouteState state = (AudioRouteState)this.owner;
                // The new route is derived fresh on every change from the state's current context,
                // attributes and routed device.
                state.onRouteChanged(AudioRouteMapper.resolve(state.context, state.attributes, state.routedDevice));
            }
        }
    }
}
