/*
 * Wraps the two login API calls as Observables, using the inherited createOnSubscribe helper and
 * the inherited evrezoAPIInterface service.
 */
package com.oblera.scm.evrezo.account.login.data;

import com.oblera.scm.evrezo.account.base.data.BaseRepository;
import com.oblera.scm.evrezo.base.model.AccountModel;
import com.oblera.scm.evrezo.base.model.OAuthResponseModel;
import com.oblera.scm.evrezo.base.rest.APIManagerInterface;

import io.reactivex.Observable;

import java.util.Map;

import javax.inject.Inject;

public class LoginRepository extends BaseRepository {

    @Inject
    public LoginRepository(APIManagerInterface apimi) {
        super(apimi);

    }

    public Observable<OAuthResponseModel> sendLoginRequest(Map<String, Object> requestBody) {
        // login(requestBody) is invoked when this method runs, not when the returned Observable is
        // subscribed.
        return Observable.create(createOnSubscribe(evrezoAPIInterface.evrezoAPIService().login(requestBody)));
    }

    public Observable<AccountModel> fetchAccount(String accountToken) {
        return Observable.create(createOnSubscribe(evrezoAPIInterface.evrezoAPIService().account(accountToken)));
    }
}
