/*
 * One static Compose Material Shapes instance, created once when the class loads.
 */
package app.ui.style;

import androidx.compose.material.Shapes;

import r0.e_2;

public abstract class DefaultStyles {
    public static final Shapes defaultStyle = new Shapes(e_2.a(4), e_2.a(8), e_2.c(16, 16, 0.0f, 0.0f, 12));
}
