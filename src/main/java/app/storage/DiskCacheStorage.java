package app.storage;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import cache.CacheItem;

import crypto.chacha.ChaCha20;

import com.google.android.material.tabs.TabLayout;

import core.ContextHolder;

import database.DbHelper;

import fun.calrovel.app.R;
import fun.calrovel.app.ui.setup.FogyModeFragment;

import androidx.media3.common.util.Assertions;
import androidx.media3.common.util.Util;

import kotlin.jvm.internal.Intrinsics;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.util.HashMap;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import keys.CryptoKeys;

import app.location.DelegateCallback;

import androidx.media3.datasource.cache.ContentMetadata;
import androidx.media3.datasource.cache.ContentMetadataMutations;
import androidx.media3.datasource.cache.DefaultContentMetadata;
import m3.k_2;
import m3.m_2;
import m3.q_2;

import app.shell.CallbackAdapter;

import androidx.recyclerview.widget.RecyclerView;

import gl.egl.s1_2;


public final class DiskCacheStorage implements m_2 {

    public Object primary;
    public final Object secondary;
    public Object holder;
    public Object source;
    public boolean isChanged;

    public DiskCacheStorage(ContextHolder contextHolder, File dir) {
        source = contextHolder;
        isChanged = true;
        primary = dir;
        secondary = dir.getName();
    }

    public DiskCacheStorage(File file) {
        primary = null;
        secondary = null;
        DbHelper dbHelper = new DbHelper();
        dbHelper.baseFile = file;
        dbHelper.backupFile = new File(file.getPath() + ".bak");
        holder = dbHelper;
    }

    public DiskCacheStorage(ContextHolder contextHolder, String name, DiskCacheStorage parent) {
        source = contextHolder;
        secondary = name;
        holder = parent;
        isChanged = false;
    }

    public DiskCacheStorage(TabLayout tabLayout, ViewPager2 viewPager, CallbackAdapter adapter) {
        primary = tabLayout;
        secondary = viewPager;
        holder = adapter;
    }

    public static int entryHash(k_2 entry, int version) {
        int result = (entry.a * 31) + entry.b.hashCode();
        if (version < 2) {
            long value = ContentMetadata.getContentLength(entry.e);
            return (result * 31) + ((int) ((value >>> 32) ^ value));
        }
        return (result * 31) + entry.e.hashCode();
    }

    public static k_2 readEntry(int version, DataInputStream input) throws IOException {
        int id = input.readInt();
        String url = input.readUTF();
        DefaultContentMetadata info;
        if (version < 2) {
            long length = input.readLong();
            ContentMetadataMutations mapBuilder = new ContentMetadataMutations();
            mapBuilder.set("exo_len", length);
            info = DefaultContentMetadata.EMPTY.copyWithMutationsApplied(mapBuilder);
        } else {
            info = s1_2.d(input);
        }
        return new k_2(id, url, info);
    }

    @Override
    public void storeFully(HashMap keyIndex) throws IOException {
        DbHelper dbHelper = (DbHelper) holder;
        DataOutputStream output = null;
        try {
            OutputStream atomicOutput = dbHelper.startWrite();
            q_2 stateOutputStream = (q_2) source;
            if (stateOutputStream == null) {
                source = new q_2(atomicOutput);
            } else {
                stateOutputStream.a(atomicOutput);
            }
            output = new DataOutputStream((q_2) source);
            output.writeInt(2);
            output.writeInt(0);
            output.writeInt(keyIndex.size());

            int hashCode = 0;
            for (Object value : keyIndex.values()) {
                k_2 entry = (k_2) value;
                output.writeInt(entry.a);
                output.writeUTF(entry.b);
                s1_2.e(entry.e, output);
                hashCode += entryHash(entry, 2);
            }

            output.writeInt(hashCode);
            output.close();

            ((File) dbHelper.backupFile).delete();
        } catch (Throwable error) {
            Util.closeQuietly(output);
            throw error;
        }

        isChanged = false;
    }

    @Override
    public void onUpdate(k_2 entry) {
        isChanged = true;
    }

    @Override
    public void onRemove(k_2 entry, boolean removed) {
        isChanged = true;
    }

    @Override
    public boolean exists() {
        DbHelper dbHelper = (DbHelper) holder;
        return ((File) dbHelper.baseFile).exists() || ((File) dbHelper.backupFile).exists();
    }

    @Override
    public void storeIncremental(HashMap keyIndex) throws IOException {
        if (isChanged) {
            storeFully(keyIndex);
        }
    }

    @Override
    public void initialize(long token) {
        // Intentionally empty
    }

    public String readEncrypted(String filename) {
        File cacheDirectory = getCacheDir();
        cacheDirectory.mkdirs();
        File file = new File(cacheDirectory, filename);

        FileInputStream inputStream = null;
        ByteArrayOutputStream outputStream = null;
        try {
            outputStream = new ByteArrayOutputStream();
            inputStream = new FileInputStream(file);
            byte[] buffer = new byte[8192];
            while (true) {
                int read = inputStream.read(buffer);
                if (read <= 0) {
                    break;
                }
                outputStream.write(buffer, 0, read);
            }
            // The file holds a 12-byte nonce followed by the ciphertext
            ByteBuffer data = ByteBuffer.wrap(outputStream.toByteArray());
            if (data.remaining() < 12) {
                throw new GeneralSecurityException("data too short");
            }
            byte[] nonce = new byte[12];
            data.get(nonce);
            ByteBuffer plain = ByteBuffer.allocate(data.remaining());
            ChaCha20.decrypt(nonce, CryptoKeys.getKey(), plain, data);
            return new String(plain.array(), "UTF-8");
        } catch (Exception ignored) {
            return "";
        } finally {
            CacheItem.closeQuietly(inputStream);
            CacheItem.closeQuietly(outputStream);
        }
    }

    @Override
    public void load(HashMap keyIndex, SparseArray idIndex) {
        Assertions.checkState(!isChanged);

        Cipher currentCipher = (Cipher) primary;
        DbHelper dbHelper = (DbHelper) holder;
        File primaryFile = (File) dbHelper.baseFile;
        File file = (File) dbHelper.baseFile;
        File backupFile = (File) dbHelper.backupFile;

        if (!primaryFile.exists() && !backupFile.exists()) {
            return;
        }

        DataInputStream input = null;
        loading:
        try {
            if (backupFile.exists()) {
                file.delete();
                backupFile.renameTo(file);
            }

            BufferedInputStream buffered = new BufferedInputStream(new FileInputStream(file));
            input = new DataInputStream(buffered);
            int version = input.readInt();
            if (version < 0 || version > 2) {
                break loading;
            }

            int flags = input.readInt();
            if ((flags & 1) != 0) {
                if (currentCipher == null) {
                    break loading;
                }

                byte[] iv = new byte[16];
                input.readFully(iv);
                IvParameterSpec parameterSpec = new IvParameterSpec(iv);
                try {
                    currentCipher.init(2, (SecretKeySpec) secondary, parameterSpec);
                } catch (InvalidKeyException | InvalidAlgorithmParameterException error) {
                    throw new IllegalStateException(error);
                }
                input = new DataInputStream(new CipherInputStream(buffered, currentCipher));
            }

            int entryCount = input.readInt();
            int hashCode = 0;
            for (int index = 0; index < entryCount; ++index) {
                k_2 entry = readEntry(version, input);
                keyIndex.put(entry.b, entry);
                idIndex.put(entry.a, entry.b);
                hashCode += entryHash(entry, version);
            }

            int storedHash = input.readInt();
            boolean reachedEnd = input.read() == -1;
            if (storedHash != hashCode || !reachedEnd) {
                break loading;
            }
            return;
        } catch (IOException openError) {
            // An unreadable index is discarded below
        } finally {
            if (input != null) {
                Util.closeQuietly(input);
            }
        }

        keyIndex.clear();
        idIndex.clear();
        file.delete();
        backupFile.delete();
    }

    @Override
    public void delete() {
        DbHelper dbHelper = (DbHelper) holder;
        ((File) dbHelper.baseFile).delete();
        ((File) dbHelper.backupFile).delete();
    }

    public void writeEncrypted(String filename, String value) {
        File cacheDirectory = getCacheDir();
        cacheDirectory.mkdirs();
        File file = new File(cacheDirectory, filename);

        FileOutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(file);
            DelegateCallback callback = new DelegateCallback(1, false);
            callback.target = new ChaCha20();
            byte[] encrypted = callback.encrypt(value.getBytes());
            outputStream.write(encrypted);
        } catch (Exception ignored) {
            // Write failures are ignored
        } finally {
            CacheItem.closeQuietly(outputStream);
        }
    }

    public File getCacheDir() {
        String name = (String) secondary;
        DiskCacheStorage parent = (DiskCacheStorage) holder;
        File cacheDir = (File) primary;
        if (cacheDir != null) {
            return cacheDir;
        }

        File target;
        if (parent == null) {
            File base = new File(((Context) ((ContextHolder) source).target).getApplicationInfo().dataDir);
            target = new File(base, name);
        } else {
            File parentDir = parent.getCacheDir();
            target = new File(parentDir, name);
        }

        primary = target;
        return target;
    }

    public void refreshTabs() {
        TabLayout tabLayout = (TabLayout) primary;
        tabLayout.removeAllTabs();

        RecyclerView.Adapter adapter = (RecyclerView.Adapter) source;
        if (adapter != null) {
            int pageCount = adapter.getItemCount();
            for (int index = 0; index < pageCount; ++index) {
                TabLayout.Tab tab = tabLayout.newTab();
                FogyModeFragment fragment = (FogyModeFragment) ((CallbackAdapter) holder).target;
                String title = index == 0 ? fragment.getString(R.string.fogy_precision) : fragment.getString(R.string.fogy_frozen);
                Intrinsics.checkNotNull(title);
                int icon = index == 0 ? R.drawable.ic_fogy_precision : R.drawable.ic_fogy_frozen;
                if (TextUtils.isEmpty(tab.getContentDescription()) && !TextUtils.isEmpty(title)) {
                    tab.view.setContentDescription(title);
                }
                tab.setText(title);

                ViewGroup view = tab.view;
                Intrinsics.checkNotNullExpressionValue(view, "view");
                for (int child = 0; child < view.getChildCount(); ++child) {
                    View item = view.getChildAt(child);
                    if (item == null) {
                        throw new IndexOutOfBoundsException();
                    }
                    if (item instanceof TextView) {
                        TextView textView = (TextView) item;
                        textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, icon, 0);
                        textView.setCompoundDrawableTintList(textView.getTextColors());
                        break;
                    }
                }

                tabLayout.addTab(tab, false);
            }

            if (pageCount > 0) {
                int maxIndex = tabLayout.getTabCount() - 1;
                int currentIndex = Math.min(((ViewPager2) secondary).getCurrentItem(), maxIndex);
                if (currentIndex != tabLayout.getSelectedTabPosition()) {
                    tabLayout.selectTab(tabLayout.getTabAt(currentIndex), true);
                }
            }
        }
    }
}
