/*
 * Inflates a row with title, description and status text views, and fills them from XML
 * attributes. Setters change each one later. setStatus shows an enabled or disabled label, or
 * clears the text for null.
 */
package fun.calrovel.app.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import fun.calrovel.app.R;

import app.init.StyleableIds;

public final class PermissionStatusText extends ConstraintLayout {

	public final TextView titleView;
	public final TextView descView;
	public final TextView statusView;

	public PermissionStatusText(Context context, AttributeSet attrs) {
		super(context, attrs, 0);

		View.inflate(context, R.layout.view_permission_status, this);

		View findViewById = findViewById(R.id.tvTitle);
		this.titleView = (TextView) findViewById;

		View findViewById2 = findViewById(R.id.tvDesc);
		this.descView = (TextView) findViewById2;

		View findViewById3 = findViewById(R.id.tvStatus);
		this.statusView = (TextView) findViewById3;

		TypedArray typedArrayObtainStyledAttributes = context.obtainStyledAttributes(attrs, StyleableIds.motionAttrs);
		titleView.setText(typedArrayObtainStyledAttributes.getString(2));
		descView.setText(typedArrayObtainStyledAttributes.getString(0));
		// An absent attribute defaults to 0 and shows the disabled label. 1 shows the enabled
		// label, and any other value passes null and leaves the status blank.
		int i = typedArrayObtainStyledAttributes.getInt(1, 0);
		setStatus(i != 0 ? i != 1 ? null : Boolean.TRUE : Boolean.FALSE);
		// The TypedArray is recycled only after all three values are read, since it must not be
		// used after recycle.
		typedArrayObtainStyledAttributes.recycle();

		setClickable(true);
	}

	public final void setTitle(String str) {
		titleView.setText(str);
	}

	public final void setTitle(int resId) {
		titleView.setText(resId);
	}

	public final void setDesc(String str) {
		descView.setText(str);
	}

	public final void setDesc(int resId) {
		descView.setText(resId);
	}

	public final void setStatus(final Boolean z) {
		final TextView view = statusView;
		if (z == null) {
			// Null clears the text but leaves the view's enabled state as it was.
			view.setText(null);
		} else {
			view.setEnabled(z);
			view.setText(z ? R.string.status_enabled : R.string.status_disabled);
		}
	}
}
