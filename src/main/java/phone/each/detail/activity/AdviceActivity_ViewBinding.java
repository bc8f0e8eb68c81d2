package phone.each.detail.activity;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.b.b;
import butterknife.b.c;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import mobilemoving.professional.edition.R;

public class AdviceActivity_ViewBinding implements Unbinder {
  @UiThread
  public AdviceActivity_ViewBinding(AdviceActivity target, View source) {
    target.topBar = c.c(source, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
    target.etContent = c.c(source, R.id.etContent, "field 'etContent'", EditText.class);
    target.etContent1 = c.c(source, R.id.etContent1, "field 'etContent1'", EditText.class);
    target.etContent2 = c.c(source, R.id.etContent2, "field 'etContent2'", EditText.class);
    // Only btnSubmit gets a listener. Each click passes its view on, so onViewClick can switch on
    // the view's id.
    c.b(source, R.id.btnSubmit, "method 'onViewClick'").setOnClickListener(new b() {
      @Override
      public void a(View v) {
        target.onViewClick(v);
      }
    });
  }

    @Override
    public void unbind() {
    }
}
