// Stands in for the view accessors that Kotlin's (retired) Android Extensions plugin generated
// for layout activity_send_middle; each property looks its view up by id.
package kotlinx.android.synthetic.main.activity_send_middle

import android.app.Activity
import android.widget.FrameLayout
import android.widget.ImageView
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import mobilemoving.professional.edition.R

val Activity.topbar: QMUITopBarLayout
    get() = findViewById(R.id.topbar)!!

val Activity.ivSendImage: ImageView
    get() = findViewById(R.id.ivSendImage)!!

val Activity.ivSendVideo: ImageView
    get() = findViewById(R.id.ivSendVideo)!!

val Activity.ivSendContact: ImageView
    get() = findViewById(R.id.ivSendContact)!!

val Activity.banner: FrameLayout
    get() = findViewById(R.id.banner)!!

val Activity.LoadingContainer: FrameLayout
    get() = findViewById(R.id.LoadingContainer)!!
