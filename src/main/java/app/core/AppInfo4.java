/*
 * Value object for a launchable app, made of a label, a package name and a launch Intent, with
 * field-by-field equality, a hash with multiplier 31 and a readable toString.
 */
package app.core;

import android.content.Intent;

public final class AppInfo4 {
	
	public final String packageName;
	public final String label;
	public final Intent launchIntent;
	
	public AppInfo4(String label, String packageName, Intent launchIntent) {
		this.label = label;
		this.packageName = packageName;
		this.launchIntent = launchIntent;
	}
	
	@Override
	public final boolean equals(Object other) {
		if (this == other) {
			return true;
		} else if (other instanceof AppInfo4) {
			AppInfo4 app = (AppInfo4)other;
			if (!Checks.equalsNullSafe(this.label, app.label)) {
				return false;
			} else if (!Checks.equalsNullSafe(this.packageName, app.packageName)) {
				return false;
			} else {
				return Checks.equalsNullSafe(this.launchIntent, app.launchIntent);
			}
		} else {
			return false;
		}
	}
	
	@Override
	public final int hashCode() {
		// Calls hashCode on each field directly, unlike the null-safe equals, so all three fields
		// must be non-null.
		return (this.label.hashCode() * 31 + this.packageName.hashCode()) * 31 + this.launchIntent.hashCode();
	}
	
	@Override
	public final String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("App(label=");
		builder.append(this.label);
		builder.append(", packageName=");
		builder.append(this.packageName);
		builder.append(", launch=");
		builder.append(this.launchIntent);
		builder.append(")");
		return builder.toString();
	}
}
