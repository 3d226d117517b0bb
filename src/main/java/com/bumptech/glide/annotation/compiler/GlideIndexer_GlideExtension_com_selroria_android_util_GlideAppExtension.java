package com.bumptech.glide.annotation.compiler;

/**
 * Index for Glide.
 * <p>Don't access class directly.</p>
 */
@Index(extensions = "com.selroria.android.util.GlideAppExtension")
public class GlideIndexer_GlideExtension_com_selroria_android_util_GlideAppExtension {
}
