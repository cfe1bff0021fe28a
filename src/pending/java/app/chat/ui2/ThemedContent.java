/*
 * Replays a text-field composable call with arguments captured earlier. The constructor stores the
 * value, change callback, modifier, enabled flag, line limit, shape, padding, input state and
 * colors. invoke hands all of them unchanged to DeclarationState.textField with the given
 * Composer.
 */
package app.chat.ui2;

import kotlin.Unit;
import app.links.DeclarationState;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import input.InputState;
import layout.ContentPadding;
import paint.ColorSpec;
import runtime.ComposeHelpers;
import androidx.compose.runtime.Composer;
import shape.ShapeBorder;
import app.styles.Modifier;

public final class ThemedContent implements Function2 {
   public final ShapeBorder shapeBorder;
   public final String value;
   public final Function1 onValueChange;
   public final Modifier modifier;
   public final boolean enabled;
   public final int maxLines;
   public final ContentPadding contentPadding;
   public final InputState inputState;
   public final ColorSpec colorSpec;
   /**
    * Changed flags recorded from the original call; invoke sets bit 1 in them before forwarding.
    */
   public final int changed;
   /**
    * Defaults bitmask, passed through to textField as it is.
    */
   public final int defaults;

   public ThemedContent(String str, Function1 function1, Modifier modifier, boolean z, int i, ShapeBorder shapeBorder, ContentPadding contentPadding, InputState inputState, ColorSpec colorSpec, int i2, int i3) {
      this.value = str;
      this.onValueChange = function1;
      this.modifier = modifier;
      this.enabled = z;
      this.maxLines = i;
      this.shapeBorder = shapeBorder;
      this.contentPadding = contentPadding;
      this.inputState = inputState;
      this.colorSpec = colorSpec;
      this.changed = i2;
      this.defaults = i3;
   }

   @Override
   public final Object invoke(Object obj, Object obj2) {
      Composer composer = (Composer) obj;
      // OR-ing in 1 sets the force bit, so the replayed call recomposes instead of skipping on the
      // stored flags. The second invoke argument is never read.
      int updateChangedFlags = ComposeHelpers.updateChangedFlags(this.changed | 1);
      Modifier modifier = this.modifier;
      ShapeBorder shapeBorder = this.shapeBorder;
      DeclarationState.textField(this.value, this.onValueChange, modifier, this.enabled, this.maxLines, shapeBorder, this.contentPadding, this.inputState, this.colorSpec, composer, updateChangedFlags, this.defaults);
      return Unit.INSTANCE;
   }
}
