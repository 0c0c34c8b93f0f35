/*
 * Model for screens that need the user's student list. The request is bound to the owning screen's
 * lifecycle.
 */
package com.norvotix.common.base.mvp;

import androidx.lifecycle.LifecycleOwner;

import com.norvotix.common.base.bean.Student;
import com.norvotix.common.http.RequestClients;

import java.util.List;

import io.reactivex.Observable;

/**
 * A model that can also load the user's students.
 */
public class SimpleModel extends BaseModel {

    public SimpleModel(LifecycleOwner owner) {
        super(owner);
    }

    public Observable<List<Student>> fetchStudents() {
        // The path is relative, so RequestClients joins it to base_url. The envelope's data is
        // decoded as a List of Student.
        return RequestClients.get().asList(getLifecycleOwner(), "/api-user/app-user/simple/students", Student.class);
    }
}
