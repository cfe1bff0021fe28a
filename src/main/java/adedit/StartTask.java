/*
 * RxJava Action that, when run, pushes a LoadingChangeEvent built with false to the target
 * presenter's loadingChangeObserver; the mode fixed at construction only picks which branch does
 * the push.
 */
package adedit;

import app.form2.LoadingChangeObserver;
import app.form2.LoadingChangeEvent;

import io.reactivex.rxjava3.functions.Action;

public final class StartTask implements Action {
	/**
	 * Branch selector; any value other than 0 to 3 goes to the default branch, whose code matches
	 * modes 0, 2 and 3.
	 */
	public final int mode;
	public final EditAdPresenter target;

	public StartTask(EditAdPresenter target, int i) {
		this.mode = i;
		this.target = target;
	}

	@Override // Action
	public final void run() {
		switch (this.mode) {
			case 0:
				this.target.loadingChangeObserver.onNext(new LoadingChangeEvent(false));
				return;
			case 1:
				LoadingChangeObserver loadingChangeObserver = this.target.loadingChangeObserver;
				// Unlike the other branches, this one sends the event straight into the observer's
				// subject field rather than through the observer's own onNext.
				loadingChangeObserver.subject.onNext(new LoadingChangeEvent(false));
				return;
			case 2:
				this.target.loadingChangeObserver.onNext(new LoadingChangeEvent(false));
				return;
			case 3:
				this.target.loadingChangeObserver.onNext(new LoadingChangeEvent(false));
				return;
			default:
				this.target.loadingChangeObserver.onNext(new LoadingChangeEvent(false));
				return;
		}
	}
}
