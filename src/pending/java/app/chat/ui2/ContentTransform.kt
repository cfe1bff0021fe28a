/*
 * Implements d0_2 by mapping an n3.h_2 to an a0_2. The a0_2 pairs o_2.a with the result of t_2.b,
 * which gets the input's b field, theme, palette and colors.l twice.
 */
package app.chat.ui2

import s3.a0_2
import s3.d0_2
import s3.o_2

import t80.c0_2
import t80.l_2
import t80.x_2

import y80.t_2

class ContentTransform(
    val theme: l_2,
    val palette: c0_2,
    val colors: x_2,
) : d0_2 {

    override fun a(it: n3.h_2): a0_2
        = a0_2(
            t_2.b(
                    it.b,
                    theme.c.b(),
                    palette.d.a.d,
                    colors.l,
                    colors.l,
                    null,
                    96
                ),
            o_2.a
        )
}
