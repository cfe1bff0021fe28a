package tasks

// A task run by its tag, as R8's merged app.imageloader.TaggedHolder (kind 19) implements it (the first
// commit lacks the type): run starts the work and answers at once.

interface TaskHandler {
    fun run(channelId: String): TaskResult
}

enum class TaskResult {
    SUCCESS,
}
