// Stand-in for the maker's engine: names the jmm scene of a view, or the widget (or group) a view method binds.
package com.bralevo.game.view.identify;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE, ElementType.METHOD})
public @interface Identifier {

    String value();
}
