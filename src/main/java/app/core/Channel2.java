/*
 * Immutable triple of key, display and family strings with field-by-field value equality and a
 * readable toString.
 */
package app.core;

public final class Channel2 {
	public final String key;
	public final String display;
	public final String family;

	public Channel2(String a, String b, String c) {
		this.key =a;
		this.display =b;
		this.family =c;
	}

	@Override
	public final boolean equals(Object obj) {
		if (this==obj) {return true;}
		if (!(obj instanceof Channel2)) {return false;}
		Channel2 channel2=(Channel2)obj;
		// Each field is compared through AppHelpers2.equalsNullSafe, so equals accepts null
		// fields.
		if (!AppHelpers2.equalsNullSafe(this.key,channel2.key)) {return false;}
		if (!AppHelpers2.equalsNullSafe(this.display,channel2.display)) {return false;}
		if (!AppHelpers2.equalsNullSafe(this.family,channel2.family)) {return false;}
		return true;
	}

	@Override
	public final int hashCode() {
		// key and family are dereferenced directly, so hashing throws NullPointerException when
		// either is null; display goes through StringFormat.hashCombine instead.
		int i=this.key.hashCode();int key=i*31;
		int family=StringFormat.hashCombine(key,31,this.display);
		return family + this.family.hashCode();
	}

	@Override
	public final String toString() {
		String key=this.key;
		String display=this.display;
		// Builds "Channel(key=…, display=…, family=…)".
		String concatFormat=LauncherUtils3.concat5("Channel(key=",key,", display=",display,", family=").toString();
		String family=this.family;
		return StringFormatter.concatSuffix(concatFormat,family,")");}
}
