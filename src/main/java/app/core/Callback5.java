/*
 * Single-method callback that receives a NetworkInfo2 value.
 */
package app.core;

public interface Callback5 {
    void accept(NetworkInfo2 networkInfo);
}
