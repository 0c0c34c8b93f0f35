/*
 * Edits and submits the lesson summary for one teacher schedule. On start-up it sets the title and
 * watches the summary text to toggle the finish button and update its counter. It also asks the
 * presenter for the saved summary and starts a keyboard-height observer; showSummary then fills
 * the course details and both texts. Tapping either text opens an input dialog holding its current
 * content, and sending writes the trimmed input back and refreshes the matching counter. Finishing
 * saves a new Summary that keeps any loaded summaryId; once saved, the screen closes and sends a
 * local broadcast whose action ends with the launching position.
 */
package com.norvotix.teacher;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.norvotix.common.base.BaseFullScreenActivity;
import com.norvotix.common.net.response.BaseResponse;
import com.norvotix.common.util.KeyboardHeightObserver;
import com.norvotix.common.util.ToastUtil;
import com.norvotix.teacher.bean.Summary;
import com.norvotix.teacher.presenter.SummaryPresenter;
import com.norvotix.teacher.ui.InputTextMsgDialog;
import com.norvotix.teacher.view.SummaryView;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = "/teacher/SummaryActivity")
public class SummaryActivity extends BaseFullScreenActivity<SummaryPresenter>
        implements SummaryView, KeyboardHeightObserver.KeyboardListener {

    /**
     * Injected from the teacherScheduleId extra and used both to load the summary and as the id on
     * the saved one.
     */
    @Autowired(name = "teacherScheduleId")
    String teacherScheduleId;
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.tv_course_name)
    TextView tvCourseName;
    @BindView(R2.id.tv_teacher_name)
    TextView tvTeacherName;
    @BindView(R2.id.tv_course_loaction)
    TextView tvCourseLoaction;
    @BindView(R2.id.tv_summary_content)
    TextView tvSummaryContent;
    @BindView(R2.id.tv_summaty_limit)
    TextView tvSummatyLimit;
    @BindView(R2.id.tv_accident_content)
    TextView tvAccidentContent;
    @BindView(R2.id.tv_accident_limit)
    TextView tvAccidentLimit;
    @BindView(R2.id.btn_finish_summary)
    Button btnFinishSummary;
    /**
     * The list position from the launching Intent, appended to the broadcast action in
     * sendCourseDataChangedBroadcast; it is 0 when the extra is missing.
     */
    @Autowired(name = "position") int position;
    /**
     * The summary from the last showSummary call, null until one arrives; only its summaryId is
     * carried into submitSummary.
     */
    private Summary summary;
    /**
     * The most recently opened dialog, kept so onKeyboardHidden can dismiss it.
     */
    private InputTextMsgDialog inputDialog;
    private KeyboardHeightObserver keyboardObserver;

    private String textOf(TextView view) {
        return view.getText().toString();
    }

    private void setupTitle() {
        tvTitle.setText(R.string.course_summary);
    }

    private void sendCourseDataChangedBroadcast() {
        Intent intent = new Intent();
        // The action is the fixed name followed by the position; for example, position 3 gives an
        // action ending in courseDataChange3.
        intent.setAction("com.norvotix.education.courseDataChange" + position);
        LocalBroadcastManager.
                getInstance(getApplicationContext()).sendBroadcast(intent);
    }

    private void showInputDialog(TextView textView, int maxLength, TextView limitView) {
        // A new dialog is created on each tap, preloaded with the view's current text and limited
        // to maxLength.
        inputDialog = new InputTextMsgDialog(this, textOf(textView),
                com.norvotix.common.R.style.dialogInput, maxLength);
        inputDialog.setSendListener(new InputTextMsgDialog.SendListener() {

            @Override
            public void onSend(String inputText) {
                // The trimmed input replaces the text. For the summary view this also fires the
                // TextWatcher, which updates the button and the counter again.
                textView.setText(inputText.trim());
                if (limitView != null) {
                    updateLimitText(limitView, textView, maxLength);
                }
            }

            @Override
            public void dismiss() {
            }
        });
        inputDialog.show();
    }

    private void updateLimitText(TextView limitView, TextView textView, int maxLength) {
        // Counts the characters now in the view; 25 characters with a limit of 400 show as 25/400.
        String limit = String.format("%s/%s",
                textView.getText().length(),
                maxLength);
        limitView.setText(limit);
    }

    private void submitSummary() {
        String summaryContent = tvSummaryContent.getText().toString();
        String accidentContent = tvAccidentContent.getText().toString();
        Summary toSave = new Summary();
        toSave.accident = accidentContent;
        // Without a loaded summary, summaryId is left at its default on the new object.
        if (summary != null) {
            toSave.summaryId = summary.summaryId;
        }
        toSave.summary = summaryContent;
        toSave.teacherScheduleId = teacherScheduleId;
        getPresenter().saveSummary(toSave);
    }

    @Override
    public void showSummary(Summary summary) {
        this.summary = summary;
        tvCourseName.setText(summary.className);
        tvTeacherName.setText(summary.teacherName);
        tvCourseLoaction.setText(summary.schoolName);
        // Setting the summary text fires the TextWatcher, which updates the finish button and the
        // summary counter. The accident text has no watcher, so its counter is updated by hand
        // below.
        tvSummaryContent.setText(summary.summary);
        tvAccidentContent.setText(summary.accident);
        updateLimitText(tvAccidentLimit, tvAccidentContent, 400);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_summary;
    }

    @Override
    protected void initStatusBar() {
        super.initStatusBar();
        setupTitle();
        // The same 400 limit passed to the dialogs in onClick; the watcher captures it for the
        // counter text.
        int maxLength = 400;
        tvSummaryContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s,
                                          int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s,
                                      int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The button is disabled whenever the summary text becomes empty and enabled
                // otherwise.
                if (s.length() == 0) {
                    btnFinishSummary.setEnabled(false);
                } else {
                    btnFinishSummary.setEnabled(true);
                }
                String summaryLimit = String.format("%s/%s",
                        s.length(),
                        maxLength);
                tvSummatyLimit.setText(summaryLimit);
            }
        });
        // The load is requested after the watcher is attached, so the loaded text updates the
        // button and counter through it.
        getPresenter().loadSummary(teacherScheduleId);
        keyboardObserver = new KeyboardHeightObserver(this, this);
    }

    @Override
    public void onSummarySaved(BaseResponse response) {
        ToastUtil.showShortToast("完成总结");
        // finishAfterTransition only starts the exit, so the broadcast on the next line still goes
        // out.
        finishAfterTransition();
        sendCourseDataChangedBroadcast();
    }

    @Override
    protected SummaryPresenter createPresenter() {
        return new SummaryPresenter();
    }

    /**
     * One handler serves four views, told apart by view id; both texts use a 400-character limit.
     */
    @OnClick({R2.id.iv_com_back,
            R2.id.btn_finish_summary,
            R2.id.tv_summary_content,
            R2.id.tv_accident_content})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_com_back) {
            finishAfterTransition();
        } else if (id == R.id.btn_finish_summary) {
            submitSummary();
        } else if (id == R.id.tv_summary_content) {
            showInputDialog(tvSummaryContent, 400, tvSummatyLimit);
        } else if (id == R.id.tv_accident_content) {
            showInputDialog(tvAccidentContent, 400, tvAccidentLimit);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches this activity as the listener, so the observer no longer calls back into a
        // destroyed activity.
        if (keyboardObserver != null) {
            keyboardObserver.setListener(null);
            keyboardObserver = null;
        }
    }

    @Override
    public void onKeyboardHidden(int height) {
        // Hiding the keyboard closes an input dialog that is still showing.
        if (inputDialog != null && inputDialog.isShowing()) {
            inputDialog.dismiss();
        }
    }

    @Override
    public void onKeyboardShown(int height) {
    }

}
