/*
 * Returns true only when the removeSettings variable holds the integer 1. Any other number gives
 * false.
 */
package com.install4j.script;

import com.install4j.api.actions.UninstallAction;
import com.install4j.api.context.UninstallerContext;
import com.install4j.runtime.installer.helper.Script;
import com.install4j.runtime.util.PrimitiveWrapper;

public class I4jScript_Internal_390 extends Script {

    private boolean eval(UninstallerContext context, UninstallAction action) throws Exception {
        Integer removeSettings = (Integer) context.getVariable("removeSettings");
        // Comparing the Integer with an int unboxes it, so removeSettings must be an Integer and
        // must not be null.
        if (1 == removeSettings) {
            return true;
        }
        return false;
    }

    protected Object evaluate(Object[] parameterValues) throws Exception {
        return PrimitiveWrapper.wrap(eval((UninstallerContext) parameterValues[0], (UninstallAction) parameterValues[1]));
    }



    private static final long serialVersionUID = 0x1L;
}
