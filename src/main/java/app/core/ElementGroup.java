/*
 * An ordered group of looked-up values; a missing value stays in it as null.
 */
package app.core;

import java.util.ArrayList;

public final class ElementGroup extends ArrayList {
}
