/*
 * Runtime-retained injection scope; objects bound with it share one instance per scoped component.
 */
package com.selroria.android.dagger.scope;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Retention(RetentionPolicy.RUNTIME)
@Scope
public @interface CustomScope {
}
