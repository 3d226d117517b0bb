/*
 * Adds three app-specific option methods to Glide's RequestOptions: each passes this options
 * object to the matching static GlideAppExtension method and casts the result back to
 * GlideOptions, so calls can be chained without losing the subclass type.
 */
package com.selroria.android.util;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;

import com.bumptech.glide.request.RequestOptions;

/**
 * Automatically generated from {@link com.bumptech.glide.annotation.GlideExtension} annotated classes.
 *
 * @see RequestOptions
 * @see GlideAppExtension
 */
@SuppressWarnings("deprecation")
public final class GlideOptions extends RequestOptions implements Cloneable {
  /**
   * @see GlideAppExtension#normalImage(BaseRequestOptions)
   */
  @SuppressWarnings("unchecked")
  @CheckResult
  @NonNull
  public GlideOptions normalImage() {
    // The cast succeeds only while the extension hands back a GlideOptions instance, such as the
    // same object it received.
    return (GlideOptions) GlideAppExtension.normalImage(this);
  }

  /**
   * @see GlideAppExtension#fullImage(BaseRequestOptions)
   */
  @SuppressWarnings("unchecked")
  @CheckResult
  @NonNull
  public GlideOptions fullImage() {
    return (GlideOptions) GlideAppExtension.fullImage(this);
  }

  /**
   * @see GlideAppExtension#defaultPrimaryImageInMyBookings(BaseRequestOptions)
   */
  @SuppressWarnings("unchecked")
  @CheckResult
  @NonNull
  public GlideOptions defaultPrimaryImageInMyBookings() {
    return (GlideOptions) GlideAppExtension.defaultPrimaryImageInMyBookings(this);
  }
}
