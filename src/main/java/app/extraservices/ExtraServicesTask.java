/*
 * An RxJava Action that holds a presenter and an action code. When run, it reads the presenter's
 * field a as a RetryErrorHandler and, if that is non-null, calls it as an ExtraServicesActivity.
 * Code 0 and every other code take identical steps.
 */
package app.extraservices;

import io.reactivex.rxjava3.functions.Action;

import com.google.android.gms.internal.ads.kx_2;
import com.oblera.scm.evrezo.ui.extraservices.view.ExtraServicesActivity;

public final class ExtraServicesTask implements Action {

    /**
     * Selects the switch branch, though both branches run the same code.
     */
    public final int action;
    public final ExtraServicesPresenter target;

    public ExtraServicesTask(ExtraServicesPresenter extraServicesPresenter, int i) {
        this.action = i;
        this.target = extraServicesPresenter;
    }

    // Both actions hide the loading indicator of the attached view
    @Override
    public final void run() {
        RetryErrorHandler retryErrorHandler;
        int i = this.action;
        kx_2 presenter = this.target;
        switch (i) {
            case 0:
                // When the field is null the run does nothing; a non-null value that is not an
                // ExtraServicesActivity makes the cast throw.
                retryErrorHandler = (RetryErrorHandler) presenter.a;
                if (retryErrorHandler != null) {
                    ((ExtraServicesActivity) retryErrorHandler).setLoadingVisible(false);
                }
                return;
            default:
                retryErrorHandler = (RetryErrorHandler) presenter.a;
                if (retryErrorHandler != null) {
                    ((ExtraServicesActivity) retryErrorHandler).setLoadingVisible(false);
                }
                return;
        }
    }
}
