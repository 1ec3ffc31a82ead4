/*
 * What the status bar's notification and home items report a click to: a plain click listener.
 */
package app.core

import android.view.View

typealias StatusBarListener = View.OnClickListener
