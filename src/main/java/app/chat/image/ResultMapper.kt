package app.chat.image

import listing.model.Property

/**
 * R8's merged mapping lambda, its work picked by [kind]. Kind 14: a chosen search option's label,
 * as the search field joins the chosen options.
 */
class ResultMapper(@JvmField val kind: Int) : (Any?) -> CharSequence {
    override fun invoke(value: Any?): CharSequence = (value as Property).label
}
