package e1;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;

/** R8's outline of a layout's last steps under the obfuscated name the decompiled composables call: s runs the content, then ends the node (isNode) or the replace group. */
public final class e_2 {
    private e_2() {
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public static void s(int changed, Function2 content, Composer composer, boolean isNode) {
        content.invoke(composer, changed);
        if (isNode) {
            composer.endNode();
        } else {
            composer.endReplaceGroup();
        }
    }
}
