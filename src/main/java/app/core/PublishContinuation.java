/*
 * Holds the suspended state of EngagePublisher.publishEngageContent, with its progress carried in
 * these fields between suspensions. invokeSuspend stores the incoming result and sets the sign bit
 * of resultFlags. It then calls publishEngageContent again with this object as its continuation,
 * passing null and zero for the other arguments.
 */
package app.core;

import kotlin.coroutines.Continuation;
import com.google.android.engage.common.datamodel.AccountProfile;
import com.google.android.engage.service.AppEngagePublishClient;

import java.util.ArrayList;
import java.util.List;

public final class PublishContinuation extends Continuation2 {
    public AccountProfile accountProfile;
    public Object caller;
    public ArrayList collectedItems;
    public ValueHolder holder;
    public List items;
    public Object pendingValue;
    public AppEngagePublishClient publishClient;
    public EngagePublisher publisher;
    public Object result;
    public int resultFlags;
    public final EngagePublisher this$0;
    public long timestamp;

    public PublishContinuation(EngagePublisher engagePublisher, Continuation continuation) {
        super(continuation);
        this.this$0 = engagePublisher;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.resultFlags |= Integer.MIN_VALUE;
        return this.this$0.publishEngageContent(null, null, 0L, null, this);
    }
}
