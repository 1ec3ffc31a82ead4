/*
 * Lite message holding one list of items, with access to the list and its size. Its dispatch codes
 * match those of the other messages.
 */
package app.core;

public final class ItemListMessage extends GeneratedMessageLite
{
    private static final ItemListMessage DEFAULT_INSTANCE = new ItemListMessage();
    private ListInterface items;
    
    static {
        GeneratedMessageLite.registerDefaultInstance(ItemListMessage.class, DEFAULT_INSTANCE);
    }
    
    public ItemListMessage() {
        // Starts from the shared EMPTY_LIST rather than null, so getItemsCount returns 0 for a
        // fresh or default message instead of throwing.
        this.items = ObjectArrayList2.EMPTY_LIST;
    }
    
    public static ItemListMessage getDefaultInstance() {
        return ItemListMessage.DEFAULT_INSTANCE;
    }
    
    @Override
    public final Object dynamicMethod(final int n) {
        // n - 1 of 0 returns the byte 1, 2 schema info listing ItemType.class, 3 a new instance, 4
        // a ContextWrapperImpl on the default and 5 the default. Other codes throw a
        // NullPointerException.
        switch (n - 1) {
            default: {
                throw null;
            }
            case 3: {
                return new ItemListMessage();
            }
            case 2: {
                return new MessageSchemaInfo(ItemListMessage.DEFAULT_INSTANCE, "", new Object[] { "", ItemType.class });
            }
            case 0: {
                return (byte)1;
            }
            case 5: {
                return ItemListMessage.DEFAULT_INSTANCE;
            }
            case 4: {
                return new ContextWrapperImpl(ItemListMessage.DEFAULT_INSTANCE);
            }
        }
    }
    
    public final ListInterface getItems() {
        // Returns the field itself, not a copy.
        return this.items;
    }
    
    public final int getItemsCount() {
        return this.items.size();
    }
}
