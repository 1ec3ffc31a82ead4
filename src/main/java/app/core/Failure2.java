/*
 * A worker result carrying output Data, with Data.EMPTY when none is given. Two instances are
 * equal only when both are exactly Failure2 and hold equal data.
 */
package app.core;

import androidx.work.Data;

public final class Failure2 extends WorkerResult {
	public final Data outputData;

	public Failure2(Data data) {
		this.outputData = data;
	}

	public Failure2() {
		this(Data.EMPTY);
	}

	public final boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null || Failure2.class != obj.getClass()) {
			return false;
		}
		return this.outputData.equals(((Failure2) obj).outputData);
	}

	public final int hashCode() {
		// Adds 31 times the class-name hash, so the result depends on both the data and this
		// class.
		return this.outputData.hashCode() + (Failure2.class.getName().hashCode() * 31);
	}

	@Override
	public final Data getOutputData() {
		return this.outputData;
	}

	public final String toString() {
		StringBuilder sb = new StringBuilder("Failure {mOutputData=");
		sb.append(this.outputData);
		sb.append('}');
		return sb.toString();
	}
}
