/*
 * Exposes the registration API call as an Observable through the inherited createOnSubscribe
 * helper and the evrezoAPIInterface service.
 */
package com.oblera.scm.evrezo.account.registration.data;

import com.oblera.scm.evrezo.account.base.data.BaseRepository;
import com.oblera.scm.evrezo.base.model.BaseResponseModel;
import com.oblera.scm.evrezo.base.rest.APIManagerInterface;

import io.reactivex.Observable;

import java.util.Map;

import javax.inject.Inject;

public class RegistrationRepository extends BaseRepository {

    @Inject
    public RegistrationRepository(APIManagerInterface apimi) {
        super(apimi);

    }

    public Observable<BaseResponseModel> sendRegistrationRequest(Map<String, Object> requestBody) {
        // registration(requestBody) is invoked when this method runs, before any subscription.
        return Observable.create(createOnSubscribe(evrezoAPIInterface.evrezoAPIService().registration(requestBody)));
    }
}
