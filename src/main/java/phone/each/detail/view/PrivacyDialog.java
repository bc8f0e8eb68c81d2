/*
 * A consent dialog that cannot be cancelled and closes only through its two buttons. Its message
 * has two clickable spans that open PrivacyActivity, with 1 for the user agreement and 0 for the
 * privacy policy. Agreeing stores first=false in the LuckyPrivacy preferences, calls onAgree and
 * dismisses. Refusing calls onRefuse and dismisses without storing anything, so showIfFirstTime
 * shows the dialog again on the next call. bindViews sets a first text, then showPolicyText
 * replaces it in onCreate and again on every show.
 */
package phone.each.detail.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import mobilemoving.professional.edition.R;

import phone.each.detail.activity.PrivacyActivity;

public class PrivacyDialog extends Dialog {
    private TextView messageView;
    private ImageView noButton;
    private ImageView yesButton;

    /**
     * Must be set before a button is tapped; both click handlers call it before dismissing.
     */
    public PrivacyCallback callback;

    public interface PrivacyCallback {
        void onAgree();
        void onRefuse();
    }

    public PrivacyDialog(@NonNull Context context, PrivacyCallback callback) {
        super(context, R.style.CustomDialog);
        this.callback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_privacy);
        setCanceledOnTouchOutside(false);
        // With cancel disabled, neither the back key nor a touch outside closes the dialog.
        setCancelable(false);
        bindViews();
        // Runs after bindViews, so the text set there is replaced by this one before the dialog
        // appears.
        showPolicyText();
        bindListeners();
    }

    @Override
    public void show() {
        super.show();
        // super.show() runs onCreate on the first call, so messageView is already bound when the
        // text is rebuilt here.
        showPolicyText();
    }

    private void bindListeners() {
        yesButton.setOnClickListener(this::onAgreeClicked);
        noButton.setOnClickListener(this::onRefuseClicked);
    }


    private void bindViews() {
        noButton = findViewById(R.id.no);
        yesButton = findViewById(R.id.yes);
        messageView = findViewById(R.id.message);

        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append("请您先阅读并了解《用户协议》和《隐私政策》我们将严格按照上述协议为您提供服务，保护您的信息安全，点击“同意”即表示您已阅读并同意全部条款，可以继续使用我们的产品和服务。");


        ClickableSpan userAgreementSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                PrivacyActivity.start(getContext(), 1);
            }
        };

        ClickableSpan policySpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                PrivacyActivity.start(getContext(), 0);
            }
        };
        // Offsets count characters from the start of the string: 9 to 13 and 16 to 20 cover the
        // four characters inside the first and second pair of book-title marks. Editing the
        // sentence shifts them.
        builder.setSpan(userAgreementSpan, 9, 13, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(policySpan, 16, 20, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        messageView.setText(builder);


        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#7A46FF"));
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#7A46FF")), 9, 13, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(foregroundColorSpan, 16, 20, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod lets the TextView pass taps to the ClickableSpans; without it, the
        // links do nothing.
        messageView.setMovementMethod(LinkMovementMethod.getInstance());
        messageView.setText(builder);
    }




    private void onAgreeClicked(View view) {
        // apply updates the in-memory value at once and writes to disk later, so code run by
        // onAgree already reads false.
        getContext().getSharedPreferences("LuckyPrivacy", Context.MODE_PRIVATE)
                .edit()
                .putBoolean("first", false)
                .apply();
        callback.onAgree();
        dismiss();
    }

    private void onRefuseClicked(View view) {
        callback.onRefuse();
        dismiss();
    }

    private void showPolicyText() {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append("  请你务必审慎阅读、充分理解”服务协议“和”隐私政策“各条款，包括但不限于：为了更好的想你提供服务，我们需要收集你的设备标识、操作日志等信息用于分析、优化应用性能。\n  你可阅读完整的《用户协议》和《隐私政策》理解详细信息。如果你同意，请点击下面的按钮开始接受我们的服务");
        ClickableSpan userAgreementSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                PrivacyActivity.start(getContext(), 1);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Replaces the default link look: a fixed color, no underline and no shadow.
                ds.setColor(Color.parseColor("#F97BFF"));
                ds.setUnderlineText(false);
                ds.clearShadowLayer();
            }
        };

        ClickableSpan policySpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                PrivacyActivity.start(getContext(), 0);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(Color.parseColor("#F97BFF"));
                ds.setUnderlineText(false);
                ds.clearShadowLayer();
            }
        };

        // Offsets include the two leading spaces, the line break and the next two spaces; the
        // opening book-title mark of the second line is at 93, so 94 to 98 and 101 to 105 cover
        // the two names. Editing the text shifts them.
        builder.setSpan(userAgreementSpan, 94, 98, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(policySpan, 101, 105, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        messageView.setMovementMethod(LinkMovementMethod.getInstance());
        messageView.setText(builder);

    }

    public static boolean showIfFirstTime(Context context, PrivacyCallback callback) {
        // A missing key counts as true, so the dialog shows on first launch and after every
        // refusal; the return value tells the caller whether it was shown.
        boolean isFirst = context.getSharedPreferences("LuckyPrivacy", Context.MODE_PRIVATE).getBoolean("first", true);
        if (isFirst) {
            new PrivacyDialog(context, callback).show();
        }
        return isFirst;
    }


}
