/*
 * Handles taps on the account picture screen by the index fixed at construction: index 0 closes
 * the activity, index 1 starts an avatar request through the presenter's use case, and any other
 * index opens the image source picker. Each branch goes through the activity's presenter. Branch 1
 * and the default branch cast the presenter's view back to AccountPictureChangeActivity, so the
 * view must be that activity. The avatar request's result comes back through ConsumerDispatcher
 * wrapping PictureResultHandler.
 */
package app.account2;

import android.view.View;

import accountpicture.AccountPictureView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.oblera.scm.evrezo.features.account.view.AccountPictureChangeActivity;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import app.chat.compose.SwitchLambda;

import fragmentresults.FragmentResults;

import imagesource.ImageSourceSelectorDialog;

import io.reactivex.rxjava3.schedulers.Schedulers;

import kotlin.Unit;

import io.reactivex.rxjava3.core.Single;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

public final class AccountPictureClickListener implements View.OnClickListener {
    public final int index;
    public final AccountPictureChangeActivity activity;

    public AccountPictureClickListener(AccountPictureChangeActivity accountPictureChangeActivity, int index) {
        this.index = index;
        this.activity = accountPictureChangeActivity;
    }

    @Override
    public final void onClick(View view) {
        int index = this.index;
        AccountPictureChangeActivity accountPictureChangeActivity = this.activity;
        // Indices other than 0 and 1, negatives included, all take the default branch.
        switch (index) {
            case 0: {
                int marker = AccountPictureChangeActivity.classMarker;
                accountPictureChangeActivity.finish();
                return;
            }
            case 1: {
                int marker = AccountPictureChangeActivity.classMarker;
                AccountPicturePresenter presenter = accountPictureChangeActivity.getPresenter();
                AccountPictureView pictureView = (AccountPictureView) presenter.getView();
                // With no attached view the loading state is skipped, but the request below still
                // runs.
                if (pictureView != null) {
                    ((AccountPictureChangeActivity) pictureView).setLoading(true);
                }
                CompositeDisposable compositeDisposable = (CompositeDisposable) presenter.getDisposables();
                // The use case runs on the RxJava IO scheduler and its result is delivered on the
                // Android main thread, so the handlers may touch views.
                Single<Object> observable = presenter.getAvatarUseCase().single(Unit.INSTANCE).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
                // The first consumer gets the success value and the second the error; indices 2
                // and 3 make ConsumerDispatcher cast to PictureResultHandler. Adding the
                // subscription to the presenter's CompositeDisposable lets it be disposed together
                // with the presenter's other work.
                compositeDisposable.add(observable.subscribe(new ConsumerDispatcher(2, new PictureResultHandler(2, presenter)), new ConsumerDispatcher(3, new PictureResultHandler(3, presenter))));
                return;
            }
            default: {
                int marker = AccountPictureChangeActivity.classMarker;
                AccountPictureView pictureView = (AccountPictureView) accountPictureChangeActivity.getPresenter().getView();
                // With no view, no dialog is shown.
                if (pictureView != null) {
                    FragmentActivity activity = (AccountPictureChangeActivity) pictureView;
                    DialogFragment dialogFragment = new ImageSourceSelectorDialog();
                    dialogFragment.show(activity.getSupportFragmentManager(), "IMAGE_SOURCE_SELECTOR");
                    // The listener is set on the dialog just shown, under the request key, with a
                    // SwitchLambda of index 20 built over the activity.
                    FragmentResults.setResultListener(dialogFragment, "IMAGE_SOURCE_REQUEST_KEY", new SwitchLambda(20, activity));
                }
                return;
            }
        }
    }
}
