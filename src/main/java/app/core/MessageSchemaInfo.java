/*
 * What a generated message reports as its schema (dynamicMethod code 3): its default instance,
 * the encoded field description and the objects that description refers to (field names, message
 * classes, enum verifiers).
 */
package app.core;

public final class MessageSchemaInfo {
    public final Object defaultInstance;
    public final String info;
    public final Object[] objects;

    public MessageSchemaInfo(Object defaultInstance, String info, Object[] objects) {
        this.defaultInstance = defaultInstance;
        this.info = info;
        this.objects = objects;
    }
}
