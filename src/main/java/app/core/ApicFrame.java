/*
 * ID3 picture frame with id "APIC" that holds a MIME type, a description, a picture type and raw
 * image bytes. Equality and hashing compare the bytes by content, and ll writes the picture type
 * and bytes to the given Event.
 */
package app.core;

import java.util.Arrays;
import java.util.Objects;

public final class ApicFrame extends Id3Frame {
	
	public final String mimeType;
	public final String description;
	public final int pictureType;
	public final byte[] pictureData;
	
	public ApicFrame(String mimeType, String description, int pictureType, byte[] pictureData) {
		super("APIC");
		this.mimeType = mimeType;
		this.description = description;
		this.pictureType = pictureType;
		this.pictureData = pictureData;
	}
	
	@Override
	public final boolean equals(Object obj) {
		if (this == obj) {
			return true;
		} else if (obj == null || this.getClass() != obj.getClass()) {
			return false;
		} else {
			ApicFrame v = (ApicFrame)obj;
			// Arrays.equals compares the bytes element by element, so frames holding equal but
			// distinct arrays are equal.
			return this.pictureType == v.pictureType && Objects.equals(this.mimeType, v.mimeType) && Objects.equals(this.description, v.description) && Arrays.equals(this.pictureData, v.pictureData);
		}
	}
	
	@Override
	public final int hashCode() {
		// Starts from 527 (17 * 31) plus the picture type, folds in MIME type and description with
		// multiplier 31 (null counts as 0), and then adds the array's content hash.
		int result = (527 + this.pictureType) * 31;
		String mime = this.mimeType;
		result = (result + (mime != null ? mime.hashCode() : 0)) * 31;
		String text = this.description;
		result = (result + (text != null ? text.hashCode() : 0)) * 31;
		return Arrays.hashCode(this.pictureData) + result;
	}
	
	@Override
	public final void handle(Event m) {
		byte[] data = this.pictureData;
		m.write(this.pictureType, data);
	}
	
	@Override
	public final String toString() {
		return this.id + ": mimeType=" + this.mimeType + ", description=" + this.description;
	}
}
