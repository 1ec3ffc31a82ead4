/*
 * Where the device is, as the location service answered: coordinates, the city's id and names
 * when known, and the source of the fix ("tv" unless the answer says otherwise).
 */
package app.core;

public final class DeviceLocation {
    public final double latitude;
    public final double longitude;
    public final String cityId;
    public final String cityName;
    public final String cityNameEn;
    public final String source;

    public DeviceLocation(double latitude, double longitude, String cityId, String cityName, String cityNameEn, String source) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.cityId = cityId;
        this.cityName = cityName;
        this.cityNameEn = cityNameEn;
        this.source = source;
    }
}
