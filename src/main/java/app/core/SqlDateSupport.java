/*
 * Probes once, at class load, whether java.sql.Date can be loaded, and sets the three adapter
 * factories to the SQL date, time and timestamp adapters, or to null when it cannot, so callers
 * must check for null first.
 */
package app.core;

public abstract class SqlDateSupport {
    public static final boolean sqlDateAvailable = detectSqlDate();
    public static SqlDateAdapter.Factory dateAdapter;
    public static SqlTimeAdapter.Factory timeAdapter;
    public static TypeAdapterFactory2 timestampAdapter;

    private static boolean detectSqlDate() {
        try {
            Class.forName("java.sql.Date");
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    static {
        // Field initializers and static blocks run in textual order, so the flag is already set
        // here.
        if (sqlDateAvailable) {
            dateAdapter = SqlDateAdapter.FACTORY;
            timeAdapter = SqlTimeAdapter.FACTORY;
            timestampAdapter = SqlTimestampAdapter.FACTORY;
        } else {
            dateAdapter = null;
            timeAdapter = null;
            timestampAdapter = null;
        }
    }
}
