/*
 * Profile screen that shows and edits the User passed in "dataUser". initStatusBar fills each row
 * from that user, or closes the screen when it is null. Row taps open ModifyActivity (request
 * 111), ChangePhoneActivity (request 12) or a gender dialog. The avatar row asks for storage
 * permission, then picks an image (119), crops it (121) into my_icon.jpg in the app directory and
 * uploads it. Each edit shows the new value and sends a one-field update to the presenter;
 * onUserUpdated and onAvatarUploaded then send the local "haveModifyData" broadcast.
 */
package com.norvotix.user;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.norvotix.common.MultipleItemView;
import com.norvotix.common.base.BaseFullScreenActivity;
import com.norvotix.common.base.bean.User;
import com.norvotix.common.net.response.BaseResponse;
import com.norvotix.common.util.CheckUtil;
import com.norvotix.common.util.FileUtil;
import com.norvotix.common.util.GenderUtil;
import com.norvotix.common.util.ImageLoader;
import com.norvotix.common.util.ToastUtil;
import com.norvotix.user.presenter.ProfilePresenter;
import com.norvotix.user.view.UserUpdateView;
import com.norvotix.user.ui.dialog.GenderDialog;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

import com.orhanobut.logger.Logger;

import java.io.File;
import java.util.List;

@Route(path = "/user/PersonalInfoActivity")
public class PersonalInfoActivity extends BaseFullScreenActivity<ProfilePresenter> implements UserUpdateView {
	/**
	 * Null when the extra is absent; initStatusBar closes the screen in that case.
	 */
	@Autowired(name = "dataUser")
	User user;
	@Autowired
	public String key;

	@BindView(R2.id.tv_title)
	TextView tvTitle;

	@BindView(R2.id.rv_personal_info)
	ConstraintLayout rvPersonalInfo;
	@BindView(R2.id.linearLayout4)
	LinearLayout llPersonalItems;
	@BindView(R2.id.iv_personnal_ic)
	ImageView ivPersonnalIc;
	@BindView(R2.id.tv_multiple_title)
	TextView tvMultipleTitle;
	@BindView(R2.id.miv_p_mobile)
	MultipleItemView mivPMobile;
	@BindView(R2.id.miv_p_real_name)
	MultipleItemView mivPRealName;
	@BindView(R2.id.miv_p_sex)
	MultipleItemView mivPSex;
	@BindView(R2.id.miv_p_location)
	MultipleItemView mivPLocation;
	@BindView(R2.id.mtv_p_nick)
	MultipleItemView mtvPNick;
	@BindView(R2.id.miv_p_sig)
	MultipleItemView mivPSig;


	private void setSex(String genderText) {
		mivPSex.setRightText(genderText);
	}

	/**
	 * Shows the value first, then updates the local user so a later editor opens with it, then
	 * uploads.
	 */
	private void updateSignature(String signature) {
		showSignature(signature);
		user.signature = signature;
		uploadField(signature, "signature");
	}

	private void showSignature(String signature) {
		mivPSig.setRightText(signature);
	}

	private void showTitle() {
		tvTitle.setText(R.string.personal_data);
	}

	private void showSexDialog() {
		GenderDialog genderDialog = new GenderDialog(context);
		genderDialog.setOnSelectListener((gender) -> {
			changeSex(gender);
		});
		genderDialog.showDialog();
	}

	private void showLocationPicker() {

	}

	private void pickImage() {
		Intent intent = new Intent(Intent.ACTION_PICK);
		intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
		// Request code 119 is caught in onActivityResult, which sends the picked Uri to cropImage.
		startActivityForResult(intent, 119);
	}

	private void notifyDataModified() {
		Intent modifyIntent = new Intent();
		modifyIntent.setAction("com.norvotix.education.haveModifyData");
		// Only receivers registered with LocalBroadcastManager in this process get this action.
		LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(modifyIntent);
	}

	private void startModify(String title, String content, int type) {
		ARouter.getInstance()
				.build("/user/ModifyActivity")
				.withString("title", title)
				.withString("content", content)
				.withInt("type", type)
				.navigation(this, 111);

	}

	private File getIconFile() {
		// The crop writes to this file and the upload reads it, so each new crop overwrites the
		// last avatar file.
		return new File(FileUtil.getAppDir(getApplicationContext()), "my_icon.jpg");
	}


	private void handleModifyResult(Intent data) {
		String modifiedData = data.getStringExtra("content");
		// Type codes match startModify: 0 nick name, 1 phone, 2 real name, 3 signature. The
		// default -1 or any other value changes nothing.
		int modifiedType = data.getIntExtra("type", -1);
		if (modifiedType == 0) {
			updateNickName(modifiedData);
		} else if (modifiedType == 1) {
			updatePhone(modifiedData);
		} else if (modifiedType == 2) {
			updateRealName(modifiedData);
		} else if (modifiedType == 3) {
			updateSignature(modifiedData);
		}
	}

	private void uploadImage(File file) {
		getPresenter().uploadAvatar(file, "");
	}

	private void changeSex(int gender) {
		setSex(GenderUtil.getGenderText(gender));
		// The gender int is sent as its decimal text, for example 1 becomes "1".
		uploadField(gender + "", "sex");
	}

	private void uploadField(String fieldValue, String fieldName) {
		// The argument order flips here: the presenter takes the field name first, then the value.
		getPresenter().updateProfile(fieldName, fieldValue);
	}

	private void handlePhoneResult(Intent data) {
		String phoneNum = data.getStringExtra("phone");
		updatePhone(phoneNum);
		// Broadcasts at once; onUserUpdated broadcasts again when the mobile update returns.
		notifyDataModified();
	}

	private void updatePhone(String phoneNum) {
		showPhone(phoneNum);
		uploadField(phoneNum, "mobile");
	}

	private void showPhone(String phoneNum) {
		mivPMobile.setRightText(phoneNum);
	}

	private void updateNickName(String nickName) {
		showNickName(nickName);
		user.nickName = nickName;
		uploadField(nickName, "nickName");
	}

	private void showNickName(String nickName) {
		mtvPNick.setRightText(nickName);
	}

	private void updateRealName(String realName) {
		showRealName(realName);
		user.realName = realName;
		uploadField(realName, "realName");
	}

	private void showRealName(String realName) {
		mivPRealName.setRightText(realName);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_personal_info;
	}

	@Override
	protected ProfilePresenter createPresenter() {
		return new ProfilePresenter();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Each branch needs RESULT_OK, so a cancelled editor, picker or crop changes nothing.
		if (requestCode == 111 && resultCode == RESULT_OK) {
			handleModifyResult(data);
			return;
		}

		if (12 == requestCode && resultCode == RESULT_OK) {
			handlePhoneResult(data);
			return;
		}

		// 获取到用户所选图片后进行裁剪
		if (requestCode == 119 && resultCode == RESULT_OK) {
			// getData holds the Uri of the image picked from the gallery.
			cropImage(data.getData());
			return;
		}

		if (requestCode == 120 && resultCode == RESULT_OK) {
			return;
		}

		// 使用系统裁剪
		if (requestCode == 121 && resultCode == RESULT_OK) {
			File destFile = getIconFile();
			// The cropped file is shown before the upload finishes.
			ImageLoader.loadFileRounded(ivPersonnalIc, destFile, 4);

			// The limit is 2 * 1024 * 1024 = 2,097,152 bytes. A 3 MB crop is compressed and the
			// compressed file is uploaded; a 1.5 MB crop is uploaded as it is.
			if (destFile.length() > 2 * 1024 * 1024) {
				ImageLoader.compressImage(getApplicationContext(), destFile.getAbsolutePath(),
						(file) -> uploadImage(file));
			} else {
				// 直接上传图片
				getPresenter().uploadAvatar(destFile, "");
			}

			return;
		}

		// Checked whatever the result code, unlike the branches above.
		if (requestCode == 1024) {
			if (XXPermissions.isGranted(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
				pickImage();
			} else {
				pickImage();
			}
			return;
		}
	}

	public void cropImage(Uri uri) {
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		// Asks for a square 1:1 crop scaled to 1800 by 1800 pixels.
		intent.putExtra("outputX", 1800);
		intent.putExtra("outputY", 1800);
		// With return-data false the crop is written to the EXTRA_OUTPUT file instead of coming
		// back in the Intent.
		intent.putExtra("return-data", false);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(getIconFile()));
		intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
		intent.putExtra("noFaceDetection", true); // no face detection
		// Request code 121 leads to the upload branch in onActivityResult.
		startActivityForResult(intent, 121);
	}

	@Override
	protected void initStatusBar() {
		super.initStatusBar();
		showTitle();
        // Every line below reads user, so the screen closes before any of them can run on null.
        if (user == null) {
            finishAfterTransition();
            return;
        }
		// Uses the avatar URL when it is not empty, otherwise an icon chosen from the user's sex.
		if (CheckUtil.isNotEmptyString(user.avatar)) {
			ImageLoader.loadUrlRounded(ivPersonnalIc, user.avatar, 4);
		} else {
			int icon = GenderUtil.getGenderIcon(user.sex);
			ImageLoader.loadResourceRounded(ivPersonnalIc, icon, 4);
		}
		showNickName(user.nickName);
		showPhone(user.mobile);
		showRealName(user.realName);
		showSignature(user.signature);
		setSex(GenderUtil.getGenderText(user.sex));
		mivPLocation.setRightText("");

	}

	@Override
	public void onUserUpdated(BaseResponse response) {
		ToastUtil.showShortToast(response.getMsg());
		Logger.d("base == " + response);

		notifyDataModified();
	}

	@Override
	public void onAvatarUploaded(BaseResponse response) {
		notifyDataModified();
		ToastUtil.showShortToast("上传成功");

	}

	@OnClick({R2.id.iv_com_back, R2.id.mtv_p_nick, R2.id.miv_p_mobile,
			R2.id.miv_p_real_name, R2.id.miv_p_sig,
			R2.id.miv_p_sex, R2.id.miv_p_location, R2.id.cl_personal_item})
	public void onClick(View view) {

		int id = view.getId();

		if (id == R.id.mtv_p_nick) {
			// The current value is passed as content so the editor opens with it filled in.
			startModify("昵称", user.nickName, 0);
		} else if (id == R.id.miv_p_mobile) {
			ARouter.getInstance()
					.build("/user/ChangePhoneActivity")
					.navigation(this, 12);
		} else if (id == R.id.miv_p_real_name) {
			startModify("真实姓名", user.realName, 2);
		} else if (id == R.id.miv_p_sig) {
			startModify("个性签名", user.signature, 3);
		} else if (id == R.id.miv_p_sex) {
			showSexDialog();
		} else if (id == R.id.miv_p_location) {
			showLocationPicker();
		} else if (id == R.id.iv_com_back) {
			onBackPressed();
		} else if (id == R.id.cl_personal_item) {

			// Requests read and write storage; if granted the gallery opens, if denied the
			// permission page for the denied ones opens.
			XXPermissions request = XXPermissions.with(this);
			request.permission(Manifest.permission.READ_EXTERNAL_STORAGE);
			request.permission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
			request.request(new OnPermissionCallback() {
				@Override
				public void onGranted(List<String> granted, boolean all) {
					// Called whether all or only some permissions were granted.
					pickImage();
				}

				@Override
				public void onDenied(List<String> denied, boolean never) {
					XXPermissions.startPermissionActivity(PersonalInfoActivity.this, denied);
				}
			});

		}

	}
}
