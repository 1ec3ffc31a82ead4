/*
 * The timezone half of a LocalizedTimestamp, kept beside its timestamp and serialized with it.
 */
package app.core;

import java.io.Serializable;

public abstract class SerializableBase2 implements Serializable {
}
