/*
 * When init reports an update, reads config/config.properties under the data directory and stores
 * its bytes in the installer variable BACKUP_NAME, where RestoreSettingsAction later reads them; a
 * fresh install or a missing file stores nothing.
 */
package com.ixnotec.pricechecker2.util.install4j;

import com.install4j.api.context.InstallerContext;
import lombok.SneakyThrows;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

/**
 * Backup all settings (as a single configure file) at the condition of updating.
 */
public class BackupSettingsAction extends SettingsAction {

    @SneakyThrows
    public byte[] backup() {
        if (isUpdate()) {
            Path path = getPath("config", "config.properties");
            File file = path.toFile();
            if (file.exists() && file.isFile()) {
                return Files.readAllBytes(path);
            }
        }
        // Null means nothing to back up, so install leaves the variable unset.
        return null;
    }

    @Override
    public boolean install(InstallerContext context) {
        // An IOException from reading the file escapes backup through @SneakyThrows and lands in
        // this catch, so the action fails instead of throwing.
        try {
            byte[] data = backup();
            if (null != data) {
                context.setVariable(BACKUP_NAME, data);
            }
            return true;
        } catch (Exception ex) {
            // report failure to the installer.
            return false;
        }
    }
}
