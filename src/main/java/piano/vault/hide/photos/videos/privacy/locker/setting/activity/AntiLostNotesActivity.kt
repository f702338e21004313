/*
 * Static help screen that loads a native ad into its frame and sends toolbar navigation to the
 * back dispatcher. It fills two text views with HTML from string resources.
 */
package piano.vault.hide.photos.videos.privacy.locker.setting.activity

import android.os.Bundle
import android.view.View
import ads.nativead.NativeAdManager
import app.binding.ToolbarTextsBinding
import app.cloud.drive.HtmlFormatter
import app.res.ResourceIdsTertiary
import app.vault.ui.BaseActivity

class AntiLostNotesActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ToolbarTextsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        NativeAdManager.loadNative(this, binding.frameContainer, "antiLostNote")
        binding.toolbar.setNavigationOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                onBackPressedDispatcher.onBackPressed()
            }
        })
        binding.text12.text = HtmlFormatter.fromHtml(getString(ResourceIdsTertiary.antiLostNoteIntro))
        // The folder name is passed as a format argument, so the resource text places it where its
        // placeholder sits.
        binding.text13.text = HtmlFormatter.fromHtml(getString(ResourceIdsTertiary.antiLostNoteFolder, ".important_DoNotDelete"))
    }
}
