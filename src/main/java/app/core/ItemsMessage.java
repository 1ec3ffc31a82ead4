/*
 * Lite protocol-buffer message holding four repeated fields: two item lists, plus flags and tags.
 * The protobuf runtime reaches it through dynamicMethod, which hands out the default instance, new
 * instances, builders and the schema description. The static helpers are the mutators a builder
 * uses. Each list starts as the shared empty list and is swapped for a growable copy before a
 * write whenever it is not mutable.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

public final class ItemsMessage extends GeneratedMessageLite {
    private static final ItemsMessage DEFAULT_INSTANCE;
    private ListInterface primaryItems = ObjectArrayList2.EMPTY_LIST;
    private ListInterface secondaryItems = ObjectArrayList2.EMPTY_LIST;
    private ListInterface flags = ObjectArrayList2.EMPTY_LIST;
    private ListInterface tags = ObjectArrayList2.EMPTY_LIST;

    @Override
    public final Object dynamicMethod(int i) {
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                throw null;
            case 2:
                return new MessageSchemaInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", IntLongMessage.class, "", ItemEntry.class});
            case 3:
                return new ItemsMessage();
            case 4:
                return new ItemsMessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }

    public static void addAllTags(ItemsMessage itemsMessage, ArrayList arrayList) {
        // Copy-on-write: a frozen list is replaced by a copy with twice its current size as
        // capacity before adding, e.g. 4 tags become a list with room for 8.
        if (!((FreezableList) itemsMessage.tags).mutable) {
            int size = itemsMessage.tags.size();
            itemsMessage.tags = itemsMessage.tags.copyWithCapacity(size + size);
        }
        AbstractMessageLite.addAll(arrayList, itemsMessage.tags);
    }

    public static void addAllFlags(ItemsMessage itemsMessage, Iterable iterable) {
        if (!((FreezableList) itemsMessage.flags).mutable) {
            int size = itemsMessage.flags.size();
            itemsMessage.flags = itemsMessage.flags.copyWithCapacity(size + size);
        }
        AbstractMessageLite.addAll(iterable, itemsMessage.flags);
    }

    /**
     * Same copy-on-write as addAllTags, but it reads the size field of the concrete
     * ObjectArrayList2, so this field must hold that type.
     */
    public static void addAllPrimaryItems(ItemsMessage itemsMessage, List list) {
        if (!((FreezableList) itemsMessage.primaryItems).mutable) {
            ObjectArrayList2 messageArrayList = (ObjectArrayList2) itemsMessage.primaryItems;
            int i = messageArrayList.size;
            itemsMessage.primaryItems = messageArrayList.copyWithCapacity(i + i);
        }
        AbstractMessageLite.addAll(list, itemsMessage.primaryItems);
    }

    public static void addAllSecondaryItems(ItemsMessage itemsMessage, Iterable iterable) {
        if (!((FreezableList) itemsMessage.secondaryItems).mutable) {
            ObjectArrayList2 messageArrayList = (ObjectArrayList2) itemsMessage.secondaryItems;
            int i = messageArrayList.size;
            itemsMessage.secondaryItems = messageArrayList.copyWithCapacity(i + i);
        }
        AbstractMessageLite.addAll(iterable, itemsMessage.secondaryItems);
    }

    /**
     * Builders start from the shared default instance rather than a fresh message.
     */
    public static ItemsMessageBuilder newBuilder() {
        return (ItemsMessageBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    static {
        ItemsMessage itemsMessage = new ItemsMessage();
        // Stored before registering, so the registry and getDefaultInstance hand out the same
        // object.
        DEFAULT_INSTANCE = itemsMessage;
        GeneratedMessageLite.registerDefaultInstance(ItemsMessage.class, itemsMessage);
    }

    public final int getFlagsCount() {
        return this.flags.size();
    }

    public final List getFlagsList() {
        return this.flags;
    }

    public final int getTagsCount() {
        return this.tags.size();
    }

    public final List getTagsList() {
        return this.tags;
    }

    /**
     * Clearing swaps in the shared empty list instead of emptying the current one; the next addAll
     * then copies it first whenever it is not mutable.
     */
    public static void clearFlags(ItemsMessage itemsMessage) {
        itemsMessage.flags = ObjectArrayList2.EMPTY_LIST;
    }

    public static void clearTags(ItemsMessage itemsMessage) {
        itemsMessage.tags = ObjectArrayList2.EMPTY_LIST;
    }

    public static void clearPrimaryItems(ItemsMessage itemsMessage) {
        itemsMessage.primaryItems = ObjectArrayList2.EMPTY_LIST;
    }

    public static void clearSecondaryItems(ItemsMessage itemsMessage) {
        itemsMessage.secondaryItems = ObjectArrayList2.EMPTY_LIST;
    }

    public static ItemsMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final int getPrimaryItemsCount() {
        return this.primaryItems.size();
    }

    public final List getPrimaryItemsList() {
        return this.primaryItems;
    }

    /**
     * Unlike the other list getters, this returns the field's ListInterface type.
     */
    public final ListInterface getSecondaryItems() {
        return this.secondaryItems;
    }

    public final int getSecondaryItemsCount() {
        return this.secondaryItems.size();
    }
}
