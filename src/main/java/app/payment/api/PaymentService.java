/*
 * Suspend-style payment API: each call takes a Continuation and returns either a result or a
 * suspension marker.
 */
package app.payment.api;

import app.company.PayCardRequest;

import kotlin.coroutines.Continuation;

public interface PaymentService {

    Object payWithCard(PayCardRequest request, Continuation continuation);

    Object payWithVoucher(String voucher, Continuation continuation);
}
