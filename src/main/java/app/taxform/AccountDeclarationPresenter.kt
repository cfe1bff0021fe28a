/*
 * Reacts to the account check on a declaration screen. loadAccount turns a background account
 * fetch into a Boolean AccountMessage on the message bus, and onAccountResponse receives it
 * through Otto's @Subscribe. On success it shows the content layout and starts two background
 * loads on the presenters of the nested FTTV and DAC7 views. Each load is observed on the main
 * thread and added to that presenter's CompositeDisposable. On failure it shows the no-internet
 * state, and the progress helper is hidden in both cases.
 */
package app.taxform

import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.runBlocking
import com.oblera.scm.evrezo.backend.bus.messages.AccountMessage
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import androidx.constraintlayout.widget.ConstraintLayout
import app.account4.AccountProvider
import com.squareup.otto.Subscribe
import com.oblera.scm.evrezo.utils.MessageBus
import app.ui.util.ViewUtils2 as ViewUtils
import app.imageedit.ImageEditBinding
import com.google.android.gms.internal.ads.kx_2
import com.oblera.scm.evrezo.ui.declaration.view.Dac7DeclarationView
import com.oblera.scm.evrezo.ui.declaration.view.DeclarationActivity
import com.oblera.scm.evrezo.ui.declaration.view.FttvDeclarationView
import com.oblera.scm.evrezo.ui.view.EmptyView
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers

class AccountDeclarationPresenter(
    val messageBus: MessageBus,
    private val accountProvider: AccountProvider
) : kx_2(6, false) {

  /**
   * Loads the account on an io thread and posts the outcome as an AccountMessage, which this
   * presenter receives once registered on the message bus.
   */
  fun loadAccount() {
    (b as CompositeDisposable).add(
        Single.fromCallable { accountProvider.fetchAccount() != null }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ messageBus.post(AccountMessage(it)) }, { messageBus.post(AccountMessage(false)) })
    )
  }

  override fun g() {
    // Unregistering before super.g() stops further AccountMessage delivery to this presenter,
    // including a message from a loadAccount call that is still running.
    messageBus.unregister(this)
    super.g()
  }

  @Subscribe
  fun onAccountResponse(accountMessage: AccountMessage) {
    (a as DeclarationScreen?)?.let { (it as DeclarationActivity).fragmentHelper.hide() }
    // This is the flag posted by loadAccount: a non-null account gives true, and a null account or
    // a thrown error gives false.
    if (accountMessage.isSuccess) {
      (a as DeclarationScreen?)?.let {
        val activity = it as DeclarationActivity
        ViewUtils.setVisibleOrGone(
            (activity.binding.imageEditBinding as ImageEditBinding).contentLayout as ConstraintLayout,
            true
        )
        ViewUtils.setVisibleOrGone(activity.binding.emptyView as EmptyView, false)
      }

      (a as DeclarationScreen?)?.let {
        val activity = it as DeclarationActivity
        val fttvPresenter =
            ((activity.binding.imageEditBinding as ImageEditBinding).fttvView as FttvDeclarationView)
                .presenter
        val fttvDisposable = fttvPresenter.b as CompositeDisposable
        // runBlocking runs the suspending store call on the FTTV presenter's io scheduler thread.
        // The !! turns a null result into a NullPointerException, which fromCallable delivers to
        // onFttvError.
        val fttvDeclaration =
            Single.fromCallable { runBlocking { fttvPresenter.declarationStore.execute(Unit) }!! }
                .subscribeOn(fttvPresenter.schedulers.ioScheduler())
                .observeOn(AndroidSchedulers.mainThread())
        val onFttvSuccess = `DeclarationSubscriber-0`(fttvPresenter)
        val onFttvError = `DeclarationSubscriber-1`(fttvPresenter)
        fttvDisposable.add(fttvDeclaration.subscribe(onFttvSuccess, onFttvError))

        val dac7Presenter =
            ((activity.binding.imageEditBinding as ImageEditBinding).dac7DeclarationView
                as Dac7DeclarationView)
                .presenter
        val dac7Disposable = dac7Presenter.b as CompositeDisposable
        // The DAC7 legal info lookup follows the same pattern. Its result reaches
        // DeclarationCallback kind 7, which falls to that class's else branch and passes legalType
        // to handleResult. An error goes to kind 1, which calls handleResult with
        // AccountType.ERROR.
        val legalInfo =
            Single.fromCallable { runBlocking { dac7Presenter.analytics.execute(Unit) } }
                .subscribeOn(dac7Presenter.schedulers.ioScheduler())
                .observeOn(AndroidSchedulers.mainThread())
        val onLegalInfo: (Any?) -> Unit = DeclarationCallback(dac7Presenter, 7)
        val onLegalInfoError: (Any?) -> Unit = DeclarationCallback(dac7Presenter, 1)
        dac7Disposable.add(legalInfo.subscribe(onLegalInfo, onLegalInfoError))
      }
    } else {
      (a as DeclarationScreen?)?.let { (it as DeclarationActivity).showNoInternetState() }
    }
  }
}
