/*
 * Empty subclass of vD0 that fixes its type argument to a list of strings.
 */
package app.core;

import java.util.List;

import app.core.vD0;

public final class StringListType extends vD0<List<? extends String>> {}
