package toolbarpresenter

import android.view.View
import com.google.android.gms.internal.ads.kx_2
import com.oblera.iberica.evrezo.R
import javax.inject.Inject
import navigation.DrawerNavigator

/**
 * The filterable toolbar's presenter: the toolbar attaches itself as the
 * view; its right icon opens the chat, the drawer's mail item.
 */
class FilterableToolbarPresenter @Inject constructor() : kx_2(6, false) {

    fun navigateToChat() {
        (a as View?)?.let {
            it.context.startActivity(DrawerNavigator.newIntent(it.context, R.id.drawer_mail))
        }
    }
}
