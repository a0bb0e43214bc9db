package com.solmeza.multi.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Packs a file or a folder with its subfolders into one zip file and tells the listener when the
 * file is written.
 */
public class XZip {

    /** Told when a zip file is complete. */
    public interface Zip {
        void onFinish();
    }

    private Zip zip;

    public void OnZip(Zip zip) {
        this.zip = zip;
    }

    /**
     * Zips srcPath into zipPath. Entries are named relative to srcPath's parent, so the folder
     * itself is the top entry.
     */
    public void ZipFolder(String srcPath, String zipPath) throws Exception {
        File src = new File(srcPath);
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zipPath))) {
            zipFile(src, src.getName(), out);
        }
        if (zip != null) {
            zip.onFinish();
        }
    }

    private void zipFile(File file, String entryName, ZipOutputStream out) throws IOException {
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            out.putNextEntry(new ZipEntry(entryName + "/"));
            out.closeEntry();
            if (children != null) {
                for (File child : children) {
                    zipFile(child, entryName + "/" + child.getName(), out);
                }
            }
            return;
        }
        out.putNextEntry(new ZipEntry(entryName));
        try (InputStream in = new FileInputStream(file)) {
            byte[] buffer = new byte[4096];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        }
        out.closeEntry();
    }
}
