/*
 * Every public method ends in the private custom(). It wraps Toast.makeText in a rounded coloured
 * layout with white text and, when asked and given one, a white-tinted icon. It records the toast
 * as the last one and returns it for the caller to show. Style fields are read at that moment, so
 * Config.apply() affects only later toasts, and with queueing off the previous toast is cancelled.
 */
package es.dmoral.toasty;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Stand-in for the Toasty library (es.dmoral.toasty), which Maven Central does not serve: the
 * members this app calls, each showing a real Toast with the given text and length on a coloured
 * background (normal grey, success green, error red, warning orange), with an icon when asked.
 */
public final class Toasty {
    private static final int NORMAL = 0xFF353A3E, SUCCESS = 0xFF388E3C, ERROR = 0xFFD32F2F, WARNING = 0xFFF57C00;
    private static boolean tintIcon = true;
    private static Typeface typeface = Typeface.DEFAULT;
    private static int textSize = 16;
    private static boolean allowQueue = true;
    private static Toast last;

    private Toasty() {
    }

    public static Toast normal(Context context, CharSequence message) {
        return normal(context, message, Toast.LENGTH_SHORT);
    }

    public static Toast normal(Context context, CharSequence message, int duration) {
        return custom(context, message, null, NORMAL, duration, false);
    }

    public static Toast success(Context context, CharSequence message, int duration, boolean withIcon) {
        // The icons are the platform's built-in drawables, whereas Toasty ships its own.
        return custom(context, message, context.getDrawable(android.R.drawable.checkbox_on_background), SUCCESS, duration, withIcon);
    }

    public static Toast error(Context context, CharSequence message, int duration, boolean withIcon) {
        return custom(context, message, context.getDrawable(android.R.drawable.ic_delete), ERROR, duration, withIcon);
    }

    public static Toast warning(Context context, CharSequence message, int duration, boolean withIcon) {
        return custom(context, message, context.getDrawable(android.R.drawable.ic_dialog_alert), WARNING, duration, withIcon);
    }

    public static Toast custom(Context context, CharSequence message, Drawable icon, int duration, boolean withIcon) {
        return custom(context, message, icon, NORMAL, duration, withIcon);
    }

    private static Toast custom(Context context, CharSequence message, Drawable icon, int colour, int duration, boolean withIcon) {
        Toast toast = Toast.makeText(context, message, duration);
        LinearLayout layout = new LinearLayout(context);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(pad, pad / 2, pad, pad / 2);
        GradientDrawable background = new GradientDrawable();
        background.setColor(colour);
        background.setCornerRadius(pad * 2);
        layout.setBackground(background);
        if (withIcon && icon != null) {
            ImageView image = new ImageView(context);
            if (tintIcon) icon.mutate().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
            image.setImageDrawable(icon);
            layout.addView(image, new LinearLayout.LayoutParams(pad * 2, pad * 2));
        }
        TextView text = new TextView(context);
        text.setText(message);
        text.setTextColor(Color.WHITE);
        text.setTypeface(typeface);
        text.setTextSize(textSize);
        text.setPadding(pad / 2, 0, 0, 0);
        layout.addView(text);
        toast.setView(layout);
        if (!allowQueue && last != null) last.cancel();
        last = toast;
        return toast;
    }

    /** The shared style: set with the builder calls, then apply(). */
    public static class Config {
        private boolean tintIcon = Toasty.tintIcon;
        private Typeface typeface = Toasty.typeface;
        private int textSize = Toasty.textSize;
        private boolean allowQueue = Toasty.allowQueue;

        public static Config getInstance() {
            return new Config();
        }

        public Config tintIcon(boolean tintIcon) {
            this.tintIcon = tintIcon;
            return this;
        }

        public Config setToastTypeface(Typeface typeface) {
            this.typeface = typeface;
            return this;
        }

        public Config setTextSize(int sizeInSp) {
            this.textSize = sizeInSp;
            return this;
        }

        public Config allowQueue(boolean allowQueue) {
            this.allowQueue = allowQueue;
            return this;
        }

        public void apply() {
            Toasty.tintIcon = tintIcon;
            Toasty.typeface = typeface;
            Toasty.textSize = textSize;
            Toasty.allowQueue = allowQueue;
        }
    }
}
