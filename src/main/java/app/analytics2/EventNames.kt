package app.analytics2

// The names the screens give these events; each is the event class beside it.
typealias ScreenViewEvent = ScreenView
typealias ErrorScreenEvent = ErrorScreen
typealias SignUpEvent = SignUp
typealias ShareEvent = Share
typealias ReportAdEvent = AdProblem
typealias RemovedSearchEvent = RemovedSearch
typealias PostAdStep1Event = PostAdStep1
typealias PostAdStep2Event = PostAdStep2
typealias NewsletterSubscribeEvent = NewsletterSubscribe
typealias MainMenuClickEvent = MainMenuClick
typealias FullDescriptionEvent = FullDescription
typealias FailedLoginEvent = FailedLogin
typealias CategoryPathEvent = MainIconClick
