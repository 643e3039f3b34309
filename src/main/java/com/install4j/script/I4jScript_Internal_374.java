/*
 * Checks the chosen data directory against an older installed release. If datadir equals the
 * default folder under the user's home, and an instance of the fixed application id with a version
 * starting "2.1" is installed, it shows an error dialog and returns false. In every other case it
 * returns true.
 */
package com.install4j.script;

import com.install4j.api.ApplicationRegistry;
import com.install4j.api.Util;
import com.install4j.api.context.InstallerContext;
import com.install4j.api.formcomponents.FormEnvironment;
import com.install4j.api.screens.InstallerScreen;
import com.install4j.runtime.installer.helper.Script;
import com.install4j.runtime.util.PrimitiveWrapper;

import java.io.File;

public class I4jScript_Internal_374 extends Script {

    private boolean eval(InstallerContext context, InstallerScreen screen, FormEnvironment env) throws Exception {
        // This is kept as an Object and compared with String.equals. A datadir stored as anything
        // other than a String never matches, so the check passes.
        Object currentDataDirectory = context.getVariable("datadir");
        String pcPath = (String) context.getVariable("sys.userHome");
        // datadir must match this exact path, separator included. A trailing separator or a
        // different letter case in datadir skips the registry check.
        pcPath += File.separatorChar + ".pricechecker2";
        if (pcPath.equals(currentDataDirectory)) {
            ApplicationRegistry.ApplicationInfo[] pc2 = ApplicationRegistry.getApplicationInfoById("9326-2394-1975-8342");
            for (int i = 0; i < pc2.length; i++) {
                // This is a prefix test: "2.1" and "2.1.3" both match.
                if (pc2[i].getVersion().startsWith("2.1")) {
                    Util.showErrorMessage("Price Checker 2.1.X is installed.\n" +
                            "You must change the data directory to avoid losing settings when you switch between the two.\n" +
                            "Alternatively you can uninstall 2.1.X first to avoid this error.");
                    // The method returns at the first match, so the dialog is shown at most once
                    // per call.
                    return false;
                }
            }
        }
        return true;
    }

    protected Object evaluate(Object[] parameterValues) throws Exception {
        return PrimitiveWrapper.wrap(eval((InstallerContext) parameterValues[0], (InstallerScreen) parameterValues[1],
                (FormEnvironment) parameterValues[2]));
    }



    private static final long serialVersionUID = 0x1L;
}
