package com.google.firebase.messaging

import android.view.LayoutInflater
import android.view.ViewGroup
import com.oblera.iberica.evrezo.R

/**
 * R8's merge of three classes under one obfuscated name (the first commit lacks it), written from
 * its callers: the area lookup (kind 2: the city and region DAOs, [b] the one its use cases query,
 * with its parser and session), the order repository (the order API as [b], then the image holder,
 * parser, tracker and error mapper) and the form's dropdown field binding ([n]: the root, [c] the
 * TextInputLayout, [d] its MaterialAutoCompleteTextView, [e] the error text). Fields are untyped and
 * cast by each caller.
 */
class y_2(
    @JvmField val a: Any?,
    @JvmField val b: Any?,
    @JvmField val c: Any?,
    @JvmField val d: Any?,
    @JvmField val e: Any?,
    @JvmField val kind: Int,
) {
    /** The area lookup: (city DAO, region DAO, parser, session, kind). */
    constructor(cityDao: Any?, regionDao: Any?, parser: Any?, session: Any?, kind: Int) :
        this(cityDao, regionDao, parser, session, null, kind)

    /** The order repository: (order API, image holder, parser, tracker, error mapper). */
    constructor(api: Any?, holder: Any?, parser: Any?, tracker: Any?, errorMapper: Any?) :
        this(errorMapper, api, holder, parser, tracker, 0)

    companion object {
        /** Inflates the dropdown field into [parent] and binds its views. */
        @JvmStatic
        fun n(inflater: LayoutInflater, parent: ViewGroup): y_2 {
            inflater.inflate(R.layout.view_field_dropdown, parent, true)
            return y_2(
                parent,
                null,
                parent.findViewById(R.id.dropdown_field_layout),
                parent.findViewById(R.id.dropdown_field_input),
                parent.findViewById(R.id.dropdown_field_error),
                1,
            )
        }
    }
}
