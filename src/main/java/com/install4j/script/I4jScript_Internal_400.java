/*
 * Returns true when the updaterComment variable holds a non-empty string, and false for an empty
 * one.
 */
package com.install4j.script;

import com.install4j.api.context.InstallerContext;
import com.install4j.api.formcomponents.FormComponent;
import com.install4j.api.formcomponents.FormEnvironment;
import com.install4j.runtime.installer.helper.Script;
import com.install4j.runtime.util.PrimitiveWrapper;

public class I4jScript_Internal_400 extends Script {

    private boolean eval(InstallerContext context, FormComponent component, FormEnvironment env) throws Exception {
        // updaterComment must be a non-null String. The length is not trimmed, so a single space
        // already counts as non-empty.
        if (((String) context.getVariable("updaterComment")).length() > 0) {
            return true;
        }
        return false;
    }

    protected Object evaluate(Object[] parameterValues) throws Exception {
        return PrimitiveWrapper.wrap(eval((InstallerContext) parameterValues[0], (FormComponent) parameterValues[1],
                (FormEnvironment) parameterValues[2]));
    }



    private static final long serialVersionUID = 0x1L;
}
