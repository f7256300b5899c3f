// Stand-in for ARouter 1.5.2 (com.alibaba:arouter-api): marks a field filled by the <Class>$$ARouter$$Autowired injector.
package com.alibaba.android.arouter.facade.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.CLASS)
public @interface Autowired {
    String name() default "";
}
