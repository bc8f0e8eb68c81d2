/*
 * Lists the device's local images or videos in a four-column grid, chosen by an integer type
 * passed through start. initView reads the type, sets up the adapter and ad, then requests storage
 * permission. A grant loads media through MediaUtils, and a refusal turns the empty view into a
 * prompt with a settings button. Each load callback replaces mediaList and the adapter data, then
 * refreshes the empty view. onPageResume reloads whenever read and write storage access is
 * granted. Tapping an item opens an image detail screen for images or a player for videos.
 */
package phone.each.detail.activity

import android.Manifest
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.qmuiteam.qmui.widget.QMUIEmptyView
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import mobilemoving.professional.edition.R
import phone.each.detail.R.id
import phone.each.detail.ad.AdActivity
import phone.each.detail.adapter.PicAdapter
import phone.each.detail.device.MediaUtils
import phone.each.detail.entity.MediaModel

class DetailssActivity : AdActivity() {
    companion object {
        @JvmStatic
        fun start(context: Context, type: Int) {
            val intent = Intent(context, DetailssActivity::class.java)
            intent.putExtra("type", type)
            context.startActivity(intent)
        }
    }

    private lateinit var adapter: PicAdapter
    /**
     * Inserted into the title and the empty-view texts; initView switches it to the video label
     * for any type other than 1.
     */
    private var mediaTypeLabel = "图片"
    // 1 = images, 2 = videos
    private var mediaType = 1
    /**
     * Holds the last loaded list, the same object handed to the adapter, so a tapped position
     * indexes straight into it for the video name and path.
     */
    private var mediaList: ArrayList<MediaModel> =
        ArrayList()

    /**
     * Hides the empty view when the adapter has items; otherwise it shows the no-media text with
     * no spinner and no button.
     */
    private fun updateEmptyView() {
        if (adapter.itemCount > 0)
            findViewById<QMUIEmptyView>(id.emptyView).hide()
        else
            findViewById<QMUIEmptyView>(id.emptyView).show(
                false,
                "暂无$mediaTypeLabel",
                null,
                null,
                null
            )
    }

    private fun loadImages() {
        MediaUtils.loadImages(this, object :
            MediaUtils.MediaCallback {
            override fun onLoaded(list: ArrayList<MediaModel>) {
                mediaList = list
                adapter.setNewInstance(mediaList)
                updateEmptyView()
            }
        })
    }

    private fun loadVideos() {
        MediaUtils.loadVideos(this, object :
            MediaUtils.MediaCallback {
            override fun onLoaded(videos: ArrayList<MediaModel>) {
                mediaList = videos
                adapter.setNewInstance(mediaList)
                updateEmptyView()
            }
        })
    }

    private fun showPermissionRequest() {
        // Reuses the empty view as a prompt whose button calls
        // XXPermissions.startPermissionActivity for read and write storage instead of requesting
        // again in place.
        findViewById<QMUIEmptyView>(id.emptyView).show(
            false,
            "未授予访问存储权限，无法访问本地${mediaTypeLabel}！",
            "",
            "去授权",
            object : View.OnClickListener {
                override fun onClick(v: View?) {
                    XXPermissions.startPermissionActivity(
                        this@DetailssActivity,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                    )
                }
            }
        )
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_picker_media
    }

    override fun initView() {
        findViewById<QMUITopBarLayout>(id.topbar).addLeftBackImageButton().setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }
        })
        // Falls back to the current value, 1, when the extra is absent, so a missing type shows
        // images.
        mediaType = intent.getIntExtra("type", mediaType)
        if (mediaType != 1)
            mediaTypeLabel = "视频"
        findViewById<QMUITopBarLayout>(id.topbar).setTitle(mediaTypeLabel)
        adapter =
            PicAdapter(ArrayList())
        findViewById<RecyclerView>(id.recycler_picker_media).layoutManager =
            GridLayoutManager(this, 4)
        // The next statement turns off change animations, so items updated in place are redrawn
        // without the item change animation.
        findViewById<RecyclerView>(id.recycler_picker_media).adapter = adapter
        (findViewById<RecyclerView>(id.recycler_picker_media).itemAnimator as SimpleItemAnimator).supportsChangeAnimations =
            false
        showBannerAdWithFallback(findViewById<FrameLayout>(id.bannerView), findViewById<FrameLayout>(id.adContainer))
        // Requests MANAGE_EXTERNAL_STORAGE; the callback below chooses between loading the media
        // and showing the permission prompt.
        val request = XXPermissions.with(this)
        request.permission(Manifest.permission.MANAGE_EXTERNAL_STORAGE)
        request.request(object : OnPermissionCallback {
            override fun onGranted(
                permissions: List<String>,
                granted: Boolean
            ) {
                // A false flag here is handled exactly like onDenied, by showing the permission
                // prompt.
                if (granted) {
                    if (mediaType == 1)
                        loadImages()
                    else loadVideos()
                } else showPermissionRequest()
            }

            override fun onDenied(
                permissions: List<String>,
                something: Boolean
            ) {
                showPermissionRequest()
            }
        })
        adapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // Only types 1 and 2 react, so taps do nothing for any other type; images pass
                // just the position on, while videos read name and path from mediaList.
                when (mediaType) {
                    1 -> (ImageDetailsActivity.Companion as ImageDetailsActivity.Companion).start(
                        activity, position
                    )
                    2 -> SimplePlayer.start(
                        activity,
                        mediaList[position].name,
                        mediaList[position].path
                    )
                }
            }
        })
    }

    override fun onPageResume() {
        super.onPageResume()

        // Reloads on every resume while read and write storage are granted. It first shows a
        // loading spinner, which updateEmptyView replaces once the callback delivers the list.
        if (XXPermissions.isGranted(
                this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
            )
        ) {
            findViewById<QMUIEmptyView>(id.emptyView).show(true, "正在加载...", null, null, null)
            if (mediaType == 1)
                loadImages()
            else loadVideos()
        }
    }
}
