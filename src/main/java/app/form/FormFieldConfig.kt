package app.form

import app.tree.TreeNode

/**
 * The configuration of one field of the ad form: its key, whether it is one of the category's
 * dynamic parameters, whether it shows, and a copy to edit without touching the original. The
 * config gateway and the form's view factory handle it as the first commit's [TreeNode]: its
 * label is the key and its next node the copy.
 */
abstract class FormFieldConfig : TreeNode() {
    abstract val key: String
    abstract val isDynamic: Boolean
    abstract val isVisible: Boolean

    abstract fun copyConfig(): FormFieldConfig

    override fun label(): String = key

    override fun next(): TreeNode = copyConfig()
}
