package refs

/**
 * Which of the user's ads to load: by its list id, or by its ad id when
 * it has none yet (the manage-ad sheet and the my-ads list, app.ui.compose4.SwitchingLambda kinds 9
 * and 14, build them for io.AdApiService.load).
 */
sealed class AdRef

class ListIdRef(val listId: Long) : AdRef()

class AdIdRef(val adId: Long) : AdRef()
