/*
 * Lets the user pick local images or videos from a four-column grid and returns the chosen items
 * to the caller. A caller goes through launch or launchWithMax, which put type, min and max into
 * the Intent and register a result callback. initViews reads those extras, sets up the adapter and
 * loads media once storage access passes XXPermissions.isGranted. Otherwise it shows a prompt that
 * leads to a permission request. The next button checks the selection against minCount, then
 * returns adapter.selectedItems under "pickerMedia", and launch's callback hands that list to
 * OnMediaPickedListener.
 */
package phone.each.detail.activity

import android.Manifest
import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.hjq.permissions.XXPermissions
import kotlinx.android.synthetic.main.activity_picker_media.*
import mobilemoving.professional.edition.R
import phone.each.detail.ad.AdActivity
import phone.each.detail.adapter.PickerMediaAdapter
import phone.each.detail.entity.MediaModel
import phone.each.detail.device.MediaUtils
import phone.each.detail.device.PermissionUtils

class PickerMediaActivity : AdActivity() {
    private lateinit var adapter: PickerMediaAdapter
    private var pickerType = 1 // 1=图片, 2=视频
    private var mediaLabel = "图片"
    /**
     * maxCount goes to the adapter, while minCount is only checked when next is tapped; both keep
     * their default of 1 when the Intent lacks the extra.
     */
    private var maxCount = 1
    private var minCount = 1

    /**
     * Receives only a non-empty list, because launch's callback drops empty or missing results.
     */
    interface OnMediaPickedListener {
        fun onPicked(models: ArrayList<MediaModel>)
    }

    override fun getLayoutId() = R.layout.activity_picker_media

    override fun initViews() {
        topbar.addLeftBackImageButton().setOnClickListener { finish() }
        topbar.addRightTextButton("下一步", R.id.topbar_right_btn).setOnClickListener {
            // The empty check runs before the minimum check, so with minCount 3 no selection gets
            // the plain "choose" tip, while 2 selected items get the "at least 3" tip.
            if (adapter.selectedItems.isEmpty()) {
                showTip(topbar, "请选择$mediaLabel")
                return@setOnClickListener
            }
            if (adapter.selectedItems.size < minCount) {
                // Images are counted with one measure word and videos with another, so the tip
                // reads naturally for each media type.
                val unit = if (pickerType == 1) "张" else "个"
                showTip(topbar, "最少${minCount}$unit$mediaLabel")
                return@setOnClickListener
            }
            val resultIntent = Intent()
            // launch's callback reads this extra back as a parcelable ArrayList of MediaModel
            // under the same "pickerMedia" key.
            resultIntent.putExtra("pickerMedia", adapter.selectedItems)
            setResult(RESULT_OK, resultIntent)
            finish()
        }

        // Only type 2 switches the label to video, but loadMediaByType loads videos for any type
        // other than 1.
        pickerType = intent.getIntExtra("type", 1)
        if (pickerType == 2) {
            mediaLabel = "视频"
        }
        topbar.setTitle(mediaLabel)
        maxCount = intent.getIntExtra("max", 1)
        minCount = intent.getIntExtra("min", 1)

        // The adapter starts empty and is filled only when a load callback passes its list to
        // setNewInstance.
        adapter = PickerMediaAdapter(ArrayList(), maxCount)
        recycler_picker_media.layoutManager = GridLayoutManager(this, 4)
        recycler_picker_media.adapter = adapter
        (recycler_picker_media.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        showBannerAdWithFallback(banner, LoadingContainer)

        // Media loads at once if either permission passes XXPermissions.isGranted. Otherwise a prompt explains why,
        // and loading waits for the grant path.
        if (XXPermissions.isGranted(
                this,
                Manifest.permission.MANAGE_EXTERNAL_STORAGE
            ) || XXPermissions.isGranted(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        ) {
            loadMediaByType()
        } else {
            // The prompt's button opens a dialog that explains the storage need before any system
            // request is made.
            qev.show(
                false, "未授予访问存储权限，无法访问本地$mediaLabel！", "", "去授权",
                { view ->
                    val builder = QMUIDialog.MessageDialogBuilder(this)
                    builder.setTitle("授权提醒：使用该功能需要以下权限：")
                    builder.setMessage("存储权限/照片权限说明:用于在添加本地${mediaLabel}场景中读取和写入相册和文件内容")
                    builder.addAction(
                        "取消"
                    ) { dialog, index -> dialog.dismiss() }
                    builder.addAction(0, "授权", 2
                    ) { dialog, index ->

                        PermissionUtils.requestPermissions(this, object : PermissionUtils.GrantCallback {
                            override fun onGranted() {
                                qev.show(true, "正在加载...", null, null, null)
                                loadMediaByType()
                            }
                        }, Manifest.permission.MANAGE_EXTERNAL_STORAGE)
                        dialog.dismiss()
                    }
                    builder.show()
                })
        }
    }

    /**
     * Reloads only when MANAGE_EXTERNAL_STORAGE passes XXPermissions.isGranted. WRITE_EXTERNAL_STORAGE alone does not
     * trigger a reload here.
     */
    override fun onPageResume() {
        super.onPageResume()
        if (XXPermissions.isGranted(
                this,
                Manifest.permission.MANAGE_EXTERNAL_STORAGE
            )
        ) {
            // The loading state stays until the load callback reaches updateEmptyView, which hides
            // it or swaps in the empty message.
            qev.show(true, "正在加载...", null, null, null)
            loadMediaByType()
        }
    }

    private fun loadMediaByType() {
        // Type 1 loads images and every other value loads videos.
        if (pickerType == 1) loadImages() else loadVideos()
    }

    private fun loadImages() {
        MediaUtils.loadImages(this, object : MediaUtils.MediaCallback {
            override fun onLoaded(models: ArrayList<MediaModel>) {
                // Each load hands its full list to setNewInstance before updateEmptyView checks
                // the item count.
                adapter.setNewInstance(models)
                updateEmptyView()
            }
        })
    }

    private fun loadVideos() {
        MediaUtils.loadVideos(this, object : MediaUtils.MediaCallback {
            override fun onLoaded(models: ArrayList<MediaModel>) {
                adapter.setNewInstance(models)
                updateEmptyView()
            }
        })
    }

    private fun updateEmptyView() {
        // The count is read after setNewInstance, so an empty load shows the no-media message
        // instead of a blank grid.
        if (adapter.getItemCount() > 0) {
            qev.hide()
        } else {
            qev.show(false, "暂无$mediaLabel", null, null, null)
        }
    }

    companion object {
        /**
         * 启动图片/视频选择器
         * @param pickerType 1=图片, 2=视频
         * @param listener 选择结果回调
         */
        fun launch(
            activity: ComponentActivity?,
            pickerType: Int,
            minCount: Int,
            maxCount: Int,
            listener: OnMediaPickedListener?
        ) {
            // A null activity makes the call do nothing, and no listener is ever invoked.
            if (activity == null) {
                return
            }
            val intent = Intent(activity, PickerMediaActivity::class.java)
            intent.putExtra("type", pickerType)
            intent.putExtra("max", maxCount)
            intent.putExtra("min", minCount)

            // The callback is registered on the caller's registry under the fixed key
            // "pickerMedia" each time launch runs, and the picker is launched right away.
            val launcher = activity.activityResultRegistry.register<Intent, ActivityResult>("pickerMedia",
                ActivityResultContracts.StartActivityForResult(),
                object : ActivityResultCallback<ActivityResult> {
                    override fun onActivityResult(result: ActivityResult) {
                        // A cancel, a missing Intent, a null or empty list, or a null listener all
                        // end without a callback.
                        if (result.resultCode == RESULT_OK && result.data != null) {
                            val list =
                                result.data?.getParcelableArrayListExtra<MediaModel>("pickerMedia")
                            if (list != null && list.isNotEmpty() && listener != null) {
                                listener.onPicked(list)
                            }
                        }
                    }
                })
            launcher.launch(intent)
        }

        fun launchWithMax(
            activity: ComponentActivity?,
            pickerType: Int,
            maxCount: Int,
            listener: OnMediaPickedListener?
        ) {
            // The minimum is fixed at 1, so any non-empty selection can be returned.
            launch(activity, pickerType, 1, maxCount, listener)
        }
    }
}
