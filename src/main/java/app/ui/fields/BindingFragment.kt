/*
 * Base fragment that owns a ViewBinding only while its view exists. onCreateView builds it with
 * createBinding and then calls setupViews, and onDestroyView clears it and dismisses the loading
 * dialog before calling super.
 */
package app.ui.fields

import app.ui.animation.LoadingDialog
import callbacks.LoadingView
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

abstract class BindingFragment<VB : ViewBinding> : Fragment(), LoadingView {
	val dialogs = LoadingDialog()
	
	private var viewBinding: VB? = null
	/**
	 * Throws NullPointerException if read before onCreateView or after onDestroyView.
	 */
	val binding: VB
		get() = viewBinding!!
	
	final override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?,
	): View? {
		viewBinding = createBinding()
		setupViews()
		
		return binding.root
	}
	
	abstract fun createBinding(): VB
	
	override fun onDestroyView() {
		viewBinding = null
		dismissDialogs()
		
		super.onDestroyView()
	}
	
	open fun setupViews() {
	
	}
	
	fun dismissDialogs() {
		dialogs.dismiss()
	}
	
	override fun hideLoading() = dismissDialogs()

	fun showDialogs() {
		dialogs.show(childFragmentManager)
	}
 
}
