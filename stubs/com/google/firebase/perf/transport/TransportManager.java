/*
 * Stand-in for Firebase Performance's TransportManager (the library is not served by Maven
 * Central). It would send metric records to the performance backend; there is none here, so it
 * keeps only how many records it was given.
 */
package com.google.firebase.perf.transport;

public class TransportManager {
    private int droppedRecords;

    public void log(Object record, Object processState) {
        droppedRecords++;
    }
}
