/*
 * Adapter factory whose kind picks one exact raw type to serve. Kind 0 returns the stored
 * NumberTypeAdapter for Number, kind 1 builds a JsonValueAdapter from the converter and the stored
 * context for Object, and every other kind returns the CalendarAdapter for Calendar types. A
 * request for any other type yields null.
 */
package app.core;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * kind 0: Number, kind 1: Object, kind 2: Calendar and GregorianCalendar.
 */
public final class StandardAdapterFactory implements TypeAdapterFactory2
{
	public final int kind;
	public final Object adapter;

	public StandardAdapterFactory(int kind, Object adapter)
	{
		super();
		this.kind = kind;
		this.adapter = adapter;
	}

	@Override
	public final TypeAdapter create(Gson converter, TypeToken typeToken)
	{
		switch (kind)
		{
			case 0:
				Class rawType = typeToken.rawType;
				// The test is by identity, so a subclass such as Integer gets null here.
				return rawType == Number.class ? (NumberTypeAdapter) adapter : null;
			case 1:
				Class rawType2 = typeToken.rawType;
				return rawType2 == Object.class ? new JsonValueAdapter(converter, (JsonReaderContext) adapter) : null;
		}
		Class rawType3 = typeToken.rawType;
		// Any kind other than 0 or 1 ends here, and only Calendar and GregorianCalendar themselves
		// match.
		return rawType3 != Calendar.class && rawType3 != GregorianCalendar.class ? null : (CalendarAdapter) adapter;
	}

	@Override
	public String toString()
	{
		switch (kind)
		{
			case 2:
				return "Factory[type=" + Calendar.class.getName() + "+" + GregorianCalendar.class.getName() + ",adapter=" + (CalendarAdapter) adapter + "]";
		}
		return super.toString();
	}
}
