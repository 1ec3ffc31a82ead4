/*
 * What RowFocusHelper.bind hands back: disposing handle stops it following focus in the rows.
 */
package app.core

import kotlinx.coroutines.DisposableHandle

class RowFocusBinding(val handle: DisposableHandle)
