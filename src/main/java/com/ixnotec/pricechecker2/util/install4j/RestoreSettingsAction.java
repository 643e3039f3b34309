/*
 * Reads the bytes that BackupSettingsAction saved under BACKUP_NAME and writes them to
 * config/config.properties under the data directory, overwriting any file the new install placed
 * there; with no saved bytes it does nothing and succeeds.
 */
package com.ixnotec.pricechecker2.util.install4j;

import com.install4j.api.context.InstallerContext;
import lombok.SneakyThrows;

import java.nio.file.Files;
import java.nio.file.Path;

/**
 * Restore settings from the backed-up byte array.
 */
public class RestoreSettingsAction extends SettingsAction {

    @SneakyThrows
    public void restore(byte[] data) {
        if (null != data) {
            Path path = getPath("config", "config.properties");
            Files.write(path, data);
        }
    }

    @Override
    public boolean install(InstallerContext context) {
        byte[] data = (byte[]) context.getVariable(BACKUP_NAME);
        try {
            if (null != data) {
                restore(data);
            }
            return true;
        } catch (Exception ex) {
            // report failure to the installer.
            return false;
        }
    }
}
