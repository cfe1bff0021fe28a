package dynamicfields

import app.tree.TreeNode

/** The insert form's section of category-dependent fields, as its handler fills it from the form template. */
interface DynamicFieldsView {
    fun setDynamicFields(fieldConfigs: List<TreeNode>)

    fun setErrorMessages(validationErrors: Map<String, String>)
}
