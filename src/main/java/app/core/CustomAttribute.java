/*
 * An immutable pair of key and value strings, with value-based equality, hashing and a readable
 * string form.
 */
package app.core;

public final class CustomAttribute extends Attribute {
	public final String key;
	public final String value;

	public CustomAttribute(String str, String str2) {
		this.key = str;
		this.value = str2;
	}

	@Override
	public final boolean equals(Object obj) {
		if (obj == this) {
			return true;
		}
		if (!(obj instanceof Attribute)) {
			return false;
		}
		Attribute attribute = (Attribute) obj;
		if (this.key.equals(((CustomAttribute) attribute).key) && this.value.equals(((CustomAttribute) attribute).value)) {
			return true;
		}
		return false;
	}

	@Override
	public final int hashCode() {
		// Mixes both strings with the multiplier 1000003, so pairs that equals treats as equal
		// also hash alike.
		return this.value.hashCode() ^ ((this.key.hashCode() ^ 1000003) * 1000003);
	}

	@Override
	public final String toString() {
		StringBuilder sb = new StringBuilder("CustomAttribute{key=");
		sb.append(this.key);
		sb.append(", value=");
		return StringFormatter.appendClosing(sb, this.value, "}");
	}
}
