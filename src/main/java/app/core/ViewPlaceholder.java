/*
 * Declares an empty final subclass of HZ with no members of its own.
 */
package app.core;

import app.core.HZ;

public final class ViewPlaceholder extends HZ {
}
