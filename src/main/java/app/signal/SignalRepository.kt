package app.signal

/** What `app.retry.SignalSubscriber` holds as its Signal agent, its [client]. */
class SignalRepository(val client: SignalDataSource)
