package app.insertad.delivery

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import app.dispatch.PaymentActionAdapter
import app.dispatch.PaymentResultHandler
import app.dispatch.PresenterAction
import app.navigation.PayFragment
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * The pay screen's "pay_with_voucher" result listener, which its
 * voucher button (ButtonClickListener kind 0) registers as kind 2. The voucher dialog's code is paid
 * through the screen's presenter while the loading dialog shows; the answer goes to
 * PaymentResultHandler kind 3, a failure to kind 4.
 */
class TaskDispatcher(
    @JvmField val kind: Int,
    @JvmField val target: Any
) : FragmentResultListener {

    override fun onFragmentResult(requestKey: String, result: Bundle) {
        val code = result.getString("VOUCHER_CODE").orEmpty()
        (target as PayFragment).presenter.run {
            (view as PayFragment?)?.showDialogs()
            disposables.add(
                checkoutUseCase.payWithVoucher(code)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSuccess(PresenterAction(this, 5))
                    .subscribe(
                        PaymentActionAdapter(3, PaymentResultHandler(this, 3)),
                        PaymentActionAdapter(4, PaymentResultHandler(this, 4)),
                    )
            )
        }
    }
}
