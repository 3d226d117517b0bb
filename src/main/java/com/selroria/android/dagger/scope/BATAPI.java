package com.selroria.android.dagger.scope;

import java.lang.annotation.Documented;

import javax.inject.Qualifier;

/**
 * Qualifier for dependency injection of BAT API dependencies
 */
@Qualifier
@Documented
public @interface BATAPI {
}
