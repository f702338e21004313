/*
 * Lists wallpaper choices in a grid: an add tile first, then the images bundled under
 * assets/wallpapers, then files in the wallpaper storage directory. Tapping an image opens the
 * preview screen; tapping the add tile asks for storage permission, picks an image, and passes it
 * through the crop screen and then the edit screen. Any screen launched through intentHelper that
 * returns RESULT_OK closes this list. The saved "wallpaper" preference picks the card drawn as
 * checked.
 */
package piano.vault.hide.photos.videos.privacy.home.wallpaper

import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import android.webkit.URLUtil
import androidx.activity.result.ActivityResultLauncher
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import ads.nativead.NativeAdManager
import analytics.AppAnalytics
import theme.ThemeAttrs
import com.google.android.material.color.MaterialColors as ThemeColors
import androidx.activity.result.contract.ActivityResultContracts.GetContent as GetContentContract
import contract.StartActivityForResultContract
import app.binding.RecyclerListBinding3
import app.binding.ThumbnailCardBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder as AlertDialogBuilder
import piano.vault.hide.photos.videos.privacy.home.root.MALUtilities
import app.res.DrawableRes
import app.res.LayoutIds
import app.res.ResourceIdsPrimary
import app.res.ResourceIdsTertiary
import app.vault.ui.BaseActivity
import app.vault.ui.PermissionHelper
import app.vault.ui.ViewListAdapter
import utils.AppUtils
import app.cloud.drive.StorageUtils
import androidx.core.widget.ImageViewCompat as ImageTintHelper

class CusListWallpaperActivity : BaseActivity() {
    private lateinit var binding: RecyclerListBinding3
    private lateinit var pickFileHelper: ActivityResultLauncher<String>
    private lateinit var cropImageHelper: ActivityResultLauncher<Intent?>
    private lateinit var intentHelper: ActivityResultLauncher<Intent?>

    /**
     * Rebuilt on every read, so the directory is listed again each time. If either source returns
     * null it adds nothing, and the null add entry is always at index 0.
     */
    val wallpapers: List<String?>
        get() {
            val assets = assets.list("wallpapers")
                ?.map { "file:///android_asset/wallpapers/$it" }

            val customs = StorageUtils.getWallpaperDir()
                .listFiles()
                ?.mapTo(ArrayList()) { it.path }

            return buildList {
                // A null entry stands for the tile that picks a new image.
                add(null)
                assets?.let { wallpapers ->
                    addAll(wallpapers)
                }
                customs?.let { customs ->
                    addAll(customs)
                }
            }
        }

    private fun initializeRecyclerViewAdapter(): ViewListAdapter<String?> {
        // Read once, when the adapter is built, so later resubmissions still mark the wallpaper
        // that was saved when the screen opened.
        val selectedWallpaper = MALUtilities.getPrefs(this)
            .getString("wallpaper", DEFAULT_WALLPAPER)

        // Held in a var so the delete handler below can resubmit the list. It is assigned only
        // after create returns, which is before any click can happen.
        var adapter: ViewListAdapter<String?>? = null
        val cardListener = ViewListAdapter.create(
            context = this@CusListWallpaperActivity,
            layoutId = ResourceIdsPrimary.itemWallpaper
        ) { path: String?, holder: RecyclerView.ViewHolder ->
            val binding = ThumbnailCardBinding.bind(holder.itemView)
            val checked = path == selectedWallpaper

            binding.root.isChecked = checked
            // A checked card gets a 2 dp stroke. Every other card is set back to 0 because card
            // views are reused.
            binding.root.strokeWidth = if (checked) AppUtils.dpToPixels(2f, this).toInt() else 0

            if (path != null) {
                // This view acts as the delete control. It is hidden for bundled assets and for
                // the selected wallpaper, so only unselected stored files can be deleted.
                binding.image.visibility =
                    if (URLUtil.isAssetUrl(path) || checked) View.GONE else View.VISIBLE

                binding.image.setOnClickListener {
                    showConfirmDeleteWallpaper {
                        StorageUtils.deleteRecursively(path)
                        // Submits a fresh snapshot so the deleted file drops out of the grid.
                        adapter?.submitList(wallpapers)
                    }
                }

                // Clears any tint left from when this reused view showed the add tile.
                ImageTintHelper.setImageTintList(binding.shapeImage, null)

                Glide.with(this)
                    .load(path)
                    .centerCrop()
                    .into(binding.shapeImage)

                binding.root.setOnClickListener {
                    val i = Intent(this, CusWallpaperPreviewActivity::class.java)
                    i.putExtra("path", path)
                    // If the preview applies the wallpaper, it returns RESULT_OK and this list
                    // finishes.
                    intentHelper.launch(i)
                }
            } else {
                binding.image.visibility = View.GONE

                val iconTint = ThemeColors.getColor(
                    binding.root,
                    ThemeAttrs.iconTint
                )

                // The add tile uses the theme's icon tint so the plus image matches the other
                // icons.
                binding.shapeImage.setImageResource(DrawableRes.addImage)
                ImageTintHelper
                    .setImageTintList(
                        binding.shapeImage,
                        ColorStateList.valueOf(iconTint)
                    )

                binding.root.setOnClickListener {
                    try {
                        PermissionHelper.requestFromActivity(
                            activity = this,
                            onGranted = {
                                AppAnalytics.logPickImage()
                                pickFileHelper.launch("image/*")
                            },
                            onDenied = null,
                            permissions = arrayOf(PermissionHelper.storagePermission)
                        )
                    } catch (e: Exception) {
                        // Any exception thrown while requesting permission or launching the picker
                        // is logged and shown as a toast, not rethrown.
                        AppAnalytics.logPickImageFailed()
                        AppUtils.showShortToast(this, ResourceIdsTertiary.pickImageFailed)
                    }
                }
            }
        }
        adapter = cardListener

        return cardListener
    }

    private fun showConfirmDeleteWallpaper(onDelete: () -> Unit) {
        AlertDialogBuilder(this@CusListWallpaperActivity)
            .setTitle(ResourceIdsTertiary.delete)
            .setMessage(ResourceIdsTertiary.confirmDeleteWallpaper)
            .setPositiveButton(ResourceIdsTertiary.delete) { _, _ -> onDelete() }
            .setNegativeButton(ResourceIdsTertiary.cancel, null)
            .show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = RecyclerListBinding3.inflate(layoutInflater)
        setContentView(binding.root)

        binding.toolbar.setNavigationOnClickListener { onBackPressedDispatcher.onBackPressed() }

        // A null uri means the pick was cancelled, and nothing follows. Otherwise the content uri
        // string travels as the "path" extra.
        pickFileHelper = registerForActivityResult(GetContentContract()) { uri ->
            uri?.let {
                Intent(this, CusCropActivity::class.java).also {
                    it.putExtra("path", uri.toString())
                    cropImageHelper.launch(it)
                }
            }
        }

        val wallpaperCardListener: ViewListAdapter<String?> = initializeRecyclerViewAdapter()
        val wallpaperCellCount = resources.getInteger(LayoutIds.wallpaperSpanCount)
        binding.recyclerView.layoutManager = GridLayoutManager(this, wallpaperCellCount)

        cropImageHelper = registerForActivityResult(StartActivityForResultContract()) { res ->
            try {
                // A result with no data or no "path" throws here. The empty catch turns that into
                // nothing happening, for example when the crop is cancelled.
                val intent = res.data!!
                val path = intent.getStringExtra("path")!!

                val i = Intent(this, CusEditWallpaperActivity::class.java)
                i.putExtra("path", path)
                intentHelper.launch(i)
            } catch (e: Exception) {
            }
        }

        binding.recyclerView.adapter = wallpaperCardListener
        // Fills the grid once at startup. Later refreshes come only from deletions.
        wallpaperCardListener.submitList(wallpapers)

        // Shared by the preview and edit launches. It is registered in onCreate, as
        // activity-result registration requires, and it is only used from clicks that happen
        // later.
        intentHelper = registerForActivityResult(StartActivityForResultContract()) { res ->
            if (res.resultCode == RESULT_OK) {
                finish()
            }
        }
        NativeAdManager.loadNative(this, binding.container, "wallpaperList")
    }

    companion object {
        /** The wallpaper shown until one is saved: the first bundled one. */
        const val DEFAULT_WALLPAPER = "file:///android_asset/wallpapers/cus_wallpaper_1.png"
    }
}
