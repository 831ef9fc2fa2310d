/*
 * Converts ReverseGeocodeBean to and from a JSON object with the keys "status" and "result" using
 * Moshi. Reading walks the object once, matches each key by its position in the options list, and
 * skips any other key. A bitmask records which of the two keys were seen. When both were seen the
 * public constructor is called; otherwise a reflective constructor that applies defaults is looked
 * up once and cached. Writing always emits both keys in the same order.
 */
package fun.calrovel.app.bean;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonReader.Options;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.internal.Util;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.util.Set;

import kotlin.collections.EmptySet;
import kotlin.jvm.internal.Intrinsics;

public final class ReverseGeocodeBeanJsonAdapter extends JsonAdapter {
 public final JsonAdapter statusAdapter;
 public final JsonAdapter resultAdapter;
 public final Options options;
 /**
  * Empty until the first read that lacks a key; volatile so a constructor cached by one thread is
  * visible to others.
  */
 public volatile Constructor constructorCache;

 public ReverseGeocodeBeanJsonAdapter(Moshi moshi) {
  super();
  Intrinsics.checkNotNullParameter(moshi, "moshi");
  Set empty = EmptySet.INSTANCE;
  this.statusAdapter = moshi.adapter(Integer.TYPE, empty, "status");
  this.resultAdapter = moshi.adapter(Result.class, empty, "result");
  // The order of these names fixes what selectName returns: 0 for "status", 1 for "result", and -1
  // for any other name.
  this.options = Options.of(new String[]{"status", "result"});
 }

 @Override
 public final String toString() {
  return "GeneratedJsonAdapter(" + "ReverseGeocodeBean" + ')';
 }

 @Override
 public final ReverseGeocodeBean fromJson(JsonReader jsonReader) {
  try {
   Intrinsics.checkNotNullParameter(jsonReader, "reader");
   jsonReader.beginObject();
   // Bitmask of missing keys, starting with all bits set. Bit 0 is cleared when "status" is read
   // and bit 1 when "result" is read.
   int i = -1;
   // Placeholder passed to the reflective constructor when "status" is absent; the mask tells it
   // to use its own default instead.
   Integer status = 0;
   Result result = null;
   while (jsonReader.hasNext()) {
    switch (jsonReader.selectName(options)) {
     case -1:
      jsonReader.skipName();
      jsonReader.skipValue();
      break;
     case 0:
      status = (Integer) statusAdapter.fromJson(jsonReader);
      // An explicit JSON null is rejected because status becomes a primitive int.
      if (status == null) {
       throw Util.unexpectedNull("status", "status", jsonReader);
      }
      i &= -2;
      break;
     case 1:
      // Unlike status, result is not null-checked, so a JSON null is kept as null.
      result = (Result) resultAdapter.fromJson(jsonReader);
      i &= -3;
      break;
    }
   }
   jsonReader.endObject();
   // For example, both keys give -1 & -2 & -3 = -4 and take this direct path. Only "status" leaves
   // -2, so bit 1 still marks result as defaulted.
   if (i == -4) {
    return new ReverseGeocodeBean(status.intValue(), result);
   }
   Constructor constructor = this.constructorCache;
   if (constructor == null) {
    // Parameters are the two fields, the int mask and the marker type that selects the
    // defaults-applying constructor.
    constructor = ReverseGeocodeBean.class.getDeclaredConstructor(new Class[]{Integer.TYPE, Result.class, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER});
    this.constructorCache = constructor;
    Intrinsics.checkNotNullExpressionValue(constructor, "also(...)");
   }
   // The marker argument is passed as null; only its declared type matters when choosing the
   // constructor.
   Object instance = constructor.newInstance(new Object[]{status, result, Integer.valueOf(i), null});
   Intrinsics.checkNotNullExpressionValue(instance, "newInstance(...)");
   return (ReverseGeocodeBean) instance;
  } catch (Throwable thrown) {
   // Reflection and adapter exceptions propagate unchanged, including checked ones.
   throw rethrow(thrown);
  }
 }

 @Override
 public final void toJson(JsonWriter jsonWriter, Object value) throws IOException {
  ReverseGeocodeBean reverseGeocodeBean = (ReverseGeocodeBean) value;
  Intrinsics.checkNotNullParameter(jsonWriter, "writer");
  // A null bean is rejected, so callers wanting JSON null must wrap the adapter with nullSafe().
  if (reverseGeocodeBean == null) {
   throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
  }
  jsonWriter.beginObject();
  jsonWriter.name("status");
  statusAdapter.toJson(jsonWriter, Integer.valueOf(reverseGeocodeBean.getStatus()));
  jsonWriter.name("result");
  resultAdapter.toJson(jsonWriter, reverseGeocodeBean.getResult());
  jsonWriter.endObject();
 }

 // Rethrows checked reflection exceptions without declaring them
 @SuppressWarnings("unchecked")
 private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
  throw (T) thrown;
 }
}
