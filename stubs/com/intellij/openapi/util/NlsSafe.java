// Stand-in for the IDE (IntelliJ platform): marks a string that needs no translation.
package com.intellij.openapi.util;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Documented
@Retention(RetentionPolicy.CLASS)
public @interface NlsSafe {
}
