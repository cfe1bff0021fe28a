/*
 * Loads report reasons off the main thread, turns each one into a radio button, and sends the
 * chosen reason with the typed text. The button ids link the two steps: each id is its reason's
 * index plus one, so the send handler maps the checked id back into the reasons list. Both
 * requests go into one CompositeDisposable, which is cleared when the view is destroyed.
 */
package report

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import api.ApiRest
import com.google.android.gms.internal.measurement.i3_2
import com.fenlelia.messaging.core.report.data.model.ReportReason
import com.oblera.iberica.evrezo.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.Locale

/**
 * The report-a-user screen that `ReportUserActivity` shows under
 * [tag], with the intent's extras as its arguments: the user "USER_ID" reports the partner
 * "PARTNER_ID" of the conversation "CONVERSATION_ID". It lists the reasons the library's API gives
 * for the device's locale (`ReportReasonList`), and sends the picked `ReportReason` with the text
 * typed into its `additionalText`; once the report is taken the screen closes, otherwise it says it
 * failed and stays.
 */
class ReportUserFragment : Fragment() {

    /**
     * Taken from the locator on first use, so nothing asks the locator before onViewCreated needs
     * the API.
     */
    private val apiRest: ApiRest by lazy { i3_2.e().provideApiRest() }

    private val disposables = CompositeDisposable()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.mc_report_user_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val arguments = requireArguments()
        val reasonsGroup = view.findViewById<RadioGroup>(R.id.mc_report_reasons)
        val additionalText = view.findViewById<EditText>(R.id.mc_report_additional_text)
        val send = view.findViewById<Button>(R.id.mc_report_send)
        val error = view.findViewById<TextView>(R.id.mc_report_error)
        val reasons = ArrayList<ReportReason>()
        // Send starts disabled and is enabled only after a button is checked (NO_ID, -1, means
        // none), so the send handler sees a checked id of at least 1.
        send.isEnabled = false
        reasonsGroup.setOnCheckedChangeListener { _, checkedId -> send.isEnabled = checkedId != View.NO_ID }
        // The locale goes in its toString form, such as en_US; if loading fails, the error text
        // shows, no buttons are added and send stays disabled.
        disposables.add(apiRest.getReportReasons(Locale.getDefault().toString())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ list ->
                reasons.addAll(list.reasons)
                list.reasons.forEachIndexed { index, reason ->
                    reasonsGroup.addView(RadioButton(requireContext()).apply {
                        // Index plus one keeps ids clear of NO_ID; the third reason, index 2, gets
                        // id 3, and send reads reasons[3 - 1].
                        id = index + 1
                        text = reason.text
                    })
                }
            }, { error.setText(R.string.mc_failed) }))
        send.setOnClickListener {
            val reason = reasons[reasonsGroup.checkedRadioButtonId - 1].copy()
            reason.additionalText = additionalText.text.toString().trim()
            // Disabled while the request runs, so a second tap can't send the report twice; any
            // earlier error text is cleared.
            send.isEnabled = false
            error.text = ""
            // A missing argument is sent as an empty string, not null.
            disposables.add(apiRest.reportUser(arguments.getString(USER_ID).orEmpty(), arguments.getString(PARTNER_ID).orEmpty(),
                arguments.getString(CONVERSATION_ID).orEmpty(), reason)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // RESULT_OK is set before finish so whoever opened the activity learns that
                    // the report went through.
                    requireActivity().setResult(Activity.RESULT_OK)
                    requireActivity().finish()
                }, {
                    // Send is enabled again so the user can retry with the same choice.
                    error.setText(R.string.mc_failed)
                    send.isEnabled = true
                }))
        }
    }

    override fun onDestroyView() {
        // clear, not dispose, leaves the container usable if the view is created again, while
        // pending results are dropped before they can reach views that are gone.
        disposables.clear()
        super.onDestroyView()
    }

    companion object {
        const val USER_ID = "USER_ID"
        const val PARTNER_ID = "PARTNER_ID"
        const val CONVERSATION_ID = "CONVERSATION_ID"

        @JvmStatic
        fun tag(): String = ReportUserFragment::class.java.simpleName
    }
}
