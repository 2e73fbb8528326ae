/*
 * Shows a modal dialog with the service-agreement and privacy-policy notice and reports the user's
 * choice through a DialogCallback. onCreate inflates the layout, wires the cancel and confirm
 * buttons, then builds the message text so that its two 《》-bracketed titles become clickable
 * spans. Tapping a span calls openAgreementUrl, which builds a URL from the title and the current
 * company id and opens it with an ACTION_VIEW intent.
 */
package com.rs.dhb.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.orhanobut.logger.d;
import com.rs.dhb.R;
import com.rs.dhb.base.callback.DialogCallback;
import com.rs.dhb.config.C;

/**
 * 服务协议与隐私政策弹窗
 */
public class PrivacyAgreementDialog extends Dialog {
	Button cancelButton;
	Button confirmButton;
	TextView messageText;

	public static final int RESULT_CONFIRM = 1;
	public static final int RESULT_CANCEL = 2;

	private DialogCallback callback;

	public PrivacyAgreementDialog(Context context, int theme, DialogCallback callback) {
		super(context, theme);
		this.callback = callback;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Back-key and outside-touch dismissal are both disabled, so the dialog can only be closed
		// by the two buttons.
		setCancelable(false);
		setCanceledOnTouchOutside(false);
		setContentView(R.layout.right_alert_dialog);
		TextView title = findViewById(R.id.alert_title);
		messageText = findViewById(R.id.alert_msg);
		cancelButton = findViewById(R.id.alert_btn_cancel);
		confirmButton = findViewById(R.id.alert_btn_ok);
		LinearLayout content_layout = findViewById(R.id.content_layout);

		cancelButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Both buttons send the same "ok" string, so a receiver must tell the choices
				// apart by the result code.
				if(callback != null){
					callback.callBack(RESULT_CANCEL, "ok");
				}
				dismiss();
			}
		});
		confirmButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(callback != null){
					callback.callBack(RESULT_CONFIRM, "ok");
				}
				dismiss();
			}
		});

		initAgreementText();
	}

	/**
	 * 初始化协议说明文字，并为《用户协议》《隐私政策》设置可点击链接
	 */
	private void initAgreementText(){
		String text = "      请你务必审慎阅读、充分理解“服务协议”和“隐私政策”各条款，包括但不限于：\n"
				+ "      为了向你提供即时通讯、内容分享等服务，我们需要收集你的设备信息、操作日志等个人信息。你可以在“设置”中查看、变更、删除个人信息并管理你的授权。\n"
				+ "      你可阅读《用户协议》和《隐私政策》了解详细信息。如你同意，请点击“同意”开始接受我们的服务。";

		// The text must hold exactly two 《》 pairs. The second search starts after the first pair,
		// and each end index is one past 》 so the span covers the closing bracket.
		int indexAgreement = text.indexOf("《");
		int indexAgreementEnd = text.indexOf("》") + 1;
		int indexPrivacy = text.indexOf("《", indexAgreement + 1);
		int indexPrivacyEnd = text.indexOf("》", indexAgreementEnd + 1) + 1;

		SpannableString spannableString = new SpannableString(text);
		// The substring drops the brackets, so each span holds the bare title that
		// openAgreementUrl compares against.
		spannableString.setSpan(new AgreementSpan(text.substring(indexAgreement + 1, indexAgreementEnd - 1)), indexAgreement, indexAgreementEnd,
						Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		spannableString.setSpan(new AgreementSpan(text.substring(indexPrivacy + 1, indexPrivacyEnd - 1)), indexPrivacy, indexPrivacyEnd,
						Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		messageText.append(spannableString);
		// Without LinkMovementMethod the TextView would not pass taps on to the ClickableSpans.
		messageText.setMovementMethod(LinkMovementMethod.getInstance());
	}

    public void setWindowAnimation(int animation) {
        Window window = getWindow();
        // The attributes are read and written back unchanged; only gravity and the animation style
        // are applied.
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(animation);
        window.setAttributes(layoutParams);
    }

	private class AgreementSpan extends ClickableSpan{

		String agreementType;

		public AgreementSpan(String agreementType) {
			this.agreementType = agreementType;
		}

		@Override
		public void updateDrawState(TextPaint ds) {
			// Uses the theme's link color but turns off the default underline.
			ds.setColor(ds.linkColor);
			ds.setUnderlineText(false);
		}

		@Override
		public void onClick(View widget) {
			openAgreementUrl(agreementType);
		}
	}

	//点击打开协议地址
	private void openAgreementUrl(String urlType){
		// The prefix depends on the flag d.a; when it is false, C.H5Url is used.
		String baseUrlPrefix = d.a ? "http://mobile.shop.example" : C.H5Url;

		String typePath = "";
		// Only the exact title 隐私政策 maps to privacy; every other title, including 用户协议, maps to
		// agreement.
		if(urlType.equals("隐私政策")){
			typePath = "privacy";
		}else {
			typePath = "agreement";
		}

		String url = baseUrlPrefix + "/private/user-privacy-agreement.html?company_id=" + C.getCurrentCompanyId() +"&type=" + typePath;

		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		// FLAG_ACTIVITY_NEW_TASK lets startActivity succeed even when the dialog's context is not
		// an Activity.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		getContext().startActivity(intent);
	}

}
