/*
 * Runs a feedback screen: the user picks one problem type from a list the presenter loads, types
 * 10 to 200 characters, and may attach up to five gallery images after storage permissions are
 * granted. On submit, image paths are queued in pendingPaths. Each path is compressed and uploaded
 * one at a time, and each returned URL is appended to uploadedUrls. Only when the queue is empty
 * does the presenter receive the text, the comma-joined URLs and the chosen reason. A submit
 * without images goes straight to the presenter with no URL list, and a success status closes the
 * screen.
 */
package com.norvotix.user;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norvotix.common.base.BaseFullScreenActivity;
import com.norvotix.common.base.callback.ResultCallback;
import com.norvotix.common.util.CheckUtil;
import com.norvotix.common.util.DensityUtil;
import com.norvotix.common.util.ImageLoader;
import com.norvotix.common.util.ToastUtil;
import com.norvotix.common.util.UriUtil;
import com.norvotix.common.net.response.BaseResponse;
import com.norvotix.user.bean.ImageChose;
import com.norvotix.user.bean.Reason;
import com.norvotix.user.presenter.FeedbackPresenter;
import com.norvotix.user.view.RefundReasonListView;
import com.norvotix.user.ui.adapter.FeedBackAdapter;
import com.norvotix.user.ui.adapter.OrderCancelAdapter;
import com.norvotix.user.ui.wi.GridSpacingItemDecoration;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.hjq.permissions.XXPermissions;
import com.hjq.permissions.OnPermissionCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 用户反馈页面
 */
@Route(path = "/user/SuggestActivity")
public class SuggestActivity extends BaseFullScreenActivity<FeedbackPresenter> implements RefundReasonListView {


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_suggest_count)
    TextView tvSuggestCount;
    @BindView(R.id.rv_suggest)
    RecyclerView rvReason;
    @BindView(R.id.et_suggest_content)
    EditText etSuggestContent;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.rv_feedback)
    RecyclerView rvFeedback;
    private OrderCancelAdapter reasonAdapter;
    /**
     * Reason rows for reasonAdapter, filled by showReasons; each row's select flag marks the
     * user's choice.
     */
    private List<Reason> reasons = new ArrayList<>();
    /**
     * Last reason tapped; a second tap on it clears its flag without clearing this field, so
     * submit checks the flag as well as null.
     */
    private Reason selectedReason;
    private FeedBackAdapter imageAdapter;
    /**
     * Grid entries: the picked images in order, followed by addImageItem while fewer than five
     * images are held.
     */
    private List<ImageChose> images = new ArrayList<>();
    /**
     * The single add-image cell; the same instance is reused each time it is put back at the end
     * of the list.
     */
    private ImageChose addImageItem;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_suggest;
    }


    /**
     * Views and listeners are set up before reasons are requested, so reasonAdapter exists when
     * showReasons fills it.
     */
    @Override
    protected void initStatusBar() {
        setupTitle();
        setupRecyclerViews();
        setupInputWatcher();
        getPresenter().loadReasons();
    }

    private void setupInputWatcher() {
        etSuggestContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(200)});
        etSuggestContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows e.g. "37/200"; submit is disabled under 10 characters, so 9 characters
                // disable it and 10 enable it.
                tvSuggestCount.setText(String.format("%s/200", s.length()));
                if (s.length() < 10) {
                    btnSubmit.setEnabled(false);
                } else {
                    btnSubmit.setEnabled(true);
                }
            }
        });
    }

    private void setupTitle() {
        tvTitle.setText(R.string.suggest_feedback);
    }

    private void setupRecyclerViews() {
        rvReason.setLayoutManager(new LinearLayoutManager(this));
        reasonAdapter = new OrderCancelAdapter(reasons);
        rvReason.setAdapter(reasonAdapter);
        // The header is inflated without a parent and placed above the reason rows.
        View reasonHeader = LayoutInflater.from(getApplicationContext()).inflate(R.layout.item_order_cancel_header, null, false);
        // The header's own title view; this local hides the activity's tvTitle field within this
        // method.
        TextView tvTitle = reasonHeader.findViewById(R.id.tv_title);
        tvTitle.setText("请选择问题的类型，帮助我们改进");
        reasonAdapter.addHeaderView(reasonHeader);
        reasonAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Toggles the tapped reason and clears every other flag, so at most one reason is
                // selected; tapping the selected row again leaves none selected.
                selectedReason = reasons.get(position);
                selectedReason.select = !selectedReason.select;
                for (Reason reason : reasons) {
                    if (reason != selectedReason) {
                        reason.select = false;
                    }
                }
                reasonAdapter.notifyDataSetChanged();
            }
        });

        // Four-column grid of picked images; the add cell starts alone in the list.
        rvFeedback.setLayoutManager(new GridLayoutManager(this, 4));
        addImageItem = new ImageChose();
        addImageItem.itemType = ImageChose.TYPE_SELECT;
        images.add(addImageItem);

        imageAdapter = new FeedBackAdapter(images);

        rvFeedback.setAdapter(imageAdapter);
        imageAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Only a cell of view type 1 opens the picker, and only after read and write
                // storage permissions are granted.
                if (adapter.getItemViewType(position) == 1) {

                    XXPermissions request = XXPermissions.with(SuggestActivity.this);
                    request.permission("android.permission.READ_EXTERNAL_STORAGE");
                    request.permission("android.permission.WRITE_EXTERNAL_STORAGE");
                    request.request(new OnPermissionCallback() {
                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            openImagePicker();
                        }

                        @Override
                        public void onDenied(List<String> permissions, boolean never) {
                            // On denial the library's permission settings screen is opened; its
                            // return is handled in onActivityResult.
                            XXPermissions.startPermissionActivity(SuggestActivity.this, permissions);

                        }
                    });
                }
            }
        });
        imageAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // Removes the tapped entry, then re-appends the add cell when fewer than five
                // entries remain and it is absent; deleting one of five images leaves four images
                // plus the add cell.
                images.remove(position);
                imageAdapter.notifyItemRemoved(position);
                if (images.size() < 5) {
                    if (!images.contains(addImageItem)) {
                        images.add(addImageItem);
                        imageAdapter.notifyItemInserted(images.size() - 1);
                    }
                }
            }
        });
        // Four columns with 12 dp spacing, converted to pixels.
        rvFeedback.addItemDecoration(new GridSpacingItemDecoration(4,
                DensityUtil.dpToPx(12.0F), false));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // result of the permission request screen
        if (requestCode == 1024) {
            // Only read permission is rechecked here: if it is granted the picker opens at once,
            // otherwise a toast is shown.
            if (XXPermissions.isGranted(this, "android.permission.READ_EXTERNAL_STORAGE")) {
                openImagePicker();
            } else {
                ToastUtil.showShortToast("没有读取SD卡权限");
            }
            return;
        }
        // A cancelled pick can come back with no Intent, and nothing more is done then.
        if (data == null) {
            return;
        }
        //Result code is RESULT_OK only if the user selects an Image
        if (requestCode == 101 && resultCode == Activity.RESULT_OK) {

            //data.getData return the content URI for the selected Image
            Uri selectedImage = data.getData();
            ImageChose item = new ImageChose();
            item.itemType = ImageChose.TYPE_DATA;
            // The content URI is resolved to a file path, which submit later queues for
            // compression and upload.
            item.path = UriUtil.getPathFromUri(this.getApplicationContext(), selectedImage);
            // The new image goes just before the add cell, which is last while present. Trace:
            // [add] becomes [img, add], and with four images the list is [4 images, add].
            int addCellIndex = images.size() - 1;
            images.add(addCellIndex, item);
            imageAdapter.notifyItemInserted(addCellIndex);
            // A fifth image makes six entries, so the add cell is dropped. After removal its old
            // index equals the new size, so that is the index reported.
            if (images.size() > 5) {
                images.remove(addImageItem);
                imageAdapter.notifyItemRemoved(images.size());
            }
        }

    }

    /**
     * Opens the gallery for one image; request code 101 ties the result to the matching branch in
     * onActivityResult.
     */
    private void openImagePicker() {
        //Create an Intent with action as ACTION_PICK
        Intent intent = new Intent(Intent.ACTION_PICK,
                null);
        // Sets the type as image/*. This ensures only components of type image are selected
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        // Launching the Intent
        startActivityForResult(intent, 101);
    }


    @Override
    protected FeedbackPresenter createPresenter() {
        return new FeedbackPresenter();
    }

    @Override
    public void showReasons(List<Reason> reasons) {
        // Appends to the list handed to reasonAdapter, then redraws it; a second call appends
        // again rather than replacing.
        this.reasons.addAll(reasons);
        reasonAdapter.notifyDataSetChanged();
    }

    /**
     * Queue of image paths still to upload; filled on submit and drained from the front, one per
     * finished upload.
     */
    List<String> pendingPaths = new ArrayList<>();

    @Override
    public void onImageUploaded(String url) {
        // Joins URLs with commas in upload order, so u1 then u2 gives "u1,u2".
        if (uploadedUrls.length() == 0) {
            uploadedUrls.append(url);
        } else {
            uploadedUrls.append(",");
            uploadedUrls.append(url);
        }
        // While paths remain, the next one is compressed and uploaded, and its URL arrives here
        // again. With three images, the first starts in onClick, the second and third start here,
        // and the third URL sends "u1,u2,u3".
        if (CheckUtil.isCollectionNotEmpty(pendingPaths)) {
            String path = pendingPaths.remove(0);
            ImageLoader.compressImage(getApplicationContext(), path, new ResultCallback<File>() {
                @Override
                public void onResult(File file) {
                    getPresenter().uploadImage(file.getAbsolutePath());
                }
            });
        } else {
            // Text and reason are read when the last URL arrives, so edits made during the uploads
            // are included.
            getPresenter().submitFeedback(etSuggestContent.getText().toString(), uploadedUrls.toString(), selectedReason.value, selectedReason.name);
        }
    }

    @Override
    public void onFeedbackSubmitted(BaseResponse response) {
        // Only status 0 confirms and closes the screen; other codes leave the form as it is.
        if (response.getStatusCode() == 0) {
            ToastUtil.showShortToast("提交成功");
            finishAfterTransition();
        }
    }

    /**
     * Comma-joined upload URLs for the current submit, shared by onClick and onImageUploaded.
     */
    private StringBuffer uploadedUrls = new StringBuffer();

    @OnClick({R.id.iv_com_back, R.id.btn_submit})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_com_back) {
            finishAfterTransition();
        } else if (id == R.id.btn_submit) {
            // A selected reason is required before anything is uploaded or sent.
            if (!CheckUtil.isNotNull(selectedReason) || !selectedReason.select) {
                ToastUtil.showShortToast("请选择问题的类型");
                return;
            }
            // Read once here; only the no-image branch uses it, while the upload chain rereads the
            // field when it finishes.
            String suggest = etSuggestContent.getText().toString();
            // A retry starts afresh: the URLs and queue of an earlier, failed submit are dropped.
            uploadedUrls.setLength(0);
            pendingPaths.clear();
            // Only entries with a non-null path are queued; addImageItem is never given a path in
            // this class.
            for (ImageChose item : images) {
                if (item.path != null) {
                    pendingPaths.add(item.path);
                }
            }
            // With images, upload the first and let onImageUploaded chain the rest. With none,
            // submit at once with no URL list.
            if (CheckUtil.isCollectionNotEmpty(pendingPaths)) {
                String path = pendingPaths.remove(0);
                ImageLoader.compressImage(getApplicationContext(), path, new ResultCallback<File>() {
                    @Override
                    public void onResult(File file) {
                        getPresenter().uploadImage(file.getAbsolutePath());
                    }
                });
            } else {
                getPresenter().submitFeedback(suggest, null, selectedReason.value, selectedReason.name);
            }

        }
    }

    @Override
    protected boolean isLoadingCancelable() {
        return false;
    }
}
