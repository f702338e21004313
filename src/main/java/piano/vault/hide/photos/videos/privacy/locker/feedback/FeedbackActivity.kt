/*
 * Shows a feedback screen with four question rows and a button that starts a feedback email. Each
 * row opens FeedbackAnswerActivity with an integer question type. onCreate inflates the layout and
 * fills two notes from string resources, each formatted with literal extension strings and passed
 * through HtmlFormatter. It then registers this activity as the click listener for the four rows.
 * onClick maps the clicked view's id to a type from 2 to 5 and passes it on.
 */
package piano.vault.hide.photos.videos.privacy.locker.feedback

import android.content.Intent
import android.os.Bundle
import android.view.View
import app.binding.AppBarDetailBinding
import app.res.ResourceIdsTertiary
import app.res.ViewIds
import app.vault.ui.BaseActivity
import app.cloud.drive.HtmlFormatter
import app.cloud.drive.IntentLauncher

class FeedbackActivity : BaseActivity(), View.OnClickListener {
    private lateinit var binding: AppBarDetailBinding

    override fun onClick(view: View) {
        // Maps each row id to the type that FeedbackAnswerActivity.setupQuestion switches on. For
        // example, a tap on detailFourthText yields 3, and any other id falls through to 1.
        val type = when {
            view.id == ViewIds.detailFifthText -> 2
            view.id == ViewIds.detailFourthText -> 3
            view.id == ViewIds.detailFirstText -> 4
            view.id == ViewIds.detailSixthText -> 5
            else -> 1
        }
        // Type 1 starts nothing, so a click from a view with an unmapped id is ignored instead of
        // reaching the answer screen's invalid-question branch.
        if (type != 1) {
            val intent = Intent(this, FeedbackAnswerActivity::class.java)
            intent.putExtra("questionType", type)
            startActivity(intent)
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        binding = AppBarDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.toolbar.setNavigationOnClickListener { onBackPressedDispatcher.onBackPressed() }
        // The literal strings are passed as format arguments to the resource text, so the resource
        // must hold matching placeholders: one for the old note and two for the new one.
        val fileNameReplaceOldWithExtension = getString(
            ResourceIdsTertiary.feedback_old_extension_note,
            ".important_DoNotDelete"
        )
        val fileNameReplaceNewStringExtension = getString(
            ResourceIdsTertiary.feedback_new_extension_note,
            "doNotDelete_important_",
            ".locked"
        )
        binding.secondText.setText(HtmlFormatter.format(fileNameReplaceOldWithExtension))
        binding.thirdText.setText(HtmlFormatter.format(fileNameReplaceNewStringExtension))
        binding.fifthText.setOnClickListener(this)
        binding.fourthText.setOnClickListener(this)
        binding.firstText.setOnClickListener(this)
        binding.sixthText.setOnClickListener(this)
        binding.button.setOnClickListener { IntentLauncher.sendFeedbackEmail(this) }
    }
}
