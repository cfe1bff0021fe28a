/*
 * Validates an email address and sends a lost-password request through the repository only when
 * validation passes. Validation runs inside Observable.create, so it happens lazily on each
 * subscription. A failure is reported as onError with an exception that ErrorMessageFactory maps
 * to text. On success, the single true value triggers flatMap, which builds the request body and
 * returns the repository's observable.
 */
package com.oblera.scm.evrezo.account.forgotpassword.data;

import com.oblera.scm.evrezo.account.error.exception.EmptyEmailFieldException;
import com.oblera.scm.evrezo.account.error.exception.InvalidEmailFieldException;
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

public class ForgotPasswordAgent {

   private ForgotPasswordRepository repository;

   @Inject
   public ForgotPasswordAgent(ForgotPasswordRepository repository) {
      this.repository = repository;
   }

   public Observable<BaseResponseModel> resendPassword(final String email) {
      return Observable.create(new ObservableOnSubscribe<Boolean>() {
         @Override
         public void subscribe(ObservableEmitter<Boolean> e) throws Exception {
            // Null and empty input both give EmptyEmailFieldException; a string of spaces is not
            // caught here and goes on to EmailValidator.
            if (email == null || email.isEmpty()) {
               e.onError(new EmptyEmailFieldException());
            } else if (!EmailValidator.validate(email)) {
               e.onError(new InvalidEmailFieldException());
            } else {
               e.onNext(true);
               e.onComplete();
            }
         }
      })
            .flatMap(new Function<Boolean, ObservableSource<BaseResponseModel>>() {
               @Override
               public ObservableSource<BaseResponseModel> apply(Boolean validationOK) throws Exception {
                  // The Boolean is ignored; it only triggers the request once validation has
                  // emitted.
                  return repository.sendForgotPasswordRequest(createRequestBody(email));
               }
            });
   }

   private Map<String, Object> createRequestBody(String email) {
      Map<String, Object> map = new HashMap<>();
      // Validation has already rejected null, so this map always holds the "email" key when called
      // from resendPassword.
      if (email != null) {
         map.put("email", email);
      }
      return map;
   }
}
