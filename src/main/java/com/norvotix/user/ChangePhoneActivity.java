/*
 * Screen for moving the account to a new phone number. The user enters the number, requests a
 * code, then submits number and code to StudentBindPresenter, which answers through onCodeSent and
 * onMobileChanged. A code request locks the request label and starts a one-second countdown in
 * CountdownHandler. That handler decrements the activity's countdown field and unlocks the label
 * when the count runs out. On success the new number goes back to the caller as the activity
 * result, and onDestroy drops any pending ticks.
 */
package com.norvotix.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norvotix.common.base.BaseFullScreenActivity;
import com.norvotix.common.util.AppUtil;
import com.norvotix.common.util.CheckUtil;
import com.norvotix.common.util.ToastUtil;
import com.norvotix.common.net.response.BaseResponse;
import com.norvotix.user.presenter.StudentBindPresenter;
import com.norvotix.user.view.OrderCancelView;
import com.alibaba.android.arouter.facade.annotation.Route;

import java.lang.ref.WeakReference;

@Route(path = "/user/ChangePhoneActivity")
public class ChangePhoneActivity extends BaseFullScreenActivity<StudentBindPresenter> implements OrderCancelView {

  @BindView(R2.id.textView5)
  TextView tvChangeTitle;
  @BindView(R2.id.btn_change_action)
  Button btnChangeAction;
  @BindView(R2.id.et_change_phone)
  EditText etChangePhone;
  @BindView(R2.id.et_change_psw)
  EditText etChangePsw;
  @BindView(R2.id.tv_change_get_code)
  TextView tvChangeGetCode;
  /**
   * Seconds left before another code may be requested. Both sendCode and CountdownHandler
   * decrement it, and the handler resets it to 60 when it runs out.
   */
  private int countdown = 60;
  private CountdownHandler handler;
  private String phone;


  @Override
  protected int getLayoutId() {
    return R.layout.activity_change_phone;
  }


  @OnClick({R2.id.iv_change_back, R2.id.tv_change_get_code, R2.id.btn_change_action})
  public void onClick(View view) {
    int id = view.getId();
    if (id == R.id.iv_change_back) {
      finish();
    } else if (id == R.id.tv_change_get_code) {

      sendCode();

    } else if (id == R.id.btn_change_action) {
      submit();
    }

  }

  /**
   * phone is kept in a field so onMobileChanged returns the number from this submit in the
   * "phone" result extra.
   */
  private void submit() {
    phone = etChangePhone.getText().toString();
    String code = etChangePsw.getText().toString();

    if (TextUtils.isEmpty(phone)) {
      ToastUtil.showShortToast("请输入要更换的手机号");
      return;
    }
    if (!AppUtil.isValidPhone(phone)) {
      ToastUtil.showShortToast(getApplication().getString(R.string.phone_is_incorrect));
      return;
    }

    if (TextUtils.isEmpty(code)) {
      ToastUtil.showShortToast("请输入验证码");
      return;
    }
    getPresenter().changeMobile(phone, code);

  }

  private void sendCode() {
    String phone = etChangePhone.getText().toString();
    if (TextUtils.isEmpty(phone)) {
      ToastUtil.showShortToast("请输入要更换的手机号");
      return;
    }
    if (!AppUtil.isValidPhone(phone)) {
      ToastUtil.showShortToast(getApplication().getString(R.string.phone_is_incorrect));
      return;
    }
    if (handler == null) {
      handler = new CountdownHandler(this);
    }
    // Locked at once, so a second tap before the first tick or answer starts no second countdown.
    tvChangeGetCode.setEnabled(false);
    countdown--; //每次进来必须先减1
    // Trace: countdown goes from 60 to 59 just above. The first tick a second later reads 59,
    // shows it and leaves 58, so the label counts 59 down to 1 before the tick that reads 0 resets
    // it.
    handler.sendEmptyMessageDelayed(51, 1000);
    getPresenter().sendCode(phone);
  }

  @Override
  public void onCodeSent(BaseResponse resp) {
    ToastUtil.showShortToast("已发送验证码");
    // Submitting becomes possible only once a code has gone out. The end of the countdown turns it
    // off again.
    btnChangeAction.setEnabled(true);
    tvChangeGetCode.setEnabled(false);
  }

  @Override
  public void onMobileChanged(BaseResponse resp) {
    ToastUtil.showShortToast(resp.getMsg());
    Intent intent = new Intent();
    intent.putExtra("phone", phone);
    setResult(Activity.RESULT_OK, intent);
    finish();
  }

  @Override
  protected StudentBindPresenter createPresenter() {
    return new StudentBindPresenter();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (handler != null) {
      // A null token removes every pending message, so no tick touches the views of a destroyed
      // activity.
      handler.removeCallbacksAndMessages(null);
    }
  }

  /**
   * Holds the activity only weakly, so a pending delayed message does not keep a finished activity
   * in memory. It runs on the looper of the thread that creates it, the one sendCode runs on.
   */
  private static class CountdownHandler extends Handler {

    private WeakReference<ChangePhoneActivity> activityRef;

    public CountdownHandler(ChangePhoneActivity activity) {
      super(Looper.myLooper());
      this.activityRef = new WeakReference<>(activity);
    }

    @Override
    public void handleMessage(Message msg) {
      super.handleMessage(msg);
      ChangePhoneActivity activity = activityRef.get();
      // The weak reference can come back empty once the activity is collected. That case ends the
      // countdown here without posting another tick.
      if (!CheckUtil.isNotNull(activity)) {
        return;
      }
      // The value is read before the decrement, so the label shows the count the previous step
      // left.
      int countdown = activity.countdown--;
      TextView tvGetCaptcha = activity.tvChangeGetCode;
      if (countdown > 0) {
        // 倒计时
        tvGetCaptcha.setEnabled(false);
        tvGetCaptcha.setText(
            String.format(
                "%s秒后可重新发送", countdown));
        sendEmptyMessageDelayed(51, 1000);
      } else {
        // Reset so the next sendCode starts again from 59.
        activity.countdown = 60;
        activity.btnChangeAction.setEnabled(false);
        tvGetCaptcha.setEnabled(true);
        tvGetCaptcha.setText("重新发送验证码");
      }
    }
  }


}
