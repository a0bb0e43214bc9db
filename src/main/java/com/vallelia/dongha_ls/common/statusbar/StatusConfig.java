/*
 * Runtime-visible annotation for types, holding two status bar settings: a white background (true
 * by default) and white text (false by default).
 */
package com.vallelia.dongha_ls.common.statusbar;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface StatusConfig {

    boolean isStatusBgWhite() default true;

    boolean isStatusTextColorWhite() default false;


}
