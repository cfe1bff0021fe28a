/*
 * Marker interface extending q_2 and declaring no members of its own.
 */
package h2;

import layout.q_2;

public interface f_2 extends q_2 {}
