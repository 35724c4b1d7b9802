/*
 * Reports external storage size in whole gigabytes, returning 0 when external storage is not
 * mounted.
 */
package com.renrera.photoeditor.light.tracker_installation.manager;

import android.os.Environment;
import android.os.StatFs;

public class StorageManager {

    /**
     * Возвращает доступний размер
     * @return количество GB
     */
    public static Long getAvailableStorage() {
        Long freeBytesExternal = 0L;
        if (isExternalStorageExists()) {
            StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
            // Free bytes are available blocks times block size. Both values are long, so large
            // volumes do not overflow an int.
            freeBytesExternal = stat.getAvailableBlocksLong() * stat.getBlockSizeLong();
        }
        return convertBytesToGB(freeBytesExternal.doubleValue());
    }

    /**
     * Возвращает общий размер
     * @return количество GB
     */
    public static Long getTotalStorage() {
        Long totalBytesExternal = 0L;
        if (isExternalStorageExists()) {
            StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
            totalBytesExternal = stat.getBlockCountLong() * stat.getBlockSizeLong();
        }
        return convertBytesToGB(totalBytesExternal.doubleValue());
    }

    /**
     * Only the MEDIA_MOUNTED state counts; a read-only mount reports a different state and yields
     * 0.
     */
    private static boolean isExternalStorageExists() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
    private static Long convertBytesToGB(Double bytes) {
        // Divides by 2^30 and rounds to the nearest whole number: 1.6 GiB becomes 2, and 0.4 GiB
        // becomes 0.
        return Math.round(bytes / 1073741824.0);
    }
}
