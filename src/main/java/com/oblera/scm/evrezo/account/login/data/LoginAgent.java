/*
 * Validates login input, then sends the credentials and fetches the account, combining both
 * replies into one LoginModel. The chain is cold: nothing runs until a subscriber subscribes, and
 * each subscription repeats validation and both requests. A failed check ends the stream with an
 * error before any request is made. An error from either request reaches the subscriber as onError
 * in the same way.
 */
package com.oblera.scm.evrezo.account.login.data;

import com.oblera.scm.evrezo.account.error.exception.EmptyEmailFieldException;
import com.oblera.scm.evrezo.account.error.exception.EmptyPasswordFieldException;
import com.oblera.scm.evrezo.account.error.exception.InvalidEmailFieldException;
import com.oblera.scm.evrezo.account.model.LoginModel;
import com.oblera.scm.evrezo.base.model.AccountModel;
import com.oblera.scm.evrezo.base.model.OAuthResponseModel;
import com.oblera.scm.evrezo.ui.validator.EmailValidator;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class LoginAgent {

    private LoginRepository repository;

    @Inject
    public LoginAgent(LoginRepository repository) {
        this.repository = repository;
    }

    public Observable<LoginModel> login(final String email, final String password) {

        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                // Checks run in a fixed order and only the first failure is reported. With email
                // "" and password "", the subscriber gets EmptyEmailFieldException. With a badly
                // formed email and an empty password it gets EmptyPasswordFieldException, because
                // emptiness is checked before format.
                if (email == null || email.isEmpty()) {
                    emitter.onError(new EmptyEmailFieldException());
                } else if (password == null || password.isEmpty()) {
                    emitter.onError(new EmptyPasswordFieldException());
                } else if (!EmailValidator.validate(email)) {
                    emitter.onError(new InvalidEmailFieldException());
                } else {
                    // The emitted value only triggers the next step; its content is ignored
                    // downstream.
                    emitter.onNext(true);
                    emitter.onComplete();
                }

            }
        })
                .flatMap(new Function<Boolean, ObservableSource<OAuthResponseModel>>() {
                    @Override
                    public ObservableSource<OAuthResponseModel> apply(Boolean result) throws Exception {
                        // This runs only after validation passed, so the login request is built
                        // and issued here rather than when login is called.
                        Map<String, Object> body = createRequestBody(email, password);
                        return repository.sendLoginRequest(body);
                    }
                })
                .flatMap(new Function<OAuthResponseModel, ObservableSource<LoginModel>>() {
                    @Override
                    public ObservableSource<LoginModel> apply(final OAuthResponseModel oAuthResponseModel) throws Exception {
                        // The token from the first reply authorizes the account fetch. The OAuth
                        // reply is kept in this closure so that both replies can be paired.
                        return repository.fetchAccount(oAuthResponseModel.getAccountToken())
                                .map(new Function<AccountModel, LoginModel>() {
                                    @Override
                                    public LoginModel apply(AccountModel accountModel) throws Exception {
                                        return new LoginModel(oAuthResponseModel, accountModel);
                                    }
                                });
                    }
                });
    }

    /**
     * A key is added only for a non-null value; when called from login, both values are already
     * non-empty, so both keys are present.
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
