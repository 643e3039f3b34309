/*
 * Asks on the console for confirmation to uninstall, using the ConfirmUninstall message filled in
 * with the application name, and returns the answer as the result.
 */
package com.install4j.script;

import com.install4j.api.context.UninstallerContext;
import com.install4j.api.formcomponents.FormComponent;
import com.install4j.api.formcomponents.FormEnvironment;
import com.install4j.api.screens.Console;
import com.install4j.runtime.installer.helper.Script;
import com.install4j.runtime.util.PrimitiveWrapper;

public class I4jScript_Internal_388 extends Script {

    private boolean eval(UninstallerContext context, FormComponent component, FormEnvironment env, Console console) throws Exception {
        // askYesNo gives true for yes. The trailing true is passed as the default answer, and the
        // application name is the only message argument.
        return console.askYesNo(context.getMessage("ConfirmUninstall", new Object[]{
            context.getApplicationName()
        }), true);
    }

    protected Object evaluate(Object[] parameterValues) throws Exception {
        return PrimitiveWrapper.wrap(eval((UninstallerContext) parameterValues[0], (FormComponent) parameterValues[1],
                (FormEnvironment) parameterValues[2], (Console) parameterValues[3]));
    }



    private static final long serialVersionUID = 0x1L;
}
