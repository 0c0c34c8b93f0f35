/*
 * Copies launch extras into a VideoActivity: inject reads lectureId and videoTitle from the
 * starting Intent, and each field keeps its current value when its extra is absent.
 */
package com.norvotix.elective;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class VideoActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    VideoActivity substitute = (VideoActivity)target;
    substitute.lectureId = substitute.getIntent().getIntExtra("lectureId", substitute.lectureId);
    // Calling getString on a null Bundle would throw, so videoTitle stays unchanged when the
    // Intent carries no extras at all.
    substitute.videoTitle = substitute.getIntent().getExtras() == null ? substitute.videoTitle : substitute.getIntent().getExtras().getString("videoTitle", substitute.videoTitle);
  }
}
