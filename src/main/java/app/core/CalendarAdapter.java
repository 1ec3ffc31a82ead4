/*
 * Converts a Calendar to and from a JSON object holding year, month, dayOfMonth, hourOfDay, minute
 * and second as integers, writing and reading null for a missing calendar.
 */
package app.core;

import java.io.IOException;
import java.util.Calendar;
import java.util.GregorianCalendar;

public class CalendarAdapter extends TypeAdapter {
    @Override
    public final Object read(JsonReader3 jsonReader3) throws JsonParseException {
        // A peek result of 9 is handled as a JSON null: it is consumed and null is returned.
        if (jsonReader3.peek() == 9) {
            jsonReader3.nextNull();
            return null;
        }
        jsonReader3.beginObject();
        // Fields absent from the object stay 0 and unknown names are skipped, but nextInt runs
        // before the switch, so every field must hold an integer.
        int year = 0;
        int month = 0;
        int dayOfMonth = 0;
        int hourOfDay = 0;
        int minute = 0;
        int second = 0;
        while (true) {
            int token = jsonReader3.peek();
            if (token != 4) {
                String name = jsonReader3.nextName();
                int value = jsonReader3.nextInt();
                switch (name) {
                    case "year" -> year = value;
                    case "month" -> month = value;
                    case "second" -> second = value;
                    case "dayOfMonth" -> dayOfMonth = value;
                    case "minute" -> minute = value;
                    case "hourOfDay" -> hourOfDay = value;
                    default -> { }
                }
            } else {
                jsonReader3.endObject();
                // Month is passed through unchanged, matching the zero-based Calendar.MONTH value
                // that write stores; the calendar is built in the default time zone.
                return new GregorianCalendar(year, month, dayOfMonth, hourOfDay, minute, second);
            }
        }
    }

    @Override
    public final void write(JsonWriter jsonWriter, Object obj) throws IOException {
        Calendar calendar = (Calendar) obj;
        if (calendar == null) {
            jsonWriter.nullValue();
            return;
        }
        jsonWriter.beginObject();
        jsonWriter.name("year");
        // Calendar fields 1, 2, 5, 11, 12 and 13 are YEAR, MONTH, DAY_OF_MONTH, HOUR_OF_DAY,
        // MINUTE and SECOND; milliseconds and time zone are not written.
        jsonWriter.value(calendar.get(1));
        jsonWriter.name("month");
        jsonWriter.value(calendar.get(2));
        jsonWriter.name("dayOfMonth");
        jsonWriter.value(calendar.get(5));
        jsonWriter.name("hourOfDay");
        jsonWriter.value(calendar.get(11));
        jsonWriter.name("minute");
        jsonWriter.value(calendar.get(12));
        jsonWriter.name("second");
        jsonWriter.value(calendar.get(13));
        jsonWriter.endObject();
    }
}
