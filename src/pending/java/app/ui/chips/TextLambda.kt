/*
 * Acts as a three-argument function with three bodies chosen by caseIndex, all of them using
 * textColor. Indexes 0 and 1 render content as a String, through p6_2.b or o7_2.d, with a text
 * style read from the composer. Every other index, which the icon constructor sets to 2, treats
 * scope as a loading flag. It fills a box with either a progress indicator or the icon, both sized
 * alike. Every branch returns wc0.c0_2.a and calls composer.V instead whenever composer.S gives
 * false.
 */
package app.ui.chips

import p1.*
import com.google.android.gms.internal.ads.mk_2
import layout.p_2
import app.ui2.p6_2
import app.ui2.q6_2
import app.ui2.r6_2
import app.ui2.s3_2
import j0.j2_2
import app.ui.compose3.o7_2
import kotlin.jvm.functions.Function3 as q_2

class TextLambda : q_2<Any?, Any?, Any?, Any?> {
    val caseIndex: Int
    /**
     * Holds either the text or the icon. Each branch casts it according to caseIndex, so content
     * and caseIndex come as a pair from the matching constructor.
     */
    val content: Any
    val textColor: Long

    /**
     * Only 0 and 1 fit a String content. Any other index reaches the branch that casts content to
     * j1.h_2.
     */
    constructor(caseIndex: Int, text: String, textColor: Long) {
        this.caseIndex = caseIndex
        content = text
        this.textColor = textColor
    }

    constructor(textColor: Long, icon: j1.h_2) {
        caseIndex = 2
        this.textColor = textColor
        content = icon
    }

    override fun invoke(scope: Any?, composerArg: Any?, changedArg: Any?): Any? {
        return when (caseIndex) {
            0 -> {
                val text = content as String
                val composer = composerArg as p1.q_2
                val changed = changedArg as Int
                if (composer.S(changed and 1, (changed and 0x11) != 16)) {
                    // The style comes from the value that composer.j returns for r6_2.b, cast to
                    // q6_2.
                    val textStyle = f20.d_2.b(composer.j(r6_2.b) as q6_2)
                    p6_2.b(text, null, textColor, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, textStyle, composer, 0, 0, 65530)
                } else {
                    composer.V()
                }
                wc0.c0_2.a
            }
            1 -> {
                val text = content as String
                val composer = composerArg as p1.q_2
                val changed = changedArg as Int
                if (composer.S(changed and 1, (changed and 0x11) != 16)) {
                    // This b0 key is followed at once by p(false), with nothing emitted between
                    // them.
                    composer.b0(1557190826)
                    composer.p(false)
                    val textStyle = w30.e_2.a(composer).c
                    o7_2.d(text, null, textColor, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, textStyle, composer, 0, 0, 131066)
                } else {
                    composer.V()
                }
                wc0.c0_2.a
            }
            else -> {
                val icon = content as j1.h_2
                // scope must be a Boolean, the loading flag. Any other type throws
                // ClassCastException.
                val isLoading = scope as Boolean
                val composer = composerArg as p1.q_2
                var changed = changedArg as Int
                // When the 0x6 bits are clear, they are set from composer.g(isLoading): 4 when it
                // returns true, 2 otherwise.
                if ((changed and 6) == 0) {
                    changed = changed or if (composer.g(isLoading)) 4 else 2
                }
                if (composer.S(changed and 1, (changed and 0x13) != 18)) {
                    val modifier = p_2.b
                    val fillModifier = j2_2.c(modifier, 1.0f)
                    val boxMeasurePolicy = j0.s_2.d(d2.d_2.e, false)
                    val keyHash = composer.T.hashCode()
                    val locals = composer.l()
                    val boxModifier = d2.a_2.c(fillModifier, composer)
                    val nodeFactory = c3.g_2.b
                    composer.f0()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.p0()
                    }
                    p1.h_2.G(boxMeasurePolicy, c3.g_2.f, composer)
                    p1.h_2.G(locals, c3.g_2.e, composer)
                    val setKeyHash = c3.g_2.g
                    // Unlike the column in ContentLambda, this key-hash step runs only when S is
                    // true or P() differs from keyHash.
                    if (composer.S || composer.P() != keyHash) {
                        mk_2.p(keyHash, composer, keyHash, setKeyHash)
                    }
                    p1.h_2.G(boxModifier, c3.g_2.d, composer)
                    val iconPadding = j1.d_2.c
                    val progressSize = j1.d_2.d
                    // For example, an iconPadding of 2 and a progressSize of 20 give an iconSize
                    // of 44.
                    val iconSize = (iconPadding + progressSize) * 2
                    val color = textColor
                    // Shows a progress indicator while loading, the icon otherwise
                    if (isLoading) {
                        composer.b0(-1916589279)
                        s3_2.a(progressSize, 0, 390, 24, color, 0L, j2_2.m(modifier, iconSize), composer)
                        composer.p(false)
                    } else {
                        composer.b0(-1916362142)
                        j1.d_2.a(icon, color, j2_2.m(modifier, iconSize), composer, 384)
                        composer.p(false)
                    }
                    // Pairs with the f0 call above.
                    composer.p(true)
                } else {
                    composer.V()
                }
                wc0.c0_2.a
            }
        }
    }
}
