package app.ui.callbacks;

/**
 * The library object R8 left under this name, held as j_2.b and
 * d_2.a. Nothing reads a member of it, so it declares none.
 */
public final class l_2 {
}
