/*
 * Abstract BaseModel subtype marked Serializable that adds no members of its own.
 */
package app.core;

import java.io.Serializable;

public abstract class SerializableBase extends BaseModel implements Serializable {

}
