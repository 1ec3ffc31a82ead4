/*
 * Lists processor ABIs and maps four Android ABI names onto them; a name without an entry, such as
 * "x86_64", gives null from ABI_BY_NAME.
 */
package app.core;

import java.util.HashMap;

public enum Abi {
    X86_32,
    X86_64,
    ARM_UNKNOWN,
    PPC,
    PPC64,
    ARMV6,
    ARMV7,
    UNKNOWN,
    ARMV7S,
    ARM64;

    public static final HashMap ABI_BY_NAME;

    static {
        ABI_BY_NAME = new HashMap<>(4);
        ABI_BY_NAME.put("armeabi-v7a", ARMV7);
        ABI_BY_NAME.put("armeabi", ARMV6);
        ABI_BY_NAME.put("arm64-v8a", ARM64);
        ABI_BY_NAME.put("x86", X86_32);
    }
}
