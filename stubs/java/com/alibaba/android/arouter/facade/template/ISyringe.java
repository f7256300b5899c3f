// Stand-in for ARouter 1.5.2 (com.alibaba:arouter-api): the generated <Class>$$ARouter$$Autowired injector.
package com.alibaba.android.arouter.facade.template;

public interface ISyringe {
    void inject(Object target);
}
