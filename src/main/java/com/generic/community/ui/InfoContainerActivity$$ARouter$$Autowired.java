package com.generic.community.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.generic.data.account.AppBean;
import com.generic.data.account.CommentBean;
import com.generic.data.account.SubjectBean;

/**
 * Copies intent extras into the activity fields by key, so callers must use these same keys.
 */
public class InfoContainerActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    InfoContainerActivity substitute = (InfoContainerActivity)target;
    // An absent page keeps the field's "" (the field is non-null).
    substitute.page = substitute.getIntent().getExtras() == null
        ? substitute.page : substitute.getIntent().getExtras().getString("page", substitute.page);
    // Each of these extras is null when absent. A value of another type under the key throws
    // ClassCastException here.
    substitute.app = (AppBean) substitute.getIntent().getSerializableExtra("app");
    substitute.subject = (SubjectBean) substitute.getIntent().getSerializableExtra("subject");
    substitute.comment = (CommentBean) substitute.getIntent().getSerializableExtra("comment");
  }
}
