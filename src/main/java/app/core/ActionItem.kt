/*
 * A hero page that shows one of the first five apps of the home screen, keyed by the app's id.
 */
package app.core

class ActionItem(@JvmField val app: AppInfo3) : HeroItem
