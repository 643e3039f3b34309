/*
 * Asks on the console whether to go on, using the ConsoleWelcomeLabel message filled in with the
 * application name. The user's answer is the script's result.
 */
package com.install4j.script;

import com.install4j.api.context.InstallerContext;
import com.install4j.api.formcomponents.FormComponent;
import com.install4j.api.formcomponents.FormEnvironment;
import com.install4j.api.screens.Console;
import com.install4j.runtime.installer.helper.Script;
import com.install4j.runtime.util.PrimitiveWrapper;

public class I4jScript_Internal_366 extends Script {

    private boolean eval(InstallerContext context, FormComponent component, FormEnvironment env, Console console) throws Exception {
        // The application name is the only message argument. The trailing true is passed to
        // askOkCancel as the default answer.
        return console.askOkCancel(context.getMessage("ConsoleWelcomeLabel", new Object[]{
            context.getApplicationName()
        }), true);
    }

    protected Object evaluate(Object[] parameterValues) throws Exception {
        return PrimitiveWrapper.wrap(eval((InstallerContext) parameterValues[0], (FormComponent) parameterValues[1],
                (FormEnvironment) parameterValues[2], (Console) parameterValues[3]));
    }



    private static final long serialVersionUID = 0x1L;
}
