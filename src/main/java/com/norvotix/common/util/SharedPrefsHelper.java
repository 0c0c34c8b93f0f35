/*
 * A process-wide singleton around one SharedPreferences file and a single shared Editor. init must
 * run before getInstance returns anything but null, and later init calls are ignored, so the first
 * name and mode win. Each put writes through the shared editor and commits synchronously, and most
 * puts return this for chaining. Objects are stored by Java serialization, Base64-encoded into a
 * string, and read back in reverse; errors are printed, after which getObject returns null and
 * putObject writes nothing.
 */
package com.norvotix.common.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;

/**
 * SharedPreferences 辅助类，直接链式调用,无需commit,省去try catch
 */

public class SharedPrefsHelper {

    /**
     * Null until init runs.
     */
    private static SharedPrefsHelper instance;
    public SharedPreferences preferences;
    public SharedPreferences.Editor editor;
    public Context context;

    private SharedPrefsHelper() {
    }

    public static synchronized SharedPrefsHelper getInstance() {
        return instance;
    }

    /**
     * 初始化
     *
     * @param context 请使用ApplicationContext
     */
    @SuppressLint("CommitPrefEdits")
    public static void init(Context context, String name, int mode) {
        // Only the first call builds the instance; later calls with another file name have no
        // effect.
        if (instance == null) {
            instance = new SharedPrefsHelper();
            instance.context = context;
            instance.preferences = context.getSharedPreferences(name, mode);
            // This one editor is reused by every put; each commit writes whatever edits are
            // pending on it.
            instance.editor = instance.preferences.edit();
        }
    }

    public boolean getBoolean(String key) {
        // Returns false when the key is absent.
        return preferences.getBoolean(key, false);
    }

    public boolean getBooleanWithDefault(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    public int getInt(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    public long getLong(String key, long defaultValue) {
        return preferences.getLong(key, defaultValue);
    }

    public <T> T getObject(String key, Class<T> type) {
        // 【重点】调用getString方法从SharedPreferences中获取存入的值
        String objectStr = preferences.contains(key) ? (preferences.getString(key, null)) : null;
        if (objectStr == null) {
            return null;
        }
        // Uses the same Base64 flags that putObject encodes with.
        byte[] base64 = Base64.decode(objectStr, Base64.DEFAULT);
        ByteArrayInputStream bais = new ByteArrayInputStream(base64);

        ObjectInputStream ois = null;
        try {
            ois = new ObjectInputStream(bais);
            // 【重点】将对象返回给调用者
            @SuppressWarnings("unchecked")
            T t1 = (T) ois.readObject();
            return t1;
        } catch (StreamCorruptedException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } finally {
            try {
                bais.close();
                if (ois != null) {
                    ois.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Reached after any caught stream or class-lookup error.
        return null;

    }

    public String getString(String key) {
        // Returns null when the key is absent.
        return preferences.getString(key, null);
    }


    public SharedPrefsHelper putBoolean(String key, boolean value) {
        editor.putBoolean(key, value);
        // commit writes to storage synchronously on the calling thread before returning.
        editor.commit();
        return this;
    }

    public SharedPrefsHelper putInt(String key, int value) {
        editor.putInt(key, value);
        editor.commit();
        return this;
    }

    public SharedPrefsHelper putLong(String key, long value) {
        editor.putLong(key, value);
        editor.commit();
        return this;
    }

    public void putObject(String key, Object object) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        ObjectOutputStream oos = null;
        try {
            oos = new ObjectOutputStream(baos);
            // The object graph must be Serializable; otherwise the resulting IOException is caught
            // and nothing is stored.
            oos.writeObject(object);
            // DEFAULT encoding adds line breaks, which the matching DEFAULT decode in getObject
            // accepts.
            String objectStr = new String(Base64.encode(baos.toByteArray(), Base64.DEFAULT));
            editor.putString(key, objectStr);
            editor.commit();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                baos.close();
                if (oos != null) {
                    oos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public SharedPrefsHelper putString(String key, String value) {
        editor.putString(key, value);
        editor.commit();
        return this;
    }

    public SharedPrefsHelper remove(String key) {
        // Removing a key makes the getters fall back to their default or null.
        editor.remove(key);
        editor.commit();
        return this;
    }


}
