// Stand-in for ARouter 1.5.2 (com.alibaba:arouter-api): the injectors look it up; no module provides one.
package com.alibaba.android.arouter.facade.service;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface SerializationService extends IProvider {
}
