/*
 * Shows device images in a sliding list, with a blurred copy of the selected image as the
 * backdrop. initViews reads the start position, attaches an ImageDetailsAdapter and asks for
 * all-files storage access; once that is granted, MediaUtils loads the images into the adapter and
 * the list slides to the start position. Whenever the adapter reports a selected path, Glide
 * decodes it to a bitmap, a worker thread blurs it, and the result is set on iv_bg on the UI
 * thread. Static accessors let the inner callback classes reach private members.
 */
package phone.each.detail.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.concurrent.ThreadsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.anko.internals.AnkoInternals;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import mobilemoving.professional.edition.R;

import phone.each.detail.device.BlurUtils;
import phone.each.detail.device.MediaUtils;
import phone.each.detail.ad.AdActivity;
import phone.each.detail.adapter.ImageDetailsAdapter;
import phone.each.detail.entity.MediaModel;
import phone.each.detail.view.wallpaper.SlidingRecyclerView;

public final class ImageDetailsActivity extends AdActivity {
    /**
     * Holds the start helper, the Kotlin companion-object form of a static factory.
     */
    public static final Companion Companion = new Companion(null);
    private HashMap viewCache;
    private ImageDetailsAdapter adapter;
    private int position;

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }

        /**
         * Starts this screen with the tapped index as the "position" int extra; a null context
         * makes the call a no-op.
         */
        public final void start(Context context, int position) {
            if (context != null) {
                AnkoInternals.internalStartActivity(context, ImageDetailsActivity.class, new Pair[]{TuplesKt.to("position", Integer.valueOf(position))});
            }
        }
    }

    /**
     * Returns adapter, or throws Kotlin's uninitialized-property exception if initViews has not
     * assigned it yet. The throw null after that call is never reached and exists only to satisfy
     * the compiler.
     */
    public static final ImageDetailsAdapter requireAdapter(ImageDetailsActivity imageDetailsActivity) {
        ImageDetailsAdapter imageDetailsAdapter = imageDetailsActivity.adapter;
        if (imageDetailsAdapter != null) {
            return imageDetailsAdapter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("adapter");
        throw null;
    }

    /**
     * These static bridges let the anonymous and local callback classes read activityContext and
     * call the private loadMediaList and loadBitmap.
     */
    public static final Context getActivityContext(ImageDetailsActivity imageDetailsActivity) {
        return imageDetailsActivity.activityContext;
    }

    public static final void loadMediaList(ImageDetailsActivity imageDetailsActivity) {
        imageDetailsActivity.loadMediaList();
    }

    public static final void loadBitmap(ImageDetailsActivity imageDetailsActivity, String path) {
        imageDetailsActivity.loadBitmap(path);
    }

    @Override
    protected boolean isAdEnabled() {
        return false;
    }

    /**
     * The callback must set the items before slideToPosition, or the list would have nothing to
     * scroll to. Example: started with position 3, the list fills first and then slides to index
     * 3.
     */
    private final void loadMediaList() {
        MediaUtils.loadImages(this, new MediaUtils.MediaCallback() {
            @Override
            public final void onLoaded(ArrayList<MediaModel> list) {
                ImageDetailsActivity.requireAdapter(ImageDetailsActivity.this).setItems(list);
                ((SlidingRecyclerView) ImageDetailsActivity.this.findViewCached(R.id.recycler_view)).slideToPosition(ImageDetailsActivity.this.getPosition());
            }
        });
    }

    private final void loadBitmap(String path) {
        // A Bitmap is requested rather than a Drawable because BlurUtils works on bitmaps, and the
        // no-argument CustomTarget asks Glide for the original size.
        RequestBuilder<Bitmap> request = Glide.with(this).asBitmap();
        request.load(path);
        request.into(new CustomTarget<Bitmap>() {
            @Override
            public void onLoadCleared(Drawable placeholder) {}

            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                Intrinsics.checkNotNullParameter(resource, "resource");
                // Wraps the blur as a Kotlin Function0 so ThreadsKt.thread can run it. The call
                // below starts the thread at once as a non-daemon thread, with no custom class
                // loader or name, and priority -1, which leaves the priority unchanged.
                final class BlurTask extends Lambda implements Function0 {
                    BlurTask() {
                        super(0);
                    }

                    public final void blurAndShow() {
                        Bitmap bitmap = BlurUtils.blurBitmap(ImageDetailsActivity.getActivityContext(ImageDetailsActivity.this), resource);
                        // The blur runs off the main thread, so setting the image must hop back
                        // through runOnUiThread, because views may only be touched on the UI
                        // thread.
                        ImageDetailsActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public final void run() {
                                ((ImageView) ImageDetailsActivity.this.findViewCached(R.id.iv_bg)).setImageBitmap(bitmap);
                            }
                        });
                    }

                    @Override
                    public Object invoke() {
                        blurAndShow();
                        return Unit.INSTANCE;
                    }
                }
                // processes the bitmap on a new background thread
                ThreadsKt.thread(true, false, null, null, -1, new BlurTask());
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_image_details;
    }

    @Override
    protected void initViews() {
        ((QMUIAlphaImageButton) findViewCached(R.id.qib_back)).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                ImageDetailsActivity.this.finish();
            }
        });
        getIntent().getStringArrayListExtra("data");
        // Defaults to 0, the first image, when no position extra was passed.
        this.position = getIntent().getIntExtra("position", 0);
        this.adapter = new ImageDetailsAdapter(this);
        SlidingRecyclerView slidingRecyclerView = (SlidingRecyclerView) findViewCached(R.id.recycler_view);
        ImageDetailsAdapter imageDetailsAdapter = this.adapter;
        if (imageDetailsAdapter != null) {
            slidingRecyclerView.setAdapter(imageDetailsAdapter);
            ImageDetailsAdapter imageDetailsAdapter2 = this.adapter;
            if (imageDetailsAdapter2 != null) {
                imageDetailsAdapter2.setOnPathSelectListener(new ImageDetailsAdapter.OnPathSelectListener() {
                    @Override
                    public final void onPathSelected(String path) {
                        ImageDetailsActivity activity = ImageDetailsActivity.this;
                        Intrinsics.checkNotNullExpressionValue(path, "it");
                        ImageDetailsActivity.loadBitmap(activity, path);
                    }
                });
                // The image list loads only from callback onGranted, and only when its all flag is true.
                // In every other outcome setItems is never called and the list stays unfilled.
                XXPermissions permissionRequest = XXPermissions.with(this);
                // Asks for all-files access. The adapter is already attached, so the list is
                // present but empty while the request is pending.
                permissionRequest.permission("android.permission.MANAGE_EXTERNAL_STORAGE");
                permissionRequest.request(new OnPermissionCallback() {
                    @Override
                    public void onDenied(List<String> permissions, boolean all) {
                        Intrinsics.checkNotNullParameter(permissions, "permissions");
                    }

                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        Intrinsics.checkNotNullParameter(permissions, "permissions");
                        if (all) {
                            ImageDetailsActivity.loadMediaList(ImageDetailsActivity.this);
                        }
                    }
                });
                // The banner slots are filled whether or not permission is granted, because the
                // request above returns at once and answers through its callback.
                showBannerAdWithFallback((FrameLayout) findViewCached(R.id.bannerView), (FrameLayout) findViewCached(R.id.bannerView2));
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("adapter");
        throw null;
    }

    /**
     * Memoizing lookup: the first call for an id runs findViewById and stores the result, and
     * later calls return the stored view; a null result is looked up again each time.
     */
    public View findViewCached(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        if (view != null) {
            return view;
        }
        View findViewById = findViewById(id);
        this.viewCache.put(Integer.valueOf(id), findViewById);
        return findViewById;
    }

    /**
     * Read by the media-loaded callback to choose where the list slides.
     */
    public final int getPosition() {
        return this.position;
    }
}
