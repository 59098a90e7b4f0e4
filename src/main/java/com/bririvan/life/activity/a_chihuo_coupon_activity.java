/*
 * Shows one coupon and sends it by SMS. onCreate wires the views, reads coupon_id and, for a
 * non-zero id, starts CouponDetailCallback with request 23. The send button checks the typed
 * number and starts CouponSmsTask with request 24, the coupon id and the number; CouponSmsTask
 * reports back through showToast.
 */
package com.bririvan.life.activity;

import android.content.Context;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bririvan.life.util.CommonUtils;

/**
 * 优惠券详情: title, validity and description of one coupon (extra coupon_id, request 23), and
 * sending the coupon to a phone by SMS (request 24).
 */
public class a_chihuo_coupon_activity extends BaseActivity
{
  TextView couponTitle;
  TextView couponDescription;
  TextView couponValid;
  String dateFormat = "yyyy-MM-dd";
  int couponId;
  private EditText phoneEdit;
  private Button sendButton;

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    CommonUtils.initDisplayMetrics(this);
    CommonUtils.getDeviceId((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE), this);
    setContentView(R.layout.a_coupon);
    ImageView backButton = (ImageView) findViewById(R.id.tabtopleft);
    // The back icon needs its own CouponBackListener, because onClick here handles only the send
    // button.
    backButton.setOnClickListener(new CouponBackListener(this));
    ((TextView) findViewById(R.id.tabtoptitle)).setText("优惠券");
    couponTitle = (TextView) findViewById(R.id.couponTitle);
    couponDescription = (TextView) findViewById(R.id.couponDescription);
    couponValid = (TextView) findViewById(R.id.couponValid);
    phoneEdit = (EditText) findViewById(R.id.couponPhone);
    sendButton = (Button) findViewById(R.id.couponSend);
    sendButton.setOnClickListener(this);
    Bundle bundle = getIntent().getExtras();
    if (bundle != null)
      couponId = bundle.getInt("coupon_id");
    // getInt gives 0 for a missing extra: no coupon to show.
    if (couponId != 0)
      new CouponDetailCallback(this, this).execute(23, couponId);
  }

  @Override
  public void onClick(View v)
  {
    // Compares the view itself, so only sendButton reaches the send path.
    if (v == sendButton)
    {
      // Trimmed first, so spaces around the number do not fail the check.
      String phone = phoneEdit.getText().toString().trim();
      if (!CommonUtils.isValidPhone(phone))
        showToast("请输入正确的手机号码");
      else
        new CouponSmsTask(this).execute(24, couponId, phone);
    }
  }
}
