/*
 * Builds a data directory path inside the user's home from sys.userHome and a fixed folder name,
 * and returns it as a String.
 */
package com.install4j.script;

import com.install4j.api.actions.InstallAction;
import com.install4j.api.context.InstallerContext;
import com.install4j.runtime.installer.helper.Script;
import com.install4j.runtime.util.PrimitiveWrapper;

import java.io.File;

public class I4jScript_Internal_372 extends Script {

    private Object eval(InstallerContext context, InstallAction action) throws Exception {
        String pcPath = (String) context.getVariable("sys.userHome");
        // This is plain string concatenation with the platform separator. With a home of
        // /home/user, the result is /home/user, then the separator, then the folder name.
        pcPath += File.separatorChar + ".pricechecker2.2";
        return pcPath;
    }

    protected Object evaluate(Object[] parameterValues) throws Exception {
        return PrimitiveWrapper.wrap(eval((InstallerContext) parameterValues[0], (InstallAction) parameterValues[1]));
    }



    private static final long serialVersionUID = 0x1L;
}
