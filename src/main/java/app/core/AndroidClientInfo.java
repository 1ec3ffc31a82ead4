/*
 * Holds a client's device and build details as an immutable value: twelve nullable fields set once
 * in the constructor, with equals, hashCode and toString covering all of them. Equality compares
 * the fields in declaration order, with null matching only null, and stops at the first mismatch.
 * hashCode mixes the same fields in the same order, so equal objects always hash alike.
 */
package app.core;

public final class AndroidClientInfo extends ClientInfo {

    /**
     * Boxed so it can be null; a null sdkVersion counts as 0 in hashCode.
     */
    public final Integer sdkVersion;

    public final String model;

    public final String hardware;

    public final String device;

    public final String product;

    public final String osBuild;

    public final String manufacturer;

    public final String fingerprint;

    public final String locale;

    public final String country;

    public final String mccMnc;

    public final String applicationBuild;

    /**
     * Values are stored exactly as given with no checks, so any field may be null.
     */
    public AndroidClientInfo(Integer sdkVersion, String model, String hardware, String device, String product, String osBuild, String manufacturer, String fingerprint, String locale, String country, String mccMnc, String applicationBuild) {
        this.sdkVersion = sdkVersion;
        this.model = model;
        this.hardware = hardware;
        this.device = device;
        this.product = product;
        this.osBuild = osBuild;
        this.manufacturer = manufacturer;
        this.fingerprint = fingerprint;
        this.locale = locale;
        this.country = country;
        this.mccMnc = mccMnc;
        this.applicationBuild = applicationBuild;
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof ClientInfo)) {
            return false;
        }
        ClientInfo info = (ClientInfo) other;
        Integer integer = this.sdkVersion;
        // Each nesting level compares one field: null equals only null, otherwise equals is used.
        // Reaching the innermost match returns true, and any mismatch falls through to the final
        // false.
        if (integer == null ? ((AndroidClientInfo) info).sdkVersion == null : integer.equals(((AndroidClientInfo) info).sdkVersion)) {
            String model = this.model;
            if (model == null ? ((AndroidClientInfo) info).model == null : model.equals(((AndroidClientInfo) info).model)) {
                String hardware = this.hardware;
                if (hardware == null ? ((AndroidClientInfo) info).hardware == null : hardware.equals(((AndroidClientInfo) info).hardware)) {
                    String device = this.device;
                    if (device == null ? ((AndroidClientInfo) info).device == null : device.equals(((AndroidClientInfo) info).device)) {
                        String product = this.product;
                        if (product == null ? ((AndroidClientInfo) info).product == null : product.equals(((AndroidClientInfo) info).product)) {
                            String osBuild = this.osBuild;
                            if (osBuild == null ? ((AndroidClientInfo) info).osBuild == null : osBuild.equals(((AndroidClientInfo) info).osBuild)) {
                                String manufacturer = this.manufacturer;
                                if (manufacturer == null ? ((AndroidClientInfo) info).manufacturer == null : manufacturer.equals(((AndroidClientInfo) info).manufacturer)) {
                                    String fingerprint = this.fingerprint;
                                    if (fingerprint == null ? ((AndroidClientInfo) info).fingerprint == null : fingerprint.equals(((AndroidClientInfo) info).fingerprint)) {
                                        String locale = this.locale;
                                        if (locale == null ? ((AndroidClientInfo) info).locale == null : locale.equals(((AndroidClientInfo) info).locale)) {
                                            String country = this.country;
                                            if (country == null ? ((AndroidClientInfo) info).country == null : country.equals(((AndroidClientInfo) info).country)) {
                                                String mccMnc = this.mccMnc;
                                                if (mccMnc == null ? ((AndroidClientInfo) info).mccMnc == null : mccMnc.equals(((AndroidClientInfo) info).mccMnc)) {
                                                    String applicationBuild = this.applicationBuild;
                                                    if (applicationBuild == null) {
                                                        if (((AndroidClientInfo) info).applicationBuild == null) {
                                                            return true;
                                                        }
                                                    } else if (applicationBuild.equals(((AndroidClientInfo) info).applicationBuild)) {
                                                        return true;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        Integer integer = this.sdkVersion;
        // Starts from sdkVersion's hash XOR 1000003; each later field is XORed in and the result
        // multiplied by 1000003, with int overflow wrapping. Example: with every field null each
        // XOR adds nothing, so the result is 1000003 raised to the 12th power, wrapped to 32 bits.
        int hashCode = ((integer == null ? 0 : integer.hashCode()) ^ 1000003) * 1000003;
        hashCode = (hashCode ^ (this.model == null ? 0 : this.model.hashCode())) * 1000003;
        hashCode = (hashCode ^ (this.hardware == null ? 0 : this.hardware.hashCode())) * 1000003;
        hashCode = (hashCode ^ (this.device == null ? 0 : this.device.hashCode())) * 1000003;
        hashCode = (hashCode ^ (this.product == null ? 0 : this.product.hashCode())) * 1000003;
        hashCode = (hashCode ^ (this.osBuild == null ? 0 : this.osBuild.hashCode())) * 1000003;
        hashCode = (hashCode ^ (this.manufacturer == null ? 0 : this.manufacturer.hashCode())) * 1000003;
        hashCode = (hashCode ^ (this.fingerprint == null ? 0 : this.fingerprint.hashCode())) * 1000003;
        hashCode = (hashCode ^ (this.locale == null ? 0 : this.locale.hashCode())) * 1000003;
        hashCode = (hashCode ^ (this.country == null ? 0 : this.country.hashCode())) * 1000003;
        hashCode = (hashCode ^ (this.mccMnc == null ? 0 : this.mccMnc.hashCode())) * 1000003;
        String build = this.applicationBuild;
        // applicationBuild is XORed in last without a further multiply.
        return (build != null ? build.hashCode() : 0) ^ hashCode;
    }

    @Override
    public final String toString() {
        // Fields print in declaration order, and StringBuilder.append renders nulls as "null";
        // finishString receives the builder, the last field and the closing brace.
        return StringFormat.finishWith(new StringBuilder("AndroidClientInfo{sdkVersion=").append(this.sdkVersion)
                .append(", model=").append(this.model).append(", hardware=").append(this.hardware)
                .append(", device=").append(this.device).append(", product=").append(this.product)
                .append(", osBuild=").append(this.osBuild).append(", manufacturer=").append(this.manufacturer)
                .append(", fingerprint=").append(this.fingerprint).append(", locale=").append(this.locale)
                .append(", country=").append(this.country).append(", mccMnc=").append(this.mccMnc)
                .append(", applicationBuild="), this.applicationBuild, "}");
    }
}
