/*
 * Shows a bottom-sheet dialog asking the user to confirm a download of a given kind, and reports
 * the choice through a callback.
 */
package app.download

import android.content.Context
import android.view.LayoutInflater
import app.binding.TwoButtonBinding
import app.res.ResourceIdsTertiary
import com.google.android.material.bottomsheet.BottomSheetDialog

object ConfirmDialogHelper {

    fun showConfirmDialog(context: Context, type: Int, onClickAction: (userConsent: Boolean) -> Unit) {

        val binding = TwoButtonBinding.inflate(LayoutInflater.from(context))
        // Types 0 to 3 pick the video, audio, main or image label. Any other type leaves the label
        // empty, so the message is just the start and end text after a line break.
        val typeString = "\n" + context.getString(ResourceIdsTertiary.downloadConfirmStart) + when(type) {
            0 -> context.getString(ResourceIdsTertiary.downloadTypeVideo)
            1 -> context.getString(ResourceIdsTertiary.downloadTypeAudio)
            2 -> context.getString(ResourceIdsTertiary.downloadTypeMain)
            3 -> context.getString(ResourceIdsTertiary.downloadTypeImage)
            else -> ""
        } + context.getString(ResourceIdsTertiary.downloadConfirmEnd)

        binding.messageText.append(typeString)

        val dialog = BottomSheetDialog(context)
        dialog.setContentView(binding.root)
        dialog.show()
        // Both buttons dismiss the dialog before calling back; the primary button reports false
        // and the secondary button reports true.
        binding.primaryButton.setOnClickListener {
            dialog.dismiss()
            onClickAction.invoke(false)
        }
        binding.secondaryButton.setOnClickListener {
            dialog.dismiss()
            onClickAction.invoke(true)
        }
    }
}
