/*
 * The container of components: II gives the component registered under a qualified type.
 */
package app.core;

public interface y3 {
    Object II(Sf0 qualified);
}
