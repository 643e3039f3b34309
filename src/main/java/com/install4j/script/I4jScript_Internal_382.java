/*
 * Returns true when a file or directory named lib exists directly under the installer's content
 * directory.
 */
package com.install4j.script;

import com.install4j.api.actions.InstallAction;
import com.install4j.api.context.InstallerContext;
import com.install4j.runtime.installer.helper.Script;
import com.install4j.runtime.util.PrimitiveWrapper;

import java.io.File;

public class I4jScript_Internal_382 extends Script {

    private boolean eval(InstallerContext context, InstallAction action) throws Exception {
        // File.exists is true for files and directories alike, so a plain file named lib also
        // gives true.
        return new File(context.getContentDirectory(), "lib").exists();
    }

    protected Object evaluate(Object[] parameterValues) throws Exception {
        return PrimitiveWrapper.wrap(eval((InstallerContext) parameterValues[0], (InstallAction) parameterValues[1]));
    }



    private static final long serialVersionUID = 0x1L;
}
