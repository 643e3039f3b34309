/*
 * Returns true only when the executeLauncherAction variable is true and the installer is not
 * running unattended. If either condition fails, it returns false.
 */
package com.install4j.script;

import com.install4j.api.actions.InstallAction;
import com.install4j.api.context.InstallerContext;
import com.install4j.runtime.installer.helper.Script;
import com.install4j.runtime.util.PrimitiveWrapper;

public class I4jScript_Internal_386 extends Script {

    private boolean eval(InstallerContext context, InstallAction action) throws Exception {
        // The && short-circuits, so isUnattended is asked only when executeLauncherAction is true.
        if (context.getBooleanVariable("executeLauncherAction") && !context.isUnattended()) {
            return true;
        }
        return false;
    }

    protected Object evaluate(Object[] parameterValues) throws Exception {
        return PrimitiveWrapper.wrap(eval((InstallerContext) parameterValues[0], (InstallAction) parameterValues[1]));
    }



    private static final long serialVersionUID = 0x1L;
}
