/*
 * Builds one of several app types from a Parcel. The type given at construction decides which
 * class createFromParcel creates and which array newArray returns, and the two methods must agree
 * on each type. Every case reads values in exactly the order the matching writeToParcel wrote
 * them, so a change to a writer must be matched here. A type without a case throws
 * IllegalArgumentException from both methods.
 */
package androidx.fragment.app;

import android.os.Parcel;
import android.os.Parcelable;

import app.location2.AddressInfo;
import app.model.MediaContent;
import app.model2.FriendApplyInfo;
import app.model2.LocationBean;
import app.model2.MapChatBean;
import fun.calrovel.app.bean.GeoPoint;
import fun.calrovel.app.bean.MomentBean;
import fun.calrovel.app.bean.UserProfileBean;

import model.ContactInfo;

import kotlin.jvm.internal.Intrinsics;

/**
 * Parcelable creator shared by several app types (R8 merged their creators into this class of the
 * fragment package); {@code type} selects which one is read. Each case reads the fields in the
 * order the type's writeToParcel writes them.
 */
public final class b_2 implements Parcelable.Creator {

    public final int type;

    public b_2(int type) {
        this.type = type;
    }

    /**
     * An int flag comes before the value: 0 means null and no float follows. For example, a stream
     * of 1 then 2.5f gives 2.5, and a stream of 0 gives null with only the flag read.
     */
    private static Float readOptionalFloat(Parcel parcel) {
        return parcel.readInt() == 0 ? null : Float.valueOf(parcel.readFloat());
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        switch (type) {
            case 4: {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                long id = parcel.readLong();
                String firstText = parcel.readString();
                String secondText = parcel.readString();
                String thirdText = parcel.readString();
                // Nullable ints use the same scheme as readOptionalFloat: a zero flag gives null,
                // and otherwise the int follows.
                Integer firstOptionalNumber = parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt());
                String fourthText = parcel.readString();
                int firstNumber = parcel.readInt();
                int secondNumber = parcel.readInt();
                Integer secondOptionalNumber = parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt());
                // Java evaluates arguments from left to right, so the reads inside the call take
                // the last five values in stream order. The boolean is written as an int, and any
                // non-zero value means true.
                return new UserProfileBean(id, firstText, secondText, thirdText, firstOptionalNumber, fourthText, firstNumber, secondNumber, secondOptionalNumber, parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt() != 0, parcel.readInt());
            }
            case 6:
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                return new ContactInfo(parcel.readString(), parcel.readString(), parcel.readDouble(), parcel.readDouble(), parcel.readInt());
            case 7: {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                // The two strings precede the two ints in the stream, although the constructor
                // takes the ints first.
                String url = parcel.readString();
                String caption = parcel.readString();
                int width = parcel.readInt();
                int height = parcel.readInt();
                return new MediaContent(width, height, url, caption);
            }
            case 12: {
                // written province first, then country: the constructor takes country first
                String province = parcel.readString();
                // The first read inside the call becomes the constructor's first argument;
                // province, read earlier, is passed as the second.
                return new AddressInfo(parcel.readString(), province, parcel.readString(), parcel.readString(), parcel.readString());
            }
            case 21:
                return new FriendApplyInfo(parcel.readLong(), parcel.readLong(), parcel.readString(), parcel.readString(), parcel.readDouble(), parcel.readDouble(), parcel.readInt());
            case 22:
                return new GeoPoint(parcel.readDouble(), parcel.readDouble());
            case 23:
                // Each of the three optional floats has its own null flag, which is read before
                // the next value.
                return new LocationBean(parcel.readDouble(), parcel.readDouble(), parcel.readLong(), readOptionalFloat(parcel), readOptionalFloat(parcel), readOptionalFloat(parcel), parcel.readInt(), parcel.readInt());
            case 24:
                return new MapChatBean(parcel.readLong(), parcel.readDouble(), parcel.readDouble());
            case 25:
                // The nested GeoPoint is read by its own CREATOR at this point in the stream,
                // between the int and the following int.
                return new MomentBean(parcel.readLong(), parcel.readLong(), parcel.readString(), parcel.readString(), parcel.readInt(), parcel.readString(), GeoPoint.CREATOR.createFromParcel(parcel), parcel.readInt(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readLong());
            default:
                throw new IllegalArgumentException("no parcelable type " + type);
        }
    }

    @Override
    public Object[] newArray(int size) {
        // Returns an array of the concrete class, so callers receive typed arrays rather than
        // Object[].
        switch (type) {
            case 4:
                return new UserProfileBean[size];
            case 6:
                return new ContactInfo[size];
            case 7:
                return new MediaContent[size];
            case 12:
                return new AddressInfo[size];
            case 21:
                return new FriendApplyInfo[size];
            case 22:
                return new GeoPoint[size];
            case 23:
                return new LocationBean[size];
            case 24:
                return new MapChatBean[size];
            case 25:
                return new MomentBean[size];
            default:
                throw new IllegalArgumentException("no parcelable type " + type);
        }
    }
}
