/*
 * Adapts one object, target, to several unrelated callback roles, and each method casts target to
 * the type its role needs: a RecyclerView.Adapter for list updates, a MenuPresenter for menu
 * hover, a SurfaceMapRenderer for EGL teardown, a ServerConfig for events, a HeaderWriter for
 * clear commands, a CallFactory for Lottie responses, and a string ArrayList for headers. Hover
 * enter and exit share the presenter's handler, keyed by the hovered menu. The header methods
 * treat the list as alternating name and value entries.
 */
package app.net;

import android.content.Context;
import android.opengl.EGL14;
import android.opengl.GLSurfaceView;
import android.os.SystemClock;
import android.util.Log;
import android.view.MenuItem;

import kotlin.jvm.internal.Intrinsics;

import command.ClearCommand;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.MenuItemHoverListener;
import androidx.recyclerview.widget.ListUpdateCallback;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieResult;
import com.airbnb.lottie.network.FileExtension;

import event.Event;
import event.EventWrapper;
import event.ResultEvent;
import event.ServerConfig;

import okhttp3.Headers;

import httputil.ProviderClient;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.zip.GZIPInputStream;
import java.util.zip.ZipInputStream;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGL11;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;

import com.airbnb.lottie.utils.Logger;

import logs.LogTable;

import map.ResultListener;
import map.SurfaceMapRenderer;

import menu.MenuEntry;
import menu.MenuPresenter;
import menu.MenuRunnable;

import recycler.CompleteSignal;


import writer.HeaderWriter;

/**
 * 多种回调接口的适配器
 * <p>
 * 目标对象的类型取决于所调用的接口方法。
 * </p>
 */
public final class MapAdapter implements ListUpdateCallback, MenuItemHoverListener, GLSurfaceView.EGLContextFactory, ResultListener, CompleteSignal {
	/**
	 * Public and reassignable; calling a method whose role does not match the object's actual type
	 * fails with ClassCastException.
	 */
	public Object target;

	public MapAdapter(Object target) {
		this.target = target;
	}

	@Override
	public void onInserted(int position, int item) {
		((RecyclerView.Adapter) target).notifyItemRangeInserted(position, item);
	}

	@Override
	public void onRemoved(int position, int item) {
		((RecyclerView.Adapter) target).notifyItemRangeRemoved(position, item);
	}

	/**
	 * 延迟 200 毫秒后处理下一个菜单项
	 *
	 * @param menu 程序源菜单
	 */
	@Override
	public void onItemHoverEnter(MenuBuilder menu, MenuItem info) {
		var presenter = (MenuPresenter) target;
		// Clears every pending callback on the handler (null token), so only the latest hover's
		// action can run.
		presenter.handler.removeCallbacksAndMessages(null);
		// Finds, by identity, the entry whose menu is the hovered menu; if none matches, nothing
		// is posted.
		var index = -1;
		var size = presenter.items.size();
		for (var i = 0; i < size; i++) {
			if (menu == ((MenuEntry) presenter.items.get(i)).menu) {
				index = i;
				break;
			}
		}
		if (index == -1) {
			return;
		}
		MenuEntry menuEntry;
		// The entry after the hovered one goes to the runnable, or null when the hovered one is
		// last, e.g. index 2 of 3 items.
		if ((index + 1) < presenter.items.size()) {
			menuEntry = (MenuEntry) presenter.items.get(index + 1);
		} else {
			menuEntry = null;
		}
		// Using the menu as the token lets onItemHoverExit cancel just this delayed action.
		presenter.handler.postAtTime(new MenuRunnable(this, menuEntry, info, menu), menu, SystemClock.uptimeMillis() + 200);
	}

	/**
	 * 创建地图的 EGL 上下文
	 *
	 * @param egl     源对象
	 * @param display 显示
	 * @param config  配置
	 * @return EGL 上下文
	 */
	@Override
	public EGLContext createContext(EGL10 egl, EGLDisplay display, EGLConfig config) {
		// Requests an OpenGL ES 2.0 context with no shared context; the attribute list ends with
		// EGL_NONE.
		return egl.eglCreateContext(display, config, EGL10.EGL_NO_CONTEXT, new int[]{EGL14.EGL_CONTEXT_CLIENT_VERSION, 2, EGL14.EGL_NONE});
	}

	@Override
	public void onMoved(int position, int newItem) {
		((RecyclerView.Adapter) target).notifyItemMoved(position, newItem);
	}

	/**
	 * 销毁地图的 EGL 上下文
	 *
	 * @param egl     源对象
	 * @param display 显示
	 * @param context 上下文
	 */
	@Override
	public void destroyContext(EGL10 egl, EGLDisplay display, EGLContext context) {
		if (context != null) {
			if (display != null) {
				egl.eglMakeCurrent(display, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE, context);
				if (!egl.eglDestroyContext(display, context)) {
					Log.e("MapContextFactory", "display:" + display + " context: " + context);
					int decodeBitmap = egl.eglGetError();
					String str = "";
					// Turns eglGetError's code into its constant name; an unlisted code prints as
					// hex, e.g. 12345 gives 0x3039. The exception thrown next skips the map image
					// reset below.
					switch (decodeBitmap) {
					case EGL10.EGL_SUCCESS:
						str = "EGL_SUCCESS";
						break;
					case EGL10.EGL_NOT_INITIALIZED:
						str = "EGL_NOT_INITIALIZED";
						break;
					case EGL10.EGL_BAD_ACCESS:
						str = "EGL_BAD_ACCESS";
						break;
					case EGL10.EGL_BAD_ALLOC:
						str = "EGL_BAD_ALLOC";
						break;
					case EGL10.EGL_BAD_ATTRIBUTE:
						str = "EGL_BAD_ATTRIBUTE";
						break;
					case EGL10.EGL_BAD_CONTEXT:
						str = "EGL_BAD_CONTEXT";
						break;
					case EGL10.EGL_BAD_CONFIG:
						str = "EGL_BAD_CONFIG";
						break;
					case EGL10.EGL_BAD_CURRENT_SURFACE:
						str = "EGL_BAD_CURRENT_SURFACE";
						break;
					case EGL10.EGL_BAD_DISPLAY:
						str = "EGL_BAD_DISPLAY";
						break;
					case EGL10.EGL_BAD_SURFACE:
						str = "EGL_BAD_SURFACE";
						break;
					case EGL10.EGL_BAD_MATCH:
						str = "EGL_BAD_MATCH";
						break;
					case EGL10.EGL_BAD_PARAMETER:
						str = "EGL_BAD_PARAMETER";
						break;
					case EGL10.EGL_BAD_NATIVE_PIXMAP:
						str = "EGL_BAD_NATIVE_PIXMAP";
						break;
					case EGL10.EGL_BAD_NATIVE_WINDOW:
						str = "EGL_BAD_NATIVE_WINDOW";
						break;
					case EGL11.EGL_CONTEXT_LOST:
						str = "EGL_CONTEXT_LOST";
						break;
					default:
						str = "0x" + Integer.toHexString(decodeBitmap);
					}
					throw new RuntimeException("eglDestroyContex failed: " + str);
				}
			}
		}

		// Reached unless destruction failed; the controller and its d member are each null-checked
		// before ResetImageRes.
		var mapController = ((SurfaceMapRenderer) target).mapController;
		if (mapController != null) {
			final var mBaseMap = mapController.d;
			if (mBaseMap != null) {
				mBaseMap.ResetImageRes();
			}
		}
	}

	/**
	 * 取消该菜单尚未执行的延迟动作
	 *
	 * @param menuBuilder 那个菜单
	 */
	@Override
	public void onItemHoverExit(MenuBuilder menuBuilder, MenuItem groupId) {
		((MenuPresenter) target).handler.removeCallbacksAndMessages(menuBuilder);
	}

	@Override
	public void onChanged(int position, int newItem, Object extra) {
		((RecyclerView.Adapter) target).notifyItemRangeChanged(position, newItem, extra);
	}

	/**
	 * Passes the event to the LogTable held as the delegate of the ServerConfig's callFactory,
	 * with the event itself when it is a ResultEvent, else null, plus a new EventWrapper.
	 */
	public void handleEvent(Event event) {
		var obj = ((ServerConfig) target).callFactory;
		((LogTable) obj.delegate).record(event instanceof ResultEvent ? (ResultEvent) event : null, new EventWrapper(event));
	}

	/**
	 * Validates the name, then the value, via ProviderClient before the lenient add; addLenient
	 * skips both checks.
	 */
	public void add(String name, String value) {
		Intrinsics.checkNotNullParameter(name, "name");
		Intrinsics.checkNotNullParameter(value, "value");
		ProviderClient.checkName(name);
		ProviderClient.checkValue(value, name);
		ProviderClient.addLenient(this, name, value);
	}

	public void addLenient(String name, String value) {
		Intrinsics.checkNotNullParameter(name, "name");
		Intrinsics.checkNotNullParameter(value, "value");
		ProviderClient.addLenient(this, name, value);
	}

	@Override
	public void execute(ClearCommand command) {
		HeaderWriter.apply((HeaderWriter) target, command);
	}

	public void addUnsafeNonAscii(String name, String value) {
		Intrinsics.checkNotNullParameter(name, "name");
		Intrinsics.checkNotNullParameter(value, "value");
		// Only the name is checked, so a value that add would reject still reaches addLenient.
		ProviderClient.checkName(name);
		addLenient(name, value);
	}

	public Headers build() {
		// Copies the alternating list into a String array for Headers, e.g. [a, 1, b, 2] gives
		// four entries.
		return new Headers((String[]) ((ArrayList) target).toArray(new String[0]));
	}

	/**
	 * Parses a Lottie network response; target must be the CallFactory that writes and names cache
	 * files.
	 */
	public LottieResult fromInputStream(Context context, String url, InputStream inputStream, String contentType, String cacheKey) throws IOException {
		var cacheFile = ((CallFactory) target);
		LottieResult result;
		final FileExtension cacheFormat;
		// A missing content type is treated as JSON, so the last branch handles it.
		if (contentType == null) {
			contentType = "application/json";
		}
		// Zip is chosen by content type or by the URL path before the first '?', e.g.
		// "anim.lottie?v=1" ends with .lottie; .tgs selects gzip the same way.
		if (contentType.contains("application/zip") || contentType.contains("application/x-zip") || contentType.contains("application/x-zip-compressed") || url.split("\\?")[0].endsWith(".lottie")) {
			Logger.debug("Handling zip response.");
			cacheFormat = FileExtension.ZIP;
			// With a cache key, the body is first written to a cache file and parsed from that
			// file, using url rather than cacheKey as the composition key; without one, the stream
			// is parsed directly with a null key.
			if (cacheKey != null) {
				var file = cacheFile.writeCacheFile(url, inputStream, cacheFormat);
				result = LottieCompositionFactory.fromZipStreamSync(context, new ZipInputStream(new FileInputStream(file)), url);
			} else {
				result = LottieCompositionFactory.fromZipStreamSync(context, new ZipInputStream(inputStream), null);
			}
		} else if (contentType.contains("application/gzip") || contentType.contains("application/x-gzip") || url.split("\\?")[0].endsWith(".tgs")) {
			Logger.debug("Handling gzip response.");
			cacheFormat = FileExtension.GZIP;
			if (cacheKey != null) {
				var file = cacheFile.writeCacheFile(url, inputStream, cacheFormat);
				result = LottieCompositionFactory.fromJsonInputStreamSync(new GZIPInputStream(new FileInputStream(file)), url);
			} else {
				result = LottieCompositionFactory.fromJsonInputStreamSync(new GZIPInputStream(inputStream), null);
			}
		} else {
			Logger.debug("Received json response.");
			cacheFormat = FileExtension.JSON;
			if (cacheKey != null) {
				var file = cacheFile.writeCacheFile(url, inputStream, cacheFormat);
				result = LottieCompositionFactory.fromJsonInputStreamSync(new FileInputStream(file.getAbsolutePath()), url);
			} else {
				result = LottieCompositionFactory.fromJsonInputStreamSync(inputStream, null);
			}
		}

		// Only a successful parse leads to the rename; otherwise the file keeps the name it was
		// written under.
		if (cacheKey != null) {
			if (result.getValue() != null) {
				// Rebuilds the written file's path from url and format, then removes every ".temp"
				// from the full path to get the final name.
				var name = CallFactory.cacheFileName(url, cacheFormat, true);
				var file = new File(cacheFile.getCacheDir(), name);
				var fullPath = file.getAbsolutePath();
				var newFullPath = fullPath.replace(".temp", "");
				var newFile = new File(newFullPath);
				var renamed = file.renameTo(newFile);
				newFile.toString();
				Logger.debug("Copying temp file to real file (" + newFile + ")");
				if (!renamed) {
					Logger.warning("Unable to rename cache file " + file.getAbsolutePath() + " to " + newFile.getAbsolutePath() + ".");
				}
			}
		}
		return result;
	}

	public void removeAll(String name) {
		Intrinsics.checkNotNullParameter(name, "name");
		var list = (ArrayList) target;
		for (var i = 0; i < list.size(); i += 2) {
			var item = (String) list.get(i);
			if (name.equalsIgnoreCase(item)) {
				// Two removals at i drop the name and the value that shifts into its place, and i
				// -= 2 cancels the loop step so the pair now at i is checked. E.g. removing "a"
				// from [a, 1, A, 2, b, 3] matches twice at index 0 and leaves [b, 3].
				list.remove(i);
				list.remove(i);
				i -= 2;
			}
		}
	}

	/**
	 * Starts an empty header list with room for 20 strings, i.e. 10 pairs.
	 */
	public MapAdapter() {
		target = new ArrayList<>(20);
	}

	/**
	 * Leaves target null; it has to be assigned before any role method is used.
	 */
	public MapAdapter(int i) {
	}
}
