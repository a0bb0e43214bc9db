package com.vallelia.dongha_ls.util;

import com.vallelia.library.utils.FileLogUtils;
import com.vallelia.library.utils.FileUtils;
import com.vallelia.library.utils.SpUtils;

import java.io.File;

/**
 * Where firmware packages are downloaded to, and the package chosen for the next update (its
 * path is kept in the preference "DFU_FILE_PATH").
 */
public class DfuFileStorage {

    public static File getDirectory() {
        return new File(FileLogUtils.rootPath, "dfu");
    }

    /**
     * The package recorded for the next update; an empty path when none is recorded.
     */
    public static File getDfuFile() {
        return new File((String) SpUtils.getValue("DFU_FILE_PATH", ""));
    }

    /**
     * Files in the folder at path, or null when it is not a folder.
     */
    public static File[] listFiles(String path) {
        return new File(path).listFiles();
    }

    /**
     * Deletes the file at path; folders and missing paths are left alone.
     */
    public static void deleteFile(String path) {
        FileUtils.deleteFile(path);
    }
}
