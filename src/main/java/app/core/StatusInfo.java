/*
 * Something the kids screen's status line reports, by its label.
 */
package app.core;

public interface StatusInfo {
    String label();
}
