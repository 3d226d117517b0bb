package com.selroria.android.dagger.scope;

import java.lang.annotation.Documented;

import javax.inject.Qualifier;

/**
 * Annotation with applied @Qualifier marker to Places Provide DI
 **/
@Qualifier
@Documented
public @interface PlacesAPI {
}
