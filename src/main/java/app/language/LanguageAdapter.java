/*
 * Shows a list of LanguageItem rows in a RecyclerView. onCreateViewHolder inflates one
 * item_language row into a LanguageViewHolder. onBindViewHolder fills it with the item's name, a
 * flag drawable found by the item's code, and a check or uncheck mark depending on whether that
 * code equals selectedLanguage. Taps on the row's select button go to a LanguageClickHandler given
 * this adapter and the item. The mark is set only while binding, so a change to selectedLanguage
 * shows on screen only once rows are bound again.
 */
package app.language;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.language.model.LanguageItem;
import app.ui.clicks.ClickUtils;

import com.torreza.flashlightled.R;

import java.util.ArrayList;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

public final class LanguageAdapter extends RecyclerView.Adapter {

    public final Context context;
    /**
     * Raw list. Each element is cast to LanguageItem when it is bound, so any other type throws
     * ClassCastException there.
     */
    public final ArrayList dataList;
    public ActivityRef listener;
    public String selectedLanguage;

    public LanguageAdapter(Context context, ArrayList dataList, String selectedLanguage) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        this.dataList = dataList;
        this.selectedLanguage = selectedLanguage;
    }

    @Override
    public final int getItemCount() {
        return this.dataList.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        LanguageViewHolder languageViewHolder = (LanguageViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(languageViewHolder, "holder");
        Object element = this.dataList.get(position);
        Intrinsics.checkNotNullExpressionValue(element, "get(...)");
        final LanguageItem item = (LanguageItem) element;
        String selected = this.selectedLanguage;
        String code = item.code;
        // areEqual is null-safe, so a null selectedLanguage marks only items whose code is also
        // null.
        if (Intrinsics.areEqual(selected, code)) {
            ImageView imageView = languageViewHolder.selectImage;
            Context imageContext = imageView.getContext();
            imageView.setImageDrawable(ContextCompat.getDrawable(imageContext, R.drawable.language_check));
        } else {
            ImageView imageView2 = languageViewHolder.selectImage;
            Context imageContext = imageView2.getContext();
            imageView2.setImageDrawable(ContextCompat.getDrawable(imageContext, R.drawable.language_uncheck));
        }
        languageViewHolder.nameText.setText(item.name);
        Context ctx = this.context;
        Resources resources = ctx.getResources();
        // Only "zh_TW" is lowercased, to "zh_tw", so the lookup name becomes "ic_zh_tw". Other
        // codes such as "en" are used unchanged, giving "ic_en".
        if (Intrinsics.areEqual(code, "zh_TW")) {
            Intrinsics.checkNotNull(code);
            code = code.toLowerCase(Locale.ROOT);
            Intrinsics.checkNotNullExpressionValue(code, "toLowerCase(...)");
        }
        // getIdentifier returns 0 when no drawable has that name.
        languageViewHolder.countryImage.setImageResource(resources.getIdentifier("ic_" + code, "drawable", ctx.getPackageName()));
        ClickUtils.setOnClick(languageViewHolder.selectButton, new LanguageClickHandler(this, item));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // attachToRoot is false because RecyclerView adds the row to its parent itself.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_language, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        return new LanguageViewHolder(inflate);
    }
}
