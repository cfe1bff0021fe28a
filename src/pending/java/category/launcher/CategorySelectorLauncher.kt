package category.launcher

import android.content.Context
import android.content.Intent
import androidx.fragment.app.h1
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.oblera.scm.evrezo.ui.category.view.CategorySelectorActivity
import activityresult.c_2
import activityresult.i_2
import java.util.UUID

/**
 * Launcher for the CategorySelector. This allows the CategorySelector to be launched with the
 * same input parameters from different parent activities.
 */
class CategorySelectorLauncher(
    private val registry: i_2,
    private val activityContext: Context
) : DefaultLifecycleObserver {

    /**
     * Assigned in onCreate; launching before that throws UninitializedPropertyAccessException.
     */
    private lateinit var launcher: c_2<Intent>
    private var resultCallback: ((Category?) -> Unit)? = null

    fun launchCategorySelector(suggestionText: String?, callback: (Category?) -> Unit) {
        // Only the latest callback is kept, so a second launch before a result replaces the first.
        this.resultCallback = callback
        val intent = Intent(activityContext, CategorySelectorActivity::class.java).apply {
            putExtra("CATEGORY_ENABLE_AGGREGATE_SELECTION", false)
            // The suggestion extra is added only when the text is non-null.
            suggestionText?.let { putExtra("CATEGORY_SUGGESTION_TEXT", it) }
        }
        launcher.a(intent)
    }

    override fun onCreate(owner: LifecycleOwner) {
        // A unique key per each launcher registration is needed
        val key = "category_launcher" + UUID.randomUUID()
        // No result data or no category extra delivers null to the callback.
        launcher = registry.c(
            key,
            owner,
            h1(6)
        ) { activityResult ->
            resultCallback?.invoke(
                activityResult.data?.getCategoryExtra(ExtraTypes.CATEGORY)
            )
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // Cleared first so no result reaches the callback after destroy.
        resultCallback = null
        launcher.b()
    }
}
