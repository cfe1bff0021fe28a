package app.ui.style;

import app.ui2.i4_2;

import r0.e_2;

public abstract class DefaultStyles {
    /**
     * A single instance is created when the class loads and is shared by every user of
     * defaultStyle.
     */
    public static final i4_2 defaultStyle = new i4_2(e_2.a(4), e_2.a(8), e_2.c(16, 16, 0.0f, 0.0f, 12));
}
