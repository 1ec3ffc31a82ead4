/*
 * The JSON converter's registry of adapter factories. getAdapter asks each factory in turn for the
 * type and keeps the first adapter that one makes, so a type is looked up once.
 */
package app.core;

import java.math.BigDecimal;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Currency;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicIntegerArray;

public final class Gson {
    public final List<TypeAdapterFactory2> factories;
    public final ConcurrentHashMap<TypeToken, TypeAdapter> adapters = new ConcurrentHashMap<>();

    public Gson() {
        ArrayList<TypeAdapterFactory2> list = new ArrayList<>();
        list.add(new TypeAdapterFactory4(boolean.class, Boolean.class, new BooleanTypeAdapter()));
        list.add(new TypeAdapterFactory4(int.class, Integer.class, new IntegerTypeAdapter()));
        list.add(new StandardAdapterFactory(0, new NumberTypeAdapter()));
        list.add(new TypeAdapterFactory3(AtomicIntegerArray.class, new AtomicIntegerArrayAdapter(), 0));
        list.add(new TypeAdapterFactory3(BigDecimal.class, new DecimalTypeAdapter(), 0));
        list.add(new TypeAdapterFactory3(Currency.class, new CurrencyAdapter(), 0));
        list.add(new TypeAdapterFactory3(InetAddress.class, new InetAddressAdapter(), 1));
        list.add(new StandardAdapterFactory(2, new CalendarAdapter()));
        list.add(EnumTypeAdapter.ENUM_FACTORY);
        list.add(ArrayTypeAdapter.FACTORY);
        this.factories = Collections.unmodifiableList(list);
    }

    /** The adapter for the type; IllegalArgumentException when no factory handles it. */
    public TypeAdapter getAdapter(TypeToken type) {
        TypeAdapter cached = adapters.get(type);
        if (cached != null) {
            return cached;
        }
        for (TypeAdapterFactory2 factory : factories) {
            TypeAdapter adapter = factory.create(this, type);
            if (adapter != null) {
                TypeAdapter previous = adapters.putIfAbsent(type, adapter);
                return previous != null ? previous : adapter;
            }
        }
        throw new IllegalArgumentException("JSON cannot handle " + type);
    }
}
