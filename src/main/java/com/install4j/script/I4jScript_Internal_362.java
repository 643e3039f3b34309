/*
 * Finds every installed instance registered under the fixed application id and returns the
 * installation directory of the first one whose version starts with "2.1", or null if none
 * matches. evaluate casts the context and action from the parameter array and wraps the result.
 */
package com.install4j.script;

import com.install4j.api.ApplicationRegistry;
import com.install4j.api.actions.InstallAction;
import com.install4j.api.context.InstallerContext;
import com.install4j.runtime.installer.helper.Script;
import com.install4j.runtime.util.PrimitiveWrapper;

public class I4jScript_Internal_362 extends Script {

    private Object eval(InstallerContext context, InstallAction action) throws Exception {
        ApplicationRegistry.ApplicationInfo[] pc2 = ApplicationRegistry.getApplicationInfoById("9326-2394-1975-8342");
        for (int i = 0; i < pc2.length; i++) {
            // This is a prefix test, so "2.1" and "2.1.4" match and "2.2" does not.
            if (pc2[i].getVersion().startsWith("2.1")) {
                return pc2[i].getInstallationDirectory();
            }
        }
        return null;
    }

    protected Object evaluate(Object[] parameterValues) throws Exception {
        return PrimitiveWrapper.wrap(eval((InstallerContext) parameterValues[0], (InstallAction) parameterValues[1]));
    }



    private static final long serialVersionUID = 0x1L;
}
