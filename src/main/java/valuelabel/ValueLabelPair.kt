package valuelabel

/** A value the API takes with the label it is shown as (a brand model, a dropdown item). */
data class ValueLabelPair(val value: String, val label: String)
