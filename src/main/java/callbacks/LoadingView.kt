package callbacks

/**
 * A screen that shows a loading dialog while a request runs: the registration handler hides it
 * before it opens its confirmation dialog. The binding fragments are such screens.
 */
interface LoadingView {
    fun hideLoading()
}
