/*
 * What a BaseFailure tells about itself beyond its cause; no caller reads more.
 */
package app.core;

public class FailureInfo {
}
