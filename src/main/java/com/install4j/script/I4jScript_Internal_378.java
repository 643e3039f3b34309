/*
 * Returns the isFullInstall installer variable, read through getBooleanVariable. It is the same
 * flag that decides the selection of the base component.
 */
package com.install4j.script;

import com.install4j.api.context.InstallerContext;
import com.install4j.runtime.installer.helper.Script;
import com.install4j.runtime.util.PrimitiveWrapper;

public class I4jScript_Internal_378 extends Script {

    private boolean eval(InstallerContext context) throws Exception {
        return context.getBooleanVariable("isFullInstall");
    }

    protected Object evaluate(Object[] parameterValues) throws Exception {
        return PrimitiveWrapper.wrap(eval((InstallerContext) parameterValues[0]));
    }



    private static final long serialVersionUID = 0x1L;
}
