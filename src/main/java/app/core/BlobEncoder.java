/*
 * Serializes a BlobPair by writing its clear and encrypted byte arrays, in that order, under two
 * field keys through a FieldWriter.
 */
package app.core;

import java.io.IOException;

public final class BlobEncoder implements H60 {
    public static final BlobEncoder INSTANCE = new BlobEncoder();
    /**
     * The field keys are built once in the static block and reused for every value.
     */
    public static final FieldDescriptor CLEAR_BLOB_KEY;
    public static final FieldDescriptor ENCRYPTED_BLOB_KEY;

    @Override
    public final void l(Object value, Object output)
            throws IOException {
        // The value must be a BlobPair and the output a FieldWriter, or the casts throw
        // ClassCastException.
        BlobHolder blobHolder = (BlobHolder) value;
        FieldWriter fieldWriter = (FieldWriter) output;
        final BlobPair blobPair = (BlobPair) blobHolder;
        final byte[] clearBlob = blobPair.clearBlob;
        fieldWriter.writeObject(CLEAR_BLOB_KEY, clearBlob);
        fieldWriter.writeObject(ENCRYPTED_BLOB_KEY, blobPair.encryptedBlob);
    }

    static {
        CLEAR_BLOB_KEY = FieldDescriptor.of("clearBlob");
        ENCRYPTED_BLOB_KEY = FieldDescriptor.of("encryptedBlob");
    }
}
