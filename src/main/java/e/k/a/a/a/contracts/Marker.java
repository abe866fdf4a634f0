/*
 * Declares an empty interface with no methods or constants.
 */
package e.k.a.a.a.contracts;

public interface Marker {}
