package phone.each.detail.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.b.c;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import mobilemoving.professional.edition.R;

public class Tab2Frament_ViewBinding implements Unbinder {
    @UiThread
    public Tab2Frament_ViewBinding(Tab2Frament target, View source) {
        target.topbar = c.c(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
        target.ivHead = c.c(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
        target.ivZp = c.c(source, R.id.iv_zp, "field 'ivZp'", ImageView.class);
        target.ivSp = c.c(source, R.id.iv_sp, "field 'ivSp'", ImageView.class);
        target.ivjbxx = c.c(source, R.id.ivjbxx, "field 'ivjbxx'", ImageView.class);
        target.ivJbxx = c.c(source, R.id.iv_jbxx, "field 'ivJbxx'", ImageView.class);
        target.ivLine = c.c(source, R.id.iv_line, "field 'ivLine'", ImageView.class);
        target.sbxx = c.c(source, R.id.sbxx, "field 'sbxx'", TextView.class);
        target.tvSbxx = c.c(source, R.id.tv_sbxx, "field 'tvSbxx'", TextView.class);
        target.tvxtbb = c.c(source, R.id.tvxtbb, "field 'tvxtbb'", TextView.class);
        target.tvXtbb = c.c(source, R.id.tv_xtbb, "field 'tvXtbb'", TextView.class);
        target.tvsbzjm = c.c(source, R.id.tvsbzjm, "field 'tvsbzjm'", TextView.class);
        target.ivcpu = c.c(source, R.id.ivcpu, "field 'ivcpu'", ImageView.class);
        target.ivCup = c.c(source, R.id.iv_cup, "field 'ivCup'", ImageView.class);
        target.tvYsy = c.c(source, R.id.tv_ysy, "field 'tvYsy'", TextView.class);
        target.tvCpunum = c.c(source, R.id.tv_cpunum, "field 'tvCpunum'", TextView.class);
        target.ivccbg = c.c(source, R.id.ivccbg, "field 'ivccbg'", ImageView.class);
        target.ivcc = c.c(source, R.id.ivcc, "field 'ivcc'", ImageView.class);
        target.tvCcysy = c.c(source, R.id.tv_ccysy, "field 'tvCcysy'", TextView.class);
        target.tvCcwy = c.c(source, R.id.tv_ccwy, "field 'tvCcwy'", TextView.class);
        target.ivwlbg = c.c(source, R.id.ivwlbg, "field 'ivwlbg'", ImageView.class);
        target.ivwl = c.c(source, R.id.ivwl, "field 'ivwl'", ImageView.class);
        target.tvWlysy = c.c(source, R.id.tv_wlysy, "field 'tvWlysy'", TextView.class);
        target.ivpmbg = c.c(source, R.id.ivpmbg, "field 'ivpmbg'", ImageView.class);
        target.ivpm = c.c(source, R.id.ivpm, "field 'ivpm'", ImageView.class);
        target.tvPmcc = c.c(source, R.id.tv_pmcc, "field 'tvPmcc'", TextView.class);
        target.ivdcbg = c.c(source, R.id.ivdcbg, "field 'ivdcbg'", ImageView.class);
        target.ivdc = c.c(source, R.id.ivdc, "field 'ivdc'", ImageView.class);
        target.tvDccc = c.c(source, R.id.tv_dccc, "field 'tvDccc'", TextView.class);
        target.ivsxtbg = c.c(source, R.id.ivsxtbg, "field 'ivsxtbg'", ImageView.class);
        target.ivsxt = c.c(source, R.id.ivsxt, "field 'ivsxt'", ImageView.class);
        target.tvSxtcc = c.c(source, R.id.tv_sxtcc, "field 'tvSxtcc'", TextView.class);
        target.tvSxtnum = c.c(source, R.id.tv_sxtnum, "field 'tvSxtnum'", TextView.class);
        target.tv_sbzj = c.c(source, R.id.tv_sbzj, "field 'tv_sbzj'", TextView.class);
        target.tvsp_num = c.c(source, R.id.tvsp_num, "field 'tvsp_num'", TextView.class);
        target.tvzp_num = c.c(source, R.id.tvzp_num, "field 'tvzp_num'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
