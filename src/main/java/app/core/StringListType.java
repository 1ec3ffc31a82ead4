/*
 * Empty subclass of TypeToken that fixes its type argument to a list of strings.
 */
package app.core;

import java.util.List;

public final class StringListType extends TypeToken<List<? extends String>> {}
