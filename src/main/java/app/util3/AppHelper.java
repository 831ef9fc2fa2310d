/*
 * Collects unrelated static helpers: folding JSON int arrays bitwise, Base64 decoding, duration
 * and log formatting, HTTP header merging, a reflective platform-SDK availability check whose
 * result is cached in a static field, and camera2 capture-request building. createCaptureRequest
 * and createTemplateRequest both get a builder from the device, then pass it through
 * applyCaptureIntent, applyAeFpsRange and applyConfigToBuilder before calling build.
 * simulateAddUseCases2 needs the static cameraUseCaseAdapterProvider to be set first, and it takes
 * its camera components from that provider. The instance methods load a typeface from a raw
 * resource and pick the font closest in weight and italic flag, while subclasses supply the family
 * and font-info factories.
 */
package app.util3;

import app.location.VideoCaptureConfig;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.TotalCaptureResult;
import android.text.TextUtils;
import android.util.Range;
import android.view.Surface;

import usecase.PendingLayout;
import usecase.UseCaseConfigFactory;

import com.baidu.mshield.ac.F;

import wrappers.WrappedFrame;

import camera.AdapterCameraInfo;
import camera.CameraCaptureResult;
import camera.CameraConfigs;
import camera.CameraFactoryProvider;
import camera.CameraHandle;
import camera.CameraInfoSource;
import camera.CameraInternal;
import camera.CameraRepository;
import camera.CaptureConfig;
import camera.CaptureOptions;
import camera.DeferrableSurface;
import camera.FrameRateRanges;
import camera.OptionKey;
import camera.RequestOptions;
import camera.UseCaseSessionState;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.logging.Logger;

import http.HeaderList;

import app.util5.MapApiRequest;

import org.json.JSONArray;

import adapter.CameraUseCaseAdapter;
import adapter.SimulationResult;
import adapter.UseCaseException;
import app.errors.ErrorHolder;
import app.config.ConfigManager;
import app.handler.ReportManager;
import app.net.CallFactory;
import app.net.MapAdapter;
import app.location4.Logger2;
import capture.CaptureIntentQuirks;
import coordinator.CameraCoordinator;
import database.SdkUtil;
import descriptors.ContextDescriptor;
import descriptors.Descriptor;
import feature.FeatureGroup;
import fonts.FontEntry;
import identity.IdStore;
import reflection.ClassReference;
import resources.FontFamilyEntry;
import strings.Strings;
import tasks.Task;
import tasks.TaskQueue;
import text.StringMatching;
import coroutines.CoroutineExceptions;

public abstract class AppHelper {
    /**
     * Caches a positive platform check, so once it is true checkPlatformAvailable returns at once;
     * a false value is worked out again on the next call.
     */
    public static boolean platformAvailable;

    public static String appChannel = "";

    public static String platformTag = "";

    /**
     * Must be assigned before simulateAddUseCases2 runs, which otherwise throws
     * IllegalStateException; that method casts its storage, editor, callbackTarget and contextRef
     * fields to camera components.
     */
    public static ReportManager cameraUseCaseAdapterProvider;

    public static volatile MapAdapter responseCache;

    public static volatile CallFactory callFactory;

    public AppHelper() {
        new ConcurrentHashMap<>();
    }

    // Folds the JSON int array with the operation chosen by function: 1 and, 2 or, 3 xor, 4 shift left, 5 shift right.
    public static int combineBitwise(int function, String str) {
        int i = -1;
        try {
            // Returns -1 for empty input, an empty array, an unknown function code with two or
            // more elements, and any parse failure.
            if (!TextUtils.isEmpty(str)) {
                JSONArray jsonArray = new JSONArray(str);
                if (jsonArray.length() <= 0) {
                    return -1;
                }

                // A single element is returned before function is checked, so "[7]" gives 7 even
                // for an unknown function code.
                if (jsonArray.length() == 1) {
                    return jsonArray.optInt(0);
                }

                if (function != 1) {
                    if (function != 2) {
                        if (function != 3) {
                            if (function != 4) {
                                if (function != 5) {
                                    return -1;
                                }

                                // The arithmetic shift keeps the sign, so "[-16,2]" gives -16 >> 2
                                // = -4.
                                i = 0;
                                try {

                                    if (jsonArray.length() > 0) {
                                        if (jsonArray.length() == 1) {
                                            i = jsonArray.optInt(0);
                                        } else {
                                            i = jsonArray.optInt(0);
                                            for (int index = 1; index < jsonArray.length(); index++) {
                                                i >>= jsonArray.optInt(index);
                                            }
                                        }
                                    }
                                } catch (Throwable e) {
                                    int errorCode = ErrorHolder.defaultCode;
                                }

                                return i;
                            }
                            // Example: "[1,3,2]" gives (1 << 3) << 2 = 32; Java uses only the low
                            // five bits of each shift count.
                            i = 0;
                            try {

                                if (jsonArray.length() > 0) {
                                    if (jsonArray.length() == 1) {
                                        i = jsonArray.optInt(0);
                                    } else {
                                        i = jsonArray.optInt(0);
                                        for (int index = 1; index < jsonArray.length(); index++) {
                                            i <<= jsonArray.optInt(index);
                                        }
                                    }
                                }
                            } catch (Throwable e) {
                                int errorCode = ErrorHolder.defaultCode;
                            }

                            return i;
                        }
                        // Example: "[6,3]" gives 6 ^ 3 = 5.
                        i = 0;
                        try {

                            if (jsonArray.length() > 0) {
                                if (jsonArray.length() == 1) {
                                    i = jsonArray.optInt(0);
                                } else {
                                    i = jsonArray.optInt(0);
                                    for (int index = 1; index < jsonArray.length(); index++) {
                                        i ^= jsonArray.optInt(index);
                                    }
                                }
                            }
                        } catch (Throwable e) {
                            int errorCode = ErrorHolder.defaultCode;
                        }

                        return i;
                    }
                    i = 0;
                    try {

                        if (jsonArray.length() > 0) {
                            if (jsonArray.length() == 1) {
                                i = jsonArray.optInt(0);
                            } else {
                                i = jsonArray.optInt(0);
                                for (int index = 1; index < jsonArray.length(); index++) {
                                    i |= jsonArray.optInt(index);
                                }
                            }
                        }
                    } catch (Throwable e) {
                        int errorCode = ErrorHolder.defaultCode;
                    }

                    return i;
                }
                // Example: "[12,10]" gives 12 & 10 = 8; optInt turns a non-numeric entry into 0,
                // so "[12,\"x\"]" gives 0.
                i = 0;
                try {

                    if (jsonArray.length() > 0) {
                        if (jsonArray.length() == 1) {
                            i = jsonArray.optInt(0);
                        } else {
                            i = jsonArray.optInt(0);
                            for (int index = 1; index < jsonArray.length(); index++) {
                                i &= jsonArray.optInt(index);
                            }
                        }
                    }
                } catch (Throwable e) {
                    int errorCode = ErrorHolder.defaultCode;
                }

                return i;

            } else {
                return -1;
            }
        } catch (
                Throwable e) {
            int defaultErrorCode = ErrorHolder.defaultCode;
            return -1;
        }
    }

    public static SharedPreferences getPlatformPreferences(String str) {
        try {
            // Gets the instance through getInstance, then invokes the method named str with the
            // application context; a missing method, a reflection failure or a result that is not
            // SharedPreferences all give null.
            Object platformInstance = F.class.getDeclaredMethod("getInstance").invoke(F.class);
            return (SharedPreferences) F.class.getDeclaredMethod(str, Context.class).invoke(platformInstance, MapApiRequest.appContext);
        } catch (Throwable e) {
            return null;
        }
    }

    public static boolean readPlatformFlag() {
        boolean flag = false;
        try {
            // Prefers the preferences exposed by the platform SDK; when that lookup gives null,
            // the app's own private preferences file is read instead.
            SharedPreferences sharedPreferences = getPlatformPreferences("getPlatformSharedSharedPreferences");
            if (sharedPreferences == null) {
                sharedPreferences = MapApiRequest.appContext.getSharedPreferences("leroadcfg", Context.MODE_PRIVATE);
            }
            if (sharedPreferences != null) {
                // A missing key reads as false, and any exception also leaves the result false.
                flag = sharedPreferences.getBoolean("s_a_pl", false);
            }
        } catch (Throwable e) {
        }
        return flag;
    }

    // Decodes standard Base64; trailing whitespace and '=' padding are skipped, other characters yield null.
    public static byte[] base64Decode(byte[] input) {
        int length = input.length;
        // This upper bound comes from the raw length, which still counts padding and whitespace;
        // input shorter than four bytes decodes to an empty array.
        int capacity = length / 4 * 3;
        if (capacity == 0) {
            return new byte[0];
        }
        byte[] buffer = new byte[capacity];
        int padding = 0;
        // Scans back from the end, dropping trailing whitespace and '=' characters; each '=' adds
        // one to padding, and decoding starts once the last kept character is a data character.
        while (true) {
            byte last = input[length - 1];
            if (last != 10 && last != 13 && last != 32 && last != 9) {
                if (last != 61) {
                    int outIndex = 0;
                    int bits = 0;
                    int count = 0;
                    for (int index = 0; index < length; index++) {
                        int value = input[index];
                        if (value != 10 && value != 13 && value != 32 && value != 9) {
                            // Maps 'A'-'Z' to 0-25, 'a'-'z' to 26-51 (97 - 71), '0'-'9' to 52-61
                            // (48 + 4), '+' to 62 and '/' to 63.
                            if (value >= 65 && value <= 90) {
                                value -= 65;
                            } else if (value >= 97 && value <= 122) {
                                value -= 71;
                            } else if (value >= 48 && value <= 57) {
                                value += 4;
                            } else if (value == 43) {
                                value = 62;
                            } else {
                                if (value != 47) {
                                    return null;
                                }
                                value = 63;
                            }
                            // bits is never masked, so older characters shift past bit 23; the
                            // 0xff0000, 0xff00 and 0xff masks read only the 24 bits of the newest
                            // four characters.
                            bits = (byte) value | bits << 6;
                            if (count % 4 == 3) {
                                buffer[outIndex] = (byte) ((bits & 0xff0000) >> 16);
                                buffer[outIndex + 1] = (byte) ((bits & 0xff00) >> 8);
                                buffer[outIndex + 2] = (byte) (bits & 0xff);
                                outIndex += 3;
                            }
                            count++;
                        }
                    }
                    // One '=' leaves 3 characters (18 bits) and two leave 2 characters (12 bits);
                    // shifting by padding * 6 lines them up to 24 bits and gives 2 or 1 bytes.
                    // Example: "TQ==" gives bits = 19 << 6 | 16 = 0x4D0, shifted = 0x4D0000, so
                    // one byte 0x4D. Without padding, a trailing partial group adds no bytes.
                    if (padding > 0) {
                        int shifted = bits << padding * 6;
                        buffer[outIndex] = (byte) ((shifted & 0xff0000) >> 16);
                        if (padding == 1) {
                            buffer[outIndex + 1] = (byte) ((shifted & 0xff00) >> 8);
                            outIndex += 2;
                        } else {
                            outIndex += 1;
                        }
                    }
                    // Trims the buffer to the bytes actually written.
                    byte[] result = new byte[outIndex];
                    System.arraycopy(buffer, 0, result, 0, outIndex);
                    return result;
                }
                padding++;
            }
            length--;
        }
    }

    public static final void logFormatted(Logger logger, Task task, TaskQueue queue, String str) {
        // Left-justifies str in a 22-character column so task names line up; the line is logged
        // only when the logger accepts FINE.
        logger.fine(queue.name + " " + String.format("%-22s", Arrays.copyOf(new Object[]{str}, 1)) + ": " + task.name);
    }

    public static void applyAeFpsRange(CaptureConfig captureConfig, CaptureRequest.Builder builder) {

        Range<Integer> expectedFrameRateRange = captureConfig.getFrameRateRange();
        // UNSPECIFIED acts as a marker value, so the AE target range is set only for an explicit
        // range and the template default stays otherwise.
        if (!expectedFrameRateRange.equals(FrameRateRanges.UNSPECIFIED)) {
            builder.set(CaptureRequest.CONTROL_AE_TARGET_FPS_RANGE, expectedFrameRateRange);
        }
        Logger2.debug("Camera2CaptureRequestBuilder",
                "applyAeFpsRange: expectedFrameRateRange = " + expectedFrameRateRange);
    }

    public static void applyConfigToBuilder(CaptureRequest.Builder builder, CaptureOptions captureOptions) {
        VideoCaptureConfig videoCaptureConfig = VideoCaptureConfig.create(captureOptions);
        RequestOptions options = videoCaptureConfig.createConfig();

        // Each option key's token is used directly as the CaptureRequest key; keys the builder
        // rejects with IllegalArgumentException are logged and skipped, so the remaining options
        // are still applied.
        for (OptionKey key : (Set<OptionKey>) options.listOptions()) {
            CaptureRequest.Key<Object> requestKey = (CaptureRequest.Key<Object>) key.token;
            try {

                builder.set(requestKey, options.retrieveOption(key));
            } catch (IllegalArgumentException e) {
                Logger2.warn("Camera2CaptureRequestBuilder", "CaptureRequest.Key is not supported: " + requestKey);
            }
        }
    }


    public static void applyCaptureIntent(
            CaptureRequest.Builder builder, int i, CaptureIntentQuirks listener) {
        Map<CaptureRequest.Key<?>, Object> map;
        // i is a camera2 template type, where 3 is TEMPLATE_RECORD and 4 is
        // TEMPLATE_VIDEO_SNAPSHOT; the quirk flags decide whether the intent is overridden to
        // preview or still capture.
        if (i == 3 && listener.previewIntentForRecord) {

            map = Collections.singletonMap(CaptureRequest.CONTROL_CAPTURE_INTENT,
                    CaptureRequest.CONTROL_CAPTURE_INTENT_PREVIEW);
        } else if (i == 4) {
            if (listener.stillIntentForSnapshot) {

                map = Collections.singletonMap(CaptureRequest.CONTROL_CAPTURE_INTENT,
                        CaptureRequest.CONTROL_CAPTURE_INTENT_STILL_CAPTURE);
            } else {
                map = Collections.emptyMap();
            }
        } else {
            // Every other template keeps the intent the template already sets.
            map = Collections.emptyMap();
        }
        for (Map.Entry<CaptureRequest.Key<?>, Object> entry : map.entrySet()) {
            builder.set((CaptureRequest.Key<Object>) entry.getKey(), entry.getValue());
        }
    }

    // Cached check whether the platform SDK in package com.baidu.<str> reports availability; falls back to the stored flag.
    public static boolean checkPlatformAvailable(String str) {
        try {
            if (platformAvailable) {
                return true;
            }
            // When a tracker exists, availability is taken from IdStore.enabled and cached, and
            // reflection is skipped.
            if (MapApiRequest.tracker != null) {
                HashMap values = IdStore.values;
                int errorCode = ErrorHolder.defaultCode;
                return platformAvailable = IdStore.enabled;
            }
        } catch (Throwable e) {
            return platformAvailable;
        }
        try {
            // str selects the package; the instance comes from getInstance, and the method named
            // cp is found among FI's declared methods, then invoked on that instance with the
            // application context.
            Class<?> platformClass = Class.forName("com.baidu." + str + ".ac.F");
            Method method = null;
            Object platformInstance = platformClass.getDeclaredMethod("getInstance").invoke(platformClass);
            for (Method candidate : Class.forName("com.baidu." + str + ".ac.FI").getDeclaredMethods()) {
                if ("cp".equals(candidate.getName())) {
                    method = candidate;
                    break;
                }
            }
            // Without a cp method the SDK cannot report, so the stored preference flag is used.
            if (method == null) {
                platformAvailable = readPlatformFlag();
                return platformAvailable;
            }
            platformAvailable = (Boolean) method.invoke(platformInstance, MapApiRequest.appContext);
            return platformAvailable;
        } catch (Throwable e) {
            // A class-loading or invocation failure falls back to the stored flag; if that also
            // throws, the cached value stays unchanged.
            try {
                platformAvailable = readPlatformFlag();
            } catch (Throwable e2) {
            }
        }
        return platformAvailable;
    }

    public static CaptureRequest createCaptureRequest(CaptureConfig captureConfig, CameraDevice cameraDevice,
            HashMap configuredSurfaceMap, boolean isRepeatingRequest, CaptureIntentQuirks listener)
            throws CameraAccessException {
        Integer stabilizationMode = null;
        // A null device, or a config whose surfaces list is empty, returns null instead of a
        // request.
        if (cameraDevice != null) {
            ArrayList surfaces = captureConfig.surfaces;
            int templateType = captureConfig.templateType;
            CaptureOptions options = captureConfig.options;
            TreeMap optionMap = options.optionMap;
            List surfaceList = Collections.unmodifiableList(surfaces);
            ArrayList<Surface> targets = new ArrayList<>();
            for (DeferrableSurface deferrableSurface : (List<DeferrableSurface>) surfaceList) {
                // Every surface in the config must have a configured Surface; a single missing
                // mapping aborts with IllegalArgumentException.
                Surface surface = (Surface) configuredSurfaceMap.get(deferrableSurface);
                if (surface == null) {
                    throw new IllegalArgumentException("DeferrableSurface not in configuredSurfaceMap");
                }
                targets.add(surface);
            }
            if (!targets.isEmpty()) {
                CameraCaptureResult captureResult = captureConfig.cameraCaptureResult;
                CaptureRequest.Builder builder;
                // Template 5 (TEMPLATE_ZERO_SHUTTER_LAG) with a TotalCaptureResult builds a
                // reprocess request from that result.
                if (templateType == 5 && captureResult != null
                        && captureResult.getCaptureResult() instanceof TotalCaptureResult) {
                    Logger2.debug("Camera2CaptureRequestBuilder", "createReprocessCaptureRequest");
                    builder = cameraDevice.createReprocessCaptureRequest(
                            (TotalCaptureResult) captureResult.getCaptureResult());
                } else {
                    Logger2.debug("Camera2CaptureRequestBuilder", "createCaptureRequest");
                    // With no result to reprocess, template 5 falls back to TEMPLATE_PREVIEW (1)
                    // for repeating requests and to TEMPLATE_STILL_CAPTURE (2) for single
                    // captures.
                    if (templateType == 5) {
                        builder = cameraDevice.createCaptureRequest(isRepeatingRequest ? 1 : 2);
                    } else {
                        builder = cameraDevice.createCaptureRequest(templateType);
                    }
                }
                applyCaptureIntent(builder, templateType, listener);
                applyAeFpsRange(captureConfig, builder);
                // A mode of 1 in either field forces stabilization off (0); otherwise a preview
                // mode of 2 maps to PREVIEW_STABILIZATION (2) and a video mode of 2 maps to ON
                // (1). Example: preview 0 and video 2 give 1, while preview 0 and video 0 leave
                // the value null and the key unset.
                if (captureConfig.getPreviewStabilizationMode() != 1
                        && captureConfig.getVideoStabilizationMode() != 1) {
                    if (captureConfig.getPreviewStabilizationMode() == 2) {
                        stabilizationMode = 2;
                    } else if (captureConfig.getVideoStabilizationMode() == 2) {
                        stabilizationMode = 1;
                    }
                } else {
                    stabilizationMode = 0;
                }
                if (stabilizationMode != null) {
                    builder.set(CaptureRequest.CONTROL_VIDEO_STABILIZATION_MODE, stabilizationMode);
                }
                Logger2.debug("Camera2CaptureRequestBuilder", "applyVideoStabilization: mode = " + stabilizationMode);
                OptionKey rotationKey = CaptureConfig.OPTION_ROTATION;
                // Rotation and JPEG quality are set only when they are present in the option map;
                // quality is narrowed to a byte, as the JPEG_QUALITY key requires.
                if (optionMap.containsKey(rotationKey)) {
                    builder.set(CaptureRequest.JPEG_ORIENTATION, (Integer) options.retrieveOption(rotationKey));
                }
                OptionKey qualityKey = CaptureConfig.OPTION_JPEG_QUALITY;
                if (optionMap.containsKey(qualityKey)) {
                    builder.set(CaptureRequest.JPEG_QUALITY, ((Integer) options.retrieveOption(qualityKey)).byteValue());
                }
                // Runs after the explicit settings, so any key it also sets overrides the values
                // above.
                applyConfigToBuilder(builder, options);
                for (Surface target : targets) {
                    builder.addTarget(target);
                }
                // Puts captureConfig.tag on the request, where CaptureRequest.getTag can read it
                // later.
                builder.setTag(captureConfig.tag);
                return builder.build();
            }
        }
        return null;
    }

    public static CaptureRequest createTemplateRequest(
            CaptureConfig captureConfig,
            CameraDevice cameraDevice,
            CaptureIntentQuirks listener)
            throws CameraAccessException {
        if (cameraDevice == null) {
            return null;
        }
        // Uses the template type as it is, with no surface targets, stabilization or JPEG options;
        // only the intent, the AE range and the generic options are applied.
        int i = captureConfig.templateType;
        Logger2.debug("Camera2CaptureRequestBuilder", "template type = " + i);
        CaptureRequest.Builder createCaptureRequest = cameraDevice.createCaptureRequest(i);
        applyCaptureIntent(createCaptureRequest, i, listener);
        applyAeFpsRange(captureConfig, createCaptureRequest);
        applyConfigToBuilder(createCaptureRequest, captureConfig.options);
        return createCaptureRequest.build();
    }

    public static HeaderList mergeHeaders(final HeaderList headers1, HeaderList headers2) {
        MapAdapter builder = new MapAdapter();
        int size1 = headers1.size();

        for (int i = 0; i < size1; i++) {
            String name = headers1.name(i);
            String value = headers1.value(i);
            // Keeps an entry from headers1 unless it is a Warning whose value starts with "1", or
            // an end-to-end, non-content header that headers2 also carries; hop-by-hop headers
            // from headers1 are kept.
            if ((!"Warning".equalsIgnoreCase(name) || !StringMatching.startsWith(value, "1", false)) && ("Content-Length".equalsIgnoreCase(name) || "Content-Encoding".equalsIgnoreCase(name) || "Content-Type".equalsIgnoreCase(name) || !isEndToEndHeader(name) || headers2.get(name) == null)) {
                builder.addHeader(name, value);
            }
        }

        int size2 = headers2.size();

        for (int i = 0; i < size2; ++i) {
            String name = headers2.name(i);
            // Adds the end-to-end headers from headers2 except the three content headers. Example:
            // ETag a in headers1 and ETag b in headers2 give only ETag b, and a Connection header
            // in headers2 is never copied.
            if (!"Content-Length".equalsIgnoreCase(name)
                    && !"Content-Encoding".equalsIgnoreCase(name)
                    && !"Content-Type".equalsIgnoreCase(name) && isEndToEndHeader(name)) {
                builder.addHeader(name, headers2.value(i));
            }
        }

        return builder.buildHeaders();
    }

    public static final String formatDuration(long value) {
        // value is in nanoseconds; each branch rounds to the nearest unit, half away from zero, by
        // adding or subtracting half a unit before Java's truncating division.
        if (value <= -999500000L) {
            long value_s = (value - 500000000) / 1000000000;

            // The result is right-aligned to at least six characters; the seconds suffix carries a
            // trailing space so it is as wide as " ms" and " µs".
            return String.format("%6s", Arrays.copyOf(new Object[]{CoroutineExceptions.build(new StringBuilder(), value_s, " s ")}, 1));
        } else if (value <= -999500L) {
            long value_ms = (value - 500000) / 1000000;

            return String.format("%6s", Arrays.copyOf(new Object[]{CoroutineExceptions.build(new StringBuilder(), value_ms, " ms")}, 1));
        } else if (value <= 0L) {
            // Zero lands in this branch: (0 - 500) / 1000 = 0 µs.
            long value_us = (value - 500) / 1000;

            return String.format("%6s", Arrays.copyOf(new Object[]{CoroutineExceptions.build(new StringBuilder(), value_us, " \u00b5s")}, 1));
        } else if (value < 999500L) {
            // The 999500 bound moves any value that would round to 1000 µs into the next unit:
            // 999499 gives (999499 + 500) / 1000 = 999 µs, while 999500 gives (999500 + 500000) /
            // 1000000 = 1 ms.
            long value_us = (value + 500) / 1000;

            return String.format("%6s", Arrays.copyOf(new Object[]{CoroutineExceptions.build(new StringBuilder(), value_us, " \u00b5s")}, 1));
        } else if (value < 999500000L) {
            long value_ms = (value + 500000) / 1000000;

            return String.format("%6s", Arrays.copyOf(new Object[]{CoroutineExceptions.build(new StringBuilder(), value_ms, " ms")}, 1));
        } else {
            long value_s = (value + 500000000) / 1000000000;

            return String.format("%6s", Arrays.copyOf(new Object[]{CoroutineExceptions.build(new StringBuilder(), value_s, " s ")}, 1));
        }
    }

    public static final ClassReference unwrapFrameCause(Descriptor descriptor) {
        // Recurses through WrappedFrame.original until it reaches a ContextDescriptor or a
        // descriptor that is not a WrappedFrame, and returns null at either stop.
        if (descriptor instanceof ContextDescriptor) {
            ((ContextDescriptor) descriptor).getClass();

            return null;
        }
        if (!(descriptor instanceof WrappedFrame)) {
            return null;
        }
        return unwrapFrameCause(((WrappedFrame) descriptor).original);
    }

    public static boolean isEndToEndHeader(String header) {
        // Returns false for the eight connection-level header names, compared ignoring case; every
        // other name counts as end-to-end.
        return !"Connection".equalsIgnoreCase(header)
                && !"Keep-Alive".equalsIgnoreCase(header)
                && !"Proxy-Authenticate".equalsIgnoreCase(header)
                && !"Proxy-Authorization".equalsIgnoreCase(header)
                && !"TE".equalsIgnoreCase(header)
                && !"Trailers".equalsIgnoreCase(header)
                && !"Transfer-Encoding".equalsIgnoreCase(header)
                && !"Upgrade".equalsIgnoreCase(header);
    }

    public static String buildUmengDocUrl(String s) {
        String str = "https://developer.umeng.com/docs/66632/detail/";
        // Builds a documentation address from the fixed base, the id s and a fixed query suffix,
        // joined through Strings.concat.
        return Strings.concat(str, s, "?um_channel=sdk");
    }

    public static final void simulateAddUseCases2(CameraInfoSource cameraInfo,
                                                  PendingLayout pending, FeatureGroup featureGroup) throws UseCaseException {
        ReportManager useCaseAdapterProvider = AppHelper.cameraUseCaseAdapterProvider;

        if (useCaseAdapterProvider == null) {
            throw new IllegalStateException("mCameraUseCaseAdapterProvider must be initialized first!");
        }

        SimulationResult result;
        String cameraId = cameraInfo.getCameraId();
        // The provider's storage resolves the camera from the id that cameraInfo reports.
        CameraInternal cameraInternal = ((CameraFactoryProvider) useCaseAdapterProvider.storage).getCamera(cameraId);


        UseCaseConfigFactory pageState = UseCaseConfigFactory.DEFAULT;
        // Creates a fresh adapter with default config factories and camera configs, sharing the
        // provider's coordinator, config manager and repository.
        CameraUseCaseAdapter finish = new CameraUseCaseAdapter(
                cameraInternal,
                null,
                new AdapterCameraInfo(cameraInternal.getCameraInfo(), CameraConfigs.DEFAULT),
                null,
                pageState,
                pageState,

                (CameraCoordinator) useCaseAdapterProvider.editor,
                (ConfigManager) useCaseAdapterProvider.callbackTarget,
                (CameraRepository) useCaseAdapterProvider.contextRef);
        synchronized (finish.lock) {
        }

        List useCases = (List) pending.useCases;

        // The use cases and frame rate range from pending are copied under the adapter lock before
        // simulation.
        synchronized (finish.lock) {
            finish.useCases = useCases;
        }

        synchronized (finish.lock) {
        }

        Range<Integer> frameRate = (Range<Integer>) pending.frameRateRange;
        synchronized (finish.lock) {
            finish.frameRateRange = frameRate;
        }

        List useCasesToAdd = (List) pending.useCasesToAdd;

        Logger2.debug("CameraUseCaseAdapter", "simulateAddUseCases: appUseCasesToAdd = " + useCasesToAdd + ", featureGroup = " + featureGroup
        );

        synchronized (finish.lock) {
            CameraHandle camera = finish.camera;
            UseCaseSessionState useCaseSessionState = finish.sessionState;

            // The same session state goes to the primary camera and, when present, to the
            // secondary camera before simulating.
            camera.setState(useCaseSessionState);

            CameraHandle secondaryCamera = finish.secondaryCamera;
            if (secondaryCamera != null) {
                secondaryCamera.setState(useCaseSessionState);
            }
            // The LinkedHashSet puts the attached use cases first, in their order, and drops any
            // duplicates from useCasesToAdd.
            LinkedHashSet linkedHashSet = new LinkedHashSet(finish.attachedUseCases);
            linkedHashSet.addAll(useCasesToAdd);
            // The map from prepareFeatureGroup goes to restoreFeatureGroup in finally, so
            // restoration runs whether simulation succeeds or throws.
            HashMap map = CameraUseCaseAdapter.prepareFeatureGroup(linkedHashSet, featureGroup);
            try {
                boolean hasSecondaryCamera = finish.secondaryCamera != null;
                result = finish.simulateAddUseCases(linkedHashSet, hasSecondaryCamera);
            } catch (IllegalArgumentException e) {
                // An IllegalArgumentException from simulation comes out as UseCaseException; other
                // exceptions pass through unchanged.
                throw new UseCaseException(e);
            } finally {
                CameraUseCaseAdapter.restoreFeatureGroup(map);
            }
        }

    }


    public Typeface createFromFontInfoWithFallback(Context context, List list, int i) {
        // Throws IllegalStateException on every call in this class.
        throw new IllegalStateException("createFromFontInfoWithFallback must only be called on API 29+");
    }

    public Typeface createFromResourceFile(Context context, Resources resources, int i, String str, int i2) {
        Typeface typeface = null;
        // Copies raw resource i into a temporary file and loads the typeface from its path; if no
        // temp file can be made, the result is null.
        File tempFontFile = SdkUtil.createTempFontFile(context);
        if (tempFontFile == null) {
            return null;
        }
        try {
            // A failed copy returns null, as does a RuntimeException from font loading; finally
            // deletes the temp file in every outcome.
            if (SdkUtil.copyRawResource(tempFontFile, resources, i)) {
                typeface = Typeface.createFromFile(tempFontFile.getPath());
            }
            return typeface;
        } catch (RuntimeException e) {
            return null;
        } finally {
            tempFontFile.delete();
        }
    }

    public FontEntry matchFontWeight(FontEntry[] fonts, int style) {
        FontEntry best = null;
        // Bit 1 of style selects bold (700, else 400) and bit 2 selects italic.
        int targetWeight = (style & 1) == 0 ? 400 : 700;
        boolean italic = (style & 2) != 0;
        int bestScore = Integer.MAX_VALUE;
        for (FontEntry font : fonts) {
            // Weight distance counts double and an italic mismatch adds 1, so weight dominates.
            // Example: style 1 against a 600 upright font (score 200) and a 700 italic font (score
            // 1) picks the 700 italic font.
            int score = (Math.abs(font.weight - targetWeight) * 2) + (font.italic == italic ? 0 : 1);
            // The strict comparison keeps the earliest font on ties, and an empty array returns
            // null.
            if (best == null || bestScore > score) {
                best = font;
                bestScore = score;
            }
        }

        return best;
    }

    public abstract Typeface createFromFamily(Context context, FontFamilyEntry familyEntry, Resources resources, int i);

    public abstract Typeface createFromFontInfo(Context context, FontEntry[] fonts, int i);

}
