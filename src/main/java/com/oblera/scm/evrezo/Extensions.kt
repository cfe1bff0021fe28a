/*
 * Small Kotlin extensions for RxJava disposables, Material snackbars, link styling in a TextView,
 * reading raw JSON resources through Gson and turning empty strings or collections into null.
 */
package com.oblera.scm.evrezo

import android.content.res.Resources
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.oblera.scm.evrezo.ui.span.UrlSpanNoUnderLineBold
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import java.lang.reflect.Type
import timber.log.Timber

/**
 * Lets callers write disposables += disposable.
 */
operator fun CompositeDisposable.plusAssign(disposable: Disposable) {
    add(disposable)
}

fun View.snackBar(message: String, length: Int, actionText: String?, listener: View.OnClickListener?) {
    val snackbar = Snackbar.make(this, message, length)
    snackbar.view.findViewById<TextView>(R.id.snackbar_text).setTextColor(
        ResourcesCompat.getColor(
            this.resources,
            com.oblera.iberica.evrezo.R.color.white,
            null
        )
    )
    // The action button is added only when both the text and the listener are given; otherwise the
    // snackbar shows just the message.
    if (actionText != null && listener != null) {
        snackbar.setActionTextColor(ResourcesCompat.getColor(resources, com.oblera.evrezo.design.R.color.orange, null))
        snackbar.setAction(actionText, listener)
    }
    snackbar.show()
}

/**
 * Swaps every URLSpan for a UrlSpanNoUnderLineBold over the same range with the same URL, keeping
 * the visible link text.
 */
fun TextView.formatHyperLinks() {
    val original = this.text

    val spannable = SpannableString(original)
    val spans = spannable.getSpans(0, spannable.length, URLSpan::class.java)

    val color = ContextCompat.getColor(context, com.oblera.iberica.evrezo.R.color.blue)

    for (span in spans) {
        val urlItemStart = spannable.getSpanStart(span)
        val urlItemEnd = spannable.getSpanEnd(span)
        // The start and end offsets index into this.text, which holds the same characters as the
        // spannable copy.
        val displayString = this.text.subSequence(urlItemStart, urlItemEnd).toString()
        spannable.removeSpan(span)
        spannable.setSpan(
            UrlSpanNoUnderLineBold(displayString, span.url, color),
            urlItemStart, urlItemEnd, 0
        )
    }
    setText(spannable)
    // Without LinkMovementMethod the replaced spans are drawn but taps do not open them.
    movementMethod = LinkMovementMethod.getInstance()
}

fun <T> Resources.readRawJson(rawJsonId: Int, clazz: Class<T>): T {
    val rawJson = readRawJsonToString(rawJsonId, this)
    return Gson().fromJson(rawJson, clazz)
}

fun <T> Resources.readRawJson(rawJsonId: Int, type: Type): T {
    val rawJson = readRawJsonToString(rawJsonId, this)
    return Gson().fromJson(rawJson, type)
}

/**
 * Never throws: a missing resource or any read error is logged at debug level and the empty string
 * is returned, which is then handed to Gson by both readRawJson overloads.
 */
private fun readRawJsonToString(rawJsonId: Int, resources: Resources): String {
    var jsonString = String.empty()

    try {
        resources.openRawResource(rawJsonId).bufferedReader().use {
            jsonString = it.readText()
        }
    } catch (nfe: Resources.NotFoundException) {
        Timber.d(nfe, "Not Existing Raw Json")
    } catch (e: Exception) {
        Timber.d(e, "Unhandled exception while reading raw Json")
    }

    return jsonString
}

/**
 * Works only when the receiver serializes to a JSON array, such as a list; any other shape makes
 * asJsonArray throw.
 */
fun Any.asJsonArray(): JsonArray {
    val element: JsonElement = GsonBuilder().create().toJsonTree(this)
    return element.asJsonArray
}

/**
 * These helpers return the receiver unchanged when it has content and null otherwise; nullIfBlank
 * also treats whitespace-only strings as null.
 */
fun String.nullIfEmpty(): String? = takeIf { this.isNotEmpty() }
fun String.nullIfBlank(): String? = takeIf { this.isNotBlank() }
fun <T> Collection<T>.nullIfEmpty(): Collection<T>? = takeIf { this.isNotEmpty() }

fun String.Companion.empty(): String = ""
