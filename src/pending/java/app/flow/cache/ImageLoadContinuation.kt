/*
 * A suspending state machine that runs one of two coroutine bodies, chosen by kind, and resumes
 * each at the step stored in label. create builds a fresh instance from the captured values for
 * every start, and invoke runs it from label 0. scope and payload carry values across suspension
 * points, and each step stores them before it may suspend. The image body builds and runs a load
 * request, then maps the result into a success or failure state and sends it through the producer.
 * The form body publishes Submitting, may save a pickup address, submits, and writes an Error,
 * Success or Redirect state to uiState, loading item details first when the submit fails.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.flow.cache


import ag0.v_2

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable

import androidx.fragment.app.i0_2

import com.oblera.scm.evrezo.base.model.NewAddressModel

import deliveryform.DeliveryFormViewModel
import deliverystate.DeliveryFormState
import deliverystate.FieldMode
import deliverystate.FieldState
import deliverystate.SectionState
import deliverystate.SubmitStatus

import events.DeliveryEvent

import gg0.t_2
import gg0.u

import hg0.h1

import kotlin.jvm.functions.Function2 as p_2

import models.Details

import outcome.GenericError
import outcome.Outcome
import outcome.OutcomeFailure
import outcome.OutcomeSuccess

import r.j2_2

import requests.DetailsRequest

import submission.SubmitRequest

import submitresult.SubmitResult

import wc0.c0_2

import app.imageloader2.o_2

// Kind 0 loads an image and sends its state to the producer; kind 1 submits the delivery form.
internal class ImageLoadContinuation : kotlin.coroutines.jvm.internal.SuspendLambda, p_2 {
    /**
     * Resume point: 0 is a fresh start, 1 and 2 follow the first and second suspension, and 3
     * (form body only) follows loading details; any other value throws when resumed.
     */
    var label = 0
    /**
     * Image body: the producer passed to create, kept across the load and cleared before the final
     * send; form body: the view model, kept while details load.
     */
    var scope: Any? = null
    /**
     * 0 selects the image-load body and any other value the form-submit body; the constructor that
     * ran fixes it.
     */
    val kind: Int
    /**
     * Image body: the request to load; form body: stays null until a failed submit stores its
     * outcome here.
     */
    var payload: Any? = null
    /**
     * The Context for the image body, the view model for the form body.
     */
    val owner: Any?
    val argument: Any?

    constructor(request: y8.h_2?, context: Context?, imageLoader: v20.j_2?, completion: ad0.e_2?) : super(2, completion) {
        kind = 0
        payload = request
        owner = context
        argument = imageLoader
    }

    constructor(viewModel: DeliveryFormViewModel?, submitRequest: SubmitRequest?, completion: ad0.e_2?) : super(2, completion) {
        kind = 1
        owner = viewModel
        argument = submitRequest
    }

    /**
     * A new instance for each start gives clean label and scope values; only the image body keeps
     * the incoming value, which becomes its producer scope.
     */
    override fun create(value: Any?, completion: ad0.e_2?): ad0.e_2 {
        when (kind) {
            0 -> {
                val continuation = ImageLoadContinuation(
                    payload as y8.h_2?,
                    owner as Context?,
                    argument as v20.j_2?,
                    completion
                )
                continuation.scope = value
                return continuation
            }
            else -> return ImageLoadContinuation(owner as DeliveryFormViewModel?, argument as SubmitRequest?, completion)
        }
    }

    override fun invoke(o: Any?, o1: Any?): Any? {
        // Runs the body at once with a success unit result, since a fresh instance starts at label
        // 0.
        return (create(o, o1 as ad0.e_2?) as ImageLoadContinuation).invokeSuspend(Result.success(c0_2.a))
    }

    public override fun invokeSuspend(o: Result<Any?>): Any? {
        when (kind) {
            0 -> {
                val suspended = bd0.a_2.COROUTINE_SUSPENDED
                val producer: u
                val result: Any?
                when (label) {
                    0 -> {
                        o.throwOnFailure()
                        producer = scope as u
                        val request = payload as y8.h_2
                        val context = owner as Context
                        // Rebuilds the request against the context, sets builder field d to a
                        // value that wraps the producer, and calls b before a produces the final
                        // load request.
                        val builder = y8.g_2(request, context)
                        builder.d = j2_2(25, producer)
                        builder.b()
                        val loadRequest = builder.a()
                        // The loader comes from the a field of the captured argument and is cast
                        // to the type that executes requests.
                        val imageLoader = (argument as v20.j_2).a as n8.f_2
                        // Producer and label are stored before the call so that a resume at label
                        // 1 can restore them.
                        scope = producer
                        label = 1
                        result = (imageLoader as n8.i_2).b(loadRequest, this)
                        if (result === suspended) {
                            return suspended
                        }
                    }
                    // Resumed after the load: restores the producer and takes the loaded result.
                    1 -> {
                        producer = scope as u
                        o.throwOnFailure()
                        result = o.value
                    }
                    // Resumed after the send: nothing is left but to finish.
                    2 -> {
                        o.throwOnFailure()
                        return c0_2.a
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                val imageResult = result as y8.i_2
                val state: v20.h_2
                // Success result: the source is mapped by ordinal, with 0 and 1 both giving
                // MEMORY, 2 DISK and 3 NETWORK; ordinal 1, for example, yields MEMORY, and any
                // ordinal above 3 throws.
                if (imageResult is o_2) {
                    val drawable: Drawable? = imageResult.a
                    val ordinal = imageResult.c.ordinal
                    val dataSource: v20.a_2 = when (ordinal) {
                        0 -> v20.a_2.MEMORY
                        1 -> v20.a_2.MEMORY
                        2 -> v20.a_2.DISK
                        3 -> v20.a_2.NETWORK
                        else -> throw i0_2(0, 0)
                    }
                    state = v20.g_2(drawable, dataSource)
                } else {
                    // Any result that is neither an o_2 nor a d_2 is rejected by throwing.
                    if (imageResult !is y8.d_2) {
                        throw i0_2(0, 0)
                    }
                    val drawable: Drawable? = imageResult.a
                    // The failure drawable is drawn into a bitmap at its intrinsic width and
                    // height and wrapped; a null drawable gives a null image next to the result's
                    // c field.
                    val bitmap: Bitmap? = if (drawable != null) {
                        gh0.j_2.M(drawable, drawable.intrinsicWidth, drawable.intrinsicHeight)
                    } else {
                        null
                    }
                    val imageBitmap: k2.e_2? = if (bitmap != null) k2.e_2(bitmap) else null
                    state = v20.d_2(imageBitmap, imageResult.c)
                }
                // scope is cleared before the send so the producer is not held once label reaches
                // 2.
                scope = null
                label = 2
                // The state goes through the a call on the producer's d field; if that suspends,
                // the run resumes at label 2.
                if ((producer as t_2).d.a(this, state) === suspended) {
                    return suspended
                }
                return c0_2.a
            }
            else -> {
                // View model and uiState are read again on every resume, because each resume
                // re-enters the body from the top.
                var viewModel = owner as DeliveryFormViewModel
                val uiState: h1 = viewModel.uiState
                val suspended = bd0.a_2.COROUTINE_SUSPENDED
                val detailsResult: Any?
                val failure: OutcomeFailure
                // Label 3: resumed after loading details; restores the failed outcome and the view
                // model and unwraps the details result.
                if (label == 3) {
                    failure = payload as OutcomeFailure
                    viewModel = scope as DeliveryFormViewModel
                    o.throwOnFailure()
                    detailsResult = (o.value as wc0.o_2).a
                } else {
                    val submitResult: Any?
                    if (label == 2) {
                        o.throwOnFailure()
                        submitResult = (o.value as wc0.o_2).a
                    } else {
                        // Label 1: resumed after saving the address; falls through to the submit
                        // step.
                        if (label == 1) {
                            o.throwOnFailure()
                        } else if (label == 0) {
                            o.throwOnFailure()
                            // First run: publishes a copy of the current state with status
                            // Submitting before any save or submit call.
                            val submitting = DeliveryFormState.copyOf(
                                uiState.value as DeliveryFormState, null, false, null, null, null, null,
                                false, null, null, null, null, null, null, null, null, 0L, null, null, null,
                                null, null, null, SubmitStatus.Submitting, null, null, null, null, null, false, false,
                                null, 0, false, null, null, null, null, -29360129, 255
                            )
                            uiState.i(null, submitting)
                            val templateName = (uiState.value as DeliveryFormState).formData.values
                                .get("pickup_template_name") as CharSequence?
                            if (templateName != null && !ag0.n_2.Y(templateName)) {
                                val saveAddress = viewModel.saveAddress
                                var address = (uiState.value as DeliveryFormState).formData.values
                                    .get("pickup_address") as String?
                                val empty = ""
                                // A missing address or city is sent as an empty string.
                                if (address == null) {
                                    address = ""
                                }
                                var city = (uiState.value as DeliveryFormState).formData.values
                                    .get("pickup_city") as String?
                                if (city == null) {
                                    city = ""
                                }
                                val postalCodeText = (uiState.value as DeliveryFormState).formData.values
                                    .get("pickup_postal_code") as String?
                                val parsedPostalCode: Int? = if (postalCodeText != null) v_2.K(postalCodeText) else null
                                val postalCode = parsedPostalCode ?: 0
                                val storedName = (uiState.value as DeliveryFormState).formData.values
                                    .get("pickup_template_name") as String?
                                val name = storedName ?: empty
                                val model = NewAddressModel(address, city, postalCode, name)
                                label = 1
                                // The save call's return value is not inspected; once it
                                // completes, the run moves on to submit.
                                if (saveAddress.execute(this, model) === suspended) {
                                    return suspended
                                }
                            }
                        } else {
                            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        }
                        // Reached on the first run when no template is saved, or after the save
                        // resumes; label is set to 2 before the submit call.
                        val submitForm = viewModel.submitForm
                        val request = argument as SubmitRequest
                        label = 2
                        submitResult = submitForm.execute(this, request)
                        if (submitResult === suspended) {
                            return suspended
                        }
                    }
                    // When wc0.o_2.a yields a non-null value for the submit result, the state
                    // becomes Error with a generic mapped error and the run ends without loading
                    // details.
                    if (wc0.o_2.a(submitResult) != null) {
                        val errorState = DeliveryFormState.copyOf(
                            uiState.value as DeliveryFormState, null, false, null, null, null, null, false,
                            null, null, null, null, null, null, null, null, 0L, null, null, null, null, null,
                            null, SubmitStatus.Error, null, viewModel.errorMapper.map(GenericError(null)), null, null,
                            null, false, false, null, 0, false, null, null, null, null, -20971521, 255
                        )
                        uiState.i(null, errorState)
                        return c0_2.a
                    }
                    val outcome = submitResult as Outcome
                    // On success a tracker event is sent only when both the shipment and its
                    // option exist, named from the shipment name, a dash and the option name.
                    if (outcome is OutcomeSuccess) {
                        val shipment = (uiState.value as DeliveryFormState).shipment
                        if (shipment != null) {
                            val option = shipment.option
                            if (option != null) {
                                val tracker = viewModel.tracker
                                val ad = viewModel.ad
                                val amount = option.price.amount
                                val eventName = e1.e_2.y(shipment.name, "-", option.name)
                                android.support.v4.media.session.a_2.l(tracker, DeliveryEvent(ad, amount, eventName))
                            }
                        }
                        // Config mode ordinal 0 leads to Redirect and 1 to Success; any other
                        // ordinal throws.
                        val ordinal = (uiState.value as DeliveryFormState).config.mode.ordinal
                        if (ordinal != 0) {
                            if (ordinal != 1) {
                                throw i0_2(0, 0)
                            }
                            val current = uiState.value as DeliveryFormState
                            val status = SubmitStatus.Success
                            val id = (outcome.value as SubmitResult).id
                            // Success keeps the returned id and puts the section's input field
                            // back in EDITABLE mode.
                            val successState = DeliveryFormState.copyOf(
                                current, null, false, null, null, null, null, false, null, null,
                                null, null, null,
                                SectionState.copyOf(
                                    (uiState.value as DeliveryFormState).section, null, null,
                                    FieldState.copyOf(
                                        (uiState.value as DeliveryFormState).section.input,
                                        FieldMode.EDITABLE, false, false, 13
                                    ),
                                    null, 11
                                ),
                                null, null, 0L, null, null, null, null, null, null, status, null, null,
                                id, null, null, false, false, null, 0, false, null, null, null, null,
                                -88084481, 255
                            )
                            uiState.i(null, successState)
                            return c0_2.a
                        }
                        val current = uiState.value as DeliveryFormState
                        val status = SubmitStatus.Redirect
                        val submitted = outcome.value as SubmitResult
                        val link = submitted.link
                        val id = submitted.id
                        val message = submitted.message
                        // Redirect also puts the input back in EDITABLE mode and carries the
                        // result's link, id and message.
                        val redirectState = DeliveryFormState.copyOf(
                            current, null, false, null, null, null, null, false, null, null, null,
                            null, null,
                            SectionState.copyOf(
                                (uiState.value as DeliveryFormState).section, null, null,
                                FieldState.copyOf(
                                    (uiState.value as DeliveryFormState).section.input,
                                    FieldMode.EDITABLE, false, false, 13
                                ),
                                null, 11
                            ),
                            null, null, 0L, null, null, null, null, null, null, status, link, null,
                            id, message, null, false, false, null, 0, false, null, null, null, null,
                            -230690817, 255
                        )
                        uiState.i(null, redirectState)
                        return c0_2.a
                    }
                    // An outcome that is neither a success nor a failure throws.
                    if (outcome !is OutcomeFailure) {
                        throw i0_2(0, 0)
                    }
                    // Before a failure is reported, details for the item are loaded; the view
                    // model and outcome go into scope and payload so that a resume at label 3 can
                    // restore them.
                    val loadDetails = viewModel.loadDetails
                    val itemId = (uiState.value as DeliveryFormState).itemId
                    val detailsRequest = DetailsRequest(itemId)
                    scope = viewModel
                    payload = outcome
                    label = 3
                    detailsResult = loadDetails.execute(this, detailsRequest)
                    if (detailsResult === suspended) {
                        return suspended
                    }
                    // The details call returned without suspending, so the outcome from this run
                    // is used directly.
                    failure = outcome
                }
                // Details loaded: the Error state carries the failure's own mapped error plus the
                // details; otherwise it falls back to the same generic Error as a failed submit.
                if (wc0.o_2.a(detailsResult) == null) {
                    val details = detailsResult as Details
                    val currentState: h1 = viewModel.uiState
                    val errorState = DeliveryFormState.copyOf(
                        currentState.value as DeliveryFormState, null, false, null, null, null, null, false,
                        null, null, null, null, null, null, null, null, 0L, null, null, null, null, null, null,
                        SubmitStatus.Error, null, viewModel.errorMapper.map(failure.error), null, null, details,
                        false, false, null, 0, false, null, null, null, null, -289406977, 255
                    )
                    currentState.i(null, errorState)
                } else {
                    val currentState: h1 = viewModel.uiState
                    val errorState = DeliveryFormState.copyOf(
                        currentState.value as DeliveryFormState, null, false, null, null, null, null, false,
                        null, null, null, null, null, null, null, null, 0L, null, null, null, null, null, null,
                        SubmitStatus.Error, null, viewModel.errorMapper.map(GenericError(null)), null, null, null,
                        false, false, null, 0, false, null, null, null, null, -20971521, 255
                    )
                    currentState.i(null, errorState)
                }
                return c0_2.a
            }
        }
    }
}
