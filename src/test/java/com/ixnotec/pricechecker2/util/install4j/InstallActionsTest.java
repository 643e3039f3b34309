/*
 * Runs the real install actions through the stub Installer, which passes each name=value argument
 * in as an installer variable. Most tests use a temporary data directory. The tests cover backing
 * up and restoring config/config.properties, creating folders, and creating and checking the
 * install ID. BackupSettingsAction and RestoreSettingsAction share SettingsAction.BACKUP_NAME, so
 * a restore only finds a backup made through the same Installer.
 */
package com.ixnotec.pricechecker2.util.install4j;

import com.ixnotec.pricechecker2.PackageMarker;
import com.ixnotec.pricechecker2.a.a.InstallId;
import com.ixnotec.pricechecker2.license.securetoken.Hardware;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import stubs.Installer;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.prefs.Preferences;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

class InstallActionsTest {

    @TempDir
    Path dataDir;

    private Path config() throws Exception {
        Path config = dataDir.resolve("config").resolve("config.properties");
        Files.createDirectories(config.getParent());
        // Writes the settings file that the backup is expected to keep, "lang=de", creating its
        // config folder first.
        return Files.write(config, "lang=de\n".getBytes());
    }

    @Test
    void settingsAreBackedUpAndRestoredOverTheInstalledFile() throws Exception {
        Path config = config();
        // Both actions run on this one Installer, because the backup is kept in its variables.
        Installer installer = new Installer("datadir=" + dataDir, "sys.confirmedUpdateInstallation=true");
        assertEquals(true, installer.run(BackupSettingsAction.class.getName()));
        // Stands for the file that the install puts in place between backup and restore.
        Files.write(config, "laid=by install\n".getBytes());
        assertEquals(true, installer.run(RestoreSettingsAction.class.getName()));
        assertArrayEquals("lang=de\n".getBytes(), Files.readAllBytes(config));
    }

    @Test
    void nothingToBackUpIsNoFailure() throws Exception {
        Installer noFile = new Installer("datadir=" + dataDir);
        // With no settings file present, the backup still succeeds and sets no backup variable.
        assertEquals(true, noFile.run(BackupSettingsAction.class.getName()));
        assertNull(noFile.context.getVariable(SettingsAction.BACKUP_NAME));

        config();
        // A settings file exists, but because this is not an update, nothing is backed up.
        Installer freshInstall = new Installer("datadir=" + dataDir, "sys.confirmedUpdateInstallation=false");
        assertEquals(true, freshInstall.run(BackupSettingsAction.class.getName()));
        assertNull(freshInstall.context.getVariable(SettingsAction.BACKUP_NAME));
    }

    @Test
    void restoreWithoutBackupWritesNothing() throws Exception {
        assertEquals(true, new Installer("datadir=" + dataDir).run(RestoreSettingsAction.class.getName()));
        // The config folder does not exist afterwards, so the restore created no file or folder.
        assertFalse(Files.exists(dataDir.resolve("config")));
    }

    @Test
    void createsTheFolderWithItsParents() throws Exception {
        Path dir = dataDir.resolve("cache").resolve("images");
        // The stub passes the dir variable to setDir, and mkdirs then creates both cache and
        // images.
        assertEquals(true, new Installer("dir=" + dir).run(CreateFoldersAction.class.getName()));
        assertTrue(Files.isDirectory(dir));
    }

    @Test
    void installIdIsCreatedOnceAndKept() throws Exception {
        // Clears any stored ID, so isValid begins as false.
        Hardware.reset();
        Installer installer = new Installer();
        GenerateIdAction action = new GenerateIdAction();
        assertFalse(action.isValid());
        assertEquals(true, installer.run(GenerateIdAction.class.getName()));
        assertTrue(action.isValid());
        String installId = InstallId.getOrCreateId(false);
        // A second run keeps the stored ID rather than making a new one.
        assertEquals(true, installer.run(GenerateIdAction.class.getName()));
        assertEquals(installId, InstallId.getOrCreateId(false));
    }

    @Test
    void alteredInstallIdFailsTheInstall() throws Exception {
        Hardware.reset();
        String installId = InstallId.getOrCreateId(true);
        Preferences node = Preferences.systemNodeForPackage(PackageMarker.class);
        for (String key : node.keys()) {
            if (installId.equals(node.get(key, null))) {
                // Replacing each '-' with '0' changes the stored ID, so the check made before
                // returning it fails.
                node.put(key, installId.replace('-', '0'));
            }
        }
        // The IllegalStateException escapes from the action, and run passes it on instead of
        // returning false.
        assertThrows(IllegalStateException.class, () -> new Installer().run(GenerateIdAction.class.getName()));
    }
}
