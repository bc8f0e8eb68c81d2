// Stands in for the view accessors that Kotlin's (retired) Android Extensions plugin generated
// for layout activity_picker_media; each property looks its view up by id.
package kotlinx.android.synthetic.main.activity_picker_media

import android.app.Activity
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.qmuiteam.qmui.widget.QMUIEmptyView
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import mobilemoving.professional.edition.R

val Activity.topbar: QMUITopBarLayout
    get() = findViewById(R.id.topbar)!!

val Activity.recycler_picker_media: RecyclerView
    get() = findViewById(R.id.recycler_picker_media)!!

/** The layout's emptyView. */
val Activity.qev: QMUIEmptyView
    get() = findViewById(R.id.emptyView)!!

/** The layout's bannerView. */
val Activity.banner: FrameLayout
    get() = findViewById(R.id.bannerView)!!

/** The layout's adContainer. */
val Activity.LoadingContainer: FrameLayout
    get() = findViewById(R.id.adContainer)!!
