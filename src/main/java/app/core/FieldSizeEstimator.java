/*
 * Computes how many bytes one key/value entry takes when encoded, with the key as field 1 and the
 * value as field 2. The constructor bundles the key type, value type and default message into an
 * EntrySpec. computeFieldSize reads the two types back from such a spec and sizes the key and the
 * value through the same ordinal switch. Each half adds its own tag size to its payload size.
 */
package app.core;

public final class FieldSizeEstimator {
    public final EntrySpec fieldSpec;
    public final Object defaultValue;

    public FieldSizeEstimator(final FieldType keyType, final FieldType valueType, final GeneratedMessageLite source) {
        // The spec keeps the key type, value type and default message together, so
        // computeFieldSize can later read the types back out of it.
        this.fieldSpec = new EntrySpec(keyType, valueType, source, 6);
        this.defaultValue = source;
    }

    /**
     * Returns key tag + key payload + value tag + value payload. The total has no tag or length
     * prefix for the entry as a whole, so a caller that frames the entry must add those itself.
     */
    public static int computeFieldSize(final EntrySpec spec, final Object key, final Object value) {
        final FieldType keyType = (FieldType) spec.keyType;
        final int keyFieldNumber = 1;

        // A GROUP key is counted with two tags, one to open it and one to close it; every other
        // type needs one tag.
        final int keyTagSize = CodedOutputStream.computeTagSize(keyFieldNumber) * (keyType == FieldType.GROUP ? 2 : 1);
        final int keySize;
        // Sizes are chosen by the ordinal of the field type.
        switch (keyType.ordinal()) {
            // For the fixed-width cases the cast followed by getClass() is still needed: a key of
            // the wrong class fails the cast and a null key fails getClass(), so bad input throws
            // instead of quietly getting a fixed size.
            case 0: ((Double) key).getClass(); keySize = 8; break;
            case 1: ((Float) key).getClass(); keySize = 4; break;
            case 2: keySize = CodedOutputStream.computeUInt64SizeNoTag((Long) key); break;
            case 3: keySize = CodedOutputStream.computeUInt64SizeNoTag((Long) key); break;
            // The int is widened to long before sizing, so a negative value is sized as a full
            // 64-bit varint and not a 32-bit one.
            case 4: keySize = CodedOutputStream.computeUInt64SizeNoTag(((Integer) key).intValue()); break;
            case 5: ((Long) key).getClass(); keySize = 8; break;
            case 6: ((Integer) key).getClass(); keySize = 4; break;
            case 7: ((Boolean) key).getClass(); keySize = 1; break;
            case 8: {
                // Both byte sequences and strings carry a length prefix. For example, a 5-byte
                // sequence takes 5 + varint32Size(5) bytes.
                if (key instanceof ByteSequence) {
                    int length = ((ByteSequence) key).size();
                    keySize = length + CodedOutputStream.computeUInt32SizeNoTag(length);
                } else {
                    keySize = CodedOutputStream.computeStringSizeNoTag((String) key);
                }
                break;
            }
            // Here the nested message is counted with no length prefix, unlike case 10, which adds
            // varint32Size(length) in front of the same serialized size.
            case 9: keySize = ((Codable) key).serializedSize(null); break;
            case 10: {
                int length = ((Codable) key).serializedSize(null);
                keySize = length + CodedOutputStream.computeUInt32SizeNoTag(length);
                break;
            }
            case 11: {
                int length;
                if (key instanceof ByteSequence) {
                    length = ((ByteSequence) key).size();
                } else {
                    length = ((byte[]) key).length;
                }
                keySize = length + CodedOutputStream.computeUInt32SizeNoTag(length);
                break;
            }
            case 12: keySize = CodedOutputStream.computeUInt32SizeNoTag((Integer) key); break;
            case 13: keySize = CodedOutputStream.computeUInt64SizeNoTag(((Integer) key).intValue()); break;
            case 14: ((Integer) key).getClass(); keySize = 4; break;
            case 15: ((Long) key).getClass(); keySize = 8; break;
            // Zigzag mapping turns small negative numbers into small unsigned ones before varint
            // sizing. For example, -1 becomes (-2) ^ (-1) = 1 and 1 becomes 2 ^ 0 = 2, so each
            // fits in one byte.
            case 16: { int sintValue = ((Integer) key).intValue(); keySize = CodedOutputStream.computeUInt32SizeNoTag((sintValue << 1) ^ (sintValue >> 31)); break; }
            // This is the 64-bit form of the zigzag mapping, so the arithmetic shift here is by 63
            // and not 31.
            case 17: { long sintKey = ((Long) key).longValue(); keySize = CodedOutputStream.computeUInt64SizeNoTag((sintKey << 1) ^ (sintKey >> 63)); break; }
            default: throw new RuntimeException("There is no way to get here, but the compiler thinks otherwise.");
        }

        final int totalKeySize = keySize + keyTagSize;
        final FieldType valueType = (FieldType) spec.valueType;
        // The value tag uses field number 2 and, as with the key, is counted twice for GROUP.
        final int valueTagTagSize = CodedOutputStream.computeTagSize(2) * (valueType == FieldType.GROUP ? 2 : 1);
        final int valueSize;
        // This switch repeats the key switch case for case, so a change to one should be made to
        // both.
        switch (valueType.ordinal()) {
            case 0: ((Double) value).getClass(); valueSize = 8; break;
            case 1: ((Float) value).getClass(); valueSize = 4; break;
            case 2: valueSize = CodedOutputStream.computeUInt64SizeNoTag((Long) value); break;
            case 3: valueSize = CodedOutputStream.computeUInt64SizeNoTag((Long) value); break;
            case 4: valueSize = CodedOutputStream.computeUInt64SizeNoTag(((Integer) value).intValue()); break;
            case 5: ((Long) value).getClass(); valueSize = 8; break;
            case 6: ((Integer) value).getClass(); valueSize = 4; break;
            case 7: ((Boolean) value).getClass(); valueSize = 1; break;
            case 8: {
                if (value instanceof ByteSequence) {
                    int length = ((ByteSequence) value).size();
                    valueSize = CodedOutputStream.computeUInt32SizeNoTag(length) + length;
                } else {
                    valueSize = CodedOutputStream.computeStringSizeNoTag((String) value);
                }
                break;
            }
            case 9: valueSize = ((Codable) value).serializedSize(null); break;
            case 10: {
                int length = ((Codable) value).serializedSize(null);
                valueSize = CodedOutputStream.computeUInt32SizeNoTag(length) + length;
                break;
            }
            case 11: {
                int length;
                if (value instanceof ByteSequence) {
                    length = ((ByteSequence) value).size();
                } else {
                    length = ((byte[]) value).length;
                }
                valueSize = CodedOutputStream.computeUInt32SizeNoTag(length) + length;
                break;
            }
            case 12: valueSize = CodedOutputStream.computeUInt32SizeNoTag((Integer) value); break;
            case 13: valueSize = CodedOutputStream.computeUInt64SizeNoTag(((Integer) value).intValue()); break;
            case 14: ((Integer) value).getClass(); valueSize = 4; break;
            case 15: ((Long) value).getClass(); valueSize = 8; break;
            case 16: { int sintValue2 = ((Integer) value).intValue(); valueSize = CodedOutputStream.computeUInt32SizeNoTag((sintValue2 << 1) ^ (sintValue2 >> 31)); break; }
            case 17: { long sintKey2 = ((Long) value).longValue(); valueSize = CodedOutputStream.computeUInt64SizeNoTag((sintKey2 << 1) ^ (sintKey2 >> 63)); break; }
            default: throw new RuntimeException("There is no way to get here, but the compiler thinks otherwise.");
        }


        return totalKeySize + valueSize + valueTagTagSize;
    }
}
