/*
 * Shows a single-field edit screen whose labels come from the routed title, and prefills the input
 * with the routed content. The right-hand text button returns the edited text and the routed type
 * to the caller with RESULT_OK. Only type 3 limits input to 60 characters and shows a live count.
 * Back finishes without setting a result, so the caller sees the default RESULT_CANCELED.
 */
package com.norvotix.user;

import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norvotix.common.base.BaseFullScreenActivity;
import com.norvotix.common.base.mvp.BasePresenter;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = "/user/ModifyActivity")
public class ModifyActivity extends BaseFullScreenActivity {
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.tv_right_text)
    TextView tvRightText;
    @BindView(R2.id.tv_modify_title)
    TextView tvModifyTitle;
    @BindView(R2.id.et_modify_input)
    EditText etModifyInput;
    @BindView(R2.id.tv_modify_limit)
    TextView tvModifyLimit;
    @Autowired(name = "type")
    int type;
    @Autowired(name = "title")
    String title;
    @Autowired(name = "content")
    String content;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    /**
     * Serves as the setup hook; the bound views must already be non-null here because initTitle
     * and initInput write to them.
     */
    @Override
    protected void initStatusBar() {
        super.initStatusBar();
        initTitle();
        initInput();
    }

    private void initTitle() {
        // The title is spliced into the header and hint with String.format. For example, title
        // "Name" gives the header "设置Name", while a null title becomes the text "null".
        tvTitle.setText(String.format("设置%s",title));
        tvModifyTitle.setText(title);
        tvRightText.setVisibility(View.VISIBLE);
        tvRightText.setText("完成");
        etModifyInput.setHint(String.format("点击输入%s",title));
    }

    private void initInput() {
        // Only type 3 gets the length cap and the counter; any other type, including the default
        // 0, hides the counter and leaves input unlimited.
        if (type == 3){
            // The filter and the watcher are added before setText(content), so preset content is
            // cut to 60 and counted at once.
            etModifyInput.setFilters(new InputFilter[]{
                    new InputFilter.LengthFilter(60)}); //设置可输入的最大字符长
            etModifyInput.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // Recounts after every change, including setText. For example, 12 characters
                    // read "12/60", and clearing the field reads "0/60".
                    tvModifyLimit.setText(String.format("%s/60",editable.length()));
                }
            });
            tvModifyLimit.setVisibility(View.VISIBLE);
        }else {
            tvModifyLimit.setVisibility(View.GONE);
        }
        // A null content leaves the field empty, since TextView shows null text as "".
        etModifyInput.setText(content);
    }

    @OnClick({R2.id.iv_com_back, R2.id.iv_modify_clear, R2.id.tv_right_text})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_com_back) {
            finish();
        } else if (id == R.id.iv_modify_clear) {
            etModifyInput.setText("");
        } else if (id == R.id.tv_right_text) {
            String modifyContent = etModifyInput.getText().toString();
            Intent intent = new Intent();
            intent.putExtra("content",modifyContent);
            intent.putExtra("type",type);
            setResult(RESULT_OK,intent);
            finish();
        }
    }

}
