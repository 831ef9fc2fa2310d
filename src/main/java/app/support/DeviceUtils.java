/*
 * Collects static helpers that share no state except the debugLogging flag: URI-to-file
 * conversion, read-only list and map copies, argument and index checks that build their messages
 * with Guava's lenientFormat, HTTP date parsing, a font-weight adjustment, and navigation helpers
 * that start coroutine blocks on back stack entries. The position-index checks get their failure
 * text from badPositionIndexMessage, and parseHttpDate splits its input into tokens with
 * skipToUnsafeChar. The class is abstract and also declares atomic-update hooks on
 * AbstractResolvableFuture for subclasses to implement.
 */
package app.support;

import android.content.res.Configuration;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.lifecycle.Lifecycle;

import app.flow.ProducerBlock;
import app.flow2.DelayedRefreshSuspend;
import app.work.CoroutineLauncher;
import app.work.DestinationChangeListener;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.GregorianCalendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;

import kotlin.jvm.internal.Intrinsics;

import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavDestination;
import androidx.navigation.NavController;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.collections.MapsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function3;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import com.google.common.base.Strings;

import androidx.concurrent.futures.AbstractResolvableFuture;

import okhttp3.internal.Util;

public abstract class DeviceUtils {

   /**
    * Read by logDebug alone; it starts false, so nothing is logged until a caller sets it.
    */
   public static boolean debugLogging;


   public static final File toFile(Uri uri) {
      String scheme = uri.getScheme();
      StringBuilder builder;
      if(!Intrinsics.areEqual(scheme, "file")) {
         builder = new StringBuilder();
         String message = "Uri lacks 'file' scheme: " + uri;
         throw new IllegalArgumentException(builder.append(message).toString());
      } else {
         String path = uri.getPath();
         if(path == null) {
            builder = new StringBuilder();
            String message = "Uri path is null: " + uri;
            throw new IllegalArgumentException(builder.append(message).toString());
         } else {
            File file = new File(path);
            return file;
         }
      }
   }

   /**
    * Picks the result by size: the shared empty list for 0, a singleton of the first element for
    * 1, and otherwise an unmodifiable wrapper over a fresh ArrayList copy, so later changes to the
    * argument don't show through.
    */
   public static final List immutableList(List list) {
      int size = list.size();
      List result;
      if(size != 0) {
         if(size != 1) {
            ArrayList copy = new ArrayList(list);
            result = Collections.unmodifiableList(copy);
            return result;
         }

         result = Collections.singletonList(CollectionsKt.first(list));
      } else {
         result = EmptyList.INSTANCE;
      }

      return result;
   }

   /**
    * Follows the same size cases as immutableList; the LinkedHashMap copy keeps the source map's
    * iteration order.
    */
   public static final Map immutableMap(Map map) {
      int size = map.size();
      Map result;
      if(size != 0) {
         if(size != 1) {
            LinkedHashMap copy = new LinkedHashMap(map);
            result = Collections.unmodifiableMap(copy);
            return result;
         }

         Map.Entry entry = (Map.Entry)CollectionsKt.first(map.entrySet());
         result = Collections.singletonMap(entry.getKey(), entry.getValue());
      } else {
         result = MapsKt.emptyMap();
      }

      return result;
   }

   /**
    * String.format runs only when debugLogging is set, so formatting costs nothing otherwise, and
    * a format that does not match its arguments throws only in that case.
    */
   public static void logDebug(String format, Object ... args) {
      if(debugLogging) {
         String tag = "BDHttpDns";
         String message = String.format(format, args);
         Log.v(tag, message);
      }
   }

   /**
    * Does nothing when the back stack has no current entry; otherwise it hands a
    * DelayedRefreshSuspend block to CoroutineLauncher.launchRepeated for that entry with the
    * CREATED state and no extra coroutine context.
    */
   public static final void launchOnCreated(NavController navController) {
      Intrinsics.checkNotNullParameter(navController, "<this>");
      NavBackStackEntry entry = navController.getCurrentBackStackEntry();
      if(entry != null) {
         DelayedRefreshSuspend block = new DelayedRefreshSuspend(navController, null, 1);
         EmptyCoroutineContext context = EmptyCoroutineContext.INSTANCE;
         CoroutineLauncher.launchRepeated(entry, Lifecycle.State.CREATED, context, block);
      }
   }

   /**
    * A negative index is reported first, e.g. (-1, 5, "index") gives "index (-1) must not be
    * negative"; otherwise a negative size throws IllegalArgumentException; otherwise the index is
    * taken to be above size without rechecking, e.g. (7, 5, "end index") gives "end index (7) must
    * not be greater than size (5)".
    */
   public static String badPositionIndexMessage(int index, int size, String desc) {
      String message;
      Object[] args;
      Integer boxed;
      if(index < 0) {
         message = "%s (%s) must not be negative";
         args = new Object[2];
         args[0] = desc;
         boxed = Integer.valueOf(index);
         args[1] = boxed;
         message = Strings.lenientFormat(message, args);
      } else if(size < 0) {
         message = "negative size: ";
         String error = message + size;
         throw new IllegalArgumentException(error);
      } else {
         message = "%s (%s) must not be greater than size (%s)";
         args = new Object[3];
         args[0] = desc;
         boxed = Integer.valueOf(index);
         args[1] = boxed;
         boxed = Integer.valueOf(size);
         args[2] = boxed;
         message = Strings.lenientFormat(message, args);
      }

      return message;
   }

   /**
    * The value is boxed and put into the template's %s only when the condition fails, so passing
    * checks allocate nothing.
    */
   public static void checkArgumentLong(long value, String template, boolean condition) {
      if(!condition) {
         Object[] args = new Object[]{Long.valueOf(value)};
         String message = Strings.lenientFormat(template, args);
         throw new IllegalArgumentException(message);
      }
   }

   /**
    * Valid indexes run from 0 up to size - 1, so (5, 5) fails with "index (5) must be less than
    * size (5)". A negative index is reported before the size is examined, and a negative size with
    * a non-negative index throws IllegalArgumentException instead.
    */
   public static void checkElementIndex(int index, int size) {
      if(index >= 0 && index < size) {
         ;
      } else {
         String message;
         if(index >= 0) {
            if(size < 0) {
               String prefix = "negative size: ";
               String error = prefix + size;
               throw new IllegalArgumentException(error);
            }

            message = "%s (%s) must be less than size (%s)";
            Object[] args = new Object[3];
            Integer boxedIndex = Integer.valueOf(index);
            args[0] = "index";
            args[1] = boxedIndex;
            Integer boxedSize = Integer.valueOf(size);
            args[2] = boxedSize;
            message = Strings.lenientFormat(message, args);
         } else {
            message = "%s (%s) must not be negative";
            Object[] args = new Object[2];
            Integer boxedIndex = Integer.valueOf(index);
            args[0] = "index";
            args[1] = boxedIndex;
            message = Strings.lenientFormat(message, args);
         }

         throw new IndexOutOfBoundsException(message);
      }
   }

   public static void checkNotNull(Object reference, String message) {
      if(reference == null) {
         throw new NullPointerException(message);
      }
   }

   /**
    * Unlike checkElementIndex, the index may equal size, so (5, 5) passes while (6, 5) fails with
    * the greater-than-size message.
    */
   public static void checkPositionIndex(int index, int size) {
      if(index >= 0 && index <= size) {
         ;
      } else {
         String message = badPositionIndexMessage(index, size, "index");
         throw new IndexOutOfBoundsException(message);
      }
   }

   /**
    * Requires 0 <= start <= end <= size and reports the first problem it finds, checking start
    * against [0, size], then end against [0, size], then their order; e.g. (3, 2, 5) gives "end
    * index (2) must not be less than start index (3)".
    */
   public static void checkPositionIndexes(int start, int end, int size) {
      if(start >= 0 && end >= start && end <= size) {
         ;
      } else {
         Object[] args;
         if(start >= 0 && start <= size) {
            if(end >= 0 && end <= size) {
               String message = "end index (%s) must not be less than start index (%s)";
               args = new Object[2];
               Integer boxed = Integer.valueOf(end);
               args[0] = boxed;
               boxed = Integer.valueOf(start);
               args[1] = boxed;
               message = Strings.lenientFormat(message, args);
               throw new IndexOutOfBoundsException(message);
            }

            String endMessage = badPositionIndexMessage(end, size, "end index");
            throw new IndexOutOfBoundsException(endMessage);
         }

         String startMessage = badPositionIndexMessage(start, size, "start index");
         throw new IndexOutOfBoundsException(startMessage);
      }
   }

   /**
    * Null is skipped and an IOException from close is swallowed; other exceptions still propagate.
    */
   public static void closeQuietly(Closeable closeable) {
      if(closeable != null && closeable instanceof Closeable) {
         try {
            closeable.close();
         } catch (IOException e) {
            ;
         }
      }

   }

   /**
    * Returns the first index from pos onward whose class matches the request, or pos unchanged
    * when pos is already at or past limit. Letters, digits, ':', control characters other than
    * tab, and characters from 127 up count as token characters; tab, space and other ASCII
    * punctuation count as delimiters. With invert false it skips delimiters and stops at a token
    * character; with invert true it skips token characters and stops at a delimiter, e.g. "12 Jan"
    * from 0 returns 2.
    */
   public static int skipToUnsafeChar(String input, int pos, int limit, boolean invert) {
      while(pos < limit) {
         char current = input.charAt(pos);
         boolean outside;
         if(current < 32 && current != 9 || current >= 127 || 48 <= current && current < 58 || 97 <= current && current < 123 || 65 <= current && current < 91 || current == 58) {
            outside = false;
         } else {
            outside = true;
         }

         if(outside == invert) {
            break;
         }

         ++pos;
      }

      return pos;
   }

   public static void launchWhenResumed(NavController navController, Integer destinationId, Function3 block, int mask) {
      // Bit 2 of mask discards destinationId, so the current entry is used instead.
      if((mask & 2) != 0) {
         destinationId = null;
      }

      Intrinsics.checkNotNullParameter(navController, "<this>");
      NavBackStackEntry entry;
      if(destinationId != null) {
         // NavController throws if no entry with this id is on the back stack.
         entry = navController.getBackStackEntry(destinationId);
      } else {
         entry = navController.getCurrentBackStackEntry();
         // The no-id path needs a current entry; an empty back stack throws here.
         Intrinsics.checkNotNull(entry);
      }

      NavDestination destination = entry.getDestination();
      Lifecycle.State currentState = entry.getMaxLifecycle();
      Lifecycle.State resumed = Lifecycle.State.RESUMED;
      // Seeds the flag with whether the entry's max lifecycle has already reached RESUMED; an
      // entry capped at STARTED starts as false.
      MutableStateFlow resumedFlow = StateFlowKt.MutableStateFlow(currentState.compareTo(resumed) >= 0);
      DestinationChangeListener listener = new DestinationChangeListener(resumedFlow, destination);
      // The same resumedFlow goes to the listener, to this producer launched at RESUMED and to the
      // consumer that runs block, so it is their one shared channel.
      ProducerBlock producer = new ProducerBlock(navController, listener, resumedFlow, null, 8);
      CoroutineLauncher.launchRepeated(entry, resumed, EmptyCoroutineContext.INSTANCE, producer);
      ProducerBlock consumer = new ProducerBlock(resumedFlow, block, null);
      CoroutineLauncher.launch(entry, null, consumer, 3);
   }

   public static final void throwMissingSavedState(String key) {
      Intrinsics.checkNotNullParameter(key, "key");
      throw new IllegalArgumentException(("No valid saved state was found for the key \'" + key + "'. It may be missing, null, or not of the expected type. This can occur if the value was saved with a different type or if the saved state was modified unexpectedly."));
   }

   /**
    * Returns null when nothing applies: below API 31, when fontWeightAdjustment is 0 or
    * Integer.MAX_VALUE (the undefined marker), or when typeface is null. Otherwise it adds the
    * adjustment to the current weight, clamps it to 1..1000 and keeps italic; e.g. weight 400 with
    * adjustment 300 gives 700, and 900 with 300 clamps to 1000.
    */
   public static Typeface adjustTypefaceWeight(Configuration configuration, Typeface typeface) {
      Typeface result;
      if(Build.VERSION.SDK_INT >= 31) {
         int adjustment = configuration.fontWeightAdjustment;
         if(adjustment != Integer.MAX_VALUE && adjustment != 0 && typeface != null) {
            int weight = typeface.getWeight();
            int adjustedWeight = androidx.core.math.MathUtils.clamp(configuration.fontWeightAdjustment + weight, 1, 1000);
            boolean italic = typeface.isItalic();
            result = Typeface.create(typeface, adjustedWeight, italic);
         } else {
            result = null;
         }
      } else {
         result = null;
      }

      return result;
   }

   /**
    * Parses a date from input[0, limit) into UTC epoch milliseconds. Each token fills the first
    * still-empty field whose pattern matches it, tried in the order time, day of month, month
    * name, year; later tokens for a filled field are ignored. E.g. "Wed, 09 Jun 2021 10:18:14
    * GMT": "Wed," and "GMT" match nothing, "09" sets day 9, "Jun" month 6, "2021" the year,
    * "10:18:14" the time.
    */
   public static long parseHttpDate(int limit, String input) {
      int pos = skipToUnsafeChar(input, 0, limit, false);
      Matcher matcher = java.util.regex.Pattern.compile("(\\d{1,2}):(\\d{1,2}):(\\d{1,2})[^\\d]*").matcher(input);
      int year = -1;
      int hour = -1;
      int dayOfMonth = -1;
      int month = -1;
      int minute = -1;
      int second = -1;
      int end;

      // Each pass handles one token: end is the first delimiter after pos, the matcher region is
      // limited to [pos, end), and the next pos skips the delimiters after end.
      for(; pos < limit; pos = skipToUnsafeChar(input, end, limit, false)) {
         // Starting at pos + 1 is enough because the character at pos is already known to be a
         // token character.
         end = skipToUnsafeChar(input, pos + 1, limit, true);
         matcher.region(pos, end);
         // matches() needs the whole token, but [^\d]* lets trailing non-digits through, so
         // "14GMT" still counts as a time.
         if(hour == -1 && matcher.usePattern(java.util.regex.Pattern.compile("(\\d{1,2}):(\\d{1,2}):(\\d{1,2})[^\\d]*")).matches()) {
            String hourText = matcher.group(1);
            Intrinsics.checkNotNullExpressionValue(hourText, "group(...)");
            hour = Integer.parseInt(hourText);
            String minuteText = matcher.group(2);
            Intrinsics.checkNotNullExpressionValue(minuteText, "group(...)");
            minute = Integer.parseInt(minuteText);
            String secondText = matcher.group(3);
            Intrinsics.checkNotNullExpressionValue(secondText, "group(...)");
            second = Integer.parseInt(secondText);
         } else if(dayOfMonth == -1 && matcher.usePattern(java.util.regex.Pattern.compile("(\\d{1,2})[^\\d]*")).matches()) {
            String dayText = matcher.group(1);
            Intrinsics.checkNotNullExpressionValue(dayText, "group(...)");
            dayOfMonth = Integer.parseInt(dayText);
         } else if(month == -1 && matcher.usePattern(java.util.regex.Pattern.compile("(?i)(jan|feb|mar|apr|may|jun|jul|aug|sep|oct|nov|dec).*")).matches()) {
            String monthText = matcher.group(1);
            Intrinsics.checkNotNullExpressionValue(monthText, "group(...)");
            Locale locale = Locale.US;
            Intrinsics.checkNotNullExpressionValue(locale, "US");
            String lowerMonth = monthText.toLowerCase(locale);
            Intrinsics.checkNotNullExpressionValue(lowerMonth, "toLowerCase(...)");
            // Looking the lowercased name up in the pattern text makes the division yield a
            // 1-based month: "(?i)(" is five characters long, so "jan" sits at 5 and "jun" at 25,
            // giving 5/4 = 1 and 25/4 = 6.
            String patternText = java.util.regex.Pattern.compile("(?i)(jan|feb|mar|apr|may|jun|jul|aug|sep|oct|nov|dec).*").pattern();
            Intrinsics.checkNotNullExpressionValue(patternText, "pattern(...)");
            // each month name takes four characters in the month pattern
            month = kotlin.text.StringsKt.indexOf(patternText, lowerMonth, 0, false) / 4;
         } else if(year == -1 && matcher.usePattern(java.util.regex.Pattern.compile("(\\d{2,4})[^\\d]*")).matches()) {
            String yearText = matcher.group(1);
            Intrinsics.checkNotNullExpressionValue(yearText, "group(...)");
            year = Integer.parseInt(yearText);
         }

         // Steps past the delimiter that ended the token; if the token ran to limit, end becomes
         // limit + 1 and the next skip returns it unchanged, which ends the loop.
         end++;
      }

      // Two-digit years are windowed: 70 to 99 become 1970 to 1999 and 0 to 69 become 2000 to
      // 2069, so "94" gives 1994 and "21" gives 2021.
      if(70 <= year && year < 100) {
         year += 1900;
      }

      if(year >= 0 && year < 70) {
         year += 2000;
      }

      // Every field must have been found and in range, and the year must be at least 1601, so a
      // three-digit year such as 999 fails; every failure throws the same message.
      String failure = "Failed requirement.";
      if(year < 1601) {
         throw new IllegalArgumentException(failure);
      }

      if(month == -1) {
         throw new IllegalArgumentException(failure);
      }

      if(1 > dayOfMonth || dayOfMonth >= 32) {
         throw new IllegalArgumentException(failure);
      }

      if(hour < 0 || hour >= 24) {
         throw new IllegalArgumentException(failure);
      }

      if(minute < 0 || minute >= 60) {
         throw new IllegalArgumentException(failure);
      }

      if(second < 0 || second >= 60) {
         throw new IllegalArgumentException(failure);
      }

      // Calendar fields 1, 2, 5, 11, 12, 13 and 14 are YEAR, MONTH, DAY_OF_MONTH, HOUR_OF_DAY,
      // MINUTE, SECOND and MILLISECOND; MONTH is 0-based, hence month - 1. Non-lenient mode makes
      // an impossible date such as 31 Feb throw from getTimeInMillis instead of rolling over.
      Calendar calendar = new GregorianCalendar(Util.UTC);
      calendar.setLenient(false);
      calendar.set(1, year);
      calendar.set(2, month - 1);
      calendar.set(5, dayOfMonth);
      calendar.set(11, hour);
      calendar.set(12, minute);
      calendar.set(13, second);
      calendar.set(14, 0);
      return calendar.getTimeInMillis();
   }

   /**
    * These abstract hooks have no implementation here; a subclass decides how each update on the
    * future is carried out and what its boolean result reports.
    */
   public abstract boolean tryAcquireNode(AbstractResolvableFuture future, p1.c_2 expect, p1.c_2 update);

   public abstract boolean compareAndSetValue(AbstractResolvableFuture future, Object expect, Object update);

   public abstract boolean compareAndSetLink(AbstractResolvableFuture future, p1.g_2 expect, p1.g_2 update);

   public abstract void linkNodes(p1.g_2 waiter, p1.g_2 next);

   public abstract void setWaiterThread(p1.g_2 waiter, Thread thread);

   public abstract void cancelWaiters();
}
