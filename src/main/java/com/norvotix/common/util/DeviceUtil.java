/*
 * Builds a device identifier by joining the Android ID, the build serial and a UUID derived from
 * build properties, hashing the result with SHA-1 and hex-encoding the 20-byte digest into 40
 * uppercase characters. Each source catches its own exceptions and yields an empty value, so
 * getDeviceId can skip it. If no digest comes out, a random dashless UUID of 32 hex characters is
 * returned instead, and that value differs on every call. Brand and OS release strings are also
 * exposed.
 */
package com.norvotix.common.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import java.security.MessageDigest;
import java.util.Locale;
import java.util.UUID;

/**
 * 设备工具类 获取唯一标识码
 */
@SuppressWarnings("ConstantConditions")
public class DeviceUtil {

    private static String toHexString(byte[] bytes) {
        StringBuilder buffer = new StringBuilder();
        String tmp;
        for (byte aByte : bytes) {
            // Masking with 0xFF maps negative bytes to 0–255, e.g. -1 becomes "ff"; single-digit
            // results are zero-padded, so 10 becomes "0a".
            tmp = Integer.toHexString(0xFF & aByte);
            if (tmp.length() == 1) {
                buffer.append("0");
            }
            buffer.append(tmp);
        }
        // A fixed locale keeps the uppercasing independent of the device's language settings.
        return buffer.toString().toUpperCase(Locale.CHINA);
    }


    @SuppressLint("HardwareIds")
    private static String getAndroidId(Context context) {
        String androidId;
        try {
            androidId = Settings.Secure.getString(context.getContentResolver(),
                    Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            // An empty value tells getDeviceId to leave this part out.
            androidId = "";
            e.printStackTrace();
        }
        return androidId;
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    /**
     * 获取设备id
     */
    public static String getDeviceId(Context context) {
        String deviceId = "";
        try {
            StringBuilder deviceParts = new StringBuilder();
            String androidId = getAndroidId(context);
            String serial = getSerial();
            // getHardwareUuid returns either a UUID string or "", never null, so replace is
            // applied directly; removing the dashes leaves 32 hex characters.
            String hardwareUuid = getHardwareUuid().replace("-", "");

            // Empty parts are skipped; separators follow only the ID and the serial, so all three
            // parts give "id|serial|uuid".
            if ((androidId != null) && (androidId.length() > 0)) {
                deviceParts.append(androidId).append("|");
            }
            if ((serial != null) && (serial.length() > 0)) {
                deviceParts.append(serial).append("|");
            }
            if (hardwareUuid.length() > 0) {
                deviceParts.append(hardwareUuid);
            }

            byte[] sha1Data;
            String hex = "";
            if (deviceParts.length() > 0) {
                try {
                    sha1Data = sha1(deviceParts.toString());
                    hex = toHexString(sha1Data);
                    // sha1 returns an empty array on failure, which yields empty hex, leaves
                    // deviceId empty, and triggers the random fallback.
                    if (hex.length() > 0) {
                        deviceId = hex;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached when every part was empty or hashing failed.
        if (deviceId.length() == 0) {
            deviceId = UUID.randomUUID().toString().replace("-", "");
        }
        return deviceId;
    }


    private static String getHardwareUuid() {
        String buildDigits;
        String serial;
        try {
            // A fixed digit prefix followed by the last decimal digit of each of eight build field
            // lengths; for example, a BOARD of length 12 contributes "2".
            buildDigits = "3883756"
                    + Build.BOARD.length() % 10 + Build.BRAND.length() % 10
                    + Build.DEVICE.length() % 10 + Build.HARDWARE.length()
                    % 10 + Build.ID.length() % 10 + Build.MODEL.length()
                    % 10 + Build.PRODUCT.length() % 10 + Build.SERIAL.length() % 10;

            serial = Build.SERIAL;
            // The string hash codes are deterministic, so the same build values always produce the
            // same UUID. The prefix string's hash fills the high 64 bits and the serial's hash
            // fills the low 64 bits.
            return new UUID(buildDigits.hashCode(),
                    serial.hashCode()).toString();
        } catch (Exception e) {
            serial = "";
            e.printStackTrace();
        }
        return serial;
    }

    private static byte[] sha1(String text) {
        try {
            MessageDigest messageDigest = MessageDigest
                    .getInstance("SHA1");
            messageDigest.reset();
            // Encoding as UTF-8 fixes the input bytes regardless of the platform charset.
            messageDigest.update(text.getBytes("UTF-8"));
            return messageDigest.digest();
        } catch (Exception ignored) {
        }
        // The empty array signals failure to getDeviceId.
        return "".getBytes();
    }

    /**
     * 获取手机硬件序列号编号
     */
    private static String getSerial() {
        String serial;
        try {
            serial = Build.SERIAL;
        } catch (Exception e) {
            // An empty serial is skipped when the parts are joined.
            serial = "";
            e.printStackTrace();
        }
        return serial;
    }

    public static String getOsVersion() {
        return android.os.Build.VERSION.RELEASE;//Android系统版本号
    }

}
