/*
 * Abstract b_2 base that implements none of its three methods itself.
 */
package pf02;

public abstract class d_2 implements b_2 {
}
