/*
 * Connects the feedback screen's view to FeedbackRepository. It uploads an image and returns its
 * URL, submits the feedback text with encoded images and a chosen type, and loads the list of
 * feedback reasons. Each method subscribes to one repository Observable and routes the result to a
 * RefundReasonListView callback. Failures are either reported to the view or toasted when they
 * carry a message.
 */
package com.norvotix.user.presenter;

import com.norvotix.common.base.mvp.BasePresenter;
import com.norvotix.common.net.response.BaseResponse;
import com.norvotix.common.util.CheckUtil;
import com.norvotix.common.util.ToastUtil;
import com.norvotix.user.bean.Reason;
import com.norvotix.user.model.FeedbackRepository;
import com.norvotix.user.view.RefundReasonListView;


import java.util.List;
import io.reactivex.functions.Consumer;

public class FeedbackPresenter extends BasePresenter<FeedbackRepository, RefundReasonListView> {

    @Override
    protected FeedbackRepository createModel() {
        return new FeedbackRepository(getLifecycleOwner());
    }


    /**
     * Uploads one image and hands the returned URL to onImageUploaded. On failure the view gets
     * showError(null, null).
     */
    public void uploadImage(String path) {
        showLoading();
        getModel().uploadImage(path).subscribe(new Consumer<String>() {
            @Override
            public void accept(String url) {
                hideLoading();
                // The URL is the String body that the repository parsed from the upload response.
                getView().onImageUploaded(url);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                getView().showError(null, null);
            }
        });

    }


    public void submitFeedback(final String content, String base64Images
            , String type, String typeName) {
        // The four values are passed to the repository unchanged. On success, loading is cleared
        // and the BaseResponse goes to onFeedbackSubmitted.
        getModel().submitFeedback(content, base64Images, type, typeName)
                .subscribe(new Consumer<BaseResponse>() {
                    @Override
                    public void accept(BaseResponse response) {
                        hideLoading();
                        getView().onFeedbackSubmitted(response);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        hideLoading();
                        // A null or empty message shows no toast. Loading has already been cleared
                        // on the line above.
                        if (CheckUtil.isNotEmptyString(throwable.getMessage())) {
                            ToastUtil.showShortToast(throwable.getMessage());
                        }

                    }
                });
    }

    /**
     * Loads the "feed_back" dictionary entries and hands them to the view as reasons. A failure's
     * message is toasted.
     */
    public void loadReasons() {
        getModel().getFeedbackReasons().subscribe(new Consumer<List<Reason>>() {
            @Override
            public void accept(List<Reason> reasons) {
                // The list is passed on exactly as parsed, even when it is empty.
                getView().showReasons(reasons);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                if (CheckUtil.isNotEmptyString(throwable.getMessage())) {
                    ToastUtil.showShortToast(throwable.getMessage());
                }
            }
        });
    }
}
