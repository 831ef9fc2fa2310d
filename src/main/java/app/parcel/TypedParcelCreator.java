/*
 * Rebuilds saved-state objects from a Parcel, with one creator class serving many state types. The
 * int given at construction picks which class each call builds and which array type newArray
 * returns. Both createFromParcel versions hold the same switch: one passes the given class loader
 * and the other passes null. Any type outside 0 to 9 falls through to LikeCommand.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import app.compat.CompatSavedState;

import app.overlaybase.BaseOverlayItem;

import app.menu.MenuState;

import app.savedstate.AbsSavedState;

import app.likes.LikeCommand;

import app.extrastate.ExtraState;

import app.activitystate.ActivityState;

import app.offsetstate.OffsetState;

import app.search.SearchState;

import app.scroll.ScrollState;

public final class TypedParcelCreator implements Parcelable.ClassLoaderCreator {
	 /**
	  * Fixed per instance; FlaggedSavedState.CREATOR uses 0.
	  */
	 public final int type;

	 public TypedParcelCreator(int type) {
		 this.type = type;
	 }

	 @Override
	 public final Object createFromParcel(Parcel in, ClassLoader loader) {
		 switch (type) {
			 case 0: return new FlaggedSavedState(in, loader);
			 case 1: return new CompatSavedState(in, loader);
			 case 2: return new ExtraState(in, loader);
			 case 3:
				 // The empty state carries no parent state, so a non-null one read here is
				 // rejected rather than dropped, and the shared EMPTY_STATE instance is returned
				 // instead of a new object.
				 if (in.readParcelable(loader) != null) {
					 throw new IllegalStateException("superState must be null");
				 }
				 return AbsSavedState.EMPTY_STATE;
			 case 4: return new ActivityState(in, loader);
			 case 5: {
				 OffsetState state = new OffsetState(in, loader);
				 // Parcel values are read in sequence, so id, offset and childState must have been
				 // written in this same order after the constructor's own data, or every value
				 // shifts.
				 state.id = in.readInt();
				 state.offset = in.readInt();
				 state.childState = in.readParcelable(loader);
				 return state;
			 }
			 case 6: return new BaseOverlayItem(in, loader);
			 case 7: return new MenuState(in, loader);
			 case 8: return new SearchState(in, loader);
			 case 9: return new ScrollState(in, loader);
			 default: return new LikeCommand(in, loader);
		 }
	 }

	 @Override
	 public final Object[] newArray(int size) {
		 switch (type) {
			 case 0: return new FlaggedSavedState[size];
			 case 1: return new CompatSavedState[size];
			 case 2: return new ExtraState[size];
			 case 3: return new AbsSavedState[size];
			 case 4: return new ActivityState[size];
			 case 5: return new OffsetState[size];
			 case 6: return new BaseOverlayItem[size];
			 case 7: return new MenuState[size];
			 case 8: return new SearchState[size];
			 case 9: return new ScrollState[size];
			 default: return new LikeCommand[size];
		 }
	 }

	 @Override
	 public final Object createFromParcel(Parcel in) {
		 // Same mapping as the loader version above, with null as the class loader for every
		 // nested read.
		 switch (type) {
			 case 0: return new FlaggedSavedState(in, null);
			 case 1: return new CompatSavedState(in, null);
			 case 2: return new ExtraState(in, null);
			 case 3:
				 if (in.readParcelable(null) != null) {
					 throw new IllegalStateException("superState must be null");
				 }
				 return AbsSavedState.EMPTY_STATE;
			 case 4: return new ActivityState(in, null);
			 case 5: {
				 OffsetState state = new OffsetState(in, null);
				 state.id = in.readInt();
				 state.offset = in.readInt();
				 state.childState = in.readParcelable(null);
				 return state;
			 }
			 case 6: return new BaseOverlayItem(in, null);
			 case 7: return new MenuState(in, null);
			 case 8: return new SearchState(in, null);
			 case 9: return new ScrollState(in, null);
			 default: return new LikeCommand(in, null);
		 }
	 }
}
