/*
 * Shows and edits the lesson-preparation form for one teacher schedule. On setup it asks the
 * presenter to load the record, which comes back through showPrepare and fills seven editable
 * fields plus read-only course details. Each editable field is changed through an
 * InputTextMsgDialog with a character cap. A shared TextWatcher enables the finish button only
 * while all seven fields are non-empty. Pressing the button builds a Prepare from the field texts
 * and hands it to the presenter; the save callback then closes the screen and sends a local
 * broadcast keyed by position.
 */
package com.norvotix.teacher;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.norvotix.common.base.BaseFullScreenActivity;
import com.norvotix.common.net.response.BaseResponse;
import com.norvotix.common.util.KeyboardHeightObserver;
import com.norvotix.teacher.bean.Prepare;
import com.norvotix.teacher.presenter.PreparePresenter;
import com.norvotix.teacher.view.PrepareView;
import com.norvotix.teacher.ui.InputTextMsgDialog;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = "/teacher/PrepareActivity")
public class PrepareActivity extends BaseFullScreenActivity<PreparePresenter> implements PrepareView, KeyboardHeightObserver.KeyboardListener {
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.tv_class_type)
    TextView tvClassType;
    @BindView(R2.id.tv_course_name_p)
    TextView tvCourseNameP;
    @BindView(R2.id.tv_class_count)
    TextView tvClassCount;
    @BindView(R2.id.tv_teacher_name_p)
    TextView tvTeacherNameP;
    @BindView(R2.id.tv_reference)
    TextView tvReference;
    @BindView(R2.id.tv_teach_tagert_limit)
    TextView tvTeachTagertLimit;
    @BindView(R2.id.tv_teach_target)
    TextView tvTeachTarget;
    @BindView(R2.id.tv_teach_point_limit)
    TextView tvTeachPointLimit;
    @BindView(R2.id.tv_teach_point)
    TextView tvTeachPoint;
    @BindView(R2.id.tv_teach_hard_limit)
    TextView tvTeachHardLimit;
    @BindView(R2.id.tv_teach_hard)
    TextView tvTeachHard;
    @BindView(R2.id.tv_teach_activity_limit)
    TextView tvTeachActivityLimit;
    @BindView(R2.id.tv_teach_activity)
    TextView tvTeachActivity;
    @BindView(R2.id.tv_teacher_activity_limit)
    TextView tvTeacherActivityLimit;
    @BindView(R2.id.tv_teacher_activity)
    TextView tvTeacherActivity;
    @BindView(R2.id.btn_finish_prepare)
    Button btnFinishPrepare;

    /**
     * Filled from the launching Intent by the generated ARouter injector. The value is passed to
     * loadPrepare and copied into every Prepare that is saved.
     */
    @Autowired(name = "teacherScheduleId")
    String teacherScheduleId;
    /**
     * Appended to the broadcast action in sendCourseDataChanged, so only the receiver for this
     * list position is notified.
     */
    @Autowired(name = "position")
    int position;
    /**
     * Reports keyboard show and hide to this activity. Its listener is cleared in onDestroy.
     */
    private KeyboardHeightObserver keyboardObserver;
    /**
     * Only the most recently opened input dialog is kept, and onKeyboardHidden closes it. The
     * field is null until a field is first tapped.
     */
    private InputTextMsgDialog dialog;
    /**
     * The record last delivered by showPrepare. It stays null until the load answers, and its
     * lessonId is carried into the next save.
     */
    private Prepare prepare;

    @Override
    protected int getLayoutId() {
        return R.layout.action_preapre;
    }

    /**
     * Used as the setup hook. It relies on the views already being bound, since it sets the title,
     * starts the load and attaches the watchers here.
     */
    @Override
    protected void initStatusBar() {
        super.initStatusBar();
        tvTitle.setText(R.string.course_prepare);
        getPresenter().loadPrepare(teacherScheduleId);
        bindTextWatchers();
        //键盘高度监听
        keyboardObserver = new KeyboardHeightObserver(this, this);
    }

    /**
     * Both the save path and the watcher use this, so they read exactly the same values.
     */
    private String readText(@NonNull TextView textView) {
        return textView.getText().toString();
    }

    /**
     * The two short fields open dialogs capped at 20 and 40 characters with no counter. The five
     * long fields are capped at 200 and pass their counter view. Back closes the screen, and the
     * button submits.
     */
    @OnClick({R2.id.iv_com_back, R2.id.tv_class_type, R2.id.tv_reference, R2.id.tv_teach_target, R2.id.btn_finish_prepare, R2.id.tv_teach_point, R2.id.tv_teach_hard, R2.id.tv_teach_activity, R2.id.tv_teacher_activity})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_class_type) {
            showInputDialog(tvClassType, 20, null);
        } else if (id == R.id.tv_reference) {
            showInputDialog(tvReference, 40, null);
        } else if (id == R.id.tv_teach_target) {
            showInputDialog(tvTeachTarget, 200, tvTeachTagertLimit);
        } else if (id == R.id.tv_teach_point) {
            showInputDialog(tvTeachPoint, 200, tvTeachPointLimit);
        } else if (id == R.id.tv_teach_hard) {
            showInputDialog(tvTeachHard, 200, tvTeachHardLimit);
        } else if (id == R.id.tv_teach_activity) {
            showInputDialog(tvTeachActivity, 200, tvTeachActivityLimit);
        } else if (id == R.id.tv_teacher_activity) {
            showInputDialog(tvTeacherActivity, 200, tvTeacherActivityLimit);
        } else if (id == R.id.iv_com_back) {
            finishAfterTransition();
        } else if (id == R.id.btn_finish_prepare) {
            submitPrepare();
        }
    }

    /**
     * Builds a fresh Prepare from the seven field texts rather than changing the loaded one. Only
     * lessonId comes from the loaded record, and only if one arrived; otherwise it keeps Prepare's
     * default.
     */
    private void submitPrepare() {
        String classType = readText(tvClassType);
        String reference = readText(tvReference);
        String teachGoal = readText(tvTeachTarget);
        String teachKey = readText(tvTeachPoint);
        String teachDifficulty = readText(tvTeachHard);
        String teachActivities = readText(tvTeachActivity);
        String teacherActivities = readText(tvTeacherActivity);
        Prepare prepare = new Prepare();
        prepare.teachGoal = teachGoal;
        prepare.classType = classType;
        prepare.reference = reference;
        prepare.teachDifficulty = teachDifficulty;
        prepare.teachActivities = teachActivities;
        prepare.teacherActivities = teacherActivities;
        prepare.teachKey = teachKey;
        prepare.teacherScheduleId = teacherScheduleId;
        if (this.prepare != null) {
            prepare.lessonId = this.prepare.lessonId;
        }
        getPresenter().savePrepare(prepare);
    }

    /**
     * One watcher instance is shared by all seven fields. Whichever field changes, it rechecks
     * every field, so the button state reflects the whole form.
     */
    private void bindTextWatchers() {
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String classType = readText(tvClassType);
                String reference = readText(tvReference);
                String teachGoal = readText(tvTeachTarget);
                String teachKey = readText(tvTeachPoint);
                String teachDifficulty = readText(tvTeachHard);
                String teachActivities = readText(tvTeachActivity);
                String teacherActivities = readText(tvTeacherActivity);
                // isEmpty is true for both null and "". For example, filling six fields but
                // leaving reference blank keeps the button disabled.
                if (TextUtils.isEmpty(classType) || TextUtils.isEmpty(reference)
                        || TextUtils.isEmpty(teachGoal) || TextUtils.isEmpty(teachKey)
                        || TextUtils.isEmpty(teachDifficulty) || TextUtils.isEmpty(teachActivities)
                        || TextUtils.isEmpty(teacherActivities)) {
                    btnFinishPrepare.setEnabled(false);
                } else {
                    btnFinishPrepare.setEnabled(true);
                }
            }
        };
        tvClassType.addTextChangedListener(watcher);
        tvReference.addTextChangedListener(watcher);
        tvTeachTarget.addTextChangedListener(watcher);
        tvTeachPoint.addTextChangedListener(watcher);
        tvTeachHard.addTextChangedListener(watcher);
        tvTeachActivity.addTextChangedListener(watcher);
        tvTeacherActivity.addTextChangedListener(watcher);
    }

    @Override
    protected PreparePresenter createPresenter() {
        return new PreparePresenter();
    }

    @Override
    public void onKeyboardShown(int keyboardHeight) {

    }

    /**
     * The response is not inspected. The screen closes and the change broadcast goes out.
     */
    @Override
    public void onPrepareSaved(BaseResponse response) {
        finishAfterTransition();
        sendCourseDataChanged();
    }

    /**
     * With position 3, the action becomes the prefix followed by "3", which reaches only receivers
     * registered for that exact action. LocalBroadcastManager delivers it only within this app
     * process.
     */
    private void sendCourseDataChanged() {
        Intent intent = new Intent();
        //设置Action
        intent.setAction("com.norvotix.education.courseDataChange" + position);
        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
    }

    /**
     * The dialog is prefilled with the view's current text and limited to maxLength. Each call
     * replaces the stored dialog.
     */
    private void showInputDialog(final TextView view, final int maxLength, @Nullable final TextView countView) {
        dialog = new InputTextMsgDialog(this, readText(view), com.norvotix.common.R.style.dialogInput, maxLength);
        dialog.setSendListener(new InputTextMsgDialog.SendListener() {
            @Override
            public void onSend(String text) {
                // Setting the text also fires the shared watcher. Because of the trim, input made
                // only of spaces becomes empty and counts as a missing field.
                view.setText(text.trim());
                if (countView != null) {
                    updateCountText(countView, view, maxLength);
                }
            }

            @Override
            public void dismiss() {


            }
        });
        dialog.show();
    }

    /**
     * The counter is written as "length/max", so 57 characters against 200 shows "57/200". The
     * length is read after the text is set, so it counts the trimmed value.
     */
    private void updateCountText(TextView countView, TextView view, int maxLength) {
        String text = String.format("%s/%s", view.getText().length(), maxLength);
        countView.setText(text);
    }

    /**
     * Clears the observer's listener and drops the reference, so the observer no longer holds this
     * activity once it is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (keyboardObserver != null) {
            keyboardObserver.setListener(null);
            keyboardObserver = null;
        }
    }

    @Override
    public void onKeyboardHidden(int keyboardHeight) {
        // dialog is null before any field has been tapped, and an already-closed dialog is left
        // alone.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Fills the form and keeps the record so its lessonId can be reused. Each long field's counter
     * is refreshed right after its text is set, using the same 200 cap as onClick.
     */
    @Override
    public void showPrepare(Prepare prepare) {
        this.prepare = prepare;
        tvCourseNameP.setText(prepare.className);
        tvClassType.setText(prepare.classType);
        tvTeacherNameP.setText(prepare.teacherName);
        tvReference.setText(prepare.reference);
        tvTeachHard.setText(prepare.teachDifficulty);
        updateCountText(tvTeachHardLimit, tvTeachHard, 200);
        tvTeachTarget.setText(prepare.teachGoal);
        updateCountText(tvTeachTagertLimit, tvTeachTarget, 200);
        tvTeachActivity.setText(prepare.teachActivities);
        updateCountText(tvTeachActivityLimit, tvTeachActivity, 200);
        tvTeacherActivity.setText(prepare.teacherActivities);
        updateCountText(tvTeacherActivityLimit, tvTeacherActivity, 200);
        tvTeachPoint.setText(prepare.teachKey);
        updateCountText(tvTeachPointLimit, tvTeachPoint, 200);
        // classLesson is inserted into the label's format string through %s.
        String count = String.format("第%s节课", prepare.classLesson);
        tvClassCount.setText(count);
    }
}
