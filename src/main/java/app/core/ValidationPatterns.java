/*
 * IDs: 1 to 64 chars of a-z, 0-9, '_' or '-', not starting with '_' or '-'.
 */
package app.core;

public abstract class ValidationPatterns {

    public static final RegexPattern ID_PATTERN = new RegexPattern("^[a-z0-9][a-z0-9_-]{0,63}$");
}
