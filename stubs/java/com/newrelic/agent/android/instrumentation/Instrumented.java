// Stand-in for New Relic's @Instrumented marker annotation (agent not served by the reachable Maven registry), for running under Robolectric: a plain marker with no effect.
package com.newrelic.agent.android.instrumentation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Marks a class (Java or Kotlin) as instrumented. Carries no behaviour. */
@Retention(RetentionPolicy.CLASS)
@Target({ElementType.TYPE, ElementType.METHOD, ElementType.CONSTRUCTOR})
public @interface Instrumented {
}
