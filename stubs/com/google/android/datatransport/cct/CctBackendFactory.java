/*
 * Stand-in for the data transport library's CctBackendFactory (the library's classes can't serve
 * the project's copies of its internals): the type of the backend factories that the project's
 * backend registry loads by name. No backend is registered here, so none is ever made.
 */
package com.google.android.datatransport.cct;

public class CctBackendFactory {
}
