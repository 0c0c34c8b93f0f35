/*
 * Reads the saved search history list from SharedPrefsHelper under the key "history" and hands it
 * to StringListView. The read runs on RxJava's io scheduler, and the result is delivered on the
 * Android main thread. No model is used, so createModel returns null and loadHistory never calls
 * getModel.
 */
package com.norvotix.main.i.presenter;

import com.norvotix.common.base.mvp.BaseModel;
import com.norvotix.common.base.mvp.BasePresenter;
import com.norvotix.common.util.SharedPrefsHelper;
import com.norvotix.main.mvp.view.StringListView;

import java.util.List;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class SearchHistoryPresenter extends BasePresenter<BaseModel, StringListView> {
    public void loadHistory() {
        Observable.create(new ObservableOnSubscribe<List<String>>() {
            @Override
            public void subscribe(ObservableEmitter<List<String>> emitter) {
                // getObject is asked for the raw List type, so element types are not checked here.
                // The view receives the result as List<String>.
                List<String> history = SharedPrefsHelper.getInstance().getObject("history", List.class);
                // When nothing is stored, the emitter neither emits nor completes, so the view is
                // not called at all for a missing history.
                if (history == null) {
                    return;
                }
                emitter.onNext(history);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<String>>() {
                    @Override
                    public void accept(List<String> history) {
                        // This runs on the main thread because of observeOn, so the view can be
                        // updated directly.
                        getView().showStringList(history);
                    }
                });
    }

    @Override
    protected BaseModel createModel() {
        return null;
    }

}
