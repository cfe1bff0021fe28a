package app.config2

/**
 * The base URLs and client keys of the app's backends. They are settings: every URL is the
 * backend root given by the system property `evrezo.backend.url` (this machine's loopback address
 * unless set; the start command and the tests set it to the local backend stand-in) followed by a
 * path of its own, so one server can answer them all. Keys come from properties of the same
 * prefix.
 */
class ApiEndpoints : config.EnvironmentConfig {
    private val root: String = System.getProperty("evrezo.backend.url", "http://127.0.0.1:8080/").let { if (it.endsWith("/")) it else "$it/" }

    /** The site root, where the site-wide paths (`/api/...`) of ApiUnique resolve. */
    @JvmField val siteUrl = root
    @JvmField val apiV1Url = root + "v1/private/"
    @JvmField val apiV2Url = root + "v2/"
    @JvmField val apiV3Url = root + "v3/"
    @JvmField val classifiedUrl = root + "classified/"
    @JvmField val profileUrl = root + "profile/"
    @JvmField val shopApiUrl = root + "shop/"
    @JvmField val suggestedAdUrl = root + "suggested/"
    @JvmField val draftUrl = root + "draft/"
    @JvmField val savedSearchUrl = root + "savedsearch/"
    @JvmField val messagesUrl = root + "messages/"
    /** The messaging library's REST API (`api.ApiRest`). */
    @JvmField val messagingUrl = root + "messaging/"
    @JvmField val apiTemplatesUrl = root + "apitemplates/"
    @JvmField val streamUrl = root + "stream/"
    @JvmField val orderApiUrl = root + "order/"
    @JvmField val deliveryApiUrl = root + "delivery/"
    @JvmField val geoApiUrl = root + "geo/"
    @JvmField val dac7Url = root + "dac7/"
    @JvmField val tilesUrl = root + "tiles/"
    @JvmField val homeCategoriesUrl = root + "homecategories/"
    @JvmField val promotionsUrl = root + "promotions/"
    @JvmField val categorySuggesterUrl = root + "categorysuggester/"
    @JvmField val prefixboxUrl = root + "prefixbox/"
    @JvmField val sherlockUrl = root + "sherlock/"
    @JvmField val imageHostUrl = root + "images"
    @JvmField val reportAdUrl = root + "web/report"
    @JvmField val salesforceUrl = root + "web/salesforce"
    @JvmField val adverticumUrl = root + "adverticum/"
    /** The root of the site's web pages, which the web page screen loads by their host and path. */
    @JvmField val webPageUrl = root + "pages/"
    /** The older discussions' socket.io chat (namespace /chat), a server of its own: the system property `evrezo.socket.url`. */
    @JvmField val chatSocketUrl: String = System.getProperty("evrezo.socket.url", "http://127.0.0.1:8081/chat")
    /** The messaging library's XMPP server (the port comes with the user's XMPP credentials). */
    @JvmField val xmppHost: String = System.getProperty("evrezo.xmpp.host", "127.0.0.1")

    @JvmField val basicAuthUser = setting("basicAuthUser")
    @JvmField val basicAuthPassword = setting("basicAuthPassword")
    @JvmField val username = setting("username")
    @JvmField val password = setting("password")
    @JvmField val clientId = setting("clientId")
    @JvmField val clientIdA = setting("clientIdA")
    @JvmField val prefixBoxClientId = setting("prefixBoxClientId")
    @JvmField val prefixBoxSubscriptionKey = setting("prefixBoxSubscriptionKey")

    private fun setting(name: String): String = System.getProperty("evrezo.backend.$name", "local")

    /** No mock server is built into the app; the local stand-in answers as the backend itself. */
    override fun isMockServerPresent(): Boolean = false
}
