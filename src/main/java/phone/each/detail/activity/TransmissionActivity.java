package phone.each.detail.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.util.ArrayList;

import mobilemoving.professional.edition.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import phone.each.detail.ad.AdActivity;
import phone.each.detail.adapter.TransmissionMediaAdapter;
import phone.each.detail.device.FileTransfer;
import phone.each.detail.entity.MediaModel;
import phone.each.detail.entity.event.SendFileEvent;
import phone.each.detail.entity.event.TransmissionType;

/**
 * Sender-side screen: started with a media list and the receiver's address, it sends them in the
 * background; opened without extras it shows the send already running. Each row follows its
 * file's progress.
 */
public class TransmissionActivity extends AdActivity {

    private QMUITopBarLayout topbar;
    private TransmissionMediaAdapter adapter;

    /**
     * type is what the list carries (1 images, 2 videos); ip is the receiver's address.
     */
    public static void start(Context context, int type, ArrayList<MediaModel> mediaList, String ip) {
        Intent intent = new Intent(context, TransmissionActivity.class);
        intent.putExtra("type", type);
        intent.putParcelableArrayListExtra("mediaList", mediaList);
        intent.putExtra("ip", ip);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_transmission;
    }

    @Override
    protected void initViews() {
        // Kept false while this screen is open, since it shows the end itself; onDestroy sets it
        // back to true.
        FileTransfer.sendToastEnabled = false;
        topbar = findViewById(R.id.topbar);
        topbar.setTitle("数据传输");
        topbar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The adapter's data is FileTransfer.pendingFiles itself.
        adapter = new TransmissionMediaAdapter();
        RecyclerView recyclerView = findViewById(R.id.recycler_transmission);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        showBannerAdWithFallback((FrameLayout) findViewById(R.id.bannerView), (FrameLayout) findViewById(R.id.bannerView2));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Started only now that AdActivity has registered this screen on the bus, so no
        // SendFileEvent of this send is missed; a re-created screen does not send again.
        ArrayList<MediaModel> mediaList = getIntent().getParcelableArrayListExtra("mediaList");
        String ip = getIntent().getStringExtra("ip");
        if (savedInstanceState == null && mediaList != null && ip != null) {
            FileTransfer.sendMode = getIntent().getIntExtra("type", 1);
            FileTransfer.pendingFiles.clear();
            FileTransfer.pendingFiles.addAll(mediaList);
            FileTransfer.transmissionStatuses.clear();
            FileTransfer.remoteHost = ip;
            adapter.notifyDataSetChanged();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    FileTransfer.sendFiles();
                }
            }).start();
        }
    }

    /**
     * An event with a position refreshes that row; the one without marks the end, by which
     * FileTransfer has emptied the list on this thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSendFileEvent(SendFileEvent event) {
        if (event.getPosition() >= 0) {
            if (event.getPosition() < adapter.getItemCount()) {
                adapter.notifyItemChanged(event.getPosition());
            }
            return;
        }
        adapter.notifyDataSetChanged();
        showTip(topbar, event.getType() == TransmissionType.SUCCESS ? "发送完成~" : "发送失败！");
    }

    @Override
    protected void onDestroy() {
        FileTransfer.sendToastEnabled = true;
        super.onDestroy();
    }
}
