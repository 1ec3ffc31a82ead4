/*
 * Immutable value object describing a device, with field-by-field equality and hashing. toString
 * prints every field, and hashCode mixes exactly the fields that equals compares, so equal objects
 * hash alike.
 */
package app.core;

public final class DeviceInfo2 extends DeviceBase {
    public final int arch;
    public final int cores;
    public final long diskSpace;
    public final String manufacturer;
    public final String model;
    public final String modelClass;
    public final long ram;
    public final boolean simulator;
    public final int state;

    public DeviceInfo2(int arch, String model, int cores, long ram, long diskSpace, boolean simulator, int state, String manufacturer, String modelClass) {
        this.arch = arch;
        this.model = model;
        this.cores = cores;
        this.ram = ram;
        this.diskSpace = diskSpace;
        this.simulator = simulator;
        this.state = state;
        this.manufacturer = manufacturer;
        this.modelClass = modelClass;
    }

    public String toString() {
        return "Device{arch=" + this.arch + ", model=" + this.model + ", cores=" + this.cores + ", ram=" + this.ram + ", diskSpace=" + this.diskSpace + ", simulator=" + this.simulator + ", state=" + this.state + ", manufacturer=" + this.manufacturer + ", modelClass=" + this.modelClass + "}";
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof DeviceBase) {
            DeviceInfo2 deviceInfo2 = (DeviceInfo2) ((DeviceBase) obj);
            // All nine fields must match, and the three strings compare by content.
            if (this.arch == deviceInfo2.arch && this.model.equals(deviceInfo2.model) && this.cores == deviceInfo2.cores && this.ram == deviceInfo2.ram && this.diskSpace == deviceInfo2.diskSpace && this.simulator == deviceInfo2.simulator && this.state == deviceInfo2.state && this.manufacturer.equals(deviceInfo2.manufacturer) && this.modelClass.equals(deviceInfo2.modelClass)) {
                return true;
            }
        }
        return false;
    }

    public int hashCode() {
        int hashCode = this.model.hashCode();
        int i = this.cores;
        long j = this.ram;
        long j2 = this.diskSpace;
        // Each step XORs the next field into the running value and multiplies by 1000003. Longs
        // fold their high and low 32 bits together, and the boolean maps to 1231 or 1237 as
        // Boolean.hashCode does. For example, ram 0x100000002 folds to 1 ^ 2 = 3.
        return ((((((((((((((((this.arch ^ 1000003) * 1000003) ^ hashCode) * 1000003) ^ i) * 1000003) ^ ((int) (j ^ (j >>> 32)))) * 1000003) ^ ((int) (j2 ^ (j2 >>> 32)))) * 1000003) ^ (this.simulator ? 1231 : 1237)) * 1000003) ^ this.state) * 1000003) ^ this.manufacturer.hashCode()) * 1000003) ^ this.modelClass.hashCode();
    }
}
