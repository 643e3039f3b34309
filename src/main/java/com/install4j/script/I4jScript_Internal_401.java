/*
 * Always returns false, whatever the context or screen, so the condition it supplies never holds.
 */
package com.install4j.script;

import com.install4j.api.context.InstallerContext;
import com.install4j.api.screens.InstallerScreen;
import com.install4j.runtime.installer.helper.Script;
import com.install4j.runtime.util.PrimitiveWrapper;

public class I4jScript_Internal_401 extends Script {

    private boolean eval(InstallerContext context, InstallerScreen screen) throws Exception {
        return false;
    }

    protected Object evaluate(Object[] parameterValues) throws Exception {
        // The context and screen are cast but never read by eval.
        return PrimitiveWrapper.wrap(eval((InstallerContext) parameterValues[0], (InstallerScreen) parameterValues[1]));
    }



    private static final long serialVersionUID = 0x1L;
}
