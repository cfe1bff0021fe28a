/*
 * Declares an abstract set of queries over rf0 and of0 values with no default code, so an
 * implementation must supply every member. Many members are boolean tests. The rest map rf0.c_2,
 * d_2, e_2, f_2 and g_2 values to of0 results such as m0_2, z_2 and v0_2, or to other rf0 types.
 * A, M, N and s0 take an int index with their argument, h0, k0 and r return ints, h and v return
 * raw Collections, and P, Y, j0 and x return nothing. Q, V, q, q0 and x each take two values.
 */
package app.ui.callbacks;

import java.util.ArrayList;
import java.util.Collection;

import of0.e0_2;
import of0.j0_2;
import of0.m0_2;
import of0.v0_2;
import of0.z_2;

import zd0.t0_2;

public interface b_2 {
    m0_2 A(rf0.d_2 value, int index);

    z_2 B(rf0.d_2 value);

    rf0.h_2 C(m0_2 value);

    rf0.c_2 D(rf0.e_2 value);

    boolean E(rf0.e_2 value);

    rf0.d_2 F(rf0.d_2 value);

    boolean G(rf0.e_2 value);

    v0_2 H(rf0.d_2 value);

    z_2 I(rf0.e_2 value, boolean flag);

    rf0.h_2 K(t0_2 value);

    v0_2 L(m0_2 value);

    m0_2 M(rf0.f_2 value, int index);

    m0_2 N(rf0.e_2 value, int index);

    rf0.b_2 O(rf0.c_2 value);

    void P(rf0.e_2 value);

    boolean Q(t0_2 value, rf0.g_2 other);

    m0_2 S(cf0.b_2 value);

    boolean T(v0_2 value);

    z_2 U(of0.l_2 value);

    boolean V(rf0.g_2 first, rf0.g_2 second);

    boolean W(rf0.g_2 value);

    z_2 X(of0.p_2 value);

    void Y(rf0.e_2 value);

    a_2 a0(rf0.e_2 value);

    i_2 b(rf0.c_2 value);

    of0.l_2 b0(rf0.e_2 value);

    boolean c0(rf0.d_2 value);

    boolean d(rf0.g_2 value);

    /**
     * The raw ArrayList leaves its element type unchecked by the signature.
     */
    v0_2 d0(ArrayList values);

    boolean e(rf0.g_2 value);

    boolean f(rf0.g_2 value);

    j0_2 f0(rf0.d_2 value);

    boolean g(rf0.e_2 value);

    z_2 g0(rf0.d_2 value);

    Collection h(rf0.g_2 value);

    int h0(rf0.g_2 value);

    boolean i(rf0.d_2 value);

    z_2 i0(rf0.e_2 value);

    boolean j(rf0.e_2 value);

    void j0(rf0.d_2 value);

    boolean k(rf0.g_2 value);

    int k0(rf0.f_2 value);

    of0.p_2 l(rf0.d_2 value);

    j0_2 l0(rf0.e_2 value);

    v0_2 m(rf0.c_2 value);

    boolean m0(rf0.c_2 value);

    boolean n(rf0.g_2 value);

    boolean n0(rf0.e_2 value);

    z_2 o(of0.p_2 value);

    boolean o0(rf0.e_2 value);

    z_2 p(rf0.d_2 value);

    boolean p0(rf0.g_2 value);

    v0_2 q(rf0.e_2 first, rf0.e_2 second);

    boolean q0(rf0.e_2 first, rf0.e_2 second);

    int r(rf0.d_2 value);

    boolean r0(rf0.d_2 value);

    rf0.e_2 s(rf0.e_2 value);

    t0_2 s0(rf0.g_2 value, int index);

    rf0.f_2 t(rf0.e_2 value);

    e0_2 u(rf0.d_2 value);

    Collection v(rf0.e_2 value);

    boolean w(rf0.c_2 value);

    void x(rf0.e_2 value, rf0.g_2 other);

    boolean z(m0_2 value);
}
