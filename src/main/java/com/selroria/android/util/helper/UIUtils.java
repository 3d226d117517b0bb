/*
 * Static helpers that style views at runtime. Sizes kept in dp are multiplied by the display
 * density through convertDpToPx before use; toasts and snackbars share one rounded background; and
 * both shadow builders delegate to generateBackground, which layers a filled rounded rectangle
 * carrying a paint shadow under an optional stroked border and insets both to leave room for the
 * shadow.
 */
package com.selroria.android.util.helper;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;
import androidx.annotation.StringRes;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.google.android.material.snackbar.Snackbar;
import com.selroria.android.R;

/**
 * View helpers: status bar and toolbar setup, toasts and snackbars, dp/px conversion and button
 * backgrounds with a drop shadow.
 */
public class UIUtils {

    /**
     * All four sizes are in dp and become pixels only where used, so they scale with the screen
     * density.
     */
    private static final float ROUNDED_CORNER_RADIUS_DP = 8;
    private static final float SNACKBAR_MARGIN_DP = 8;
    private static final float TOAST_PADDING_HORIZONTAL_DP = 16;
    private static final float TOAST_PADDING_VERTICAL_DP = 8;

    public static void setStatusBarColored(Activity activity, @ColorRes int color) {
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        // The status bar colour is drawn only when the window draws system bar backgrounds and the
        // status bar is not translucent, hence both flag changes before the colour is set.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(activity, color));
    }

    public static void setTitleBar(AppCompatActivity activity, Toolbar toolbar, @StringRes int title, boolean showBack) {
        if (activity == null) {
            return;
        }
        // The null check has to come before getString, which needs the activity; the String
        // overload then checks again.
        setTitleBar(activity, toolbar, activity.getString(title), showBack);
    }

    public static void setTitleBar(AppCompatActivity activity, Toolbar toolbar, String title, boolean showBack) {
        if (activity == null) {
            return;
        }
        // The toolbar must be installed first, as getSupportActionBar returns the bar wrapping it
        // only afterwards; with a null bar the title and back settings are skipped.
        activity.setSupportActionBar(toolbar);
        ActionBar actionBar = activity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(title);
            actionBar.setDisplayHomeAsUpEnabled(showBack);
            actionBar.setDisplayShowHomeEnabled(showBack);
        }
    }

    public static void showCustomToast(Context context, String message) {
        if (context == null) {
            return;
        }
        TextView textView = new TextView(context);
        // Padding is truncated to whole pixels: at density 2.625, 16 dp gives 42 px and 8 dp gives
        // 21 px.
        int horizontal = (int) convertDpToPx(context, TOAST_PADDING_HORIZONTAL_DP);
        int vertical = (int) convertDpToPx(context, TOAST_PADDING_VERTICAL_DP);
        textView.setPadding(horizontal, vertical, horizontal, vertical);
        textView.setTextColor(ContextCompat.getColor(context, android.R.color.white));
        textView.setGravity(Gravity.CENTER);
        textView.setText(message);
        textView.setBackground(roundedBackground(context));

        Toast toast = new Toast(context.getApplicationContext());
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(textView);
        toast.show();
    }

    public static void snackBarWithRoundedCorner(Context context, Snackbar snackbar, String message) {
        snackbar.setText(message);
        View snackBarView = snackbar.getView();
        TextView textView = snackBarView.findViewById(com.google.android.material.R.id.snackbar_text);
        if (textView != null) {
            // Renames the text view's id, so code looking it up afterwards must use
            // R.id.snackbarText rather than Material's snackbar_text id.
            textView.setId(R.id.snackbarText);
        }
        snackBarView.setBackground(roundedBackground(context));
        ViewGroup.LayoutParams layoutParams = snackBarView.getLayoutParams();
        // Margins apply only if the parent's layout params support them; the params are set back
        // so the view lays out again with the new margins.
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            int margin = (int) convertDpToPx(context, SNACKBAR_MARGIN_DP);
            ((ViewGroup.MarginLayoutParams) layoutParams).setMargins(margin, margin, margin, margin);
            snackBarView.setLayoutParams(layoutParams);
        }
    }

    /**
     * Pixels equal dp times the display density, e.g. 8 dp at density 3.0 is 24 px; convertPxToDp
     * divides by the same factor.
     */
    public static float convertDpToPx(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    public static float convertPxToDp(Context context, float px) {
        return px / context.getResources().getDisplayMetrics().density;
    }

    public static Drawable generateBackgroundWithShadow(View view, @ColorRes int backgroundColor,
                                                        @DimenRes int cornerRadius,
                                                        @ColorRes int shadowColor,
                                                        @DimenRes int elevation,
                                                        int shadowGravity) {
        // A border size of 0 tells generateBackground to build no border layer, so the 0 border
        // colour is never resolved.
        return generateBackground(view, backgroundColor, cornerRadius, shadowColor, elevation, 0, 0, shadowGravity);
    }

    public static Drawable generateBackgroundWithShadowWithBorder(View view, @ColorRes int backgroundColor,
                                                                  @DimenRes int cornerRadius,
                                                                  @ColorRes int shadowColor,
                                                                  @DimenRes int elevation,
                                                                  @ColorRes int borderColor,
                                                                  @DimenRes int borderSize,
                                                                  int shadowGravity) {
        return generateBackground(view, backgroundColor, cornerRadius, shadowColor, elevation, borderColor, borderSize, shadowGravity);
    }

    private static Drawable generateBackground(View view, int backgroundColor, int cornerRadius,
                                               int shadowColor, int elevation, int borderColor,
                                               int borderSize, int shadowGravity) {
        Context context = view.getContext();
        // getDimension gives pixels; the elevation is truncated to whole pixels because layer
        // insets take ints.
        float radius = context.getResources().getDimension(cornerRadius);
        int elevationValue = (int) context.getResources().getDimension(elevation);
        // RoundRectShape takes an x and a y radius for each of the four corners, hence eight equal
        // values.
        float[] outerRadii = {radius, radius, radius, radius, radius, radius, radius, radius};

        int insetTop;
        int insetBottom;
        float shadowDy;
        // Gravity picks which side gets the doubled inset and which way the shadow is offset: with
        // 6 px elevation, BOTTOM gives insets 6 top and 12 bottom with the shadow 2 px down, TOP
        // gives 12 and 6 with it 2 px up, CENTER gives 6 and 6 with no offset, and any other
        // gravity is treated as BOTTOM.
        switch (shadowGravity) {
            case Gravity.CENTER:
                insetTop = elevationValue;
                insetBottom = elevationValue;
                shadowDy = 0;
                break;
            case Gravity.TOP:
                insetTop = elevationValue * 2;
                insetBottom = elevationValue;
                shadowDy = -elevationValue / 3f;
                break;
            case Gravity.BOTTOM:
            default:
                insetTop = elevationValue;
                insetBottom = elevationValue * 2;
                shadowDy = elevationValue / 3f;
                break;
        }

        ShapeDrawable fill = new ShapeDrawable(new RoundRectShape(outerRadii, null, null));
        fill.getPaint().setStyle(Paint.Style.FILL);
        fill.getPaint().setColor(ContextCompat.getColor(context, backgroundColor));
        fill.getPaint().setShadowLayer(radius / 3f, 0, shadowDy, ContextCompat.getColor(context, shadowColor));
        // Paint shadow layers on shapes are not drawn by hardware acceleration on older Android
        // versions, so the whole view, not just this drawable, is moved to a software layer.
        view.setLayerType(View.LAYER_TYPE_SOFTWARE, fill.getPaint());

        Drawable[] layers;
        if (borderSize != 0) {
            float borderWidth = context.getResources().getDimension(borderSize);
            ShapeDrawable border = new ShapeDrawable(new RoundRectShape(outerRadii, null, null));
            border.getPaint().setStyle(Paint.Style.STROKE);
            border.getPaint().setStrokeWidth(borderWidth);
            border.getPaint().setAntiAlias(true);
            border.getPaint().setColor(ContextCompat.getColor(context, borderColor));
            layers = new Drawable[]{fill, border};
        } else {
            layers = new Drawable[]{fill};
        }

        LayerDrawable drawable = new LayerDrawable(layers);
        // Every layer gets the same insets, so the border lines up with the fill; left and right
        // are inset by the elevation, top and bottom as chosen above.
        for (int i = 0; i < layers.length; i++) {
            drawable.setLayerInset(i, elevationValue, insetTop, elevationValue, insetBottom);
        }
        return drawable;
    }

    private static Drawable roundedBackground(Context context) {
        GradientDrawable background = new GradientDrawable();
        // Toasts and snackbars both take Material's snackbar background colour with rounded
        // corners.
        background.setColor(ContextCompat.getColor(context, com.google.android.material.R.color.design_snackbar_background_color));
        background.setCornerRadius(convertDpToPx(context, ROUNDED_CORNER_RADIUS_DP));
        return background;
    }
}
