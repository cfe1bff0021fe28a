/*
 * Persists objects as JSON in app-private files whose names carry the "persist_" prefix. It keeps
 * an in-memory list of those prefixed names, seeded in the constructor from the files directory,
 * so inStorage answers without touching the disk. toStorage writes a file and adds its name, and
 * removeFromStorage deletes one and drops its name. Callers pass unprefixed names, and each public
 * method adds the prefix before working with files or the cache.
 */
package com.oblera.scm.evrezo.backend.manager;

import android.content.Context;
import android.util.Log;

import com.oblera.scm.evrezo.utils.ObjectMapper;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@SuppressWarnings("unused")
public class LocaleStorageManager {
    /**
     * Marks files owned by this class; only names starting with it are loaded into the cache.
     */
    private static final String PERSISTED_FILE_PREFIX = "persist_";

    private List<String> mCachedFilenames = new ArrayList<>();
    private Context mContext;

    public LocaleStorageManager(Context context) {
        mContext = context;
        /** read the names of all persisted file **/
        synchronized (mCachedFilenames) {
            // filenames stays null when there is no files directory, and the cache then starts
            // empty.
            List<String> filenames = mContext.getFilesDir() != null
                    ? Arrays.asList(mContext.getFilesDir().list())
                    : null;
            if (filenames != null) {
                List<String> commitables = new ArrayList<>();
                for (String s : filenames) {
                    if (s.startsWith(PERSISTED_FILE_PREFIX) && !commitables.contains(s)) {
                        commitables.add(s);
                    }
                }
            }
            // Duplicates are skipped, e.g. the names "persist_a", "other", "persist_a" leave just
            // ["persist_a"].
            List<String> temp = new ArrayList<>();
            if (filenames != null) {
                for (String s : filenames) {
                    if (s.startsWith(PERSISTED_FILE_PREFIX) && !temp.contains(s)) {
                        temp.add(s);
                    }
                }
            }
            mCachedFilenames = temp;
        }
    }

    private synchronized void addToFileNameCache(String name) {
        // Recreates the list if it is null, so callers never see a null cache.
        if (mCachedFilenames == null) {
            mCachedFilenames = new ArrayList<>();
        }
        mCachedFilenames.add(name);
    }

    private synchronized boolean isInFileNameCache(String name) {
        if (mCachedFilenames == null) {
            mCachedFilenames = new ArrayList<>();
        }

        return mCachedFilenames.contains(name);
    }

    private String getPersistentFileName(String fileName) {
        return PERSISTED_FILE_PREFIX + fileName;
    }

    private synchronized void dropFile(String filepath) {
        // filepath must already carry the prefix, since both the file and its cached name use the
        // prefixed form.
        mContext.deleteFile(filepath);
        if (mCachedFilenames != null) {
            mCachedFilenames.remove(filepath);
        }
    }

    /**
     * Adds the prefix before looking up, since cached names carry it, e.g. "persist_user".
     */
    public boolean inStorage(String identifier) {
        return isInFileNameCache(getPersistentFileName(identifier));
    }

    /**
     * The body runs on a new thread, so removal and the listener callback happen off the calling
     * thread.
     */
    public void removeFromStorageAsync(final String externalFileName, final OnResourceRemovedListener onResourceRemovedListener) {
        new Thread() {
            @Override
            public void run() {
                try {
                    removeFromStorage(externalFileName);
                    // The listener is told of success only after removeFromStorage returns
                    // normally, and it must not be null. A FileNotFoundException is logged and
                    // reported through resourceNotRemoved instead.
                    onResourceRemovedListener.resourceRemoved();
                } catch (FileNotFoundException e) {
                    Log.e("LocalStorageManager", "The file cannot found: " + externalFileName, e);
                    onResourceRemovedListener.resourceNotRemoved(e);
                }
            }
        }.start();
    }

    public void removeFromStorage(String externalFileName) throws FileNotFoundException {
        String filepath = getPersistentFileName(externalFileName);
        if (!isInFileNameCache(filepath)) {
        }

        dropFile(filepath);
    }

    /**
     * Writes with the passed context rather than the stored one. A name such as "user" becomes
     * "persist_user", and MODE_PRIVATE replaces any existing file of that name.
     */
    public <T> void toStorage(T persistent, String filepath, Context context) throws IOException {
        String persistedPath = getPersistentFileName(filepath);

        FileOutputStream fos = context.openFileOutput(persistedPath, Context.MODE_PRIVATE);

        if(fos != null) {
            try{
                ObjectMapper.writeJson(fos, persistent);
                fos.close();
                // The name is cached only after writeJson succeeds; if it throws, the finally
                // block closes the stream and the exception reaches the caller with nothing
                // cached.
                addToFileNameCache(persistedPath);
            } finally {
                fos.close();
            }
        }
    }

    public interface OnResourceRemovedListener<T> {
        void resourceRemoved();
        void resourceNotRemoved(Exception e);
    }

}
