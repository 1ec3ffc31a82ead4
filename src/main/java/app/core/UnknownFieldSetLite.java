/*
 * Keeps protobuf fields that a schema did not recognize as parallel arrays of packed tags and
 * values, and can write them back out or measure their encoded size. The wire type in each tag
 * decides the value's Java type. A varint or fixed64 value is a Long, a length-delimited one a
 * ByteString, a group a nested UnknownFieldSetLite, and a fixed32 value an Integer.
 * getSerializedSize caches its total in memoizedSize, so the arrays must not change after the
 * first size query. EMPTY is a shared set with no entries.
 */
package app.core;

public final class UnknownFieldSetLite {
    public static final UnknownFieldSetLite EMPTY = new UnknownFieldSetLite(0, new int[0], new Object[0], false);
    /**
     * -1 marks the size as not yet computed.
     */
    public int memoizedSize = -1;
    /**
     * The size of the entries written as message-set items; -1 until computed.
     */
    public int memoizedSerializedSize = -1;
    /**
     * Loops read only indices below count, so slots beyond it in tags and values are ignored.
     */
    public int count;
    public int[] tags;
    public Object[] values;
    public boolean mutable;

    /** A new empty set that fields may still be added to. */
    public static UnknownFieldSetLite newInstance() {
        return new UnknownFieldSetLite(0, new int[8], new Object[8], true);
    }

    public UnknownFieldSetLite(int count, int[] tags, Object[] values, boolean mutable) {
        this.count = count;
        this.tags = tags;
        this.values = values;
        this.mutable = mutable;
    }

    /**
     * Writes each entry in array order through the CodedOutputStream held in multiRoleHolder.target;
     * when count is 0, nothing is touched at all.
     */
    public final void writeTo(MultiRoleHolder multiRoleHolder) throws OutOfSpaceException {
        if (this.count != 0) {
            // getClass acts as a null check on the holder before its target is read.
            multiRoleHolder.getClass();
            CodedOutputStream protoWriter = (CodedOutputStream) multiRoleHolder.target;
            for (int i = 0; i < this.count; i++) {
                int tag = this.tags[i];
                Object value = this.values[i];
                // field number in the upper bits, wire type in the lowest three
                int fieldNumber = tag >>> 3;
                // For example, tag 26 gives field number 26 >>> 3 = 3 and wire type 26 & 7 = 2,
                // which is length-delimited.
                int wireType = tag & 7;
                if (wireType != 0) {
                    if (wireType != 1) {
                        if (wireType != 2) {
                            if (wireType != 3) {
                                if (wireType != 5) {
                                    // Any wire type other than 0, 1, 2, 3 or 5 (that is, 4, 6 or
                                    // 7) aborts the write with an ErrorBase wrapped in a
                                    // RuntimeException.
                                    throw new RuntimeException(new ErrorBase("Protocol message tag had invalid wire type."));
                                }
                                protoWriter.writeFixed32(fieldNumber, ((Integer) value).intValue());
                            } else {
                                // A group is written as a start tag of wire type 3, then the
                                // nested set recursively, then an end tag of wire type 4 with the
                                // same field number.
                                protoWriter.writeTag(fieldNumber, 3);
                                ((UnknownFieldSetLite) value).writeTo(multiRoleHolder);
                                protoWriter.writeTag(fieldNumber, 4);
                            }
                        } else {
                            ByteString byteString = (ByteString) value;
                            protoWriter.writeBytes(fieldNumber, byteString);
                        }
                    } else {
                        protoWriter.writeFixed64(fieldNumber, ((Long) value).longValue());
                    }
                } else {
                    // Varint values are written as unsigned 64-bit.
                    protoWriter.writeUInt64(fieldNumber, ((Long) value).longValue());
                }
            }
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof UnknownFieldSetLite)) {
            return false;
        }
        UnknownFieldSetLite other = (UnknownFieldSetLite) obj;
        // Tags are compared before values; equals is called on each value, so values below count
        // must be non-null.
        int size = this.count;
        if (size != other.count) {
            return false;
        }
        int[] ownTags = this.tags;
        int[] otherTags = other.tags;
        for (int i = 0; i < size; i++) {
            if (ownTags[i] != otherTags[i]) {
                return false;
            }
        }
        Object[] ownValues = this.values;
        Object[] otherValues = other.values;
        int valueCount = this.count;
        for (int i = 0; i < valueCount; i++) {
            if (!ownValues[i].equals(otherValues[i])) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // With count 0 both loops are skipped, and the hash is ((0 + 527) * 31 + 17) * 31 + 17 =
        // 506991.
        int result = (this.count + 527) * 31;
        int[] tagArray = this.tags;
        int valuesHash = 17;
        int tagsHash = 17;
        for (int i = 0; i < this.count; i++) {
            tagsHash = (tagsHash * 31) + tagArray[i];
        }
        int combined = (result + tagsHash) * 31;
        Object[] valueArray = this.values;
        int valueCount = this.count;
        for (int i = 0; i < valueCount; i++) {
            valuesHash = (valuesHash * 31) + valueArray[i].hashCode();
        }
        return combined + valuesHash;
    }

    /**
     * Returns the cached size when it is set; otherwise it sums each entry's tag size plus its
     * payload size and caches the total.
     */
    public final int getSerializedSize() {
        int size = this.memoizedSize;
        if (size != -1) {
            return size;
        }
        int total = 0;
        for (int index = 0; index < this.count; index++) {
            int tag = this.tags[index];
            int fieldNumber = tag >>> 3;
            int wireType = tag & 7;
            int tagSize;
            int valueSize;
            if (wireType != 0) {
                int fieldSize;
                if (wireType == 1) {
                    ((Long) this.values[index]).getClass();
                    fieldSize = CodedOutputStream.computeTagSize(fieldNumber) + 8;
                    total = fieldSize + total;
                    continue;
                }
                if (wireType == 2) {
                    fieldSize = CodedOutputStream.computeBytesSize(fieldNumber, (ByteString) this.values[index]);
                    total = fieldSize + total;
                    continue;
                }
                if (wireType != 3) {
                    if (wireType != 5) {
                        // These are the same invalid wire types as in writeTo, but here they
                        // surface as IllegalStateException.
                        throw new IllegalStateException(new ErrorBase("Protocol message tag had invalid wire type."));
                    }
                    ((Integer) this.values[index]).getClass();
                    // A fixed32 payload always counts 4 bytes.
                    fieldSize = CodedOutputStream.computeTagSize(fieldNumber) + 4;
                    total = fieldSize + total;
                    continue;
                }
                // a group is framed by a start and an end tag
                tagSize = CodedOutputStream.computeTagSize(fieldNumber) * 2;
                // The nested size is computed recursively and is memoized in the nested set as
                // well.
                valueSize = ((UnknownFieldSetLite) this.values[index]).getSerializedSize();
            } else {
                long longValue = (Long) this.values[index];
                tagSize = CodedOutputStream.computeTagSize(fieldNumber);
                // Varint size depends on the value, for example 1 byte for 0 to 127 and 2 bytes
                // for 128.
                valueSize = CodedOutputStream.computeUInt64Size(longValue);
            }
            total = valueSize + tagSize + total;
        }
        // After caching, later edits to tags or values are not reflected in the returned size.
        this.memoizedSize = total;
        return total;
    }
}
