/*
 * Looks up the four views of one language row once, when the holder is made, so binding can reuse
 * them. Each findViewById result is checked and throws NullPointerException if the row lacks that
 * id. The result is then cast to LinearLayout, TextView or ImageView, and a view of another type
 * throws ClassCastException.
 */
package app.language;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torreza.flashlightled.R;

import kotlin.jvm.internal.Intrinsics;

public final class LanguageViewHolder extends RecyclerView.ViewHolder {
    public final LinearLayout selectButton;
    public final TextView nameText;
    public final ImageView countryImage;
    public final ImageView selectImage;

    /**
     * The view is the row that LanguageAdapter inflates from item_language.
     */
    public LanguageViewHolder(View view) {
        super(view);
        View selectButtonView = view.findViewById(R.id.btn_select_lang);
        Intrinsics.checkNotNullExpressionValue(selectButtonView, "findViewById(...)");
        this.selectButton = (LinearLayout) selectButtonView;
        View nameTextView = view.findViewById(R.id.tv_name);
        Intrinsics.checkNotNullExpressionValue(nameTextView, "findViewById(...)");
        this.nameText = (TextView) nameTextView;
        View countryImageView = view.findViewById(R.id.img_country);
        Intrinsics.checkNotNullExpressionValue(countryImageView, "findViewById(...)");
        this.countryImage = (ImageView) countryImageView;
        View selectImageView = view.findViewById(R.id.img_select);
        Intrinsics.checkNotNullExpressionValue(selectImageView, "findViewById(...)");
        this.selectImage = (ImageView) selectImageView;
    }
}
