/*
 * Shows the answer to one feedback question, chosen by the integer "questionType" extra, which
 * defaults to 1 when absent. onCreate sets up the layout, then calls setupQuestion. setupQuestion
 * fills the question title and an HTML-formatted answer, and for some types adds step images or
 * clickable links. Type 1 shows a toast and finishes. Two images share one listener that reveals
 * fourthText and hides firstCard, and secondCard starts a feedback email.
 */
package piano.vault.hide.photos.videos.privacy.locker.feedback

import android.os.Bundle
import android.view.View
import me.saket.bettermovementmethod.BetterLinkMovementMethod
import app.binding.MainToolbarBinding
import app.res.DrawableRes
import app.res.ResourceIdsTertiary
import app.vault.ui.BaseActivity
import utils.AppUtils
import app.cloud.drive.HtmlFormatter
import app.cloud.drive.IntentLauncher

class FeedbackAnswerActivity : BaseActivity() {
    private lateinit var binding: MainToolbarBinding

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        binding = MainToolbarBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.toolbar.setNavigationOnClickListener { onBackPressedDispatcher.onBackPressed() }
        // setupQuestion writes into binding views, so it must run after binding is assigned. The
        // default of 1 sends a missing extra to the invalid-question branch.
        setupQuestion(intent.getIntExtra("questionType", 1))
        val listener: View.OnClickListener = object : View.OnClickListener {
            override fun onClick(v: View?) {
                // This visibility change is one-way: nothing here makes fourthText hidden or
                // firstCard visible again, and tapping either image gives the same result.
                binding.fourthText.visibility = View.VISIBLE
                binding.firstCard.visibility = View.INVISIBLE
                binding.secondImage == v
            }
        }
        binding.firstImage.setOnClickListener(listener)
        binding.secondImage.setOnClickListener(listener)
        binding.secondCard.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                IntentLauncher.sendFeedbackEmail(this@FeedbackAnswerActivity)
            }
        })
    }

    // Shows the answer for the chosen question; type 1 has none and closes the screen.
    fun setupQuestion(type: Int) {
        // Assigned only in branches 2 to 5. Type 1 leaves it unset, which Kotlin allows because it
        // is never read there.
        val replaceOldWithExtension: String
        // Values outside 1 to 5 match no branch, so the screen stays open with the layout's own
        // texts and no answer filled in.
        when (type) {
            1 -> {
                AppUtils.showShortToast(this, ResourceIdsTertiary.feedback_invalid_question)
                // finish() does not return from onCreate, so the listeners below are still
                // attached before the activity closes.
                finish()
            }
            2 -> {
                binding.thirdText.setText(ResourceIdsTertiary.feedback_question_type2)
                replaceOldWithExtension = getString(ResourceIdsTertiary.feedback_answer_type2)
                binding.firstText.setText(HtmlFormatter.format(replaceOldWithExtension))
                // The avatars are made visible only for type 2, so the other types keep whatever
                // visibility the layout gives them.
                binding.firstAvatar.visibility = View.VISIBLE
                binding.secondAvatar.visibility = View.VISIBLE
                binding.firstAvatar.setImageResource(DrawableRes.feedback_step1)
                binding.secondAvatar.setImageResource(DrawableRes.feedback_step2)
            }
            3 -> {
                binding.thirdText.setText(ResourceIdsTertiary.feedback_question_type3)
                replaceOldWithExtension = getString(ResourceIdsTertiary.feedback_answer_type3)
                binding.firstText.setText(HtmlFormatter.format(replaceOldWithExtension))
                // linkifyHtml makes links in firstText clickable. Returning true marks each click
                // as handled, so the URL opens only through AppUtils.openUrl.
                BetterLinkMovementMethod.linkifyHtml(binding.firstText).setOnLinkClickListener { _, url ->
                    AppUtils.openUrl(this@FeedbackAnswerActivity, url)
                    true
                }
            }
            4 -> {
                binding.thirdText.setText(ResourceIdsTertiary.feedback_question_type4)
                replaceOldWithExtension = getString(ResourceIdsTertiary.feedback_answer_type4)
                binding.firstText.setText(HtmlFormatter.format(replaceOldWithExtension))
                BetterLinkMovementMethod.linkifyHtml(binding.firstText).setOnLinkClickListener { _, url ->
                    AppUtils.openUrl(this@FeedbackAnswerActivity, url)
                    true
                }
            }
            // Types 3, 4 and 5 differ only in which question and answer resources they show; the
            // link handling is the same in each.
            5 -> {
                binding.thirdText.setText(ResourceIdsTertiary.feedback_question_type5)
                replaceOldWithExtension = getString(ResourceIdsTertiary.feedback_answer_type5)
                binding.firstText.setText(HtmlFormatter.format(replaceOldWithExtension))
                BetterLinkMovementMethod.linkifyHtml(binding.firstText).setOnLinkClickListener { _, url ->
                    AppUtils.openUrl(this@FeedbackAnswerActivity, url)
                    true
                }
            }
        }
    }
}
