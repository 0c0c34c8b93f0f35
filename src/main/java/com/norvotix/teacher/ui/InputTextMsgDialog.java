/*
 * Shows a bottom-anchored text-entry dialog with a live length counter. It hands trimmed text to a
 * SendListener and closes when the text is published, when Done is pressed, on Back, or when the
 * soft keyboard goes from open to closed. The constructor stores the limit and the starting text,
 * then initViews builds the widgets and listeners, and initWindow sizes the window. The close
 * paths here go through the overridden dismiss, which resets the keyboard-height tracking and
 * tells the listener that the dialog has closed.
 */
package com.norvotix.teacher.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDialog;

import com.norvotix.common.base.BaseApplication;
import com.norvotix.teacher.R;

public class InputTextMsgDialog extends AppCompatDialog {
    /**
     * Keyboard height seen at the previous layout change; a change from above zero to zero or less
     * marks the keyboard closing. It is reset to 0 in dismiss.
     */
    private int lastKeyboardHeight = 0;
    private EditText inputEditText;
    private Context context;
    private SendListener sendListener;
    private TextView countTextView;
    /**
     * Limit used both by the LengthFilter and as the counter's denominator; the constructor always
     * overwrites this default of 100.
     */
    private int maxLength = 100;
    private final String initialText;
    /**
     * initViews reads maxLength and initialText, so both are assigned before it runs. initialText
     * must not be null, because its length feeds the counter.
     */
    public InputTextMsgDialog(Context context, String initialText, int styleId, int maxLength) {
        super(context, styleId);
        this.context = context;
        this.maxLength = maxLength;
        this.initialText = initialText;
        initViews();
        initWindow();
    }

    private void initViews() {
        setContentView(R.layout.dialog_input_text_msg);
        inputEditText = findViewById(R.id.et_input_message);
        countTextView = findViewById(R.id.tv_count_limit);
        countTextView.setText(String.format("0/%s", maxLength));
        LinearLayout dialogRootView = findViewById(R.id.rl_inputdlg_view);
        inputEditText.setText(initialText);
        // The counter starts at the initial text's length, e.g. "hi" with a limit of 100 shows
        // 2/100.
        String countString = String.format("%s/%s", initialText.length(), maxLength);
        countTextView.setText(countString);
        inputEditText.requestFocus();
        // The filter is installed after setText, so it caps later typing and pasting but does not
        // shorten initialText itself; a 120-character start with limit 100 shows 120/100.
        inputEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        inputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, including the programmatic clears in the click handler,
                // so clearing the field resets the counter to 0/limit.
                String countString = String.format("%s/%s", s.length(), maxLength);
                countTextView.setText(countString);
            }
        });
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        findViewById(R.id.tv_publish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed, so whitespace-only input counts as empty and only shows the toast. A
                // non-empty result requires setSendListener to have been called, because onSend is
                // called without a check.
                String content = inputEditText.getText().toString().trim();
                if (!TextUtils.isEmpty(content)) {
                    sendListener.onSend(content);
                    inputMethodManager.showSoftInput(inputEditText, InputMethodManager.SHOW_FORCED);
                    inputMethodManager.hideSoftInputFromWindow(inputEditText.getWindowToken(), 0);//隐藏键盘
                    inputEditText.setText("");
                    dismiss();
                } else {
                    Toast.makeText(BaseApplication.getInstance(), "请输入文字", Toast.LENGTH_LONG).show();
                }
                inputEditText.setText(null);
            }
        });
        inputEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Done, or Enter on a hardware keyboard (IME_NULL), closes the dialog only when
                // there is text, and never calls onSend. Returning true consumes the action.
                switch (actionId) {
                    case EditorInfo.IME_ACTION_DONE:
                    case EditorInfo.IME_NULL: {
                        if(inputEditText.getText().length()>0){
                            inputMethodManager.hideSoftInputFromWindow(inputEditText.getWindowToken(), 0);//隐藏键盘
                            dismiss();
                        }else{
                            Toast.makeText(context, "请输入文字", Toast.LENGTH_LONG).show();
                        }
                        return true;
                    }
                    // Send dismisses without calling onSend and returns false, leaving the action
                    // unconsumed.
                    case EditorInfo.IME_ACTION_SEND:
                        dismiss();
                        return false;
                    default:
                        return false;

                }

            }
        });
        inputEditText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Returning false leaves every key to the default handling.
                return false;
            }
        });
        //监听dialog布局的高度改变
        dialogRootView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                       int oldLeft, int oldTop, int oldRight, int oldBottom) {
                Rect visibleFrame = new Rect();
                getWindow().getDecorView().getWindowVisibleDisplayFrame(visibleFrame);
                //计算出可见屏幕的高度
                int displayHeight = visibleFrame.bottom;
                View rootView = getWindow().getDecorView().getRootView();
                // 获得屏幕整体的高度
                int rootViewHeight = rootView.getHeight();
                //获得键盘高度
                int keyboardHeight = rootViewHeight - displayHeight;
                // Example: a root height of 2000 px with a visible bottom of 1200 gives 800 while
                // the keyboard is up; when the bottom returns to 2000 the height is 0, and with
                // lastKeyboardHeight at 800 the dialog closes.
                if (keyboardHeight <= 0) {
                    if (lastKeyboardHeight > 0) {//此时键盘由打开变关闭，让dialog消失
                        dismiss();
                    }
                }
                // Stored on every layout change so the next change can compare against it,
                // including non-positive values.
                lastKeyboardHeight = keyboardHeight;
            }
        });
        setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // A repeat count of 0 limits this to the first Back event, not auto-repeats;
                // returning false still lets the dialog's own key handling run.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                    dismiss();
                }
                return false;
            }
        });
    }

    private void initWindow() {
        getWindow().setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(params);
        setCancelable(true);
        // Asks for the soft keyboard to be shown when the window gains focus, so typing can start
        // without a tap.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Reset after closing so that a dialog shown again starts from a no-keyboard state and
        // does not compare against a stale open height.
        lastKeyboardHeight = 0;
        if (null != sendListener) {
            sendListener.dismiss();
        }
    }

    public void setSendListener(SendListener listener) {
        this.sendListener = listener;
    }

    /**
     * onSend receives the trimmed, non-empty text from the publish button; dismiss runs each time
     * the overridden dismiss does.
     */
    public interface SendListener {
        void onSend(String content);
        void dismiss();
    }


}
