/*
 * Replacement for MaterialStyledDialogs (com.github.javiersantos), which no registry serves: a
 * small builder with the members the app calls. It hands on to material-dialogs, so the dialog it
 * builds is a MaterialDialog and its button callbacks receive one; the header icon and colour
 * become the dialog's icon and title colour.
 */
package com.github.javiersantos.materialstyleddialogs;

import android.content.Context;
import android.graphics.Typeface;
import com.afollestad.materialdialogs.MaterialDialog;
import com.github.javiersantos.materialstyleddialogs.enums.Style;

public class MaterialStyledDialog extends MaterialDialog {

    protected MaterialStyledDialog(MaterialDialog.Builder builder) {
        super(builder);
    }

    public static class Builder {

        private final MaterialDialog.Builder builder;
        private Typeface titleTypeface;
        private Typeface descriptionTypeface;
        private Style style = Style.HEADER_WITH_ICON;
        private Integer icon;

        public Builder(Context context) {
            builder = new MaterialDialog.Builder(context);
        }

        public Builder setTitle(CharSequence title) {
            builder.title(title);
            return this;
        }

        public Builder setDescription(CharSequence description) {
            builder.content(description);
            return this;
        }

        public Builder setTitleTypeface(Typeface typeface) {
            titleTypeface = typeface;
            return this;
        }

        public Builder setDescriptionTypeface(Typeface typeface) {
            descriptionTypeface = typeface;
            return this;
        }

        public Builder setStyle(Style style) {
            this.style = style;
            return this;
        }

        public Builder setIcon(Integer icon) {
            this.icon = icon;
            return this;
        }

        public Builder setHeaderColor(int colorRes) {
            builder.titleColorRes(colorRes);
            return this;
        }

        /**
         * The argument is ignored: the library animates the header icon, and this builder never
         * does.
         */
        public Builder withIconAnimation(boolean animate) {
            return this;
        }

        /**
         * Also ignored; this builder sets up no dialog animation, unlike the library.
         */
        public Builder withDialogAnimation(boolean animate) {
            return this;
        }

        public Builder withDivider(boolean divider) {
            builder.dividerColorRes(divider ? android.R.color.darker_gray : android.R.color.transparent);
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            builder.cancelable(cancelable);
            return this;
        }

        public Builder setPositiveText(CharSequence text) {
            builder.positiveText(text);
            return this;
        }

        public Builder setNegativeText(CharSequence text) {
            builder.negativeText(text);
            return this;
        }

        public Builder onPositive(MaterialDialog.SingleButtonCallback callback) {
            builder.onPositive(callback);
            return this;
        }

        public MaterialStyledDialog build() {
            if (style == Style.HEADER_WITH_ICON && icon != null) {
                builder.iconRes(icon);
            }
            builder.typeface(titleTypeface, descriptionTypeface);
            return new MaterialStyledDialog(builder);
        }
    }
}
