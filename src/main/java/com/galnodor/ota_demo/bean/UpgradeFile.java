/*
 * A firmware file offered for the upgrade, as listed by FileAdapter.
 */
package com.galnodor.ota_demo.bean;

import java.io.File;

public class UpgradeFile {
    private final File file;

    public UpgradeFile(File file) {
        this.file = file;
    }

    public File getFile() {
        return file;
    }
}
