/*
 * Extends IG with a factory method, create, that takes an Fp and two ints and returns an IG.
 */
package app.core;

import app.core.Fp;
import app.core.IG;

public interface ConfigurableTransform extends IG {
   IG create(Fp context, int first, int second);
}
