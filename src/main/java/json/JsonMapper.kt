package json

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

// The app's JSON mapper as the request-body converter (app.imageloader.TaggedHolder kind 3) names it
// (the first commit lacks the name): Gson, the mapper the app's Retrofit uses.
typealias JsonMapper = Gson

/** The adapter that writes values of [type]. */
@Suppress("UNCHECKED_CAST")
fun Gson.adapterFor(type: Type): TypeAdapter<Any?> = getAdapter(TypeToken.get(type)) as TypeAdapter<Any?>
