/*
 * Drives a spirit level from the accelerometer and magnetometer. Each reading replaces that
 * sensor's stored vector, and the two vectors give a rotation matrix and then orientation angles.
 * updateLevel shows two tilt angles in whole degrees and passes them in radians to GradienterView.
 * Both sensors are checked once in initView, and registering in onResume and removing in onStop
 * happen only if both exist. Otherwise a dialog that an outside tap cannot close says the level
 * cannot work.
 */
package phone.each.detail.activity

import android.annotation.SuppressLint
import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import mobilemoving.professional.edition.R
import phone.each.detail.R.id
import phone.each.detail.ad.AdActivity
import phone.each.detail.view.GradienterView

class GradienterActivity : AdActivity(), SensorEventListener {

    private var sensorManager: SensorManager? = null
    private var accelerometer: Sensor? = null
    private var magnetometer: Sensor? = null
    private var sensorsAvailable: Boolean = true

    /**
     * Latest reading from each sensor, replaced whole on each event of that type, while the other
     * array keeps its last value.
     */
    private var gravity: FloatArray = FloatArray(3)
    private var geomagnetic: FloatArray = FloatArray(3)

    /**
     * Outputs reused on every event: a 3x3 rotation matrix and the three angles, in radians, from
     * getOrientation.
     */
    private val rotationMatrix = FloatArray(9)
    private val orientation = FloatArray(3)

    private fun checkSensors(): Boolean {
        val passed = accelerometer != null && magnetometer != null
        if (!passed)
            QMUIDialog.MessageDialogBuilder(this).apply {
                setCanceledOnTouchOutside(false)
                setMessage("未检测到相关的传感器，水平仪无法运作！")
                addAction("确认", GradienterDismissListener)
            }.show()
        return passed
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_gradienter
    }

    override fun initView() {
        findViewById<QMUITopBarLayout>(id.topbar).setTitle("水平仪")
        findViewById<QMUITopBarLayout>(id.topbar).addLeftBackImageButton().setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }
        })
        sensorManager = getSystemService(Context.SENSOR_SERVICE) as SensorManager
        accelerometer = sensorManager?.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
        magnetometer = sensorManager?.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD)
        sensorsAvailable = checkSensors()
        showBannerAdWithFallback(findViewById<FrameLayout>(id.bannerView), findViewById<FrameLayout>(id.adContainer))
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {

    }

    override fun onResume() {
        super.onResume()
        // One listener receives both sensors, and onSensorChanged tells them apart by type.
        if (sensorsAvailable) {
            sensorManager?.registerListener(
                this,
                accelerometer,
                SensorManager.SENSOR_DELAY_NORMAL
            )
            sensorManager?.registerListener(
                this,
                magnetometer,
                SensorManager.SENSOR_DELAY_NORMAL
            )
        }
    }

    @SuppressLint("SetTextI18n")
    private fun updateLevel() {
        // getOrientation puts rotation about the x axis at index 1 and rotation about the y axis
        // at index 2, both in radians; the second is negated here.
        val roll: Double = orientation[1].toDouble()
        val pitch: Double = (-orientation[2].toDouble())
        // Degrees are truncated toward zero, then negated for display. Example: orientation[1] =
        // 0.8 rad gives 45.84°, which toInt makes 45, shown as "-45°".
        findViewById<TextView>(id.tv_gradienter1).text = (-Math.toDegrees(roll).toInt()).toString() + "°"
        findViewById<TextView>(id.tv_gradienter2).text = Math.toDegrees(pitch).toInt().toString() + "°"
        // Receives the radian values, pitch first, without the display negation applied to the
        // first text.
        findViewById<GradienterView>(id.gradienterView).setAngles(
            pitch, roll
        )
    }

    override fun onSensorChanged(event: SensorEvent?) {
        // event!! below cannot throw, because matching a sensor type means event was not null.
        when (event?.sensor?.type) {
            Sensor.TYPE_ACCELEROMETER ->
                gravity = event!!.values.clone()
            Sensor.TYPE_MAGNETIC_FIELD ->
                geomagnetic = event!!.values.clone()
        }
        // Recomputed on every event from the newest pair of vectors; no inclination matrix is
        // requested.
        SensorManager.getRotationMatrix(rotationMatrix, null, gravity, geomagnetic)
        SensorManager.getOrientation(rotationMatrix, orientation)
        updateLevel()
    }

    override fun onStop() {
        super.onStop()
        if (sensorsAvailable)
            sensorManager?.unregisterListener(this)
    }
}
