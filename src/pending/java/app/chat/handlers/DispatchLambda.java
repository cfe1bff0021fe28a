/*
 * Function2 that replays one of four composable calls from arguments captured at construction,
 * taking a Composer and an Integer of changed bits when invoked. Each constructor fixes variant at
 * 0 to 3 and spreads its arguments over the shared slots first to fifth, modifier, flag and
 * changed. invoke casts the slots back according to variant and forwards them. A slot means
 * different things in different variants, so a constructor and its branch in invoke must change
 * together, or the casts throw ClassCastException. Every branch returns Unit.
 */
package app.chat.handlers;

import androidx.compose.runtime.Composer;
import app.ads.AdViewData;
import j0.t1_2;
import k2.r0_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import app.ui.compose3.c3_2;
import app.ui.compose3.y2;

public final class DispatchLambda implements Function2 {

   /**
    * Set only by the constructor used, to 0, 1, 2 or 3, so the default branch in invoke handles
    * variant 3.
    */
   public final int variant;
   public final Object first;
   public final Object second;
   public final Object third;
   public final d2.s_2 modifier;
   public final boolean flag;
   public final Object fourth;
   public final Object fifth;
   /**
    * Changed bits captured at construction. invoke sends them on with bit 0 set, so 6 becomes 7
    * and 7 stays 7, before handing them to p1.h_2.J.
    */
   public final int changed;

   public DispatchLambda(l0.e_2 scope, FavoritesController controller, Object item, d2.s_2 modifier, boolean flag, d2.s_2 itemModifier, x1.c_2 content, int changed) {
      this.variant = 0;
      this.first = scope;
      this.second = controller;
      this.third = item;
      this.modifier = modifier;
      this.flag = flag;
      this.fourth = itemModifier;
      this.fifth = content;
      this.changed = changed;
   }

   public DispatchLambda(Function0 action, d2.s_2 modifier, boolean flag, r0_2 shape, l1.x_2 colors, l1.y_2 border, x1.c_2 content, int changed) {
      this.variant = 1;
      this.first = action;
      this.modifier = modifier;
      this.flag = flag;
      this.second = shape;
      this.third = colors;
      this.fourth = border;
      this.fifth = content;
      this.changed = changed;
   }

   public DispatchLambda(m3.a_2 painter, Function0 action, m2.i_2 startValue, m2.i_2 endValue, d2.s_2 modifier, boolean flag, l1.b0_2 colors, int changed) {
      this.variant = 2;
      this.first = painter;
      this.second = action;
      this.third = startValue;
      this.fourth = endValue;
      this.modifier = modifier;
      this.flag = flag;
      this.fifth = colors;
      this.changed = changed;
   }

   /**
    * Variant 3 fills the slots in a different order, with the text in fifth and the action in
    * first, to match the casts in the default branch.
    */
   public DispatchLambda(x1.c_2 text, Function0 action, d2.s_2 modifier, Function2 icon, boolean flag, y2 colors, t1_2 padding, int changed) {
      this.variant = 3;
      this.fifth = text;
      this.first = action;
      this.modifier = modifier;
      this.second = icon;
      this.flag = flag;
      this.third = colors;
      this.fourth = padding;
      this.changed = changed;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      switch(this.variant) {
      case 0: {
         l0.e_2 scope = (l0.e_2)this.first;
         FavoritesController controller = (FavoritesController)this.second;
         d2.s_2 itemModifier = (d2.s_2)this.fourth;
         x1.c_2 content = (x1.c_2)this.fifth;
         Composer composer = (Composer)composerArg;
         ((Integer)changedArg).intValue();
         // The second invoke argument is only unboxed and then dropped, so it must be a non-null
         // Integer or the unboxing throws. The callee receives the captured changed field instead.
         int updatedChanged = p1.h_2.J(this.changed | 1);
         AdViewData.AdItem(scope, controller, this.third, this.modifier, this.flag, itemModifier, content, composer, updatedChanged);
         break;
      }
      case 1: {
         Function0 action = (Function0)this.first;
         r0_2 shape = (r0_2)this.second;
         l1.x_2 colors = (l1.x_2)this.third;
         l1.y_2 border = (l1.y_2)this.fourth;
         x1.c_2 content = (x1.c_2)this.fifth;
         Composer composer = (Composer)composerArg;
         ((Integer)changedArg).intValue();
         int updatedChanged = p1.h_2.J(this.changed | 1);
         l1.o_2.d(action, this.modifier, this.flag, shape, colors, border, content, composer, updatedChanged);
         break;
      }
      case 2: {
         m3.a_2 painter = (m3.a_2)this.first;
         Function0 action = (Function0)this.second;
         m2.i_2 startValue = (m2.i_2)this.third;
         m2.i_2 endValue = (m2.i_2)this.fourth;
         l1.b0_2 colors = (l1.b0_2)this.fifth;
         Composer composer = (Composer)composerArg;
         ((Integer)changedArg).intValue();
         int updatedChanged = p1.h_2.J(this.changed | 1);
         l1.f0_2.c(painter, action, startValue, endValue, this.modifier, this.flag, colors, composer, updatedChanged);
         break;
      }
      default: {
         x1.c_2 text = (x1.c_2)this.fifth;
         Function0 action = (Function0)this.first;
         Function2 icon = (Function2)this.second;
         y2 colors = (y2)this.third;
         t1_2 padding = (t1_2)this.fourth;
         Composer composer = (Composer)composerArg;
         ((Integer)changedArg).intValue();
         int updatedChanged = p1.h_2.J(this.changed | 1);
         c3_2.b(text, action, this.modifier, icon, this.flag, colors, padding, composer, updatedChanged);
         break;
      }
      }

      return Unit.INSTANCE;
   }
}
