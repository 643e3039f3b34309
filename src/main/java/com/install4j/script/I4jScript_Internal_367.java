/*
 * Returns the isFullInstall installer variable as this script's boolean result.
 */
package com.install4j.script;

import com.install4j.api.context.InstallerContext;
import com.install4j.api.screens.InstallerScreen;
import com.install4j.runtime.installer.helper.Script;
import com.install4j.runtime.util.PrimitiveWrapper;

public class I4jScript_Internal_367 extends Script {

    private boolean eval(InstallerContext context, InstallerScreen screen) throws Exception {
        // The cast and unboxing require the variable to hold a Boolean. If the variable is unset,
        // the value is null and this line throws NullPointerException instead of returning false.
        return (Boolean) context.getVariable("isFullInstall");
    }

    protected Object evaluate(Object[] parameterValues) throws Exception {
        return PrimitiveWrapper.wrap(eval((InstallerContext) parameterValues[0], (InstallerScreen) parameterValues[1]));
    }



    private static final long serialVersionUID = 0x1L;
}
