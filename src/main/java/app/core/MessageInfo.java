/*
 * A generated message's schema info, as its generated part 3 answers: the default instance, the
 * encoded field table and the objects that the table names (field names, nested message classes).
 */
package app.core;

public final class MessageInfo {
    public final GeneratedMessageLite defaultInstance;
    public final String info;
    public final Object[] objects;

    public MessageInfo(GeneratedMessageLite defaultInstance, String info, Object[] objects) {
        this.defaultInstance = defaultInstance;
        this.info = info;
        this.objects = objects;
    }
}
