/*
 * A layout's information as a stream of values, read in order.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

public final class ValueStream {
    public final List values = new ArrayList();
}
