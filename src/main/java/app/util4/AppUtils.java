/*
 * Holds a set of static helpers plus one class that implements several small interfaces with fixed
 * or pass-through answers. buildSignedUrl joins configured values, a lazily filled static string,
 * a timestamp and a hash into a URL. deleteSpannedRange removes whole OverlayItem spans around a
 * collapsed cursor in an Editable. resolveFeatureGroup checks camera use cases against required
 * and preferred features, then either returns the resolved group or throws. The interface methods
 * mostly return constants, clock readings or a field, and getAdvertisingId calls a method that
 * IdentifierReflector has found by reflection.
 */
package app.util4;

import app.config.AnalyticsConfig;
import app.identifier.IdentifierReflector;
import app.input.EditConnection;
import app.location4.Logger2;
import app.net.CallFactory;
import app.shell.Decoder;
import app.shell.Provider;

import android.content.Context;
import android.graphics.Path;
import android.os.Build;
import android.os.SystemClock;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import androidx.fragment.app.y_2;

import app.camera.ImageCaptureConfig;
import app.camera.PendingLayout;
import app.camera.PreviewConfig;
import app.camera.UseCaseConfig;

import app.logging.LogSink;

import app.capture.CaptureType;
import app.capture.FlagCommand;

import app.featuretypes.DelayCommand;
import app.featuretypes.LogConfig;

import app.interaction.ClickState;

import app.media.Format;

import app.resolution.MissingFeature;
import app.resolution.ResolvedGroup;
import app.resolution.UnsupportedFeature;
import app.resolution.UnsupportedGroup;

import app.camerainfo.CameraInfoSource;
import app.camerainfo.RetryContext;

import app.hash.HashUtil;

import app.text.Strings;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import app.manager.LogManager;

import app.overlay.OverlayItem;

import app.collections.EmptyList;

import app.coroutines.CoroutineKey;

import lookup.Resolver;

import app.commands.LikeCommand;

import app.capturetypes.CaptureTypes;

import app.events.EventSink;

import app.resources.ResourceLoader;

import app.feature.FeatureItem;

import app.camerainfo.CameraCapabilities;

public final class AppUtils
		implements Provider, LogSink, Resolver, ClickState,
				   CameraCapabilities, ResourceLoader, EventSink, CoroutineKey {
	/**
	 * Returns "" unless both AnalyticsConfig values are non-empty. The hash covers prefix, the
	 * current Unix time in seconds and suffix, and the same seconds value is put in the path. If
	 * hashing throws, md5 stays "" and the URL is still built.
	 */
	public static String buildSignedUrl(String path, String sig) {
		String prefix = AnalyticsConfig.prefix;
		String suffix = AnalyticsConfig.suffix;
		if (!TextUtils.isEmpty(prefix) && !TextUtils.isEmpty(suffix)) {
			long time = System.currentTimeMillis() / 1000L;
			StringBuilder url = new StringBuilder();
			String md5 = "";
			try {
				String input = prefix + time + suffix;
				md5 = HashUtil.hash(input);
			} catch (Throwable t) {}
			// The secret is decoded once and cached
			if (TextUtils.isEmpty(signingSecret)) {
				// If decoding throws, signingSecret keeps its empty value, so the next call tries
				// again.
				try {
					byte[] encrypted = Base64.decode("N0nCoRJC7FIgAvKzfsQiM/DIGXCiYjhPlKpdq0XkWLKMDN3o/ASgaN8hxIYS8E2j", 0);
					byte[] decrypted = HashUtil.randomBytes(16);
					signingSecret = new String(app.audio.AppUtils.decryptBytes(encrypted, decrypted));
				} catch (Throwable t) {}
			}
			Strings.appendPath(url, signingSecret, path, "250/", prefix);
			// After appendPath writes the leading part, the URL ends in /time/md5?skey=sig; for
			// example, time 1234 gives "/1234/" then the hash, then "?skey=" and sig.
			url.append("/").append(time).append("/").append(md5).append("?skey=").append(sig);
			return url.toString();
		}
		return "";
	}

	public static Path createLinePath(float x1, float y1, float x2, float y2) {
		Path path = new Path();
		path.moveTo(x1, y1);
		path.lineTo(x2, y2);
		return path;
	}

	/**
	 * Deletes text only when it touches an OverlayItem span, and then deletes each such span
	 * whole. Returns false and leaves the text as is for a null editable, negative counts, a
	 * selection that is not a single cursor, no spans in range, or, with ignoreCompletion, an
	 * unpaired surrogate. before and after count chars when ignoreCompletion is false and code
	 * points when it is true.
	 */
	public static boolean deleteSpannedRange(EditConnection callback, Editable editable, int before, int after, boolean ignoreCompletion) {
		if (editable == null || before < 0 || after < 0) return false;
		int selStart = Selection.getSelectionStart(editable);
		int selEnd = Selection.getSelectionEnd(editable);
		if (selStart == -1 || selEnd == -1 || selStart != selEnd) return false;
		int rangeStart;
		int rangeEnd;
		if (ignoreCompletion) {
			// Example: for the text "a", high surrogate, low surrogate, "b" with the cursor at 4
			// and before 2, the scan steps over "b" and then the pair, giving rangeStart 1.
			int count = Math.max(before, 0);
			rangeStart = -1;
			int i = selStart;
			int remaining = count;
			boolean inPair = false;
			int len = editable.length();
			// Step back by code points; a broken surrogate pair gives -1
			if (i >= 0 && len >= i && count >= 0) {
				while (true) {
					if (remaining == 0) {
						rangeStart = i;
						break;
					}
					--i;
					if (i < 0) {
						// Running out of text before `before` code points clamps to 0, unless the
						// scan stopped halfway through a pair.
						if (!inPair) rangeStart = 0;
						break;
					}
					char ch = editable.charAt(i);
					if (inPair) {
						if (Character.isHighSurrogate(ch)) {
							--remaining;
							inPair = false;
							continue;
						}
						break;
					}
					if (!Character.isSurrogate(ch)) --remaining;
					else if (Character.isHighSurrogate(ch)) break;
					else inPair = true;
				}
			}
			int afterCount = Math.max(after, 0);
			rangeEnd = -1;
			int i0 = selEnd;
			int len0 = editable.length();
			i = i0;
			count = afterCount;
			inPair = false;
			// Step forward by code points; a broken surrogate pair gives -1
			if (i0 >= 0 && len0 >= i0 && afterCount >= 0) {
				while (true) {
					if (count == 0) {
						rangeEnd = i;
						break;
					}
					if (i >= len0) {
						// Reaching the end likewise clamps to the length, but a high surrogate
						// with no low surrogate after it leaves -1.
						if (!inPair) rangeEnd = len0;
						break;
					}
					char ch0 = editable.charAt(i);
					if (inPair) {
						if (Character.isLowSurrogate(ch0)) {
							++i;
							--count;
							inPair = false;
							continue;
						}
						break;
					}
					if (!Character.isSurrogate(ch0)) {
						--count;
						++i;
					} else if (Character.isLowSurrogate(ch0)) break;
					else {
						++i;
						inPair = true;
					}
				}
			}
			if (rangeStart == -1 || rangeEnd == -1) return false;
		} else {
			// Char-based path clamped to the text bounds; for example, cursor 2 with before 5
			// gives a start of 0.
			rangeStart = Math.max(selStart - before, 0);
			rangeEnd = Math.min(selEnd + after, editable.length());
		}
		// A span found here may reach past the range, so the loop widens the range to the union of
		// all span bounds, and no span is left partly deleted.
		OverlayItem[] items = editable.getSpans(rangeStart, rangeEnd, OverlayItem.class);
		if (items == null || items.length <= 0) return false;
		int minStart = rangeStart;
		int maxEnd = rangeEnd;
		int n = items.length;
		for (int j = 0; j < n; ++j) {
			OverlayItem value = items[j];
			int s = editable.getSpanStart(value);
			int e = editable.getSpanEnd(value);
			minStart = Math.min(s, minStart);
			maxEnd = Math.max(e, maxEnd);
		}
		rangeStart = Math.max(minStart, 0);
		rangeEnd = Math.min(maxEnd, editable.length());
		// The batch-edit calls group the delete as one edit on callback.
		callback.beginBatchEdit();
		editable.delete(rangeStart, rangeEnd);
		callback.endBatchEdit();
		return true;
	}

	/**
	 * Returns null when there are no required and no preferred features. Otherwise the checks run
	 * in order and stop at the first problem: an unknown use-case type, then a required feature
	 * whose use case is absent, and only then the availability check on the filtered preferred
	 * list. Any result other than ResolvedGroup ends in an exception naming the problem.
	 */
	public static FlagCommand resolveFeatureGroup(PendingLayout pendingSessionConfig, CameraInfoSource lensFacing) {
		CallFactory availableCheck = new CallFactory(3, lensFacing);
		List preview = (List) pendingSessionConfig.preferredFeatures;
		Logger2.debug("ResolvedFeatureGroup", "resolveFeatureGroup: sessionConfig = " + pendingSessionConfig + ", lensFacing = " + lensFacing.getLensFacing());
		Set requiredFeatures = (Set) pendingSessionConfig.requiredFeatures;
		if (requiredFeatures.isEmpty() && preview.isEmpty()) return null;
		List useCases = (List) pendingSessionConfig.useCases;
		ArrayList preferredFeatures = new ArrayList();
		if (requiredFeatures.isEmpty() && preview.isEmpty()) {
			throw new IllegalArgumentException("Must have at least one required or preferred feature");
		}
		// hasImageCapture means any ImageCaptureConfig is present. hasPreviewOrVideo means a
		// PreviewConfig, or a config that LogManager.supportsVideo accepts, is present. Both flags
		// feed the required checks and the preferred filter.
		boolean hasImageCapture = false;
		if (useCases != null && useCases.isEmpty()) hasImageCapture = false;
		else for (Object item : useCases) {
			if (item instanceof ImageCaptureConfig) { hasImageCapture = true; break; }
		}
		boolean hasPreviewOrVideo = false;
		if (useCases != null && useCases.isEmpty()) hasPreviewOrVideo = false;
		else for (Object item0 : useCases) {
			if (((UseCaseConfig) item0) instanceof PreviewConfig || LogManager.supportsVideo((UseCaseConfig) item0)) { hasPreviewOrVideo = true; break; }
		}
		Object resolved = null;
		// Every use case must map to a known capture type
		Iterator supportsResult = useCases.iterator();
		while (resolved == null && supportsResult.hasNext()) {
			UseCaseConfig config = (UseCaseConfig) supportsResult.next();
			if (CaptureTypes.typeOf(config) == CaptureType.UNDEFINED) resolved = new UnsupportedFeature(config);
		}
		if (resolved == null) {
			// Each required feature needs the use case it depends on
			Iterator singleFeatures = requiredFeatures.iterator();
			while (resolved == null && singleFeatures.hasNext()) {
				FeatureItem item0 = (FeatureItem) singleFeatures.next();
				if (item0 instanceof LogConfig) {
					// A required LogConfig needs image capture, while the other three feature
					// classes need preview or video.
					if (!hasImageCapture) resolved = new MissingFeature(CaptureType.IMAGE_CAPTURE.toString(), item0);
				} else if ((item0 instanceof DelayCommand
						|| item0 instanceof app.featuretypes.FlagCommand
						|| item0 instanceof app.featuretypes.LogManager)
						&& !hasPreviewOrVideo)
					resolved = new MissingFeature(CaptureType.PREVIEW + " or " + CaptureType.VIDEO_CAPTURE, item0);
			}
		}
		if (resolved == null) {
			Iterator preferredIterator = preview.iterator();
			while (preferredIterator.hasNext()) {
				FeatureItem item0 = (FeatureItem) preferredIterator.next();
				// Preferred features are filtered, not rejected: a LogConfig is dropped when there
				// is no image capture, and every other preferred feature is kept.
				if (!(item0 instanceof LogConfig) || hasImageCapture) preferredFeatures.add(item0);
			}
			resolved = availableCheck.build(pendingSessionConfig, preferredFeatures, 0, EmptyList.INSTANCE);
		}
		if (resolved instanceof ResolvedGroup) {
			FlagCommand group = ((ResolvedGroup) resolved).group;
			Logger2.debug("ResolvedFeatureGroup", "resolvedFeatureGroup = " + group);
			return group;
		} else if (resolved instanceof UnsupportedGroup) {
			throw new IllegalArgumentException("Feature group is not supported");
		} else if (resolved instanceof UnsupportedFeature) {
			throw new IllegalArgumentException(((UnsupportedFeature) resolved).value + " is not supported");
		} else if (resolved instanceof MissingFeature) {
			MissingFeature missingFeature = (MissingFeature) resolved;
			throw new IllegalArgumentException(missingFeature.message + " must be added for " + missingFeature.feature);
		} else {
			// Reached for any result that matches none of the four types above.
			throw new y_2();
		}
	}

	/**
	 * Starts null and is set by buildSignedUrl, which only derives it again while it is empty.
	 */
	public static String signingSecret;

	@Override
	public Object resolve(String key) {
		// The key is ignored, so every lookup gives the device manufacturer.
		return Build.MANUFACTURER;
	}

	@Override
	public boolean supports(Format format) {
		return false;
	}

	@Override
	public long currentMicros() {
		// nanoTime has an arbitrary origin, so this value only measures intervals, while
		// elapsedMicros counts from boot, including deep sleep.
		return TimeUnit.NANOSECONDS.toMicros(System.nanoTime());
	}

	@Override
	public long elapsedMicros() {
		return TimeUnit.NANOSECONDS.toMicros(SystemClock.elapsedRealtimeNanos());
	}

	@Override
	public boolean supportsFeature(int capability) {
		return false;
	}

	@Override
	public String getAdvertisingId(Context context) {
		// Returns null unless IdentifierReflector has both a class and an instance loaded and the
		// reflected call yields a non-null value. An invocation failure is logged and also gives
		// null; a non-String result fails the cast inside the try and is logged the same way.
		if (context == null) return null;
		boolean ok = IdentifierReflector.idProviderClass != null && IdentifierReflector.idProviderInstance != null;
		if (!ok) return null;
		Method getOaidMethod = IdentifierReflector.getOaidMethod;
		Object idProviderInstance = IdentifierReflector.idProviderInstance;
		if (idProviderInstance != null && getOaidMethod != null) {
			try {
				Object id = getOaidMethod.invoke(idProviderInstance, context);
				if (id != null) return (String) id;
			} catch (Exception e) {
				Log.e("IdentifierManager", "invoke exception!", e);
			}
		}
		return null;
	}

	@Override
	public Decoder createFor(Format format) {
		// No format is supported: this always throws, and supports above is always false.
		throw new IllegalStateException("This SubtitleParser.Factory doesn't support any formats.");
	}

	@Override
	public RetryContext getEncoderConfig(int quality) {
		return null;
	}

	@Override
	public int priority(Format format) {
		// Every format gets the same priority, 1.
		return 1;
	}

	@Override
	public Object getSourceId(LikeCommand key) {
		return key.sourceId;
	}
}
