/*
 * Creates or edits a memo record stored through LitePal. When the launching intent carries an "id"
 * extra, initViews loads that record into bwlModel and fills the title and content fields;
 * otherwise bwlModel stays a fresh instance. The save button requires both fields to be non-empty,
 * copies them into bwlModel, saves it, closes the screen and posts a RefshEvent on the default
 * EventBus. View lookups go through findViewCached, which memoizes findViewById results per id.
 */
package phone.each.detail.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.qmuiteam.qmui.alpha.QMUIAlphaTextView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

import mobilemoving.professional.edition.R;

import org.greenrobot.eventbus.EventBus;
import org.litepal.LitePal;

import phone.each.detail.ad.AdActivity;
import phone.each.detail.entity.Bwlmodel;
import phone.each.detail.entity.event.RefshEvent;

public final class AddBwlActivity extends AdActivity {
    /**
     * Lazily created map from view id to the view found for it; it stays null until the first
     * findViewCached call.
     */
    private HashMap viewCache;
    private long bwlId;
    /**
     * Starts as an unsaved instance, so saving creates a new record when no id extra was passed;
     * edit mode replaces it with the loaded record.
     */
    private Bwlmodel bwlModel = new Bwlmodel();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_bwl;
    }

    @Override
    protected void initViews() {
        ((QMUITopBarLayout) findViewCached(R.id.topbar)).setTitle("备忘录");
        ((QMUITopBarLayout) findViewCached(R.id.topbar)).addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                AddBwlActivity.this.finish();
            }
        });
        if (getIntent().hasExtra("id")) {
            // The 0 default applies only if the "id" extra is not stored as a long, since hasExtra
            // already confirmed the key is present.
            long longExtra = getIntent().getLongExtra("id", 0);
            this.bwlId = longExtra;
            LitePal litePal2 = LitePal.INSTANCE;
            Object find = LitePal.find(Bwlmodel.class, longExtra);
            // LitePal.find returns null when no row has that id, and this check then throws, so
            // callers must pass the id of an existing record.
            Intrinsics.checkNotNull(find);
            this.bwlModel = (Bwlmodel) find;
            ((EditText) findViewCached(R.id.ed_to_text)).setText(this.bwlModel.getTitle());
            ((EditText) findViewCached(R.id.ed_content)).setText(this.bwlModel.getContent());
        }
        ((QMUIAlphaTextView) findViewCached(R.id.tv_save)).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                EditText editText = (EditText) AddBwlActivity.this.findViewCached(R.id.ed_to_text);
                Intrinsics.checkNotNullExpressionValue(editText, "ed_to_text");
                // TextUtils.isEmpty treats only zero-length text as empty, so a title made of
                // spaces passes this check.
                if (TextUtils.isEmpty(editText.getText())) {
                    Toast toast = Toast.makeText(AddBwlActivity.this, "标题不能为空", Toast.LENGTH_SHORT);
                    toast.show();
                    Intrinsics.checkExpressionValueIsNotNull(toast, "Toast\n        .makeText(…         show()\n        }");
                    return;
                }
                EditText editText2 = (EditText) AddBwlActivity.this.findViewCached(R.id.ed_content);
                Intrinsics.checkNotNullExpressionValue(editText2, "ed_content");
                if (TextUtils.isEmpty(editText2.getText())) {
                    Toast toast2 = Toast.makeText(AddBwlActivity.this, "内容不能为空", Toast.LENGTH_SHORT);
                    toast2.show();
                    Intrinsics.checkExpressionValueIsNotNull(toast2, "Toast\n        .makeText(…         show()\n        }");
                    return;
                }
                Bwlmodel bwlModel = AddBwlActivity.this.getBwlModel();
                EditText editText3 = (EditText) AddBwlActivity.this.findViewCached(R.id.ed_to_text);
                Intrinsics.checkNotNullExpressionValue(editText3, "ed_to_text");
                bwlModel.setTitle(editText3.getText().toString());
                Bwlmodel bwlModel2 = AddBwlActivity.this.getBwlModel();
                EditText editText4 = (EditText) AddBwlActivity.this.findViewCached(R.id.ed_content);
                Intrinsics.checkNotNullExpressionValue(editText4, "ed_content");
                bwlModel2.setContent(editText4.getText().toString());
                // A record loaded from LitePal is updated in place by save, while a fresh Bwlmodel
                // is inserted as a new row.
                AddBwlActivity.this.getBwlModel().save();
                AddBwlActivity.this.finish();
                // finish only schedules the close, so this line still runs and default-bus
                // subscribers receive a RefshEvent after the record is stored.
                EventBus.getDefault().post(new RefshEvent());
            }
        });
        showBannerAdWithFallback((FrameLayout) findViewCached(R.id.bannerView), (FrameLayout) findViewCached(R.id.bannerView2));
    }

    /**
     * Returns the cached view for id, calling findViewById on first use. A null result is stored
     * too, but get then returns null, so the lookup simply repeats on the next call.
     */
    public View findViewCached(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        if (view != null) {
            return view;
        }
        View viewById = findViewById(id);
        this.viewCache.put(Integer.valueOf(id), viewById);
        return viewById;
    }

    /**
     * Read by the save listener, which writes the form text into this same instance before saving
     * it.
     */
    public final Bwlmodel getBwlModel() {
        return this.bwlModel;
    }
}
