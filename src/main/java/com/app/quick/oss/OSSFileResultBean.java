/*
 * Result of one upload. filePath holds only the generated object name, without the folder.
 */
package com.app.quick.oss;

public class OSSFileResultBean {

    private final String filePath;

    public OSSFileResultBean(String filePath) {
        this.filePath = filePath;
    }

    public String getFilePath() {
        return filePath;
    }
}
