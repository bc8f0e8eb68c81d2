/*
 * Assigns every one of Tab2Frament's 36 view fields from the inflated root by id, in declaration
 * order. Each lookup throws with the quoted field description if the id is missing from the layout
 * or the view is not of the given class. A layout change that drops or retypes a view therefore
 * fails here, before initView runs.
 */
package phone.each.detail.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import mobilemoving.professional.edition.R;

public class Tab2Frament_ViewBinding implements Unbinder {
    /**
     * Must run before initView, which writes text into these labels and sets click listeners on
     * the two tiles.
     */
    @UiThread
    public Tab2Frament_ViewBinding(Tab2Frament target, View source) {
        // The top bar is also the view that onAdClosed posts its navigation task to.
        target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
        target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
        // ivZp and ivSp are the photo and video tiles; their clicks set pendingTarget to 1 and 2.
        target.ivZp = Utils.findRequiredViewAsType(source, R.id.iv_zp, "field 'ivZp'", ImageView.class);
        target.ivSp = Utils.findRequiredViewAsType(source, R.id.iv_sp, "field 'ivSp'", ImageView.class);
        target.ivjbxx = Utils.findRequiredViewAsType(source, R.id.ivjbxx, "field 'ivjbxx'", ImageView.class);
        target.ivJbxx = Utils.findRequiredViewAsType(source, R.id.iv_jbxx, "field 'ivJbxx'", ImageView.class);
        target.ivLine = Utils.findRequiredViewAsType(source, R.id.iv_line, "field 'ivLine'", ImageView.class);
        target.sbxx = Utils.findRequiredViewAsType(source, R.id.sbxx, "field 'sbxx'", TextView.class);
        // tvSbxx, tvXtbb and, further down, tv_sbzj receive the brand, OS version and model.
        target.tvSbxx = Utils.findRequiredViewAsType(source, R.id.tv_sbxx, "field 'tvSbxx'", TextView.class);
        target.tvxtbb = Utils.findRequiredViewAsType(source, R.id.tvxtbb, "field 'tvxtbb'", TextView.class);
        target.tvXtbb = Utils.findRequiredViewAsType(source, R.id.tv_xtbb, "field 'tvXtbb'", TextView.class);
        target.tvsbzjm = Utils.findRequiredViewAsType(source, R.id.tvsbzjm, "field 'tvsbzjm'", TextView.class);
        target.ivcpu = Utils.findRequiredViewAsType(source, R.id.ivcpu, "field 'ivcpu'", ImageView.class);
        target.ivCup = Utils.findRequiredViewAsType(source, R.id.iv_cup, "field 'ivCup'", ImageView.class);
        target.tvYsy = Utils.findRequiredViewAsType(source, R.id.tv_ysy, "field 'tvYsy'", TextView.class);
        // Receives the processor core count.
        target.tvCpunum = Utils.findRequiredViewAsType(source, R.id.tv_cpunum, "field 'tvCpunum'", TextView.class);
        target.ivccbg = Utils.findRequiredViewAsType(source, R.id.ivccbg, "field 'ivccbg'", ImageView.class);
        target.ivcc = Utils.findRequiredViewAsType(source, R.id.ivcc, "field 'ivcc'", ImageView.class);
        // tvCcysy and tvCcwy receive total and available storage.
        target.tvCcysy = Utils.findRequiredViewAsType(source, R.id.tv_ccysy, "field 'tvCcysy'", TextView.class);
        target.tvCcwy = Utils.findRequiredViewAsType(source, R.id.tv_ccwy, "field 'tvCcwy'", TextView.class);
        target.ivwlbg = Utils.findRequiredViewAsType(source, R.id.ivwlbg, "field 'ivwlbg'", ImageView.class);
        target.ivwl = Utils.findRequiredViewAsType(source, R.id.ivwl, "field 'ivwl'", ImageView.class);
        // Receives the local IP address, but only when one is found.
        target.tvWlysy = Utils.findRequiredViewAsType(source, R.id.tv_wlysy, "field 'tvWlysy'", TextView.class);
        target.ivpmbg = Utils.findRequiredViewAsType(source, R.id.ivpmbg, "field 'ivpmbg'", ImageView.class);
        target.ivpm = Utils.findRequiredViewAsType(source, R.id.ivpm, "field 'ivpm'", ImageView.class);
        // tvPmcc and tvDccc receive the screen size in inches and the battery level with a percent
        // sign.
        target.tvPmcc = Utils.findRequiredViewAsType(source, R.id.tv_pmcc, "field 'tvPmcc'", TextView.class);
        target.ivdcbg = Utils.findRequiredViewAsType(source, R.id.ivdcbg, "field 'ivdcbg'", ImageView.class);
        target.ivdc = Utils.findRequiredViewAsType(source, R.id.ivdc, "field 'ivdc'", ImageView.class);
        target.tvDccc = Utils.findRequiredViewAsType(source, R.id.tv_dccc, "field 'tvDccc'", TextView.class);
        target.ivsxtbg = Utils.findRequiredViewAsType(source, R.id.ivsxtbg, "field 'ivsxtbg'", ImageView.class);
        target.ivsxt = Utils.findRequiredViewAsType(source, R.id.ivsxt, "field 'ivsxt'", ImageView.class);
        // tvSxtcc and tvSxtnum receive the front and rear camera pixel counts once permissions are
        // granted.
        target.tvSxtcc = Utils.findRequiredViewAsType(source, R.id.tv_sxtcc, "field 'tvSxtcc'", TextView.class);
        target.tvSxtnum = Utils.findRequiredViewAsType(source, R.id.tv_sxtnum, "field 'tvSxtnum'", TextView.class);
        target.tv_sbzj = Utils.findRequiredViewAsType(source, R.id.tv_sbzj, "field 'tv_sbzj'", TextView.class);
        // tvsp_num and tvzp_num receive the video and photo counts from the media loaders.
        target.tvsp_num = Utils.findRequiredViewAsType(source, R.id.tvsp_num, "field 'tvsp_num'", TextView.class);
        target.tvzp_num = Utils.findRequiredViewAsType(source, R.id.tvzp_num, "field 'tvzp_num'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
