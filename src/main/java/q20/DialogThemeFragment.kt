package q20

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.dispatch5.PreferencesManager
import app.ui.compose4.SwitchingLambda
import appearance.ThemePresenter

/**
 * The theme choice that the about screen opens ("change theme"), the
 * view of [ThemePresenter]. It shows the stored [ThemePreference] checked (SwitchingLambda kind 28,
 * which then listens to the radio group); a new choice is saved and applied at once
 * (extraservices.RadioCheckListener kind 1).
 */
class DialogThemeFragment : DialogFragment() {

    lateinit var presenter: ThemePresenter
    lateinit var binding: DialogThemeBinding

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        binding = DialogThemeBinding.inflate(LayoutInflater.from(requireContext()))
        presenter = ThemePresenter(PreferencesManager(requireContext()))
        presenter.attachView(this)
        SwitchingLambda(28, presenter).invoke(presenter.load())
        return AlertDialog.Builder(requireContext()).setView(binding.root).create()
    }

    override fun onDestroy() {
        presenter.detachView()
        super.onDestroy()
    }
}
