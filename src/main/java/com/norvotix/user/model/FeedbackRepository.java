/*
 * Builds the three feedback network calls (submit feedback, fetch the reason list, upload an
 * image) as Observables from RequestClients, each bound to the lifecycle owner given to the
 * constructor. Nothing is subscribed here. FeedbackPresenter subscribes to these calls and handles
 * their results and errors.
 */
package com.norvotix.user.model;

import androidx.lifecycle.LifecycleOwner;

import com.norvotix.common.base.mvp.BaseModel;
import com.norvotix.common.http.RequestClients;
import com.norvotix.common.params.RequestParams;
import com.norvotix.common.net.response.BaseResponse;
import com.norvotix.user.bean.Reason;

import java.io.File;
import java.util.List;
import io.reactivex.Observable;

public class FeedbackRepository extends BaseModel {

    public FeedbackRepository(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }

    /**
     * The four values go out as string parameters under fixed keys. base64Images is sent as the
     * single field feedbackImg, so the images must already be encoded into that one string.
     */
    public Observable<BaseResponse> submitFeedback(String content,
                                              String base64Images,
                                              String type, String typeName) {
        RequestParams params = new RequestParams();
        params.putString("content", content);
        params.putString("feedbackImg", base64Images);
        params.putString("feedbackType", type);
        params.putString("typeName", typeName);
        return RequestClients.post().request(getLifecycleOwner(), "/api-system/feedback", params,
                BaseResponse.class);
    }

    /**
     * The dictionary key is formatted into the path, giving /api-system/sys/dict/single/feed_back,
     * and the body is parsed as a list of Reason.
     */
    public Observable<List<Reason>> getFeedbackReasons() {
        return RequestClients.get().asList(getLifecycleOwner(),
                String.format("/api-system/sys/dict/single/%s",
                        "feed_back"), Reason.class);
    }

    public Observable<String> uploadImage(String path) {
        RequestParams params = new RequestParams();
        // The path is wrapped in a File and sent as the file parameter through the upload client.
        // The response body is read back as a plain String.
        params.putObject("file", new File(path));
        return RequestClients.upload().request(getLifecycleOwner(),
                String.format("/api-system//file/upload/%s", "app-feedback"),
                params, String.class);
    }
}
