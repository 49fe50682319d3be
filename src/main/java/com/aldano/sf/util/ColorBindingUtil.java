/*
 * Applies theme-dependent colors, tints and backgrounds to views. In every theme_mode setter, 0
 * selects one resource and any other value selects another. Most setters choose a color or
 * drawable resource id in an if/else and pass it to ResourcesCompat, ContextCompat or
 * setBackgroundResource. Gradient backgrounds for buttons and tickets go through
 * getGradientDrawable. That method maps a cinema type key to fixed colors and stop positions and
 * builds a PaintDrawable whose shader is created at the drawable's current size. When a non-null
 * WeakHashMap is passed, it can return a drawable it built earlier for the same key.
 */
package com.aldano.sf.util;

import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.PaintDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.ColorUtils;
import androidx.core.graphics.drawable.DrawableCompat;

import com.aldano.sf.R;
import com.aldano.sf.ui.ticket.TicketPerforatedView;

import java.util.WeakHashMap;

public class ColorBindingUtil {

    /**
     * The two branches differ in kind. Mode 0 sets a flat color, and setBackgroundColor replaces
     * any earlier background drawable. Other modes set a drawable resource, so a view switched
     * back to mode 0 loses that drawable's shape.
     */
    public static void setTotalBackgroundColor(@NonNull TextView view, int theme_mode) {
        //0 = emprive
        //other = normal
        if (theme_mode == 0) {
            int colorResId = R.color.text_time_emprive;
            // Passing a null theme resolves the color without theme attributes.
            @ColorInt int color = ResourcesCompat.getColor(view.getResources(), colorResId, null);
            view.setBackgroundColor(color);
        } else {
            // normal
            int drawable = R.drawable.bg_button_main_action;
            Drawable background = ResourcesCompat.getDrawable(view.getResources(), drawable, null);
            view.setBackground(background);
        }
    }

    public static void setConcessionItemBackgroundColor(@NonNull ConstraintLayout view, int theme_mode) {
        //0 = emprive
        //other = normal
        @ColorRes int resourceId;
        if (theme_mode == 0) {
            resourceId = R.color.text_time_emprive;
        } else {
            resourceId = R.color.text_icon_cinema_info_normal;
        }
        // One flat color for the whole layout, read once, so it does not change with pressed or
        // selected state.
        @ColorInt int color = ResourcesCompat.getColor(view.getResources(), resourceId, null);
        view.setBackgroundColor(color);
    }

    public static void setArrowTintColor(@NonNull ImageView view, int theme_mode) {
        //0 = emprive
        //other = normal
        @ColorRes int colorResourceId;
        if (theme_mode == 0) {
            colorResourceId = R.color.text_time_emprive;
        } else {
            colorResourceId = R.color.blue_common;
        }

        @ColorInt int color = ResourcesCompat.getColor(view.getResources(), colorResourceId, null);
        // setColorFilter with a plain color uses SRC_ATOP, so transparent pixels stay transparent
        // and opaque pixels take the color while keeping their alpha.
        view.setColorFilter(color);
    }

    public static void setButtonColor(@NonNull Button view, int theme_mode) {
        //0 = emprive
        //other = normal
        @ColorRes int colorResourceId;
        if (theme_mode == 0) {
            colorResourceId = R.color.text_time_emprive;
        } else {
            colorResourceId = R.color.blue_common;
        }

        @ColorInt
        int color = ResourcesCompat.getColor(view.getResources(), colorResourceId, null);
        // setBackgroundColor replaces the button's background drawable, including any
        // pressed-state feedback, with one flat color.
        view.setBackgroundColor(color);
    }

    /**
     * Mode 0 uses the same gradient as cinema type EPV through getEmpriveGradientColor; other
     * modes load a drawable resource. Both go through generateDrawableState, so a disabled button
     * looks the same in either theme.
     */
    public static void setButtonGradientColor(@NonNull Button view, int theme_mode) {
        //0 = emprive
        //other = normal
        Drawable drawable;
        if (theme_mode == 0) {
            drawable = getEmpriveGradientColor();
        } else {
            // normal
            @DrawableRes
            int drawableResId = R.drawable.bg_cinema_header;
            drawable = ResourcesCompat.getDrawable(view.getResources(), drawableResId, null);
        }
        view.setBackground(generateDrawableState(drawable));
    }

    /**
     * The same Drawable instance is registered for the normal, pressed and selected states, so
     * pressing or selecting brings no visual change. Only the disabled state differs, with a flat
     * gray.
     */
    private static StateListDrawable generateDrawableState(Drawable drawable) {
        return new StateDrawableBuilder()
                .setNormalDrawable(drawable)
                .setPressedDrawable(drawable)
                .setSelectedDrawable(drawable)
                .setDisabledDrawable(new ColorDrawable(Color.parseColor("#bbbbbb")))
                .build();
    }

    /**
     * Shared by getEmpriveGradientColor and the buy case of setCinemaType, so both look up
     * gradients under the same cinema type keys.
     */
    private static WeakHashMap<String, PaintDrawable> gradientDrawableMap;
    public static PaintDrawable getEmpriveGradientColor() {
        // The EPV key yields the same colors and stops as a ticket whose cinema type is EPV.
        return getGradientDrawable("EPV", gradientDrawableMap);
    }

    public static void setCreditCardBackground(@NonNull View item,
                                               int theme_mode,
                                               Boolean isSelect) {
        //0 = emprive
        //other = normal
        @DrawableRes
        int drawable;
        // Selection and theme form four combinations, each with its own drawable resource. The
        // null check guards the unboxing of isSelect, so null counts as not selected.
        if (isSelect != null && isSelect) {
            if (theme_mode == 0) {
                drawable = R.drawable.bg_button_payment_credit_card_emprive;
            } else {
                drawable = R.drawable.bg_button_payment_credit_card_normal;
            }
        } else {
            if (theme_mode == 0) {
                drawable = R.drawable.bg_button_payment_emprive;
            } else {
                drawable = R.drawable.bg_button_payment_normal;
            }
        }
        item.setBackgroundResource(drawable);
    }

    public static void setCreditCardItemBackground(@NonNull View item,
                                                   int theme_mode,
                                                   Boolean isSelect) {
        //0 = emprive
        //other = normal
        @DrawableRes
        int drawable;
        // Same four-way choice as setCreditCardBackground, but selected items use the stroke
        // variants of the item drawables.
        if (isSelect != null && isSelect) {
            if (theme_mode == 0) {
                drawable = R.drawable.bg_button_credit_card_item_stroke_emprive;
            } else {
                drawable = R.drawable.bg_button_credit_card_item_stroke_normal;
            }
        } else {
            if (theme_mode == 0) {
                drawable = R.drawable.bg_button_credit_card_item_emprive;
            } else {
                drawable = R.drawable.bg_button_credit_card_item_normal;
            }
        }
        item.setBackgroundResource(drawable);
    }

    public static void setCreditCardItemTint(@NonNull ImageView item,
                                             int theme_mode) {
        //0 = emprive
        //other = normal
        @ColorRes
        int resourceColor;
        if (theme_mode == 0) {
            resourceColor = R.color.text_select_payment_method_emprive;
        } else {
            resourceColor = R.color.blue_common;
        }
        // Tints the drawable the ImageView holds now, not the view, so a drawable set later does
        // not carry the tint. The color is read as a ColorStateList so it can vary by state.
        DrawableCompat.setTintList(item.getDrawable(),
                ContextCompat.getColorStateList(item.getContext(), resourceColor));
    }

    public static void setCreditCardCheckBoxTint(@NonNull AppCompatCheckBox item,
                                                 int theme_mode) {
        //0 = emprive
        //other = normal
        @ColorRes
        int resourceColor;
        if (theme_mode == 0) {
            resourceColor = R.color.text_select_payment_method_emprive;
        } else {
            resourceColor = R.color.blue_common;
        }
        // setButtonTintList tints the check box's box graphic, not its text.
        item.setButtonTintList(ContextCompat.getColorStateList(item.getContext(), resourceColor));
    }

    public static void setPaymentTintSelector(@NonNull ImageView item,
                                              int theme_mode) {
        //0 = emprive
        //other = normal
        @ColorRes
        int resourceColor;
        if (theme_mode == 0) {
            resourceColor = R.color.payment_logo_emprive;
        } else {
            resourceColor = R.color.payment_logo_normal;
        }
        // Unlike setPaymentTintSelectedSelector, this tints the drawable without mutate().
        DrawableCompat.setTintList(item.getDrawable(),
                ContextCompat.getColorStateList(item.getContext(), resourceColor));
    }

    public static void setPaymentTintSelectedSelector(@NonNull ImageView item,
                                                      int theme_mode, Boolean isSelect) {
        //0 = emprive
        //other = normal
        @ColorRes
        int resourceColor;
        if (isSelect != null && isSelect) {
            if (theme_mode == 0) {
                resourceColor = R.color.payment_logo_emprive_selected;
            } else {
                resourceColor = R.color.payment_logo_normal_selected;
            }
        } else {
            if (theme_mode == 0) {
                resourceColor = R.color.payment_logo_emprive;
            } else {
                resourceColor = R.color.payment_logo_normal;
            }
        }

        // mutate() gives this drawable its own state before tinting. Without it, other views
        // showing a drawable from the same resource could take on this selection color.
        DrawableCompat.setTintList(item.getDrawable().mutate(),
                ContextCompat.getColorStateList(item.getContext(), resourceColor));
    }

    public static void setPaymentKbankTintSelector(@NonNull ImageView item,
                                                   int theme_mode) {
        //0 = emprive
        //other = normal
        @ColorRes
        int resourceColor;
        if (theme_mode == 0) {
            resourceColor = R.color.payment_kbank_logo_emprive;
        } else {
            resourceColor = R.color.payment_kbank_logo_normal;
        }
        DrawableCompat.setTintList(item.getDrawable(),
                ContextCompat.getColorStateList(item.getContext(), resourceColor));
    }

    public static void setPaymentAirPayTintSelector(@NonNull ImageView item,
                                                    int theme_mode) {
        //0 = emprive
        //other = normal
        @ColorRes
        int resourceColor;
        if (theme_mode == 0) {
            resourceColor = R.color.payment_airpay_logo_emprive;
        } else {
            resourceColor = R.color.payment_airpay_logo_normal;
        }
        DrawableCompat.setTintList(item.getDrawable(),
                ContextCompat.getColorStateList(item.getContext(), resourceColor));
    }

    /**
     * Always takes the unselected branch of setConcessionTintSelectedSelector.
     */
    public static void setConcessionTintSelector(@NonNull ImageView item,
                                                 int theme_mode) {
        //0 = emprive
        //other = normal
        setConcessionTintSelectedSelector(item, theme_mode, false);
    }

    public static void setConcessionTintSelectedSelector(@NonNull ImageView item,
                                                         int theme_mode, Boolean isSelect) {
        //0 = emprive
        //other = normal
        @ColorRes
        int resourceColor;
        // Selected concession items reuse the payment logo selected colors. Unselected items use a
        // concession color in mode 0 and the payment logo normal color otherwise.
        if (isSelect != null && isSelect) {
            // selected
            if (theme_mode == 0) {
                resourceColor = R.color.payment_logo_emprive_selected;
            } else {
                resourceColor = R.color.payment_logo_normal_selected;
            }
        } else {
            // normal
            if (theme_mode == 0) {
                resourceColor = R.color.concession_button_emprive;
            } else {
                resourceColor = R.color.payment_logo_normal;
            }
        }

        DrawableCompat.setTintList(item.getDrawable(),
                ContextCompat.getColorStateList(item.getContext(), resourceColor));
    }

    public static void setConcessionTextMainColorSelector(@NonNull TextView item,
                                                          int theme_mode) {
        //0 = emprive
        //other = normal
        @ColorRes
        int resourceColor;
        if (theme_mode == 0) {
            resourceColor = R.color.text_icon_cinema_info_normal;
        } else {
            resourceColor = R.color.blue_common;
        }
        // A single int color, so unlike the tint setters the text does not change with view state.
        @ColorInt int color = ResourcesCompat.getColor(item.getResources(), resourceColor, null);
        item.setTextColor(color);
    }

    public static void setPromotionSeatItemTextColorSelector(@NonNull TextView item,
                                                             int theme_mode) {
        //0 = emprive
        //other = normal
        item.setTextColor((theme_mode == 0) ? Color.WHITE : Color.BLACK);
    }

    public static void setConcessionTextSubColorSelector(@NonNull TextView item,
                                                          int theme_mode) {
        //0 = emprive
        //other = normal
        @ColorRes
        int resourceColor;
        if (theme_mode == 0) {
            resourceColor = R.color.concession_item_text_sub_emprive;
        } else {
            resourceColor = R.color.concession_item_text_sub_normal;
        }
        @ColorInt
        int color = ResourcesCompat.getColor(item.getResources(), resourceColor, null);
        item.setTextColor(color);
    }

    /**
     * Kept apart from gradientDrawableMap, so the perforated view never looks up the drawable
     * instances set as other views' backgrounds.
     */
    private static WeakHashMap<String, PaintDrawable> gradientPerforatedDrawableMap;
    public static void setCinemaType(@NonNull TicketPerforatedView view, String cinemaType) {
        PaintDrawable drawable = getGradientDrawable(cinemaType, gradientPerforatedDrawableMap);
        // The gradient is handed to the view itself rather than set as its background.
        view.setGradientDrawable(drawable);
    }

    /**
     * Maps ticket status to a look. Voided and cancel get black at 37% opacity, pending_swap and
     * reserve get black at 88%, and buy gets the cinema gradient at full opacity. setAlpha fades
     * the whole view, children included. Any other status leaves background and alpha unchanged. A
     * null status throws, since a switch on a String dereferences it.
     */
    public static void setCinemaType(@NonNull View view, String cinemaType, String ticketStatus) {

        switch (ticketStatus) {
            case "voided":
            case "cancel":
                view.setBackgroundColor(Color.BLACK);
                view.setAlpha(0.37f);
                break;
            case "pending_swap":
            case "reserve":
                view.setBackgroundColor(Color.BLACK);
                view.setAlpha(0.88f);
                break;
            case "buy":
                // Unknown cinema types get the default two-color gradient.
                PaintDrawable drawable = getGradientDrawable(cinemaType, gradientDrawableMap);
                view.setBackground(drawable);
                view.setAlpha(1.0f);
                break;
        }
    }

    /**
     * Returns the drawable stored for cinemaType when a non-null map holds one. Otherwise it
     * builds a new drawable and puts it under that key. A null map is replaced by a fresh local
     * map and no lookup is done.
     */
    private static PaintDrawable getGradientDrawable(String cinemaType, WeakHashMap<String, PaintDrawable> weakHashMap) {
        if (weakHashMap == null) {
            weakHashMap = new WeakHashMap<>();
        } else {
            PaintDrawable cacheDrawable = weakHashMap.get(cinemaType);
            if (cacheDrawable != null) {
                return cacheDrawable;
            }
        }

        PaintDrawable paintDrawable;
        // Keys are case-sensitive, so lowercase forms fall to the default gradient, and a null
        // cinemaType throws NullPointerException.
        switch (cinemaType) {
            case "SFX":
                int[] colorsSFX = new int[]{Color.parseColor("#d9c588"), Color.parseColor("#c1ae7f"), Color.parseColor("#a6906d")};
                float[] positionsSFX = new float[]{0.01f, 0.65f, 1};
                paintDrawable = getGradientDrawable(colorsSFX, positionsSFX);
                break;

            case "SFC":
                int[] colorsSFC = new int[]{Color.parseColor("#f58220"), Color.parseColor("#feab28")};
                // With stops 0.01 and 0.69, the last 31% of the gradient line, at the left edge,
                // is the second color held flat.
                float[] positionsSFC = new float[]{0.01f, 0.69f};
                paintDrawable = getGradientDrawable(colorsSFC, positionsSFC);
                break;

            case "SFW":
                int[] colorsSFW = new int[]{Color.parseColor("#c3313b"), Color.parseColor("#f55a58")};
                float[] positionsSFW = new float[]{0, 0.69f};
                paintDrawable = getGradientDrawable(colorsSFW, positionsSFW);
                break;

            case "EPV":
                int[] colorsEPV = new int[]{Color.parseColor("#bca271"), Color.parseColor("#f0d9ac"), Color.parseColor("#bca271")};
                float[] positionsEPV = new float[]{0.01f, 0.31f, 0.96f};
                paintDrawable = getGradientDrawable(colorsEPV, positionsEPV);
                break;
            default:
                int[] color = new int[]{Color.parseColor("#58bade"), Color.parseColor("#2c61cf")};
                float[] positions = new float[]{0f, 1f};
                paintDrawable = getGradientDrawable(color, positions);
        }
        // Stored under the requested key, so each unknown type gets its own entry even though all
        // share the default colors.
        weakHashMap.put(cinemaType, paintDrawable);
        return paintDrawable;
    }

    /**
     * Builds a rectangle drawable with no fixed size. The ShaderFactory recreates the gradient
     * from the real bounds each time the drawable is resized, so the colors always span the full
     * width.
     */
    private static PaintDrawable getGradientDrawable(@ColorInt int[] color, float[] positions) {
        ShapeDrawable.ShaderFactory shader = new ShapeDrawable.ShaderFactory() {
            @Override
            public Shader resize(int width, int height) {
                // The line runs from the right edge (x = width) to the left edge at y 0, so
                // color[0] sits on the right and colors do not vary vertically. Positions must
                // match the color count and increase, and CLAMP holds the end colors outside them.
                // Example: on a 200 px wide view, position 0.69 lands at x = 200 - 138 = 62.
                LinearGradient linearGradient =
                        new LinearGradient(width, 0, 0, 0, color, positions, Shader.TileMode.CLAMP);
                return linearGradient;
            }
        };
        PaintDrawable paintDrawable = new PaintDrawable();
        paintDrawable.setShape(new RectShape());
        paintDrawable.setShaderFactory(shader);
        return paintDrawable;
    }

    /**
     * Scales only the HSL lightness, keeping hue and saturation. A factor below 1 darkens and a
     * factor above 1 lightens; for example, lightness 0.5 with factor 0.8 becomes 0.4. A factor of
     * exactly 1 returns the input without converting it.
     */
    public static int brightnessColor(@ColorInt int backgroundColor,float factor){
        if(factor == 1){
            return backgroundColor;
        }

// convert to HSL
        float[] hsl = new float[3];
        ColorUtils.colorToHSL(backgroundColor, hsl);

// scale the lightness by factor
        hsl[2] = hsl[2] * factor;

// convert the HSL to RGB
        return ColorUtils.HSLToColor(hsl);
    }

}
