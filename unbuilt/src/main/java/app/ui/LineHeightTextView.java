/*
 * A text view that applies a line height from its text appearance when c_2.B0 returns true for the
 * textAppearanceLineHeightEnabled attribute. The constructor first looks for a line height set on
 * the view itself; if none is found it reads the view's text appearance resource and passes it to
 * applyLineHeightStyle, which setTextAppearance also calls for later appearance changes.
 */
package app.ui;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.torreza.flashlightled.R;

import attrs.Styleables;
import theme.ThemeOverlay;
import util.ClickUtils;

public final class LineHeightTextView extends AppCompatTextView {

	public LineHeightTextView(Context context, AttributeSet attributeSet) {
		super(ThemeOverlay.wrap(context, attributeSet, android.R.attr.textViewStyle, 0), attributeSet, android.R.attr.textViewStyle);
		boolean z;
		Context context2 = getContext();
		if (c_2.B0(context2, true, R.attr.textAppearanceLineHeightEnabled)) {
			Resources.Theme theme = context2.getTheme();
			TypedArray typedArrayObtainStyledAttributes = theme.obtainStyledAttributes(attributeSet, Styleables.TEXT_VIEW, android.R.attr.textViewStyle, 0);
			int i = -1;
			// Tries index 1, then index 2 only if the first gave a negative value; for example -1
			// then 24 leaves i at 24, marking the view as having its own line height.
			for (int i2 = 0; i2 < 2 && i < 0; i2++) {
				i = ClickUtils.readDimension(context2, typedArrayObtainStyledAttributes, new int[]{1, 2}[i2], -1);
			}
			typedArrayObtainStyledAttributes.recycle();
			// Only exactly -1 counts as unset; any other result, even a negative one, skips the
			// text appearance lookup.
			if (i == -1) {
				z = false;
			} else {
				z = true;
			}
			// Without a line height on the view itself, take it from its text appearance.
			if (!z) {
				TypedArray typedArrayObtainStyledAttributes2 = theme.obtainStyledAttributes(attributeSet, Styleables.TEXT_VIEW, android.R.attr.textViewStyle, 0);
				int resourceId = typedArrayObtainStyledAttributes2.getResourceId(0, -1);
				typedArrayObtainStyledAttributes2.recycle();
				if (resourceId != -1) {
					applyLineHeightStyle(resourceId, theme);
				}
			}
		}
	}

	public final void applyLineHeightStyle(int i, Resources.Theme theme) {
		TypedArray typedArrayObtainStyledAttributes = theme.obtainStyledAttributes(i, Styleables.TEXT_APPEARANCE);
		int i2 = -1;
		for (int i3 = 0; i3 < 2 && i2 < 0; i3++) {
			i2 = ClickUtils.readDimension(getContext(), typedArrayObtainStyledAttributes, new int[]{1, 2}[i3], -1);
		}
		typedArrayObtainStyledAttributes.recycle();
		// Negative results are ignored, so the current line height stays unchanged.
		if (i2 >= 0) {
			setLineHeight(i2);
		}
	}

	@Override
	public final void setTextAppearance(Context context, int i) {
		super.setTextAppearance(context, i);
		if (c_2.B0(context, true, R.attr.textAppearanceLineHeightEnabled)) {
			applyLineHeightStyle(i, context.getTheme());
		}
	}
}
