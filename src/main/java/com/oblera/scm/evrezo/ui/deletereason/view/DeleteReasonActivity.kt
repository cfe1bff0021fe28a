/*
 * Shows a list of delete reasons in a RecyclerView and passes the user's check and uncheck choices
 * to an injected DeleteReasonPresenter, with the activity acting as its view. onCreate builds the
 * layout, attaches the presenter, installs the adapter and divider, and only then asks for the
 * options list. showOptionList appends the reasons to the adapter, and showLoading and hideLoading
 * show or hide one LoadingDialog. The presenter is detached in onDestroy.
 */
package com.oblera.scm.evrezo.ui.deletereason.view

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.divider.MaterialDividerItemDecoration
import com.oblera.iberica.evrezo.R
import com.oblera.iberica.evrezo.databinding.ActivityDeleteReasonBinding
import dagger.hilt.android.AndroidEntryPoint
import deletereason.DeleteReasonModel
import deletereason.DeleteReasonView
import app.ui.adapters.MultiTypeAdapter
import app.chat.compose.CallbackDispatcher
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import deletereasonpresenter.checkOption
import deletereasonpresenter.createOptionsList
import deletereasonpresenter.uncheckOption
import deletereasonpresenter.DeleteReasonPresenter
import app.ui.animation.LoadingDialog
import app.ui.util.applySystemWindowInsets
import app.ui.util.setUpViewsWithFitsSystemWindow
import javax.inject.Inject

@AndroidEntryPoint
class DeleteReasonActivity : AppCompatActivity(), DeleteReasonView, GeneratedComponentManager<Any> {

    /** Hilt's base members, which ActivityInjector (kind 3) reads: set once the activity is injected. */
    @JvmField
    var injected = false

    /**
     * Created lazily, so the ActivityComponentManager is built on the first generatedComponent
     * call rather than at construction.
     */
    private val componentManager by lazy { ActivityComponentManager(this) }

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    init {
        // Registered in the initializer so the listener is in place before onCreate, because
        // ComponentActivity dispatches context-available listeners from inside super.onCreate.
        addOnContextAvailableListener(app.clicks.ActivityInjector(this, 3))
    }

    private lateinit var binding: ActivityDeleteReasonBinding
    private lateinit var adapter: MultiTypeAdapter
    /**
     * One dialog instance serves every showLoading and hideLoading call for this activity.
     */
    private val dialogController = LoadingDialog()

    @Inject
    lateinit var presenter: DeleteReasonPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityDeleteReasonBinding.inflate(layoutInflater)
        setUpViewsWithFitsSystemWindow(binding)
        binding.deleteReasonList.applySystemWindowInsets()
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar.toolbar)

        // The view is attached before createOptionsList is called, so the presenter has a view to
        // call back into.
        presenter.attachView(this)

        adapter = MultiTypeAdapter(CallbackDispatcher(14, this))
        binding.deleteReasonList.adapter = adapter

        binding.deleteReasonList.addItemDecoration(
            MaterialDividerItemDecoration(this, MaterialDividerItemDecoration.VERTICAL).apply {
                getColor(R.color.divider_outlined_border).also {
                    setDividerColor(it)
                }
            }
        )

        // Called last because showOptionList reads the lateinit adapter, which would throw if it
        // were used before the adapter was assigned.
        presenter.createOptionsList()
    }

    /**
     * The action bar is configured here rather than in onCreate, and returning true lets the menu
     * show although no menu items are inflated.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        supportActionBar?.run {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
            title = getString(R.string.delete_reason)
        }

        return true
    }

    /**
     * Only each model's reason is stored, and it is appended to the existing items, so a second
     * call adds the list again after the first. The cast requires adapter.items to be an
     * ArrayList, and notifyDataSetChanged redraws the whole list.
     */
    override fun showOptionList(list: List<DeleteReasonModel>) {
        (adapter.items as ArrayList<Any?>).run { addAll(list.map { it.reason }); adapter.notifyDataSetChanged() }
    }

    private fun optionClicked(
            checkbox: Boolean,
            option: DeleteReasonModel
    ) {
        // The flag is the state before the click: true (already checked) leads to uncheckOption,
        // and false leads to checkOption.
        if (checkbox) presenter.uncheckOption(option) else presenter.checkOption(option)
    }

    override fun showLoading() = dialogController.show(supportFragmentManager)

    override fun hideLoading() = dialogController.hide()

    override fun onDestroy() {
        // Detached before super.onDestroy so the presenter stops addressing this view while the
        // activity is being torn down.
        presenter.detachView()
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // The toolbar's up arrow is sent to the back dispatcher, so it behaves like the
                // system back action.
                onBackPressedDispatcher.onBackPressed()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }
}
