/*
 * Shared base for the settings backup and restore actions: init caches whether the installer
 * confirmed an update, along with the datadir installer variable, and getPath resolves relative
 * paths against that directory, so init must run before getPath or isUpdate give usable results.
 */
package com.ixnotec.pricechecker2.util.install4j;

import com.install4j.api.actions.InstallAction;
import com.install4j.api.context.Context;
import com.install4j.api.context.InstallerContext;

import java.nio.file.Path;
import java.nio.file.Paths;

/**
 * Base class of settings action, keyed by backup.
 */
public abstract class SettingsAction implements InstallAction {

    public static final String BACKUP_NAME = "PC2_SETTINGS_BACKUP";

    private boolean update;
    private String dataDir;

    @Override
    public void init(Context context) {
        // update is true exactly when sys.confirmedUpdateInstallation is true.
        update = context.getBooleanVariable("sys.confirmedUpdateInstallation");
        dataDir = (String) context.getVariable("datadir");
    }

    public Path getPath(String dir, String... dirs) {
        Path base = Paths.get(dataDir);
        // For example, dataDir /opt/pc2 with ("config", "config.properties") resolves to
        // /opt/pc2/config/config.properties.
        Path path = Paths.get(dir, dirs);
        return base.resolve(path);
    }

    public boolean isUpdate() {
        return update;
    }

    @Override
    public void rollback(InstallerContext context) {
        // no op
    }

    @Override
    public boolean isRollbackSupported() {
        return false;
    }
}
