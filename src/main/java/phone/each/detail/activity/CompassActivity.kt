/*
 * Shows a compass: each orientation-sensor reading rotates a dial image and writes the
 * whole-degree azimuth plus a Chinese direction label into a text view. initView finds the sensor
 * service and the sensors and decides once whether all needed sensors exist. onResume registers
 * this activity as a listener and onStop removes it, but only when those sensors exist. When one
 * is missing, a dialog says the compass cannot work and no listener is registered. onSensorChanged
 * animates the dial from the angle stored by the previous reading.
 */
package phone.each.detail.activity

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.view.View
import android.view.ViewGroup
import android.view.animation.RotateAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import mobilemoving.professional.edition.R
import phone.each.detail.R.id
import phone.each.detail.ad.AdActivity

class CompassActivity : AdActivity(), SensorEventListener {

    /**
     * Both fields are filled in initView; sensor is the orientation sensor, the only one
     * registered for events.
     */
    private var sensorManager: SensorManager? = null
    private var sensor: Sensor? = null
    /**
     * End angle of the previous rotation, stored already negated, so the next animation starts
     * there; starts at 0.
     */
    private var lastAzimuth: Float = 0f
    /**
     * Set once in initView; it gates both register and unregister, so nothing is registered when a
     * sensor is missing.
     */
    private var sensorsAvailable: Boolean = true


    private fun checkSensors(): Boolean {
        // Requires the orientation sensor plus a magnetic and an accelerometer sensor; a null
        // sensorManager also makes the check fail.
        val passed = sensor != null && sensorManager?.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD) != null && sensorManager?.getDefaultSensor(Sensor.TYPE_ACCELEROMETER) != null
        if (!passed)
            QMUIDialog.MessageDialogBuilder(this).apply {
                setTitle("提示")
                setMessage("未检测到相关的传感器，指南针无法运作！")
                addAction("确认", CompassDismissListener)
            }.create().show()
        return passed
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_compass
    }

    override fun initView() {
        findViewById<QMUITopBarLayout>(id.topbar).setTitle("指南针")
        findViewById<QMUITopBarLayout>(id.topbar).addLeftBackImageButton().setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }
        })
        sensorManager = getSystemService(Context.SENSOR_SERVICE) as SensorManager
        sensor = sensorManager?.getDefaultSensor(Sensor.TYPE_ORIENTATION)
        // Must run after the sensor lookup above, because checkSensors reads the sensor field.
        sensorsAvailable = checkSensors()
        showBannerAdWithFallback(findViewById<FrameLayout>(id.bannerView), findViewById<ViewGroup>(R.id.bannerView2))
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {

    }

    override fun onResume() {
        super.onResume()
        if (sensorsAvailable)
            sensorManager?.registerListener(
                this,
                sensor,
                SensorManager.SENSOR_DELAY_NORMAL
            )
    }

    override fun onSensorChanged(event: SensorEvent?) {
        // Ignores null events and every sensor type except orientation; values[0] is the azimuth
        // in degrees.
        if (event != null && event.sensor != null && event.sensor.type == Sensor.TYPE_ORIENTATION) {
            val azimuth = event.values[0]
            val negAzimuth = -azimuth
            // The pivot is the view's centre. Each animation starts at the previous end angle so
            // the dial does not jump back to 0, and the dial keeps the end angle once it ends.
            // Example: readings 90 then 100 animate from -90° to -100° over 200 ms.
            val rotateAnimation = RotateAnimation(
                lastAzimuth,
                negAzimuth,
                RotateAnimation.RELATIVE_TO_SELF,
                0.5f,
                RotateAnimation.RELATIVE_TO_SELF,
                0.5f
            )
            rotateAnimation.duration = 200
            rotateAnimation.fillAfter = true
            findViewById<ImageView>(id.iv_compass)
                .startAnimation(rotateAnimation)
            lastAzimuth = -azimuth
            findViewById<TextView>(id.tv_compass).text =
                StringBuilder()
                    .append("${azimuth.toInt()}°")
                    .append(
                        when {
                            // North covers 330 to 30 inclusive, and east, south and west each
                            // cover 60 degrees inclusive. The diagonal labels cover the open gaps
                            // between them, and else catches 300 to 330 as northwest. Example:
                            // 45.7 shows "45°" and then the northeast label, because toInt
                            // truncates.
                            azimuth >= 330 || azimuth <= 30 -> "北"
                            azimuth > 30 && azimuth < 60 -> "东北"
                            azimuth >= 60.0 && azimuth <= 120.0 -> "东"
                            azimuth > 120 && azimuth < 150 -> "东南"
                            azimuth >= 150.0 && azimuth <= 210.0 -> "南"
                            azimuth > 210 && azimuth < 240 -> "西南"
                            azimuth >= 240.0 && azimuth <= 300.0 -> "西"
                            else -> "西北"
                        }
                    ).toString()
        }
    }

    override fun onStop() {
        super.onStop()
        if (sensorsAvailable)
            sensorManager?.unregisterListener(this)
    }
}
