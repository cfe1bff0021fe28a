package app.signal

/** Missing from the first commit: what `app.retry.SignalSubscriber` holds as its Signal agent, its [client]. */
class SignalRepository(val client: SignalDataSource)
