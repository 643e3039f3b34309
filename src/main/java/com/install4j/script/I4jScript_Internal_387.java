/*
 * Returns true only when the uninstaller context is not in console mode. The form component,
 * environment and text area it receives are ignored.
 */
package com.install4j.script;

import com.install4j.api.context.UninstallerContext;
import com.install4j.api.formcomponents.FormComponent;
import com.install4j.api.formcomponents.FormEnvironment;
import com.install4j.runtime.installer.helper.Script;
import com.install4j.runtime.util.PrimitiveWrapper;

import javax.swing.JTextArea;

public class I4jScript_Internal_387 extends Script {

    private boolean eval(UninstallerContext context, FormComponent component, FormEnvironment env, JTextArea textArea) throws Exception {
        return !context.isConsole();
    }

    /**
     * The parameters must arrive in the order context, component, environment, text area. Any
     * other order makes these casts throw ClassCastException.
     */
    protected Object evaluate(Object[] parameterValues) throws Exception {
        return PrimitiveWrapper.wrap(eval((UninstallerContext) parameterValues[0], (FormComponent) parameterValues[1],
                (FormEnvironment) parameterValues[2], (JTextArea) parameterValues[3]));
    }



    private static final long serialVersionUID = 0x1L;
}
