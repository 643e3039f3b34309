/*
 * Makes the selection state of the installation component with id "base" follow the isFullInstall
 * variable, then returns true.
 */
package com.install4j.script;

import com.install4j.api.actions.InstallAction;
import com.install4j.api.context.InstallationComponentSetup;
import com.install4j.api.context.InstallerContext;
import com.install4j.runtime.installer.helper.Script;
import com.install4j.runtime.util.PrimitiveWrapper;

public class I4jScript_Internal_377 extends Script {

    private boolean eval(InstallerContext context, InstallAction action) throws Exception {
        InstallationComponentSetup baseComponent = context.getInstallationComponentById("base");
        // The selection follows the variable both ways: false deselects base even if it was
        // selected earlier.
        baseComponent.setSelected(context.getBooleanVariable("isFullInstall"));
        return true;
    }

    protected Object evaluate(Object[] parameterValues) throws Exception {
        return PrimitiveWrapper.wrap(eval((InstallerContext) parameterValues[0], (InstallAction) parameterValues[1]));
    }



    private static final long serialVersionUID = 0x1L;
}
