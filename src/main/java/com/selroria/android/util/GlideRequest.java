/*
 * Wraps Glide's RequestBuilder so that option calls return GlideRequest instead of the base
 * builder type, keeping the app's extension options reachable anywhere in a chain. Inherited calls
 * such as placeholder and listener are delegated to super and cast back; the extension calls pass
 * the builder itself to GlideAppExtension and cast its result.
 */
package com.selroria.android.util;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestListener;

/**
 * Contains all public methods from {@link RequestBuilder<TranscodeType>}, all options from
 * {@link com.bumptech.glide.request.RequestOptions} and all generated options from
 * {@link com.bumptech.glide.annotation.GlideOption} in annotated methods in
 * {@link com.bumptech.glide.annotation.GlideExtension} annotated classes.
 *
 * <p>Generated code, do not modify.
 *
 * @see RequestBuilder<TranscodeType>
 * @see com.bumptech.glide.request.RequestOptions
 */
@SuppressWarnings({
    "unused",
    "deprecation"
})
public class GlideRequest<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {
  // Package-private, so only classes in this package can create requests; all four arguments go
  // unchanged to RequestBuilder.
  GlideRequest(@NonNull Glide glide, @NonNull RequestManager requestManager,
      @NonNull Class<TranscodeType> transcodeClass, @NonNull Context context) {
    super(glide, requestManager ,transcodeClass, context);
  }

  /**
   * @see GlideOptions#placeholder(Drawable)
   */
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> placeholder(@Nullable Drawable drawable) {
    // Only the return type changes here: super does the work and the cast keeps the chain typed as
    // GlideRequest, so a chain such as placeholder(d).fullImage() compiles only because of it.
    return (GlideRequest<TranscodeType>) super.placeholder(drawable);
  }

  /**
   * @see GlideAppExtension#normalImage(BaseRequestOptions)
   */
  @SuppressWarnings("unchecked")
  @CheckResult
  @NonNull
  public GlideRequest<TranscodeType> normalImage() {
    // The builder itself is the options argument, since RequestBuilder is a BaseRequestOptions
    // subtype.
    return (GlideRequest<TranscodeType>) GlideAppExtension.normalImage(this);
  }

  /**
   * @see GlideAppExtension#fullImage(BaseRequestOptions)
   */
  @SuppressWarnings("unchecked")
  @CheckResult
  @NonNull
  public GlideRequest<TranscodeType> fullImage() {
    return (GlideRequest<TranscodeType>) GlideAppExtension.fullImage(this);
  }

  /**
   * @see GlideAppExtension#defaultPrimaryImageInMyBookings(BaseRequestOptions)
   */
  @SuppressWarnings("unchecked")
  @CheckResult
  @NonNull
  public GlideRequest<TranscodeType> defaultPrimaryImageInMyBookings() {
    return (GlideRequest<TranscodeType>) GlideAppExtension.defaultPrimaryImageInMyBookings(this);
  }

  @Override
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> listener(@Nullable RequestListener<TranscodeType> listener) {
    return (GlideRequest<TranscodeType>) super.listener(listener);
  }
}
