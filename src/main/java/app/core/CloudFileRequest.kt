/*
 * One file to fetch from the cloud: where it is (url) and the name it is kept under on the device.
 */
package app.core

class CloudFileRequest(
    @JvmField val fileName: String,
    @JvmField val url: String,
)
