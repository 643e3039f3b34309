/*
 * Install action that creates the install ID in system preferences through InstallId, or returns
 * the stored one after checking its hash; rollback leaves the ID in place.
 */
package com.ixnotec.pricechecker2.util.install4j;

import com.ixnotec.pricechecker2.a.a.InstallId;
import com.install4j.api.actions.InstallAction;
import com.install4j.api.context.Context;
import com.install4j.api.context.InstallerContext;

public class GenerateIdAction implements InstallAction {

    @Override
    public void init(Context context) {
        // no additional context required.
    }

    @Override
    public boolean install(InstallerContext context) {
        // A stored ID whose hash does not match, or a new ID that cannot be flushed, throws
        // IllegalStateException out of this method.
        String installId = InstallId.getOrCreateId(true);
        if (null != installId) {
            return true;
        }
        else {
            return false;
        }
    }

    /**
     * True whenever an ID is stored, without checking its hash.
     */
    public boolean isValid() {
        return InstallId.hasId();
    }

    @Override
    public void rollback(InstallerContext context) {
        // do not rollback install ID if exists.
    }

    @Override
    public boolean isRollbackSupported() {
        return false;
    }
}
