/*
 * The factory of the spans that the emoji processor puts over the emoji it finds; DEFAULT makes
 * the standard ones. (The channel, dock and key-mapping helpers once under this name are in
 * ChannelHelper.)
 */
package app.core;

public class DeviceIdentity {
    public static final DeviceIdentity DEFAULT = new DeviceIdentity();
}
