package deletereason

/** What the delete-reason presenter shows on its screen (the first commit lacks the interface). */
interface DeleteReasonView {
    fun showOptionList(list: List<DeleteReasonModel>)

    fun showLoading()

    fun hideLoading()
}
