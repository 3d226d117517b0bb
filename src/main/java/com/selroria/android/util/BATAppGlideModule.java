package com.selroria.android.util;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

/**
 * The app's Glide module. Its presence is what gives the app GlideApp and the GlideAppExtension
 * options; it keeps Glide's default options and components.
 */
@GlideModule
public final class BATAppGlideModule extends AppGlideModule {
}
