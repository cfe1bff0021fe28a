/*
 * Function2 that replays one of two composable calls from values captured at construction: a
 * favorite item for variant 0 or an offer item for variant 1. Both constructors share the slots
 * first to third, the two flags, content and flags, and invoke casts these back according to
 * variant.
 */
package app.chat.handlers;

import androidx.compose.runtime.Composer;
import app.chat.compose3.OfferComponents;
import app.favorites.FavoriteViews;
import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class PaddingLambda implements Function2 {

   public final int variant;
   public final Object first;
   public final Object second;
   public final Object third;
   public final boolean firstFlag;
   public final boolean secondFlag;
   /**
    * Holds the item content for variant 0 and the change callback for variant 1. It is typed as
    * Function so that either one fits.
    */
   public final Function content;
   public final int flags;

   public PaddingLambda(FavoritesController controller, Object item, d2.s_2 modifier, boolean firstFlag, boolean secondFlag, x1.c_2 content, int flags) {
      super();
      this.variant = 0;
      this.first = controller;
      this.second = item;
      this.third = modifier;
      this.firstFlag = firstFlag;
      this.secondFlag = secondFlag;
      this.content = content;
      this.flags = flags;
   }

   // The seventh argument is not stored; only the last one is kept as the flags.
   public PaddingLambda(Long id, String firstText, String secondText, boolean firstFlag, boolean secondFlag, Function1 onChange, int changed, int flags) {
      super();
      this.variant = 1;
      this.first = id;
      this.second = firstText;
      this.third = secondText;
      this.firstFlag = firstFlag;
      this.secondFlag = secondFlag;
      this.content = onChange;
      this.flags = flags;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      // The Composer cast and the Integer unboxing happen before the switch, so both variants need
      // a Composer and a non-null Integer as the second argument.
      Composer composer = (Composer)composerArg;
      ((Integer)changedArg).intValue();
      int variant = this.variant;
      int flags = this.flags;
      switch (variant) {
      case 1:
         Long id = (Long)this.first;
         String firstText = (String)this.second;
         String secondText = (String)this.third;
         boolean firstFlag = this.firstFlag;
         boolean secondFlag = this.secondFlag;
         Function1 onChange = (Function1)this.content;
         // Variant 1 always passes p1.h_2.J(1) as changed and sends flags as a separate last
         // argument. Variant 0 instead passes p1.h_2.J(flags | 1), so flags 4 gives 5.
         int updatedChanged = p1.h_2.J(1);
         OfferComponents.OfferItem(id, firstText, secondText, firstFlag, secondFlag, onChange, composer, updatedChanged, flags);
         break;
      default:
         FavoritesController controller = (FavoritesController)this.first;
         d2.s_2 modifier = (d2.s_2)this.third;
         x1.c_2 itemContent = (x1.c_2)this.content;
         int changed = p1.h_2.J(flags | 1);
         FavoriteViews.FavoriteItem(controller, this.second, modifier, this.firstFlag, this.secondFlag, itemContent, composer, changed);
      }

      return Unit.INSTANCE;
   }
}
