package tasks

// The three callbacks of a task's waiting listener as `MultiTypeHolder` implements them (the first
// commit lacks them): the result, the failure and the end without a result.

interface SuccessCallback {
    fun onSuccess(result: Any?)
}

interface FailureCallback {
    fun onFailure(exception: Exception?)
}

interface CompleteCallback {
    fun onComplete()
}
