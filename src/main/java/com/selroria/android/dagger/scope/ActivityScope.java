package com.selroria.android.dagger.scope;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

/**
 * Annotation for components based on lifetime of Activity.
 **/
@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface ActivityScope {
}
