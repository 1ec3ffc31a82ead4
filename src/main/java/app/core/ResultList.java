/*
 * The results a billing receiver is answered with, by the kind of answer they are.
 */
package app.core;

public final class ResultList {
    public final ResponseCode code;

    public ResultList(ResponseCode code) {
        this.code = code;
    }
}
