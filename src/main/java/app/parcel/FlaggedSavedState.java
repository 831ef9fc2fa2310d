/*
 * Saved view state that adds one boolean after its parent's parcel data, stored as an int.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import app.savedstate.AbsSavedState;

public final class FlaggedSavedState extends AbsSavedState {
	public static final Parcelable.Creator<FlaggedSavedState> CREATOR = new TypedParcelCreator(0);
	public boolean flag;

	public FlaggedSavedState(Parcel source, ClassLoader loader) {
		super(source, loader);
		// Only 1 reads as true, so any other stored int gives false.
		this.flag = source.readInt() == 1;
	}

	@Override
	public final void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeInt(this.flag ? 1 : 0);
	}

	public FlaggedSavedState(Parcelable source) {
		super(source);
	}
}
