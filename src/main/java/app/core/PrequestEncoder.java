/*
 * Writes the data of a PrequestSource under the "prequest" field. The source must also be a
 * PrivacyContext and the sink a FieldWriter, or the casts fail.
 */
package app.core;

import java.io.IOException;

public final class PrequestEncoder implements ObjectEncoder {
    public static final PrequestEncoder INSTANCE = new PrequestEncoder();
    public static final FieldDescriptor PREQUEST_KEY = FieldDescriptor.of("prequest");

    @Override // app.core.ObjectEncoder
    public final void encode(Object obj, Object obj2) throws IOException {
        ((FieldWriter) obj2).writeObject(PREQUEST_KEY, ((PrivacyContext) ((PrequestSource) obj)).data);
    }
}
