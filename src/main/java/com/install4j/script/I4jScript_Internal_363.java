/*
 * Builds one launcher path string for each installed instance of the fixed application id, in the
 * order the registry returns them. For each instance it first reads the launcher0 property from
 * .install4j/install.prop under the installation directory. If that file is missing or unreadable,
 * or has no such key, it falls back to a launcher file name chosen by media set id. The returned
 * array has the same length as the registry result.
 */
package com.install4j.script;

import com.install4j.api.ApplicationRegistry;
import com.install4j.api.actions.InstallAction;
import com.install4j.api.context.InstallerContext;
import com.install4j.runtime.installer.helper.Script;
import com.install4j.runtime.util.PrimitiveWrapper;

import java.io.BufferedReader;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Properties;

public class I4jScript_Internal_363 extends Script {

    private Object eval(InstallerContext context, InstallAction action) throws Exception {
        ApplicationRegistry.ApplicationInfo[] pc2 = ApplicationRegistry.getApplicationInfoById("9326-2394-1975-8342");
        // Entry i always describes pc2[i]. An empty registry result gives an empty array, not
        // null.
        String[] paths = new String[pc2.length];
        for (int i = 0; i < pc2.length; i++) {
            ApplicationRegistry.ApplicationInfo currentApp = pc2[i];
            Path installPropsPath = currentApp.getInstallationDirectory().toPath().resolve(".install4j").resolve("install.prop");
            Path launcherPath = null;
            // An IOException while reading the properties is caught and dropped. launcherPath then
            // stays null, so the media-set default below applies.
            try {
                if (installPropsPath.toFile().exists()) {
                    Properties props = new Properties();
                    try (BufferedReader reader = Files.newBufferedReader(installPropsPath)) {
                        props.load(reader);
                    }
                    // The recorded value is used as written. A relative path stays relative and is
                    // not resolved against the installation directory.
                    String launcherPathStr = props.getProperty("launcher0");
                    if (launcherPathStr != null) {
                        launcherPath = Paths.get(launcherPathStr);
                    }
                }
            } catch (IOException e) {
            }
            // no launcher recorded: use the default launcher name of the media set
            if (launcherPath == null) {
                // Ids "26" and "260" map to the same launcher file. Any other id matches no case
                // and leaves launcherPath null.
                switch (currentApp.getMediaSetId()) {
                    case "27":
                        launcherPath = currentApp.getInstallationDirectory().toPath().resolve("Price Checker 2.app");
                        break;
                    case "26":
                        launcherPath = currentApp.getInstallationDirectory().toPath().resolve("PriceChecker2.exe");
                        break;
                    case "106":
                        launcherPath = currentApp.getInstallationDirectory().toPath().resolve("PriceChecker2.sh");
                        break;
                    case "260":
                        launcherPath = currentApp.getInstallationDirectory().toPath().resolve("PriceChecker2.exe");
                        break;
                }
            }
            // an unknown media set has no default launcher: its entry stays null
            paths[i] = launcherPath == null ? null : launcherPath.toString();
        }
        return paths;
    }

    protected Object evaluate(Object[] parameterValues) throws Exception {
        return PrimitiveWrapper.wrap(eval((InstallerContext) parameterValues[0], (InstallAction) parameterValues[1]));
    }



    private static final long serialVersionUID = 0x1L;
}
