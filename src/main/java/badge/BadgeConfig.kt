package badge

import java.util.Locale

/**
 * A badge's saved settings as `model.field.FieldConfigCreator` (kind 19) reads them back: the
 * badge resource, its colours, text appearances and shapes, alpha, text or number with its
 * limits, the descriptions, gravity, offsets, paddings, visibility and locale. Null means not set.
 * [kind] is the creator's constructor tag (0).
 */
class BadgeConfig(val kind: Int) {
    var resourceId: Int = 0
    var backgroundColor: Int? = null
    var textColor: Int? = null
    var textAppearance: Int? = null
    var shapeAppearance: Int? = null
    var shapeAppearanceOverlay: Int? = null
    var textShapeAppearance: Int? = null
    var textShapeAppearanceOverlay: Int? = null
    var alpha: Int = 255
    var text: String? = null
    var number: Int = -2
    var maxCharacterCount: Int = -2
    var maxNumber: Int = -2
    var textDescription: String? = null
    var numberlessDescription: String? = null
    var quantityDescription: Int = 0
    var gravity: Int? = null
    var horizontalOffset: Int? = null
    var verticalOffset: Int? = null
    var horizontalTextOffset: Int? = null
    var verticalTextOffset: Int? = null
    var extraHorizontalOffset: Int? = null
    var extraVerticalOffset: Int? = null
    var largeFontVerticalOffset: Int? = null
    var horizontalPadding: Int? = null
    var verticalPadding: Int? = null
    var visible: Boolean? = true
    var numberLocale: Locale? = null
    var autoAdjust: Boolean? = null
    var anchorPadding: Int? = null
}
