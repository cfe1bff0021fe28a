package ha;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;

/** R8's outline of a layout's last steps under the obfuscated name the decompiled composables call: n runs the content, then ends the node (isNode) or the replace group. */
public final class a_2 {
    private a_2() {
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public static void n(int changed, Composer composer, Function2 content, boolean isNode) {
        content.invoke(composer, changed);
        if (isNode) {
            composer.endNode();
        } else {
            composer.endReplaceGroup();
        }
    }
}
