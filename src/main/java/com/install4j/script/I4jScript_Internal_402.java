/*
 * Hides the wizard's Next and Cancel buttons through the context's WizardContext. evaluate returns
 * null because eval produces no value.
 */
package com.install4j.script;

import com.install4j.api.context.InstallerContext;
import com.install4j.api.context.WizardContext;
import com.install4j.api.formcomponents.FormEnvironment;
import com.install4j.api.screens.InstallerScreen;
import com.install4j.runtime.installer.helper.Script;

public class I4jScript_Internal_402 extends Script {

    private void eval(InstallerContext context, InstallerScreen screen, FormEnvironment env) throws Exception {
        WizardContext wizardContext = context.getWizardContext();
        // Only visibility is changed here. Nothing in this script makes the buttons visible again.
        wizardContext.setNextButtonVisible(false);
        wizardContext.setCancelButtonVisible(false);
    }

    protected Object evaluate(Object[] parameterValues) throws Exception {
        eval((InstallerContext) parameterValues[0], (InstallerScreen) parameterValues[1], (FormEnvironment) parameterValues[2]);
        return null;
    }



    private static final long serialVersionUID = 0x1L;
}
