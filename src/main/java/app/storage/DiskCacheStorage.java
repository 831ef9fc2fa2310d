/*
 * Serves as one of three unrelated things, depending on which constructor built it, with its
 * generic fields holding different types in each role. As an entry-index store, it writes a
 * versioned binary index through the atomic writer in a DbHelper and reads it back, checking a
 * summed entry hash and the end of the stream, and discards both files on any mismatch. As a
 * directory node, it resolves and memoizes a folder and keeps strings there as ChaCha20-encrypted
 * files. As a tab binder, it rebuilds TabLayout tabs from the pager's adapter.
 */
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

import i3.a0_2;
import i3.b_2;

import il.h_2;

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

import m3.g_2;
import m3.k_2;
import m3.m_2;
import m3.n_2;
import m3.o_2;
import m3.q_2;

import app.shell.CallbackAdapter;

import te.f_2;

import gl.egl.s1_2;

import v5.e0_2;

public final class DiskCacheStorage implements m_2 {

    /**
     * Holds the resolved directory (directory node), a decrypting Cipher (index store, left null
     * by its constructor) or the TabLayout (tab binder).
     */
    public Object primary;
    /**
     * Holds the directory name, the decryption key cast to SecretKeySpec in h(), or the
     * ViewPager2.
     */
    public final Object secondary;
    public Object holder;
    public Object source;
    /**
     * Dirty flag: b() and c() set it, e() writes only while it is set, and a() clears it only
     * after a write that did not throw.
     */
    public boolean isChanged;

    /**
     * A fixed directory: getCacheDir() returns dir without consulting any parent.
     */
    public DiskCacheStorage(ContextHolder contextHolder, File dir) {
        source = contextHolder;
        isChanged = true;
        primary = dir;
        secondary = dir.getName();
    }

    /**
     * The backup path is the base path plus ".bak"; d(), h() and i() always look at both files.
     */
    public DiskCacheStorage(File file) {
        primary = null;
        secondary = null;
        DbHelper dbHelper = new DbHelper();
        dbHelper.baseFile = file;
        dbHelper.backupFile = new File(file.getPath() + ".bak");
        holder = dbHelper;
    }

    /**
     * A lazy child: its directory is first resolved in getCacheDir() as the parent's directory
     * plus name.
     */
    public DiskCacheStorage(ContextHolder contextHolder, String name, DiskCacheStorage parent) {
        source = contextHolder;
        secondary = name;
        holder = parent;
        isChanged = false;
    }

    /**
     * The adapter is read once here, so refreshTabs() uses whichever adapter the pager had at
     * construction.
     */
    public DiskCacheStorage(TabLayout tabLayout, ViewPager2 viewPager, CallbackAdapter adapter) {
        primary = tabLayout;
        secondary = viewPager;
        holder = adapter;
        source = viewPager.getAdapter();
    }

    /**
     * h() sums this over every entry and compares the total, so writer and reader must call it
     * with the same version. Below version 2 the long from n_2.a is folded by XOR of its halves,
     * e.g. 0x0000000100000002 gives 1 ^ 2 = 3.
     */
    public static int entryHash(k_2 entry, int version) {
        int result = (entry.a * 31) + entry.b.hashCode();
        if (version < 2) {
            long value = n_2.a(entry.e);
            return (result * 31) + ((int) ((value >>> 32) ^ value));
        }
        return (result * 31) + entry.e.hashCode();
    }

    /**
     * Old versions store only a single long, which is rebuilt into metadata under the key
     * "exo_len".
     */
    public static k_2 readEntry(int version, DataInputStream input) throws IOException {
        int id = input.readInt();
        String url = input.readUTF();
        o_2 info;
        if (version < 2) {
            long length = input.readLong();
            g_2 mapBuilder = new g_2();
            mapBuilder.a(length, "exo_len");
            info = o_2.c.b(mapBuilder);
        } else {
            info = s1_2.d(input);
        }
        return new k_2(id, url, info);
    }

    /**
     * Layout: version 2, flags 0, entry count, then id, key and metadata per entry, then the
     * wrapping int sum of entryHash values. The q_2 wrapper is created once and then retargeted at
     * each new atomic output.
     */
    @Override
    public void a(HashMap keyIndex) throws IOException {
        DbHelper dbHelper = (DbHelper) holder;
        DataOutputStream output = null;
        try {
            i3.a_2 atomicOutput = dbHelper.startWrite();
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

            // Deleting the backup after the close matters: if it stayed, h() would delete this new
            // base file and rename the backup over it.
            output.writeInt(hashCode);
            output.close();

            ((File) dbHelper.backupFile).delete();
        } catch (Throwable error) {
            // On failure the stream is closed quietly and isChanged stays set, so the next e()
            // tries again.
            a0_2.f(output);
            throw error;
        }

        isChanged = false;
    }

    @Override
    public void b(k_2 entry) {
        isChanged = true;
    }

    @Override
    public void c(k_2 entry, boolean removed) {
        isChanged = true;
    }

    @Override
    public boolean d() {
        DbHelper dbHelper = (DbHelper) holder;
        return ((File) dbHelper.baseFile).exists() || ((File) dbHelper.backupFile).exists();
    }

    /**
     * Skips the write entirely while nothing has changed since the last successful one.
     */
    @Override
    public void e(HashMap keyIndex) throws IOException {
        if (isChanged) {
            a(keyIndex);
        }
    }

    @Override
    public void f(long token) {
        // Intentionally empty
    }

    /**
     * Any failure, including a missing file or fewer than 12 bytes, returns an empty string rather
     * than throwing; the directory is created first, outside the try.
     */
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
            // The plaintext is allocated with the ciphertext's length, so decryption keeps the
            // length unchanged.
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

    /**
     * With neither file present it returns with the maps untouched; otherwise it either fills them
     * or clears them and deletes both files.
     */
    @Override
    public void h(HashMap keyIndex, SparseArray idIndex) {
        b_2.j(!isChanged);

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
            // A surviving backup wins over the base file and is renamed into its place.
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
            // Flag bit 1 means a 16-byte IV follows and the rest is decrypted; with the File
            // constructor primary is null, so such an index goes to the discard path.
            if ((flags & 1) != 0) {
                if (currentCipher == null) {
                    break loading;
                }

                byte[] iv = new byte[16];
                input.readFully(iv);
                IvParameterSpec parameterSpec = new IvParameterSpec(iv);
                try {
                    // Mode 2 is Cipher.DECRYPT_MODE.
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

            // For two entries hashing to 5 and 7 the stored value must be 12, and one extra
            // trailing byte also rejects the index.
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
                a0_2.f(input);
            }
        }

        // Reached after a break or an IOException; entries already put are removed, so callers
        // never see a partial index.
        keyIndex.clear();
        idIndex.clear();
        file.delete();
        backupFile.delete();
    }

    @Override
    public void i() {
        DbHelper dbHelper = (DbHelper) holder;
        ((File) dbHelper.baseFile).delete();
        ((File) dbHelper.backupFile).delete();
    }

    /**
     * FileOutputStream truncates the file before encryption, so a failed encryption leaves it
     * empty, and the failure is not reported.
     */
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

    /**
     * Memoizes into primary. For a root named "cache" with a child "img", the child resolves to
     * dataDir/cache/img. The directories are not created here; callers call mkdirs().
     */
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

    /**
     * Adds one tab per adapter page: page 0 gets the precision title and icon, every later page
     * the frozen ones.
     */
    public void refreshTabs() {
        TabLayout tabLayout = (TabLayout) primary;
        tabLayout.i();

        e0_2 adapter = (e0_2) source;
        if (adapter != null) {
            int pageCount = adapter.c();
            for (int index = 0; index < pageCount; ++index) {
                f_2 tab = tabLayout.h();
                FogyModeFragment fragment = (FogyModeFragment) ((CallbackAdapter) holder).target;
                String title = index == 0 ? fragment.j(R.string.fogy_precision) : fragment.j(R.string.fogy_frozen);
                h_2.b(title);
                int icon = index == 0 ? R.drawable.ic_fogy_precision : R.drawable.ic_fogy_frozen;
                // The title becomes the content description only when the tab has none yet.
                if (TextUtils.isEmpty(tab.c) && !TextUtils.isEmpty(title)) {
                    tab.g.setContentDescription(title);
                }
                tab.b = title;
                te.g_2 handler = tab.g;
                if (handler != null) {
                    handler.e();
                }

                ViewGroup view = tab.g;
                h_2.d(view, "view");
                // Only the first TextView child gets the icon, as an end drawable tinted with its
                // text colours.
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

                // Tabs are added unselected; the selection is set once after the loop.
                tabLayout.a(tab, false);
            }

            if (pageCount > 0) {
                // The pager position is capped at the last tab, e.g. position 3 with two tabs
                // selects index 1.
                int maxIndex = tabLayout.getTabCount() - 1;
                int currentIndex = Math.min(((ViewPager2) secondary).getCurrentItem(), maxIndex);
                if (currentIndex != tabLayout.getSelectedTabPosition()) {
                    tabLayout.j(tabLayout.g(currentIndex), true);
                }
            }
        }
    }
}
