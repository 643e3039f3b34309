/*
 * Decides whether the run is a full install. It returns true if the forceFullInstall compiler
 * variable reads as true; otherwise it returns true only if the user has not confirmed an update
 * installation.
 */
package com.install4j.script;

import com.install4j.api.actions.InstallAction;
import com.install4j.api.context.InstallerContext;
import com.install4j.runtime.installer.helper.Script;
import com.install4j.runtime.util.PrimitiveWrapper;

public class I4jScript_Internal_364 extends Script {

    private Object eval(InstallerContext context, InstallAction action) throws Exception {
        // Boolean.valueOf on a String is true only for "true", ignoring case. A null or any other
        // value counts as false, so the update check below runs.
        if (!Boolean.valueOf(context.getCompilerVariable("forceFullInstall"))) {
            if (context.getBooleanVariable("sys.confirmedUpdateInstallation")) {
                return false;
            }

        }
        return true;
    }

    protected Object evaluate(Object[] parameterValues) throws Exception {
        return PrimitiveWrapper.wrap(eval((InstallerContext) parameterValues[0], (InstallAction) parameterValues[1]));
    }



    private static final long serialVersionUID = 0x1L;
}
