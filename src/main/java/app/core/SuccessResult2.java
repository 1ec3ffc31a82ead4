/*
 * A worker result that reports success, with the output Data it hands on (Data.EMPTY when none).
 */
package app.core;

import androidx.work.Data;

public final class SuccessResult2 extends WorkerResult {
    public final Data outputData;

    public SuccessResult2(Data outputData) {
        this.outputData = outputData;
    }

    public SuccessResult2() {
        this(Data.EMPTY);
    }

    @Override
    public final Data getOutputData() {
        return this.outputData;
    }
}
