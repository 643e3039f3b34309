/*
 * Returns true when an entry named cache exists in the directory named by the datadir installer
 * variable.
 */
package com.install4j.script;

import com.install4j.api.actions.InstallAction;
import com.install4j.api.context.InstallerContext;
import com.install4j.runtime.installer.helper.Script;
import com.install4j.runtime.util.PrimitiveWrapper;

import java.io.File;

public class I4jScript_Internal_381 extends Script {

    private boolean eval(InstallerContext context, InstallAction action) throws Exception {
        // The cast requires datadir to hold a String. File.exists is true for a file or a
        // directory named cache.
        return new File((String) context.getVariable("datadir"), "cache").exists();
    }

    protected Object evaluate(Object[] parameterValues) throws Exception {
        return PrimitiveWrapper.wrap(eval((InstallerContext) parameterValues[0], (InstallAction) parameterValues[1]));
    }



    private static final long serialVersionUID = 0x1L;
}
