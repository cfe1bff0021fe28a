/*
 * Handles radio selection changes for two screens, chosen by kind. Kind 0 enables the confirm
 * button of the ribbon highlight selector. Any other kind treats target as the theme settings
 * fragment and stores and applies the chosen theme.
 */
package extraservices

import android.widget.RadioGroup
import com.oblera.iberica.evrezo.R
import com.oblera.scm.evrezo.ui.extraservices.view.RibbonHighlightSelectorActivity
import q20.DialogThemeFragment as ThemeSettingsFragment
import q20.ThemePreference
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

class RadioCheckListener(val kind: Int, val target: Any) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        when(kind) {
            0-> {
                val binding = (target as RibbonHighlightSelectorActivity).binding
               binding.confirmButton.setEnabled(true)
            }

            else -> {
                val t = (target as ThemeSettingsFragment)
                // Any id other than the light and system buttons falls back to DARK.
                val preference = when(checkedId) {
                    R.id.radioButtonThemeLight -> ThemePreference.LIGHT
                    R.id.radioButtonThemeSystem -> ThemePreference.SYSTEM
                    else -> ThemePreference.DARK
                }
                val presenter = t.presenter
                // save runs on the io scheduler, and applyTheme runs on the main thread only after
                // save returns. The subscription is added to the presenter's disposables.
                presenter.disposables.add(
                    Observable.fromCallable { presenter.save(preference) }
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe { presenter.applyTheme(preference) }
                )


            }
        }
    }
}
