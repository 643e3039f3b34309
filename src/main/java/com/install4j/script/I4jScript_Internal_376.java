/*
 * Returns true only when the user has not confirmed an update installation, by negating
 * sys.confirmedUpdateInstallation.
 */
package com.install4j.script;

import com.install4j.api.context.InstallerContext;
import com.install4j.api.screens.InstallerScreen;
import com.install4j.runtime.installer.helper.Script;
import com.install4j.runtime.util.PrimitiveWrapper;

public class I4jScript_Internal_376 extends Script {

    private boolean eval(InstallerContext context, InstallerScreen screen) throws Exception {
        // This is the same test as the other confirmedUpdateInstallation checks in this document.
        // If the variable name changes, change them together.
        return ! context.getBooleanVariable("sys.confirmedUpdateInstallation");
    }

    protected Object evaluate(Object[] parameterValues) throws Exception {
        return PrimitiveWrapper.wrap(eval((InstallerContext) parameterValues[0], (InstallerScreen) parameterValues[1]));
    }



    private static final long serialVersionUID = 0x1L;
}
