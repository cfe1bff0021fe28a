package app.json

import com.google.gson.Gson

/** The graph's JSON parser: the Gson instance the network layer reads error bodies with. */
class JsonParser {
    lateinit var gson: Gson
}
