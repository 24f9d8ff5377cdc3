/*
 * Holds the local file passed to OSSUploadFile.upload.
 */
package com.app.quick.oss;

import java.io.File;

public class OSSFileBean {

    private File file;

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }
}
