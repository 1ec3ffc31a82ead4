/*
 * One weather reading for the home screen: place, current temperature in whole degrees, condition
 * text and its icon, a description, the day's high and low (each may be missing), when it was
 * fetched and the "updated" label shown for that time.
 */
package app.core;

public final class FeedResult implements StatusInfo {
    public final String location;
    public final String city;
    public final int temperature;
    public final int degrees;
    public final String condition;
    public final String iconText;
    public final String description;
    public final Integer maxTemp;
    public final Integer high;
    public final Integer minTemp;
    public final Integer low;
    public final long timestamp;
    public final String updatedLabel;

    public FeedResult(String location, int temperature, String condition, String iconText, String description, Integer high, Integer low, long timestamp, String updatedLabel) {
        this.location = location;
        this.city = location;
        this.temperature = temperature;
        this.degrees = temperature;
        this.condition = condition;
        this.iconText = iconText;
        this.description = description;
        this.maxTemp = high;
        this.high = high;
        this.minTemp = low;
        this.low = low;
        this.timestamp = timestamp;
        this.updatedLabel = updatedLabel;
    }

    public int temperature() {
        return this.temperature;
    }

    public String condition() {
        return this.condition;
    }

    public String getCondition() {
        return this.condition;
    }

    public String icon() {
        return this.iconText;
    }

    /** The icon and the condition, e.g. "☀ Sunny"; callers add the temperature. */
    public String summary() {
        return this.iconText.length() == 0 ? this.condition : this.iconText + " " + this.condition;
    }

    /** What the status line shows: the summary and the temperature, e.g. "☀ Sunny 31°". */
    @Override
    public String label() {
        return summary() + " " + this.degrees + "\u00b0";
    }
}
