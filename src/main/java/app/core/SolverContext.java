/*
 * The layout solver's shared cache, which each row of the linear system (Engine, GoalRow) is made
 * with: androidx constraintlayout's Cache.
 */
package app.core;

import androidx.constraintlayout.core.Cache;

public class SolverContext extends Cache {
}
