/*
 * What a wallpaper generation request came to: a new wallpaper, an exhausted quota, an expired
 * session or a failure with its reason.
 */
package app.core

interface GenerationResult
