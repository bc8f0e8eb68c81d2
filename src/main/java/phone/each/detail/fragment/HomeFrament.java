/*
 * Screen with a send button and a receive button, each gated behind a full-screen ad. A click
 * stores the button in clickedView and shows the ad. onAdClosed then posts a task that reads
 * clickedView and checks the transfer state shared in FileTransfer (pendingFiles, remoteHost,
 * transferStatus). That task opens the matching screen or shows a busy toast, then clears
 * clickedView. Views are found through a per-instance id cache that is emptied in onDestroyView.
 */
package phone.each.detail.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import java.util.Collection;
import java.util.HashMap;

import mobilemoving.professional.edition.R;

import org.jetbrains.anko.internals.AnkoInternals;

import phone.each.detail.device.FileTransfer;
import phone.each.detail.activity.SendMiddleActivity;
import phone.each.detail.activity.TransmissionActivity;
import phone.each.detail.activity.WaitingConnectionActivity;
import phone.each.detail.ad.AdFragment;

public final class HomeFrament extends AdFragment {

    /**
     * Button pressed before the ad was shown; null when no choice is waiting.
     */
    private View clickedView;
    /**
     * Maps a view id to the view found for it; findCachedView creates it on first use.
     */
    private HashMap viewCache;

    /**
     * These static accessors let the anonymous listeners and the runnable read and write
     * clickedView.
     */
    public static final View getClickedView(HomeFrament frament) {
        return frament.clickedView;
    }

    public static final void setClickedView(HomeFrament frament, View view) {
        frament.clickedView = view;
    }

    public static final void onHomeButtonClick(HomeFrament frament) {
        frament.showFullScreenAd();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_ui;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void bindListeners() {
        ((QMUITopBarLayout) this.findCachedView(phone.each.detail.R.id.topBar)).setTitle("\u9996\u9875");
        this.showBannerAd((FrameLayout) this.findCachedView(phone.each.detail.R.id.fl_feed));

        ((QMUIAlphaImageButton) this.findCachedView(phone.each.detail.R.id.qib_send)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // The view is stored first so that onAdClosed can tell send from receive once the
                // ad is gone.
                setClickedView(HomeFrament.this, view);
                HomeFrament.onHomeButtonClick(HomeFrament.this);
            }
        });

        ((QMUIAlphaImageButton) this.findCachedView(phone.each.detail.R.id.qib_receive)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                setClickedView(HomeFrament.this, view);
                HomeFrament.onHomeButtonClick(HomeFrament.this);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.clearViewCache();
    }

    @Override
    protected void onAdClosed() {
        super.onAdClosed();
        ((QMUITopBarLayout) this.findCachedView(phone.each.detail.R.id.topBar)).post(new Runnable() {
            @Override
            public final void run() {
                if (HomeFrament.getClickedView(HomeFrament.this) != null) {
                    // Compared by identity against the cached send button; any other stored view
                    // takes the receive path.
                    boolean isSendClicked = Intrinsics.areEqual(HomeFrament.getClickedView(HomeFrament.this),
                            (QMUIAlphaImageButton) HomeFrament.this.findCachedView(phone.each.detail.R.id.qib_send));

                    if (!isSendClicked) {
                        // Waiting for a connection is refused while files are still being sent
                        Collection pendingFiles = FileTransfer.pendingFiles;
                        if (pendingFiles != null && !pendingFiles.isEmpty()) {
                            CharSequence remoteHost = FileTransfer.remoteHost;
                            if (remoteHost != null && remoteHost.length() != 0) {
                                Toast.makeText(HomeFrament.this.getContext(), "正在发送中，请稍后...", Toast.LENGTH_SHORT).show();
                                HomeFrament.setClickedView(HomeFrament.this, null);
                                return;
                            }
                        }
                        // requireActivity throws when the fragment has no activity, so the check
                        // after it never sees null.
                        FragmentActivity fragmentActivity = HomeFrament.this.requireActivity();
                        Intrinsics.checkExpressionValueIsNotNull(fragmentActivity, "requireActivity()");
                        AnkoInternals.internalStartActivity(fragmentActivity, WaitingConnectionActivity.class, new Pair[0]);
                    } else {
                        // A running outgoing transfer is resumed instead of starting a new one
                        Collection pendingFiles = FileTransfer.pendingFiles;
                        if (pendingFiles != null && !pendingFiles.isEmpty()) {
                            CharSequence remoteHost = FileTransfer.remoteHost;
                            // When files are queued and a host is set, TransmissionActivity opens
                            // and the task returns early after clearing the choice.
                            if (remoteHost != null && remoteHost.length() != 0) {
                                FragmentActivity fragmentActivity = HomeFrament.this.requireActivity();
                                Intrinsics.checkExpressionValueIsNotNull(fragmentActivity, "requireActivity()");
                                AnkoInternals.internalStartActivity(fragmentActivity, TransmissionActivity.class, new Pair[0]);
                                HomeFrament.setClickedView(HomeFrament.this, null);
                                return;
                            }
                        }
                        // A transferStatus of 1 shows a busy toast instead of a new send; any
                        // other value opens SendMiddleActivity.
                        if (FileTransfer.transferStatus != 1) {
                            FragmentActivity fragmentActivity = HomeFrament.this.requireActivity();
                            Intrinsics.checkExpressionValueIsNotNull(fragmentActivity, "requireActivity()");
                            AnkoInternals.internalStartActivity(fragmentActivity, SendMiddleActivity.class, new Pair[0]);
                        } else {
                            Toast.makeText(HomeFrament.this.getContext(), "正在接收中，请稍后...", Toast.LENGTH_SHORT).show();
                        }
                    }
                }

                // Reached on every path that does not return early, so each choice acts only once
                // per ad close.
                HomeFrament.setClickedView(HomeFrament.this, null);
            }
        });
    }

    /**
     * Called from onDestroyView so that views from a destroyed hierarchy are not returned after
     * the view is recreated.
     */
    public void clearViewCache() {
        HashMap map = this.viewCache;
        if (map != null) {
            map.clear();
        }

    }

    /**
     * Returns the cached view for the id, or else looks it up under getView() and caches it.
     * Returns null when the fragment has no view yet or no longer has one. A failed lookup stores
     * null, so the next call searches again.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(id);
        if (view == null) {
            View root = this.getView();
            if (root == null) {
                return null;
            }

            view = root.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }
}
