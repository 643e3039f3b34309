/*
 * Install action that makes sure a configured directory exists, creating any missing parents, and
 * fails the install step when creation fails.
 */
package com.ixnotec.pricechecker2.util.install4j;

import com.install4j.api.actions.AbstractInstallAction;
import com.install4j.api.context.InstallerContext;

import java.io.File;

/**
 * Create folder(s) on the given directory path.
 */
public class CreateFoldersAction extends AbstractInstallAction {

    private File dir;

    public File getDir() {
        // Installer variables in the stored path are replaced first, then the result goes through
        // the text override for the dir property.
        return replaceWithTextOverride("dir", replaceVariables(dir), File.class);
    }

    public void setDir(File dir) {
        this.dir = dir;
    }

    @Override
    public boolean install(InstallerContext context) {
        File dir = getDir();
        if (!dir.exists()) {
            if (!dir.mkdirs()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean isRollbackSupported() {
        return false;
    }
}
