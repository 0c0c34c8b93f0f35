/*
 * Profile tab. In initData it asks UserPresenter for the user and registers a local broadcast
 * receiver. The presenter answers through showUser and showUnreadCount, which fill in the avatar,
 * name, signature, gender icon and notice badge. The loaded User is kept and later passed to the
 * personal info and settings screens. Taps are sorted by view id in onClick and mostly become
 * ARouter navigations, with the order and schedule screens first checking the login session. The
 * receiver lives from initData until onDestroy, and onResume refreshes the unread count while a
 * token is present.
 */
package com.norvotix.user;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.norvotix.common.MineMultipleItemViewH;
import com.norvotix.common.MultipleItemView;
import com.norvotix.common.session.UserSession;
import com.norvotix.common.base.BaseApplication;
import com.norvotix.common.base.BaseMvpFragment;
import com.norvotix.common.base.bean.User;
import com.norvotix.common.util.ArouterNavigator;
import com.norvotix.common.util.CheckUtil;
import com.norvotix.common.util.GenderUtil;
import com.norvotix.common.util.ImageLoader;
import com.norvotix.common.util.MiscUtils;
import com.norvotix.common.util.SharedPrefsHelper;
import com.norvotix.common.util.ToastUtil;
import com.norvotix.user.presenter.UserPresenter;
import com.norvotix.user.ui.dialog.ContactUsDialog;
import com.norvotix.user.ui.dialog.JoinUsDialog;
import com.norvotix.user.view.UserInfoView;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;

@Route(path = "/user/MineFragment")
public class MineFragment extends BaseMvpFragment<UserPresenter> implements UserInfoView {

  @BindView(R2.id.iv_stu_img)
  ImageView ivStuImg;
  @BindView(R2.id.tv_stud_name)
  TextView tvStudName;
  @BindView(R2.id.tv_stu_img_edit)
  TextView tvStuImgEdit;
  @BindView(R2.id.v_person_bg)
  ImageView vPersonBg;
  @BindView(R2.id.mmith_my_order)
  MineMultipleItemViewH mmithMyOrder;
  @BindView(R2.id.mmith_unpay)
  MineMultipleItemViewH mmithUnpay;
  @BindView(R2.id.mmith_canceled)
  MineMultipleItemViewH mmithCanceled;
  @BindView(R2.id.mmith_paid)
  MineMultipleItemViewH mmithPaid;
  @BindView(R2.id.mmith_classed)
  MineMultipleItemViewH mmithClassed;
  @BindView(R2.id.miv_contact_us)
  MultipleItemView mivContactUs;

  @BindView(R2.id.tv_notice_count)
  TextView tvNoticeCount;

  @BindView(R2.id.miv_setting)
  MultipleItemView mivSetting;
  @BindView(R2.id.miv_use_help)
  MultipleItemView mivUseHelp;
  @BindView(R2.id.tv_stu_signature)
  TextView tvStuSignature;
  @BindView(R2.id.tv_student_manager)
  TextView tvStudentManager;
  @BindView(R2.id.iv_stu_sex)
  ImageView ivStuSex;

  /**
   * Set only by a successful showUser and null until then. openPersonalInfo refuses to run without
   * it, and openSetting passes userEmpty instead.
   */
  private User user;

  private void openNotice() {
    ARouter.getInstance().build("/main/NoticeActivity").navigation();
    // Only the badge text is emptied; its visibility is left for the next showUnreadCount or
    // showUser call.
    tvNoticeCount.setText("");
  }

  private void openOrder(int position) {
    // A logged-out user gets the enroll dialog instead of the order list.
    if (!UserSession.getInstance().isLoggedIn()) {
      MiscUtils.showEnrollDialog(getActivity());
    } else {
      // position picks the order tab. onClick maps all orders to 0, unpaid to 1, paid to 2,
      // classed to 3 and canceled to 4, so the canceled row, though bound third, opens tab 4.
      ARouter.getInstance().build("/user/OrderActivity").withInt("position", position)
          .navigation();
    }
  }

  private void openPersonalInfo() {
    if (user == null) {
      ToastUtil.showLongToast("无法获取用户信息,请退出重试");
      return;
    }
    ARouter.getInstance().build("/user/PersonalInfoActivity").withSerializable("dataUser", user)
        .navigation();
  }

  // Tag changes only refresh the unread count; other changes reload the whole user
  private BroadcastReceiver userChangeReceiver = new BroadcastReceiver() {
    @Override
    public void onReceive(Context context, Intent intent) {
      if (TextUtils.equals(intent.getAction(), "com.norvotix.education.tagChange")) {
        getPresenter().loadCount();
      } else {
        loadUser();
      }
    }
  };

  private void unregisterUserReceiver() {
    // Uses the same application-context manager that the registration in initData used, which is
    // the one holding the receiver.
    LocalBroadcastManager.getInstance(getActivity().getApplicationContext())
        .unregisterReceiver(userChangeReceiver);
  }

  private void loadUser() {
    getPresenter().loadUser();
  }

  private void showContactDialog() {
    // Each dialog gets a listener that dials a fixed number from the current activity when the
    // dialog calls it.
    ContactUsDialog contactDialog = new ContactUsDialog(getActivity());
    contactDialog.setOnContactListener(new ContactUsDialog.ContactUsListener() {
      @Override
      public void onClick() {
        MiscUtils.dial(getActivity(), "0000-0000000");
      }
    });
    contactDialog.show();
  }

  private void showJoinDialog() {
    JoinUsDialog joinDialog = new JoinUsDialog(getActivity());
    joinDialog.setOnJoinListener(new JoinUsDialog.JoinUsListener() {
      @Override
      public void onClick() {
        MiscUtils.dial(getActivity(), "10000000000");
      }
    });
    joinDialog.show();
  }

  private void openSetting() {
    if (user == null) {
      ARouter.getInstance().build("/user/SettingActivity").withBoolean("userEmpty", true)
          .navigation();
    } else {
      // Only presence matters here: any non-null passwordFlag, whatever its value, counts as a
      // password being set.
      boolean hasPsw = user.passwordFlag != null;
      ARouter.getInstance().build("/user/SettingActivity").withBoolean("hasPsw", hasPsw)
          .navigation();
    }
  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_mine;
  }

  @Override
  protected void initData() {
    // The user is requested before the receiver is registered; later changes arrive through the
    // two actions below.
    loadUser();
    IntentFilter filter = new IntentFilter();
    filter.addAction("com.norvotix.education.haveModifyData");
    filter.addAction("com.norvotix.education.tagChange");
    LocalBroadcastManager.getInstance(getActivity().getApplicationContext())
        .registerReceiver(userChangeReceiver, filter);

    // The role-switch entry is shown only when the showChangeRole preference is true.
    boolean showChangeRole = SharedPrefsHelper.getInstance().getBoolean("showChangeRole");
    tvStuImgEdit.setVisibility(showChangeRole ? View.VISIBLE : View.GONE);
  }

  @Override
  public void showUnreadCount(Integer count) {
    // count is unboxed for this comparison, so the presenter must pass a non-null value. Zero
    // hides the badge.
    if (count != 0) {
      tvNoticeCount.setText(String.valueOf(count));
      tvNoticeCount.setVisibility(View.VISIBLE);
    } else {
      tvNoticeCount.setVisibility(View.GONE);
    }
  }

  @Override
  public void showUser(User user) {
    // When the check rejects the user, the previous user and views stay as they were and only a
    // toast appears.
    if (!CheckUtil.isNotNull(user)) {
      ToastUtil.showLongToast("无法获取用户信息,请退出重试");
      return;
    }
    this.user = user;
    GenderUtil.setGenderIcon(user.sex, ivStuSex);

    // Without an avatar URL, the gender-specific icon takes the picture's place.
    if (TextUtils.isEmpty(this.user.avatar)) {
      int resId = GenderUtil.getGenderIcon(user.sex);
      ImageLoader.loadResource(ivStuImg, resId);
    } else {
      ImageLoader.loadUrlDefault(ivStuImg, this.user.avatar);
    }

    // The real name wins, and the nickname shows only when the real name is empty or null.
    if (TextUtils.isEmpty(user.realName)) {
      tvStudName.setText(user.nickName);
    } else {
      tvStudName.setText(user.realName);
    }
    tvStuSignature.setText(user.signature);

    ImageLoader.loadUrlCircle(vPersonBg, this.user.avatar);
    // Same badge rule as showUnreadCount, here fed from the count carried on the user.
    int unReadNotice = this.user.unReadNotice;
    if (unReadNotice != 0) {
      tvNoticeCount.setText(String.valueOf(unReadNotice));
      tvNoticeCount.setVisibility(View.VISIBLE);
    } else {
      tvNoticeCount.setVisibility(View.GONE);
    }
  }

  @Override
  protected UserPresenter createPresenter() {
    return new UserPresenter();
  }

  @OnClick({R2.id.mmith_my_order, R2.id.mmith_unpay, R2.id.mmith_canceled,
      R2.id.mmith_paid, R2.id.mmith_classed, R2.id.miv_setting, R2.id.rl_notification,
      R2.id.miv_contact_us, R2.id.miv_join_us, R2.id.miv_use_help, R2.id.tv_stud_name,
      R2.id.tv_stu_img_edit, R2.id.cl_stu_manager, R2.id.cl_stu_class_sch, R2.id.iv_stu_img})
  public void onClick(View view) {
    if (view.getId() == R.id.mmith_my_order) {
      openOrder(0);
    } else if (view.getId() == R.id.mmith_unpay) {
      openOrder(1);
    } else if (view.getId() == R.id.mmith_canceled) {
      openOrder(4);
    } else if (view.getId() == R.id.mmith_paid) {
      openOrder(2);
    } else if (view.getId() == R.id.mmith_classed) {
      openOrder(3);
    } else if (view.getId() == R.id.miv_setting) {
      openSetting();
    } else if (view.getId() == R.id.rl_notification) {
      openNotice();
    } else if (view.getId() == R.id.miv_contact_us) {
      showContactDialog();
    } else if (view.getId() == R.id.miv_join_us) {
      showJoinDialog();
    } else if (view.getId() == R.id.miv_use_help) {
      ARouter.getInstance().build("/user/UseHelpActivity").navigation();
    } else if (view.getId() == R.id.tv_stu_img_edit) {
      ARouter.getInstance().build("/user/RoleActivity").navigation();
    } else if (view.getId() == R.id.cl_stu_manager) {
      ArouterNavigator.navigateToActivity("/user/StudentMangerActivity");
    } else if (view.getId() == R.id.cl_stu_class_sch) {
      // The schedule, like the order rows, shows the enroll dialog to a logged-out user.
      if (!UserSession.getInstance().isLoggedIn()) {
        MiscUtils.showEnrollDialog(getActivity());
      } else {
        ARouter.getInstance().build("/elective/CourseScheduleActivity").navigation();
      }
    } else if (view.getId() == R.id.iv_stu_img) {
      openPersonalInfo();
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Pairs with the registration in initData so the receiver does not outlive the fragment.
    unregisterUserReceiver();
  }

  @Override
  public void onResume() {
    super.onResume();
    // With no token stored, the unread count is not requested, so a logged-out user triggers no
    // count load.
    if (TextUtils.isEmpty(BaseApplication.getInstance().getToken())) {
      return;
    }
    getPresenter().loadCount();
  }
}
