/*
 * Rebuilds objects of many unrelated model types from an Android Parcel, with one creator class
 * shared across all of them. Each instance is fixed to one type code, and both createFromParcel
 * and newArray switch on that same code. Each branch reads values in a fixed sequence that must
 * match the order in which the matching writer wrote them, because a Parcel has no field names.
 * Optional values are either a presence int followed by the value, or boxed values read through
 * readSerializable or readValue. Some branches build their result by handing the parcel to another
 * creator or constructor, so nested data is consumed in place.
 */
package app.model2;

import android.graphics.Point;
import android.os.Parcel;
import android.os.Parcelable;

import com.baidu.mapapi.model.LatLng;

import app.badge.BadgeState;
import app.data.ContactInfo;
import app.data.MediaContent;
import app.extra.ExtraInfo;
import app.location.LocationItem;
import app.map.marker2.MapCameraState;
import app.map.marker2.MapStatusParcelable;
import app.poi.PoiAddress;
import app.poi.PoiBrief;
import app.poi.PoiDetail;
import app.poi.PoiResult;
import app.poi.PoiType;
import app.suggest.ParsedResult;
import app.suggest.SuggestInfo;
import app.suggest.SuggestLabel;
import app.suggest.SuggestTag;

import fun.calrovel.app.bean.GeoPoint;
import fun.calrovel.app.bean.TempPointBean;
import fun.calrovel.app.bean.UpdateBean;
import fun.calrovel.app.bean.UserBean;
import fun.calrovel.app.bean.UserLiteBean;
import fun.calrovel.app.bean.UserProfileBean;
import fun.calrovel.app.bean.UserStatusBean;

import gl.egl.BitUtil;

import runtime.Intrinsics;

import java.util.Locale;

import v5.IntArrayInfo;
import v5.IntListInfo;
import v5.SizeInfo;

/**
 * Shared creator for several parcelable types; {@code type} selects which one is read.
 */
public final class ParcelCreator implements Parcelable.Creator{

   /**
    * Chooses which branch both methods take; codes 0 to 22 name specific types, and any other
    * value, including negatives, falls to the default ExtraInfo branch.
    */
   public final int type;

   /**
    * No range check is made, so an unexpected code silently produces ExtraInfo objects and arrays.
    */
   public ParcelCreator(int type){
      this.type = type;
   }
   @Override
   public final Object createFromParcel(Parcel parcel) {
      // Every branch reads sequentially from the parcel's current position. Reordering, adding or
      // removing a read shifts every later value and corrupts the rest of the object unless the
      // writer changes the same way.
      switch (type) {
         case 0: {
            // The parameter check appears only in branches 0 to 7; the later branches dereference
            // the parcel without it.
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            long id = parcel.readLong();
            long secondLong = parcel.readLong();
            String text = parcel.readString();
            int number = parcel.readInt();
            // The nested point is read inline by GeoPoint's own creator, so its fields sit between
            // the int and the following long in the stream.
            GeoPoint geoPoint = GeoPoint.CREATOR.createFromParcel(parcel);
            long thirdLong = parcel.readLong();
            // The presence int is read first: 0 yields null and no long is consumed. Any other
            // value, such as 1 followed by 42L, yields Long 42.
            Long firstOptionalLong = parcel.readInt() == 0 ? null : Long.valueOf(parcel.readLong());
            Long secondOptionalLong = parcel.readInt() == 0 ? null : Long.valueOf(parcel.readLong());
            // Java evaluates constructor arguments left to right, so the trailing readInt and
            // readString run after the two optional longs above.
            return new TempPointBean(id, secondLong, text, number, geoPoint, thirdLong, firstOptionalLong, secondOptionalLong, parcel.readInt(), parcel.readString());
         }
         case 1: {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            int number = parcel.readInt();
            String firstText = parcel.readString();
            String secondText = parcel.readString();
            // Booleans here are ints where any nonzero value is true, so a stored 2 still reads as
            // true.
            boolean flag = parcel.readInt() != 0;
            return new UpdateBean(number, firstText, secondText, flag, parcel.readString(), parcel.readInt() != 0);
         }
         case 2: {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            long id = parcel.readLong();
            String firstText = parcel.readString();
            String secondText = parcel.readString();
            String thirdText = parcel.readString();
            // The optional Integer uses the same presence-int scheme as the optional longs in case
            // 0.
            Integer optionalNumber = parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt());
            String fourthText = parcel.readString();
            // The four trailing ints are read in argument order, after fourthText.
            return new UserBean(id, firstText, secondText, thirdText, optionalNumber, fourthText, parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt());
         }
         case 3: {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // All reads happen inside the argument list, left to right: one long, then three
            // strings.
            return new UserLiteBean(parcel.readLong(), parcel.readString(), parcel.readString(), parcel.readString());
         }
         case 4: {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // In argument order the stream is a long, three strings, an optional int, a string,
            // two ints, another optional int, three ints, a nonzero-int boolean, and a final int.
            return new UserProfileBean(parcel.readLong(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt()), parcel.readString(), parcel.readInt(), parcel.readInt(), parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt()), parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt() != 0, parcel.readInt());
         }
         case 5: {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            long id = parcel.readLong();
            String firstText = parcel.readString();
            String secondText = parcel.readString();
            int number = parcel.readInt();
            GeoPoint geoPoint = GeoPoint.CREATOR.createFromParcel(parcel);
            // Each optional float carries its own presence int, so a null costs one int in the
            // stream and a present value costs an int plus a float.
            Float firstOptionalFloat = parcel.readInt() == 0 ? null : Float.valueOf(parcel.readFloat());
            Float secondOptionalFloat = parcel.readInt() == 0 ? null : Float.valueOf(parcel.readFloat());
            int firstNumber = parcel.readInt();
            int secondNumber = parcel.readInt();
            int thirdNumber = parcel.readInt();
            // The final readLong in the constructor call runs after this optional long has been
            // fully consumed.
            Long optionalLong = parcel.readInt() == 0 ? null : Long.valueOf(parcel.readLong());
            return new UserStatusBean(id, firstText, secondText, number, geoPoint, firstOptionalFloat, secondOptionalFloat, firstNumber, secondNumber, thirdNumber, optionalLong, parcel.readLong());
         }
         case 6: {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Two strings, two doubles and an int, all read in argument order.
            return new ContactInfo(parcel.readString(), parcel.readString(), parcel.readDouble(), parcel.readDouble(), parcel.readInt());
         }
         case 7: {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            String firstText = parcel.readString();
            String secondText = parcel.readString();
            int firstNumber = parcel.readInt();
            int secondNumber = parcel.readInt();
            // The strings are read before the ints, while the constructor takes the ints first.
            // The stream order is therefore string, string, int, int, which differs from the
            // argument order.
            return new MediaContent(firstNumber, secondNumber, firstText, secondText);
         }
         case 8: {
            // Each field is first given a preset value, then reassigned from the parcel below, so
            // the stored values replace the presets.
            MapStatusParcelable mapStatusParcelable = new MapStatusParcelable(0);
            mapStatusParcelable.mapStatus = new MapCameraState(0.0f, new LatLng(39.914935d, 116.403119d), 0.0f, 12.0f, null);
            mapStatusParcelable.compassEnabled = false;
            mapStatusParcelable.mapType = 1;
            mapStatusParcelable.zoomEnabled = true;
            mapStatusParcelable.scrollEnabled = true;
            mapStatusParcelable.rotateEnabled = true;
            mapStatusParcelable.overlookEnabled = true;
            mapStatusParcelable.trafficEnabled = true;
            mapStatusParcelable.indoorEnabled = true;
            // The camera state is a nested parcelable resolved with MapCameraState's class loader,
            // while the flags that follow are single bytes where nonzero means true.
            mapStatusParcelable.mapStatus = (MapCameraState) parcel.readParcelable(MapCameraState.class.getClassLoader());
            mapStatusParcelable.compassEnabled = parcel.readByte() != 0;
            mapStatusParcelable.mapType = parcel.readInt();
            mapStatusParcelable.zoomEnabled = parcel.readByte() != 0;
            mapStatusParcelable.scrollEnabled = parcel.readByte() != 0;
            mapStatusParcelable.rotateEnabled = parcel.readByte() != 0;
            mapStatusParcelable.overlookEnabled = parcel.readByte() != 0;
            mapStatusParcelable.trafficEnabled = parcel.readByte() != 0;
            mapStatusParcelable.indoorEnabled = parcel.readByte() != 0;
            // Both points are nested parcelables read with Point's class loader, anchor first and
            // then logo.
            mapStatusParcelable.anchorPoint = (Point) parcel.readParcelable(Point.class.getClassLoader());
            mapStatusParcelable.logoPoint = (Point) parcel.readParcelable(Point.class.getClassLoader());
            return mapStatusParcelable;
         }
         case 9: {
            // The whole read is delegated to MapCameraState's parcel constructor, so its field
            // order lives there.
            return new MapCameraState(parcel);
         }
         case 10: {
            // alpha, the two offsets, maxNumber and visible get presets that are reassigned later
            // from the parcel, so the stored values win.
            BadgeState badgeState = new BadgeState(0);
            badgeState.alpha = 255;
            badgeState.horizontalOffset = -2;
            badgeState.verticalOffset = -2;
            badgeState.maxNumber = -2;
            badgeState.visible = Boolean.TRUE;
            badgeState.badgeId = parcel.readInt();
            // readSerializable is used for the boxed Integer fields so a null written by the
            // sender comes back as null instead of a number.
            badgeState.backgroundColor = (Integer) parcel.readSerializable();
            badgeState.textColor = (Integer) parcel.readSerializable();
            badgeState.borderColor = (Integer) parcel.readSerializable();
            badgeState.borderWidth = (Integer) parcel.readSerializable();
            badgeState.shadowColor = (Integer) parcel.readSerializable();
            badgeState.shadowRadius = (Integer) parcel.readSerializable();
            badgeState.shadowOffset = (Integer) parcel.readSerializable();
            // Plain ints in the stream, unlike the boxed fields around them, carry no null marker.
            badgeState.alpha = parcel.readInt();
            badgeState.numberText = parcel.readString();
            badgeState.horizontalOffset = parcel.readInt();
            badgeState.verticalOffset = parcel.readInt();
            badgeState.maxNumber = parcel.readInt();
            badgeState.contentDescription = parcel.readString();
            badgeState.tooltip = parcel.readString();
            badgeState.gravity = parcel.readInt();
            badgeState.contentDescriptionQuantityStrings = (Integer) parcel.readSerializable();
            badgeState.paddingStart = (Integer) parcel.readSerializable();
            badgeState.paddingEnd = (Integer) parcel.readSerializable();
            badgeState.paddingTop = (Integer) parcel.readSerializable();
            badgeState.paddingBottom = (Integer) parcel.readSerializable();
            badgeState.horizontalMargin = (Integer) parcel.readSerializable();
            badgeState.verticalMargin = (Integer) parcel.readSerializable();
            badgeState.cornerRadius = (Integer) parcel.readSerializable();
            badgeState.textLength = (Integer) parcel.readSerializable();
            badgeState.badgeWidth = (Integer) parcel.readSerializable();
            badgeState.badgeHeight = (Integer) parcel.readSerializable();
            // This replaces the TRUE preset, so a stored null leaves visible as null.
            badgeState.visible = (Boolean) parcel.readSerializable();
            // Locale is read as a serialized object through the same mechanism as the boxed
            // fields.
            badgeState.locale = (Locale) parcel.readSerializable();
            badgeState.autoVisible = (Boolean) parcel.readSerializable();
            badgeState.maxCharacterCount = (Integer) parcel.readSerializable();
            return badgeState;
         }
         case 11: {
            SizeInfo sizeInfo = new SizeInfo();
            sizeInfo.width = parcel.readInt();
            sizeInfo.height = parcel.readInt();
            // Here a boolean is true only when the stored int equals exactly 1; a stored 2 reads
            // as false, unlike the nonzero checks in cases 1 and 4.
            sizeInfo.fixed = parcel.readInt() == 1;
            return sizeInfo;
         }
         case 12: {
            IntArrayInfo intArrayInfo = new IntArrayInfo();
            intArrayInfo.x = parcel.readInt();
            intArrayInfo.y = parcel.readInt();
            intArrayInfo.enabled = parcel.readInt() == 1;
            // The element count is written ahead of the array. When it is zero or negative, no
            // array is allocated and no array data is read.
            int valueCount = parcel.readInt();
            if (valueCount > 0) {
               intArrayInfo.values = new int[valueCount];
               // Android's readIntArray reads its own stored length and requires it to match the
               // array's size, so the writer stores the count twice.
               parcel.readIntArray(intArrayInfo.values);
            }
            return intArrayInfo;
         }
         case 13: {
            IntListInfo intListInfo = new IntListInfo();
            intListInfo.x = parcel.readInt();
            intListInfo.y = parcel.readInt();
            int valueCount = parcel.readInt();
            // The raw count is kept even when it is zero or negative, while the array is allocated
            // only for positive counts.
            intListInfo.size = valueCount;
            if (valueCount > 0) {
               intListInfo.values = new int[valueCount];
               parcel.readIntArray(intListInfo.values);
            }
            // The second array follows the first in the stream, with its own count and the same
            // allocation rule.
            int extraCount = parcel.readInt();
            intListInfo.extraSize = extraCount;
            if (extraCount > 0) {
               intListInfo.extraValues = new int[extraCount];
               parcel.readIntArray(intListInfo.extraValues);
            }
            // The three flags use the equals-1 rule, so only a stored 1 gives true.
            intListInfo.compassEnabled = parcel.readInt() == 1;
            intListInfo.mapType = parcel.readInt() == 1;
            intListInfo.zoomEnabled = parcel.readInt() == 1;

            // The nested list is read with IntArrayInfo's class loader so its elements can be
            // recreated by this same kind of creator.
            intListInfo.items = parcel.readArrayList(IntArrayInfo.class.getClassLoader());
            return intListInfo;
         }
         case 14: {
            PoiAddress poiAddress = new PoiAddress();
            poiAddress.uid = parcel.readString();
            poiAddress.name = parcel.readString();
            poiAddress.city = parcel.readString();
            poiAddress.address = parcel.readString();
            // The location is a nested LatLng parcelable placed between the address and the tag
            // strings.
            poiAddress.location = (LatLng) parcel.readParcelable(LatLng.class.getClassLoader());
            poiAddress.tag = parcel.readString();
            return poiAddress;
         }
         case 15: {
            PoiDetail poiDetail = new PoiDetail();
            poiDetail.uid = parcel.readString();
            poiDetail.location = (LatLng) parcel.readParcelable(LatLng.class.getClassLoader());
            poiDetail.name = parcel.readString();
            poiDetail.address = parcel.readString();
            poiDetail.phone = parcel.readString();
            poiDetail.postcode = parcel.readString();
            poiDetail.province = parcel.readString();
            poiDetail.city = parcel.readString();
            poiDetail.area = parcel.readString();
            poiDetail.typeInt = parcel.readInt();
            poiDetail.subTypeInt = parcel.readInt();
            poiDetail.street = parcel.readString();
            poiDetail.content = parcel.readString();
            // Two LatLng values are stored in this record, the location near the start and the
            // entrance here, each read at its own position.
            poiDetail.entrance = (LatLng) parcel.readParcelable(LatLng.class.getClassLoader());
            poiDetail.uidSuffix = parcel.readString();
            poiDetail.rating = parcel.readDouble();
            poiDetail.tag = parcel.readString();
            poiDetail.priceLow = parcel.readDouble();
            poiDetail.priceHigh = parcel.readDouble();
            poiDetail.lng1 = parcel.readDouble();
            poiDetail.lat1 = parcel.readDouble();
            poiDetail.lng2 = parcel.readDouble();
            poiDetail.lat2 = parcel.readDouble();
            poiDetail.zoom = parcel.readDouble();
            poiDetail.ratingCount = parcel.readInt();
            poiDetail.flagA = parcel.readInt();
            poiDetail.flagB = parcel.readInt();
            poiDetail.flagC = parcel.readInt();
            poiDetail.flagD = parcel.readInt();
            poiDetail.flagE = parcel.readInt();
            // The child list is read as a count followed by that many PoiAddress records, each
            // rebuilt through PoiAddress.CREATOR.
            poiDetail.children = parcel.createTypedArrayList(PoiAddress.CREATOR);
            return poiDetail;
         }
         case 16: {
            PoiBrief poiBrief = new PoiBrief();
            poiBrief.uid = parcel.readString();
            poiBrief.name = parcel.readString();
            poiBrief.address = parcel.readString();
            poiBrief.location = (LatLng) parcel.readParcelable(LatLng.class.getClassLoader());
            poiBrief.city = parcel.readString();
            poiBrief.type = parcel.readInt();
            poiBrief.tag = parcel.readString();
            return poiBrief;
         }
         case 17: {
            PoiResult poiResult = new PoiResult();
            poiResult.uid = parcel.readString();
            poiResult.name = parcel.readString();
            poiResult.address = parcel.readString();
            poiResult.city = parcel.readString();
            poiResult.district = parcel.readString();
            poiResult.street = parcel.readString();
            poiResult.phone = parcel.readString();
            poiResult.postcode = parcel.readString();
            poiResult.tag = parcel.readString();
            poiResult.url = parcel.readString();
            // readValue reads a type tag before each value, so these boxed fields can come back
            // null without a separate presence int.
            poiResult.code = (Integer) parcel.readValue(Integer.class.getClassLoader());
            poiResult.type = (PoiType) parcel.readValue(PoiType.class.getClassLoader());
            poiResult.location = (LatLng) parcel.readParcelable(LatLng.class.getClassLoader());
            poiResult.hasChildren = (Boolean) parcel.readValue(Boolean.class.getClassLoader());
            poiResult.isValid = (Boolean) parcel.readValue(Boolean.class.getClassLoader());
            // The nested detail and brief records are read with their own class loaders, so a
            // whole PoiDetail stream sits inside this one.
            poiResult.detail = (PoiDetail) parcel.readParcelable(PoiDetail.class.getClassLoader());
            poiResult.keyword = parcel.readString();
            poiResult.index = parcel.readInt();
            poiResult.brief = (PoiBrief) parcel.readParcelable(PoiBrief.class.getClassLoader());
            return poiResult;
         }
         case 18: {
            // The constructor receives the parcel first, so whatever it consumes comes before the
            // title and the other fields read here.
            LocationItem locationItem = new LocationItem(parcel);
            locationItem.title = parcel.readString();
            locationItem.score = parcel.readFloat();
            // The selected flag uses the equals-1 rule.
            locationItem.selected = parcel.readInt() == 1;
            locationItem.subtitle = parcel.readString();
            locationItem.startIndex = parcel.readInt();
            locationItem.endIndex = parcel.readInt();
            return locationItem;
         }
         case 19: {
            SuggestInfo suggestInfo = new SuggestInfo();
            suggestInfo.uid = parcel.readString();
            suggestInfo.key = parcel.readString();
            suggestInfo.city = parcel.readString();
            suggestInfo.district = parcel.readString();
            suggestInfo.address = parcel.readString();
            suggestInfo.tag = parcel.readString();
            suggestInfo.name = parcel.readString();
            suggestInfo.typeInt = parcel.readInt();
            suggestInfo.distanceInt = parcel.readInt();
            suggestInfo.phone = parcel.readString();
            suggestInfo.url = parcel.readString();
            suggestInfo.imageUrl = parcel.readString();
            suggestInfo.extra = parcel.readString();
            suggestInfo.desc = parcel.readString();
            // Unlike most strings in this record, the two ints and this final int have no null
            // form.
            suggestInfo.flags = parcel.readInt();
            return suggestInfo;
         }
         case 20: {
            SuggestTag suggestTag = new SuggestTag();
            suggestTag.key = parcel.readString();
            suggestTag.value = parcel.readString();
            // Three strings in key, value, label order.
            suggestTag.label = parcel.readString();
            return suggestTag;
         }
         case 21: {
            SuggestLabel suggestLabel = new SuggestLabel();
            suggestLabel.key = parcel.readString();
            suggestLabel.value = parcel.readString();
            // Same layout as SuggestTag without the label.
            return suggestLabel;
         }
         case 22: {
            ParsedResult parsedResult = new ParsedResult();
            // The type is stored as an index rather than a value; any index other than -1 must
            // fall inside the array returned by BitUtil.values(27), or the lookup throws.
            int typeIndex = parcel.readInt();
            // -1 marks a missing type
            parsedResult.type = typeIndex == -1 ? 0 : BitUtil.values(27)[typeIndex];
            // Text and raw are read only after the type index, so the index always occupies the
            // first int of this record.
            parsedResult.text = parcel.readString();
            parsedResult.raw = parcel.readString();
            parsedResult.info = (SuggestInfo) parcel.readParcelable(SuggestInfo.class.getClassLoader());
            // The location uses readValue rather than readParcelable, so its stream form includes
            // the value type tag.
            parsedResult.location = (LatLng) parcel.readValue(LatLng.class.getClassLoader());
            // Three typed lists follow, each a count plus records rebuilt through the named
            // CREATOR, separated by the keyword string.
            parsedResult.results = parcel.createTypedArrayList(PoiResult.CREATOR);
            parsedResult.keyword = parcel.readString();
            parsedResult.tags = parcel.createTypedArrayList(SuggestTag.CREATOR);
            parsedResult.labels = parcel.createTypedArrayList(SuggestLabel.CREATOR);
            return parsedResult;
         }
         default: {
            // The constructor consumes the parcel's leading data, and the boxed code is read after
            // it.
            ExtraInfo extraInfo = new ExtraInfo(parcel);
            extraInfo.code = (Integer) parcel.readValue(ExtraInfo.class.getClassLoader());
            return extraInfo;
         }
      }
   }

   /**
    * Returns an empty array of length i whose element type matches the class that createFromParcel
    * builds for the same code, so typed arrays created by Parcel hold the right class.
    */
   @Override 
   public final Object[] newArray(int i) {
      switch (type) {
         case 0: {
            return new TempPointBean[i];
         }
         case 1: {
            return new UpdateBean[i];
         }
         case 2: {
            return new UserBean[i];
         }
         case 3: {
            return new UserLiteBean[i];
         }
         case 4: {
            return new UserProfileBean[i];
         }
         case 5: {
            return new UserStatusBean[i];
         }
         case 6: {
            return new ContactInfo[i];
         }
         case 7: {
            return new MediaContent[i];
         }
         case 8: {
            return new MapStatusParcelable[i];
         }
         case 9: {
            return new MapCameraState[i];
         }
         case 10: {
            return new BadgeState[i];
         }
         case 11: {
            return new SizeInfo[i];
         }
         case 12: {
            return new IntArrayInfo[i];
         }
         case 13: {
            return new IntListInfo[i];
         }
         case 14: {
            return new PoiAddress[i];
         }
         case 15: {
            return new PoiDetail[i];
         }
         case 16: {
            return new PoiBrief[i];
         }
         case 17: {
            return new PoiResult[i];
         }
         case 18: {
            return new LocationItem[i];
         }
         case 19: {
            return new SuggestInfo[i];
         }
         case 20: {
            return new SuggestTag[i];
         }
         case 21: {
            return new SuggestLabel[i];
         }
         case 22: {
            return new ParsedResult[i];
         }
         // Like createFromParcel, any code outside 0 to 22 maps to ExtraInfo, keeping the two
         // switches in step.
         default: {
            return new ExtraInfo[i];
         }
      }
   }

}
