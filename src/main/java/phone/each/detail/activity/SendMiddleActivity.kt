/*
 * Offers to send images or videos, picking up to 50 items through PickerMediaActivity and then
 * asking ScanActivity for a peer address. Once the scan returns a non-empty "ipAddress", the
 * picked list, its type and the address go to TransmissionActivity and this screen closes. At
 * start it looks up the hotspot state through reflection and shows a same-network reminder dialog
 * when the hotspot is off or cannot be read.
 */
package phone.each.detail.activity

import android.content.Intent
import android.net.wifi.WifiManager
import android.os.Build
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.RequiresApi
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import kotlinx.android.synthetic.main.activity_send_middle.*
import mobilemoving.professional.edition.R
import phone.each.detail.ad.AdActivity
import phone.each.detail.entity.MediaModel

class SendMiddleActivity : AdActivity() {

    /**
     * It is assigned in initViews before checkHotspotState runs, and checkHotspotState depends on
     * that order.
     */
    private lateinit var wifiManager: WifiManager

    override fun getLayoutId(): Int {
        return R.layout.activity_send_middle
    }

    /**
     * getSystemService with a Class argument needs API 23, which this annotation marks.
     */
    @RequiresApi(Build.VERSION_CODES.M)
    override fun initViews() {
        topbar.setTitle("数据选择")
        topbar.addLeftBackImageButton().setOnClickListener { finish() }

        ivSendImage.setOnClickListener {
            // Type 1 picks images with at most 50 and at least 1; the list that comes back starts
            // the scan step with the same type.
            PickerMediaActivity.launchWithMax(
                this,
                1,
                50,
                object : PickerMediaActivity.OnMediaPickedListener {
                    override fun onPicked(models: ArrayList<MediaModel>) {
                        startScanForTransfer(1, models)
                    }
                })
        }
        ivSendVideo.setOnClickListener {
            PickerMediaActivity.launchWithMax(
                this,
                2,
                50,
                object : PickerMediaActivity.OnMediaPickedListener {
                    override fun onPicked(models: ArrayList<MediaModel>) {
                        startScanForTransfer(2, models)
                    }
                })
        }
        ivSendContact.setOnClickListener { }
        wifiManager = getSystemService(WifiManager::class.java)
        checkHotspotState()
        showBannerAdWithFallback(banner, LoadingContainer)
    }

    private fun checkHotspotState() {
        // isWifiApEnabled is a hidden API, so it is called through reflection; where the device
        // lacks or blocks it, the hotspot counts as off
        val isApEnabled = try {
            val method = wifiManager.javaClass.getDeclaredMethod("isWifiApEnabled")
            method.setAccessible(true)
            method.invoke(wifiManager) as Boolean
        } catch (e: Exception) {
            false
        }
        // A failed reflective call also lands here as false, so the reminder dialog appears in
        // that case too.
        if (isApEnabled) {
            println("isApOpen")
        } else {
            println("isApClose")
            val builder = QMUIDialog.MessageDialogBuilder(this)
            builder.setMessage("请在同一网络下传输数据")
            builder.addAction("确认") { dialog, index -> dialog.dismiss() }
            builder.show()
        }
    }

    private fun startScanForTransfer(type: Int, mediaList: ArrayList<MediaModel>) {
        // The type and picked list are captured by this callback and used only after ScanActivity
        // returns, under the fixed key "scanForTransfer".
        val launcher = this.activityResultRegistry.register<Intent, ActivityResult>("scanForTransfer",
            ActivityResultContracts.StartActivityForResult(),
            object : ActivityResultCallback<ActivityResult> {
                override fun onActivityResult(result: ActivityResult) {
                    if (result.resultCode == RESULT_OK && result.data != null) {
                        val ip = result.data!!.getStringExtra("ipAddress")
                        // A missing or empty address leaves this screen open; a valid one starts
                        // the transfer and then finishes, so back does not return here.
                        if (ip != null && !ip.isEmpty()) {
                            TransmissionActivity.start(
                                this@SendMiddleActivity,
                                type,
                                mediaList,
                                ip
                            )
                            finish()
                        }
                    }
                }
            })
        launcher.launch(Intent(this, ScanActivity::class.java))
    }
}
