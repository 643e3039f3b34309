/*
 * Returns true when the sys.responseFile variable is null, and false whenever it holds any value.
 */
package com.install4j.script;

import com.install4j.api.actions.InstallAction;
import com.install4j.api.context.InstallerContext;
import com.install4j.runtime.installer.helper.Script;
import com.install4j.runtime.util.PrimitiveWrapper;

public class I4jScript_Internal_371 extends Script {

    private boolean eval(InstallerContext context, InstallAction action) throws Exception {
        // Presence alone decides the result: even an empty value makes it false.
        if (context.getVariable("sys.responseFile") == null) {
            return true;
        }
        return false;
    }

    protected Object evaluate(Object[] parameterValues) throws Exception {
        return PrimitiveWrapper.wrap(eval((InstallerContext) parameterValues[0], (InstallAction) parameterValues[1]));
    }



    private static final long serialVersionUID = 0x1L;
}
