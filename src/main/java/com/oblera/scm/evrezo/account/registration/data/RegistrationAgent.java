/*
 * Validates registration input and, if it passes, sends the email and password as a request body,
 * emitting the server's reply. Nothing runs until subscription, and each subscription repeats
 * validation and the request. A failed check ends the stream with a specific exception before the
 * network is touched. Request errors also reach the subscriber as onError.
 */
package com.oblera.scm.evrezo.account.registration.data;

import com.oblera.scm.evrezo.account.error.exception.EmptyEmailFieldException;
import com.oblera.scm.evrezo.account.error.exception.EmptyPasswordFieldException;
import com.oblera.scm.evrezo.account.error.exception.EmptyRetryPasswordFieldException;
import com.oblera.scm.evrezo.account.error.exception.InvalidEmailFieldException;
import com.oblera.scm.evrezo.account.error.exception.NotMatchingPasswordException;
import com.oblera.scm.evrezo.account.error.exception.TermsNotAcceptedException;
import com.oblera.scm.evrezo.base.model.BaseResponseModel;
import com.oblera.scm.evrezo.ui.validator.EmailValidator;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class RegistrationAgent {

    private RegistrationRepository repository;

    @Inject
    public RegistrationAgent(RegistrationRepository repository) {
        this.repository = repository;
    }

    public Observable<BaseResponseModel> registration(final String email, final String password, final String retryPassword, final boolean isTermsAccepted) {

        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                // Only the first failing check is reported, in this order: empty email, empty
                // password, empty retry, bad email format, mismatch, terms. For password "abc",
                // retry "abd" and terms not accepted, the result is NotMatchingPasswordException.
                if (email == null || email.isEmpty()) {
                    emitter.onError(new EmptyEmailFieldException());
                } else if (password == null || password.isEmpty()) {
                    emitter.onError(new EmptyPasswordFieldException());
                } else if (retryPassword == null || retryPassword.isEmpty()) {
                    emitter.onError(new EmptyRetryPasswordFieldException());
                } else if (!EmailValidator.validate(email)) {
                    emitter.onError(new InvalidEmailFieldException());
                } else if (!password.equals(retryPassword)) {
                    emitter.onError(new NotMatchingPasswordException());
                } else if (!isTermsAccepted) {
                    emitter.onError(new TermsNotAcceptedException());
                } else {
                    emitter.onNext(true);
                    emitter.onComplete();
                }

            }
        })
                .flatMap(new Function<Boolean, ObservableSource<BaseResponseModel>>() {
                    @Override
                    public ObservableSource<BaseResponseModel> apply(Boolean result) throws Exception {
                        // The retry password and the terms flag are only checked; the body carries
                        // just the email and password.
                        Map<String, Object> body = createRequestBody(email, password);
                        return repository.sendRegistrationRequest(body);
                    }
                });
    }

    /**
     * Both values are non-empty by this point, so both keys are always set when this is called
     * from registration.
     */
    private Map<String, Object> createRequestBody(String email, String password) {
        Map<String, Object> body = new HashMap<>();
        if (email != null) {
            body.put("email", email);
        }
        if (password != null) {
            body.put("password", password);
        }
        return body;
    }

}
