package category.launcher

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.oblera.scm.evrezo.ui.category.view.CategorySelectorActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistry
import app.category4.Category
import java.util.UUID

/**
 * Launcher for the CategorySelector. This allows the CategorySelector to be launched with the
 * same input parameters from different parent activities.
 */
class CategorySelectorLauncher(
    private val registry: ActivityResultRegistry,
    private val activityContext: Context
) : DefaultLifecycleObserver {

    /**
     * Assigned in onCreate; launching before that throws UninitializedPropertyAccessException.
     */
    lateinit var launcher: ActivityResultLauncher<Intent>
    var resultCallback: ((Category?) -> Unit)? = null

    fun launchCategorySelector(suggestionText: String?, callback: (Category?) -> Unit) {
        // Only the latest callback is kept, so a second launch before a result replaces the first.
        this.resultCallback = callback
        val intent = Intent(activityContext, CategorySelectorActivity::class.java).apply {
            putExtra("CATEGORY_ENABLE_AGGREGATE_SELECTION", false)
            // The suggestion extra is added only when the text is non-null.
            suggestionText?.let { putExtra("CATEGORY_SUGGESTION_TEXT", it) }
        }
        launcher.launch(intent)
    }

    /** Opens the selector at [categoryId] (its top level when null); the answer goes to [callback]. */
    fun launch(categoryId: Int?, callback: (Category?) -> Unit) {
        this.resultCallback = callback
        val intent = Intent(activityContext, CategorySelectorActivity::class.java).apply {
            putExtra("CATEGORY_ENABLE_AGGREGATE_SELECTION", false)
            categoryId?.let { putExtra("CATEGORY_ID", it) }
        }
        launcher.launch(intent)
    }

    override fun onCreate(owner: LifecycleOwner) {
        // A unique key per each launcher registration is needed
        val key = "category_launcher" + UUID.randomUUID()
        // No result data or no category extra delivers null to the callback.
        launcher = registry.register(
            key,
            owner,
            ActivityResultContracts.StartActivityForResult()
        ) { activityResult ->
            resultCallback?.invoke(
                activityResult.data?.getParcelableExtra<Category>("CATEGORY")
            )
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // Cleared first so no result reaches the callback after destroy.
        resultCallback = null
        launcher.unregister()
    }
}
