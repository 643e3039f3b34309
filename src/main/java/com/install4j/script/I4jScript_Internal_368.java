/*
 * Returns true only when the pc21dir installer variable holds a non-null value, and false
 * otherwise.
 */
package com.install4j.script;

import com.install4j.api.context.InstallerContext;
import com.install4j.api.screens.InstallerScreen;
import com.install4j.runtime.installer.helper.Script;
import com.install4j.runtime.util.PrimitiveWrapper;

public class I4jScript_Internal_368 extends Script {

    private boolean eval(InstallerContext context, InstallerScreen screen) throws Exception {
        // Only presence is tested. An empty string, or a value of any type, still gives true.
        if (context.getVariable("pc21dir") != null) {
            return true;
        }
        return false;
    }

    protected Object evaluate(Object[] parameterValues) throws Exception {
        return PrimitiveWrapper.wrap(eval((InstallerContext) parameterValues[0], (InstallerScreen) parameterValues[1]));
    }



    private static final long serialVersionUID = 0x1L;
}
