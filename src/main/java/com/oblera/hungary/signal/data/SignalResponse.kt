package com.oblera.hungary.signal.data

/** The push service's answer to a subscribe, unsubscribe or metrics call; only its status is read. */
class SignalResponse
