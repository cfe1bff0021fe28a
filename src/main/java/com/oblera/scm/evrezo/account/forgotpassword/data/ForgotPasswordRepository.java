/*
 * Wraps the API service's lostPassword call in an Observable via BaseRepository's
 * createOnSubscribe, sending the given map as the request. The lostPassword call is created when
 * this method runs, which here is inside the agent's flatMap, after validation.
 */
package com.oblera.scm.evrezo.account.forgotpassword.data;

import com.oblera.scm.evrezo.account.base.data.BaseRepository;
import com.oblera.scm.evrezo.base.model.BaseResponseModel;
import com.oblera.scm.evrezo.base.rest.APIManagerInterface;

import io.reactivex.Observable;

import java.util.Map;

import javax.inject.Inject;

public class ForgotPasswordRepository extends BaseRepository {

   @Inject
   public ForgotPasswordRepository(APIManagerInterface apimi) {
      super(apimi);
   }

   public Observable<BaseResponseModel> sendForgotPasswordRequest(Map<String, Object> map) {
      return Observable.create(createOnSubscribe(evrezoAPIInterface.evrezoAPIService().lostPassword(map)));
   }
}
