/*
 * What happens to an app in a row of the main home screen: it is added or removed.
 */
package app.core

enum class AppChange { Add, Remove }
