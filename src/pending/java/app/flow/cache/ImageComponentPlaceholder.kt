/*
 * Draws nothing for an image component; it only lets the composer skip its group when the flags
 * masked by 0x11 equal 16 and skipping is on.
 */
package app.flow.cache

import composition.GroupComposer
import imagecomponents.ImageComponent

object ImageComponentPlaceholder : (ImageComponent, GroupComposer, Int) -> Unit {

  override fun invoke(self: ImageComponent, composer: GroupComposer, changed: Int) {
    if ((changed and 0x11) == 16 && composer.skipping()) {
      composer.skipToGroupEnd()
    }
  }

}
