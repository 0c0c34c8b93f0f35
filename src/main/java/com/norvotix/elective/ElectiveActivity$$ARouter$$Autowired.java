/*
 * Fills ElectiveActivity's students field from the intent extra named "Student", which holds a
 * serialized list that ARouter's SerializationService turns back into Student objects.
 */
package com.norvotix.elective;

import android.util.Log;

import com.norvotix.common.base.bean.Student;
import com.alibaba.android.arouter.facade.model.TypeWrapper;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

import java.util.List;

public class ElectiveActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    // The service is looked up on each inject; when none is registered the field is left untouched
    // and an error is logged.
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ElectiveActivity substitute = (ElectiveActivity)target;
    if (null != serializationService) {
      // TypeWrapper keeps the generic List<Student> type, so the parser builds Student elements
      // rather than plain maps.
      substitute.students = serializationService.parseObject(substitute.getIntent().getStringExtra("Student"), new TypeWrapper<List<Student>>(){}.getType());
    } else {
      Log.e("ARouter::", "You want automatic inject the field 'mStudents' in class 'ElectiveActivity' , then you should implement 'SerializationService' to support object auto inject!");
    }
  }
}
