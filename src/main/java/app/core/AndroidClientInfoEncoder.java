/*
 * Stateless encoder for a client info record, shared through INSTANCE and writing two named fields
 * in a fixed order.
 */
package app.core;

import com.google.android.datatransport.cct.internal.ClientInfo;
import java.io.IOException;

public final class AndroidClientInfoEncoder implements ObjectEncoder {
    public static final AndroidClientInfoEncoder INSTANCE = new AndroidClientInfoEncoder();
    public static final FieldDescriptor CLIENT_TYPE_DESCRIPTOR = FieldDescriptor.of("clientType");
    public static final FieldDescriptor ANDROID_CLIENT_INFO_DESCRIPTOR = FieldDescriptor.of("androidClientInfo");

    /**
     * clientType is always written as ANDROID_FIREBASE; only androidClientInfo comes from the
     * input, which must be a ClientInfo2.
     */
    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        ((FieldWriter) obj2).writeObject(CLIENT_TYPE_DESCRIPTOR, ClientInfo.ClientType.ANDROID_FIREBASE);
        ((FieldWriter) obj2).writeObject(ANDROID_CLIENT_INFO_DESCRIPTOR, ((ClientInfo2) ((ClientInfoBase) obj)).androidClientInfo);
    }
}
